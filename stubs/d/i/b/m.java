// Stand-in for AndroidX Core (androidx.core.app): NotificationCompat.BigTextStyle.
package d.i.b;

public class m {
    CharSequence bigText;

    public m() {
    }

    /** bigText */
    public m b(CharSequence text) {
        bigText = text;
        return this;
    }
}
