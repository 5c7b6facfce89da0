package com.syvero.business.home.expandable;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a parent row. A click on its item view expands or collapses the parent's children.
 */
public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder {

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
