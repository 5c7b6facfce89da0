package com.syvero.business.home.holder;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Main-thread handler whose message queue holds the posted runnables only weakly. The strong
 * references stay in this object, so a dropped holder and its runnables can be collected while
 * ticks are still queued.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Queued wrapper -> the runnable it stands for. */
    private final Map<Runnable, Runnable> mPending = new IdentityHashMap<>();

    public boolean postDelayed(Runnable r, long delayMillis) {
        WeakRunnable wrapper = new WeakRunnable(this, r);
        mPending.put(wrapper, r);
        return mHandler.postDelayed(wrapper, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        Iterator<Map.Entry<Runnable, Runnable>> it = mPending.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Runnable, Runnable> entry = it.next();
            if (entry.getValue() == r) {
                mHandler.removeCallbacks(entry.getKey());
                it.remove();
            }
        }
    }

    /**
     * A null token removes every pending callback and message.
     */
    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
        if (token == null) {
            mPending.clear();
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mOwner;
        private final WeakReference<Runnable> mTarget;

        WeakRunnable(WeakHandler owner, Runnable target) {
            mOwner = new WeakReference<>(owner);
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void run() {
            WeakHandler owner = mOwner.get();
            Runnable target = mTarget.get();
            if (owner != null) {
                owner.mPending.remove(this);
            }
            if (target != null) {
                target.run();
            }
        }
    }
}
