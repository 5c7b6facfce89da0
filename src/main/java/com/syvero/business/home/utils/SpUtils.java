/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that holds the toon
 * code, the default card and the last workbench card. The toon code is stored per card by
 * appending the feed id to its key, and getStringByUser and setString append the current user id,
 * so those values are kept per user. Getters return null or the given default when nothing is
 * stored. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.syvero.business.home.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syvero.toon.common.base.ToonApplication;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

public class SpUtils {

    /**
     * Toon code
     */
    private static final String KEY_TOON_CODE = "com.syvero.toon.common.key.toon.code";

    /**
     * 默认卡片
     */
    private static final String KEY_DEFAULT_FEED_ID = "com.syvero.toon.common.key.key.default.feed.id";


    /**
     * 公司名片缓存传值 feedId
     */
    private static final String KEY_TOON_STAFF_FEED_ID = "com.syvero.toon.common.key.toon.staff.feed.id";

    /**
     * This key differs from KEY_DEFAULT_FEED_ID despite the shared prefix, so the workbench
     * selection and the default card are stored apart.
     */
    private static final String KEY_WORKBENCH_CHECKED_FEED_ID = "com.syvero.toon.common.key.key.default.feed.id.v3";
    /**
     * SharedPreferences
     */
    private SharedPreferences mSharedPreferences;

    private static SpUtils mInstance;

    private SpUtils() {
        mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(ToonApplication.getInstance());
    }

    /**
     * The second null check inside the lock stops a thread that saw null before waiting from
     * building another instance.
     */
    public static SpUtils getInstance() {
        if (mInstance == null) {
            synchronized (SpUtils.class) {
                if (mInstance == null) {
                    mInstance = new SpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * The key is the toon-code prefix followed by feedId, so each card has its own entry; a null
     * feedId appends the text null.
     */
    public String getToonCode(String feedId) {
        return mSharedPreferences.getString(KEY_TOON_CODE + feedId, null);
    }

    public void setToonCode(String feedId, String code) {
        mSharedPreferences.edit().putString(KEY_TOON_CODE + feedId, code).apply();
    }

    /*
    返回上次工作台选中的卡片ID
    */
    public String getWorkBenchCheckedFeedId() {
        return mSharedPreferences.getString(KEY_WORKBENCH_CHECKED_FEED_ID, null);
    }

    /*
  保存上次工作台选中的卡片ID
  */
    public void putWorkBenchCheckedFeedId(String feedId) {
        mSharedPreferences.edit().putString(KEY_WORKBENCH_CHECKED_FEED_ID, feedId).apply();
    }

    /**
     * Unlike getStringByUser, the key is read exactly as given, with no user id appended.
     */
    public int getInt(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public String getDefaultFeedId() {
        return mSharedPreferences.getString(KEY_DEFAULT_FEED_ID, null);
    }

    public void putDefaultFeedId(String feedId) {
        mSharedPreferences.edit().putString(KEY_DEFAULT_FEED_ID, feedId).apply();
    }

    /**
     * Reads what setString stored: the key plus the user id read at call time. After the signed-in
     * user changes, the previous user's value is no longer found.
     */
    public String getStringByUser(String key, String defValue){
        return mSharedPreferences.getString(key +  SharedPreferencesUtil
                .getInstance().getUserId(), defValue);
    }

    public void setString(String key, String value) {
        mSharedPreferences.edit().putString(key + SharedPreferencesUtil
                .getInstance().getUserId(),value).apply();
    }
}
