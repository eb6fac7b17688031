// Stand-in for material-intro-screen's SwipeableViewPager (agency.tango.materialintroscreen.widgets).
package f.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The slides' container: it shows the current slide's view and turns a horizontal swipe into
 * a request for the next (swipe left) or previous (swipe right) slide.
 */
public class SwipeableViewPager extends FrameLayout {

    /** Tells the activity which way the user swiped. */
    interface SwipeListener {
        void onSwipe(boolean forward);
    }

    /** enableLastSlideAlphaExitTransition: a swipe past the last slide finishes the intro. */
    public boolean s0 = true;

    private final int touchSlop;
    private final float swipeDistance;
    private SwipeListener swipeListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeableViewPager(Context context) {
        this(context, null);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = 48 * getResources().getDisplayMetrics().density;
    }

    void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = isHorizontalDrag(event);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || isHorizontalDrag(event);
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dragging && Math.abs(dx) >= swipeDistance && swipeListener != null) {
                    // The slide changes all at once on release, with no page sliding under the
                    // finger, unlike the library's pager, which is a ViewPager that drags and
                    // animates pages.
                    swipeListener.onSwipe(dx < 0);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return dx > touchSlop && dx > dy;
    }
}
