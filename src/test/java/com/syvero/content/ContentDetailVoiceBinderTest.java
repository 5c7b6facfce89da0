/*
 * Robolectric tests for the detail voice binder and the shared audio controller. setUp registers
 * both voice URLs with the shadow media player so that the player can prepare them. The bind
 * helper then builds a binder for screen key "screen1", inflates the binder's layout and binds it
 * at a given adapter position. The tests click the returned views and check which view plays, and
 * what the controller singleton records as the current view and position for that screen.
 */
package com.syvero.content;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvero.content.detail.bean.ContentDetailVoiceBean;
import com.syvero.content.detail.binder.ContentDetailVoiceBinder;
import com.syvero.content.holder.ContentViewHolder;
import com.syvero.content.modular.audio.ContentAudioController;
import com.syvero.content.view.VoicePlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailVoiceBinderTest {
    private static final String URL_A = "http://backend.example/voice/a.mp3";
    private static final String URL_B = "http://backend.example/voice/b.mp3";
    private Activity activity;

    @Before
    public void setUp() {
        // MediaInfo takes a duration in milliseconds and a preparation delay, so 12000 ms here
        // matches the 12 seconds passed to bind, and a delay of 0 makes playback start at once on
        // click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_A), new ShadowMediaPlayer.MediaInfo(12000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_B), new ShadowMediaPlayer.MediaInfo(30000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The duration is in seconds and is shown as the label, while position is the adapter position
     * handed to onBindViewHolder. The block must hold exactly one VoicePlayView, because callers
     * take child 0 as the bound view.
     */
    private VoicePlayView bind(String url, int duration, int position) {
        ContentDetailVoiceBinder binder = new ContentDetailVoiceBinder(new ContentDetailVoiceBean("screen1", url, duration));
        View item = LayoutInflater.from(activity).inflate(binder.getLayoutResId(), null);
        binder.onBindViewHolder(new ContentViewHolder(item), position, 0);
        LinearLayout block = (LinearLayout) item.findViewById(R.id.content_detail_voice_block);
        assertEquals(1, block.getChildCount());
        return (VoicePlayView) block.getChildAt(0);
    }

    @Test
    public void clickPlaysAndStopsOneVoiceAtATimePerScreen() {
        VoicePlayView first = bind(URL_A, 12, 0);
        VoicePlayView second = bind(URL_B, 30, 1);
        // A duration of 12 is rendered with a trailing double quote as the seconds mark, giving
        // text that contains 12".
        assertTrue(first.getText().toString().contains("12\""));
        assertEquals(URL_A, first.getVoiceUrl());

        first.performClick();
        assertTrue(first.isPlaying());
        assertSame(first, ContentAudioController.getInstance().getCurrentPlayView("screen1"));

        second.performClick();
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        // The controller keys its state by screen, so after the switch it holds the adapter
        // position 1 that second was bound at.
        assertEquals(1, ContentAudioController.getInstance().getCurrentVoicePlayPosition("screen1"));

        // a second click within the throttle interval is dropped; a later one stops the voice
        second.performClick();
        assertTrue(second.isPlaying());
        // Advancing the main looper clock by one second puts the next click outside the throttle
        // interval.
        idleMainLooper(1, TimeUnit.SECONDS);
        second.performClick();
        assertFalse(second.isPlaying());
    }

    @Test
    public void rebindAtThePlayingPositionKeepsThePlayingView() {
        // The position 5 is arbitrary. The rebind below must match the playing position for the
        // binder to hand back the same view.
        VoicePlayView first = bind(URL_A, 12, 5);
        first.performClick();
        // Binding again at the playing position returns the very view that is playing, rather than
        // a fresh child, and the voice keeps playing.
        assertSame(first, bind(URL_A, 12, 5));
        assertTrue(first.isPlaying());
    }
}
