// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows: the adapter creates one ViewHolder per item and binds it; the layout manager
 * stacks the rows. a_4.b() (notifyDataSetChanged) rebinds every row. The list scrolls by drag.
 */
public class RecyclerView extends ViewGroup {

    private Adapter<?> mAdapter;
    private LayoutManager mLayoutManager;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    /**
     * Any change notice rebinds every row at once in this stub; RecyclerView defers the rebind to
     * its next layout pass.
     */
    private final AdapterDataObserver mObserver = this::rebindAll;

    private final int mTouchSlop;
    private float mLastTouchY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.a_4.unregister(mObserver);
        }
        removeAllViews();
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.a_4.register(mObserver);
            rebindAll();
        }
    }

    /** Creates the holders that are missing, binds every row, drops rows past the item count. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebindAll() {
        Adapter adapter = mAdapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // One holder is kept per item, with no recycling; RecyclerView creates holders only for
        // visible rows plus its pool.
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < mHolders.size() ? mHolders.get(position) : null;
            if (holder == null || holder.mItemViewType != viewType) {
                if (holder != null) {
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.mItemViewType = viewType;
                if (position < mHolders.size()) {
                    mHolders.set(position, holder);
                } else {
                    mHolders.add(holder);
                }
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                addView(holder.itemView, position);
            }
            adapter.onBindViewHolder(holder, position);
        }
        while (mHolders.size() > count) {
            removeView(mHolders.remove(mHolders.size() - 1).itemView);
        }
        requestLayout();
        invalidate();
    }

    private LayoutManager layoutManager() {
        // A vertical manager is made when none is set; RecyclerView lays out nothing without one
        // and logs a warning.
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        }
        return mLayoutManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutManager().measure(this, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutManager().layout(this);
        clampScroll();
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Rows get match_parent width and plain margin params; RecyclerView uses its own
        // LayoutParams with the manager's defaults.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- scrolling by drag ----

    private boolean vertical() {
        return layoutManager().isVertical();
    }

    private int maxScroll() {
        int extent = layoutManager().contentExtent(this);
        int size = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, extent - size);
    }

    private void clampScroll() {
        int max = maxScroll();
        if (vertical()) {
            // This moves the view's scroll position; RecyclerView ignores scrollTo with a warning
            // and scrolls by shifting its rows.
            scrollTo(0, Math.max(0, Math.min(getScrollY(), max)));
        } else {
            scrollTo(Math.max(0, Math.min(getScrollX(), max)), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastTouchY = vertical() ? ev.getY() : ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = vertical() ? ev.getY() - mDownY : ev.getX() - mDownX;
                if (Math.abs(delta) > mTouchSlop && maxScroll() > 0) {
                    mDragging = true;
                    mLastTouchY = vertical() ? ev.getY() : ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float current = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = current;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dist = (int) (mLastTouchY - current);
                mLastTouchY = current;
                if (vertical()) {
                    scrollBy(0, dist);
                } else {
                    scrollBy(dist, 0);
                }
                clampScroll();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Told when the adapter's data changed. */
    public interface AdapterDataObserver {
        void onChanged();
    }

    /** The adapter's observable (a_4): b() = notifyDataSetChanged. */
    public static class AdapterDataObservable {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public void register(AdapterDataObserver observer) {
            // A duplicate registration is ignored here; android.database.Observable throws
            // IllegalStateException for it.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregister(AdapterDataObserver observer) {
            // Removing an observer that was never registered does nothing here, whereas Observable
            // throws.
            observers.remove(observer);
        }

        /** notifyChanged: every observing list rebinds all its rows. */
        public void b() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    /** Makes a holder (with its row view) per item and binds an item to a holder. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observable: a_4.b() = notifyDataSetChanged. */
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

    }

    /** One row: its view. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Measures and places the rows. */
    public abstract static class LayoutManager {
        abstract boolean isVertical();

        abstract void measure(RecyclerView parent, int widthMeasureSpec, int heightMeasureSpec);

        abstract void layout(RecyclerView parent);

        /** Total length of the rows along the scrolling direction. */
        abstract int contentExtent(RecyclerView parent);
    }
}
