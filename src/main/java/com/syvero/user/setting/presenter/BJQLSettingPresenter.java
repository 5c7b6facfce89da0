/*
 * Supplies this variant's settings menu. getListData clears the inherited items list and appends
 * five entries with ids 5 to 9: account, message notification, common settings, help and feedback,
 * and about. It then passes the list to the inherited addOrDeleteData and returns it.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.List;

public class BJQLSettingPresenter extends SettingPresenter{
    public BJQLSettingPresenter(IBaseView mView) {
        super(mView);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        items.clear();

        TNPUserCommonSettingItem account = new TNPUserCommonSettingItem();
        account.setId(5);
        account.setName(mView.getContext().getString(R.string.account_setting));
        account.setShow(true);
        items.add(account);

        TNPUserCommonSettingItem newMessage = new TNPUserCommonSettingItem();
        newMessage.setId(6);
        newMessage.setName(mView.getContext().getString(R.string.message_notify_setting));
        newMessage.setShow(true);
        items.add(newMessage);

        TNPUserCommonSettingItem commonSetting = new TNPUserCommonSettingItem();
        commonSetting.setId(7);
        // Ids 7 and 8 skip setShow(true), unlike ids 5, 6 and 9.
        commonSetting.setName(mView.getContext().getString(R.string.common_setting));
        items.add(commonSetting);
		
        TNPUserCommonSettingItem helpItem = new TNPUserCommonSettingItem();
        helpItem.setId(8);
        helpItem.setName(mView.getContext().getString(R.string.help_feedback));
        items.add(helpItem);

        TNPUserCommonSettingItem toon = new TNPUserCommonSettingItem();
        toon.setId(9);
        toon.setName(mView.getContext().getResources().getString(R.string.about_bjql_toon));
        toon.setShow(true);
        items.add(toon);

        // addOrDeleteData runs only after all five entries are appended, so whatever it does to
        // the list is reflected in the returned items.
        addOrDeleteData(items);
        return items;
    }
}
