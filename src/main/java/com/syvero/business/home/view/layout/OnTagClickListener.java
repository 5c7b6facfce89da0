/*
 * Callback run when a tag in a FlowTagLayout is clicked.
 */
package com.syvero.business.home.view.layout;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
