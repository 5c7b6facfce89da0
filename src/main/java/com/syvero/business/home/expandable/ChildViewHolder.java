/*
 * Plain holder for child rows; ExpandableRecyclerAdapter casts to its CVH subtype when it binds a
 * child position.
 */
package com.syvero.business.home.expandable;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a child row.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
