// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (com.pierfrancescosoffritti.androidyoutubeplayer).
package b.a.a.a.b.h;

import b.a.a.a.b.f_2;

/** Player events; every method does nothing unless overridden. */
public abstract class a {

    /**
     * Only onReady exists here, unlike the library's listener.
     */
    public a() {
    }

    /** onReady: the player can take videos now. */
    public void j(f_2 player) {
    }
}
