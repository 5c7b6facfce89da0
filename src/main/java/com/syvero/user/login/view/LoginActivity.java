/*
 * Chooses at launch between the main screen and sign-in, by whether a user id is stored. Sign-in
 * swaps two fragments in login_container. They pass their result to signIn, which stores the user
 * id and cards before opening the main screen and finishing this activity.
 */
package com.syvero.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.login.SignInStandIn;

/**
 * Launcher: opens the main screen for a signed-in user, otherwise hosts the code and password
 * login fragments.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored non-empty user id skips the login layout entirely. Returning before
        // setContentView means this activity never draws.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        // On restore the fragment manager re-adds the fragment that was shown, so adding one again
        // would replace the user's current page.
        if (savedInstanceState == null) {
            showLoginByCode();
        }
    }

    public void showLoginByCode() {
        showFragment(new BJQLLoginByCodeFragment());
    }

    public void showLoginByPassword() {
        showFragment(new BJQLLoginByPasswordFragment());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
    }

    /** Stores the account and opens the main screen; null means the input was refused. */
    public void signIn(SignInStandIn.Account account) {
        if (account == null) {
            Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is stored first, so the next launch takes the signed-in path in onCreate.
        SharedPreferencesUtil.getInstance().putUserId(account.userId);
        FeedCardProvider.getInstance().saveMyCards(account.cards);
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, BJQLMainFunctionActivity.class));
        // finish drops this activity from the back stack, so Back from the main screen does not
        // lead to login.
        finish();
    }
}
