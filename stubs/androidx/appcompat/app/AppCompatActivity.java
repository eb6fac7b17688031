// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AppCompatActivity).
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import d.b.c.ActivityLifecycle;

/**
 * The AppCompat activity: inflates plain Button/ImageView tags as their AppCompat forms, and
 * carries a lifecycle (n_2) that observers such as a player view register with.
 */
public class AppCompatActivity extends FragmentActivity {

    /** The activity's lifecycle: observers registered with n_2.a(...) follow it. */
    public final ActivityLifecycle n_2 = new ActivityLifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new AppCompatViewFactory());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        n_2.moveTo(ActivityLifecycle.RESUMED);
    }

    @Override
    protected void onPause() {
        n_2.moveTo(ActivityLifecycle.PAUSED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        n_2.moveTo(ActivityLifecycle.DESTROYED);
        super.onDestroy();
    }

    /** Creates the AppCompat widgets for the plain tags, as the AppCompat inflater does. */
    private static final class AppCompatViewFactory implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return onCreateView(name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Only Button and ImageView are replaced in this stub; TextView, EditText and other
            // tags inflate as framework views, unlike AppCompat's inflater, which maps those too.
            switch (name) {
                case "Button":
                    return new AppCompatButton(context, attrs);
                case "ImageView":
                    return new AppCompatImageView(context, attrs);
                default:
                    return null;
            }
        }
    }
}
