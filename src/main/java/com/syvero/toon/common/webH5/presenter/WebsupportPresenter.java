/*
 * Presenter for the web support fragment. Only openWeb acts: it starts WYCommonWebActivity with
 * the URL as "uri" and an empty "title". jumpHtml and onDestroyPresenter are empty.
 */
package com.syvero.toon.common.webH5.presenter;

import android.content.Intent;

import com.syvero.toon.common.base.ToonApplication;
import com.syvero.toon.common.webH5.contract.WebSupportContract;
import com.syvero.toon.common.webH5.fragment.WYCommonWebActivity;

public class WebsupportPresenter implements WebSupportContract.Presenter{
	private final WebSupportContract.View mView;

	public WebsupportPresenter(WebSupportContract.View view){
		this.mView = view;
	}

	@Override public void onDestroyPresenter() {

	}


	@Override
	public void jumpHtml(final String code, String feedId, String cardId, String jsonParam) {

	}

	@Override
	public void openWeb(String url) {
        Intent intent = new Intent(ToonApplication.getInstance().getApplicationContext(), WYCommonWebActivity.class);
        intent.putExtra("uri", url);
        // The application context is not an Activity, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", "");
        ToonApplication.getInstance().getApplicationContext().startActivity(intent);
		}


}
