/*
 * Wraps a Dialog built from the my_alert_dialog layout behind a chained builder. builder creates
 * the dialog and looks up its title, message and button views, the setters fill them in and return
 * this, and show displays the result. Every setter and show uses fields that builder sets, so
 * builder must be called first.
 */
package com.alvilia.game.library_base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.game.library_base.R;

/**
 * A tip dialog with a title, a message and one button; the button runs its listener and closes.
 */
public class MyAlertDialog {
    private final Activity mActivity;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mMsg;
    private Button mNegative;

    public MyAlertDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call makes a new Dialog and rebinds the views, so anything set before a second call is
     * lost.
     */
    public MyAlertDialog builder() {
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(R.layout.my_alert_dialog);
        mTitle = mDialog.findViewById(R.id.txt_title);
        mMsg = mDialog.findViewById(R.id.txt_msg);
        mNegative = mDialog.findViewById(R.id.btn_neg);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mNegative.setText(text);
        // The listener runs before dismiss, so it still sees the dialog open; it must not be null,
        // as it is called without a check.
        mNegative.setOnClickListener(view -> {
            listener.onClick(view);
            mDialog.dismiss();
        });
        return this;
    }

    public MyAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
