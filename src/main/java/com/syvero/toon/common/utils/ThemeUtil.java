/*
 * Builds selected and normal state lists for the bottom tabs. Drawables are looked up by resource
 * name in the app package, and text colours come from two fixed color resources.
 */
package com.syvero.toon.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.syvero.toon.R;

/**
 * 主题资源
 */
public class ThemeUtil {

    /**
     * 按名称取选中/默认两张图, 组成选择器
     */
    public static Drawable getDrawableSelector(String selectedDrawableName, String normalDrawableName) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first matching state, and the empty state matches
        // everything, so the selected state must be added first.
        drawable.addState(new int[]{android.R.attr.state_selected}, getDrawable(selectedDrawableName));
        drawable.addState(new int[]{}, getDrawable(normalDrawableName));
        return drawable;
    }

    public static ColorStateList getTabTextSelector() {
        Context context = AppContextUtils.getAppContext();
        // The same rule applies here: the selected row comes before the catch-all empty row.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.main_tab_text_selected),
                        ContextCompat.getColor(context, R.color.main_tab_text_normal)});
    }

    private static Drawable getDrawable(String name) {
        Context context = AppContextUtils.getAppContext();
        // The name is a resource entry name without type or extension, resolved in this app's
        // package.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, resId);
    }
}
