// Stand-in for AndroidX AppCompat (androidx.appcompat.widget.AppCompatImageView).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // app:srcCompat sets the image like android:src.
        if (attrs != null) {
            // srcCompat is matched by bare name; AppCompat's tint handling is absent here.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("srcCompat".equals(attrs.getAttributeName(i))) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    if (resId != 0) {
                        setImageResource(resId);
                    }
                }
            }
        }
    }
}
