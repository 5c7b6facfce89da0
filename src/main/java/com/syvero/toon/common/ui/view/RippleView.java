/*
 * Layout that sends clicks on itself and on every child added to it through one shared listener.
 * That listener forwards each click to onComplete with this container, not the child that was
 * clicked.
 */
package com.syvero.toon.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A container that reports a click on itself or on any of its children to its
 * {@link OnRippleCompleteListener}.
 */
public class RippleView extends RelativeLayout {

    private OnRippleCompleteListener mListener;

    /**
     * The listener is read at click time, so it may be set after inflation.
     */
    private final OnClickListener mClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onComplete(RippleView.this);
            }
        }
    };

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(mClick);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any click listener the child already had.
        child.setOnClickListener(mClick);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    public interface OnRippleCompleteListener {

        void onComplete(RippleView rippleView);
    }
}
