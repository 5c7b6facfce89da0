/*
 * Overrides the password-login hook to color the forgot-password and message-login links with c12,
 * and to reset the stored default and workbench-checked feed ids to empty.
 */
package com.syvero.user.login.view;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.db.R;

public class BJQLLoginByPasswordFragment extends LoginByPasswordFragment {

    @Override
    protected void setForgetPasswordColor(){
        tvForgetPassword.setTextColor(getResources().getColor(R.color.c12));
        tvMessageLogin.setTextColor(getResources().getColor(R.color.c12));
        SpUtils.getInstance().putDefaultFeedId("");
        SpUtils.getInstance().putWorkBenchCheckedFeedId("");
    }
}
