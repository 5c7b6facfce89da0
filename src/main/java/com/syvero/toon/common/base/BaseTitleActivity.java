package com.syvero.toon.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.common.ui.view.Header;

/**
 * A screen with a header bar above its content. onCreateHeader runs before onCreateContentView.
 */
public abstract class BaseTitleActivity extends FragmentActivity implements IBaseView {

    protected View mContentView;
    protected View mNoDataView;
    private BaseLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new BaseLayout(LayoutInflater.from(this), null);
        mNoDataView = mLayout.noDataView;
        setContentView(mLayout.root);
        Header header = onCreateHeader(mLayout.header);
        mContentView = onCreateContentView();
        mLayout.setUp(header, mContentView);
    }

    /**
     * Fills the header bar titleRoot; may return null for a screen without one.
     */
    protected abstract Header onCreateHeader(RelativeLayout titleRoot);

    protected abstract View onCreateContentView();

    /**
     * A header builder whose back button finishes this screen.
     */
    protected Header.Builder backHeaderBuilder(RelativeLayout titleRoot) {
        return new Header.Builder(this, titleRoot).setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showNoDataView(int imgResId, String strResName, int imgW, int imgH) {
        mLayout.showNoDataView(imgResId, strResName, imgW, imgH);
    }

    public void dismissNoDataView() {
        mLayout.dismissNoDataView();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
