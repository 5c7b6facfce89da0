/*
 * Screen that WebsupportPresenter.openWeb starts with "uri" and "title" extras; CommonWebActivity
 * builds the content and this subclass only adds a page bridge. It takes the TNBWebView out of the
 * parent's view and registers a WebToonNotify on it as getNotification, with a listener whose
 * callbacks all do nothing.
 */
package com.syvero.toon.common.webH5.fragment;

import android.view.View;

import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.common.webH5.bean.NotifyCallback;
import com.syvero.toon.common.webH5.bean.WebToonNotify;
import com.syvero.toon.common.webH5.callback.NotifyCallBackListener;
import com.syvero.toon.mwap.view.TNBNavigationBarViewNew;
import com.syvero.toon.mwap.view.TNBWebView;

public class WYCommonWebActivity extends CommonWebActivity {

	public WYCommonWebActivity() {
	}
	
	@Override
	public View onCreateContentView() {
		View view = super.onCreateContentView();
        // The parent's content view must be a TNBNavigationBarViewNew; any other view type makes
        // this cast throw ClassCastException.
        TNBWebView tnbWebView = ((TNBNavigationBarViewNew) view).getTnbWebView();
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
            }

            @Override
            public void openMWap(NotifyCallback callbackBean) {
            }
        });
        // Page scripts reach the bridge by the name getNotification, the same name the fragment
        // uses for its own bridge.
        tnbWebView.addJavascriptInterface(mToonNotify, "getNotification");
		return view;
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
}
