/*
 * Builds the contacts tab: a header titled from a string resource, and a content view inflated
 * from fragment_contact_main whose add-friend entry opens BJQLFriendAddActivity.
 */
package com.syvero.contact.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.relationship.view.BJQLFriendAddActivity;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;

/**
 * The contacts tab: a header and the entry to add a friend.
 */
public class ContactMainNewFragment extends BaseFragment {

    @Override
    protected Header onCreateHeader(RelativeLayout titleRoot) {
        return new Header.Builder(getContext(), titleRoot).setTitle(R.string.main_app_address).build();
    }

    @Override
    protected View onCreateContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_contact_main, null);
        // The layout must hold tv_add_friend, since a null result from findViewById would throw
        // here when the listener is set.
        view.findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BJQLFriendAddActivity.class));
            }
        });
        return view;
    }
}
