/*
 * Lists activity entries in a RecyclerView, with one empty-state row and a fixed message when
 * there is nothing to show. getItemCount and getItemViewType both treat a null or empty mList as
 * that single placeholder, and onBindViewHolder binds it with null. update and updateFiltrate
 * replace the data, and both end with notifyDataSetChanged.
 */
package com.syvero.business.home.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.holder.ActivitiesViewHolder;
import com.syvero.business.home.holder.BaseMainAppViewHolder;
import com.syvero.business.home.holder.MainAppEmptyHolder;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivitiesAdapter extends RecyclerView.Adapter<BaseMainAppViewHolder> {

  private FragmentActivity mActivity;
  private Context mContext;
  private List<HomeActivityBean.ExtrasData> mList;
  private boolean mIsPermission;

  private HomeActivityBean data;

  public List<HomeActivityBean.ExtrasData> getDataList() {
    return mList;
  }

  /**
   * If the current list is empty, the argument list itself becomes mList, or a new list if the
   * argument is null. If the current list has items, a non-empty argument refills mList in place.
   * A null or empty argument against existing items changes nothing and sends no notification.
   */
  public void update(List<HomeActivityBean.ExtrasData> list) {
    if (mList == null || mList.isEmpty()) {
      mList = (list == null ? new ArrayList<HomeActivityBean.ExtrasData>() : list);
      this.notifyDataSetChanged();
    } else if (list != null && !list.isEmpty()) {
      mList.clear();
      mList.addAll(list);
      this.notifyDataSetChanged();
    }
  }

  /**
   * Unlike update, an empty result here does clear the list, so the empty-state row appears. Null
   * swaps in a new list instead of clearing in place.
   */
  public void updateFiltrate(List<HomeActivityBean.ExtrasData> datas){
    if(datas==null){
      mList = new ArrayList<>();
    }else {
      mList.clear();
      mList.addAll(datas);
    }
    notifyDataSetChanged();
  }

  public HomeActivitiesAdapter(FragmentActivity fragmentActivity,boolean isPermission) {
    mContext = fragmentActivity.getApplicationContext();
    mActivity = fragmentActivity;
    mList = new ArrayList<>();
    mIsPermission = isPermission;
  }

  @Override
  public BaseMainAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseMainAppViewHolder holder = null;

    // Activity holders get the live mList reference.
    switch (viewType) {
      case HomeConst.ITEM_ACTIVITY:
        holder = new ActivitiesViewHolder(
            getHolderView(R.layout.home_app_item_show_type_activity, parent), parent, mList,mActivity,mIsPermission);
        break;
      case HomeConst.ITEM_EMPTY:
        holder = new MainAppEmptyHolder(getHolderView(R.layout.main_app_item_showtype_empty, parent), parent,
                "没有找到符合条件的活动，换个条件试试吧！");
        break;
      default:
        holder = null;
        break;
    }

    return holder;
  }

  public View getHolderView(int layoutId, ViewGroup parent) {
    return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
  }

  @Override
  public void onBindViewHolder(BaseMainAppViewHolder holder, int position) {
    // With an empty list the single placeholder is bound with null; otherwise position indexes
    // mList directly.
    holder.bindHolder(mList.isEmpty() ? null : mList.get(position), position);
  }

  @Override
  public int getItemCount() {
    if(mList == null||mList.isEmpty()){
      return 1;
    }else {
      return mList.size();
    }
  }

  @Override
  public int getItemViewType(int position) {
    int itemType;
    if(mList == null||mList.isEmpty()){
      // empty placeholder
      itemType = HomeConst.ITEM_EMPTY;
    }else {
      itemType = HomeConst.ITEM_ACTIVITY;
    }
    return itemType;
  }

}
