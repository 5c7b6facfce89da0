/*
 * Robolectric tests for the new-friend broadcast handling of ToonBusinessReceiver. newFriend sends
 * the app a new-friend intent with a JSON notice and idles the main looper so the receiver runs.
 * sent then filters the broadcasts that the shadow application recorded down to one action. The
 * tests check three outputs: when the notice's initiativeFlag is "1" an IM push carrying the
 * summary goes out, a read-sync broadcast goes out for every notice, and the contact tab's dot
 * appears.
 */
package com.syvero.toon.business.main.receiver;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.toon.R;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToonBusinessReceiverTest {

    /**
     * getBroadcastIntents holds every broadcast sent during the test in sending order, so the
     * result keeps that order and may hold several matches.
     */
    private static List<Intent> sent(String action) {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private static void newFriend(String notice) {
        Application app = RuntimeEnvironment.getApplication();
        // The package is set to the app's own package so the broadcast is delivered inside the app
        // under test.
        app.sendBroadcast(new Intent(ToonBusinessReceiver.ACTION_NEW_FRIEND)
                .setPackage(app.getPackageName()).putExtra(ToonBusinessReceiver.NOTICE_FILTER_KEY, notice));
        // Idling runs the receiver and anything it posts before the caller inspects the results.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void newFriendNoticeSendsImPushAndShowsContactDot() {
        BJQLMainFunctionActivity activity = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        View contactTab = ((ViewGroup) activity.findViewById(R.id.switch_tab_bar)).getChildAt(1);
        // The contact tab is the tab bar's second child, and its dot starts hidden.
        assertEquals(View.GONE, contactTab.findViewById(R.id.tab_indicator).getVisibility());

        newFriend("{\"initiativeFlag\":\"1\",\"summary\":\"张三请求添加你为好友\"}");

        List<Intent> im = sent("com.syvero.beijingqingliantoon.im.push.common");
        assertEquals(1, im.size());
        assertEquals("新的好友", im.get(0).getStringExtra("title"));
        assertEquals("张三请求添加你为好友", im.get(0).getStringExtra("content"));
        // The sync broadcast carries isNew as a serializable Boolean.
        assertEquals(Boolean.TRUE, sent("syvero.intent.action.newFriend.read").get(0).getSerializableExtra("isNew"));
        assertEquals(View.VISIBLE, contactTab.findViewById(R.id.tab_indicator).getVisibility());
    }

    @Test
    public void passiveNoticeSendsNoImPushButStillSyncs() {
        // A flag of "0" and an empty notice both send no IM push, yet each of the two notices
        // still produces one sync broadcast.
        newFriend("{\"initiativeFlag\":\"0\",\"summary\":\"x\"}");
        newFriend("");
        assertTrue(sent("com.syvero.beijingqingliantoon.im.push.common").isEmpty());
        assertEquals(2, sent("syvero.intent.action.newFriend.read").size());
    }
}
