/*
 * Plays content voices with MediaPlayer from one shared instance, keeping for each screen
 * identification the player in use, the VoicePlayView last clicked and its list position. record
 * handles a click: it calls stop for that screen first, so a screen keeps at most one player, then
 * starts a new player synchronously unless the click hit the view already playing. stop releases
 * the player and marks the view as not playing, while the view and position stay in their maps for
 * later lookup.
 */
package com.syvero.content.modular.audio;

import android.media.MediaPlayer;

import com.syvero.content.view.VoicePlayView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the voices of content screens with MediaPlayer, one at a time per screen, and remembers
 * which view and position of each screen played last.
 */
public class ContentAudioController {
    private static ContentAudioController sInstance;

    private final Map<String, VoicePlayView> mPlayViews = new HashMap<>();
    private final Map<String, Integer> mPositions = new HashMap<>();
    private final Map<String, MediaPlayer> mPlayers = new HashMap<>();

    public static synchronized ContentAudioController getInstance() {
        if (sInstance == null) {
            sInstance = new ContentAudioController();
        }
        return sInstance;
    }

    public VoicePlayView getCurrentPlayView(String screenIdentification) {
        return mPlayViews.get(screenIdentification);
    }

    public int getCurrentVoicePlayPosition(String screenIdentification) {
        Integer position = mPositions.get(screenIdentification);
        // -1 means no voice of that screen has been started by record yet.
        return position == null ? -1 : position;
    }

    /**
     * A click on a voice: stops the voice playing on that screen, then plays the clicked one
     * unless it was the one playing.
     */
    public void record(VoicePlayView playView, int position, final String screenIdentification) {
        // Read before stop, which sets the view to not playing; a click on the playing view
        // therefore only stops it, as a toggle.
        boolean wasPlaying = playView.isPlaying();
        stop(screenIdentification);
        if (wasPlaying) {
            return;
        }
        mPlayViews.put(screenIdentification, playView);
        mPositions.put(screenIdentification, position);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(playView.getVoiceUrl());
            // prepare blocks the calling thread until the source is ready; on failure the player
            // is released and the view stays not playing, though its view and position are already
            // recorded.
            player.prepare();
        } catch (IOException e) {
            player.release();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop(screenIdentification);
            }
        });
        player.start();
        mPlayers.put(screenIdentification, player);
        playView.setPlaying(true);
    }

    private void stop(String screenIdentification) {
        MediaPlayer player = mPlayers.remove(screenIdentification);
        if (player != null) {
            player.stop();
            player.release();
        }
        VoicePlayView playView = mPlayViews.get(screenIdentification);
        if (playView != null) {
            playView.setPlaying(false);
        }
    }
}
