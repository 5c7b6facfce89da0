/*
 * Shows a home list row of member pages: each data item becomes a pager page holding a grid of
 * member avatars and names, with an index label such as 2/3. The pager always has two padding
 * pages, copies of the last and first items, and its listener jumps off them without animation so
 * swiping wraps around. A self-reposting Runnable on handler advances the pages every delayTime
 * while count is above 1. Tapping a member stops the advance and opens a dialog with that member's
 * photo and name, and the dialog's close view restarts it. The listener, the task and bindHolder
 * share currentItem and count.
 */
package com.syvero.business.home.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.view.layout.RoundCornerImageView;
import com.syvero.business.home.view.layout.mydialog.TDialog;
import com.syvero.business.home.view.layout.mydialog.base.BindViewHolder;
import com.syvero.business.home.view.layout.mydialog.listener.OnBindViewListener;
import com.syvero.business.home.view.layout.mydialog.listener.OnViewClickListener;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页成员展示  ViewHolder
 */
public class QlLMemberBannerViewHolder extends BaseMainAppViewHolder {
    private ArrayList<View> viewList;
    private FragmentActivity mActivity;
    private List<HomeActivityBean> datas;
    private ViewPager mViewpager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private View mLine;
    private final TextView mPageIndex;

    /**
     * Only looks up views and keeps the activity and list; the pages and adapters are built in
     * bindHolder.
     */
    public QlLMemberBannerViewHolder(View itemView, ViewGroup parent, FragmentActivity activity, List<HomeActivityBean> mList) {
        super(itemView);
        mViewpager = (ViewPager) itemView.findViewById(R.id.member_banner);
        mLine = itemView.findViewById(com.solvotec.im.R.id.line);
        mPageIndex = (TextView) itemView.findViewById(R.id.page_index);
        mActivity = activity;
        datas = mList;
    }

