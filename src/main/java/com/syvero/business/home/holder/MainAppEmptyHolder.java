/*
 * Holder for the blank row in the authorized home list: it finds the empty-text view and replaces
 * its text only when emptyContent is non-empty, otherwise the layout's own text stays.
 */
package com.syvero.business.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.im.R;

/**
 * 授权主页中空白内容Holder
 */

public class MainAppEmptyHolder extends BaseMainAppViewHolder {

    private View mParent;
    private RelativeLayout mToNews;
    private RelativeLayout mToDaily;
    private TextView mText;
    private String textContent;

    public MainAppEmptyHolder(View itemView, ViewGroup parent, String emptyContent) {
        super(itemView);
        mParent = parent;
        mText = (TextView) mView.findViewById(R.id.empty_text);
        textContent = emptyContent;
        if(!TextUtils.isEmpty(textContent)){
            mText.setText(textContent);
        }
    }
}
