package com.syvero.user.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.login.view.BJQLForgetPasswordActivity;
import com.syvero.user.login.view.BJQLLoginByCodeFragment;
import com.syvero.user.login.view.BJQLLoginByPasswordFragment;
import com.syvero.user.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;

    @Before
    public void signOut() {
        SharedPreferencesUtil.getInstance().putUserId("");
    }

    private void launch() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private int color(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void launcherHostsBothLoginWaysWithTheirHooks() {
        SpUtils.getInstance().putDefaultFeedId("f1");
        SpUtils.getInstance().putWorkBenchCheckedFeedId("f1");
        launch();
        int c12 = activity.getResources().getColor(R.color.c12);
        assertTrue(shown() instanceof BJQLLoginByCodeFragment);
        assertEquals("北京青联服务协议", ((TextView) activity.findViewById(R.id.tv_agreement_protocol)).getText().toString());
        assertEquals(c12, color(R.id.tv_login_way));
        assertEquals("", SpUtils.getInstance().getDefaultFeedId());
        assertEquals("", SpUtils.getInstance().getWorkBenchCheckedFeedId());

        click(R.id.tv_login_way);
        assertTrue(shown() instanceof BJQLLoginByPasswordFragment);
        assertEquals(c12, color(R.id.tv_forget_password));
        assertEquals(c12, color(R.id.tv_message_login));

        click(R.id.tv_message_login);
        assertTrue(shown() instanceof BJQLLoginByCodeFragment);
    }

    @Test
    public void signInWithSentCodeStoresUserAndCardsAndOpensMain() {
        launch();
        type(R.id.et_phone, "13800000001");
        click(R.id.btn_get_code);
        String code = ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
        type(R.id.et_code, code);
        click(R.id.btn_login);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BJQLMainFunctionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("u13800000001", SharedPreferencesUtil.getInstance().getUserId());
        assertEquals("s13800000001", FeedCardProvider.getInstance().getMyCardsByType("1").get(0).getFeedId());
        assertEquals("c13800000001", FeedCardProvider.getInstance().getMyCardsByType("0").get(0).getFeedId());
    }

    @Test
    public void wrongInputIsRefused() {
        launch();
        type(R.id.et_phone, "1380000000");
        click(R.id.btn_get_code);
        assertEquals(activity.getString(R.string.login_phone_error), ShadowToast.getTextOfLatestToast());

        type(R.id.et_phone, "13800000002");
        click(R.id.btn_get_code);
        String code = ShadowToast.getTextOfLatestToast().replaceAll("\\D", "");
        type(R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(R.id.btn_login);
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());

        click(R.id.tv_login_way);
        type(R.id.et_phone, "13800000002");
        click(R.id.btn_login);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", SharedPreferencesUtil.getInstance().getUserId());

        type(R.id.et_password, "secret");
        click(R.id.btn_login);
        assertEquals("u13800000002", SharedPreferencesUtil.getInstance().getUserId());
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        SharedPreferencesUtil.getInstance().putUserId("u1");
        launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BJQLMainFunctionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgetPasswordShowsTheRedIcons() {
        launch();
        click(R.id.tv_login_way);
        click(R.id.tv_forget_password);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BJQLForgetPasswordActivity.class.getName(), next.getComponent().getClassName());

        BJQLForgetPasswordActivity forget = Robolectric.buildActivity(BJQLForgetPasswordActivity.class, next).setup().get();
        int[][] icons = {{R.id.img_phone, R.drawable.phone_red_bg}, {R.id.img_email, R.drawable.email_red_bg},
                {R.id.img_question, R.drawable.sock_red_bg}};
        for (int[] icon : icons) {
            ImageView image = (ImageView) forget.findViewById(icon[0]);
            assertEquals(icon[1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
