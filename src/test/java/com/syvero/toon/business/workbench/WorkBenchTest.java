/*
 * Robolectric tests for the workbench shown under the fifth main tab. saveCards stores two own
 * cards of types "0" and "1", and records which card the workbench has checked. openMyTab launches
 * the main activity, taps tab index 4 and returns the view of fragment "tab_4". plugins reads the
 * plugin labels in order. The tests check the plugin list for an empty and a stored checked card,
 * and the activities started by the event and create-card buttons. They also call the local plugin
 * utility directly to show which plugins each card type yields.
 */
package com.syvero.toon.business.workbench;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.basicmodule.card.view.CreateCardActivity;
import com.syvero.toon.business.frame.utils.BJQLLocalPluginUtils;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.router.provider.feed.TNPFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkBenchTest {

    /**
     * Holds the main activity from the last openMyTab call, so that started intents can be read
     * from it.
     */
    private FragmentActivity main;

    @Test
    public void myTabShowsCardPluginsAndOpensEventAndCreateCard() {
        // An empty checked id produces the four plugins asserted below.
        saveCards("");
        View tab = openMyTab();
        assertEquals("[动态, 名片, 社群, 活动]", plugins(tab).toString());

        tab.findViewById(R.id.tv_workbench_event).performClick();
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), event.getComponent().getClassName());
        // The event button opens CommonWebActivity with a fixed uri.
        assertEquals("http://portal.example/manifest.json?toongine=101", event.getStringExtra("uri"));

        tab.findViewById(R.id.tv_workbench_create_card).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateCardActivity.class.getName(), create.getComponent().getClassName());
        Activity createCard = Robolectric.buildActivity(CreateCardActivity.class, create).setup().get();
        // The view with id 1 sits inside the type RadioGroup, so its parent gives the group. The
        // checked button is then looked up by the group's checked id.
        RadioGroup types = (RadioGroup) createCard.findViewById(1).getParent();
        // The create-card screen opens with 组织名片 checked by default.
        assertEquals("组织名片", ((RadioButton) types.findViewById(types.getCheckedRadioButtonId())).getText());
    }

    @Test
    public void storedWorkbenchCardChoosesThePlugins() {
        saveCards("person");
        // Checking the stored "person" card, of type "0", leaves the plugin list empty.
        assertEquals("[]", plugins(openMyTab()).toString());
    }

    @Test
    public void pluginsFollowTheCardTypeOrder() {
        BJQLLocalPluginUtils utils = new BJQLLocalPluginUtils();
        // Each card type yields its own plugins in a fixed order. For example, type "3" adds 动态
        // and 我的公司 before 社群 and 活动.
        assertEquals("[社群, 活动]", utils.getLocalPluginOrAppListForWorkbench("2").toString());
        assertEquals("[动态, 我的公司, 社群, 活动]", utils.getLocalPluginOrAppListForWorkbench("3").toString());
        assertEquals("[活动, 群公告]", utils.getLocalPluginOrAppListForWorkbench("5").toString());
        // A null card type yields an empty list.
        assertEquals("[]", utils.getLocalPluginOrAppListForWorkbench(null).toString());
    }

    private static void saveCards(String workbenchFeedId) {
        TNPFeed person = new TNPFeed();
        person.setFeedId("person");
        person.setCardType("0");
        TNPFeed staff = new TNPFeed();
        staff.setFeedId("staff");
        staff.setCardType("1");
        // The two cards are saved together, replacing whatever list of own cards the provider held
        // before.
        FeedCardProvider.getInstance().saveMyCards(Arrays.asList(person, staff));
        SpUtils.getInstance().putWorkBenchCheckedFeedId(workbenchFeedId);
    }

    private View openMyTab() {
        main = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.switch_tab_bar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the fragment transaction run, so the fragment can be found by its
        // tag.
        return main.getSupportFragmentManager().findFragmentByTag("tab_4").getView();
    }

    private static List<String> plugins(View tab) {
        ViewGroup list = (ViewGroup) tab.findViewById(R.id.ll_workbench_plugins);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
