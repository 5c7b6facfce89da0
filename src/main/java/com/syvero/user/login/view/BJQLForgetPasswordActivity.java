/*
 * Overrides the parent's image hook so the phone, email and security-question entries show
 * red-themed drawables.
 */
package com.syvero.user.login.view;

import com.syvero.toon.R;

public class BJQLForgetPasswordActivity extends ForgetPasswordActivity {
    @Override
    protected void setImageView() {
        imgPhone.setImageResource(R.drawable.phone_red_bg);
        imgEmail.setImageResource(R.drawable.email_red_bg);
        imgQuestion.setImageResource(R.drawable.sock_red_bg);
    }
}
