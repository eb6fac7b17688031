// Stand-in for android-youtube-player's YouTubePlayerView (com.pierfrancescosoffritti.androidyoutubeplayer).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The player view of the layouts: it wraps the player surface (field m), which initialises
 * itself, and is released when its host's lifecycle ends.
 */
public class YouTubePlayerView extends FrameLayout implements d.b.c.LifecycleObserver {

    public final LegacyYouTubePlayerView m;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout attributes are not passed on, so XML options such as autoPlay or videoId have
        // no effect here, unlike in the library's view.
        m = new LegacyYouTubePlayerView(context);
        addView(m, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void release() {
        m.release();
    }

    /** The observed activity is destroyed: the player lets go of its listeners. */
    @Override
    public void onHostDestroy() {
        release();
    }
}
