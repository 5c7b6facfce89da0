package com.syvero.user.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer of the about screen holding the copyright line.
 */
public class CommonSettingFooterView extends LinearLayout {

    private TextView mCopyRight;

    public CommonSettingFooterView(Context context) {
        // The shorter constructors delegate down, so every path runs the same setup in the
        // three-argument constructor.
        this(context, null);
    }

    public CommonSettingFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSettingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mCopyRight = new TextView(context);
        addView(mCopyRight);
    }

    public TextView getCopyRight() {
        return mCopyRight;
    }
}
