/*
 * Holds the view of one content detail item and forwards id lookups to it, so binders find child
 * views without a cache.
 */
package com.syvero.content.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one content detail item.
 */
public class ContentViewHolder extends RecyclerView.ViewHolder {

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
