/*
 * Splash animation listener: when the animation ends, it opens the intro screen if INTRO_SHOWN is
 * not yet set and the login screen otherwise, then finishes the splash activity.
 */
package app.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.lorvevel.memoneet.SplashScreenActivity;
import com.lorvevel.memoneet.intro.IntroActivity;
import com.lorvevel.memoneet.intro.LoginActivity;

public class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashScreenActivity activity;

    public SplashAnimationListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent;
        // A splash activity that is already finishing goes to login even when the intro was never
        // shown.
        if (!this.activity.isFinishing() && !this.activity.prefs.getBoolean
                ("INTRO_SHOWN", false)) {
            intent = new Intent(this.activity, IntroActivity.class);
        } else {
            intent = new Intent(this.activity, LoginActivity.class);
        }
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
