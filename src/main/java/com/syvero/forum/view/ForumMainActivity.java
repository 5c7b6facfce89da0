/*
 * Shows a forum's main screen: a header with the forum title and a row of app entries. The content
 * view creates the presenter, fills its local app list, then adds one centred TextView per app
 * with the icon drawn above the name.
 */
package com.syvero.forum.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.forum.bean.ForumMainAppsItem;
import com.syvero.forum.presenter.BJQLForumMainChangePresenter;
import com.syvero.forum.presenter.ForumMainChangePresenter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * Main screen of a forum (group): its apps. Extras: VISIT_FEED_ID the visitor's card, FORUM_ID.
 */
public class ForumMainActivity extends BaseTitleActivity {

    public static final String VISIT_FEED_ID = "visitFeedId";
    public static final String FORUM_ID = "forumId";

    private ForumMainChangePresenter mPresenter;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = backHeaderBuilder(container);
        builder.setTitle(R.string.forum_main_title);
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.forum_main_activity, null);
        LinearLayout apps = (LinearLayout) view.findViewById(R.id.forum_apps);
        mPresenter = new BJQLForumMainChangePresenter(this);
        // Must run before getApps, which returns the list this call sets.
        mPresenter.initLocalAppData();
        for (ForumMainAppsItem item : mPresenter.getApps()) {
            TextView app = new TextView(this);
            app.setGravity(Gravity.CENTER);
            app.setText(item.getName());
            // The icon string is parsed as a drawable resource id; a value that is not a number
            // throws NumberFormatException.
            app.setCompoundDrawablesWithIntrinsicBounds(0, Integer.parseInt(item.getIcon()), 0, 0);
            // Width 0 with weight 1 gives every app an equal share of the row.
            apps.addView(app, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return view;
    }
}
