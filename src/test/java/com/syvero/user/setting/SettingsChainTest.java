package com.syvero.user.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.setting.view.BJQLAboutToonActivity;
import com.syvero.user.setting.view.BJQLCommonInformationActivity;
import com.syvero.user.setting.view.BJQLCommonSettingFooterView;
import com.syvero.user.setting.view.BJQLNewFunctionIntroductionActivity;
import com.syvero.user.setting.view.SetUpActivity;
import com.syvero.user.setting.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsChainTest {

    @Test
    public void myTabLeadsThroughSettingsToInformationAndAbout() {
        SharedPreferencesUtil.getInstance().putUserId("chain-user");
        FragmentActivity main = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.switch_tab_bar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("tab_4").getView()
                .findViewById(R.id.tv_workbench_setting).performClick();

        Activity setting = open(main, SettingActivity.class);
        assertEquals("[账号与安全, 新消息通知, 通用, 帮助与反馈, 关于北京青联]",
                rows(setting, R.id.ll_setting_list).toString());

        rowView(setting, R.id.ll_setting_list, 2).performClick();
        Activity setUp = open(setting, SetUpActivity.class);
        assertEquals("[常用信息管理, 常用地址管理]", rows(setUp, R.id.ll_setting_list).toString());
        rowView(setUp, R.id.ll_setting_list, 0).performClick();
        Activity information = open(setUp, BJQLCommonInformationActivity.class);
        assertEquals(View.VISIBLE, noDataView(information).getVisibility());
        assertEquals(View.GONE, ((View) information.findViewById(R.id.tv_add).getParent()).getVisibility());
        assertEquals("还没有常用信息", ((TextView) information.findViewById(R.id.tv_base_empty_bg)).getText().toString());
        assertEquals("添加常用信息", ((TextView) information.findViewById(R.id.but_base_empty_bg)).getText().toString());
        assertEquals(information.getResources().getColor(R.color.toon_c1),
                ((TextView) information.findViewById(R.id.tv_add)).getCurrentTextColor());

        rowView(setting, R.id.ll_setting_list, 4).performClick();
        Activity about = open(setting, BJQLAboutToonActivity.class);
        assertEquals("[用户协议, 新功能介绍, 北京青联服务协议]", rows(about, R.id.ll_about_list).toString());
        ViewGroup aboutRoot = (ViewGroup) about.findViewById(R.id.ll_about_toon);
        assertEquals(about.getString(R.string.copyright_bjql_toon),
                ((BJQLCommonSettingFooterView) aboutRoot.getChildAt(1)).getCopyRight().getText().toString());
        rowView(about, R.id.ll_about_list, 1).performClick();
        Activity newFunction = open(about, BJQLNewFunctionIntroductionActivity.class);
        WebView page = (WebView) newFunction.findViewById(R.id.new_function_introduct_list);
        assertEquals("file:///android_asset/NewFunction.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void signedOutSettingsHaveNoAccountRow() {
        SharedPreferencesUtil.getInstance().putUserId("");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("[新消息通知, 通用, 帮助与反馈, 关于北京青联]", rows(setting, R.id.ll_setting_list).toString());
    }

    @Test
    public void addedInformationReplacesNoDataView() {
        SharedPreferencesUtil.getInstance().putUserId("add-user");
        Activity information = Robolectric.buildActivity(BJQLCommonInformationActivity.class).setup().get();
        information.findViewById(R.id.but_base_empty_bg).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("电话 010-1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, noDataView(information).getVisibility());
        assertEquals("[电话 010-1234]", rows(information, R.id.ll_information_list).toString());
    }

    private static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View noDataView(Activity activity) {
        return (View) activity.findViewById(R.id.iv_base_empty_bg).getParent();
    }

    private static View rowView(Activity activity, int listId, int index) {
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    private static List<String> rows(Activity activity, int listId) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
