/*
 * Inflates the password-login form and wires three clicks: sign in through the hosting
 * LoginActivity, go back to code login, and open BJQLForgetPasswordActivity.
 * setForgetPasswordColor is a protected hook that colors both link texts.
 */
package com.syvero.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.user.login.SignInStandIn;

/**
 * Sign-in with the phone number and the password.
 */
public class LoginByPasswordFragment extends Fragment {

    protected TextView tvForgetPassword;
    protected TextView tvMessageLogin;
    private EditText etPhone;
    private EditText etPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_password, container, false);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        tvForgetPassword = (TextView) view.findViewById(R.id.tv_forget_password);
        tvMessageLogin = (TextView) view.findViewById(R.id.tv_message_login);
        // Must follow the lookups of both link views, because the hook dereferences them.
        setForgetPasswordColor();
        // The phone is trimmed but the password is passed as typed, so leading or trailing spaces
        // count as part of it. A null result makes signIn show the failure toast.
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).signIn(SignInStandIn.signInByPassword(
                        etPhone.getText().toString().trim(), etPassword.getText().toString()));
            }
        });
        // showLoginByCode replaces this fragment in the container without a back stack entry, so
        // Back does not return here.
        tvMessageLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).showLoginByCode();
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a separate activity and leaves this fragment in place for when the user
                // comes back.
                startActivity(new Intent(getContext(), BJQLForgetPasswordActivity.class));
            }
        });
        return view;
    }

    protected void setForgetPasswordColor() {
        tvForgetPassword.setTextColor(getResources().getColor(R.color.login_link));
        tvMessageLogin.setTextColor(getResources().getColor(R.color.login_link));
    }
}
