package com.syvero.content.detail.impl;

import com.syvero.content.detail.IContentDetailItemBean;
import com.syvero.content.holder.ContentViewHolder;

/**
 * Binds one item of a content detail page into a holder inflated from getLayoutResId().
 */
public abstract class AContentDetailBinder {
    protected IContentDetailItemBean data;

    public AContentDetailBinder(IContentDetailItemBean data) {
        this.data = data;
    }

    public abstract void onBindViewHolder(ContentViewHolder viewHolder, int position, int partial);

    public abstract void onRecycleViewHolder(ContentViewHolder viewHolder);

    public abstract int getLayoutResId();

    public void onDestroy() {
        data = null;
    }
}
