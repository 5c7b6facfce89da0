/*
 * Shows a web page in a TNBNavigationBarViewNew, under a header whose title and share button come
 * from intent extras. The share button, shown unless is_hide_share is true, sends the web view's
 * url as plain text through a chooser.
 */
package com.syvero.toon.apps.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.mwap.view.TNBNavigationBarViewNew;
import com.syvero.toon.mwap.view.TNBWebView;

/**
 * Web page screen. Extras: "uri" the page to load, "title" the header title, "is_hide_share"
 * hides the share button.
 */
public class CommonWebActivity extends BaseTitleActivity {

    private TNBWebView mWebView;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = backHeaderBuilder(container);
        String title = getIntent().getStringExtra("title");
        // A missing title extra gives an empty title rather than null.
        builder.setTitle(TextUtils.isEmpty(title) ? "" : title);
        if (!getIntent().getBooleanExtra("is_hide_share", false)) {
            builder.setRightButtonWithExtraView(getString(R.string.web_share), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // mWebView is set in onCreateContentView; the url is read only when the button
                    // is clicked.
                    send.putExtra(Intent.EXTRA_TEXT, mWebView.getUrl());
                    startActivity(Intent.createChooser(send, getString(R.string.web_share)));
                }
            });
        }
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        TNBNavigationBarViewNew view = new TNBNavigationBarViewNew(this);
        mWebView = view.getTnbWebView();
        mWebView.loadUrl(getIntent().getStringExtra("uri"));
        return view;
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the base onDestroy and clears the field; the null check
        // covers a content view that was never created.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
