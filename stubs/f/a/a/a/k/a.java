// Stand-in for material-intro-screen's IViewTranslation (agency.tango.materialintroscreen.animations).
package f.a.a.a.k;

import android.view.View;

/** Moves or fades a view by how far the slide is in: 0 = not at all, 1 = fully. */
public interface a {
    void a(View view, float percentage);
}
