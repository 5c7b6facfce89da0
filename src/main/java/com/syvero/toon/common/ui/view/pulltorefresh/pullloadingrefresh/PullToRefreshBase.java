/*
 * Vertical container that builds its content through createRefreshableView and gives it all the
 * height the LoadingLayout footer leaves. onInterceptTouchEvent decides whether a vertical drag
 * belongs to this layout. onTouchEvent then moves the content and, on release, starts a pull-down
 * refresh or a next-page load. Each request sets a busy flag that the owner must clear with the
 * matching complete method, otherwise no further request of that kind starts.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a refreshable view and a footer. A downward drag while the view is at
 * its top asks for a refresh; reaching the end while loading is enabled asks for the next page.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener<T> mRefreshListener;
    /**
     * Pull-down refresh is on by default; pull-up loading stays off until
     * setPullLoadEnabled(true).
     */
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled;
    /**
     * Set when a refresh starts and cleared only by onPullDownRefreshComplete; mPullUpRefreshing
     * works the same with onPullUpRefreshComplete.
     */
    private boolean mPullDownRefreshing;
    private boolean mPullUpRefreshing;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs from the base constructor before subclass fields are initialised, so
        // implementations must not rely on their own instance fields here.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFooterLayout = new LoadingLayout(context);
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void onPullDownRefreshComplete() {
        mPullDownRefreshing = false;
    }

    public void onPullUpRefreshComplete() {
        mPullUpRefreshing = false;
        // Also returns the footer to idle, hiding it or showing no-more when the list is complete.
        mFooterLayout.onReset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start of each gesture; a DOWN alone never intercepts.
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Intercepts once the finger passes the slop, either downward at the top with
                // refresh enabled and idle, or upward at the end with loading enabled. For
                // example, with a 24 px slop a 30 px downward move at the top starts intercepting,
                // and later events go to onTouchEvent.
                mDragging = (dy > mTouchSlop && mPullRefreshEnabled && !mPullDownRefreshing && isReadyForPullDown())
                        || (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the DOWN; returning true keeps the gesture here.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The list follows a downward drag at half speed.
                mRefreshableView.setTranslationY(dy > 0 ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back first, so a cancelled gesture leaves no offset.
                mRefreshableView.setTranslationY(0);
                float distance = ev.getY() - mDownY;
                // Only UP triggers a request. mDownY comes from the intercepting DOWN, so the
                // distance spans the whole gesture.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (distance > mTouchSlop && mPullRefreshEnabled && isReadyForPullDown()) {
                        startPullDownRefresh();
                    } else if (distance < -mTouchSlop && isReadyForPullUp()) {
                        startPullUpRefresh();
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    protected void startPullDownRefresh() {
        // Ignores repeated requests while a refresh is running.
        if (mPullDownRefreshing) {
            return;
        }
        mPullDownRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Loads the next page unless loading is off, a load is running or the footer says no more.
     */
    protected void startPullUpRefresh() {
        if (!mPullLoadEnabled || mPullUpRefreshing || !mFooterLayout.hasMoreData()) {
            return;
        }
        // The flag and footer are set before the listener runs, so a listener that completes
        // synchronously leaves the footer idle again.
        mPullUpRefreshing = true;
        mFooterLayout.onLoading();
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }
}
