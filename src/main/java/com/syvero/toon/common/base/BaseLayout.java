package com.syvero.toon.common.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.skin.ToonResourcesManager;

/**
 * The screen frame shared by BaseTitleActivity and BaseFragment: an optional status bar strip, the
 * header bar and a content frame in which the no-data view lies over the content.
 */
final class BaseLayout {

    final View root;
    final View topPlaceholder;
    final View topOverlay;
    final RelativeLayout header;
    final View noDataView;
    private final FrameLayout content;

    BaseLayout(LayoutInflater inflater, ViewGroup parent) {
        root = inflater.inflate(R.layout.base_layout, parent, false);
        topPlaceholder = root.findViewById(R.id.base_top_placeholder);
        topOverlay = root.findViewById(R.id.base_top_overlay);
        header = (RelativeLayout) root.findViewById(R.id.base_header);
        content = (FrameLayout) root.findViewById(R.id.base_content);
        noDataView = inflater.inflate(R.layout.base_no_data_view, content, false);
        content.addView(noDataView);
    }

    /**
     * Puts the content under the no-data view. A null header hides the header bar.
     */
    void setUp(Header builtHeader, View contentView) {
        if (builtHeader == null) {
            header.setVisibility(View.GONE);
        }
        if (contentView != null) {
            content.addView(contentView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the image and the string named strResName over the content; the image is imgW x imgH
     * on the 750 px wide design.
     */
    void showNoDataView(int imgResId, String strResName, int imgW, int imgH) {
        ImageView image = (ImageView) noDataView.findViewById(R.id.iv_base_empty_bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ScreenUtil.getViewWidth(imgW), ScreenUtil.getViewWidth(imgH));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(lp);
        image.setImageResource(imgResId);
        TextView text = (TextView) noDataView.findViewById(R.id.tv_base_empty_bg);
        text.setText(ToonResourcesManager.getInstance(root.getContext()).getString(strResName));
        noDataView.setVisibility(View.VISIBLE);
    }

    void dismissNoDataView() {
        noDataView.setVisibility(View.GONE);
    }
}
