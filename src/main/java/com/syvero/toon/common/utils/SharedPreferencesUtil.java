/*
 * Lazily built singleton over the application's default SharedPreferences. getInstance is
 * synchronized, so only one instance is ever created.
 */
package com.syvero.toon.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The signed-in user, kept in the default SharedPreferences.
 */
public class SharedPreferencesUtil {

    private static final String KEY_USER_ID = "com.syvero.toon.common.key.user.id";

    private static SharedPreferencesUtil mInstance;

    private final SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextUtils.getAppContext());
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtil();
        }
        return mInstance;
    }

    /**
     * The signed-in user's id; null or "" when signed out.
     */
    public String getUserId() {
        return mSharedPreferences.getString(KEY_USER_ID, null);
    }

    public void putUserId(String userId) {
        // apply writes to disk in the background but updates memory at once, so an immediate
        // getUserId already sees the value; passing null removes the key.
        mSharedPreferences.edit().putString(KEY_USER_ID, userId).apply();
    }
}
