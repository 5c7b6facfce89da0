/*
 * A TextView showing a voice's length in seconds with a play or stop mark; setVoice and setPlaying
 * both redraw the text through showState. Clicks go to a throttled listener, and doPlayAction
 * sends a call through the same listener without a touch.
 */
package com.syvero.content.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.syvero.content.listener.OnClickListenerThrottle;

/**
 * A voice bar: shows the voice's length and whether it plays; a click goes to the play listener.
 */
public class VoicePlayView extends TextView {
    private String mUrl;
    private int mDuration;
    private int mPosition;
    private boolean mPlaying;
    private OnClickListenerThrottle mPlayClickListener;

    public VoicePlayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 16, 24, 16);
        setBackgroundColor(0xFF3A8EE6);
        setTextColor(Color.WHITE);
        showState();
    }

    public void setVoice(String url, int duration) {
        mUrl = url;
        mDuration = duration;
        showState();
    }

    public String getVoiceUrl() {
        return mUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setOnPlayClickListener(OnClickListenerThrottle listener) {
        mPlayClickListener = listener;
        // Kept in a field as well, so doPlayAction can reach it; the listener's 500 ms throttle
        // also applies to those calls.
        setOnClickListener(listener);
    }

    public void doPlayAction() {
        if (mPlayClickListener != null) {
            mPlayClickListener.onClick(this);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
        showState();
    }

    private void showState() {
        // Example: a 12 second voice that is not playing reads ▶ 12", and ■ 12" while playing.
        setText((mPlaying ? "■ " : "▶ ") + mDuration + "\"");
    }
}
