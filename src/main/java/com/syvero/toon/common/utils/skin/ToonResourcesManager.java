package com.syvero.toon.common.utils.skin;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ToonResourcesManager {

    private final Context mContext;

    private ToonResourcesManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ToonResourcesManager getInstance(Context context) {
        return new ToonResourcesManager(context);
    }

    /**
     * The string resource named resName, or null when there is none.
     */
    public String getString(String resName) {
        if (resName == null) {
            return null;
        }
        int id = mContext.getResources().getIdentifier(resName, "string", mContext.getPackageName());
        return id == 0 ? null : mContext.getString(id);
    }
}
