// Stand-in for android-youtube-player's LegacyYouTubePlayerView (com.pierfrancescosoffritti.androidyoutubeplayer).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player's surface: a dark box that names the video it holds. It sets itself up on
 * construction; the player becomes ready on the main looper right after.
 */
public class LegacyYouTubePlayerView extends FrameLayout {

    private final TextView label;
    private final RecordingYouTubePlayer player;

    public LegacyYouTubePlayerView(Context context) {
        this(context, null);
    }

    public LegacyYouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (180 * density));
        // A text label naming the video is shown instead of the library's web view, which loads
        // YouTube's iframe player over the network.
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("YouTube player");
        addView(label, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player = new RecordingYouTubePlayer(this);
        // Ready is reported on the next main-looper turn without loading anything, whereas the
        // real player is ready only once its web page has loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                player.becomeReady();
            }
        });
    }

    public RecordingYouTubePlayer getYouTubePlayer$core_release() {
        return player;
    }

    /** Drops the listeners; the player takes no further videos. */
    public void release() {
        player.release();
        label.setText("YouTube player (released)");
    }

    void showVideo(String videoId, float startSeconds, String state) {
        label.setText(String.format(Locale.US, "\u25B6 YouTube video %s\n%s from %.0f s",
                videoId, state, startSeconds));
    }
}
