/*
 * MVP contract for the web support screen: the View gives its Activity and loads URLs with or
 * without a code, the Presenter opens pages, and Model declares nothing.
 */
package com.syvero.toon.common.webH5.contract;

import android.app.Activity;

import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;

public interface WebSupportContract {
    interface Model{
    }

    interface View extends IBaseExtraView<Presenter>{
        Activity getActivity();
        void loadNewUrl(String url, String code);
        void reloadCurURL(String functionName);
    }

    interface Presenter extends IBasePresenter {
        void jumpHtml(String htmlId, String feedId, String cardId, String jsonParam);
        void openWeb(String url);
    }
}
