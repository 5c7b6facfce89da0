package com.syvero.search.presenter;

import com.syvero.search.bean.GreatSearchTypeBean;

/**
 * The search page's presenter: a click on a recommended item searches for the item's name.
 */
public class GreatSearchPresenter {
    private String mKeyword;
    private final RecommendSearchItemClickPresenter mItemClickPresenter = new RecommendSearchItemClickPresenter();

    public RecommendSearchItemClickPresenter getItemClickPresenter() {
        return mItemClickPresenter;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public class RecommendSearchItemClickPresenter {
        public void onRecommendSearchItemClick(GreatSearchTypeBean bean) {
            if (bean != null) {
                mKeyword = bean.getName();
            }
        }
    }
}
