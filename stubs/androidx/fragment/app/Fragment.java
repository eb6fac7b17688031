// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment).
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment: a piece of UI hosted by an activity (FragmentActivity). The host's fragment manager
 * (d.m.a.j_2) attaches it, calls T (onCreate), onCreateView and c0 (onResume).
 */
public class Fragment {

    /** mCalled: set by c0() (onResume). */
    public boolean P;

    private FragmentActivity mHost;
    private Bundle mArguments;
    private View mView;
    private boolean mCreated;
    private boolean mResumed;

    public Fragment() {
    }

    /** onCreate. */
    public void T(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void c0() {
        P = true;
    }

    /** getActivity: the host activity, non-null from attach on. */
    public FragmentActivity p() {
        return mHost;
    }

    public Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost.getResources();
    }

    /** getString(resId). */
    public String K(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        mHost.startActivity(intent);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /** The view made by onCreateView, or null before that (or when it made none). */
    public View getView() {
        return mView;
    }

    // ---- Host hooks, called by the fragment manager (d.m.a.j_2) ----

    /** Attaches to the host, then onCreate (once) and onCreateView (once); returns the view. */
    public View performAttachAndCreate(FragmentActivity host, ViewGroup container) {
        mHost = host;
        if (!mCreated) {
            mCreated = true;
            // Saved state is always null here, so nothing is restored, unlike AndroidX after
            // recreation.
            T(null);
        }
        if (mView == null) {
            LayoutInflater inflater = host.getLayoutInflater();
            mView = onCreateView(inflater, container, null);
        }
        return mView;
    }

    /** onResume when not resumed yet. */
    public void performResume() {
        if (mResumed || mHost == null) {
            return;
        }
        mResumed = true;
        P = false;
        // P is cleared and then set by c0 but never checked here; AndroidX throws
        // SuperNotCalledException when an override skips super.onResume().
        c0();
    }

    public void performPause() {
        // No onPause callback reaches the fragment here.
        mResumed = false;
    }
}
