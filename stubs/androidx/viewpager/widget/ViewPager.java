// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager).
package androidx.viewpager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages side by side, one screen wide each; the current one is shown. Pages are made by the
 * adapter when they come within the offscreen limit of the current one (after the adapter is set,
 * on the next layout or main-loop turn). Swiping or setCurrentItem changes the page; the listeners
 * in g0 hear about scrolls, page selection and scroll state.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The page change listeners (mOnPageChangeListeners); may be null until one is added. */
    public List<h_2> g0;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final List<PageInfo> mPages = new ArrayList<>();
    private boolean mPopulatePending;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPopulateRunnable = this::populate;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;
    private ValueAnimator mScrollAnimator;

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
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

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

    private void schedulePopulate() {
        if (!mPopulatePending) {
            mPopulatePending = true;
            mHandler.post(mPopulateRunnable);
        }
        requestLayout();
    }

    /** Makes the pages within the offscreen limit of the current one. */
    private void populate() {
        mPopulatePending = false;
        mHandler.removeCallbacks(mPopulateRunnable);
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.c();
        int first = Math.max(0, mCurItem - mOffscreenPageLimit);
        int last = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPopulatePending) {
            populate();
        }
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageInfo page = mAdapter == null ? null : pageOf(child);
            int position = page == null ? 0 : page.position;
            int left = getPaddingLeft() + position * getWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScrollAnimator == null && !mDragging) {
            scrollTo(mCurItem * getWidth(), 0);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (h_2 listener : listeners()) {
                listener.b(state);
            }
        }
    }

    private void dispatchScrolled() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        for (h_2 listener : listeners()) {
            listener.a(position, offsetPixels / (float) width, offsetPixels);
        }
    }

    private void scrollToItem(int item, boolean smooth) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        int target = item * getWidth();
        if (!smooth || getScrollX() == target) {
            scrollTo(target, 0);
            dispatchScrolled();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            scrollTo((Integer) animation.getAnimatedValue(), 0);
            dispatchScrolled();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScrollAnimator == animation) {
                    mScrollAnimator = null;
                    scrollTo(mCurItem * getWidth(), 0);
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    // ---- swiping ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.c() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev);
                }
                if (mDragging) {
                    int max = (mAdapter.c() - 1) * getWidth();
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, max)), 0);
                    mLastX = ev.getX();
                    dispatchScrolled();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int width = Math.max(1, getWidth());
                    int position = getScrollX() / width;
                    float offset = (getScrollX() - position * width) / (float) width;
                    int target;
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        target = velocity < 0 ? position + 1 : position;
                    } else {
                        target = offset > 0.5f ? position + 1 : position;
                    }
                    mDragging = false;
                    setCurrentItem(target, true);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
