/*
 * Robolectric tests for the friend flows. The first test starts the main activity as user "u1",
 * taps the second tab and finds the contact fragment by its tag "tab_1". It then follows the
 * add-friend button to the add screen, checks the hidden views there, and follows the invite
 * button to the invite screen. The second test presses each share button on the invite screen.
 * Each press must start a chooser wrapping an ACTION_SEND intent with the fixed subject, a text
 * ending in the download suffix plus a link that depends on the channel, and a stream Uri that
 * names the share drawable.
 */
package com.syvero.relationship;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.contact.view.ContactMainNewFragment;
import com.syvero.relationship.view.BJQLFriendAddActivity;
import com.syvero.relationship.view.BJQLFriendInviteActivity;
import com.syvero.toon.R;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Every shared text must end with this download suffix, followed by the channel's own link.
     */
    private static final String DESCRIBE_END = "下载地址：http://download.example/app";

    @Test
    public void contactTabLeadsToFriendAddAndInvite() {
        SharedPreferencesUtil.getInstance().putUserId("u1");
        BJQLMainFunctionActivity main = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        // Work that launch posts to the main looper runs here, before the tab bar is touched.
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.switch_tab_bar)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment tag follows the tab index, so index 1 above is found as "tab_1".
        ContactMainNewFragment contact = (ContactMainNewFragment) main.getSupportFragmentManager().findFragmentByTag("tab_1");
        contact.getView().findViewById(R.id.tv_add_friend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BJQLFriendAddActivity.class.getName(), next.getComponent().getClassName());

        BJQLFriendAddActivity add = Robolectric.buildActivity(BJQLFriendAddActivity.class, next).setup().get();
        // The add screen opens with both the round view and the invite-code view hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tv_round).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.tv_invite_code).getVisibility());
        add.findViewById(R.id.tv_invite_friend).performClick();
        next = shadowOf(add).getNextStartedActivity();
        assertEquals(BJQLFriendInviteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachChannelSharesItsLinkThroughTheShareIntent() {
        BJQLFriendInviteActivity invite = Robolectric.buildActivity(BJQLFriendInviteActivity.class).setup().get();
        // The item list starts with no children.
        assertEquals(0, ((ViewGroup) invite.findViewById(R.id.ll_items)).getChildCount());
        String wechat = " http://a.app.qq.com/o/simple.jsp?pkgname=com.example.shareapp";
        // Each row pairs a button id with the link expected after the suffix. Weibo expects an
        // empty string, so its text must end exactly at DESCRIBE_END. Wechat and circle share one
        // link, and "more" gets the download link with a leading space.
        Object[][] channels = {{R.id.tv_share_weibo, ""}, {R.id.tv_share_wechat, wechat},
                {R.id.tv_share_circle, wechat}, {R.id.tv_share_more, " http://download.example/app"}};
        for (Object[] channel : channels) {
            invite.findViewById((Integer) channel[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // chooser its own click started.
            Intent chooser = shadowOf(invite).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("我正在玩示例社区，邀请你加入", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(DESCRIBE_END + channel[1]));
            Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image Uri ends with the drawable's resource id written in decimal. The next line
            // parses that id back and loads the drawable to prove it resolves.
            assertEquals(String.valueOf(R.drawable.friend_invite_share), image.getLastPathSegment());
            assertNotNull(invite.getResources().getDrawable(Integer.parseInt(image.getLastPathSegment())));
        }
    }
}
