/*
 * Reads typed values from the private preferences file named by NAME, opened through the
 * application context so no activity is held by the wrapper.
 */
package com.alvilia.game.library_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences. Unset strings read as "", so callers may call equals on them.
 */
public class SPUtil {
    private static final String NAME = "modo_sdk";

    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call; nothing is cached here, though Android hands back the
     * same preferences object for the same name.
     */
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    /**
     * A key that was never set reads the same as one stored as false.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }
}
