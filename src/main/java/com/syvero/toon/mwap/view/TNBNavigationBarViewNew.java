/*
 * Wraps one TNBWebView, built in the constructor and stretched to fill this frame; getTnbWebView
 * hands out that same instance.
 */
package com.syvero.toon.mwap.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Content of a web page screen: holds its TNBWebView.
 */
public class TNBNavigationBarViewNew extends FrameLayout {

    private TNBWebView mTnbWebView;

    public TNBNavigationBarViewNew(Context context) {
        super(context);
        mTnbWebView = new TNBWebView(context);
        // MATCH_PARENT in both directions lets the web view take the whole frame.
        addView(mTnbWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TNBWebView getTnbWebView() {
        return mTnbWebView;
    }
}
