// Stand-in for the BubbleNavigation library's bottom bar (com.gauravk.bubblenavigation).
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * A horizontal bar whose child views are its items. A click on an item makes it the active one
 * and tells the listener its index; an item can carry a badge text drawn at its top right.
 */
public class BubbleNavigationLinearView extends LinearLayout {

    private static final float INACTIVE_ALPHA = 0.55f;

    private final SparseArray<String> badges = new SparseArray<>();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BubbleNavigationChangeListener changeListener;
    private int activeItem;

    public BubbleNavigationLinearView(Context context) {
        this(context, null);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(0xFFE53935);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(10 * density);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setFakeBoldText(true);
        setWillNotDraw(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setClickable(true);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                if (index < 0) {
                    return;
                }
                setCurrentActiveItem(index);
                if (changeListener != null) {
                    changeListener.onNavigationChanged(index);
                }
            }
        });
        showActive();
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.changeListener = listener;
    }

    /** Highlights the item at the index; the listener is not told. */
    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        activeItem = position;
        showActive();
    }

    public int getCurrentActiveItemPosition() {
        return activeItem;
    }

    /** Badge text on the item at the index; null or empty removes it. */
    public void b(int position, String badgeText) {
        if (badgeText == null || badgeText.isEmpty()) {
            badges.remove(position);
        } else {
            badges.put(position, badgeText);
        }
        invalidate();
    }

    public String getBadgeValue(int position) {
        return badges.get(position);
    }

    private void showActive() {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            boolean active = i == activeItem;
            item.setSelected(active);
            item.setActivated(active);
            // The library's items are BubbleToggleView views that expand into a coloured bubble
            // and show their title when active. Here any child view works, and only its alpha
            // changes: 1 for the active item and 0.55 for the others.
            item.setAlpha(active ? 1f : INACTIVE_ALPHA);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 9 * density;
        for (int i = 0; i < badges.size(); i++) {
            int position = badges.keyAt(i);
            if (position < 0 || position >= getChildCount()) {
                continue;
            }
            View item = getChildAt(position);
            if (item.getVisibility() != VISIBLE) {
                continue;
            }
            String text = badges.valueAt(i);
            float half = Math.max(radius, badgeTextPaint.measureText(text) / 2f + 4 * density);
            float contentHalf = 12 * density;
            if (item instanceof TextView) {
                TextView label = (TextView) item;
                contentHalf = label.getPaint().measureText(label.getText().toString()) / 2f;
            }
            float cx = item.getLeft() + item.getWidth() / 2f + contentHalf + half;
            float cy = item.getTop() + radius;
            canvas.drawRoundRect(cx - half, cy - radius, cx + half, cy + radius, radius, radius,
                    badgePaint);
            Paint.FontMetrics metrics = badgeTextPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2f, badgeTextPaint);
        }
    }
}
