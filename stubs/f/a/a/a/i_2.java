// Stand-in for material-intro-screen's SlideFragment (agency.tango.materialintroscreen).
package f.a.a.a;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One intro slide. Built from its arguments (keys "background_color", "buttons_color" = colour
 * resource ids, "image" = drawable resource id, "title", "description"), it shows the image,
 * title and description; subclasses may build their own view and say whether the user may move on.
 */
public class i_2 extends Fragment {

    public i_2() {
    }

    /** buttonsColor: colour resource id of the buttons while this slide shows. */
    public int C0() {
        return argInt("buttons_color", android.R.color.holo_blue_dark);
    }

    /** backgroundColor: colour resource id of the screen while this slide shows. */
    public int B0() {
        return argInt("background_color", android.R.color.white);
    }

    /** canMoveFurther: false holds the user on this slide. */
    public boolean D0() {
        return true;
    }

    /** cantMoveFurtherErrorMessage: shown when the user may not move on. */
    public String E0() {
        return "You can't move further yet";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        android.content.Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setPadding(pad, pad, pad, pad);

        int image = argInt("image", 0);
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (200 * density), (int) (200 * density));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = pad;
            column.addView(imageView, params);
        }

        TextView title = new TextView(context);
        title.setText(argString("title"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xDE000000);
        title.setGravity(Gravity.CENTER);
        column.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(context);
        description.setText(argString("description"));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setTextColor(0x99000000);
        description.setGravity(Gravity.CENTER);
        column.addView(description, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private int argInt(String key, int fallback) {
        Bundle args = getArguments();
        // Only the colour, image and text keys are read, so a slide here never asks for
        // permissions, unlike the library's slide, whose arguments can also name permissions to
        // request.
        return args != null && args.containsKey(key) ? args.getInt(key) : fallback;
    }

    private String argString(String key) {
        Bundle args = getArguments();
        String value = args == null ? null : args.getString(key);
        return value == null ? "" : value;
    }
}
