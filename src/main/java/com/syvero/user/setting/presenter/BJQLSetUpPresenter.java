/*
 * Overrides getListData to rebuild the inherited items list with two fixed entries. They are
 * common-information management (id 11) and common-address management (id 12), and their labels
 * are hard-coded rather than read from resources.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.List;

public class BJQLSetUpPresenter extends SetUpPresenter {

    public BJQLSetUpPresenter(IBaseView mView) {
        super(mView);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        items.clear();

        TNPUserCommonSettingItem common = new TNPUserCommonSettingItem();
        common.setId(11);
        common.setName("常用信息管理");
        items.add(common);

        TNPUserCommonSettingItem commonPosition = new TNPUserCommonSettingItem();
        commonPosition.setId(12);
        commonPosition.setName("常用地址管理");
        items.add(commonPosition);

        return items;
    }
}
