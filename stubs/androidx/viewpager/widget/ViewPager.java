// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages side by side, one screen wide each; the current one is shown. Pages are made by the
 * adapter when they come within the offscreen limit of the current one (after the adapter is set,
 * on the next layout or main-loop turn). Swiping or setCurrentItem changes the page; the listeners
 * in g0 hear about scrolls, page selection and scroll state. Scrolling and swiping are
 * PagingLayout's.
 */
public class ViewPager extends PagingLayout {

    /** The page change listeners (mOnPageChangeListeners); may be null until one is added. */
    public List<h_2> g0;

    private PagerAdapter mAdapter;
    private int mOffscreenPageLimit = 1;
    private final List<PageInfo> mPages = new ArrayList<>();

    /** OnPageChangeListener. */
    public interface h_2 {
        /** onPageScrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected. */
        void c(int position);

        /** onPageScrollStateChanged. */
        void b(int state);
    }

    private static final class PageInfo {
        final int position;
        final Object object;

        PageInfo(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike AndroidX ViewPager, no observer is registered with the adapter, so later changes to
     * its data are never picked up here.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            for (PageInfo page : mPages) {
                mAdapter.destroyItem(this, page.position, page.object);
            }
            mPages.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        schedulePopulate();
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        schedulePopulate();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Moves to the page, smoothly once the pager has been laid out. */
    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.c() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.c() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (changed) {
            for (h_2 listener : listeners()) {
                listener.c(item);
            }
        }
        populate();
        scrollToItem(item, smoothScroll && getWidth() > 0);
    }

    private List<h_2> listeners() {
        return g0 == null ? new ArrayList<>() : new ArrayList<>(g0);
    }

    @Override
    protected int pageCount() {
        return mAdapter == null ? 0 : mAdapter.c();
    }

    /** Makes the pages within the offscreen limit of the current one. */
    @Override
    protected void populatePages() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.c();
        int first = Math.max(0, mCurItem - mOffscreenPageLimit);
        int last = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        // Pages are only ever added here. Ones left outside the limit after a page change are
        // kept, unlike AndroidX ViewPager, which takes them away through destroyItem.
        for (int position = first; position <= last; position++) {
            if (pageAt(position) == null) {
                mPages.add(new PageInfo(position, mAdapter.instantiateItem(this, position)));
            }
        }
        PageInfo current = pageAt(mCurItem);
        if (current != null) {
            mAdapter.setPrimaryItem(this, mCurItem, current.object);
        }
        requestLayout();
        invalidate();
    }

    private PageInfo pageAt(int position) {
        for (PageInfo page : mPages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    private PageInfo pageOf(View child) {
        for (PageInfo page : mPages) {
            if (mAdapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void layoutPages() {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageInfo page = mAdapter == null ? null : pageOf(child);
            int position = page == null ? 0 : page.position;
            // Every page here is one full pager wide, unlike AndroidX ViewPager, which sizes each
            // page by the adapter's page width.
            int left = getPaddingLeft() + position * getWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onScrollStateChanged(int state) {
        for (h_2 listener : listeners()) {
            listener.b(state);
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (h_2 listener : listeners()) {
            listener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    protected void onDragReleased(int target) {
        setCurrentItem(target, true);
    }
}
