/*
 * Wraps the library VideoView so that a failure while setting volume is caught and reported
 * through an optional callback instead of propagating.
 */
package com.alvilia.game.module_rn.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

public class ModoVideoView extends VideoView {
    /**
     * Optional and null by default; when unset, volume errors are only printed.
     */
    private callbackVolumeError mCallbackVolumeError;

    public void setCallbackVolumeError(callbackVolumeError callbackVolumeError) {
        mCallbackVolumeError = callbackVolumeError;
    }

    public ModoVideoView(Context context) {
        super(context);
    }

    public ModoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface callbackVolumeError {
        public void volumeError();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Any exception from the player's volume call is swallowed here, so callers never see it.
        // The listener is told before the stack trace is printed.
        try {
            super.setVolume(leftVolume, rightVolume);
        } catch (Exception e) {
            if (mCallbackVolumeError != null) {
                mCallbackVolumeError.volumeError();
            }
            e.printStackTrace();
        }
    }
}
