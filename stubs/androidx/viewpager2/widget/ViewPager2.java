// Stand-in for AndroidX ViewPager2 (androidx.viewpager2.widget.ViewPager2).
package androidx.viewpager2.widget;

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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Horizontal pages from a RecyclerView adapter, one pager wide each; the current one is shown.
 * A page is made and bound when it is first shown (after the adapter is set: on the next layout
 * or main-loop turn; later at once), so only pages the user reaches are made. Swiping or
 * c/setCurrentItem changes the page; the page transformer is applied to every shown page as the
 * pages move.
 */
public class ViewPager2 extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** PageTransformer. */
    public interface g_2 {
        /** transformPage: position is the page's offset from the centre in pages (0 = current). */
        void a(View page, float position);
    }

    private RecyclerView.Adapter<?> mAdapter;
    private int mCurrentItem;
    private g_2 mPageTransformer;
    private final Map<Integer, RecyclerView.ViewHolder> mPages = new HashMap<>();
    private final Map<View, Integer> mPagePositions = new HashMap<>();
    private final RecyclerView.AdapterDataObserver mDataObserver = this::onDataChanged;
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

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.a_4.unregister(mDataObserver);
        }
        removeAllViews();
        mPages.clear();
        mPagePositions.clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.a_4.register(mDataObserver);
        }
        schedulePopulate();
    }

    public void setPageTransformer(g_2 transformer) {
        mPageTransformer = transformer;
        applyTransformer();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** setCurrentItem(item, smoothScroll) under its obfuscated name. */
    public void c(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem && mScrollState == SCROLL_STATE_IDLE && !mDragging) {
            return;
        }
        mCurrentItem = item;
        if (mPopulatePending) {
            // Not shown yet: the page is made when the pager is first laid out.
            return;
        }
        ensurePage(item);
        scrollToItem(item, smoothScroll && getWidth() > 0);
    }

    private void onDataChanged() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        for (Integer position : new ArrayList<>(mPages.keySet())) {
            if (position >= count) {
                RecyclerView.ViewHolder holder = mPages.remove(position);
                mPagePositions.remove(holder.itemView);
                removeView(holder.itemView);
            } else {
                bind(mPages.get(position), position);
            }
        }
        if (count > 0 && mCurrentItem >= count) {
            mCurrentItem = count - 1;
        }
        schedulePopulate();
    }

    private void schedulePopulate() {
        if (!mPopulatePending) {
            mPopulatePending = true;
            mHandler.post(mPopulateRunnable);
        }
        requestLayout();
    }

    private void populate() {
        mPopulatePending = false;
        mHandler.removeCallbacks(mPopulateRunnable);
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        ensurePage(mCurrentItem);
        if (mScrollAnimator == null && !mDragging && getWidth() > 0) {
            scrollTo(mCurrentItem * getWidth(), 0);
        }
        applyTransformer();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter) mAdapter).onBindViewHolder(holder, position);
    }

    /** Makes and binds the page when it does not exist yet. */
    private void ensurePage(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()
                || mPages.containsKey(position)) {
            return;
        }
        RecyclerView.ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
        mPages.put(position, holder);
        mPagePositions.put(holder.itemView, position);
        if (holder.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        addView(holder.itemView);
        bind(holder, position);
        updateAttachedPages();
        requestLayout();
        invalidate();
    }

    /**
     * Keeps attached only the pages that overlap the shown area (plus the current one); the others
     * stay made but are taken out, so they neither draw nor take touches.
     */
    private void updateAttachedPages() {
        int width = getWidth();
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : mPages.entrySet()) {
            int position = entry.getKey();
            View page = entry.getValue().itemView;
            boolean inView = position == mCurrentItem
                    || (width > 0 && Math.abs(position * width - getScrollX()) < width);
            if (inView && page.getParent() == null) {
                addView(page);
            } else if (!inView && page.getParent() == this) {
                removeView(page);
            }
        }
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
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer position = mPagePositions.get(child);
            int left = getPaddingLeft() + (position == null ? 0 : position) * getWidth();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScrollAnimator == null && !mDragging) {
            scrollTo(mCurrentItem * getWidth(), 0);
        }
        applyTransformer();
    }

    /** Gives every page its offset from the shown position to the transformer. */
    private void applyTransformer() {
        int width = getWidth();
        if (mPageTransformer == null || width <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            float position = (page.getLeft() - getPaddingLeft() - getScrollX()) / (float) width;
            mPageTransformer.a(page, position);
        }
    }

    private void setScrollState(int state) {
        mScrollState = state;
    }

    private void onScrolled() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        if (offsetPixels > 0) {
            ensurePage(position + 1);
        }
        ensurePage(position);
        updateAttachedPages();
        applyTransformer();
    }

    private void scrollToItem(int item, boolean smooth) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        int target = item * getWidth();
        if (!smooth || getScrollX() == target) {
            scrollTo(target, 0);
            onScrolled();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            scrollTo((Integer) animation.getAnimatedValue(), 0);
            onScrolled();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScrollAnimator == animation) {
                    mScrollAnimator = null;
                    scrollTo(mCurrentItem * getWidth(), 0);
                    onScrolled();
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
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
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
                    int max = (mAdapter.getItemCount() - 1) * getWidth();
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, max)), 0);
                    mLastX = ev.getX();
                    onScrolled();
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
                    if (target == mCurrentItem && mScrollAnimator == null) {
                        scrollToItem(target, true);
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
