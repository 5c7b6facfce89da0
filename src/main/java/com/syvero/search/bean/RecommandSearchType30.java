package com.syvero.search.bean;

/**
 * A recommended-search block: its items are shown with layout_recommend_search.
 */
public class RecommandSearchType30 {

    public static class RecommendSearchTypeBean extends GreatSearchTypeBean {
    }
}
