package com.alvilia.game.library_base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the layout a screen names, then hands the saved state to initView.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView(savedInstanceState);
    }

    protected abstract int layoutId();

    protected void initView(Bundle savedInstanceState) {
    }
}
