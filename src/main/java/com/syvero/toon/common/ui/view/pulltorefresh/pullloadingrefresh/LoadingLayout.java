/*
 * Footer whose state PullToRefreshBase drives. onLoading shows the loading text. onReset hides the
 * footer while more pages remain, or shows the no-more text once the list is complete.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvero.toon.R;

/**
 * Footer of a pull-to-refresh list: hidden while idle, "loading" during a pull-up load and
 * "no more" once the list has no further pages.
 */
public class LoadingLayout extends FrameLayout {

    private TextView mText;
    /**
     * Starts true, so a new footer stays hidden until a load begins or the list is marked
     * complete.
     */
    private boolean mHasMoreData = true;

    public LoadingLayout(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        // Converts 12 dp of vertical padding to px; at density 2 that is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mText.setPadding(0, padding, 0, padding);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onReset();
    }

    public boolean hasMoreData() {
        return mHasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        // Reapplies the idle state at once, so passing false during a load swaps the loading text
        // for no-more.
        onReset();
    }

    public void onLoading() {
        mText.setText(R.string.pull_to_load_loading);
        setVisibility(View.VISIBLE);
    }

    public void onReset() {
        mText.setText(R.string.pull_to_load_no_more);
        setVisibility(mHasMoreData ? View.GONE : View.VISIBLE);
    }
}
