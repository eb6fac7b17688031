// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentPagerAdapter, obfuscated name).
package d.m.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages that are fragments: getItem(position) gives the fragment of a page; the adapter adds it
 * to the host's fragment manager with the pager as container (attached, created, view made,
 * resumed with the host). Pages are kept once made.
 */
public abstract class q extends PagerAdapter {

    private final j_2 mFragmentManager;

    /** behavior 0: every page made is resumed with the host. */
    public q(j_2 fm, int behavior) {
        // The behavior argument is ignored; in AndroidX, behavior 1 resumes only the current
        // page's fragment.
        mFragmentManager = fm;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        mFragmentManager.add(fragment, container);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            // Removes the fragment; AndroidX FragmentPagerAdapter only detaches it and keeps it
            // for reuse.
            mFragmentManager.remove((Fragment) object);
        }
    }
}
