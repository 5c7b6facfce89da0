/*
 * Shows a vertical pull-to-refresh list of activity items, filled through a presenter that calls
 * back into this fragment. When the content view is built, the list is set up and the presenter is
 * created with the current activity status. Pull-down is wired to reload and pull-up to load more,
 * a loading placeholder is shown, and the first unfiltered page is requested. The presenter then
 * drives updateList, updateFiltrateList, addList and the footer and refresh-complete callbacks.
 * setActivityStatus must be called before the content view is created, and setFilterInput switches
 * every later pull-down into filtered mode.
 */
package com.syvero.business.home.view;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.business.home.adapter.HomeActivitiesAdapter;
import com.syvero.business.home.bean.ActivitiesInput;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.contract.HomeActivitiesListContract;
import com.syvero.business.home.presenter.HomeActivitiesListPresenter;
import com.syvero.business.home.utils.SpUtils;
import com.syvero.content.util.PullToRefreshCompact;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.trends.view.HasScrollBarRecyclerView;

import java.util.List;

public class HomeActivitiesListFragment extends BaseFragment implements HomeActivitiesListContract.View {
    private HomeActivitiesListContract.Presenter mPresenter;
    private HasScrollBarRecyclerView rcParent;
    private RecyclerView mRefreshableView;
    private HomeActivitiesAdapter mAdapter;
    private PullToRefreshCompact mPullToRefreshCompact;//判断加载更多
    /**
     * Starts false and is set to true by the first accepted setFilterInput. No shown code sets it
     * back to false, so once a filter is applied every pull-down asks for the filtered list.
     */
    private boolean isFilter;//判断是否按筛选显示界面
    /**
     * Computed once in onCreateContentView and baked into the adapter when it is built. A change
     * to the stored id after that does not reach an existing adapter.
     */
    private boolean mHasUsePermission;//是否有使用权限
    /**
     * Supplied by the host before the content view exists, and also stamped onto every filter
     * input.
     */
    private String mActivityStatus;//活动状态

    @Override
    protected Header onCreateHeader(RelativeLayout titleRoot) {

        return null;
    }

    @Override
    protected View onCreateContentView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.ql_home_fragment_activity_list, null, false);
        hideTitleView();

        rcParent = (HasScrollBarRecyclerView) mView.findViewById(R.id.rc_parent);
        mRefreshableView = rcParent.getRefreshableView();
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcParent.setPullRefreshEnabled(true);
        rcParent.setPullLoadEnabled(true);
        mRefreshableView.setItemAnimator(new DefaultItemAnimator());
        mRefreshableView.setVerticalScrollBarEnabled(true);
        mPresenter = new HomeActivitiesListPresenter(this);
        // The presenter receives the status only here, so calling setActivityStatus after this
        // point affects later filter inputs but not the presenter.
        mPresenter.setActivityStatus(mActivityStatus);
        //上拉下拉刷新监听
        rcParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                resetHasMoreFooterView();
                mPresenter.getList(isFilter);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉刷新
                mPresenter.loadMore();
            }
        });
        showNoDataView(R.drawable.ql_date_loading,"home_data_loading",210,174);
        mPullToRefreshCompact = new PullToRefreshCompact();

        //-----判断是不是有可使用的名片-----
        mHasUsePermission = !TextUtils.isEmpty(SpUtils.getInstance().getWorkBenchCheckedFeedId());

        showNoDataView(R.drawable.ql_date_loading,"home_data_loading",210,174);
        // The initial load always passes false, whatever isFilter holds.
        mPresenter.getList(false);
        return mView;
    }

    @Override
    public void setPresenter(HomeActivitiesListContract.Presenter presenter) {

    }

    @Override
    public void showNoDataView(List data) {
        // Only a null or empty result swaps in the error placeholder; a non-empty list leaves the
        // view alone.
        if (data == null || data.isEmpty()) {
            super.showNoDataView(R.drawable.ql_net_error,"home_net_error",210,174);
        }
    }

    @Override
    public void setCanLoadData(boolean isCan) {
        rcParent.setPullLoadEnabled(isCan);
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

    //显示更新数据
    @Override
    public void updateList(List<HomeActivityBean.ExtrasData> data) {
        // The adapter is created lazily on the first data. If the fragment is detached
        // (getActivity() is null), the data is dropped and the adapter stays null, so a later call
        // tries again.
        if (mAdapter == null) {
            if (getActivity() == null) {
                return;
            }
            mAdapter = new HomeActivitiesAdapter(getActivity(),mHasUsePermission);
            mRefreshableView.setAdapter(mAdapter);
        }
        mAdapter.update(data);
    }

    @Override
    public void updateFiltrateList(List<HomeActivityBean.ExtrasData> dataList) {
        // Shares the one adapter with updateList, so whichever path arrives first creates it; this
        // path feeds it through updateFiltrate instead of update.
        if (mAdapter == null) {
            if (getActivity() == null) {
                return;
            }
            mAdapter = new HomeActivitiesAdapter(getActivity(),mHasUsePermission);
            mRefreshableView.setAdapter(mAdapter);
        }
        mAdapter.updateFiltrate(dataList);
    }

    @Override
    public List<HomeActivityBean.ExtrasData> getListData() {
        // Returns null until the first update has created the adapter.
        return mAdapter == null ? null : mAdapter.getDataList();
    }

    @Override
    public void addList(List<HomeActivityBean.ExtrasData> dataList) {
        // Appends a page to the adapter's own list and redraws the whole list. The adapter must
        // already exist from an earlier updateList or updateFiltrateList.
        mAdapter.getDataList().addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    //筛选完成
    public void setFilterInput(ActivitiesInput input) {
        // Ignored before onCreateContentView has created the presenter, and for a null input.
        if (mPresenter == null || input == null) {
            return;
        }
        showNoDataView(R.drawable.ql_date_loading,"home_data_loading",210,174);
        // Overwrites whatever status the caller set, so filtered results stay within this list's
        // status.
        input.setActivityStatus(mActivityStatus);
        resetHasMoreFooterView();
        mPresenter.setInput(input);
        // Set after the input is handed over, so only later pull-downs reload in filtered mode.
        isFilter = true;
    }

    @Override
    public void changeHasMoreFooterView(boolean hasMore) {
        // Both are null until onCreateContentView runs; calls made earlier do nothing.
        if (mPullToRefreshCompact != null && rcParent != null) {
            mPullToRefreshCompact.operateMoreData(hasMore, rcParent.getFooterLoadingLayout());
        }
    }

    private void resetHasMoreFooterView() {
        changeHasMoreFooterView(true);
    }

    public void setActivityStatus(String status) {
        this.mActivityStatus = status;
    }
}
