// Stand-in for AndroidX AppCompat (androidx.appcompat.widget.AppCompatButton).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppCompatButton extends Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        // Framework buttonStyle, not AppCompat's attribute; no background tint support.
        super(context, attrs, android.R.attr.buttonStyle);
    }

    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
