package com.syvero.user.setting.view;

import android.widget.LinearLayout;

import com.syvero.toon.R;

public class BJQLAboutToonActivity extends AboutToonActivity {

    @Override
    public void setViewListener() {
        super.setViewListener();

        setToonRight();
    }

    @Override
    protected void setToonRight() {
        final LinearLayout llAbout = (LinearLayout) mContentView.findViewById(R.id.ll_about_toon);
        if (llAbout.getChildAt(1) != null && llAbout.getChildAt(1) instanceof BJQLCommonSettingFooterView) {
            BJQLCommonSettingFooterView thisFooterView = (BJQLCommonSettingFooterView) llAbout.getChildAt(1);
            if (thisFooterView.getCopyRight() != null) {
                thisFooterView.getCopyRight().setText(getResources().getString(R.string.copyright_bjql_toon));
            }
        }
    }
}
