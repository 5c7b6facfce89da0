/*
 * Fills a horizontal strip with one tile per entry in the bean's data list, each showing a group
 * image and name, under a heading that falls back to a string resource. Tapping a tile that has a
 * group id opens the forum screen through AndroidRouter, passing the activity, the default feed id
 * from SpUtils and the group id. The strip is emptied and rebuilt on every bind.
 */
package com.syvero.business.home.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.utils.SpUtils;
import com.syvero.forum.router.FeedModuleRouter;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.ShapeImageView;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.tangxiaolv.router.AndroidRouter;

import java.util.HashMap;
import java.util.List;

/**
 * 首页圈子列表
 */
public class QlLHomeGroupViewHolder extends BaseMainAppViewHolder {
    private List<HomeActivityBean> datas;
    private HorizontalScrollView mGroupList;
    private View mLine;
    /**
     * mFeedRouter 路由
     */
    private final FeedModuleRouter mFeedRouter;
    /**
     * 子圈列表根
     */
    private LinearLayout mGroupRoot;
    private TextView mBigTitle;
    private Activity mActivity;

    public QlLHomeGroupViewHolder(View itemView, ViewGroup parent, Activity activity, List<HomeActivityBean> mList) {
        super(itemView);
        mGroupList =  itemView.findViewById(R.id.list_group);
        mLine = itemView.findViewById(com.solvotec.im.R.id.line);
        mGroupRoot = itemView.findViewById(R.id.group_root);
        mBigTitle = itemView.findViewById(R.id.big_title);
        mFeedRouter = new FeedModuleRouter();
        mActivity=activity;
        datas = mList;
    }

    @Override
    public void bindHolder(final HomeActivityBean bean, int postion) {
        super.bindHolder(bean, postion);

        final List<HomeActivityBean.ExtrasData> list = bean.getDataList();
        mBigTitle.setText(TextUtils.isEmpty(bean.getBigTitle()) ? mBigTitle.getContext().getText(R.string.title_bj_ql_group) : bean.getBigTitle());
        // Tiles are cleared before the null check, so a null list leaves none from an earlier
        // bind.
        mGroupRoot.removeAllViews();
        if (list == null) return;

        for (final HomeActivityBean.ExtrasData data : list) {
            // Inflating against mGroupRoot with attach set to false applies its layout params
            // without adding the view. The addView call below attaches it.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.main_app_layout_index_group_item, mGroupRoot, false);
            ShapeImageView img = view.findViewById(R.id.group_image);
            ToonImageLoader.getInstance().displayImage(data.getGroupImg(),img);
            TextView txt = view.findViewById(R.id.group_name);
            // A null or empty group name shows as empty text.
            txt.setText(TextUtils.isEmpty(data.getGroupName()) ? "" : data.getGroupName());
            mGroupRoot.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tile whose group id is empty ignores the tap.
                    if (!TextUtils.isEmpty(data.getGroupId())) {

                        // The keys name the values handed to the route. group_source is sent as an
                        // empty string and requestCode as 111.
                        HashMap maps = new HashMap();
                        maps.put("activity", mActivity);
                        maps.put("visitFeedId", SpUtils.getInstance().getDefaultFeedId());
                        maps.put("forumId", data.getGroupId());
                        maps.put("group_source", "");
                        maps.put("requestCode", 111);
                        AndroidRouter.open("toon", "forumFeedProvider", "/toForumMainActivity_1", maps).call();
                    }
                }
            });


        }
    }

}
