/*
 * Builds a row of shortcut anchors, one per entry in the bean's data list, each with its title and
 * an icon picked by the entry's show type. Tapping an anchor scrolls the enclosing RecyclerView so
 * the item at the entry's index sits at the top. The row is rebuilt from scratch on every bind.
 */
package com.syvero.business.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.toon.R;

import java.util.List;

/**
 * 首页锚点位置
 */
public class QlLHomeAnchorViewHolder extends BaseMainAppViewHolder {
    private LinearLayout mRootContent; //根节点
    private View mLine;
    private RecyclerView mRecyclerView;

    public QlLHomeAnchorViewHolder(View item, ViewGroup parent) {
        super(item);
        mRootContent = (LinearLayout) item.findViewById(R.id.root_content);
        mLine = item.findViewById(com.solvotec.im.R.id.line);
        // The parent passed in must be the RecyclerView holding this item, or the cast fails.
        // Anchor clicks later scroll it.
        mRecyclerView = (RecyclerView) parent;
    }

    @Override
    public void bindHolder(final HomeActivityBean bean, int postion) {
        super.bindHolder(bean, postion);
        final List<HomeActivityBean.ExtrasData> list = bean.getDataList();
        // Zero width with weight 1 splits the row evenly, so four anchors each get a quarter of
        // the width.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        p.gravity = Gravity.CENTER;

        // Old anchors are removed before the null check, so a null list leaves an empty row rather
        // than a previous bean's anchors.
        mRootContent.removeAllViews();


        if (list == null) return;
        for (final HomeActivityBean.ExtrasData data : list) {
            // The view is inflated with no parent, so the layout params of the XML root are
            // dropped and p is supplied when it is added.
            View content = LayoutInflater.from(itemView.getContext()).inflate(R.layout.main_app_item_meeting_anchor_content, null);

            TextView textView = content.findViewById(R.id.text_plus);
            ImageView imageView = content.findViewById(com.solvotec.im.R.id.icon);


            textView.setText(data.getTitle());
            // The click scrolls to the entry's index with offset 0, putting that adapter position
            // at the top. The cast requires the RecyclerView to use a LinearLayoutManager.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(data.getIndx(), 0);
                }
            });

            //按类型设置图标
            String type = TextUtils.isEmpty(data.getShowType()) ? "" : data.getShowType();
            // -1 marks an unknown show type, and such anchors get their image cleared instead of
            // an icon. A null show type is turned into an empty string first, because a String
            // switch on null throws.
            int typeResource = -1;
            switch (type) {
                case HomeConst.LAYOUT_TYPE_COMMITTEE_MEMBER_LIST:
                    typeResource = R.drawable.icon_home_anchor_members;
                    break;

                case HomeConst.LAYOUT_TYPE_ACTIVITY://工作动态
                    typeResource = R.drawable.icon_home_anchor_activities;
                    break;
                case HomeConst.LAYOUT_TYPE_QL_GROUP:
                    typeResource = R.drawable.icon_home_anchor_group;
                    break;
                case HomeConst.LAYOUT_TYPE_BJ_SERVER: //业务入口
                    typeResource = R.drawable.icon_home_anchor_service;
                    break;

                default:
                    break;
            }
            if (typeResource == -1) {
                imageView.setImageBitmap(null);
            } else {
                imageView.setImageResource(typeResource);
            }


            mRootContent.addView(content, p);
        }
    }


}
