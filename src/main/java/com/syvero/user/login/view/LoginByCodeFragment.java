/*
 * Inflates the code-login form, fills the agreement text with the app name and wires three clicks:
 * request a code, sign in, and switch to password login. The sign-in result and the page switch
 * both go through the hosting LoginActivity, so this fragment works only inside that activity.
 */
package com.syvero.user.login.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvero.toon.R;
import com.syvero.toon.configs.CommonConfig;
import com.syvero.user.login.SignInStandIn;

/**
 * Sign-in with the phone number and an SMS code.
 */
public class LoginByCodeFragment extends Fragment {

    protected TextView tvAgreementProtocol;
    protected TextView tvLoginWay;
    private EditText etPhone;
    private EditText etCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_code, container, false);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etCode = (EditText) view.findViewById(R.id.et_code);
        tvLoginWay = (TextView) view.findViewById(R.id.tv_login_way);
        tvAgreementProtocol = (TextView) view.findViewById(R.id.tv_agreement_protocol);
        // user_title_1 is a format string whose placeholder takes CommonConfig.APP_NAME.
        tvAgreementProtocol.setText(String.format(getString(R.string.user_title_1), CommonConfig.APP_NAME));
        // Called only after tvLoginWay is found, because the protected hook sets its color.
        setLoginWayColor();
        view.findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendCode gets the trimmed phone number; only a false result shows the phone
                // error toast.
                if (!SignInStandIn.sendCode(etPhone.getText().toString().trim())) {
                    Toast.makeText(getContext(), R.string.login_phone_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both inputs are trimmed. signInByCode's result, which may be null, goes straight to
        // LoginActivity.signIn, and signIn shows the failure toast for null.
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).signIn(SignInStandIn.signInByCode(
                        etPhone.getText().toString().trim(), etCode.getText().toString().trim()));
            }
        });
        // getActivity is cast on each click, so a host other than LoginActivity throws
        // ClassCastException here and on sign-in.
        tvLoginWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).showLoginByPassword();
            }
        });
        return view;
    }

    protected void setLoginWayColor() {
        tvLoginWay.setTextColor(getResources().getColor(R.color.login_link));
    }
}
