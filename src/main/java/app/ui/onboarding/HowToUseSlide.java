/*
 * Stateless onboarding slide built on i_2 that inflates the how-to-use layout; its C0 override
 * returns the colorPrimary color resource id and its B0 override returns the black one.
 */
package app.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lorvevel.memoneet.R;

import f.a.a.a.i_2;

public class HowToUseSlide extends i_2 {

    @Override
    public int C0() {
        return R.color.colorPrimary;
    }

    @Override
    public int B0() {
        return R.color.black;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_how_to_use_slide, container, false);
    }

}
