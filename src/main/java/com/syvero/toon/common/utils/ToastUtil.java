/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.syvero.toon.common.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void showVerboseToast(String text) {
        Toast.makeText(AppContextUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
