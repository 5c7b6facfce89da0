/*
 * Adds no behavior of its own: each of the three constructors passes its arguments straight to
 * MyRefreshRecyclerView, so the view can be built in code or inflated from XML, with or without a
 * default style.
 */
package com.syvero.trends.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvero.business.home.view.layout.MyRefreshRecyclerView;

/**
 * Pull-to-refresh list whose RecyclerView (ql_layout_recyclerview) draws a vertical scroll bar.
 */
public class HasScrollBarRecyclerView extends MyRefreshRecyclerView {

    public HasScrollBarRecyclerView(Context context) {
        super(context);
    }

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
