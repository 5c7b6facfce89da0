/*
 * Supplies the home page data and arranges it into display rows. Each network call goes through
 * the shared Rx request wrapper, is decoded with Gson, and is checked by toObservable, which emits
 * only when the response code is 0. The staff list is fetched once and kept in mStaffInfos.
 * createPermissionHomeData builds on getStaffInfoByDeptId and pages the staff with mapStaffInfo.
 * It lays out brief items, an anchor row, the staff row, activities, groups and a closing service
 * row, and the anchor holds each section's start position.
 */
package com.syvero.business.home.model;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeDataInput;
import com.syvero.business.home.bean.HomeUsePermissionInput;
import com.syvero.business.home.contract.QLHomeActivityContract;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.R;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeActivityModel implements QLHomeActivityContract.Model {

    /**
     * Staff list kept after the first decode. getStaffInfoByDeptId reuses it while it is
     * non-empty, so a null or empty list sends every call back to the network.
     */
    private List<HomeActivityBean.ExtrasData.ArrayData> mStaffInfos;

    private static final String domain = "http://content.example";
    private static final String url = "/activity/getList";

    /**
     * Shared response check: null meta becomes RxError(-1, -1), code 0 emits the payload, and any
     * other code becomes an RxError with the server's code and message.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        } else if (pair.first.getCode() == 0) {
            return Observable.just(pair.second);
        }
        return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
    }

    @Override
    public Observable<List<HomeActivityBean>> obtainActivityDetail(HomeDataInput input) {
        // getActivityData only decodes; the code check happens here, so a failing response code
        // becomes an error before any list reaches the subscriber.
        return getActivityData(input)
                .flatMap(new Func1<Pair<MetaBean, List<HomeActivityBean>>, Observable<List<HomeActivityBean>>>() {
                    @Override
                    public Observable<List<HomeActivityBean>> call(Pair<MetaBean, List<HomeActivityBean>> metaBeanResultPair) {
                        return toObservable(metaBeanResultPair);
                    }
                });
    }

    @Override
    public Observable<String> getHomeUsePermission(HomeUsePermissionInput input) {
        // Looks up feeds for the given feed ids and emits the payload as a plain string instead of
        // decoding it.
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/orginfo/getFeedByFeedIds"
                        , input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, String>>() {
                    @Override
                    public Pair<MetaBean, String> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The payload is cast to CharSequence before the emptiness test, so a null
                        // or empty payload maps to an empty string; a payload of another type
                        // makes the cast throw and ends the stream in onError.
                        return new Pair<>(metaBeanObjectPair.first, metaBeanObjectPair.second != null && !TextUtils.isEmpty((CharSequence) metaBeanObjectPair.second) ? metaBeanObjectPair.second.toString() : "");
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> metaBeanResultPair) {
                        return toObservable(metaBeanResultPair);
                    }
                });
    }

    @Override
    public Observable<List<HomeActivityBean.ExtrasData.ArrayData>> getStaffInfoByDeptId() {

        // 已有缓存时直接返回
        if (mStaffInfos != null && !mStaffInfos.isEmpty())
            return Observable.just(new Object()).map(new Func1<Object, List<HomeActivityBean.ExtrasData.ArrayData>>() {
                @Override
                public List<HomeActivityBean.ExtrasData.ArrayData> call(Object o) {
                    // Returns the cached instance itself, not a copy, so a caller's edits also
                    // change what later calls receive.
                    return mStaffInfos;
                }
            });

        // The request carries no parameters; the map is sent empty.
        Map<String, Object> map = new HashMap<>();

        //获取成员列表
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/orginfo/getStaffInfoByDeptId"
                        , map)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<HomeActivityBean.ExtrasData.ArrayData>>>() {
                    @Override
                    public Pair<MetaBean, List<HomeActivityBean.ExtrasData.ArrayData>> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        List<HomeActivityBean.ExtrasData.ArrayData> staffInfos = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<ArrayList<HomeActivityBean.ExtrasData.ArrayData>>() {
                        }.getType());
                        // The cache is filled before toObservable checks the response code, so a
                        // decoded list is kept even when that code is non-zero.
                        mStaffInfos = staffInfos;
                        return new Pair<>(metaBeanObjectPair.first, staffInfos);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, List<HomeActivityBean.ExtrasData.ArrayData>>, Observable<List<HomeActivityBean.ExtrasData.ArrayData>>>() {
                    @Override
                    public Observable<List<HomeActivityBean.ExtrasData.ArrayData>> call(Pair<MetaBean, List<HomeActivityBean.ExtrasData.ArrayData>> metaBeanResultPair) {
                        return toObservable(metaBeanResultPair);
                    }
                });
    }

    /**
     * 组装成员数据，按每页8个分组
     */
    @Override
    public HomeActivityBean mapStaffInfo(@NonNull List<HomeActivityBean.ExtrasData.ArrayData> arrayData) {
        // Builds one committee-member-list row whose data list holds one ExtrasData per page of
        // staff.
        HomeActivityBean staffInfo = new HomeActivityBean();
        staffInfo.setShowType(HomeConst.LAYOUT_TYPE_COMMITTEE_MEMBER_LIST);
        List<HomeActivityBean.ExtrasData> extrasData = new ArrayList<>();
        int len = 8;// 每页8个
        int size = arrayData.size();
        // Ceiling division: 17 staff gives (17 + 7) / 8 = 3 pages. An empty list gives 0 pages and
        // leaves the row with an empty data list.
        int count = (size + len - 1) / len;
        for (int i = 0; i < count; i++) {
            HomeActivityBean.ExtrasData extrasDataTemp = new HomeActivityBean.ExtrasData();
            // The end index is capped at size, so 17 staff split into [0,8), [8,16) and [16,17).
            // Each page is a subList view backed by arrayData, not a copy.
            List<HomeActivityBean.ExtrasData.ArrayData> subList = arrayData.subList(i * len, ((i + 1) * len > size ? size : len * (i + 1)));
            extrasDataTemp.setList(subList);
            extrasData.add(extrasDataTemp);
        }
        staffInfo.setDataList(extrasData);
        return staffInfo;
    }

    /**
     * 构建数据
     */
    @Override
    public Observable<List<HomeActivityBean>> createPermissionHomeData(List<HomeActivityBean> listData) {

        // The layout depends on the staff list, so the whole build runs inside the map of
        // getStaffInfoByDeptId and fails if that call fails.
        return getStaffInfoByDeptId()
                .map(new Func1<List<HomeActivityBean.ExtrasData.ArrayData>, List<HomeActivityBean>>() {
                    @Override
                    public List<HomeActivityBean> call(List<HomeActivityBean.ExtrasData.ArrayData> arrayData) {

                        List<HomeActivityBean> homeActivityBeanList = new ArrayList<>();

                        /**锚点节点Anchor*/
                        HomeActivityBean itemAnchor = new HomeActivityBean();
                        itemAnchor.setShowType(HomeConst.LAYOUT_TYPE_ITEM_ANCHOR);
                        List<HomeActivityBean.ExtrasData> itemAnchorDatas = new ArrayList<>();
                        // The anchor's data list is attached now and filled as later sections are
                        // placed, one entry per section with its start position.
                        itemAnchor.setDataList(itemAnchorDatas);

                        // Position in homeActivityBeanList of the next row to add; each anchor
                        // entry records it as its section start.
                        int index = 0;//记录角标

                        HomeActivityBean staffInfo = null;
                        // No staff row is made when the staff list is null or empty, so the anchor
                        // then has no staff entry.
                        if (arrayData != null && !arrayData.isEmpty()) {
                            /**成员风采*/
                            staffInfo = mapStaffInfo(arrayData);
                        }

                        if (listData != null && !listData.isEmpty()) {
                            List<HomeActivityBean> mItemBriefs = null;/**item：简洁服务介绍*/

                            List<HomeActivityBean> mItemActivities = null;/**item：活动*/

                            List<HomeActivityBean> mItemGroups = null;/**item：社群*/

                            /*按类型分组：briefIntroduce(简洁服务介绍)、activity（活动）、qlGroup（社群）；
                            锚点之后依次为成员风采、活动、社群，锚点数据记录每组的起始角标*/
                            for (HomeActivityBean bean : listData) {
                                String type;
                                if (TextUtils.isEmpty(bean.getShowType())) {
                                    type = "";
                                } else {
                                    type = bean.getShowType();
                                }
                                // Beans with any type other than the three below, including an
                                // empty type, are left out of the page.
                                switch (type) {
                                    case HomeConst.LAYOUT_TYPE_BRIEF_INTRODUCE:
                                        //1、简洁服务介绍
                                        if (mItemBriefs == null) {
                                            mItemBriefs = new ArrayList<>();
                                        }
                                        mItemBriefs.add(bean);
                                        break;
                                    case HomeConst.LAYOUT_TYPE_ACTIVITY:
                                        //2、活动列表
                                        if (mItemActivities == null) {
                                            mItemActivities = new ArrayList<>();
                                        }
                                        mItemActivities.add(bean);
                                        break;
                                    case HomeConst.LAYOUT_TYPE_QL_GROUP:
                                        //3、社群
                                        if (mItemGroups == null) {
                                            mItemGroups = new ArrayList<>();
                                        }
                                        mItemGroups.add(bean);
                                        break;
                                }
                            }
                            // Brief items come first and get no anchor entry; with 2 briefs the
                            // anchor lands at position 2.
                            if (mItemBriefs != null) {
                                homeActivityBeanList.addAll(mItemBriefs);
                                index = mItemBriefs.size();
                            }

                            homeActivityBeanList.add(itemAnchor);
                            index++;

                            // Example with 2 briefs, staff, 3 activities and 1 group: briefs 0-1,
                            // anchor 2, staff row 3 (indx 3), activities 4-6 (indx 4), group 7
                            // (indx 7), service 8 (indx 8).
                            if (staffInfo != null) {
                                homeActivityBeanList.add(staffInfo);
                                HomeActivityBean.ExtrasData extrasStaffInfo = new HomeActivityBean.ExtrasData();
                                // Titles come from string resources through the app context, so
                                // this map needs that context to be available.
                                extrasStaffInfo.setTitle(AppContextUtils.getAppContext().getString(R.string.text_member_elegant_demeanor));
                                extrasStaffInfo.setShowType(HomeConst.LAYOUT_TYPE_COMMITTEE_MEMBER_LIST);
                                extrasStaffInfo.setIndx(index);

                                itemAnchorDatas.add(extrasStaffInfo);
                                index++;
                            }

                            if (mItemActivities != null) {
                                homeActivityBeanList.addAll(mItemActivities);

                                HomeActivityBean.ExtrasData extrasActivity = new HomeActivityBean.ExtrasData();
                                extrasActivity.setTitle(AppContextUtils.getAppContext().getString(R.string.title_ql_activity));
                                extrasActivity.setShowType(HomeConst.LAYOUT_TYPE_ACTIVITY);
                                extrasActivity.setIndx(index);

                                itemAnchorDatas.add(extrasActivity);
                                // index advances by the number of activity beans, since each is
                                // its own row, unlike the single staff row.
                                index += mItemActivities.size();
                            }

                            if (mItemGroups != null) {
                                homeActivityBeanList.addAll(mItemGroups);

                                HomeActivityBean.ExtrasData extrasGroup = new HomeActivityBean.ExtrasData();
                                extrasGroup.setTitle(AppContextUtils.getAppContext().getString(R.string.title_ql_group));
                                extrasGroup.setShowType(HomeConst.LAYOUT_TYPE_QL_GROUP);
                                extrasGroup.setIndx(index);

                                itemAnchorDatas.add(extrasGroup);
                                index += mItemGroups.size();
                            }

                        } else {

                            // Without list data, only the anchor and the optional staff row are
                            // placed, at positions 0 and 1, before the service row.
                            homeActivityBeanList.add(itemAnchor);
                            index++;

                            if (staffInfo != null) {
                                homeActivityBeanList.add(staffInfo);
                                HomeActivityBean.ExtrasData extrasStaffInfo = new HomeActivityBean.ExtrasData();
                                extrasStaffInfo.setTitle(AppContextUtils.getAppContext().getString(R.string.text_member_elegant_demeanor));
                                extrasStaffInfo.setShowType(HomeConst.LAYOUT_TYPE_COMMITTEE_MEMBER_LIST);
                                extrasStaffInfo.setIndx(index);
                                itemAnchorDatas.add(extrasStaffInfo);
                                index++;
                            }
                        }

                        /**固定的服务项，始终放在末尾**/
                        HomeActivityBean itemService = new HomeActivityBean();
                        // Its anchor entry takes the current index, which equals this row's own
                        // position in the list.
                        itemService.setShowType(HomeConst.LAYOUT_TYPE_BJ_SERVER);
                        HomeActivityBean.ExtrasData extrasServer = new HomeActivityBean.ExtrasData();
                        extrasServer.setTitle(AppContextUtils.getAppContext().getString(R.string.title_huimin_service));
                        extrasServer.setShowType(HomeConst.LAYOUT_TYPE_BJ_SERVER);
                        extrasServer.setIndx(index);
                        itemAnchorDatas.add(extrasServer);
                        homeActivityBeanList.add(itemService);

                        return homeActivityBeanList;
                    }
                });
    }

    /**
     * Sends the home page request and decodes the payload string into a list of beans; the
     * response code is not checked here but in obtainActivityDetail.
     */
    private Observable<Pair<MetaBean, List<HomeActivityBean>>> getActivityData(HomeDataInput input) {
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/app/getHomePageDataForBJQL", input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, List<HomeActivityBean>>>() {
                    @Override
                    public Pair<MetaBean, List<HomeActivityBean>> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // A null payload makes this throw, and the stream reports that as onError.
                        List<HomeActivityBean> beans = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<ArrayList<HomeActivityBean>>() {
                        }.getType());
                        return new Pair<>(metaBeanObjectPair.first, beans);
                    }
                });
    }
}
