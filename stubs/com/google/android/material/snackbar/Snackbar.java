// Stand-in for Material Components Snackbar (com.google.android.material.snackbar).
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dark bar with one line of text, shown at the bottom of the screen's content.
 */
public final class Snackbar extends BaseTransientBottomBar<Snackbar> {

    private final TextView messageView;

    private Snackbar(ViewGroup parent, TextView messageView, View content, int duration) {
        super(parent, content, duration);
        this.messageView = messageView;
    }

    /** make: the bar for the screen that holds the view. */
    public static Snackbar j(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        float density = view.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        FrameLayout bar = new FrameLayout(view.getContext());
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(pad, (int) (14 * density), pad, (int) (14 * density));
        TextView message = new TextView(view.getContext());
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setText(text);
        bar.addView(message);
        return new Snackbar(parent, message, bar, duration);
    }

    public CharSequence getText() {
        return messageView.getText();
    }

    /**
     * Unlike the library, this does not prefer a CoordinatorLayout ancestor, and it also looks for
     * the content view among the given view's descendants.
     */
    private static ViewGroup findParent(View view) {
        View content = view.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof ViewGroup) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                if (current instanceof FrameLayout) {
                    fallback = (ViewGroup) current;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }
}
