// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentActivity).
package androidx.fragment.app;

import android.app.Activity;

import d.m.a.j_2;

/**
 * An activity that hosts fragments through its fragment manager (G()). Hosted fragments are
 * resumed after the activity resumes and paused with it.
 */
public class FragmentActivity extends Activity {

    private final j_2 mFragmentManager = new j_2(this);

    /** getSupportFragmentManager. */
    public j_2 G() {
        return mFragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        // Only resume and pause reach fragments; AndroidX also dispatches stop, destroy.
        mFragmentManager.dispatchPause();
        super.onPause();
    }
}
