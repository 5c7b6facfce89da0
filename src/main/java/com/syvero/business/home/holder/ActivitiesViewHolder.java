/*
 * Binds one activity entry into a list row. The subtitle, time, place and price text are set on
 * each bind, and the status badge, price unit and countdown appear only when the holder was built
 * with permission. Each bind re-reads the data list from the parent RecyclerView's
 * HomeActivitiesAdapter and uses its size to hide the short divider on the last row. Tapping the
 * row opens the activity page with the entry's activity id.
 */
package com.syvero.business.home.holder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.business.home.adapter.HomeActivitiesAdapter;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.utils.CommonUtils;
import com.syvero.toon.R;

import java.util.List;

public class ActivitiesViewHolder extends BaseMainAppViewHolder {

    FragmentActivity mActivity;
    private ImageView mImg;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mTimekeeping;
    private TextView mStatus;
    private TextView mTimes;
    private TextView mAddress;
    private TextView mPrice;
    private TextView mPriceYunPer;
    private RelativeLayout mBtnMore;
    private View mBigTitle;
    private View mShortLine;
    private View mBottomLine;
    private ViewGroup mParent;
    private List<HomeActivityBean.ExtrasData> datas;
    /**
     * Fixed at construction; when false, every bind hides status, price, price unit and countdown.
     */
    private boolean mIsPermission;

    public ActivitiesViewHolder(View itemView, ViewGroup parent, List<HomeActivityBean.ExtrasData> mList, FragmentActivity mActivity, boolean isPermission) {
        super(itemView);
        mParent = parent;
        datas = mList;
        mImg = (ImageView) itemView.findViewById(R.id.item_image);
        mTitle = (TextView) itemView.findViewById(R.id.item_title);
        mSubTitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        mTimekeeping = (TextView) itemView.findViewById(R.id.timekeeping);
        mStatus = (TextView) itemView.findViewById(R.id.tv_status);
        mTimes = (TextView) itemView.findViewById(R.id.item_time_value);
        mAddress = (TextView) itemView.findViewById(R.id.item_tv_place);
        // Some ids come from other modules' R classes; the row layout must define them, or later
        // setText calls get a null view.
        mPrice = (TextView) itemView.findViewById(com.solvotec.im.R.id.tv_number);
        mPriceYunPer = (TextView) itemView.findViewById(com.syvero.link.R.id.tv_price);
        mBtnMore = (RelativeLayout) itemView.findViewById(R.id.btn_more);
        mBigTitle = itemView.findViewById(R.id.big_title);
        mShortLine = itemView.findViewById(com.solvotec.im.R.id.divider_short);
        mBottomLine = itemView.findViewById(R.id.divider_bottom);
        this.mIsPermission = isPermission;
        this.mActivity = mActivity;
    }

    @Override
    public void bindHolder(final HomeActivityBean.ExtrasData extrasData, int position) {
        super.bindHolder(extrasData, position);
        // The casts require mParent to be a RecyclerView whose adapter is a HomeActivitiesAdapter;
        // anything else throws ClassCastException here.
        datas = ((HomeActivitiesAdapter) ((RecyclerView) mParent).getAdapter()).getDataList();
        mBigTitle.setVisibility(View.GONE);
        // getText turns null or empty fields into empty strings, so a recycled row never keeps its
        // old text.
        mSubTitle.setText(getText(extrasData.getTitle()));
        mTimes.setText(getText(extrasData.getHoldTime()));
        mAddress.setText(getText(extrasData.getAddress()));
        mPrice.setText(getText(extrasData.getPrice()));
        // The listener is replaced on each bind and captures the current entry, so a recycled row
        // opens the right activity.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.goActivityH5(mActivity, extrasData.getActivityId());
            }
        });
        String status;
        // A null status becomes an empty string because a switch on a null String throws; empty
        // falls to default.
        if (TextUtils.isEmpty(extrasData.getStatus())) {
            status = "";
        } else {
            status = extrasData.getStatus();
        }
        if (mIsPermission) {
            // Codes 1 to 4 select four status labels; any other code hides the badge.
            switch (status) {
                case "1":
                    mStatus.setText(R.string.type_activities_registration);
                    mStatus.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mStatus.setText(R.string.type_activities_registration_deadline);
                    mStatus.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    mStatus.setText(R.string.type_activities_activiting);
                    mStatus.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    mStatus.setText(R.string.type_activities_end);
                    mStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    mStatus.setVisibility(View.GONE);
                    break;
            }
            // An empty price shows the free label at 18sp; otherwise the per-person unit label at
            // 13sp follows the number in mPrice.
            if(TextUtils.isEmpty(extrasData.getPrice())){
                mPriceYunPer.setText("免费");
                mPriceYunPer.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }else{
                mPriceYunPer.setText("元/人");
                mPriceYunPer.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            }
            // Reset to VISIBLE because a recycled row may have been hidden by the branch without
            // permission.
            mPrice.setVisibility(View.VISIBLE);
            if ("4".equals(status)) {
                mTimekeeping.setVisibility(View.GONE);
                mTimekeeping.setText("");
            } else {
                if (TextUtils.isEmpty(extrasData.getStartTime())) {
                    mTimekeeping.setVisibility(View.GONE);
                    mTimekeeping.setText("");
                } else {
                    // startTime is read as epoch milliseconds, e.g. a start 90000 ms ahead passes
                    // 90000 to dateCountDown; an empty result hides the countdown.
                    long time = System.currentTimeMillis();
                    try {
                        String keepTime = CommonUtils.dateCountDown(Long.parseLong(extrasData.getStartTime()) - time);
                        mTimekeeping.setVisibility(TextUtils.isEmpty(keepTime) ? View.GONE : View.VISIBLE);
                        mTimekeeping.setText(TextUtils.isEmpty(keepTime) ? "" : String.format(mActivity.getString(R.string.keep_time_prefix), keepTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTimekeeping.setVisibility(View.GONE);
                        mTimekeeping.setText("");
                    }
                }
            }
        } else {
            mStatus.setVisibility(View.GONE);
            mPrice.setVisibility(View.GONE);
            mPriceYunPer.setVisibility(View.GONE);
            mTimekeeping.setVisibility(View.GONE);
        }
        // The rounded-crop helper does nothing for an empty URL.
        showImgRoundCrop(getText(extrasData.getImg()), mImg, mActivity.getBaseContext());
        mBottomLine.setVisibility(View.GONE);
        mBtnMore.setVisibility(View.GONE);
        // With 5 entries, position 4 is the last and hides the short divider; the others show it.
        if (datas.size() - 1 == position) {
            mShortLine.setVisibility(View.GONE);
        } else {
            mShortLine.setVisibility(View.VISIBLE);
        }
    }
}
