// Stand-in for Material Components BottomSheetDialog (com.google.android.material.bottomsheet).
package b.i.b.c.g;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog whose content sits at the bottom of the screen at full width. */
public class d_2 extends Dialog {

    public d_2(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike Material's BottomSheetDialog, nothing here lets the content be dragged down to
        // dismiss.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
