// Stand-in for material-intro-screen's ViewTranslationWrapper (agency.tango.materialintroscreen.animations).
package f.a.a.a.k;

import android.view.View;

/** The translation a view gets while slides come in; b = the enter translation. */
public class ViewTranslationWrapper {

    /** enterTranslation: applied to the view as a slide after the first one comes in. */
    public a b;

    private final View view;

    public ViewTranslationWrapper(View view) {
        this.view = view;
        this.b = new a() {
            @Override
            public void a(View target, float percentage) {
                target.setAlpha(percentage);
            }
        };
    }

    public void enter(float percentage) {
        if (b != null) {
            b.a(view, percentage);
        }
    }
}
