/*
 * Builds the invite screen: four fixed share views plus one row per RelationshipItemBean from
 * getItemList, each bound to a share channel name. A click builds a ShareBean for its channel with
 * getShareBean and passes it to share, which turns the first map into an ACTION_SEND intent and
 * opens a chooser. share reads only the title, description, url and image keys, so each channel
 * leads to the same chooser.
 */
package com.syvero.relationship.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.relationship.bean.RelationshipItemBean;
import com.syvero.relationship.bean.ShareBean;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invites friends to the app through a share channel.
 */
public class FriendInviteActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.friend_invite_title).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_friend_invite, null);
        bindChannel(view.findViewById(R.id.tv_share_wechat), "shareWeChat");
        bindChannel(view.findViewById(R.id.tv_share_circle), "shareWeChatCircle");
        bindChannel(view.findViewById(R.id.tv_share_weibo), "shareWeiBo");
        bindChannel(view.findViewById(R.id.tv_share_more), "shareMore");
        // A null list adds no rows.
        List<RelationshipItemBean> items = getItemList();
        if (items != null) {
            LinearLayout itemRoot = (LinearLayout) view.findViewById(R.id.ll_items);
            for (RelationshipItemBean item : items) {
                // Each row is inflated from item_friend_invite, whose root must be a TextView for
                // this cast.
                TextView tv = (TextView) View.inflate(this, R.layout.item_friend_invite, null);
                tv.setText(item.getTitle());
                bindChannel(tv, item.getShareChannel());
                itemRoot.addView(tv);
            }
        }
        return view;
    }

    /**
     * The channel is captured when bound; the ShareBean is built anew on each click, reading its
     * strings at that time.
     */
    private void bindChannel(View view, final String shareChannel) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(getShareBean(shareChannel));
            }
        });
    }

    /** Extra invite rows below the share channels; null for none. */
    public List<RelationshipItemBean> getItemList() {
        List<RelationshipItemBean> items = new ArrayList<>();
        items.add(new RelationshipItemBean(getString(R.string.friend_invite_sms), "shareSMS"));
        return items;
    }

    public ShareBean getShareBean(String shareChannel) {
        Map<String, String> map = new HashMap<>();
        map.put("shareContentTitle", getString(R.string.friend_invite_share_title));
        map.put("shareContentDescribe", getString(R.string.friend_invite_share_describe));
        // Stores the drawable's resource id as a decimal string; share turns it into an
        // android.resource uri.
        map.put("shareContentImageUrl", String.valueOf(R.drawable.friend_invite_share));
        map.put("shareChannel", shareChannel);
        // With an empty url, share sends the description alone, with no trailing space or link.
        map.put("shareContentUrl", "");
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        ShareBean shareBean = new ShareBean();
        shareBean.setList(list);
        return shareBean;
    }

    /** Hands the share to the apps that take ACTION_SEND; the image is a drawable id of this app. */
    private void share(ShareBean shareBean) {
        // Reads only the first map; getShareBean puts exactly one in the list.
        Map<String, String> map = shareBean.getList().get(0);
        String text = map.get("shareContentDescribe");
        // Example: description D and url U give the text "D U"; an empty or missing url leaves
        // just D.
        if (!TextUtils.isEmpty(map.get("shareContentUrl"))) {
            text += " " + map.get("shareContentUrl");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, map.get("shareContentTitle"));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/"
                + map.get("shareContentImageUrl")));
        startActivity(Intent.createChooser(intent, map.get("shareContentTitle")));
    }
}
