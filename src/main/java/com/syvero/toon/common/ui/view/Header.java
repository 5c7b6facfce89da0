package com.syvero.toon.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;

/**
 * The title bar of a screen: a back control on the left, the title in the middle and an optional
 * button on the right. Made by {@link Builder}.
 */
public class Header {

    private Header() {
    }

    public static class Builder {

        private final Context mContext;
        private final RelativeLayout mRoot;
        private View.OnClickListener mBackListener;
        private String mTitle;
        private String mRightText;
        private View mRightExtraView;
        private View.OnClickListener mRightListener;

        public Builder(Context context, RelativeLayout root) {
            mContext = context;
            mRoot = root;
        }

        public Builder setBackButton(View.OnClickListener listener) {
            mBackListener = listener;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(mContext.getString(resId));
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMiddleTitle(String title) {
            return setTitle(title);
        }

        /**
         * A right button showing text (when not empty) followed by extraView; a click anywhere
         * on it calls listener.
         */
        public Builder setRightButtonWithExtraView(String text, View extraView, View.OnClickListener listener) {
            mRightText = text;
            mRightExtraView = extraView;
            mRightListener = listener;
            return this;
        }

        /**
         * Puts the header's views into the RelativeLayout given to the constructor.
         */
        public Header build() {
            LayoutInflater.from(mRoot.getContext()).inflate(R.layout.base_header, mRoot, true);
            TextView back = (TextView) mRoot.findViewById(R.id.header_back);
            if (mBackListener != null) {
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(mBackListener);
            }
            ((TextView) mRoot.findViewById(R.id.header_title)).setText(mTitle);
            if (mRightListener != null) {
                LinearLayout right = (LinearLayout) mRoot.findViewById(R.id.header_right);
                TextView rightText = (TextView) mRoot.findViewById(R.id.header_right_text);
                rightText.setText(mRightText);
                rightText.setVisibility(TextUtils.isEmpty(mRightText) ? View.GONE : View.VISIBLE);
                if (mRightExtraView != null) {
                    right.addView(mRightExtraView);
                }
                right.setVisibility(View.VISIBLE);
                right.setOnClickListener(mRightListener);
            }
            return new Header();
        }
    }
}
