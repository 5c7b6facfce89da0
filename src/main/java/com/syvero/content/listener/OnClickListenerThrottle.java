package com.syvero.content.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within INTERVAL of the one before.
 */
public abstract class OnClickListenerThrottle implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private long mLastClickTime = -INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - mLastClickTime < INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onClickBack(v);
    }

    public abstract void onClickBack(View targetView);
}
