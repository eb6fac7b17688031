/*
 * Builds a five-slide intro: three slides configured through argument bundles, followed by
 * HowToUseSlide and TermsConditionSlide, each passed to Q in that order. When the base activity
 * calls T, INTRO_SHOWN is set true in SP_MEMONEET and LoginActivity is started.
 */
package com.lorvevel.memoneet.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.onboarding.HowToUseSlide;
import app.ui.onboarding.TermsConditionSlide;
import com.lorvevel.memoneet.R;
import f.a.a.a.i_2;

public class IntroActivity extends f.a.a.a.a {

    /**
     * apply writes to disk in the background, but the in-memory flag is already set before
     * LoginActivity starts.
     */
    @Override
    public void T() {
        //Set that the intro has been shown
        getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("INTRO_SHOWN", true)
                .apply();
        //Redirect to Login Activity
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        B.s0 = false;

        //Set Transformer Effect
        N.b = new f.a.a.a.k.a() {
            @Override
            public void a(View page, float position) {
                // The page's alpha equals its position value, so position 0.5 draws it half
                // transparent; this transformer is stored in N.b.
                page.setAlpha(position);
            }
        };

        i_2 fragmentSlide = new i_2();

        Bundle bundle = new Bundle();
        // Colors and image are passed as resource ids, not resolved color values.
        bundle.putInt("background_color", R.color.light_sky_blue);
        bundle.putInt("buttons_color", R.color.colorPrimary);
        bundle.putInt("image", R.drawable.ic_intro_slide1);
        bundle.putString("title", "Techniques Offered");
        bundle.putString("description", "\n- Proven FlashCard Technique!\n - I-Repeat Technology\n - Visual Learning");
        // All three configured slides pass null for both permission arrays.
        bundle.putStringArray("needed_permission", null);
        bundle.putStringArray("possible_permission", null);

        // Arguments are attached before the fragment is handed to Q.
        fragmentSlide.setArguments(bundle);
        Q(fragmentSlide);

        i_2 fragmentSlide2 = new i_2();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("background_color", R.color.light_yellow);
        bundle2.putInt("buttons_color", R.color.colorPrimary);
        bundle2.putInt("image", R.drawable.ic_intro_slide2);
        bundle2.putString("title", "Visualized Learning!");
        bundle2.putString("description", "\n- A Picture is Worth a Thousand Words\n\n - Learning will be easier with Images \n\n- Images are the simplest and the most effective way to make sure that the information gets stored as a Long-Term Memory");
        bundle2.putStringArray("needed_permission", null);
        bundle2.putStringArray("possible_permission", null);
        fragmentSlide2.setArguments(bundle2);
        Q(fragmentSlide2);

        i_2 fragmentSlide3 = new i_2();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("background_color", R.color.light_green);
        bundle3.putInt("buttons_color", R.color.colorPrimary);
        bundle3.putInt("image", R.drawable.ic_intro_slide3);
        bundle3.putString("title", "Hard to Remember?");
        bundle3.putString("description", "\n- FlashCard Technique is a proven way to Improve Memory Retention \n\n - I-Repeat Technology offers Personalized Smart way of Learning \n\n - Whats more? Get Started! \n - Happy Learning!");
        bundle3.putStringArray("needed_permission", null);
        bundle3.putStringArray("possible_permission", null);
        fragmentSlide3.setArguments(bundle3);
        Q(fragmentSlide3);

        Q(new HowToUseSlide());
        Q(new TermsConditionSlide());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after the superclass has written its state discards all of it, so nothing is
        // restored and onCreate adds every slide again on recreation.
        outState.clear();
    }
}
