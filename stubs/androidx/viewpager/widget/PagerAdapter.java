// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.PagerAdapter).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the pages of a ViewPager: c() pages, each an object owning one view. */
public abstract class PagerAdapter {

    /** getCount. */
    public abstract int c();

    /** Creates the page for the position, adding its view to the container; returns the page. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether the view belongs to the page object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Takes the page away. */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /** Tells the adapter which page is now the current one. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
