/*
 * Inflates the shared activity_setting_list layout under a back header and fills ll_setting_list
 * with BJQLSetUpPresenter's rows through SettingActivity.showItems.
 */
package com.syvero.user.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.user.setting.presenter.BJQLSetUpPresenter;

/**
 * 通用: the rows of BJQLSetUpPresenter; 常用信息管理 opens the common information screen.
 */
public class SetUpActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.common_setting).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_setting_list, null);
        SettingActivity.showItems((LinearLayout) view.findViewById(R.id.ll_setting_list),
                new BJQLSetUpPresenter(this).getListData(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showItems tags each row with its item id. Only id 11 opens
                        // BJQLCommonInformationActivity, and any other row does nothing, so this
                        // number must match the id the presenter gives that row.
                        if ((Integer) v.getTag() == 11) {
                            startActivity(new Intent(SetUpActivity.this, BJQLCommonInformationActivity.class));
                        }
                    }
                });
        return view;
    }
}
