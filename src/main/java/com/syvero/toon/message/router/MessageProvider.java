/*
 * Router provider for the message module. It handles one path, /clearAllUnRead, and keeps the
 * unread notice count in its own private preferences file. Clearing stores 0 and posts a
 * RefreshIndicatorEvent on RxBus to hide the badge; any other path throws.
 */
package com.syvero.toon.message.router;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvero.toon.common.rxevent.RefreshIndicatorEvent;
import com.syvero.toon.common.rxevent.RxBus;
import com.syvero.toon.common.utils.AppContextUtils;
import com.tangxiaolv.router.RouterProvider;

import java.util.Map;

/**
 * 消息模块路由: toon://messageProvider
 */
public class MessageProvider implements RouterProvider {

    private static final String SP_NAME = "toon_message";
    private static final String KEY_UNREAD = "unread_count";

    @Override
    public Object invoke(String path, Map<String, Object> params) throws Exception {
        if ("/clearAllUnRead".equals(path)) {
            setUnreadCount(0);
            // 清空消息tab的角标
            RxBus.getInstance().send(new RefreshIndicatorEvent(0, "1", false, 0));
            return null;
        }
        throw new IllegalArgumentException("no route toon://messageProvider" + path);
    }

    /**
     * 未读通知数
     */
    public static int getUnreadCount() {
        // Returns 0 when no count has been stored yet.
        return getPreferences().getInt(KEY_UNREAD, 0);
    }

    public static void setUnreadCount(int count) {
        // apply updates memory at once and writes in the background, so an immediate
        // getUnreadCount sees the new count.
        getPreferences().edit().putInt(KEY_UNREAD, count).apply();
    }

    private static SharedPreferences getPreferences() {
        return AppContextUtils.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
