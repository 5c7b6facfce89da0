/*
 * Holds the view and a row list that starts empty here; getListData returns that same list object,
 * not a copy, so subclasses can fill the protected items.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the common setting screen.
 */
public class SetUpPresenter {

    protected IBaseView mView;

    protected List<TNPUserCommonSettingItem> items = new ArrayList<>();

    public SetUpPresenter(IBaseView mView) {
        this.mView = mView;
    }

    public List<TNPUserCommonSettingItem> getListData() {
        return items;
    }
}
