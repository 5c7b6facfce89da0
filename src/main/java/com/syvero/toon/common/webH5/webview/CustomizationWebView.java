package com.syvero.toon.common.webH5.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syvero.toon.R;
import com.syvero.toon.jump.UriOpener;
import com.syvero.toon.mwap.browserhttpserver.config.TNBMethodConfig;
import com.ta.utdid2.android.utils.NetworkUtils;

import java.util.HashMap;

public class CustomizationWebView extends WebView {
    private Context mContext;
    private String mUrl;
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, passed to setAppCacheMaxSize in init.
     */
    private static final long CACHE_SIZE = 1024 * 1024 * 10;

    /**
     * Page titles keyed by the page's original URL, filled by onReceivedTitle; a later title for
     * the same URL replaces the earlier one.
     */
    private HashMap<String, String> titles = new HashMap<String, String>();


    // 用于显示普通的Webview
    private FrameLayout mBrowserFrameLayout;
    /**
     * Found by id in the inflated frame; onProgressChanged checks it for null before each use.
     */
    private ProgressBar mProgressBar;
    /**
     * Holds the WebView and, on top of it, the error view.
     */
    private FrameLayout mContentView;
    /**
     * Created once by initErrorView; onPageFinished shows or hides it.
     */
    private View errorView;

    // 用于显示全屏的View

    private FrameLayout mCustomViewContainer;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView and the duplicate check in
     * onShowCustomView both test it.
     */
    private View mCustomView;
    /**
     * Kept so onHideCustomView can tell the page that its full-screen view was closed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Held as a field so hideCustomView can call onHideCustomView directly.
     */
    private MyWebChromeClient mWebChromeClient;

    // 用于总的包含上面两个View的根布局
    private FrameLayout mLayout;
    /**
     * May be null; the error view checks it before each tap is forwarded.
     */
    private IOnClickWebviewReload mReloadListener;

    public CustomizationWebView(Context context) {
        super(context);
        init(context);
    }

    // 设置webview是否在退出的时候进行清除
    private boolean isClearOnDestroy;
    /**
     * Reset at each page start from connectivity, set to true by the four-argument onReceivedError
     * and by onReceivedSslError, and read in onPageFinished.
     */
    private boolean isErrorPage = false;

    private Activity mActivity;

    public CustomizationWebView(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        init(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public CustomizationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * One shared MATCH_PARENT-by-MATCH_PARENT params object, used for the inflated frame and for
     * the WebView.
     */
    static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Called by every constructor. The steps run in order: layout, clients, settings, then the
     * WebView is added into mContentView, and last the progress bar and error view are set up.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "InflateParams"})
    private void init(Context context) {
        // mLayout是个总视图,包含了两个部分,一部分是当前正常显示的内容,一部分是全屏显示视频时的内容
        mContext = context;
        mLayout = new FrameLayout(context);
        mBrowserFrameLayout = (FrameLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.custom_screen, null);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
        mLayout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS);
        // 创建WebChromeClient
        mWebChromeClient = new MyWebChromeClient();

        // webViewClient
        MyWebViewClient myWebViewClient = new MyWebViewClient();

        // 设置ChromeClient
        setWebViewClient(myWebViewClient);
        setWebChromeClient(mWebChromeClient);

        //GeoClient
        String geolocationDbPath = context.getDir("geolocation", Context.MODE_PRIVATE).getPath();

        //Database path
        String dbPath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        String appCacheDir = getContext().getCacheDir().getAbsolutePath();

        // WebSettings操作
        WebSettings setting = this.getSettings();
        setting.setSupportZoom(true);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setUseWideViewPort(true);
        //setting zoom
        setting.setLoadWithOverviewMode(true);
        //setting couloum
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 让JavaScript可用
        setting.setJavaScriptEnabled(true);
        setting.setSavePassword(true);
        setting.setSaveFormData(true);// 保存表单数据
        setting.setAllowFileAccess(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        setting.setJavaScriptEnabled(true);//Enable javascript
        setting.setDatabaseEnabled(true);//Enable database
        setting.setAppCacheEnabled(true);//Enable appCache

        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath(geolocationDbPath);
        setting.setDatabasePath(dbPath);
        setting.setAppCachePath(appCacheDir);

        setting.setAppCacheMaxSize(CACHE_SIZE);//Set the maximum size of the cache to 10 MB

        // 设置滚动条
        setScrollBarStyle(SCROLLBARS_INSIDE_INSET);
        setLongClickable(true);
        setScrollbarFadingEnabled(true);

        setDrawingCacheEnabled(true);

        // From here the WebView has a parent, so adding it directly to another view would throw
        // IllegalStateException; callers add getLayout() instead.
        mContentView.addView(this, COVER_SCREEN_PARAMS);
        //初始化进度条
        initView();
        // Runs after the WebView is added, so the error view lies above it in the FrameLayout and
        // covers the page when shown.
        initErrorView();
    }

