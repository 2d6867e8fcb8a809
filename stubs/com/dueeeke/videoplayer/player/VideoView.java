package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player (not served): a plain view that keeps its volume and, like a
 * player, refuses a volume outside 0 to 1.
 */
public class VideoView extends FrameLayout {
    private float mLeftVolume = 1;
    private float mRightVolume = 1;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (leftVolume < 0 || leftVolume > 1 || rightVolume < 0 || rightVolume > 1) {
            throw new IllegalArgumentException("volume out of range: " + leftVolume + ", " + rightVolume);
        }
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }
}
