/*
 * Pull-to-refresh list whose inner RecyclerView is inflated from the ql_layout_recyclerview
 * layout; the constructors only pass their arguments to the parent class.
 */
package com.syvero.business.home.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

public class MyRefreshRecyclerView extends PullToRefreshRecyclerView {

    public MyRefreshRecyclerView(Context context) {
        super(context);
    }

    public MyRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context) {
        // Inflating with a null root gives the view no parent layout params, and the cast fails if
        // the layout's root is not a RecyclerView.
        return (RecyclerView) LayoutInflater.from(context).inflate(R.layout.ql_layout_recyclerview, null);
    }
}
