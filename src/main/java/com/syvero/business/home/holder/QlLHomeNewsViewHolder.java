/*
 * Shows a swipeable news banner in a home list row, with each item's image on a pager page and the
 * selected item's title and date under it. With more than one item the pager gets two extra
 * padding pages: a copy of the last item before the first and a copy of the first after the last.
 * The page-change listener jumps off these copies without animation, so swiping appears endless,
 * and a dot per item marks the selection. The task Runnable and onPageSelected share currentItem.
 * bindHolder starts the timed auto-advance on handler 350 ms after binding, and stopAutoPlay
 * cancels it.
 */
package com.syvero.business.home.holder;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.utils.CommonUtils;
import com.syvero.business.home.view.HomeNewsListActivity;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.DateUtils;
import com.syvero.toon.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QlLHomeNewsViewHolder extends BaseMainAppViewHolder {
    /**
     * Raw pager position, padding pages included, so it ranges over 0..count+1 when padded;
     * onPageSelected writes it, and the auto-advance task and the scroll-state snap read it.
     */
    private int currentItem;
    private ArrayList<View> viewList;
    private List<HomeActivityBean.ExtrasData> list;
    private LinearLayout contentRoot;
    private TextView mTitle;
    private TextView mTime;
    private LinearLayout mRootEmpty;
    private TextView mMore;
    private final Activity mActivity;
    private List<HomeActivityBean> datas;
    private LinearLayout mIndicateRoot;
    private ViewPager mViewpager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Number of data items from the last bind, not the pager's page count, which is count + 2 when
     * count is above 1.
     */
    private int count;
    /**
     * Milliseconds between auto-advance steps.
     */
    private long delayTime = 3000;
    private WeakHandler handler = new WeakHandler();
    /**
     * Self-reposting tick: each run moves one page and posts itself again after delayTime, so the
     * cycle continues until the handler's callbacks are removed.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With one item or none, nothing advances and the task does not repost, which ends the
            // cycle.
            if (count > 1) {
                // Steps through 1..count+1 and then wraps: with count 3, 1 becomes 2, 3 becomes 4
                // (the copy of the first item), and 4 becomes 4 % 4 + 1 = 1.
                currentItem = currentItem % (count + 1) + 1;
                // Reaching 1 means leaving the padding copy of the same item, so the jump is made
                // without animation to avoid a visible scroll back.
                if (currentItem == 1) {
                    mViewpager.setCurrentItem(currentItem, false);
                    handler.postDelayed(task, delayTime);
                } else {
                    mViewpager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    /**
     * Only looks up views and keeps the activity and list; the pages, dots and adapter are all
     * built in bindHolder.
     */
    public QlLHomeNewsViewHolder(View itemView, ViewGroup parent, List<HomeActivityBean> mList, Activity activity) {
        super(itemView);
        mViewpager = (ViewPager) itemView.findViewById(R.id.news_banner);
        mIndicateRoot = (LinearLayout) itemView.findViewById(R.id.dot_indicate_root);
        contentRoot = (LinearLayout) itemView.findViewById(R.id.content_root);
        mTitle = (TextView) itemView.findViewById(R.id.news_title);
        mTime = (TextView) itemView.findViewById(com.solvotec.im.R.id.time);
        mMore = (TextView) itemView.findViewById(R.id.btn_more);
        mActivity = activity;
        datas = mList;
    }

    /**
     * Cancels the pending tick and the one-off 350 ms starter posted by bindHolder.
     */
    public void stopAutoPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void bindHolder(HomeActivityBean bean, int position) {
        super.bindHolder(bean, position);
        // Pages are reinflated on every bind. The adapter below reads viewList, list and count
        // through the holder's fields, so they must stay in step with the adapter set in the same
        // bind.
        viewList = new ArrayList<>();
        viewList.clear();
        list = bean.getDataList();
        // A null data list leaves the pager, dots and texts as the previous bind left them.
        if (list != null) {
            count = list.size();
            // Dots from the previous bind are removed first, keeping exactly one dot per current
            // item.
            mIndicateRoot.removeAllViews();
            if (count > 1) {
                // Inflates count + 2 pages but only count dots, e.g. 5 pages and 3 dots for 3
                // items.
                for (int i = 0; i < count + 2; i++) {
                    viewList.add(LayoutInflater.from(itemView.getContext()).inflate(R.layout.ql_home_show_type_banner_item_img, null, false));
                    if (i < count) {
                        View dot = new View(itemView.getContext());
                        // Each dot is a plain View, 6 dp square with 3 dp on the left and right;
                        // its look comes from the background set in onPageSelected.
                        mIndicateRoot.addView(dot, ScreenUtil.dp2px(6), ScreenUtil.dp2px(6));
                        setMargins(dot, ScreenUtil.dp2px(3), 0, ScreenUtil.dp2px(3), 0);
                    }
                }
            } else if (count == 1) {
                // A single item gets one page and no dots. Its title and date are set here because
                // onPageSelected only updates them when there is more than one dot.
                viewList.add(LayoutInflater.from(itemView.getContext()).inflate(R.layout.ql_home_show_type_banner_item_img, null, false));
                HomeActivityBean.ExtrasData oneItem = list.get(0);
                if (oneItem != null) {
                    mTitle.setText(TextUtils.isEmpty(oneItem.getTitle()) ? "" : oneItem.getTitle());
                    // An updateTime that is no long shows no date.
                    try {
                        // A non-empty updateTime is parsed as a long and formatted by DateUtils
                        // with a year, month and day pattern; an empty value shows no date.
                        mTime.setText(TextUtils.isEmpty(oneItem.getUpdateTime()) ? "" :
                                DateUtils.convertToTime(Long.parseLong(oneItem.getUpdateTime()), "yyyy年MM月dd日"));
                    } catch (NumberFormatException e) {
                        mTime.setText("");
                    }
                }
            }
            // With no items, no adapter is set, so the pager keeps whatever adapter it already
            // had.
            if (count > 0) {
                mViewpager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        // Must match the pages inflated above, because instantiateItem indexes
                        // viewList directly: count + 2 when padded, otherwise 1.
                        return count > 1 ? count + 2 : count;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        View view = viewList.get(position);
                        ImageView img = (ImageView) view.findViewById(R.id.img_content);
                        HomeActivityBean.ExtrasData item;
                        // Padding pages show the far end of the list: with count 3, position 0
                        // shows list[2], position 4 shows list[0], and position 2 shows list[1].
                        if (count > 1) {
                            if (position == 0) {
                                item = list.get(count - 1);
                            } else if (position == (count + 1)) {
                                item = list.get(0);
                            } else {
                                item = list.get(position - 1);
                            }
                        } else {
                            item = list.get(position);
                        }
                        showImgRoundCrop(item.getImg(), img, img.getContext());
                        final HomeActivityBean.ExtrasData data = item;
                        // The click listener is reattached each time the page is instantiated and
                        // bound to that position's item.
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An item with an activityId opens its activity web page;
                                // otherwise the news detail opens from href and newsId.
                                if (!TextUtils.isEmpty(data.getActivityId())) {
                                    CommonUtils.goActivityH5(mActivity, data.getActivityId());
                                } else {
                                    CommonUtils.toNewsDetail(mActivity, data.getHref(), data.getNewsId());
                                }
                            }
                        });
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // With a single page the position is forced to 0, and a position equal to
                        // the list size has no page and is skipped.
                        if (viewList.size() == 1) {
                            position = 0;
                        } else if (position == viewList.size()) {
                            return;
                        }
                        container.removeView(viewList.get(position));
                    }
                });
            }
            // A rebind replaces the listener of the bind before.
            mViewpager.clearOnPageChangeListeners();
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mOnPageChangeListener != null) {
                        // Outside listeners get data indexes, not pager positions, so a padding
                        // page reports the item it copies.
                        mOnPageChangeListener.onPageScrolled(toRealPosition(position, count), positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the raw position for the task and the scroll snap before any
                    // conversion.
                    currentItem = position;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(toRealPosition(position, count));
                    }
                    // Only true when dots exist. The selected dot turns white and the others gray,
                    // and the title and date switch to the selected item, with an unparsable date
                    // shown empty.
                    if (mIndicateRoot.getChildCount() > 1) {
                        final HomeActivityBean.ExtrasData item = list.get(toRealPosition(position, count));
                        for (int i = 0; i < mIndicateRoot.getChildCount(); i++) {
                            if (i == toRealPosition(position, count)) {
                                mIndicateRoot.getChildAt(i).setBackgroundResource(R.drawable.icon_interact_news_banner_white_dot);
                                mTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                                try {
                                    mTime.setText(TextUtils.isEmpty(item.getUpdateTime()) ? "" :
                                            DateUtils.convertToTime(Long.parseLong(item.getUpdateTime()), "yyyy年MM月dd日"));
                                } catch (NumberFormatException e) {
                                    mTime.setText("");
                                }
                            } else {
                                mIndicateRoot.getChildAt(i).setBackgroundResource(R.drawable.icon_interact_news_banner_gray_dot);
                            }
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrollStateChanged(state);
                    }

                    // The snap runs both when scrolling stops and when a new drag begins, so a
                    // drag never continues from a padding page. With count 3, page 0 becomes page
                    // 3 and page 4 becomes page 1, both without animation.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (currentItem == 0) {
                                mViewpager.setCurrentItem(count, false);
                            } else if (currentItem == (count + 1)) {
                                mViewpager.setCurrentItem(1, false);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            if (currentItem == count + 1) {
                                mViewpager.setCurrentItem(1, false);
                            } else if (currentItem == 0) {
                                mViewpager.setCurrentItem(count, false);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:

                            break;
                    }
                }
            });
            // Selects the first real page. When this changes the selection, onPageSelected fills
            // the title, date and dots for the first item.
            mViewpager.setCurrentItem(1);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeNewsListActivity.launcher(mMore.getContext());
                }
            });
            // Auto-advance is scheduled only for more than one item: 350 ms here, and then
            // startAutoPlay waits delayTime more before the first step.
            if (count > 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAutoPlay();
                    }
                }, 350);
            }

        }
    }

    // Maps a pager position (one padding page at each end) to the data index.
    private int toRealPosition(int position, int count) {
        // Java's % keeps the sign, so position 0 gives -1, which is wrapped: with count 3,
        // position 0 maps to 2, position 1 to 0, and position 4 to 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }

        return realPosition;
    }

    public void startAutoPlay() {
        // Removing the task first keeps at most one tick pending, so repeated calls restart the
        // delay instead of stacking ticks.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // The listener is read on every callback and receives data indexes converted by
        // toRealPosition.
        mOnPageChangeListener = onPageChangeListener;
    }

}
