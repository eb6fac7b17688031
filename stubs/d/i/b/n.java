// Stand-in for AndroidX Core (androidx.core.app): NotificationCompat.Builder over android.app.Notification.Builder.
package d.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class n {
    /** Holds the fields set directly (small icon, time). */
    public Notification r = new Notification();
    /** The content intent. */
    public PendingIntent f;

    private final Context mContext;
    private final String mChannelId;
    private CharSequence mTitle;
    private CharSequence mText;
    private m mStyle;
    private boolean mAutoCancel;
    private Uri mSound;

    public n(Context context, String channelId) {
        mContext = context;
        mChannelId = channelId;
        r.when = System.currentTimeMillis();
    }

    /** setContentTitle */
    public n e(CharSequence title) {
        mTitle = title;
        return this;
    }

    /** setContentText */
    public n d(CharSequence text) {
        mText = text;
        return this;
    }

    /** setStyle */
    public n h(m style) {
        mStyle = style;
        return this;
    }

    /** setAutoCancel */
    public n c(boolean autoCancel) {
        mAutoCancel = autoCancel;
        return this;
    }

    /** setSound */
    public n g(Uri sound) {
        mSound = sound;
        return this;
    }

    /** build */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                .setWhen(r.when)
                .setShowWhen(true)
                .setContentTitle(mTitle)
                .setContentText(mText)
                .setAutoCancel(mAutoCancel)
                .setContentIntent(f);
        // Of the fields set on r, only when and icon reach the notification; NotificationCompat
        // also copies its flags, defaults, vibration and lights.
        if (r.icon != 0) {
            builder.setSmallIcon(r.icon);
        }
        if (mSound != null) {
            builder.setSound(mSound);
        }
        if (mStyle != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.bigText));
        }
        return builder.build();
    }
}
