/*
 * Gives the invite screen a null item list and builds a fresh share payload on each call.
 * getShareBean fills a single map with fixed title and description text, the share image's
 * drawable id as a string, the channel and a content URL chosen by channel, then wraps that one
 * map in a ShareBean.
 */
package com.syvero.relationship.view;

import com.syvero.relationship.bean.RelationshipItemBean;
import com.syvero.relationship.bean.ShareBean;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJQLFriendInviteActivity extends FriendInviteActivity{
    @Override
    public List<RelationshipItemBean> getItemList() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public ShareBean getShareBean(String shareChannel) {
        ShareBean shareBean = new ShareBean();
        List<Map<String, String>> list = new ArrayList<>();
        String shareContentTitle = "我正在玩示例社区，邀请你加入";
        String shareContentDescribe = "我正在玩示例社区，这是一个“服务、社交、工作”样样通的社交平台，也是一个移动互联网入口，邀请你安装，记得跟我交换名片哦~下载地址：http://download.example/app";

        Map<String, String> map = new HashMap<>();
        map.put("shareContentTitle", shareContentTitle);
        map.put("shareContentDescribe", shareContentDescribe);
        map.put("shareContentImageUrl", String.valueOf(R.drawable.friend_invite_share));
        map.put("shareChannel", shareChannel);

        // shareWeiBo gets an empty URL and the two WeChat channels get a separate address. Any
        // other value, including null, gets the download address already quoted in the
        // description.
        if ("shareWeiBo".equals(shareChannel)) {
            map.put("shareContentUrl", "");
        } else if ("shareWeChat".equals(shareChannel) || "shareWeChatCircle".equals(shareChannel)) {
            map.put("shareContentUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.shareapp");
        } else {
            map.put("shareContentUrl", "http://download.example/app");
        }

        list.add(map);
        shareBean.setList(list);
        return shareBean;
    }
}
