/*
 * Tests HomeActivityModel against the backend stub. The stub starts before each test and is
 * stopped afterward, unless a test has already stopped it and set the field to null. The tests
 * cover section order and anchors on the permission home page, paging members by eight, choosing a
 * feed id, and how a 404 answer or an unreachable backend reaches subscribers. Helpers reduce rows
 * to their show types and page sizes.
 */
package com.syvero.business.home.model;

import com.syvero.backend.BackendStub;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeDataInput;
import com.syvero.business.home.bean.HomeUsePermissionInput;
import com.syvero.toon.common.exception.RxError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityModelTest {

    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
    }

    @After
    public void tearDown() {
        // Null means the test already stopped the backend, so it is not stopped twice.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void permissionHomeData_ordersSectionsAndAnchorsEachOne() {
        HomeActivityModel model = new HomeActivityModel();
        // toBlocking().first() waits for the first emission, so each request runs to its result
        // before the next step.
        List<HomeActivityBean> homePage = model.obtainActivityDetail(new HomeDataInput()).toBlocking().first();

        List<HomeActivityBean> rows = model.createPermissionHomeData(homePage).toBlocking().first();

        // The two leading rows come before the anchor row. The four sections after it are the ones
        // the anchor indexes.
        assertEquals(Arrays.asList("briefIntroduce", "briefIntroduce", "itemAnchor", "StaffInfo", "activity",
                "qlGroup", "BjServer"), showTypes(rows));
        // Four anchor entries, for StaffInfo, activity, qlGroup and BjServer, with BjServer last.
        assertAnchorsPointAtTheirSections(rows, 4);
        // 10 members from /orginfo/getStaffInfoByDeptId in pages of 8
        List<HomeActivityBean.ExtrasData> pages = rows.get(3).getDataList();
        assertEquals(2, pages.size());
        assertEquals(8, pages.get(0).getList().size());
        assertEquals(2, pages.get(1).getList().size());
        assertEquals("张明", pages.get(0).getList().get(0).getUserName());
        // By the order asserted above, row 4 is the activity section and row 5 is qlGroup.
        assertEquals("a02", rows.get(4).getDataList().get(0).getActivityId());
        assertEquals(2, rows.get(5).getDataList().size());
    }

    @Test
    public void permissionHomeData_withoutItems_keepsCachedMembersAndService() {
        HomeActivityModel model = new HomeActivityModel();
        // Fetching the members once fills the model's cache before the backend goes away.
        model.getStaffInfoByDeptId().toBlocking().first();
        backend.stop();
        // Nulling the field keeps tearDown from stopping the backend again.
        backend = null;

        // The members come from the model's cache: the backend is gone.
        List<HomeActivityBean> rows = model.createPermissionHomeData(null).toBlocking().first();

        // With null input only the anchor, the members and the service row remain, and the anchor
        // points at those 2 sections.
        assertEquals(Arrays.asList("itemAnchor", "StaffInfo", "BjServer"), showTypes(rows));
        assertAnchorsPointAtTheirSections(rows, 2);
    }

    @Test
    public void mapStaffInfo_pagesByEight() {
        HomeActivityModel model = new HomeActivityModel();

        // 19 = 8 + 8 + 3. 16 splits into two full pages with no empty third. 0 members give no
        // pages at all, not one empty page.
        assertEquals(Arrays.asList(8, 8, 3), pageSizes(model.mapStaffInfo(members(19))));
        assertEquals(Arrays.asList(8, 8), pageSizes(model.mapStaffInfo(members(16))));
        assertEquals(Collections.<Integer>emptyList(), pageSizes(model.mapStaffInfo(members(0))));
    }

    @Test
    public void homeUsePermission_givesTheFirstAllowedFeedIdElseEmpty() {
        HomeActivityModel model = new HomeActivityModel();
        HomeUsePermissionInput input = new HomeUsePermissionInput();
        // p_1 is passed over. s_1002 wins over the later s_1001, so list order decides, not the
        // number.
        input.setFeedIds("p_1,s_1002,s_1001");
        assertEquals("s_1002", model.getHomeUsePermission(input).toBlocking().first());

        input.setFeedIds("p_1");
        // With no allowed id the answer is the empty string, not an error.
        assertEquals("", model.getHomeUsePermission(input).toBlocking().first());
    }

    @Test
    public void errorAnswer_becomesRxErrorWithTheBackendsCode() {
        // Appending /missing to the backend address puts every request on a path the stub does not
        // know, and the stub answers 404.
        System.setProperty("toon.backend", System.getProperty("toon.backend") + "/missing");
        TestSubscriber<List<HomeActivityBean>> subscriber = new TestSubscriber<>();

        new HomeActivityModel().obtainActivityDetail(new HomeDataInput()).subscribe(subscriber);

        subscriber.assertError(RxError.class);
        // The message holds error type 1, the HTTP code and the stub's text with the full request
        // path.
        assertEquals("type 1, code 404: no such path: /missing/app/getHomePageDataForBJQL",
                subscriber.getOnErrorEvents().get(0).getMessage());

        TestSubscriber<List<HomeActivityBean.ExtrasData.ArrayData>> members = new TestSubscriber<>();
        new HomeActivityModel().getStaffInfoByDeptId().subscribe(members);
        members.assertError(RxError.class);
        assertEquals("type 1, code 404: no such path: /missing/orginfo/getStaffInfoByDeptId",
                members.getOnErrorEvents().get(0).getMessage());
    }

    @Test
    public void noBackend_reachesOnError() {
        // The saved address is set again after the stop, so the request still targets the stub's
        // port, which is now closed.
        String address = System.getProperty("toon.backend");
        backend.stop();
        backend = null;
        System.setProperty("toon.backend", address);
        TestSubscriber<List<HomeActivityBean>> subscriber = new TestSubscriber<>();

        try {
            // The assertions below follow without waiting, so the error is expected within this
            // subscribe call.
            new HomeActivityModel().obtainActivityDetail(new HomeDataInput()).subscribe(subscriber);
        } finally {
            // Cleared in finally, so later tests do not inherit the address.
            System.clearProperty("toon.backend");
        }

        subscriber.assertNoValues();
        // The raw ConnectException arrives; it is not turned into RxError as the 404 answer is.
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof ConnectException);
    }

    /**
     * Takes the last itemAnchor row and checks three things: it has count entries, each entry's
     * indx names a row with the same show type, and the last entry is BjServer.
     */
    private static void assertAnchorsPointAtTheirSections(List<HomeActivityBean> rows, int count) {
        HomeActivityBean anchor = null;
        for (HomeActivityBean row : rows) {
            if ("itemAnchor".equals(row.getShowType())) {
                anchor = row;
            }
        }
        // If there is no anchor row, anchor stays null and this line throws, which fails the test.
        assertEquals(count, anchor.getDataList().size());
        for (HomeActivityBean.ExtrasData entry : anchor.getDataList()) {
            assertEquals(entry.getShowType(), rows.get(entry.getIndx()).getShowType());
        }
        assertEquals("BjServer", anchor.getDataList().get(count - 1).getShowType());
    }

    private static List<String> showTypes(List<HomeActivityBean> rows) {
        List<String> types = new ArrayList<>();
        for (HomeActivityBean row : rows) {
            types.add(row.getShowType());
        }
        return types;
    }

    /**
     * Blank members are enough, because paging only counts them.
     */
    private static List<HomeActivityBean.ExtrasData.ArrayData> members(int count) {
        List<HomeActivityBean.ExtrasData.ArrayData> members = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            members.add(new HomeActivityBean.ExtrasData.ArrayData());
        }
        return members;
    }

    private static List<Integer> pageSizes(HomeActivityBean staffInfo) {
        // Checks the show type before the pages are read.
        assertEquals("StaffInfo", staffInfo.getShowType());
        List<Integer> sizes = new ArrayList<>();
        for (HomeActivityBean.ExtrasData page : staffInfo.getDataList()) {
            sizes.add(page.getList().size());
        }
        return sizes;
    }
}
