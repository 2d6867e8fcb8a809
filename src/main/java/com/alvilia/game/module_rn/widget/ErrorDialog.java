/*
 * Reports an error code in one of two ways, picked by isOpenRnErrorToast: it either posts an
 * EventBus message or shows an alert dialog on a new background thread. The dialog's only button
 * ends the activity and the whole process, so this path is terminal once the user taps it.
 */
package com.alvilia.game.module_rn.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alvilia.game.library_base.widget.MyAlertDialog;
import com.alvilia.game.module_rn.R;

import org.greenrobot.eventbus.EventBus;

public class ErrorDialog {
    /**
     * Defaults to false, so callers get the blocking dialog unless they switch this on to route
     * errors to EventBus instead.
     */
    public boolean isOpenRnErrorToast=false;
    public static final int EVENT_ERROR_TOAST = 0x24;
    public void showNetFailDialog(final Activity  activity, final String code){
      if(isOpenRnErrorToast){
          // Subscribers must match on what equal to EVENT_ERROR_TOAST, and they read the error
          // code from obj as a String.
          Message message = Message.obtain();
          message.what = EVENT_ERROR_TOAST;
          message.obj =code;
          EventBus.getDefault().post(message);
      }else{
          new Thread(new Runnable() {
              @Override
              public void run() {
                  // This worker thread needs its own Looper before the dialog can be built on it.
                  // Looper.loop() then blocks the thread until the dialog closes and quits it.
                  Looper.prepare();
                  new MyAlertDialog(activity).builder().setTitle(activity.getResources().getString(R.string.tip_text)).
                          setMsg(code).setCancelable(false).
                          setNegativeButton(activity.getResources().getString(R.string.define), new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  // The activity is finished first, then System.exit kills the
                                  // process, so no code after the click runs.
                                  activity.finish();
                                  System.exit(0);
                              }
                          }).setCancelable(true)
                          .setOnDismissListener(dialog -> Looper.myLooper().quitSafely()).show();
                  Looper.loop();
              }
          }).start();

      }
    }
}
