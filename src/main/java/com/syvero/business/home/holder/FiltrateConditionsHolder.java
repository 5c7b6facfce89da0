/*
 * Parent row of the filter list: keeps the group title view and shows the ConditionGroup's name on
 * bind.
 */
package com.syvero.business.home.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.syvero.business.home.bean.ConditionGroup;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.expandable.ParentViewHolder;
import com.syvero.toon.R;

public class FiltrateConditionsHolder extends ParentViewHolder<ConditionGroup, ConditionList> {
    private TextView mTitle;

    public FiltrateConditionsHolder(@NonNull View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.title_name);
    }

    public void bind(@NonNull ConditionGroup conditionGroup) {
        // A null group name gives setText a null, which the TextView shows as empty.
        mTitle.setText(conditionGroup.getName());
    }
}
