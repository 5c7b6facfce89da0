/*
 * Child row of the filter list: shows one condition list as tags in a flow layout set to
 * single-check mode, refilling the same adapter on every bind.
 */
package com.syvero.business.home.holder;

import android.support.annotation.NonNull;
import android.view.View;

import com.syvero.business.home.adapter.ConditionTagAdapter;
import com.syvero.business.home.bean.ConditionGroup;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.expandable.ChildViewHolder;
import com.syvero.business.home.view.layout.FlowTagLayout;
import com.syvero.business.home.view.layout.OnTagSelectListener;
import com.syvero.toon.R;

import java.util.List;

public class FiltrateConditionChildHolder extends ChildViewHolder {
    private FlowTagLayout tags;
    /**
     * One adapter per holder, refilled through clearAndAddAll on each bind rather than recreated.
     */
    private final ConditionTagAdapter mAdapter;

    /**
     * The item layout must contain the tags view, or the calls below fail on a null view.
     */
    public FiltrateConditionChildHolder(@NonNull View itemView) {
        super(itemView);
        tags = (FlowTagLayout) itemView.findViewById(R.id.tags);
        tags.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mAdapter = new ConditionTagAdapter(itemView.getContext());
        tags.setAdapter(mAdapter);
    }


    public void bind(ConditionList child, ConditionGroup conditionGroup) {
        mAdapter.clearAndAddAll(child.getConditionList());
        // A new select listener replaces the previous one on each bind.
        tags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // For selected positions 0 and 2 the builder collects item 0, a colon, item 2, a
                // colon.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(":");
                    }
                }
            }
        });
    }
}
