/*
 * Shows a filter panel as a RecyclerView of title rows and tag rows built from ConditionList
 * entries. Each entry's type string picks its view type in getItemViewType, and onCreateViewHolder
 * must map that view type back to a holder. setInitDatas supplies the rows by pointing both
 * initData and showData at one list, with null replaced by an empty list. Tag rows use a
 * single-choice FlowTagLayout; a tap stores the chosen Condition in cCategory or cOpen and reports
 * it through the onFiltrateSelect callback.
 */
package com.syvero.business.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.Condition;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.view.layout.FlowTagLayout;
import com.syvero.business.home.view.layout.OnTagSelectListener;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

public class FiltrateAdapter  extends RecyclerView.Adapter<FiltrateAdapter.MyViewHolder> {

    private onFiltrateSelect onFiltrateSelect;
    /**
     * The full row list. The title toggle also reassigns it to the list on screen before
     * collapsing, so that unchecking can restore it.
     */
    List<ConditionList> initData;
    /**
     * Last category tag chosen; it is null until a selection is made and again after
     * resetFiltrate.
     */
    Condition cCategory = null;
    /**
     * Last tag chosen in a non-activity content row; it is null until a selection is made and
     * again after resetFiltrate.
     */
    Condition cOpen = null;
    /**
     * Rows actually displayed. getItemCount, getItemViewType and onBindViewHolder all index this
     * list, which may be a filtered copy of initData.
     */
    List<ConditionList> showData = new ArrayList<>();

    public List<ConditionList> getInitData() {
        return initData;
    }

    public List<ConditionList> getShowData() {
        return showData;
    }


    public void setInitDatas(List<ConditionList> queryCriteria) {
        if(queryCriteria==null){
            initData = new ArrayList<>();
        }else {
            initData = queryCriteria;
        }
        // Both fields share one reference, so later changes to the caller's list show in both
        // until the toggle swaps in a filtered copy.
        showData = initData;
    }

    /**
     * Forgets the stored choices only. It neither notifies the RecyclerView nor clears the
     * selection held inside any FlowTagLayout.
     */
    public void resetFiltrate(){
        cCategory = null;
        cOpen = null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        // These types must match getItemViewType: the TITLE types are title rows, the CONTENT
        // types tag rows. Any other type gets a null holder, so every row in showData needs one of
        // the four known type strings.
        switch (viewType) {
            case HomeConst.ITEM_TYPE_ACTIVITY_TYPE_TITLE:
                holder = new TitleViewHolder(getHolderView(R.layout.item_activities_filtrate_titles, parent), false);
                break;
            case HomeConst.ITEM_TYPE_ACTIVITY_TYPE_CONTENT:
                holder = new ContentViewHolder(getHolderView(R.layout.item_activities_filtrate_content, parent));
                break;
            case HomeConst.ITEM_TYPE_OPEN_TYPE_TITLE:
                holder = new TitleViewHolder(getHolderView(R.layout.item_activities_filtrate_titles, parent), false);
                break;
            case HomeConst.ITEM_TYPE_OPEN_TYPE_CONTENT:
                holder = new ContentViewHolder(getHolderView(R.layout.item_activities_filtrate_content, parent));
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    private View getHolderView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes showData, the same list getItemCount reads, so count and binding stay
        // in step when showData is swapped.
        holder.bindHolder(showData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return showData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If no type string matches, the superclass default view type is returned.
        // onCreateViewHolder handles it only if it equals one of the four ITEM constants.
        if(showData != null&&!showData.isEmpty()) {
            ConditionList conditionList = showData.get(position);
            switch (conditionList.getType()){
                case HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_TITLE:
                    return HomeConst.ITEM_TYPE_ACTIVITY_TYPE_TITLE;
                case HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT:
                    return HomeConst.ITEM_TYPE_ACTIVITY_TYPE_CONTENT;
                case HomeConst.LAYOUT_TYPE_OPEN_TYPE_TITLE:
                    return HomeConst.ITEM_TYPE_OPEN_TYPE_TITLE;
                case HomeConst.LAYOUT_TYPE_OPEN_TYPE_CONTENT:
                    return HomeConst.ITEM_TYPE_OPEN_TYPE_CONTENT;
                default:
                    break;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Base holder that records the bound ConditionList and position. Subclasses call
     * super.bindHolder first, so these fields are set before they draw.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ConditionList mBean;
        int mPosition;

        MyViewHolder(View itemView) {
            super(itemView);
        }

        public void bindHolder(ConditionList bean, int position) {
            mBean = bean;
            mPosition = position;
        }
    }

    /**
     * Title row for either section. Its text follows the bound type, and its toggle can collapse
     * or restore the activity-type content rows.
     */
    class TitleViewHolder extends MyViewHolder {

        private boolean isShowButton;
        private TextView title;
        private ToggleButton toggleButton;
        TitleViewHolder(View itemView, boolean isShowButton) {
            super(itemView);
            this.isShowButton = isShowButton;
            title = (TextView) itemView.findViewById(com.solvotec.im.R.id.title);
            toggleButton = (ToggleButton) itemView.findViewById(R.id.toggleBtn);
            // This runs before any listener is attached, so it triggers none of the collapse logic
            // below.
            toggleButton.setChecked(false);
        }

        @Override
        public void bindHolder(final ConditionList bean, int position) {
            super.bindHolder(bean, position);
            // Only the activity-type title gets the category text; every other title type gets the
            // suitable text.
            if (HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_TITLE.equals(bean.getType())) {
                title.setText(R.string.text_category);
            } else {
                title.setText(R.string.text_suitable);
            }
            toggleButton.setVisibility(View.INVISIBLE);

            // Each bind replaces the previous listener, so the listener always captures the bean
            // currently bound to this holder.
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_TITLE.equals(bean.getType())) {


                        // Checking saves the displayed list into initData, then shows a copy
                        // without activity-type content rows. For example, rows [activity title,
                        // activity content, open title, open content] collapse to [activity title,
                        // open title, open content].
                        if(isChecked){
                            initData = showData;
                            ArrayList<ConditionList> datas = new ArrayList<>();
                            for (ConditionList data : showData){
                                if(!HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT.equals(data.getType())){
                                    datas.add(data);
                                }
                            }
                            showData = datas;
                            notifyDataSetChanged();
                        }else {
                            // Unchecking restores the saved list. notifyDataSetChanged is required
                            // because showData is replaced by reference rather than edited in
                            // place.
                            showData = initData;
                            notifyDataSetChanged();
                        }

                    }
                }
            });

        }
    }


