/*
 * Button subclass whose only addition is a one-call way to fill its background with a solid
 * colour.
 */
package com.lorvevel.memoneet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button whose colour is set with setButtonColor.
 */
public class FButton extends Button {

    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the background to color, an ARGB value.
     */
    public void setButtonColor(int color) {
        // Replaces a drawable background, and with it any pressed or disabled look, by a plain
        // colour.
        setBackgroundColor(color);
    }
}
