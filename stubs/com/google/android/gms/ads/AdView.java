// Stand-in for Google Mobile Ads SDK (com.google.android.gms.ads.AdView, the banner view).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner view declared in layouts; everything it does lives in the base view.
 */
public class AdView extends b.i.b.b.a.j_2 {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
