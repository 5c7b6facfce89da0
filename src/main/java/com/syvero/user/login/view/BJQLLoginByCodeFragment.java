/*
 * Overrides the code-login hook to set a fixed agreement label, recolor the login-way text with
 * c12, and reset two stored feed ids to empty.
 */
package com.syvero.user.login.view;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.db.R;

public class BJQLLoginByCodeFragment extends LoginByCodeFragment {

    @Override
    protected void setLoginWayColor(){
        tvAgreementProtocol.setText("北京青联服务协议");
        tvLoginWay.setTextColor(getResources().getColor(R.color.c12));
        SpUtils.getInstance().putDefaultFeedId("");
        SpUtils.getInstance().putWorkBenchCheckedFeedId("");
    }
}
