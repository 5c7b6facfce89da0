/*
 * Restyles the common-information screen. setAddTextColor colors the footer's add label with
 * toon_c1, and setNoDataView hides the content and shows an empty-state panel instead. The panel's
 * image is sized through ScreenUtil.getViewWidth, and its texts are looked up by resource name
 * through ToonResourcesManager. The ripple view's button gets its own background and the given
 * listener.
 */
package com.syvero.user.setting.view;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.RippleView;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.skin.ToonResourcesManager;

public class BJQLCommonInformationActivity extends CommonInformationActivity {

    @Override
    public void setAddTextColor() {
        footerView.getTvAdd().setTextColor(ContextCompat.getColor(getContext(), R.color.toon_c1));
    }

    @Override
    public void setNoDataView(int imgResId, String strResName, String btnResName,
                              int imgWidth, int imgHeight, RippleView.OnRippleCompleteListener listener) {
        // A zero image id or a null empty view returns before any lookup, so the current
        // visibility is left unchanged.
        if (imgResId == 0 || mNoDataView == null) {
            return;
        }
        ImageView imageView = (ImageView) mNoDataView
                .findViewById(com.solvotec.im.R.id.iv_base_empty_bg);
        RippleView rippleView = (RippleView) mNoDataView
                .findViewById(com.solvotec.im.R.id.rl_no_data);
        Button button = (Button) mNoDataView.findViewById(com.solvotec.im.R.id.but_base_empty_bg);
        // Both dimensions go through getViewWidth, so the height is scaled by the same width-based
        // rule as the width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ScreenUtil.getViewWidth(imgWidth),
                ScreenUtil.getViewWidth(imgHeight));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(imgResId);
        TextView textView = (TextView) mNoDataView
                .findViewById(com.solvotec.im.R.id.tv_base_empty_bg);
        textView.setText(ToonResourcesManager.getInstance(this).getString(strResName));
        button.setText(ToonResourcesManager.getInstance(this).getString(btnResName));
        rippleView.setOnRippleCompleteListener(listener);
        // Casts the ripple view's first child to Button; that child must be a Button or the cast
        // throws.
        Button cButton = (Button) rippleView.getChildAt(0);
        cButton.setBackgroundResource(R.drawable.no_data_view_btn_);
        // The content is hidden and every empty-state part is shown together, so only the empty
        // state is visible afterward.
        mContentView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
        rippleView.setVisibility(View.VISIBLE);
    }
}
