/*
 * Answers router calls about new-friend notices through MessageProvider's unread count:
 * /updateNewFriend adds one to it, /hasUnReadNewFriend returns whether it is above zero, and any
 * other path throws.
 */
package com.syvero.relationship.router;

import com.syvero.toon.message.router.MessageProvider;
import com.tangxiaolv.router.RouterProvider;

import java.util.Map;

/**
 * 关系模块路由: toon://relationshipProvider
 */
public class RelationshipProvider implements RouterProvider {

    @Override
    public Object invoke(String path, Map<String, Object> params) throws Exception {
        // A null path throws NullPointerException at the string switch.
        switch (path) {
            case "/updateNewFriend":
                // 新的好友通知记为未读
                MessageProvider.setUnreadCount(MessageProvider.getUnreadCount() + 1);
                return null;
            case "/hasUnReadNewFriend":
                return MessageProvider.getUnreadCount() > 0;
            default:
                throw new IllegalArgumentException("no route toon://relationshipProvider" + path);
        }
    }
}
