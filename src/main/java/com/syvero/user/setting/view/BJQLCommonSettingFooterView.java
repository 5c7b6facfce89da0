/*
 * Adds no behavior to CommonSettingFooterView. Its constructors forward to the parent for code or
 * XML creation, and BJQLAboutToonActivity detects it by type.
 */
package com.syvero.user.setting.view;

import android.content.Context;
import android.util.AttributeSet;

public class BJQLCommonSettingFooterView extends CommonSettingFooterView {

    public BJQLCommonSettingFooterView(Context context) {
        super(context);
    }

    public BJQLCommonSettingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJQLCommonSettingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
