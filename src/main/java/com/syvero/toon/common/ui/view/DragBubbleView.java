/*
 * Badge text view that follows the finger while dragged and snaps back on release. When the finger
 * lifts far enough from where it went down, the view reports the drag-away to its listener. State
 * lives only in the down position and the listener.
 */
package com.syvero.toon.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可拖拽的角标: 拖出一段距离后松手即回调 dragBubble()
 */
public class DragBubbleView extends TextView {

    public interface DragBubbleViewListener {
        void dragBubble();
    }

    // 拖出距离(dp), 超过即算拖走
    private static final int DRAG_AWAY_DP = 40;

    private DragBubbleViewListener mListener;
    private float mDownX;
    private float mDownY;

    public DragBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragBubbleViewListener(DragBubbleViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // Stops the parent, such as a scrolling list, from taking over the gesture, so
                // MOVE and UP keep arriving here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves; view-relative
                // coordinates would shift with every translation.
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTranslationX(0);
                setTranslationY(0);
                double distance = Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY);
                // Only UP counts; a CANCEL just snaps back. The threshold is in dp: at density 3,
                // 40 dp is 120 px, so a 130 px drag fires dragBubble and a 100 px one does not.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null
                        && distance > DRAG_AWAY_DP * getResources().getDisplayMetrics().density) {
                    mListener.dragBubble();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
