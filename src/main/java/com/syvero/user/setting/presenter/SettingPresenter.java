package com.syvero.user.setting.presenter;

import android.text.TextUtils;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows of the settings screen.
 */
public class SettingPresenter {

    /** 账号与安全 */
    private static final int ID_ACCOUNT = 5;

    protected IBaseView mView;

    protected List<TNPUserCommonSettingItem> items = new ArrayList<>();

    public SettingPresenter(IBaseView mView) {
        this.mView = mView;
    }

    public List<TNPUserCommonSettingItem> getListData() {
        return items;
    }

    /**
     * Drops the account row while no user is signed in: there is no account to set up.
     */
    protected void addOrDeleteData(List<TNPUserCommonSettingItem> items) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            return;
        }
        Iterator<TNPUserCommonSettingItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == ID_ACCOUNT) {
                iterator.remove();
            }
        }
    }
}
