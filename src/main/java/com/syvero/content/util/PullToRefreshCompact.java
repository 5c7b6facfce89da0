package com.syvero.content.util;

import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.LoadingLayout;

/**
 * Switches a list footer between "more to load" and "no more data".
 */
public class PullToRefreshCompact {

    public void operateMoreData(boolean hasMore, LoadingLayout footerLayout) {
        footerLayout.setHasMoreData(hasMore);
    }
}
