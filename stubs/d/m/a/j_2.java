// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentManager, obfuscated name).
package d.m.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment manager of one host activity. add() attaches a fragment, creates it and its view,
 * puts the view into the container and resumes the fragment when the host is resumed; the host
 * resumes and pauses every added fragment with itself.
 */
public class j_2 {

    private final FragmentActivity mHost;
    private final List<Fragment> mAdded = new ArrayList<>();
    private boolean mHostResumed;

    public j_2(FragmentActivity host) {
        mHost = host;
    }

    /** The fragments added and not removed, in order of adding. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /**
     * Adds the fragment: attach, T (onCreate), U (onCreateView); the view goes into container
     * (when both exist and the view has no parent yet); then c0 when the host is resumed.
     * Returns the fragment's view (may be null).
     */
    public View add(Fragment fragment, ViewGroup container) {
        // Attach, create and view happen at once here, while the real manager runs them when a
        // committed transaction executes, after the call returns.
        View view = fragment.performAttachAndCreate(mHost, container);
        if (!mAdded.contains(fragment)) {
            mAdded.add(fragment);
        }
        if (view != null && container != null && view.getParent() == null) {
            container.addView(view);
        }
        if (mHostResumed) {
            fragment.performResume();
        }
        return view;
    }

    /** Removes the fragment: paused, its view taken out of its parent. */
    public void remove(Fragment fragment) {
        if (!mAdded.remove(fragment)) {
            return;
        }
        // Only paused here; the real manager also destroys the view and detaches a fragment
        // removed without a back stack.
        fragment.performPause();
        View view = fragment.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void dispatchResume() {
        mHostResumed = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.performResume();
        }
    }

    public void dispatchPause() {
        mHostResumed = false;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.performPause();
        }
    }
}
