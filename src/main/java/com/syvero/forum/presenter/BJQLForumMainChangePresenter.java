/*
 * Replaces the inherited local app list with two fixed entries, plus a third only when isInGroup()
 * is true, then stores the list in mAppsInfo. Each entry's icon is a drawable resource id turned
 * into a decimal string, not a path.
 */
package com.syvero.forum.presenter;

import com.syvero.forum.bean.ForumMainAppsItem;
import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public class BJQLForumMainChangePresenter extends ForumMainChangePresenter{



    public BJQLForumMainChangePresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void initLocalAppData(){

        // appsState is 16 only while this list is built and ends at 0x100 once mAppsInfo holds it.
        appsState = 16;

        List<ForumMainAppsItem> appsItems = new ArrayList<ForumMainAppsItem>();

        ForumMainAppsItem jinghua = new ForumMainAppsItem();
        jinghua.setIcon(String.valueOf(R.drawable.content_icon_forum_main_elite));
        jinghua.setName("精华");
        appsItems.add(jinghua);

        ForumMainAppsItem daren = new ForumMainAppsItem();
        daren.setIcon(String.valueOf(R.drawable.content_icon_forum_main_daren));
        daren.setName("达人榜");
        appsItems.add(daren);

        // Group membership is read once, while the list is built; this method does not rebuild the
        // list if membership changes later.
        if (isInGroup()){
            ForumMainAppsItem gonggao = new ForumMainAppsItem();
            gonggao.setName("公告");
            gonggao.setIcon(String.valueOf(R.drawable.content_icon_forum_main_public));
            appsItems.add(gonggao);
        }

        mAppsInfo.setList(appsItems);

        appsState = 0x100;
    }
}
