package com.syvero.trends.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

/**
 * Pull-to-refresh list whose RecyclerView draws a vertical scroll bar.
 */
public class HasScrollBarRecyclerView extends PullToRefreshRecyclerView {

    public HasScrollBarRecyclerView(Context context) {
        super(context);
    }

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context) {
        // The scroll bar comes from the layout's android:scrollbars attribute.
        return (RecyclerView) LayoutInflater.from(context).inflate(R.layout.ql_layout_recyclerview, null);
    }
}
