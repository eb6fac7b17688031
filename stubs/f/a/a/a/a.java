// Stand-in for material-intro-screen's MaterialIntroActivity (agency.tango.materialintroscreen).
package f.a.a.a;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import f.a.a.a.k.ViewTranslationWrapper;

/**
 * An intro: the slides added with Q(...) are shown one at a time in a pager, with back and
 * next/done buttons under them. The screen and the buttons take the current slide's colours.
 * A slide whose D0() is false holds the user (next, done and swipes) and shows its E0() message.
 * Done on the last slide calls T() and finishes.
 */
public class a extends AppCompatActivity {

    /** The pager; s0 = a swipe past the last slide finishes the intro. */
    public SwipeableViewPager B;

    /** The back button's translation; b is applied as slides after the first come in. */
    public ViewTranslationWrapper N;

    private final List<i_2> slides = new ArrayList<>();
    private int currentSlide = -1;
    private LinearLayout rootLayout;
    private Button backButton;
    private Button nextButton;
    private TextView indicatorView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        B = new SwipeableViewPager(this);
        B.setSwipeListener(new SwipeableViewPager.SwipeListener() {
            @Override
            public void onSwipe(boolean forward) {
                if (!forward) {
                    previousSlide();
                } else if (currentSlide < slides.size() - 1 || B.s0) {
                    nextSlide();
                }
            }
        });
        rootLayout.addView(B, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        messageView = new TextView(this);
        messageView.setBackgroundColor(0xFFB00020);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        rootLayout.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);

        backButton = new Button(this);
        backButton.setText("BACK");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousSlide();
            }
        });
        bottomBar.addView(backButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        indicatorView = new TextView(this);
        indicatorView.setGravity(Gravity.CENTER);
        indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bottomBar.addView(indicatorView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        nextButton = new Button(this);
        nextButton.setText("NEXT");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSlide();
            }
        });
        bottomBar.addView(nextButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootLayout.addView(bottomBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        N = new ViewTranslationWrapper(backButton);
        setContentView(rootLayout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (currentSlide < 0 && !slides.isEmpty()) {
            showSlide(0);
        }
    }

    /** addSlide. */
    public void Q(i_2 slide) {
        slides.add(slide);
        if (currentSlide >= 0) {
            updateControls();
        }
    }

    /** onFinish: called when done is pressed on the last slide, just before the intro finishes. */
    public void T() {
    }

    @Override
    public void onBackPressed() {
        if (currentSlide > 0) {
            previousSlide();
        } else {
            super.onBackPressed();
        }
    }

    private void nextSlide() {
        if (currentSlide < 0) {
            return;
        }
        i_2 slide = slides.get(currentSlide);
        if (!slide.D0()) {
            // The message shows in a strip under the pager until another slide shows, where the
            // library shows it in a snackbar.
            messageView.setText(slide.E0());
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        if (currentSlide == slides.size() - 1) {
            T();
            finish();
        } else {
            showSlide(currentSlide + 1);
        }
    }

    private void previousSlide() {
        if (currentSlide > 0) {
            showSlide(currentSlide - 1);
        }
    }

    private void showSlide(int index) {
        if (currentSlide >= 0) {
            G().remove(slides.get(currentSlide));
        }
        currentSlide = index;
        G().add(slides.get(index), B);
        messageView.setVisibility(View.GONE);
        // The back button's translation is applied only as 0 or 1 when a slide shows, not as a
        // fraction that follows the drag as in the library.
        N.enter(index == 0 ? 0f : 1f);
        updateControls();
    }

    private void updateControls() {
        i_2 slide = slides.get(currentSlide);
        rootLayout.setBackgroundColor(getColor(slide.B0()));
        int buttonsColor = getColor(slide.C0());
        for (Button button : new Button[] {backButton, nextButton}) {
            button.setBackgroundColor(buttonsColor);
            button.setTextColor(Color.WHITE);
        }
        backButton.setEnabled(currentSlide > 0);
        nextButton.setText(currentSlide == slides.size() - 1 ? "DONE" : "NEXT");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            dots.append(i == currentSlide ? '\u25CF' : '\u25CB');
            if (i < slides.size() - 1) {
                dots.append("  ");
            }
        }
        indicatorView.setText(dots);
        indicatorView.setTextColor(buttonsColor);
    }
}