    @Override
    public void bindHolder(HomeActivityBean bean, int position) {
        super.bindHolder(bean, position);
        // Pages are reinflated on every bind and read by the adapter through this field.
        viewList = new ArrayList<>();
        final List<HomeActivityBean.ExtrasData> list = bean.getDataList();
        // A null list leaves the row as the previous bind left it, including its visibility and
        // any running auto-play.
        if (list == null) return;
        count = list.size();
        // An empty list hides the whole row instead of showing an empty pager.
        if (count == 0) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // Padding pages are added even for a single item, giving 3 pages that all show
            // list[0].
            for (int i = 0; i < count + 2; i++) {
                viewList.add(LayoutInflater.from(itemView.getContext()).inflate(R.layout.ql_show_type_member_banner_items, null, false));
            }
            mViewpager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // Must equal the number of inflated pages, because instantiateItem and
                    // destroyItem index viewList directly.
                    return count + 2;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(final ViewGroup container, int position) {
                    View view = viewList.get(position);
                    GridView itemGride = (GridView) view.findViewById(R.id.item_gride);
                    final List<HomeActivityBean.ExtrasData.ArrayData> items;
                    // Padding pages copy the far end: with count 2, position 0 shows list[1],
                    // position 3 shows list[0], and position 1 shows list[0].
                    if (position == 0) {
                        items = list.get(count - 1).getList();
                    } else if (position == (count + 1)) {
                        items = list.get(0).getList();
                    } else {
                        items = list.get(position - 1).getList();
                    }
                    // A new grid adapter is set each time the page is instantiated, over the
                    // member list of that page's item.
                    itemGride.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // Each item's member list is read directly and so is expected to be
                            // non-null; its size is the number of grid cells.
                            return items.size();
                        }

                        @Override
                        public HomeActivityBean.ExtrasData.ArrayData getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return position;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ImageView avatar = null;
                            TextView name = null;
                            // A convertView passed back by the grid is reused, but its child views
                            // are still looked up on every call.
                            if (convertView == null) {
                                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_gride, parent, false);
                            }
                            avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
                            name = (TextView) convertView.findViewById(R.id.name_p);
                            final HomeActivityBean.ExtrasData.ArrayData item = items.get(position);
                            // The label is a space and the user name, followed directly by the
                            // position: with name A and position B it reads " AB", and an empty
                            // name leaves only the position.
                            final String displayName = (TextUtils.isEmpty(item.getUserName()) ? "" : (" " + item.getUserName())) +
                                    (TextUtils.isEmpty(item.getPosition()) ? "" : (item.getPosition()));
                            if (name != null)
                                name.setText(displayName);
                            final String imageUrl = item.getPhote();
                            // Loaded with the pager container's context; an empty photo URL falls
                            // back to the default avatar.
                            showImg(imageUrl, avatar, container.getContext(), true);
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Paging is halted while the dialog is open so the page under
                                    // it stays still.
                                    stopAutoPlay();
                                    // Builds a dialog 0.8 of the screen width that is set not to
                                    // cancel on outside touches and shows the tapped member's name
                                    // and photo. Only the close view is registered for clicks, and
                                    // its handler dismisses the dialog and restarts auto-play.
                                    new TDialog.Builder(mActivity.getSupportFragmentManager())
                                            .setLayoutRes(R.layout.dialog_home_ad)
                                            .setScreenWidthAspect(mActivity, 0.8f)
                                            .setCancelOutside(false)
                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {

                                                }
                                            })
                                            .setOnBindViewListener(new OnBindViewListener() {
                                                @Override
                                                public void bindView(BindViewHolder viewHolder) {
                                                    viewHolder.setText(syvero.com.app.R.id.tv_name, displayName);
                                                    showImg(imageUrl, ((RoundCornerImageView) viewHolder.getView(R.id.iv_img)), container.getContext(), true);
                                                }
                                            })
                                            .addOnClickListener(R.id.iv_close)
                                            .setOnViewClickListener(new OnViewClickListener() {
                                                @Override
                                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                                    tDialog.dismiss();
                                                    startAutoPlay();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                            return convertView;
                        }
                    });
                    // The page view is attached on each instantiation and removed again in
                    // destroyItem, so a View is never added twice.
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(viewList.get(position));
                }
            });
            // A rebind replaces the listener of the bind before.
            mViewpager.clearOnPageChangeListeners();
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrolled(toRealPosition(position, count), positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the raw position, padding pages included, for the task and the scroll
                    // snap.
                    currentItem = position;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(toRealPosition(position, count));
                    }
                    // The label is 1-based: with count 3, pager position 4 (the copy of the first
                    // item) shows 1/3, and position 0 shows 3/3.
                    mPageIndex.setText((toRealPosition(position, count) + 1) + "/" + count);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrollStateChanged(state);
                    }

                    // The snap runs both when scrolling stops and when a new drag begins: with
                    // count 3, page 0 becomes page 3 and page 4 becomes page 1, both without
                    // animation.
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
            // The divider below the row is hidden only when this row is the last one in the home
            // list.
            if (datas.size() - 1 == position) {
                mLine.setVisibility(View.GONE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }
            // Starts on the first real page and schedules auto-play at once; with a single item
            // the task runs once, does nothing and stops.
            mViewpager.setCurrentItem(1);
            startAutoPlay();
        }
    }

    private WeakHandler handler = new WeakHandler();
    private long delayTime = 3000;
    /**
     * Raw pager position shared by onPageSelected, the scroll snap and the task.
     */
    int currentItem;
    private int count;
    /**
     * Self-reposting tick that steps through 1..count+1 and then wraps: with count 2, 1 becomes 2,
     * 2 becomes 3, and 3 becomes 3 % 3 + 1 = 1.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                currentItem = currentItem % (count + 1) + 1;
                // Reaching 1 means leaving the padding copy of the first item, which looks the
                // same, so no animation is shown.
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

    public void startAutoPlay() {
        // Removing the task first keeps at most one tick pending, so repeated calls restart the
        // delay.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        // Removes only the tick, so the next startAutoPlay resumes paging.
        handler.removeCallbacks(task);
    }

    public void releaseBanner() {
        // Clears every callback and message posted on this handler; paging stays still until
        // startAutoPlay is called again.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    // Maps a pager position (one padding page at each end) to the data index.
    private int toRealPosition(int position, int count) {
        // Java's % keeps the sign, so position 0 gives -1, which is wrapped: with count 3,
        // position 0 maps to 2 and position 4 to 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    @Override
    public void showImg(String imageUrl, ImageView img, Context context, boolean isAvatar) {
        // A null ImageView is ignored, so a cell layout without the avatar view does not throw.
        if (img == null) return;
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                // A non-empty URL loads through Picasso with a placeholder, in 32-bit colour,
                // fitted to the view's size.
                Picasso
                        .with(context)
                        .load(imageUrl)
                        .config(Bitmap.Config.ARGB_8888)
                        .placeholder(R.drawable.shape_bg_add_item_img)
                        .fit()
                        .into(img);
            } else {
                // An empty URL sets the default image only for avatars; other views keep what they
                // showed before.
                if (isAvatar) {
                    img.setImageResource(R.drawable.icon_default_avataar);
                }
            }
        } catch (Exception e) {
            // Any error while starting the load is printed and swallowed so binding continues.
            e.printStackTrace();
        }
    }
}
