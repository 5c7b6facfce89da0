/*
 * Reacts to the new-friend broadcast. When the broadcast carries an online notice whose JSON
 * initiative flag is "1", it rebroadcasts the notice summary as an IM push. Then, for every
 * new-friend broadcast, it asks the relationship provider to update new friends and, once that
 * resolves, broadcasts whether unread new friends exist. The parsed flag and summary stay in
 * public fields between calls.
 */
package com.syvero.toon.business.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.R;
import com.syvero.toon.common.utils.AppContextUtils;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;
import com.tangxiaolv.router.Resolve;
import com.solvotec.logger.log.ToonLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态更新新的好友
 */
public class ToonBusinessReceiver extends BroadcastReceiver {

    public static final String ACTION_NEW_FRIEND = "syvero.intent.action.newFriend";

    public static final String NOTICE_FILTER_KEY = "noticeFilterKey";
    public static final String NOTICE_FILTER_ONLINE_STATE = "noticeFilterOnlineState";
    /**
     * Also the default for a missing state extra, so an intent without that extra counts as
     * online.
     */
    public static final int NOTICE_FILTER_ONLINE_STATE_FLAG = 1;

    public static final String INITIATIVE_FLAG = "initiativeFlag";
    public static final String SUMMARY = "summary";

    public static final String INITIATIVEFLAG_1 = "1";
    public static final String INITIATIVEFLAG_0 = "0";


    /**
     * The flag and summary of the last parsed notice; cleared before each parse.
     */
    public String initiativeFlag = null;
    public String summary = null;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_NEW_FRIEND.equals(intent.getAction())) {
            if (!TextUtils.isEmpty(intent.getStringExtra(NOTICE_FILTER_KEY)) && intent.getIntExtra(NOTICE_FILTER_ONLINE_STATE, NOTICE_FILTER_ONLINE_STATE_FLAG) == NOTICE_FILTER_ONLINE_STATE_FLAG) {
                String noticeData = intent.getStringExtra(NOTICE_FILTER_KEY);

                initiativeFlag = null;
                summary = null;
                try {
                    JSONObject jsonObject = new JSONObject(noticeData);
                    // getString throws when a key is absent; a notice without a summary keeps no
                    // flag, so it sends no push.
                    summary = jsonObject.getString(SUMMARY);
                    initiativeFlag = jsonObject.getString(INITIATIVE_FLAG);
                } catch (JSONException e) {
                    ToonLog.log_e("error", e.toString());
                }

                // A flag left null by a parse failure compares unequal, so only an explicit "1"
                // sends a push.
                if (TextUtils.equals(initiativeFlag, INITIATIVEFLAG_1)) {
                    // The push action is the im_push_common_action string formatted with this
                    // app's package name.
                    Intent intentIm = new Intent(String.format(AppContextUtils.getAppContext().getString(R.string.im_push_common_action), AppContextUtils.getAppContext().getPackageName()));
                    intentIm.putExtra("title", AppContextUtils.getAppContext().getString(R.string.relationship_friend_new_de))
                            .putExtra("content", summary)
                            .putExtra("avatarId", "")
                            .putExtra("protocolPath", AppContextUtils.getAppContext().getString(R.string.im_push_common_router_im))
                            .putExtra("protocolParam", "");
                    AppContextUtils.getAppContext().sendBroadcast(intentIm);
                }
            }
            // Runs for every new-friend broadcast, including ones whose notice was empty, offline
            // or unparsed.
            syncNewFriend();
        }
    }

    private void syncNewFriend() {
        // The unread query runs only from this resolve callback, after the update call succeeds.
        AndroidRouter.open("toon", "relationshipProvider", "/updateNewFriend").call(new Resolve<Object>() {
            @Override
            public void call(Object o) {
                getUnReadNewFriendInfo();
            }
        });
    }

    private void getUnReadNewFriendInfo() {
        // Reads the provider value synchronously and casts it to Boolean; the Reject callback
        // ignores any error.
        Boolean isNew = (Boolean) AndroidRouter.open("toon", "relationshipProvider", "/hasUnReadNewFriend").getValue(new Reject() {
            @Override
            public void call(Exception e) {

            }
        });
        Intent intent = new Intent();
        // Listeners get the result under the isNew extra of this read action.
        intent.setAction("syvero.intent.action.newFriend.read");
        intent.putExtra("isNew", isNew);
        AppContextUtils.getAppContext().sendBroadcast(intent);
    }

}
