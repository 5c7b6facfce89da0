/*
 * Builds this variant's about-page list by overriding getListData. The override refills the
 * inherited items list with three entries: the user agreement (id 2), the version introduction (id
 * -1) and a service agreement (id 4). The service agreement's title is formatted with the
 * configured app name.
 */
package com.syvero.user.setting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.configs.CommonConfig;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.view.BJQLNewFunctionIntroductionActivity;

import java.util.List;

public class BJQLAboutToonPresenter extends AboutToonPresenter {

    public BJQLAboutToonPresenter(IBaseView mView) {
        super(mView);
    }

    private void openNewFunctionIntroduction(Activity activity) {
        Intent intent = new Intent(activity, BJQLNewFunctionIntroductionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        // Clearing first stops repeated calls from appending duplicates, because the inherited
        // items list itself is refilled and returned.
        items.clear();

        TNPUserCommonSettingItem userAgreement = new TNPUserCommonSettingItem();
        userAgreement.setId(2);
        userAgreement.setName(mView.getContext().getString(R.string.user_agreement));
        userAgreement.setShow(true);
        items.add(userAgreement);

        TNPUserCommonSettingItem newFunctionIntroduce = new TNPUserCommonSettingItem();
        // Unlike the agreement entry, this one never calls setShow(true), so it keeps its default
        // show state.
        newFunctionIntroduce.setId(-1);
        newFunctionIntroduce.setName(mView.getContext().getString(R.string.version_introduce));
        items.add(newFunctionIntroduce);

		//服务协议
		TNPUserCommonSettingItem serviceUserAgreement = new TNPUserCommonSettingItem();
        serviceUserAgreement.setId(4);
        // String.format inserts CommonConfig.APP_NAME into the user_title_1 string before it
        // becomes the label.
        serviceUserAgreement.setName(String.format(mView.getContext().getResources().getString(R.string.user_title_1),
                CommonConfig.APP_NAME));
        items.add(serviceUserAgreement);

        return items;
    }
}
