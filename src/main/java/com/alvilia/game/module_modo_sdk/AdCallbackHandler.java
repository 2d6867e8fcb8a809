/*
 * Routes Handler messages to the ad callbacks by their what code: codes 0 to 2 go to the load
 * callback and codes 3 and 4 go to the play callback.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.os.Message;

class AdCallbackHandler extends ModoSdkHandler {

    final ModoSdkAdEntry.AdLoadCallback loadCallback;
    final ModoSdkAdEntry.AdPlayCallback playCallback;

    AdCallbackHandler(Activity activity, ModoSdkAdEntry.AdLoadCallback loadCallback, ModoSdkAdEntry.AdPlayCallback playCallback) {
        super(activity);
        this.loadCallback = loadCallback;
        this.playCallback = playCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The checks are separate ifs, not else-if, but since what holds one value at most one
        // branch runs; error and failure reports carry code 0 and empty strings.
        if (msg.what == 0) {
            loadCallback.completed();
        }
        if (msg.what == 1) {
            loadCallback.close();
        }
        if (msg.what == 2) {
            loadCallback.error(0, "");
        }
        if (msg.what == 3) {
            playCallback.success();
        }
        if (msg.what == 4) {
            playCallback.failed("", "");
        }
    }
}
