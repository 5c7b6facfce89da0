/*
 * Shows a start page, read from the MAINPAGE_REQUEST_URL string resource, in a
 * CustomizationWebView under a header with a fixed title. onCreateHeader stores that URL in the
 * static BASE_URL, which both the first load and the error view's reload tap use. A WebToonNotify
 * is registered with the page as getNotification, and only its two openMWap callbacks act: each
 * passes a URL to WebsupportPresenter.openWeb, which opens it in a new screen. loadNewUrl loads
 * another page with a URL-encoded code parameter. onDestroy tears down the presenter, then the
 * bridge, then the WebView.
 */
package com.syvero.toon.common.webH5.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.webH5.bean.NotifyCallback;
import com.syvero.toon.common.webH5.bean.WebToonNotify;
import com.syvero.toon.common.webH5.callback.NotifyCallBackListener;
import com.syvero.toon.common.webH5.contract.WebSupportContract;
import com.syvero.toon.common.webH5.presenter.WebsupportPresenter;
import com.syvero.toon.common.webH5.webview.CustomizationWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebviewSupportFragment extends BaseFragment implements View.OnClickListener, WebSupportContract.View, CustomizationWebView.IOnClickWebviewReload {
	/**
	 * Static, so every instance shares one value; it is overwritten each time a header is built.
	 */
	private static String BASE_URL;
	private CustomizationWebView mWebView;
	private WebsupportPresenter mPresenter;

	@Override
	protected Header onCreateHeader(RelativeLayout container) {
		Header.Builder mBuilder = new Header.Builder(getActivity(), container);
		mBuilder.setTitle("示例机构");
		Header mHeader = mBuilder.build();
		// loadUrl reads BASE_URL, so this must run before onCreateContentView loads the page.
		BASE_URL = getResources().getString(R.string.MAINPAGE_REQUEST_URL);
		return mHeader;
	}

	@Override
	protected View onCreateContentView() {
		// The presenter is created first because the openMWap callbacks below call mPresenter.
		setPresenter(new WebsupportPresenter(this));
		hideTitleView();
		LinearLayout root = (LinearLayout) View.inflate(getContext(), R.layout.fragment_web_support, null);
		// When the content view is built again, the old WebView is destroyed before a new one
		// replaces it.
		if (mWebView != null) {
			mWebView.destroy();
		}
		mWebView = new CustomizationWebView(getContext(), getActivity());

		mWebView.setReloadListener(this);
		// A height of 0 with weight 1 gives the web layout all the height the root's other
		// children leave.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1;
		// The wrapper from getLayout is added, not the WebView, because the WebView already sits
		// inside that wrapper.
		root.addView(mWebView.getLayout(), lp);

		WebToonNotify mToonNotify = new WebToonNotify();
		mToonNotify.setNotifyCallBackListener(new NotifyCallBackListener() {

			@Override
			public void openNative(String url) {
			}

			@Override
			public void openOfficeBuilding() {

			}

			@Override
			public void openNewHousing() {
			}

			@Override
			public void refreshMainPage(String code) {
			}

			@Override
			public void handleNotify(NotifyCallback callbackBean) {

			}

            @Override
            public void openMWap(String url) {
                mPresenter.openWeb(url);
			}

			@Override
			public void openMWap(NotifyCallback callbackBean) {
                mPresenter.openWeb(callbackBean.getUrl());
			}
		});
		// onDestroy removes the bridge by this same name, so the two strings must match.
		mWebView.addJavascriptInterface(mToonNotify, "getNotification");

		loadUrl();
		return root;
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	/**
	 * The WebView resumes before the fragment does; onPause pauses it after the fragment.
	 */
	@Override
	public void onResume() {
		mWebView.onResume();
		super.onResume();

	}

	@Override
	public void onDestroy() {
		// The presenter goes first, then the bridge is removed and the WebView destroyed; nulling
		// the field makes the null check fail on any second pass.
		mPresenter.onDestroyPresenter();
		if (mWebView != null){
			mWebView.removeJavascriptInterface("getNotification");
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();

	}

	private void loadUrl() {
		// Loads BASE_URL each time it is called, so a reload tap returns to the start page rather
		// than the last page opened.
		mWebView.loadUrl(BASE_URL);
		if (mPresenter != null) {
		}
	}

	/**
	 * Example: code "a b&c" becomes "a+b%26c", giving url + "?code=a+b%26c". UTF-8 is always
	 * supported in Java, so the catch does not run in practice.
	 */
	@Override
	public void loadNewUrl(String url, String code) {
		try {
			code = URLEncoder.encode(code, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		mWebView.loadUrl(url + "?code=" + code);
	}





	@Override
	public void setPresenter(WebSupportContract.Presenter presenter) {
		// Only a WebsupportPresenter is accepted; any other Presenter makes this cast throw
		// ClassCastException.
		mPresenter = (WebsupportPresenter) presenter;
	}

	@Override
	public void onClick(View v) {
	}

	private void jumpToNewHomePage() {

	}

	@Override
	public void onClickWebviewReload() {
		loadUrl();
	}

	@Override
	public void reloadCurURL(String url) {
	}
}
