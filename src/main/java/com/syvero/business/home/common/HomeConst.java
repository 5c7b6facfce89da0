/*
 * Shared constants for the home screens: integer view types and string layout keys that tie rows
 * to layouts, plus the host and endpoint paths for the home service requests.
 */
package com.syvero.business.home.common;

/**
 * Fields in an interface are implicitly public static final, so the modifiers repeated below
 * change nothing.
 */
public interface HomeConst {
    //region 布局
    public static final int ITEM_EMPTY = 2;
    public static final int ITEM_BRIEF_INTRODUCE = 3;
    public static final int ITEM_ACTIVITY = 4;
    public static final int ITEM_QL_GROUP = 5;
    public static final int ITEM_COMMITTEE_MEMBER_LIST = 6;
    public static final int ITEM_BJ_SERVER = 7;
    public static final int ITEM_ITEM_ANCHOR = 8;
    public static final int ITEM_NEWS = 9;
    public static final int ITEM_ACTIVITY_END = 10;
    public static final int ITEM_HOME_NEWS = 11;
    public static final int ITEM_TYPE_ACTIVITY_TYPE_TITLE = 9;
    public static final int ITEM_TYPE_ACTIVITY_TYPE_CONTENT = 10;
    public static final int ITEM_TYPE_OPEN_TYPE_TITLE = 11;
    public static final int ITEM_TYPE_OPEN_TYPE_CONTENT = 12;

    public static final String LAYOUT_TYPE_BRIEF_INTRODUCE = "briefIntroduce";
    public static final String LAYOUT_TYPE_COMMITTEE_MEMBER_LIST = "StaffInfo";
    public static final String LAYOUT_TYPE_BJ_SERVER = "BjServer";
    public static final String LAYOUT_TYPE_ACTIVITY = "activity";
    public static final String LAYOUT_TYPE_QL_GROUP = "qlGroup";
    public static final String LAYOUT_TYPE_ITEM_ANCHOR = "itemAnchor";
    public static final String LAYOUT_TYPE_NEWS = "news";
    public static final String LAYOUT_TYPE_ACTIVITY_END = "activityEnd";
    /**
     * These four layout keys are simply their own constant names written as strings.
     */
    public static final String LAYOUT_TYPE_ACTIVITY_TYPE_TITLE = "LAYOUT_TYPE_ACTIVITY_TYPE_TITLE";
    public static final String LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT = "LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT";
    public static final String LAYOUT_TYPE_OPEN_TYPE_TITLE = "LAYOUT_TYPE_OPEN_TYPE_TITLE";
    public static final String LAYOUT_TYPE_OPEN_TYPE_CONTENT = "LAYOUT_TYPE_OPEN_TYPE_CONTENT";
    //endregion
    public static final String domain = "home.service.example";
    public static final String T100 = "t100";
    public static final String T200 = "t200";
    /**
     * T_ENVIRONMENT holds the same value as T100.
     */
    public static final String T_ENVIRONMENT = "t100";
    public static final String local_test = "";
    /**
     * API_DOMAIN puts the plain http scheme in front of the domain, and each endpoint path below
     * starts with a slash so it can be appended straight after it.
     */
    public static final String API_DOMAIN ="http://" + domain;
    public static final String API_GET_HOME_GET_ACTIVITY_LIST = "/app/getActivityList";
    public static final String API_GET_HOME_GET_ACTIVITY_NEWS_LIST = "/app/getNewsList";
    public static final String API_GET_HOME_GET_QUERY_CRITERIA ="/app/getQueryCriteria";
    public static final String API_GET_HOME_PAGE_DATA_FOR_BJQL = "/app/getHomePageDataForBJQL";
    public static final String API_GET_FEED_BY_FEEDIDS = "/orginfo/getFeedByFeedIds";
    public static final String API_GET_STAFF_INFO_BY_DEPT_ID = "/orginfo/getStaffInfoByDeptId";
    /**
     * The first entry joins the T100 tag to the domain with no separator, and the second is the
     * bare domain; the trailing comma adds no element, so the array has two entries.
     */
    public static final String[] API_DOMAINs = {T100 + domain, domain,};
}