    /**
     * Sets the cache mode before every load. Online, LOAD_DEFAULT follows normal HTTP caching.
     * Offline, LOAD_CACHE_ELSE_NETWORK serves stored copies even when they are stale, so a page
     * seen before can still show.
     */
    @Override
    public void loadUrl(String url) {
        //设置Cache
        if (NetworkUtils.isConnected(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.loadUrl(url);
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    /**
     * True while a full-screen custom view is showing.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    // 关闭视频全屏播放
    public void hideCustomView() {
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击错误页重新加载的回调接口
     */
    public interface IOnClickWebviewReload {
        void onClickWebviewReload();
    }

    public void setReloadListener(IOnClickWebviewReload reloadListener) {
        mReloadListener = reloadListener;
    }

    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            setVisibility(View.GONE);
            if (mCustomView != null) {
                callback.onCustomViewHidden();

                return;
            }
            // Storing the view and its callback here is what makes inCustomView true and lets
            // onHideCustomView undo this later.
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Undoes onShowCustomView: it removes the view, hides the container, reports the close
         * through the kept callback, and shows the WebView again.
         */
        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            // The page is told the view is closed only after the view has been removed from the
            // container.
            mCustomViewCallback.onCustomViewHidden();
            // Show the webview
            setVisibility(View.VISIBLE);

        }

        /**
         * Decoded once on first request, then the same Bitmap is returned for the life of this
         * client.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.default_video_poster);
            }
            return mDefaultVideoPoster;
        }

        /**
         * Inflated once on first request and reused after that.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getVideoLoadingProgressView() {

            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Keyed by getOriginalUrl, the URL first requested before any redirect, so a
            // redirected page is stored under its starting URL.
            titles.put(view.getOriginalUrl(), title);
        }

        /**
         * Example: at 40 the bar is made visible if it is hidden and set to 40. At 100 it is set
         * to 100 and then hidden, so the bar disappears once loading ends. The background colour
         * is set again on every call.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                if (newProgress < 100 && !mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                mProgressBar.setBackgroundColor(getResources().getColor(R.color.inner_element_color));
                mProgressBar.postInvalidate();
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }

        //showing geoLocation alert dialog
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The user answers for this page and this time only; nothing is remembered.
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.web_geolocation_prompt, origin))
                    .setCancelable(false)
                    .setPositiveButton(R.string.web_geolocation_allow, new DialogInterface.OnClickListener() {
                        // The dialog is built with setCancelable(false), so back or an outside tap
                        // cannot close it; one of these two buttons must, and each answers the
                        // callback for origin.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(R.string.web_geolocation_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Grants twice the space the page asks for: needing 5 MB sets the quota to 10 MB.
         */
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        /**
         * Grants twice the estimated size: an estimate of 2 MB sets the database quota to 4 MB.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (url.startsWith("toon://")) {
                UriOpener.openUri(mActivity, url);
                ret = true;
            } else {
                try {
                    if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("smsto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in the current
                        // task.
                        if (!(mContext instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启一个新的activity
                        }
                        // ret is set before startActivity. If no app handles the link, the
                        // exception is caught with ret still true, so the link is neither opened
                        // nor loaded in the page.
                        ret = true;
                        mContext.startActivity(intent);
                    } else {
                        ret = false;
                    }
                } catch (Exception e) {
                }
            }

            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Being offline at page start already counts as an error, before any load error
            // arrives.
            isErrorPage = !NetworkUtils.isConnected(view.getContext());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the overlay for a load marked as failed and hides it after any load that is
            // not.
            if (isErrorPage) {
                errorView.setVisibility(VISIBLE);
            } else {
                errorView.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag set here makes the following onPageFinished show the error overlay.
            isErrorPage = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error is refused on every host, the app's own server included.
            isErrorPage = true;
            // Because isErrorPage was set above, onPageFinished for this load shows the error
            // overlay.
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }
    }

    /**
     * The view is inflated only once, but it is added to mContentView on every call; a second call
     * would add an already-parented view and throw, so init calls this once.
     */
    @SuppressLint("InflateParams")
    private void initErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_web_error_toon, null, false);
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReloadListener != null) {
                        mReloadListener.onClickWebviewReload();
                    }
                }
            });
        }
        mContentView.addView(errorView);
        // Stays hidden until onPageFinished sees isErrorPage set.
        errorView.setVisibility(GONE);
    }

    private void initView() {
        mProgressBar = (ProgressBar) mBrowserFrameLayout.findViewById(R.id.progressbar_webview);
    }

    public boolean isClearOnDestroy() {
        return isClearOnDestroy;
    }

    /**
     * Defaults to false, in which case destroy clears nothing.
     */
    public void setIsClearOnDestroy(boolean isClearOnDestroy) {
        this.isClearOnDestroy = isClearOnDestroy;
    }

    /**
     * Only when isClearOnDestroy is set: WebView's clearCache(true) also deletes disk files, then
     * history and form data are cleared.
     */
    public void clearCache() {
        if (isClearOnDestroy()) {
            this.clearCache(isClearOnDestroy());
            this.clearHistory();
            this.clearFormData();
        }
    }

    /**
     * Clearing runs before super.destroy, because a destroyed WebView must not be used any
     * further.
     */
    @Override
    public void destroy() {
        this.clearCache();
        super.destroy();
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the view. Only what == 3 is handled: msg.obj must be a
     * String, and it is forwarded to the page under the event name shown. Null messages and all
     * other codes are ignored.
     */
    public Handler handler = new Handler() {

        @Override
        //传递函数的回调callback
        public void handleMessage(Message msg) {
            if (msg == null) return;
            switch (msg.what) {

                case 3://定位监听成功后的回调
                    String retVal = (String) msg.obj;
                    sendParamsToHtml("syvero:native::amapLocation", retVal);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 像HTML发送参数
     *
     * @param eventName 回传给HTMl的事件名
     * @param retVal    传递给HTML的json字符串
     */
    public void sendParamsToHtml(String eventName, String retVal) {
        // Passes this WebView, the event name and the JSON string on to
        // TNBMethodConfig.returnToHtml.
        TNBMethodConfig.returnToHtml(this, eventName, retVal);
    }
}
