// Stand-in for AndroidX ViewPager2 (androidx.viewpager2.widget.ViewPager2).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Horizontal pages from a RecyclerView adapter, one pager wide each; the current one is shown.
 * A page is made and bound when it is first shown (after the adapter is set: on the next layout
 * or main-loop turn; later at once), so only pages the user reaches are made. Swiping or
 * c/setCurrentItem changes the page; the page transformer is applied to every shown page as the
 * pages move. Scrolling and swiping are PagingLayout's.
 */
public class ViewPager2 extends PagingLayout {

    /** PageTransformer. */
    public interface g_2 {
        /** transformPage: position is the page's offset from the centre in pages (0 = current). */
        void a(View page, float position);
    }

    private RecyclerView.Adapter<?> mAdapter;
    private g_2 mPageTransformer;
    private final Map<Integer, RecyclerView.ViewHolder> mPages = new HashMap<>();
    private final Map<View, Integer> mPagePositions = new HashMap<>();
    private final RecyclerView.AdapterDataObserver mDataObserver = this::onDataChanged;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.a_4.unregister(mDataObserver);
        }
        removeAllViews();
        mPages.clear();
        mPagePositions.clear();
        mAdapter = adapter;
        mCurItem = 0;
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
        return mCurItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurItem && mScrollState == SCROLL_STATE_IDLE && !mDragging) {
            return;
        }
        mCurItem = item;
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
            // Pages are matched to the data by position alone here: those past the new count are
            // removed and the rest are bound again. ViewPager2's RecyclerView instead follows the
            // item insert, remove and move notices.
            if (position >= count) {
                RecyclerView.ViewHolder holder = mPages.remove(position);
                mPagePositions.remove(holder.itemView);
                removeView(holder.itemView);
            } else {
                bind(mPages.get(position), position);
            }
        }
        if (count > 0 && mCurItem >= count) {
            mCurItem = count - 1;
        }
        schedulePopulate();
    }

    @Override
    protected int pageCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    protected void populatePages() {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        ensurePage(mCurItem);
        if (mScrollAnimator == null && !mDragging && getWidth() > 0) {
            scrollTo(mCurItem * getWidth(), 0);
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
        // Each page gets its own new holder, and holders are never recycled here, unlike
        // ViewPager2, whose RecyclerView reuses holders of the same view type for other positions.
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
            boolean inView = position == mCurItem
                    || (width > 0 && Math.abs(position * width - getScrollX()) < width);
            if (inView && page.getParent() == null) {
                addView(page);
            } else if (!inView && page.getParent() == this) {
                removeView(page);
            }
        }
    }

    @Override
    protected void layoutPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer position = mPagePositions.get(child);
            int left = getPaddingLeft() + (position == null ? 0 : position) * getWidth();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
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

    /** Makes the shown pages, keeps only those attached and moves them through the transformer. */
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffsetPixels > 0) {
            ensurePage(position + 1);
        }
        ensurePage(position);
        updateAttachedPages();
        applyTransformer();
    }

    @Override
    protected void onScrollSettled() {
        dispatchScrolled();
    }

    @Override
    protected void onDragReleased(int target) {
        setCurrentItem(target, true);
        if (target == mCurItem && mScrollAnimator == null) {
            scrollToItem(target, true);
        }
    }
}
