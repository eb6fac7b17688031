// Stand-in for AndroidX ViewPager and ViewPager2: the shared paging/drag logic of both stand-ins.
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

/**
 * Pages side by side, one pager wide each, scrolled horizontally so that the current one is shown.
 * Holds what both pagers share: the pending page making (on the next layout or main-loop turn),
 * measuring, the scroll to a page (animated or at once), the scroll state, and swiping (touch
 * interception, drag, fling or settle to the nearest page). The subclass makes and places the
 * pages and says what a scroll, a state change and a released drag mean for it.
 */
public abstract class PagingLayout extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The current page. */
    protected int mCurItem;
    /** Whether page making waits for the next layout or main-loop turn. */
    protected boolean mPopulatePending;
    /** Whether the user is dragging the pages. */
    protected boolean mDragging;
    protected int mScrollState = SCROLL_STATE_IDLE;
    /** The running scroll to a page, if any. */
    protected ValueAnimator mScrollAnimator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPopulateRunnable = this::populate;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public PagingLayout(Context context) {
        this(context, null);
    }

    public PagingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    // ---- hooks ----

    /** The number of pages (0 without an adapter). */
    protected abstract int pageCount();

    /** Makes the pages that should exist now (called by populate). */
    protected abstract void populatePages();

    /** Lays out every child at its page's place. */
    protected abstract void layoutPages();

    /** The pages moved: position is the page at the left edge, offset how far the next one shows. */
    protected abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The user let go after a drag; target is the page to settle on. */
    protected abstract void onDragReleased(int target);

    /** The scroll state changed (idle, dragging, settling). */
    protected void onScrollStateChanged(int state) {
    }

    /** A scroll animation reached its page, just before the state turns idle. */
    protected void onScrollSettled() {
    }

    // ---- pages ----

    protected final void schedulePopulate() {
        if (!mPopulatePending) {
            mPopulatePending = true;
            mHandler.post(mPopulateRunnable);
        }
        requestLayout();
    }

    /** Makes the pages now, dropping a pending request. */
    protected final void populate() {
        mPopulatePending = false;
        mHandler.removeCallbacks(mPopulateRunnable);
        populatePages();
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutPages();
        if (mScrollAnimator == null && !mDragging) {
            scrollTo(mCurItem * getWidth(), 0);
        }
    }

    // ---- scrolling ----

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            onScrollStateChanged(state);
        }
    }

    /** Tells the subclass where the pages stand now. */
    protected final void dispatchScrolled() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        onPageScrolled(position, offsetPixels / (float) width, offsetPixels);
    }

    /** Scrolls to the page: animated when smooth and not there yet, else at once. */
    protected final void scrollToItem(int item, boolean smooth) {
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
        // The settle always takes 250 ms here, unlike AndroidX ViewPager, which scales its settle
        // time with the distance and fling speed, up to 600 ms.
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
                    onScrollSettled();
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
                // Here any mostly sideways move past the touch slop starts a drag. AndroidX
                // ViewPager also needs the move to be more than twice as wide as it is tall, and
                // it leaves the move to a child that can scroll that way.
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
        if (pageCount() == 0) {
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
                    int max = (pageCount() - 1) * getWidth();
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    // Drags stop hard at the first and last page here, with no edge glow, while
                    // AndroidX ViewPager draws an edge effect when the user pulls past the ends.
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
                    // Here a release counts as a fling on speed alone. AndroidX ViewPager also
                    // needs the drag to have covered a minimum distance, and without a fling it
                    // rounds at 0.4 or 0.6 of a page by drag direction rather than at half a page.
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        target = velocity < 0 ? position + 1 : position;
                    } else {
                        target = offset > 0.5f ? position + 1 : position;
                    }
                    mDragging = false;
                    onDragReleased(target);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
