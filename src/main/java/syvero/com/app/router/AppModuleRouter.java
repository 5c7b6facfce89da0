package syvero.com.app.router;

import android.app.Activity;
import android.content.Intent;

import com.syvero.toon.apps.view.CommonWebActivity;

/**
 * Entry of the app module's pages.
 */
public class AppModuleRouter {

    /**
     * Opens url in CommonWebActivity for a result with requestCode.
     */
    public static void openCommonWeb(Activity activity, String appId, String title, String url, String feedId,
                                     boolean isLandscape, boolean isHideShare, int requestCode) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("uri", url);
        intent.putExtra("title", title);
        intent.putExtra("is_hide_share", isHideShare);
        activity.startActivityForResult(intent, requestCode);
    }
}
