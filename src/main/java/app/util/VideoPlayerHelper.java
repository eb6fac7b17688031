/*
 * Hands a video id and start second to the player, calling f when cue is true and h otherwise; a
 * null id ends in a thrown exception.
 */
package app.util;

import b.a.a.a.b.f_2;

public final class VideoPlayerHelper {
  public static final void cueVideo(f_2 player, boolean cue, String videoId, float startSeconds) {
    if (videoId != null) {
      if (cue) {
        player.f(videoId, startSeconds);
      } else {
        player.h(videoId, startSeconds);
      }
    } else {
      h.g.b.b_2.d("videoId");
      throw null;
    }
  }
}
