/*
 * Reads the stored skin config for the five bottom tabs: its time window, each tab's text and each
 * tab's two icon paths. Callers check isIconsValid before getTabIcons, because getTabIcons builds
 * drawables from those paths without checking them. No state is cached, so each public call reads
 * the config again.
 */
package com.syvero.toon.business.main.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 底部tab换肤配置: 有效期内用线上的文字和图标.
 * 配置存在本地 SharedPreferences "bottom_tab_res" 的 "config" 中, 形如
 * {"startTime":毫秒,"endTime":毫秒,"texts":{"m49":"消息",...},"icons":{"m49":["选中图路径","默认图路径"],...}}
 */
public class BottomTabResHelper {

    private static final String SP_NAME = "bottom_tab_res";
    private static final String KEY_CONFIG = "config";
    // tab 0..4 的资源key
    private static final String[] TAB_KEYS = {"m49", "m50", "m10001", "m52", "m53"};

    public boolean isUsing;
    public boolean isUsed;

    private Context mContext;

    public BottomTabResHelper(Context context) {
        mContext = context;
    }

    /**
     * 本版本只有默认主题
     */
    public static boolean isDefaultTheme() {
        return true;
    }

    /**
     * @return 0 在有效期内, -1 无配置或未开始, 1 已过期
     */
    public int isInValidTime() {
        // Each call parses the preferences again, so a config saved since the last call is seen at
        // once.
        JSONObject config = getConfig();
        if (config == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        // optLong gives 0 for a missing key, so a config without startTime counts as started. A
        // config without endTime compares now > 0 and returns 1, expired.
        if (now < config.optLong("startTime")) {
            return -1;
        }
        return now > config.optLong("endTime") ? 1 : 0;
    }

    /**
     * Fills texts in tab order and needs room for five entries. A key without text overwrites its
     * slot with null.
     */
    public void getTabTexts(String[] texts) {
        for (int i = 0; i < TAB_KEYS.length; i++) {
            texts[i] = getTabText(TAB_KEYS[i]);
        }
    }

    /**
     * @return 线上文字, 没有时为 null
     */
    public String getTabText(String key) {
        JSONObject config = getConfig();
        JSONObject texts = config == null ? null : config.optJSONObject("texts");
        // The has check lets a missing key give null. optString turns a non-string value, such as
        // a number, into its text.
        return texts == null || !texts.has(key) ? null : texts.optString(key);
    }

    public boolean isIconsValid() {
        for (String key : TAB_KEYS) {
            // Both states of all five keys must be existing files. That makes ten files, and a
            // single missing one returns false.
            for (int state = 0; state < 2; state++) {
                String path = getIconPath(key, state);
                if (path == null || !new File(path).isFile()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void getTabIcons(Drawable[] icons) {
        for (int i = 0; i < TAB_KEYS.length; i++) {
            StateListDrawable icon = new StateListDrawable();
            // The selected state is added before the empty state set because StateListDrawable
            // takes the first state that matches, and an empty set matches every state.
            icon.addState(new int[]{android.R.attr.state_selected}, Drawable.createFromPath(getIconPath(TAB_KEYS[i], 0)));
            icon.addState(new int[]{}, Drawable.createFromPath(getIconPath(TAB_KEYS[i], 1)));
            icons[i] = icon;
        }
    }

    /**
     * @param state 0 选中, 1 默认
     */
    private String getIconPath(String key, int state) {
        JSONObject config = getConfig();
        JSONObject icons = config == null ? null : config.optJSONObject("icons");
        JSONArray paths = icons == null ? null : icons.optJSONArray(key);
        // optString(state, null) gives null when the array is too short. For example, a one-path
        // array has no state 1.
        return paths == null ? null : paths.optString(state, null);
    }

    private JSONObject getConfig() {
        String json = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
