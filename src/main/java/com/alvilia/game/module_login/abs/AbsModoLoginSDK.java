/*
 * Base for login providers: subclasses supply init, plus login with a typed callback T; logout
 * does nothing by default.
 */
package com.alvilia.game.module_login.abs;

import android.app.Activity;
import android.content.Context;

public abstract class AbsModoLoginSDK<T> {

    public abstract void init(Context context);

    public abstract void login(Activity activity,Object o,T t );

    public void logout(){

    }

}
