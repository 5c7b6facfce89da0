/*
 * Robolectric tests for the app's web-page entry points. One test pages a news list against a
 * local backend stub. Others check that CommonWebActivity loads its uri and honours the share
 * flag, and check the router's openUri and forum routes. The discover tab test drives its
 * CustomizationWebView's clients through error, link, certificate and geolocation cases. A last
 * test checks that activity links carry the signed-in user. Helpers call routes through
 * AndroidRouter, search the view tree for a web view class, and poll a condition while idling the
 * main looper for work from background threads.
 */
package com.syvero.toon.common.webH5;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.backend.BackendStub;
import com.syvero.business.home.utils.CommonUtils;
import com.syvero.business.home.view.HomeNewsListActivity;
import com.syvero.forum.view.ForumMainActivity;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.webH5.bean.WebToonNotify;
import com.syvero.toon.common.webH5.fragment.WYCommonWebActivity;
import com.syvero.toon.common.webH5.webview.CustomizationWebView;
import com.syvero.toon.mwap.view.TNBWebView;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.trends.view.HasScrollBarRecyclerView;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.RouterProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The uri the first news row opens. Other tests reuse it as a plain http page.
     */
    private static final String PAGE = "http://backend.example/h5/news/n01";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newsListPagesOnAndItsRowsOpenTheirPages() throws Exception {
        // The stub starts before the activity so that its requests reach it, and it is stopped in
        // finally even when an assertion fails.
        BackendStub backend = BackendStub.start();
        try {
            // The launcher starts the activity from the application. The recorded intent is then
            // used to build it, so the launcher's extras reach the activity.
            HomeNewsListActivity.launcher(app);
            final HomeNewsListActivity activity = Robolectric
                    .buildActivity(HomeNewsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The list is null until the first response arrives, and a first page holds 10
                    // rows.
                    return activity.getList() != null && activity.getList().size() == 10;
                }
            });
            assertEquals("n01", activity.getList().get(0).getNewsId());
            final HasScrollBarRecyclerView parent = (HasScrollBarRecyclerView) activity.findViewById(R.id.rc_parent);
            RecyclerView list = parent.getRefreshableView();
            // Idling lets the RecyclerView lay out its rows, because
            // findViewHolderForAdapterPosition returns null for rows not yet laid out.
            shadowOf(getMainLooper()).idle();

            // A news row opens its href through AppModuleRouter, for a result.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_activity_content).performClick();
            ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CommonWebActivity.class.getName(), detail.intent.getComponent().getClassName());
            assertEquals(PAGE, detail.intent.getStringExtra("uri"));
            // The detail page is started for a result with request code 100.
            assertEquals(100, detail.requestCode);

            // A row of an activity goes goActivityH5 -> toon://mwapProvider/openUri -> the page in its params.
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root_activity_content).performClick();
            Intent h5 = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), h5.getComponent().getClassName());
            // The activity row's uri ends with the row's activity_id, a02.
            assertEquals("http://app-host.example/manifest.json?toongine=101&entry=108&activity_id=a02",
                    h5.getStringExtra("uri"));

            // Scrolling to the end asks for the page after the last newsId.
            list.scrollBy(0, 100000);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.getList().size() == 12;
                }
            });
            assertEquals("n12", activity.getList().get(11).getNewsId());

            // The empty page after the last row ends the paging: the footer says no more.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            list.scrollBy(0, 100000);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !parent.getFooterLoadingLayout().hasMoreData();
                }
            });
            // The empty page adds nothing, so the count stays at 12.
            assertEquals(12, activity.getList().size());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void commonWebActivityLoadsItsUriAndHidesShareOnRequest() {
        CommonWebActivity shown = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(app, CommonWebActivity.class).putExtra("uri", PAGE).putExtra("title", "资讯详情")).setup().get();
        // find walks the window's view tree to reach the TNBWebView, whose shadow records the last
        // URL it loaded.
        assertEquals(PAGE, shadowOf(find(shown.getWindow().getDecorView(), TNBWebView.class)).getLastLoadedUrl());
        assertEquals("资讯详情", ((TextView) shown.findViewById(R.id.header_title)).getText().toString());
        // Without is_hide_share the share button in the header is visible.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.header_right).getVisibility());

        CommonWebActivity hidden = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(app, CommonWebActivity.class).putExtra("uri", PAGE).putExtra("is_hide_share", true)).setup().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.header_right).getVisibility());
    }

    @Test
    public void openUriRouteOpensOnlyLinksThatNameAPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Boolean.FALSE, openUri(activity, "toon://toongineapp/shareback?params={\"appId\":\"901\"}"));
        assertEquals(Boolean.FALSE, openUri(activity, "ftp://backend.example/file"));
        // A toongine shareback link and an ftp link both return FALSE, and neither starts an
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(Boolean.TRUE, openUri(activity, PAGE));
        // An http page returns TRUE and starts an activity carrying the page as its uri extra.
        assertEquals(PAGE, shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
    }

    @Test
    public void forumRouteOpensForumAppsWithNoticeOnlyForAMember() {
        SharedPreferencesUtil.getInstance().putUserId("u1");
        TNPFeed card = new TNPFeed();
        card.setFeedId("c_1");
        card.setCardType("1");
        // The user's only own card is c_1, of type "1".
        FeedCardProvider.getInstance().saveMyCards(Collections.singletonList(card));

        // The notice app 公告 appears only when the visited feed is one of the signed-in user's own
        // cards.
        assertEquals("精华,达人榜,公告", forumApps("c_1"));
        assertEquals("精华,达人榜", forumApps("c_2"));
        SharedPreferencesUtil.getInstance().putUserId("");
        // With the user id cleared, even the own card c_1 gets no notice.
        assertEquals("精华,达人榜", forumApps("c_1"));
    }

    @Test
    public void discoverTabLoadsTheMainPageAndOpensPagesAsked() {
        BJQLMainFunctionActivity main = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.switch_tab_bar)).getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        CustomizationWebView web = find(main.getWindow().getDecorView(), CustomizationWebView.class);
        String mainPage = app.getString(R.string.MAINPAGE_REQUEST_URL);
        assertEquals(mainPage, shadowOf(web).getLastLoadedUrl());

        // getNotification.openMWap(url) from the page opens WYCommonWebActivity with that url.
        ((WebToonNotify) shadowOf(web).getJavascriptInterface("getNotification")).openMWap(PAGE);
        // The intent is read from the application because openMWap starts the page from there.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WYCommonWebActivity.class.getName(), opened.getComponent().getClassName());
        WYCommonWebActivity wy = Robolectric.buildActivity(WYCommonWebActivity.class, opened).setup().get();
        TNBWebView wyWeb = find(wy.getWindow().getDecorView(), TNBWebView.class);
        assertEquals(PAGE, shadowOf(wyWeb).getLastLoadedUrl());
        assertTrue(shadowOf(wyWeb).getJavascriptInterface("getNotification") instanceof WebToonNotify);

        // A failed load shows the error view; a click on it loads the main page again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The error view is the web view's sibling, the parent's second child.
        View error = ((ViewGroup) web.getParent()).getChildAt(1);
        client.onPageStarted(web, mainPage, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", mainPage);
        // The started, error, finished sequence leaves the error view visible once the page
        // finishes.
        client.onPageFinished(web, mainPage);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading a blank page first means the assertion below can only pass if the error click
        // loaded the main page again.
        web.loadUrl("about:blank");
        error.performClick();
        assertEquals(mainPage, shadowOf(web).getLastLoadedUrl());
        client.onPageStarted(web, mainPage, null);
        client.onPageFinished(web, mainPage);
        // A start and finish with no error hides the error view again.
        assertEquals(View.GONE, error.getVisibility());

        // tel: goes to an ACTION_VIEW intent, toon:// to UriOpener, http stays in the view.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        // A toon mwap link is handled too, and opens the url given in its params as the started
        // activity's uri.
        assertTrue(client.shouldOverrideUrlLoading(web, "toon://mwap/open?params={\"url\":\"" + PAGE + "\"}"));
        assertEquals(PAGE, shadowOf(app).getNextStartedActivity().getStringExtra("uri"));
        // An http link returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGE));

        // a bad certificate is refused, on the app's own domain too, and shows the error view
        final List<String> answers = new ArrayList<>();
        // The handler records which answer the client gives, so the test can check that only
        // cancel is called.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        client.onPageStarted(web, mainPage, null);
        client.onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("backend.example", "forger", "", ""), "https://backend.example/h5/discover.html"));
        client.onPageFinished(web, mainPage);
        assertFalse(answers.contains("proceed"));
        assertTrue(answers.contains("cancel"));
        assertEquals(View.VISIBLE, error.getVisibility());

        // a page gets the location only once the user allows it, and only this time
        answers.clear();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(PAGE, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answers.add(origin + " " + allow + " " + retain);
            }
        });
        // The prompt waits for the user's answer, so no callback has fired yet.
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Allowing grants the origin without retaining the choice, which is what retain false
        // means.
        assertEquals(Collections.singletonList(PAGE + " true false"), answers);
    }

    @Test
    public void activityLinkCarriesTheSignedInUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> urls = new ArrayList<>();
        // A replacement mwapProvider route collects the url param of each call. It returns the add
        // result, true.
        AndroidRouter.register("toon", "mwapProvider", new RouterProvider() {
            @Override
            public Object invoke(String path, Map<String, Object> params) {
                return urls.add((String) params.get("url"));
            }
        });
        SharedPreferencesUtil.getInstance().putUserId("u1");
        CommonUtils.goActivityH5(activity, "a01");
        SharedPreferencesUtil.getInstance().putUserId("u2");
        // The user id is changed between calls, so each link must read the current id rather than
        // a cached one.
        CommonUtils.goActivityH5(activity, "a01");

        assertTrue(urls.get(0).contains("\"operatorUserId\":\"u1\""));
        assertTrue(urls.get(1).contains("\"operatorUserId\":\"u2\""));
    }

    private Object openUri(Activity activity, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("url", url);
        // getValue returns the route's result, which is the Boolean the tests compare.
        return AndroidRouter.open("toon", "mwapProvider", "/openUri", map).getValue(null);
    }

    /** Routes to the forum as the home page's group row does; returns the names of its apps. */
    private String forumApps(String visitFeedId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("visitFeedId", visitFeedId);
        map.put("forumId", "g_1");
        map.put("group_source", "");
        map.put("requestCode", 111);
        // The route is run for its effect, so call is used and no value is read.
        AndroidRouter.open("toon", "forumFeedProvider", "/toForumMainActivity_1", map).call();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The forum opens for a result with the request code passed in the params.
        assertEquals(111, started.requestCode);
        ForumMainActivity forum = Robolectric.buildActivity(ForumMainActivity.class, started.intent).setup().get();
        LinearLayout apps = (LinearLayout) forum.findViewById(R.id.forum_apps);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < apps.getChildCount(); i++) {
            // The labels are joined with commas, with none before the first.
            names.append(i == 0 ? "" : ",").append(((TextView) apps.getChildAt(i)).getText());
        }
        return names.toString();
    }

    /**
     * A depth-first search over the view tree that checks the root first. It returns the first
     * match in child order, or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polling runs up to 250 rounds of idling and a 20 ms sleep, about 5 seconds, and stops as
        // soon as the condition holds.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the condition is still false after the last round, the test fails here.
        assertTrue(condition.call());
    }
}
