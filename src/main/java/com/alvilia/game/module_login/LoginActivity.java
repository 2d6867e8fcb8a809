/*
 * Activity whose only behaviour of its own is giving BaseActivity the activity_login layout
 * through layoutId.
 */
package com.alvilia.game.module_login;

import com.alvilia.game.library_base.BaseActivity;

public class LoginActivity extends BaseActivity {


    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

}
