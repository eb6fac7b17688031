// Stand-in for android-youtube-player's player (com.pierfrancescosoffritti.androidyoutubeplayer).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import b.a.a.a.b.f_2;

/**
 * Plays nothing (no network): it records the video it was asked to cue or load, shows it on its
 * view and reports it to the listeners once ready, on the main thread.
 */
public class RecordingYouTubePlayer implements f_2 {

    public static final String STATE_UNSTARTED = "unstarted";
    public static final String STATE_CUED = "cued";
    public static final String STATE_PLAYING = "playing";

    private final List<b.a.a.a.b.h.a> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LegacyYouTubePlayerView playerView;
    private boolean ready;
    private boolean released;
    private String videoId;
    private float startSeconds;
    private String state = STATE_UNSTARTED;

    RecordingYouTubePlayer(LegacyYouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    /** addListener: a listener added after the player is ready is told it is ready as well. */
    public boolean g(final b.a.a.a.b.h.a listener) {
        if (listener == null || released || listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        if (ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!released && listeners.contains(listener)) {
                        listener.j(RecordingYouTubePlayer.this);
                    }
                }
            });
        }
        return true;
    }

    public boolean removeListener(b.a.a.a.b.h.a listener) {
        return listeners.remove(listener);
    }

    void becomeReady() {
        if (ready || released) {
            return;
        }
        ready = true;
        for (b.a.a.a.b.h.a listener : new ArrayList<>(listeners)) {
            listener.j(this);
        }
    }

    void release() {
        released = true;
        listeners.clear();
    }

    @Override
    public void h(String videoId, float startSeconds) {
        record(videoId, startSeconds, STATE_PLAYING);
    }

    @Override
    public void f(String videoId, float startSeconds) {
        record(videoId, startSeconds, STATE_CUED);
    }

    private void record(String id, float seconds, String newState) {
        if (released) {
            return;
        }
        videoId = id;
        startSeconds = seconds;
        state = newState;
        // Only the label changes; no video is fetched or played, unlike the library's player,
        // which loads it into its web view.
        playerView.showVideo(id, seconds, newState);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isReleased() {
        return released;
    }

    public String getVideoId() {
        return videoId;
    }

    public float getStartSeconds() {
        return startSeconds;
    }

    /** {@link #STATE_UNSTARTED}, {@link #STATE_CUED} or {@link #STATE_PLAYING}. */
    public String getState() {
        return state;
    }
}
