/*
 * Dialog button handler that opens the URL fixed at construction with an ACTION_VIEW intent
 * started from the given activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvevel.memoneet.HomeBottomNavigationActivity;

public class UrlOpenListener implements DialogInterface.OnClickListener {

    public final HomeBottomNavigationActivity activity;
    public final String url;

    public UrlOpenListener(HomeBottomNavigationActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The viewing app is launched as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
