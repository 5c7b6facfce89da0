/*
 * Wraps one inflated dialog view and finds its child views by id, keeping each found view in a
 * SparseArray so later lookups skip findViewById; setText returns the holder so calls can be
 * chained.
 */
package com.syvero.business.home.view.layout.mydialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds and caches the views of a dialog layout.
 */
public class BindViewHolder {

    private final View mBindView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BindViewHolder(View view) {
        mBindView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, so that id is searched again on each call.
        if (view == null) {
            view = mBindView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
