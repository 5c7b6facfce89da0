/*
 * Inflates activity_about_toon under a back header and fills ll_about_list through
 * SettingActivity.showItems with BJQLAboutToonPresenter's rows. Each row is tagged with its item
 * id, and the click listener acts on only one id.
 */
package com.syvero.user.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.user.setting.presenter.BJQLAboutToonPresenter;

/**
 * 关于: the rows of BJQLAboutToonPresenter above the copyright footer; 新功能介绍 opens its page.
 */
public class AboutToonActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout titleRoot) {
        return backHeaderBuilder(titleRoot).setTitle(R.string.about_bjql_toon).build();
    }

    @Override
    public View onCreateContentView() {
        // mContentView is assigned before setViewListener runs, because that method looks up the
        // list inside it.
        mContentView = View.inflate(this, R.layout.activity_about_toon, null);
        setViewListener();
        return mContentView;
    }

    public void setViewListener() {
        SettingActivity.showItems((LinearLayout) mContentView.findViewById(R.id.ll_about_list),
                new BJQLAboutToonPresenter(this).getListData(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is the Integer id set by showItems. Only -1 is handled here;
                        // clicks on any other row do nothing.
                        if ((Integer) v.getTag() == -1) {
                            startActivity(new Intent(AboutToonActivity.this, BJQLNewFunctionIntroductionActivity.class));
                        }
                    }
                });
    }

    /**
     * Puts this build's copyright into the footer; the plain screen keeps the footer's own.
     */
    protected void setToonRight() {
    }
}
