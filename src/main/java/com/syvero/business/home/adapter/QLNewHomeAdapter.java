/*
 * Drives a home screen made of mixed sections, one RecyclerView row per HomeActivityBean, with the
 * row kind chosen by the bean's showType string. getItemViewType turns that string into an ITEM
 * constant, and onCreateViewHolder builds the matching holder; most holders receive the whole
 * mList, and several also get the activity. Both an unrecognised showType and an empty list
 * produce the placeholder row. update loads data using a replace-or-refill rule.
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
import com.syvero.business.home.holder.BaseMainAppViewHolder;
import com.syvero.business.home.holder.MainAppEmptyHolder;
import com.syvero.business.home.holder.QlLHomeActivityEndViewHolder;
import com.syvero.business.home.holder.QlLHomeActivityViewHolder;
import com.syvero.business.home.holder.QlLHomeAnchorViewHolder;
import com.syvero.business.home.holder.QlLHomeBriefViewHolder;
import com.syvero.business.home.holder.QlLHomeGroupViewHolder;
import com.syvero.business.home.holder.QlLHomeNewsViewHolder;
import com.syvero.business.home.holder.QlLMemberBannerViewHolder;
import com.syvero.business.home.holder.QlLServerViewHolder;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

public class QLNewHomeAdapter extends RecyclerView.Adapter<BaseMainAppViewHolder> {

  /**
   * The hosting activity, passed to the holders that take it; views are inflated with the
   * application context instead.
   */
  private FragmentActivity mActivity;
  private Context mContext;
  private List<HomeActivityBean> mList;
  /**
   * Set only in the constructor and passed unchanged to both activity holder types.
   */
  private boolean mIsPermission;

  private HomeActivityBean data;

  public List<HomeActivityBean> getDataList() {
    return mList;
  }

  /**
   * If mList is empty, the argument list itself becomes mList, or a new empty list if the argument
   * is null. If mList has items, a non-empty argument refills it in place, which keeps the
   * reference shared with holders already created. A null or empty argument is then ignored and
   * sends no notification.
   */
  public void update(List<HomeActivityBean> list) {
    if (mList == null || mList.isEmpty()) {
      mList = (list == null ? new ArrayList<HomeActivityBean>() : list);
      this.notifyDataSetChanged();
    } else if (list != null && !list.isEmpty()) {
      mList.clear();
      mList.addAll(list);
      this.notifyDataSetChanged();
    }
  }

  public QLNewHomeAdapter(FragmentActivity fragmentActivity,boolean isPermission) {
    mContext = fragmentActivity.getApplicationContext();
    mActivity = fragmentActivity;
    mList = new ArrayList<>();
    mIsPermission = isPermission;
  }

  @Override
  public BaseMainAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseMainAppViewHolder holder = null;

    // These types must match getItemViewType. ITEM_ACTIVITY_END reuses the activity layout with a
    // different holder. Unknown types return a null holder.
    switch (viewType) {
      case HomeConst.ITEM_EMPTY:
        holder = new MainAppEmptyHolder(getHolderView(R.layout.main_app_item_showtype_empty, parent), parent,
            "");
        break;
      case HomeConst.ITEM_BRIEF_INTRODUCE:
        holder = new QlLHomeBriefViewHolder(getHolderView(R.layout.home_app_item_show_type_brief, parent), parent,mList);
        break;
      case HomeConst.ITEM_ACTIVITY:
        holder = new QlLHomeActivityViewHolder(getHolderView(R.layout.home_app_item_show_type_activity, parent), parent, mList,mActivity,mIsPermission);
        break;
      case HomeConst.ITEM_QL_GROUP:
        holder = new QlLHomeGroupViewHolder(getHolderView(R.layout.home_app_item_show_type_group, parent), parent, mActivity, mList);
        break;
      case HomeConst.ITEM_COMMITTEE_MEMBER_LIST:
        holder = new QlLMemberBannerViewHolder(getHolderView(R.layout.home_app_item_show_type_member_banner, parent), parent, mActivity, mList);
        break;
      case HomeConst.ITEM_BJ_SERVER:
        holder = new QlLServerViewHolder(getHolderView(R.layout.home_app_item_show_type_bj_server, parent), parent,  mList);
        break;
      case HomeConst.ITEM_ITEM_ANCHOR:
        holder = new QlLHomeAnchorViewHolder(getHolderView(R.layout.home_app_item_show_type_anchor, parent), parent);
        break;
      case HomeConst.ITEM_NEWS:
        holder = new QlLHomeNewsViewHolder(getHolderView(R.layout.home_app_item_show_type_new, parent), parent, mList,mActivity);
        break;
      case HomeConst.ITEM_ACTIVITY_END:
        holder = new QlLHomeActivityEndViewHolder(getHolderView(R.layout.home_app_item_show_type_activity, parent), parent, mList,mActivity,mIsPermission);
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
    // Like getItemCount, this also treats a null list as empty, so the placeholder is bound with
    // null instead of indexing mList.
    holder.bindHolder(mList == null || mList.isEmpty() ? null : mList.get(position), position);
  }

  @Override
  public int getItemCount() {
    // A non-empty list gives one row per bean; otherwise there is one placeholder row, so 0 beans
    // yield 1 row of type ITEM_EMPTY.
    if (mList != null && !mList.isEmpty()) {
      return mList.size();
    } else{
      return 1;
    }
  }

  @Override
  public int getItemViewType(int position) {
    int itemType;
    if (mList != null && !mList.isEmpty()) {
      // Each showType string maps to one view type. An unknown showType falls back to the
      // placeholder, while a null showType throws in the string switch.
      switch (mList.get(position).getShowType()) {
        case HomeConst.LAYOUT_TYPE_BRIEF_INTRODUCE:
          itemType = HomeConst.ITEM_BRIEF_INTRODUCE;
          break;
        case HomeConst.LAYOUT_TYPE_ACTIVITY:
          itemType = HomeConst.ITEM_ACTIVITY;
          break;
        case HomeConst.LAYOUT_TYPE_QL_GROUP:
          itemType = HomeConst.ITEM_QL_GROUP;
          break;
        case HomeConst.LAYOUT_TYPE_COMMITTEE_MEMBER_LIST:
          itemType = HomeConst.ITEM_COMMITTEE_MEMBER_LIST;
          break;
        case HomeConst.LAYOUT_TYPE_BJ_SERVER:
          itemType = HomeConst.ITEM_BJ_SERVER;
          break;
        case HomeConst.LAYOUT_TYPE_ITEM_ANCHOR:
          itemType = HomeConst.ITEM_ITEM_ANCHOR;
          break;
        case HomeConst.LAYOUT_TYPE_ACTIVITY_END:
          itemType = HomeConst.ITEM_ACTIVITY_END;
          break;
        case HomeConst.LAYOUT_TYPE_NEWS:
          itemType = HomeConst.ITEM_NEWS;
          break;
        default:
          // Such a row gets the empty holder, but onBindViewHolder still passes it this bean
          // rather than null, because the list is not empty.
          itemType = HomeConst.ITEM_EMPTY;
          break;
      }
    } else {
      // empty placeholder
      itemType = HomeConst.ITEM_EMPTY;
    }
    return itemType;
  }

  public void setData(HomeActivityBean homeBean,boolean isOverLoad){
    notifyDataSetChanged();
  }

}
