package com.syvero.toon.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvero.toon.common.ui.view.Header;

/**
 * A fragment with a header bar above its content. onCreateHeader runs before onCreateContentView.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private BaseLayout mLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = new BaseLayout(inflater, container);
        if (statusBarColorMode() == 1) {
            mLayout.topPlaceholder.setBackgroundColor(Color.WHITE);
        }
        Header header = onCreateHeader(mLayout.header);
        mLayout.setUp(header, onCreateContentView());
        return mLayout.root;
    }

    /**
     * Fills the header bar titleRoot; may return null for a fragment without one.
     */
    protected abstract Header onCreateHeader(RelativeLayout titleRoot);

    protected abstract View onCreateContentView();

    /**
     * Colour of the status bar strip (setTopPlaceholderVisibility): 0 the app's blue, 1 white like
     * the header.
     */
    protected int statusBarColorMode() {
        return 0;
    }

    /**
     * Shows or hides the strip above the header that stands in for the status bar.
     */
    public void setTopPlaceholderVisibility(int visibility) {
        mLayout.topPlaceholder.setVisibility(visibility);
    }

    /**
     * Shows or hides the shade over that strip, which keeps light status bar icons readable.
     */
    public void setTopOverlayVisibility(int visibility) {
        mLayout.topOverlay.setVisibility(visibility);
    }

    public void hideTitleView() {
        mLayout.header.setVisibility(View.GONE);
    }

    public void showNoDataView(int imgResId, String strResName, int imgW, int imgH) {
        mLayout.showNoDataView(imgResId, strResName, imgW, imgH);
    }

    public void dismissNoDataView() {
        mLayout.dismissNoDataView();
    }
}
