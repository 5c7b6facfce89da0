package com.syvero.business.home.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.syvero.business.home.bean.HomeCodeBean;
import com.syvero.toon.common.utils.Base64;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;

import java.util.HashMap;

import syvero.com.app.appManager.App.InsideApp;
import syvero.com.app.router.AppModuleRouter;

public class CommonUtils {
    private static String feedId;
    /**
     * Re-read for every link, so it follows the signed-in user.
     */
    private static String userId = SharedPreferencesUtil.getInstance().getUserId();
    private static String acUrl = "http://app-host.example/manifest.json?toongine=101";
    private static String comId = "22130691";

    /**
     * Splits whole seconds into days, hours, minutes and seconds, padding the last three to two
     * digits; days appear only when non-zero and are not padded. For 90061000 ms, 90061 s gives
     * 1501 min and 1 s, then 25 h and 1 min, then 1 day and 1 h, returning "1天01:01:01".
     * Sub-second remainders are dropped, so 999 ms gives "00:00:00". A negative value returns
     * null, and a null argument fails on unboxing at the first comparison.
     */
    public static String dateCountDown(Long timesRemain) {
        if (timesRemain < 0) {
            return null;
        }
        int second = (int) (timesRemain / 1000);
        int minute = 0;
        int hour = 0;
        int day = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        String secondStr = "";
        String hourStr = "";
        String minuteStr = "";

        if (second < 10) {
            secondStr = "0" + String.valueOf(second);
        } else {
            secondStr += second;
        }

        if (minute < 10) {
            minuteStr = "0" + String.valueOf(minute);
        } else {
            minuteStr += minute;
        }

        if (hour < 10) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr += hour;
        }
        String time = day == 0 ? "" : day + "天";
        time += hourStr + ":" + minuteStr + ":" + secondStr;
        return time;
    }

    public static void goActivityH5(Activity activity, String activity_id) {
        enterOpenEvent(activity, activity_id);
    }

    private static void enterOpenEvent(Activity activity, String activity_id) {
        HomeCodeBean homeCodeBean = new HomeCodeBean();
        homeCodeBean.setActivity_id(activity_id);
        homeCodeBean.setEntry("108");
        Gson gson = new Gson();
        String str = gson.toJson(homeCodeBean);
        // The Base64 text of the bean's JSON becomes the returnTag value at the end of the link,
        // carrying the activity id and entry back to the caller.
        String code = Base64.encode(str.getBytes());
        // Re-read on every call so the link follows the current user and default card. If none is
        // stored, the text "null" goes into the link.
        userId = SharedPreferencesUtil.getInstance().getUserId();
        feedId = SpUtils.getInstance().getDefaultFeedId();
        HashMap<String, Object> map = new HashMap<>();
        // Values are joined into the JSON text as they are, so a null activity_id or stored id
        // appears in the link as the word null.
        String url = "toon://toongineapp/shareback?params={\"operatorUserId\":\"" + userId + "\"" + ",\"operatorFeedId\":" + "\"" + feedId + "\"" + ",\"owerFeedId\":" + "\"" + feedId + "\"" + ",\"owerCompanyId\":" + "\"" + comId + "\"" + ",\"entry\":\"" + 108 + "\"" + ",\"appId\":" + "\"" + "901" + "\"" + ",\"activity_id\":" + "\"" + activity_id + "\"" + ",\"url\":" + "\"" + acUrl + "&entry=" + 108 + "&activity_id=" + activity_id + "\"" + ",\"returnTag\":" + "\"" + code + "\"" + "}";
        // The app id is added to the inline set before the router opens a link that carries the
        // same id.
        InsideApp.sInlineAPPIDSet.add("901");
        map.put("activity", activity);
        map.put("url", url);
        // A rejection from the router reaches an empty callback, so a failed open is not reported
        // to the caller.
        AndroidRouter.open("toon", "mwapProvider", "/openUri", map).call(new Reject() {
            @Override
            public void call(Exception e) {
            }
        });
    }

    public static void toNewsDetail(Activity activity, String url, String newsId) {
        // Opens url in the app's common web page; every other argument is a fixed value.
        AppModuleRouter.openCommonWeb(activity, "", "", url, "", false, true, 100);
    }
}
