// Stand-in for Google Mobile Ads SDK (BaseAdView, com.google.android.gms.ads).
package b.i.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Objects;

/**
 * Banner base view. It needs no ad size or unit attributes; loading a request puts a plain banner
 * in the view, marked "Ad", so a screen shows where an ad would be.
 */
public class j_2 extends FrameLayout {
    private TextView mBanner;

    public j_2(Context context) {
        super(context);
    }

    public j_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public j_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** loadAd: shows the banner placeholder (once; later loads keep the same banner). */
    public void a(f_2 request) {
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        // No request is sent and no listener hears of a load; the real view fetches an ad over the
        // network and reports the outcome to its AdListener.
        if (mBanner == null) {
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setTextColor(Color.rgb(0x5F, 0x4B, 0x00));
            banner.setTypeface(Typeface.DEFAULT_BOLD);
            banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getResources().getDisplayMetrics());
            banner.setMinHeight(height);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
            mBanner = banner;
        }
    }
}
