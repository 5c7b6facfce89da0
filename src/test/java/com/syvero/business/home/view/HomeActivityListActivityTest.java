/*
 * Robolectric tests that drive HomeActivityListActivity against a BackendStub, which is started
 * before each test and stopped after it, by checking the activity ids the list adapter holds after
 * launch, paging, drawer filtering and date picking. Each test launches through start(), which
 * catches the intent the launcher fires and builds the activity from it. Loading is asynchronous,
 * so every check polls through waitFor or waitForIds while idling the main looper. The drawer
 * helpers depend on order: openDrawer must come first, since tag, rowText and pickYear read the
 * filter rows and fields that exist only once the drawer is open and its adapter holds four items.
 * The last test builds the filter adapter alone inside a plain Activity.
 */
package com.syvero.business.home.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvero.backend.BackendStub;
import com.syvero.business.home.adapter.HomeActivitiesAdapter;
import com.syvero.business.home.adapter.HomeActivitiesFiltrateAdapter;
import com.syvero.business.home.bean.ConditionGroup;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.view.layout.FlowTagLayout;
import com.syvero.business.home.view.layout.MyDateCheckListener;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityListActivityTest {
    /**
     * Read once, when the class loads, from the device clock; the date tests pick years relative
     * to it, so their expectations move with the current year instead of resting on fixed dates.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private BackendStub backend;
    /**
     * Set by start() and read by every helper, so no helper works before start() has run in the
     * same test.
     */
    private HomeActivityListActivity activity;

    @Before
    public void setUp() {
        backend = BackendStub.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void noticesShowTheirTitleAndFirstPage() throws Exception {
        // The status goes into the launch intent; with "2" the first page holds only four ids, not
        // the ten of the default list.
        start("2");
        assertEquals("通知公告", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // notices = activities whose sign-up has closed (they start within a day)
        waitForIds("a02", "a03", "a07", "a11");
    }

    @Test
    public void workNewsPageOnWithTheLastIdUntilNoMoreData() throws Exception {
        start(null);
        assertEquals("工作动态", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // With no status the first page holds ten ids, a01 to a10, in that order.
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");

        // Scrolling to the end loads the next page, which appends four ids for a total of 14.
        pullUp();
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10",
                "a11", "a12", "a13", "a14");
        // an empty page switches the footer to "no more", shown after the 900 ms delay
        final LoadingLayout footer = list().getFooterLoadingLayout();
        // One second of looper time passes the footer's delay; while more data may follow, the
        // footer stays hidden.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, footer.getVisibility());
        // The next pull returns an empty page, so the test waits for hasMoreData to turn false
        // instead of waiting for new ids.
        pullUp();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !footer.hasMoreData();
            }
        });
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The empty page adds nothing, so the adapter still holds 14 rows.
        assertEquals(14, data().size());

        // a filter that matches two pages loads a fresh first page that pages on again
        openDrawer();
        // Tapping "全部" and then completing reloads from page one: the list drops back to ten ids
        // rather than keeping 14.
        tag(1, "全部").performClick();
        activity.findViewById(R.id.btn_complete).performClick();
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
        pullUp();
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10",
                "a11", "a12", "a13", "a14");
    }

    @Test
    public void backClosesTheDrawerBeforeLeaving() throws Exception {
        start("2");
        openDrawer();
        // The first back press with the drawer open only starts the drawer closing, so
        // settleDrawer must run before the drawer state is checked.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(menu()));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterByCategoryAndOpenTypeReloadsTheListFiltered() throws Exception {
        start(null);
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
        openDrawer();
        // Rows alternate between title and tags: row 0 is the first group's title and row 1 its
        // tags, and row 2 and row 3 do the same for the second group.
        assertEquals("类别", rowText(0));
        assertEquals("适用范围", rowText(2));
        // Tapping "全部" and then "讲座" in the same row leaves only "讲座" selected, as the asserts
        // below confirm.
        tag(1, "全部").performClick();
        tag(1, "讲座").performClick();
        // a second tap keeps the single choice, as a radio row does
        tag(1, "讲座").performClick();
        tag(3, "公开").performClick();
        assertFalse(tag(1, "全部").isSelected());
        assertTrue(tag(1, "讲座").isSelected());

        activity.findViewById(R.id.btn_complete).performClick();
        // Category plus open type narrows the list to three ids.
        waitForIds("a01", "a07", "a13");
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(menu()));
    }

    @Test
    public void dateRangeRejectsStartAfterEndAndAnEmptyResultShowsTheHint() throws Exception {
        start(null);
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
        openDrawer();
        TextView start = (TextView) activity.findViewById(R.id.time_section_start);
        TextView end = (TextView) activity.findViewById(R.id.time_section_end);

        // The end year is set first so that a start year after it can be refused: YEAR+3 against
        // an end of YEAR+2 raises the toast and leaves start empty.
        pickYear(R.id.time_section_end, YEAR + 2);
        assertTrue(end.getText().toString().startsWith((YEAR + 2) + "-"));
        pickYear(R.id.time_section_start, YEAR + 3);
        assertEquals("开始时间要小于结束时间哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("", start.getText().toString());
        // A start of YEAR+1 is accepted; the end of YEAR that follows lies before it, so it is
        // refused and the end keeps YEAR+2.
        pickYear(R.id.time_section_start, YEAR + 1);
        assertTrue(start.getText().toString().startsWith((YEAR + 1) + "-"));
        pickYear(R.id.time_section_end, YEAR);
        assertEquals("结束时间要大于开始时间哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(end.getText().toString().startsWith((YEAR + 2) + "-"));

        // nothing starts one to two years from now
        activity.findViewById(R.id.btn_complete).performClick();
        // The wait needs data that is present and empty, because data() returns null until an
        // adapter exists.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return data() != null && data().isEmpty();
            }
        });
        // The empty view becomes the list's first child only after a layout pass, which this idle
        // provides.
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The empty text id comes from the com.solvotec.im R class, not the app's own R.
        TextView empty = (TextView) list().getRefreshableView().getChildAt(0).findViewById(com.solvotec.im.R.id.empty_text);
        assertEquals("没有找到符合条件的活动，换个条件试试吧！", empty.getText().toString());
    }

    @Test
    public void anUnturnedWheelPicksItsDateAndARefusedDateLeavesTheShownRange() throws Exception {
        start(null);
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
        openDrawer();
        TextView start = (TextView) activity.findViewById(R.id.time_section_start);
        // Locale.US keeps Western digits, so the string matches the field's yyyy-MM-dd text on any
        // default locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        // the wheel opens on today, so 确定 with the year left as it is picks today
        pickYear(R.id.time_section_start, YEAR);
        assertEquals(today, start.getText().toString());
        // With an end of YEAR+2, a start of YEAR+3 is refused; an end of YEAR-1 then lies before
        // the start, which is today, so it is refused too and the start stays at today.
        pickYear(R.id.time_section_end, YEAR + 2);
        pickYear(R.id.time_section_start, YEAR + 3);
        assertEquals("开始时间要小于结束时间哦~", ShadowToast.getTextOfLatestToast());
        pickYear(R.id.time_section_end, YEAR - 1);
        assertEquals("结束时间要大于开始时间哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(today, start.getText().toString());

        // 完成 filters from today to two years on, as the fields show
        activity.findViewById(R.id.btn_complete).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Seeing a11 and not a05 shows the list was reloaded with the today to YEAR+2
                // range.
                return shownIds().contains("a11") && !shownIds().contains("a05");
            }
        });

        // without a callback, 确定 writes the date into the view given
        TextView shown = new TextView(activity);
        // The drawer only serves as the popup's anchor, and the result goes into the standalone
        // TextView.
        new MyDateCheckListener(activity, true).handleDateCheck(drawer(), shown);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.show_recore_confirm).performClick();
        assertEquals(today, shown.getText().toString());
    }

    @Test
    public void resetClearsDatesAndTags() throws Exception {
        start(null);
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
        openDrawer();
        tag(1, "讲座").performClick();
        pickYear(R.id.time_section_start, YEAR + 1);

        // The idle lets the reset reach the date field and the tag rows before they are read;
        // completing afterwards brings back the unfiltered first page.
        activity.findViewById(R.id.btn_reset).performClick();
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals("", ((TextView) activity.findViewById(R.id.time_section_start)).getText().toString());
        assertFalse(tag(1, "讲座").isSelected());
        activity.findViewById(R.id.btn_complete).performClick();
        waitForIds("a01", "a02", "a03", "a04", "a05", "a06", "a07", "a08", "a09", "a10");
    }

    @Test
    public void filterGroupsStartCollapsedAndToggleOnClick() {
        // A bare Activity is enough here, because the adapter is fed parsed JSON and never calls
        // the backend.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two groups: the first has two condition types with two tags and one tag, and the second
        // has one type with one tag.
        List<ConditionGroup> groups = Arrays.asList(new Gson().fromJson(
                "[{name:'类别',conditions:[{type:'c',conditionList:[{name:'讲座'},{name:'公益'}]},{type:'d',conditionList:[{name:'联谊'}]}]},"
                        + "{name:'适用范围',conditions:[{type:'o',conditionList:[{name:'公开'}]}]}]",
                ConditionGroup[].class));
        HomeActivitiesFiltrateAdapter adapter = new HomeActivitiesFiltrateAdapter(groups);
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        // With no item animator, inserts and removals show up in the child list after a single
        // idle, with no animation frames.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // Collapsed, each group shows only its title, so there are two children.
        assertEquals(2, rv.getChildCount());
        assertEquals("适用范围", ((TextView) rv.getChildAt(1).findViewById(R.id.title_name)).getText().toString());

        // Expanding the first group adds one tag row per condition type: 2 titles + 2 rows = 4,
        // with "讲座" and "公益" in child 1 and the second title moved to index 3.
        rv.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(4, adapter.getItemCount());
        FlowTagLayout tags = (FlowTagLayout) rv.getChildAt(1).findViewById(R.id.tags);
        assertEquals(2, tags.getChildCount());
        assertEquals("适用范围", ((TextView) rv.getChildAt(3).findViewById(R.id.title_name)).getText().toString());

        // Expanding the second group adds its single row (4 → 5); collapsing the first then
        // removes its two rows (5 → 3), and the second title returns to index 1.
        rv.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(5, adapter.getItemCount());
        rv.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(3, adapter.getItemCount());
        assertEquals("适用范围", ((TextView) rv.getChildAt(1).findViewById(R.id.title_name)).getText().toString());
    }

    private void start(String status) {
        // The launcher starts the activity from the application context; Robolectric records the
        // intent instead of launching it, and setup() then runs the activity lifecycle with that
        // intent.
        HomeActivityListActivity.launcher(RuntimeEnvironment.getApplication(), status);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(HomeActivityListActivity.class, intent).setup().get();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_root);
    }

    private FrameLayout menu() {
        return (FrameLayout) activity.findViewById(R.id.menu_layout);
    }

    /**
     * The pull-to-refresh wrapper; its getRefreshableView returns the inner RecyclerView that
     * holds the adapter and the rows.
     */
    private com.syvero.trends.view.HasScrollBarRecyclerView list() {
        return (com.syvero.trends.view.HasScrollBarRecyclerView) activity.findViewById(R.id.rc_parent);
    }

    private List<HomeActivityBean.ExtrasData> data() {
        RecyclerView.Adapter adapter = list().getRefreshableView().getAdapter();
        // Returns null until the list has an adapter, which is why every waiting condition checks
        // for null first.
        return adapter == null ? null : ((HomeActivitiesAdapter) adapter).getDataList();
    }

    private RecyclerView rows() {
        return (RecyclerView) activity.findViewById(R.id.filtrate_list);
    }

    private void openDrawer() throws Exception {
        // The header's right button opens the drawer; the wait then needs four filter rows, two
        // titles and two tag rows, before tests can look up tags.
        activity.findViewById(R.id.header_right).performClick();
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(menu()));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows().getAdapter() != null && rows().getAdapter().getItemCount() == 4;
            }
        });
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** Runs the drawer's slide to its end (Robolectric draws nothing, so computeScroll is called here). */
    private void settleDrawer() {
        // 50 rounds of 20 ms give one second of looper time, with the drawer scroll stepped after
        // each round.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            drawer().computeScroll();
        }
    }

    private String rowText(int row) {
        return ((TextView) rows().getChildAt(row).findViewById(com.solvotec.im.R.id.title)).getText().toString();
    }

    /**
     * Finds a tag by its shown text within one row's tag layout; an unknown name fails the test
     * instead of returning null.
     */
    private View tag(int row, String name) {
        ViewGroup tags = (ViewGroup) rows().getChildAt(row).findViewById(R.id.tags);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView text = (TextView) tags.getChildAt(i).findViewById(R.id.tv_tag);
            if (name.equals(text.getText().toString())) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** Opens the date popup of a time field, turns its year wheel and confirms. */
    private void pickYear(int field, int year) {
        activity.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first child of ll_center holds the wheels, and its first child is the year wheel the
        // docstring mentions.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.ll_center)).getChildAt(0);
        // NumberPicker's setValueInternal is called with notify set to true, so the picker's
        // value-change listener fires as it would for a user scroll.
        ReflectionHelpers.callInstanceMethod(wheels.getChildAt(0), "setValueInternal",
                ClassParameter.from(int.class, year), ClassParameter.from(boolean.class, true));
        // Confirming must close the popup; the next pickYear relies on getLatestPopupWindow
        // returning a new popup.
        popup.getContentView().findViewById(R.id.show_recore_confirm).performClick();
        assertFalse(popup.isShowing());
    }

    private void pullUp() {
        RecyclerView rv = list().getRefreshableView();
        // Idling first finishes any pending layout, so the scroll reaches the real end of the
        // list; 100000 pixels overshoots any page length.
        shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        rv.scrollBy(0, 100000);
    }

    private void waitForIds(final String... ids) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compares lists, so both the order and the count of ids must match exactly.
                return data() != null && shownIds().equals(Arrays.asList(ids));
            }
        });
    }

    private List<String> shownIds() {
        List<String> shown = new ArrayList<>();
        for (HomeActivityBean.ExtrasData row : data()) {
            shown.add(row.getActivityId());
        }
        return shown;
    }

    /**
     * Polls up to 250 times, each round advancing the looper 20 ms and sleeping 20 ms of real time
     * so responses from other threads can arrive (about five seconds of wall time at most); the
     * final assert fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
