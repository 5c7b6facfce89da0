/*
 * Keeps its items in a list it owns. clearAndAddAll replaces the contents and notifies, which
 * makes an observing FlowTagLayout rebuild all its tag views. Subclasses supply getView and
 * isSelectedPosition.
 */
package com.syvero.business.home.view.layout;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a FlowTagLayout. Subclasses make the tag views and tell which tags start selected.
 */
public abstract class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    protected Context mContext;
    protected List<T> mDataList;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across a replacement.
        return position;
    }

    /**
     * datas must be non-null; its items are copied into the owned list before observers are
     * notified.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
