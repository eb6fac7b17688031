// Stand-in for Material Components BaseTransientBottomBar (com.google.android.material.snackbar).
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.i.b.c.w.o;

/**
 * A view shown at the bottom of its parent while the manager keeps it current.
 */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup targetParent;
    private final View barView;
    private final int barDuration;

    /** The manager's handle on this bar. */
    public final o.b_2 o_2 = new o.b_2() {
        @Override
        public void show() {
            showView();
        }

        @Override
        public void dismiss(int event) {
            hideView();
        }
    };

    protected BaseTransientBottomBar(ViewGroup parent, View content, int duration) {
        this.targetParent = parent;
        this.barView = content;
        this.barDuration = duration;
    }

    /** Show: the bar stays current for its duration. */
    public void k() {
        o.b().show(barDuration, o_2);
    }

    /** Dismiss before the duration is over. */
    public void dismiss() {
        o.b().hide(o_2, o.DISMISS_EVENT_MANUAL);
    }

    public View getView() {
        return barView;
    }

    private void showView() {
        if (barView.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams params;
        if (targetParent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The library animates the bar in and out and tells its callbacks on dismissal. Here the
        // view is simply added, and hideView removes it at once, whatever the event.
        targetParent.addView(barView, params);
    }

    private void hideView() {
        if (barView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
    }
}
