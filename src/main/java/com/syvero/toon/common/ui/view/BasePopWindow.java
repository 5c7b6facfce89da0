package com.syvero.toon.common.ui.view;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that can dim its activity's window while it is shown.
 */
public class BasePopWindow extends PopupWindow {
    private final Activity mActivity;

    public BasePopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Sets the activity window's alpha (1 = not dimmed).
     */
    protected void darkenBackGround(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        darkenBackGround(1f);
        super.dismiss();
    }
}
