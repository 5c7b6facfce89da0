/*
 * Builds the add-friend screen from activity_friend_add and keeps its three entry views in fields.
 * In this class only the invite-friend entry gets a listener, opening BJQLFriendInviteActivity;
 * the face-to-face and invite-code views are stored in protected fields without listeners.
 */
package com.syvero.relationship.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * Ways to add a friend: face to face, by invite code, and inviting friends to the app.
 */
public class FriendAddActivity extends BaseTitleActivity {

    protected View mRoundLayout;
    protected View mInviteLayout;
    private View mInviteFriendLayout;

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.friend_add_title).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_friend_add, null);
        mRoundLayout = view.findViewById(R.id.tv_round);
        mInviteLayout = view.findViewById(R.id.tv_invite_code);
        mInviteFriendLayout = view.findViewById(R.id.tv_invite_friend);
        // Must follow the findViewById calls, since setViewListener uses mInviteFriendLayout and
        // would throw while it is still null.
        setViewListener();
        return view;
    }

    public void setViewListener() {
        mInviteFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendAddActivity.this, BJQLFriendInviteActivity.class));
            }
        });
    }
}
