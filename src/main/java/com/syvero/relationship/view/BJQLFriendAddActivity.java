/*
 * Runs the parent's listener setup first, then hides the round and invite layouts; the null checks
 * let either view be absent.
 */
package com.syvero.relationship.view;

import android.view.View;

public class BJQLFriendAddActivity extends FriendAddActivity {

    @Override
    public void setViewListener() {
        super.setViewListener();
        if (mRoundLayout != null) {
            mRoundLayout.setVisibility(View.GONE);
        }
        if (mInviteLayout != null) {
            mInviteLayout.setVisibility(View.GONE);
        }
    }
}
