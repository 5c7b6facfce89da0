/*
 * Binds the home-page notice section as a card built from the first entry of the bean's data list:
 * title, subtitle, time, place, price, a status label, a countdown to the start time and a
 * picture. bindHolder chooses between an empty placeholder and the filled card, and the
 * constructor's permission flag decides whether status, price and countdown appear. Tapping the
 * card passes the entry's activity id to CommonUtils.goActivityH5, and the more button opens the
 * list screen with "2". The views are found once and reused for every bean bound to this holder.
 */
package com.syvero.business.home.holder;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.utils.CommonUtils;
import com.syvero.business.home.view.HomeActivityListActivity;
import com.syvero.toon.R;

import java.util.List;

/**
 * 首页通知公告
 */
public class QlLHomeActivityViewHolder extends BaseMainAppViewHolder {
    private final TextView mEmptyText;
    private ImageView mImg;
    private TextView mTitle;
    private TextView mSubTitle; //副标题
    private List<HomeActivityBean> datas;
    private final View mBottomLine;
    private FragmentActivity mActivity;
    private final LinearLayout mRootEmpty;//空视图
    private final View mRootSubtitle;
    private final View mRootImg;
    private final View mRootInfo;
    private final View rootActivityContent;

    private TextView mTimekeeping; //计时器
    private TextView mStatus; //状态
    private TextView mTimes; //时间
    private TextView mAddress;//地点
    private TextView mPrice; //价格
    private TextView mPriceYunPer; //价格元/人
    private RelativeLayout mBtnMore;
    private boolean mIsPermission;//是否有应用下的权限

    /**
     * Every child view is found here once so each bind only changes text, visibility and
     * listeners. The placeholder text is fixed at construction because it does not vary by bean.
     * The permission flag is stored for all later binds.
     */
    public QlLHomeActivityViewHolder(View itemView, ViewGroup parent, List<HomeActivityBean> mList, FragmentActivity activity, boolean isPermission) {
        super(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.item_image);
        mTitle = (TextView) itemView.findViewById(R.id.item_title);
        mSubTitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        mEmptyText = (TextView) itemView.findViewById(com.solvotec.im.R.id.empty_text);
        mEmptyText.setText("暂无通知公告");
        mRootEmpty = (LinearLayout) itemView.findViewById(R.id.root_empty);
        mRootSubtitle = itemView.findViewById(R.id.item_subtitle_root);
        mRootImg = itemView.findViewById(R.id.root_activity_img);
        mRootInfo = itemView.findViewById(R.id.root_info);

        mTimekeeping = (TextView) itemView.findViewById(R.id.timekeeping);
        mStatus = (TextView) itemView.findViewById(R.id.tv_status);
        mTimes = (TextView) itemView.findViewById(R.id.item_time_value);
        mAddress = (TextView) itemView.findViewById(R.id.item_tv_place);
        mPrice = (TextView) itemView.findViewById(com.solvotec.im.R.id.tv_number);
        mPriceYunPer = (TextView) itemView.findViewById(com.syvero.link.R.id.tv_price);
        mBtnMore = (RelativeLayout) itemView.findViewById(R.id.btn_more);

        rootActivityContent = itemView.findViewById(R.id.root_activity_content);

        datas = mList;
        itemView.findViewById(com.solvotec.im.R.id.divider_short);
        mBottomLine = itemView.findViewById(R.id.divider_bottom);
        mActivity = activity;
        mIsPermission = isPermission;
    }


    @Override
    public void bindHolder(final HomeActivityBean bean, int postion) {
        super.bindHolder(bean, postion);
        final List<HomeActivityBean.ExtrasData> list = bean.getDataList();
        // An empty or null big title falls back to the fixed notice heading.
        mTitle.setText(TextUtils.isEmpty(bean.getBigTitle()) ? "通知公告" : bean.getBigTitle());
        // With no entries, only the placeholder is visible and the more button is hidden.
        if (list == null || list.isEmpty()) {
            mRootInfo.setVisibility(View.GONE);
            mRootImg.setVisibility(View.GONE);
            mRootSubtitle.setVisibility(View.GONE);
            mRootEmpty.setVisibility(View.VISIBLE);
            mBtnMore.setVisibility(View.GONE);
            // Clearing the card listener keeps a recycled holder from opening an entry from a
            // previous bean.
            rootActivityContent.setOnClickListener(null);
        } else {
           mRootEmpty.setVisibility(View.GONE);
           mRootInfo.setVisibility(View.VISIBLE);
           mRootImg.setVisibility(View.VISIBLE);
           mRootSubtitle.setVisibility(View.VISIBLE);
           mBtnMore.setVisibility(View.VISIBLE);
            // Only entry 0 is displayed; further entries are ignored here.
            final HomeActivityBean.ExtrasData extrasData = list.get(0);
            mSubTitle.setText(getText(extrasData.getTitle()));

            mTimes.setText(getText(extrasData.getHoldTime()));
            mAddress.setText(getText(extrasData.getAddress()));
            mPrice.setText(getText(extrasData.getPrice()));

            rootActivityContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's extrasData, so each rebind installs a
                    // listener for its own entry.
                    CommonUtils.goActivityH5(mActivity, extrasData.getActivityId());
                }
            });

            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list screen is opened with "2" as its second argument.
                    HomeActivityListActivity.launcher(mBtnMore.getContext(), "2");
                }
            });

            // Null is normalised to an empty string because a String switch on null throws
            // NullPointerException. An empty string reaches default and hides the label.
            final String status = TextUtils.isEmpty(extrasData.getStatus()) ? "" : extrasData.getStatus();
            if (mIsPermission) {
                // Only the four codes "1" to "4" show a label, each with its own string resource.
                // Anything else hides it.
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


                //为空为免费
                if (TextUtils.isEmpty(extrasData.getPrice())) {
                    // An empty or null price shows 免费 at 18sp in the unit view. A price such as
                    // "50" instead gets 元/人 at 13sp next to it.
                    mPriceYunPer.setText("免费");
                    mPriceYunPer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    mPriceYunPer.setText("元/人");
                    mPriceYunPer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
                mPrice.setVisibility(View.VISIBLE);

                // Status "4" suppresses the countdown entirely and empties its text.
                if ("4".equals(status)) { //活动状态 1 报名中 , 2 报名截止，3 活动中，4活动已结束
                    mTimekeeping.setVisibility(View.GONE);
                    mTimekeeping.setText("");
                } else {
                    // A missing start time leaves no target, so the countdown is hidden.
                    if (TextUtils.isEmpty(extrasData.getStartTime())) {
                        mTimekeeping.setVisibility(View.GONE);
                        mTimekeeping.setText("");
                    } else {
                        long time = System.currentTimeMillis();
                        String keepTime = "";
                        try {
                            // The remaining time is the start time in milliseconds minus now. For
                            // example, a start 3600000 ms ahead gives dateCountDown(3600000). An
                            // empty string from dateCountDown hides the view; otherwise the result
                            // is formatted through keep_time_prefix.
                            keepTime = CommonUtils.dateCountDown(Long.parseLong(extrasData.getStartTime()) - time);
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
                //没权限直接隐藏状态
                mStatus.setVisibility(View.GONE);
                // Price, unit and countdown are hidden too, so only title, subtitle, time, place
                // and image remain.
                mPriceYunPer.setVisibility(View.GONE);
                mPrice.setVisibility(View.GONE);
                mTimekeeping.setVisibility(View.GONE);
            }

            // The image is loaded only in the filled branch. The empty branch hides its container
            // instead.
            showImgRoundCrop(extrasData.getImg(), mImg, mImg.getContext());
        }

    }


}
