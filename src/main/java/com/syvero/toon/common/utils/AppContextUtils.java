package com.syvero.toon.common.utils;

import android.app.Activity;
import android.content.Context;

import com.syvero.toon.common.base.ToonApplication;

public class AppContextUtils {

    private static Activity sCurrentActivity;

    public static Context getAppContext() {
        return ToonApplication.getInstance();
    }

    /**
     * The activity last created or resumed, kept by ToonApplication's lifecycle callbacks until
     * it is destroyed; null when none is.
     */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
    }
}
