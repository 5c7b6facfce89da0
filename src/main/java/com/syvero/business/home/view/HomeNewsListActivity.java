/*
 * Shows a vertical pull-to-refresh list of news items fetched through HomeNewsPresenter.
 * onCreateContentView builds the list, creates the presenter and wires pull-down to reset the
 * footer and reload. It wires pull-up to load the next page, then requests the first page. The
 * presenter calls back with updateList for a full replacement and addDataList to append a page. It
 * also calls changeHasMoreFooterView and the two refresh-complete methods to settle the
 * pull-to-refresh widget.
 */
package com.syvero.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.business.home.adapter.HomeNewsAdapter;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.contract.QLHomeNewsActivityContract;
import com.syvero.business.home.presenter.HomeNewsPresenter;
import com.syvero.content.util.PullToRefreshCompact;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.trends.view.HasScrollBarRecyclerView;

import java.util.List;

/**
 * 资讯列表页
 */

public class HomeNewsListActivity extends BaseTitleActivity implements QLHomeNewsActivityContract.View {

    private RecyclerView mRecyclerView;
    private HomeNewsAdapter adapter;
    private QLHomeNewsActivityContract.Presenter mPresenter;
    private PullToRefreshCompact mPullToRefreshCompact;
    private HasScrollBarRecyclerView rcParent;
    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launcher(Context activity){
        Intent intent = new Intent(activity,HomeNewsListActivity.class);
        if(!(activity instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    public Header onCreateHeader(RelativeLayout relativeContainer) {
        Header.Builder builder = new Header.Builder(getApplicationContext(),relativeContainer);
        builder.setMiddleTitle(getString(R.string.img_information));//资讯标题
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        // Reuses the layout of the activity list fragment, so the same rc_parent refreshable view
        // is found here.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ql_home_fragment_activity_list,null,false);
        rcParent = (HasScrollBarRecyclerView) view.findViewById(R.id.rc_parent);
        mRecyclerView = rcParent.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rcParent.setPullRefreshEnabled(true);
        rcParent.setPullLoadEnabled(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Created before the refresh listener is attached, so the listener's callbacks always find
        // a presenter.
        mPresenter = new HomeNewsPresenter(this);
        //上拉下拉刷新监听
        rcParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                resetHasMoreFooterView();
                mPresenter.getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉刷新
                mPresenter.loadMore();
            }
        });
        mPullToRefreshCompact = new PullToRefreshCompact();
        // Starts the first load; the list stays empty until the presenter calls updateList.
        mPresenter.getList();
        return view;
    }

    @Override
    public void showNoDataView(List data) {
        // Only a null or empty result shows the error placeholder; a non-empty list leaves the
        // view alone.
        if (data == null || data.isEmpty()) {
            super.showNoDataView(R.drawable.ql_net_error, "home_net_error",210,174);
        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        //为了上拉有延迟效果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rcParent.onPullUpRefreshComplete();
            }
        }, 900);
    }

    @Override
    public void onPullDownRefreshComplete() {
        rcParent.onPullDownRefreshComplete();
    }

    @Override
    public void changeHasMoreFooterView(boolean hasMore) {
        // Both are null until onCreateContentView runs, and calls made earlier do nothing.
        if (mPullToRefreshCompact != null && rcParent != null) {
            mPullToRefreshCompact.operateMoreData(hasMore, rcParent.getFooterLoadingLayout());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public List<HomeActivityBean.ExtrasData> getList() {
        // Returns null until the first updateList has created the adapter.
        return adapter==null?null:adapter.getDataList();
    }

    @Override
    public void addDataList(List<HomeActivityBean.ExtrasData> dataList) {
        // Appends a page to the adapter's list and redraws everything. The adapter must already
        // exist from an earlier updateList.
        adapter.getDataList().addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateList(List<HomeActivityBean.ExtrasData> dataList) {
        // Created lazily with this activity on the first data, then reused for every later full
        // update.
        if(adapter==null){
            adapter = new HomeNewsAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        adapter.updateList(dataList);
    }

    @Override
    public void setPresenter(QLHomeNewsActivityContract.Presenter presenter) {

    }

    private void resetHasMoreFooterView() {
        changeHasMoreFooterView(true);
    }
}
