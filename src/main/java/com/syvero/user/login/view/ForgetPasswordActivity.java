/*
 * Builds a back header with the forget-password title, inflates activity_forget_password as the
 * content, then looks up three image views and gives them their drawables.
 */
package com.syvero.user.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * Lists the three ways to recover a password: phone, email and security question.
 */
public class ForgetPasswordActivity extends BaseTitleActivity {

    protected ImageView imgPhone;
    protected ImageView imgEmail;
    protected ImageView imgQuestion;

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.forget_password_title).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_forget_password, null);
        imgPhone = (ImageView) view.findViewById(R.id.img_phone);
        imgEmail = (ImageView) view.findViewById(R.id.img_email);
        imgQuestion = (ImageView) view.findViewById(R.id.img_question);
        // Must run after the three lookups above, since setImageView dereferences each field.
        setImageView();
        return view;
    }

    /**
     * A protected hook holding the default drawables; a subclass that overrides it decides all
     * three images.
     */
    protected void setImageView() {
        imgPhone.setImageResource(R.drawable.phone_bg);
        imgEmail.setImageResource(R.drawable.email_bg);
        imgQuestion.setImageResource(R.drawable.sock_bg);
    }
}
