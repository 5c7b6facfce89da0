/*
 * Callback that receives a FlowTagLayout's selected tag positions as a list.
 */
package com.syvero.business.home.view.layout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
