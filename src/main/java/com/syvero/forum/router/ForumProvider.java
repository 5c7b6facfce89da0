/*
 * Answers router calls for the forum module: the one known path builds an intent for
 * ForumMainActivity from the params map and starts it for a result, and any other path throws
 * IllegalArgumentException.
 */
package com.syvero.forum.router;

import android.app.Activity;
import android.content.Intent;

import com.syvero.forum.view.ForumMainActivity;
import com.tangxiaolv.router.RouterProvider;

import java.util.Map;

/**
 * Routes of toon://forumFeedProvider: "/toForumMainActivity_1" (activity, visitFeedId, forumId,
 * group_source, requestCode) opens the forum main screen.
 */
public class ForumProvider implements RouterProvider {

    @Override
    public Object invoke(String path, Map<String, Object> params) throws Exception {
        if ("/toForumMainActivity_1".equals(path)) {
            Activity activity = (Activity) params.get("activity");
            Intent intent = new Intent(activity, ForumMainActivity.class);
            intent.putExtra(ForumMainActivity.VISIT_FEED_ID, (String) params.get("visitFeedId"));
            intent.putExtra(ForumMainActivity.FORUM_ID, (String) params.get("forumId"));
            // Only visitFeedId and forumId go into the intent; requestCode must be present, since
            // unboxing a null Integer throws.
            activity.startActivityForResult(intent, (Integer) params.get("requestCode"));
            return null;
        }
        throw new IllegalArgumentException("no route toon://forumFeedProvider" + path);
    }
}
