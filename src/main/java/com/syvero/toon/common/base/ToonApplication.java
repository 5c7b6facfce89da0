/*
 * At startup this stores itself as the instance and registers four router providers under "toon".
 * It then tracks the current activity in AppContextUtils through lifecycle callbacks.
 */
package com.syvero.toon.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvero.forum.router.ForumProvider;
import com.syvero.relationship.router.RelationshipProvider;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.message.router.MessageProvider;
import com.syvero.toon.mwap.router.MwapProvider;
import com.tangxiaolv.router.AndroidRouter;

public class ToonApplication extends Application {

    private static ToonApplication sInstance;

    /**
     * Null until onCreate has run.
     */
    public static ToonApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // These registrations must come before any AndroidRouter.open of the same names, such as
        // the relationshipProvider call in MainFunctionActivity.refreshContactTab.
        AndroidRouter.register("toon", "forumFeedProvider", new ForumProvider());
        AndroidRouter.register("toon", "mwapProvider", new MwapProvider());
        AndroidRouter.register("toon", "relationshipProvider", new RelationshipProvider());
        AndroidRouter.register("toon", "messageProvider", new MessageProvider());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both creation and resume set the current activity, so it follows whichever
                // activity started or returned last.
                AppContextUtils.setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppContextUtils.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // It is cleared only if the destroyed activity is still the current one.
                // Destroying a background activity leaves the foreground one in place.
                if (AppContextUtils.getCurrentActivity() == activity) {
                    AppContextUtils.setCurrentActivity(null);
                }
            }
        });
    }
}
