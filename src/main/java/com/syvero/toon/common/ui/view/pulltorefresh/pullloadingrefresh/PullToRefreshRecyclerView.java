/*
 * RecyclerView version of the pull-to-refresh container, whose top and end checks use
 * canScrollVertically. A scroll listener asks for the next page as soon as a downward scroll
 * reaches the end, with no pull gesture needed.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView; scrolling down to its end loads the next page.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Called from the base constructor; the listener touches base state only when it fires,
        // after construction.
        RecyclerView recyclerView = createRecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means the list scrolled toward its end. startPullUpRefresh drops
                // calls while loading is off, busy or out of data, so a burst of scroll events
                // starts one load.
                if (dy > 0 && isReadyForPullUp()) {
                    startPullUpRefresh();
                }
            }
        });
        return recyclerView;
    }

    /**
     * Subclasses can override this to supply a customised RecyclerView.
     */
    protected RecyclerView createRecyclerView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // -1 asks about scrolling up; false means the list sits at its top.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
