/*
 * Shows news entries in a RecyclerView, with one empty-state row and a blank message when the list
 * is null or empty. Each news holder receives the adapter's own mList reference, the application
 * context and the Activity. updateList replaces the data and triggers a redraw.
 */
package com.syvero.business.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.holder.BaseMainAppViewHolder;
import com.syvero.business.home.holder.HomeNewsViewHolder;
import com.syvero.business.home.holder.MainAppEmptyHolder;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<BaseMainAppViewHolder> {

  private Context mContext;

  private List<HomeActivityBean.ExtrasData> mList;
  Activity activity;

  public List<HomeActivityBean.ExtrasData> getDataList() {
    return mList;
  }

  public HomeNewsAdapter(Activity activity) {
    mContext = activity.getApplicationContext();
    mList = new ArrayList<>();
    this.activity = activity;
  }

  @Override
  public BaseMainAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseMainAppViewHolder holder = null;

    switch (viewType) {
      case HomeConst.ITEM_HOME_NEWS:
        holder = new HomeNewsViewHolder(
            getHolderView(R.layout.home_app_news_item, parent), mList,mContext,activity);
        break;
      case HomeConst.ITEM_EMPTY:
        holder = new MainAppEmptyHolder(getHolderView(R.layout.main_app_item_showtype_empty, parent), parent,
                "");
        break;
      default:
        holder = null;
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(BaseMainAppViewHolder holder, int position) {
    // An empty list binds the single placeholder with null; otherwise position indexes mList.
    holder.bindHolder(mList.isEmpty() ? null : mList.get(position), position);
  }

  @Override
  public int getItemCount() {
    // An empty list still yields one row so the placeholder is shown; getItemViewType applies the
    // same test to choose ITEM_EMPTY.
    if(mList == null||mList.isEmpty()){
      return 1;
    }else {
      return mList.size();
    }
  }

  public View getHolderView(int layoutId, ViewGroup viewGroup) {
    return LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);
  }

  @Override
  public int getItemViewType(int position) {
    int itemType;
    if(mList == null||mList.isEmpty()){
      // empty placeholder
      itemType = HomeConst.ITEM_EMPTY;
    }else {
      itemType = HomeConst.ITEM_HOME_NEWS;
    }
    return itemType;
  }
  /**
   * If the current list is empty, the argument list object becomes mList, or a new empty list if
   * the argument is null. Otherwise mList is refilled in place. A null or empty argument against
   * existing items is ignored, so this method never clears a populated list.
   */
  public void updateList(List<HomeActivityBean.ExtrasData> list) {
    if (mList == null || mList.isEmpty()) {
      mList = (list == null ? new ArrayList<HomeActivityBean.ExtrasData>() : list);
      this.notifyDataSetChanged();
    } else if (list != null && !list.isEmpty()) {
      mList.clear();
      mList.addAll(list);
      this.notifyDataSetChanged();
    }
  }
}
