/*
 * Binds one news or activity entry into a row with title, formatted date and rounded image.
 * Tapping opens the activity page when the entry has an activity id, and otherwise the news detail
 * from its href and news id. The short divider is hidden on the last position of the list passed
 * in at construction.
 */
package com.syvero.business.home.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.utils.CommonUtils;
import com.syvero.business.home.view.layout.RoundCornerImageView;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.DateUtils;

import java.util.List;

/**
 * 最新动态holder
 */

public class HomeNewsViewHolder extends BaseMainAppViewHolder {

    private RoundCornerImageView mImg;
    private TextView mDes;
    private TextView mDate;
    /**
     * Set only in the constructor, so its size must match what the adapter shows for the last-row
     * divider check to be right.
     */
    private List<HomeActivityBean.ExtrasData> datas;
    private View divider;
    private Context mContext;
    private Activity mActivity;
    private View rootActivityContent;

    public HomeNewsViewHolder(View itemView, List<HomeActivityBean.ExtrasData> dataList, Context mContext, Activity mActivity) {
        super(itemView);
        mImg = (RoundCornerImageView) itemView.findViewById(R.id.item_image);
        mDes = (TextView) itemView.findViewById(R.id.item_activity_describe);
        mDate = (TextView) itemView.findViewById(R.id.item_tv_date);
        divider = itemView.findViewById(com.solvotec.im.R.id.divider_short);
        rootActivityContent = itemView.findViewById(R.id.root_activity_content);
        this.datas = dataList;
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    public void bindHolder(final HomeActivityBean.ExtrasData extrasData, int position) {
        super.bindHolder(extrasData, position);
        // A null entry leaves every view as it was, including recycled content.
        if (extrasData != null) {
            mDes.setText(getText(extrasData.getTitle()));
            // updateTime is a decimal long in milliseconds; a missing or other value shows no date.
            try {
                mDate.setText(DateUtils.convertToTime(Long.parseLong(extrasData.getUpdateTime()), "yyyy年MM月dd日"));
            } catch (NumberFormatException e) {
                mDate.setText("");
            }
            // An empty image URL is skipped by the helper, so the view keeps whatever it already
            // shows.
            showImgRoundCrop(extrasData.getImg(), mImg, mImg.getContext());
            // The listener is reset on each bind so it captures the current entry.
            rootActivityContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(extrasData.getActivityId()))
                        CommonUtils.goActivityH5(mActivity, extrasData.getActivityId());
                    else
                        CommonUtils.toNewsDetail(mActivity, extrasData.getHref(), extrasData.getNewsId());
                }
            });
            // With 3 entries, position 2 hides the divider and positions 0 and 1 show it.
            if (datas.size() - 1 == position) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

    }

}
