/*
 * Walks the app from its launcher activity through at most eight screens, in a Robolectric run at
 * a fixed 360x640dp xhdpi size. Each pass builds the activity from the current intent and advances
 * the main looper five seconds so delayed work runs. It then walks the decor view for visible
 * texts, prints them, and renders the decor into a PNG under target/screens. The intent for the
 * next pass is the next activity start recorded on the application, so the chain ends when nothing
 * new was started or after the eighth screen.
 */
package com.lorvevel.memoneet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the manifest's launcher activity as a user would, lets each screen run,
 * follows every activity it starts, prints each screen's activity and visible texts and saves its picture to
 * target/screens/. Excluded from the normal test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Resolves the launcher activity declared in the manifest; if there is none this is null
        // and the loop body never runs.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; next != null && screen <= 8; screen++) {
            // Loads the component class by name; asSubclass throws ClassCastException for a
            // non-Activity class, which ends the run with an error.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Advances the paused main looper's clock by five seconds, running posted and delayed
            // tasks, so the capture shows the screen after that wait rather than its first frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View decor = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(decor, texts);
            System.out.println("== Screen " + screen + ": " + type.getName());
            for (String text : texts) {
                System.out.println("   " + text);
            }
            // createBitmap rejects a zero width or height, so a decor that was never laid out
            // still yields a 1x1 picture instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Names such as 3-FooActivity.png sort in visiting order, and the screen number keeps
            // a revisited activity from overwriting its earlier picture.
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png.getPath());
            // Takes and removes the oldest start recorded on the application, so each started
            // activity is followed once; null stops the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /**
     * Depth-first walk that adds the trimmed text of every shown TextView in child order. isShown
     * is false when the view or any ancestor is not VISIBLE, so returning early prunes whole
     * hidden subtrees.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are skipped, and newlines become spaces so each text prints on
            // one line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
