package com.syvero.toon.common.utils;

import android.content.res.Resources;

public class ScreenUtil {

    /** Width in px of the design drafts that getViewWidth scales from. */
    private static final float DESIGN_WIDTH = 750f;

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scales a size measured on the 750 px wide design to the screen width.
     */
    public static int getViewWidth(int designPx) {
        return (int) (designPx * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH + 0.5f);
    }
}
