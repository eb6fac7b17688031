// Stand-in for android-youtube-player's YouTubePlayer interface (com.pierfrancescosoffritti.androidyoutubeplayer).
package b.a.a.a.b;

/** The player handed to listeners once it is ready. */
public interface f_2 {

    /** loadVideo: load the video and play it from the start time. */
    void h(String videoId, float startSeconds);

    /** cueVideo: load the video's thumbnail and wait at the start time without playing. */
    void f(String videoId, float startSeconds);
}
