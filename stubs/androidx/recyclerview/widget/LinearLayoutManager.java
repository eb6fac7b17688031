// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.LinearLayoutManager).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/** Stacks the rows one after another: vertical (1) or horizontal (0), optionally reversed. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private final boolean mReverseLayout;
    private int mExtent;

    /**
     * No Context argument, unlike the public LinearLayoutManager(Context, int, boolean); an
     * invalid orientation throws here as it does there.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    void measure(RecyclerView parent, int widthMeasureSpec, int heightMeasureSpec) {
        int padH = parent.getPaddingLeft() + parent.getPaddingRight();
        int padV = parent.getPaddingTop() + parent.getPaddingBottom();
        boolean vertical = isVertical();
        // Rows are unbounded along the list and bounded across it.
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int along = 0;
        int across = 0;
        // Every row is measured and laid out, off-screen ones included, whereas
        // LinearLayoutManager lays out only the rows that fill the viewport.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (vertical) {
                int childWidth = ViewGroup.getChildMeasureSpec(crossSpec, padH + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeight = lp.height >= 0
                        ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : unbounded;
                child.measure(childWidth, childHeight);
                along += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                across = Math.max(across, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                int childHeight = ViewGroup.getChildMeasureSpec(crossSpec, padV + lp.topMargin + lp.bottomMargin, lp.height);
                int childWidth = lp.width >= 0
                        ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY) : unbounded;
                child.measure(childWidth, childHeight);
                along += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                across = Math.max(across, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        mExtent = along;
        int width = vertical ? across + padH : along + padH;
        int height = vertical ? along + padV : across + padV;
        parent.setMeasured(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    @Override
    void layout(RecyclerView parent) {
        int count = parent.getChildCount();
        int offset = isVertical() ? parent.getPaddingTop() : parent.getPaddingLeft();
        for (int n = 0; n < count; n++) {
            // A reversed list is still stacked from the start edge here, so short content sits at
            // the top; LinearLayoutManager's reverse layout fills from the end edge.
            View child = parent.getChildAt(mReverseLayout ? count - 1 - n : n);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (isVertical()) {
                int left = parent.getPaddingLeft() + lp.leftMargin;
                int top = offset + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                offset = top + h + lp.bottomMargin;
            } else {
                int left = offset + lp.leftMargin;
                int top = parent.getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                offset = left + w + lp.rightMargin;
            }
        }
    }

    @Override
    int contentExtent(RecyclerView parent) {
        return mExtent;
    }
}
