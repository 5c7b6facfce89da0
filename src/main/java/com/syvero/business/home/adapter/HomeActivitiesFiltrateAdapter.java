/*
 * Presents filter condition groups as an expandable list, with each ConditionGroup as a parent row
 * and its ConditionList entries as child rows. The base class supplies parentPosition and
 * childPosition to each bind call. A child is bound together with its owning group, which is
 * looked up by parentPosition in getParentList(). Parent and child rows each use one fixed layout
 * and one holder type, whatever the viewType.
 */
package com.syvero.business.home.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvero.business.home.bean.ConditionGroup;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.expandable.ExpandableRecyclerAdapter;
import com.syvero.business.home.holder.FiltrateConditionChildHolder;
import com.syvero.business.home.holder.FiltrateConditionsHolder;
import com.syvero.toon.R;

import java.util.List;

public class HomeActivitiesFiltrateAdapter extends ExpandableRecyclerAdapter<ConditionGroup, ConditionList, FiltrateConditionsHolder, FiltrateConditionChildHolder> {
    private List<ConditionGroup> conditionGroups;


    public HomeActivitiesFiltrateAdapter(@NonNull List<ConditionGroup> parentList) {
        super(parentList);
        conditionGroups = parentList;
    }

    @NonNull
    @Override
    public FiltrateConditionsHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // Views are inflated against the parent for layout params, with attachToRoot false because
        // RecyclerView attaches them itself.
        return new FiltrateConditionsHolder((LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_activities_filtrate_group, parentViewGroup, false)));
    }

    @NonNull
    @Override
    public FiltrateConditionChildHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        return new FiltrateConditionChildHolder((LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_activities_filtrate_child_root, childViewGroup, false)));
    }


    @Override
    public void onBindParentViewHolder(@NonNull FiltrateConditionsHolder parentViewHolder, int parentPosition, @NonNull ConditionGroup parent) {
        parentViewHolder.bind(parent);
    }

    @Override
    public void onBindChildViewHolder(@NonNull FiltrateConditionChildHolder childViewHolder, int parentPosition, int childPosition, @NonNull ConditionList child) {
        childViewHolder.bind(child, getParentList().get(parentPosition));
    }


}
