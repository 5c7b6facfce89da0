/*
 * Builds and shows a full-screen bottom popup that wraps a view passed in by the caller. Cancel
 * and outside-area taps close it, and the caller attaches the confirm button's click handler
 * afterwards. A static flag allows only one such popup at a time: the constructor does its setup
 * only when the flag is clear, and dismissal clears it again.
 */
package com.syvero.business.home.view.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.BasePopWindow;

/**
 * 底部选择弹窗
 */

public class MyCardSelectPopWindow extends BasePopWindow {
    /**
     * Shared by all instances; true from the moment a popup is shown until its dismiss listener
     * runs.
     */
    private static boolean isLock = false;
    private TextView confirm;
    private PopupWindow pw;

    public MyCardSelectPopWindow(final Activity context, View parentView, View addView) {
        super(context);
        // When another popup is still open, this instance stays empty and unshown, and confirm
        // stays null, so setConfirmListener does nothing.
        if (!isLock) {
            isLock = true;
            pw = this;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pwView = mInflater.inflate(R.layout.activity_card_show_,null);
            RelativeLayout rlOut = (RelativeLayout) pwView.findViewById(R.id.rl_main_app_subset_out);
            TextView cancel = (TextView) pwView.findViewById(R.id.show_recore_cancle);
            confirm = (TextView) pwView.findViewById(R.id.show_recore_confirm);

            LinearLayout llCenter = (LinearLayout) pwView.findViewById(R.id.ll_center);
            // addView must get a view with no parent, or Android throws IllegalStateException.
            llCenter.addView(addView);

            pw.setContentView(pwView);
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw.setOutsideTouchable(true);
            pw.setAnimationStyle(com.syvero.db.R.style.PopupAnimation);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pw.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            darkenBackGround(0.4f);

            rlOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
           cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });

            // Clearing the flag here is what lets the next popup open; every close path, including
            // the cancel and outside taps above, goes through dismiss.
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isLock = false;
                }
            });
        }
    }


    public void setConfirmListener(View.OnClickListener listener) {
        if (confirm != null) {
            confirm.setOnClickListener(listener);
        }
    }
}