    /**
     * Tag row holding one single-choice FlowTagLayout. Its ConditionTagAdapter is created once per
     * holder and given new conditions on each bind.
     */
    class ContentViewHolder extends MyViewHolder {
        private ConditionTagAdapter mTagAdapter;
        //标签
        private FlowTagLayout tags;

        public ContentViewHolder(View itemView) {
            super(itemView);

            tags = (FlowTagLayout) itemView.findViewById(R.id.tags);
            // single selection mode
            tags.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            mTagAdapter = new ConditionTagAdapter(itemView.getContext());
            tags.setAdapter(mTagAdapter);
        }

        @Override
        public void bindHolder(final ConditionList bean, int position) {
            super.bindHolder(bean, position);

            //加载数据

            List<Condition> tagContents = bean.getConditionList();
            // Holders are reused across rows, so the holder's one tag adapter receives this row's
            // conditions on every bind.
            mTagAdapter.clearAndAddAll(tagContents);
            // The listener is replaced on each bind, so it routes by the bound row's type:
            // activity-type content sets cCategory, and any other content type sets cOpen. Only
            // the first selected index is used. A null or empty selection keeps the stored choice
            // and sends no callback.
            tags.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    if (HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT.equals(bean.getType())) {
                        if(selectedList!=null && !selectedList.isEmpty()) {
                            cCategory = (Condition) parent.getAdapter().getItem(selectedList.get(0));
                            if(onFiltrateSelect!=null){
                                onFiltrateSelect.onCategorySelect(cCategory);
                            }
                        }
                    } else {
                        if(selectedList!=null && !selectedList.isEmpty()) {
                            cOpen = (Condition) parent.getAdapter().getItem(selectedList.get(0));
                            if(onFiltrateSelect!=null){
                                onFiltrateSelect.onOpenSelect(cOpen);
                            }
                        }
                    }
                }
            });
        }
    }

    public onFiltrateSelect getOnFiltrateSelect() {
        return onFiltrateSelect;
    }

    public void setOnFiltrateSelect(FiltrateAdapter.onFiltrateSelect onFiltrateSelect) {
        this.onFiltrateSelect = onFiltrateSelect;
    }

    /**
     * Receives each new tag choice. onCategorySelect fires for activity-type content rows and
     * onOpenSelect for every other content row; neither fires when a selection is cleared.
     */
    public interface onFiltrateSelect{
        void onCategorySelect(Condition condition);
        void onOpenSelect(Condition condition);
    }
}
