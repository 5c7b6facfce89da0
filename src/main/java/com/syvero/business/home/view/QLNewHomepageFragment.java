/*
 * Builds the home page: a pull-down-only list of HomeActivityBean sections under a fixed title.
 * The first load starts with a permission request rather than a data request. The presenter later
 * calls updateList, which builds the adapter with the presenter's permission flag. A pull-down
 * re-fetches the home data and briefly enables pull-up. onPullDownRefreshComplete disables pull-up
 * again, and a pull-up completes at once without loading anything.
 */
package com.syvero.business.home.view;

import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.business.home.adapter.QLNewHomeAdapter;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.contract.QLHomeActivityContract;
import com.syvero.business.home.presenter.QLHomePagePresenter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.trends.view.HasScrollBarRecyclerView;

import java.util.List;

public class QLNewHomepageFragment extends BaseFragment implements QLHomeActivityContract.View {

    private QLHomeActivityContract.Presenter mPresenter;
    private View mView;

    private RecyclerView mRefreshableView;
    private QLNewHomeAdapter mAdapter;

    private HasScrollBarRecyclerView rcParent;

    @Override
    protected Header onCreateHeader(RelativeLayout relativeLayout) {
        Header.Builder mBuilder = new Header.Builder(getActivity(), relativeLayout);
        mBuilder.setMiddleTitle("示例联盟");

        return mBuilder.build();
    }

    @Override
    protected View onCreateContentView() {

        // Shows the top placeholder and overlay only on API levels above KITKAT (19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setTopPlaceholderVisibility(View.VISIBLE);
            setTopOverlayVisibility(View.VISIBLE);
        }

        // Created before the listener and before the first request, both of which call into it.
        mPresenter = new QLHomePagePresenter(this);
        mView = View.inflate(getActivity(), R.layout.ql_new_fragment_homepage, null);

        rcParent = (HasScrollBarRecyclerView) mView.findViewById(R.id.rc_parent);
        mRefreshableView = rcParent.getRefreshableView();
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcParent.setPullRefreshEnabled(true);
        // Pull-up starts disabled; it is enabled only between a pull-down and its completion.
        rcParent.setPullLoadEnabled(false);
        mRefreshableView.setItemAnimator(new DefaultItemAnimator());
        mRefreshableView.setVerticalScrollBarEnabled(true);


        //上拉下拉刷新监听
        rcParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                mPresenter.getHomePageData();
                // Enabled right after the request is sent; onPullDownRefreshComplete switches it
                // back off.
                setCanLoadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉刷新
                onPullUpRefreshComplete();
            }
        });

        showNoDataView(R.drawable.ql_date_loading,"home_data_loading",210,174);

        // The first load starts from the permission check rather than getHomePageData. updateList
        // reads the permission when it builds the adapter.
        mPresenter.getHomeUsePermission();

        return mView;
    }

    @Override
    protected int statusBarColorMode() {
        return 1;
    }

    @Override
    public void onPullUpRefreshComplete() {
        rcParent.onPullUpRefreshComplete();
    }

    @Override
    public void onPullDownRefreshComplete() {
        rcParent.onPullDownRefreshComplete();
        // Re-disables pull-up after every pull-down, undoing the setCanLoadData(true) from the
        // listener.
        rcParent.setPullLoadEnabled(false);
    }

    @Override
    public void showUserTab(boolean isCustom) {
    }

    //显示更新数据
    @Override
    public void updateList(List<HomeActivityBean> data) {
        if (mAdapter == null) {
            // The permission flag is read only when the adapter is first created. Later permission
            // changes do not reach an existing adapter.
            mAdapter = new QLNewHomeAdapter(getActivity(),mPresenter.hasUsePermission());
            mRefreshableView.setAdapter(mAdapter);
        }
        mAdapter.update(data);
    }

    @Override
    public List<HomeActivityBean> getListData() {
        // Returns null until the first updateList has created the adapter.
        return mAdapter == null ? null : mAdapter.getDataList();
    }

    @Override
    public void setCanLoadData(boolean isCan) {
        rcParent.setPullLoadEnabled(isCan);
    }

    @Override
    public void setPresenter(QLHomeActivityContract.Presenter presenter) {
        // Replaces the presenter created in onCreateContentView; the listener reads the field at
        // call time, so it uses the replacement.
        this.mPresenter = presenter;
    }

    @Override
    public void showNoDataView(List data) {
        // Only a null or empty result shows the error placeholder; a non-empty list leaves the
        // view alone.
        if (data == null || data.isEmpty()) {
            super.showNoDataView(R.drawable.ql_net_error,"home_net_error",210,174);
        }
    }

}
