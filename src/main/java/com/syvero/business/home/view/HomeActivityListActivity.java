/*
 * Hosts the activity list fragment in the main area and a filter fragment in a right-side drawer.
 * onCreateHeader reads the status from the intent, and onCreateContentView passes it to the list
 * fragment, so the two must run in that order. When filtering completes, the chosen conditions and
 * time range are packed into an ActivitiesInput and handed to the list fragment, which reloads.
 * The drawer listener unlocks the drawer while it is open, and on close it relocks the drawer and
 * resets the filter fragment. Both the header back button and the system back key close an open
 * drawer before leaving the page.
 */
package com.syvero.business.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvero.business.home.bean.ActivitiesInput;
import com.syvero.business.home.bean.Condition;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 活动列表页，右侧抽屉用于筛选
 */

public class HomeActivityListActivity extends BaseTitleActivity implements DrawerLayout.DrawerListener {
    private DrawerLayout mDrawer;
    private FrameLayout mMenuRoot;
    private FrameLayout mContentRoot;
    private HomeActivitiesListFragment mListFragment;
    private HomeActivitiesFiltrateFragment mFiltrateFragment;
    /**
     * True from content creation until the first time the drawer opens, so that first opening
     * skips reinitialising the filter data.
     */
    private boolean isFirst;
    private String mActivityStatus;
    private Condition mCategory;
    private Condition mOpen;

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The extra is added
     * only when non-empty, so both null and "" arrive as a missing extra, which reads back as
     * null.
     */
    public static void launcher(Context activity, String activityStatus) {
        Intent intent = new Intent(activity, HomeActivityListActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!TextUtils.isEmpty(activityStatus)) {
            intent.putExtra("activityStatus", activityStatus);
        }
        activity.startActivity(intent);
    }


    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        mActivityStatus = getIntent().getStringExtra("activityStatus");
        Header.Builder mBuilder = new Header.Builder(getApplicationContext(), titleRoot);
        // Only the exact status "2" selects the first title; any other value, including null, gets
        // the second.
        mBuilder.setTitle("2".equals(mActivityStatus) ? "通知公告" : "工作动态");
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like onBackPressed: it closes an open drawer instead of finishing the
                // page.
                if (mDrawer != null && mDrawer.isDrawerOpen(mMenuRoot)) {
                    mDrawer.closeDrawer(mMenuRoot);
                } else {
                    finish();
                }
            }
        });
        //抽屉
        View rightView = LayoutInflater.from(this).inflate(R.layout.icon_back_activities_list_root, null, false);
        mBuilder.setRightButtonWithExtraView("", rightView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDrawer is null until onCreateContentView runs, so a tap before then is ignored.
                // Otherwise the button toggles the drawer.
                if (mDrawer != null) {
                    if (mDrawer.isDrawerOpen(mMenuRoot)) {
                        mDrawer.closeDrawer(mMenuRoot);
                    } else {
                        mDrawer.openDrawer(mMenuRoot);
                    }
                }
            }
        });
        return mBuilder.build();
    }

    @Override
    public View onCreateContentView() {
        isFirst = true;
        View rootView = LayoutInflater.from(this).inflate(R.layout.ql_home_activity_list, null, false);
        mDrawer = (DrawerLayout) rootView.findViewById(R.id.drawer_root);
        // Locked closed, the drawer cannot be swiped open, but openDrawer from the right button
        // still opens it.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.addDrawerListener(this);
        mContentRoot = (FrameLayout) rootView.findViewById(R.id.content_layout);
        mMenuRoot = (FrameLayout) rootView.findViewById(R.id.menu_layout);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mListFragment = new HomeActivitiesListFragment();
        // The status is set before the transaction commits, so the fragment already holds it when
        // it builds its content view.
        mListFragment.setActivityStatus(mActivityStatus);
        mFiltrateFragment = new HomeActivitiesFiltrateFragment();
        fragmentTransaction.add(R.id.content_layout, mListFragment);
        fragmentTransaction.add(R.id.menu_layout, mFiltrateFragment);
        fragmentTransaction.commit();
        mFiltrateFragment.setOnFiltrateCompleteListener(new HomeActivitiesFiltrateFragment.OnFiltrateCompleteListener() {
            @Override
            public void onFiltrateComplete(Condition cCategory, Condition
                    cOpen, long startTime, long endTime, boolean isClose) {
                ActivitiesInput input = new ActivitiesInput();
                // A null condition passes a null type through rather than being skipped.
                input.setActivityTypes(cCategory != null ? cCategory.getType() : null);
                input.setOpenTypes(cOpen != null ? cOpen.getType() : null);
                input.setStartTime(startTime);
                input.setEndTime(endTime);
                input.setActivityStatus(mActivityStatus);
                mListFragment.setFilterInput(input);
                // When isClose is false, the drawer stays open after the filter is applied.
                if (isClose) {
                    mDrawer.closeDrawer(mMenuRoot);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The first opening leaves the filter fragment's data as created; every later opening
        // calls initFiltrateDatas.
        if (isFirst) {
            isFirst = false;
        } else {
            mFiltrateFragment.initFiltrateDatas();
        }
        // Unlocked while open so the user can swipe the drawer closed; onDrawerClosed locks it
        // again.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resets the filter fragment on every close, whether the close came from applying a
        // filter, the back key or the buttons.
        mFiltrateFragment.resetStatus();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onBackPressed() {
        if (mDrawer != null && mDrawer.isDrawerOpen(mMenuRoot)) {
            mDrawer.closeDrawer(mMenuRoot);
        } else {
            super.onBackPressed();
        }
    }
}
