/*
 * Onboarding slide holding the terms layout and its checkbox. onCreateView stores the checkbox, D0
 * returns whether it is ticked, and E0 returns K applied to the error_message string id. C0 and B0
 * return the colorPrimary and light_pink color resource ids.
 */
package app.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.lorvevel.memoneet.R;

import f.a.a.a.i_2;

public class TermsConditionSlide extends i_2 {

  /**
   * Assigned only in onCreateView, so D0 needs the view to have been created first.
   */
  public CheckBox terms_CheckBox;

  @Override
  public int C0() {
    return R.color.colorPrimary;
  }

  @Override
  public int B0() {
    return R.color.light_pink;

  }

  // The slide may only be left once the terms are accepted
  @Override
  public boolean D0() {
    return terms_CheckBox.isChecked();
  }

  @Override
  public String E0() {
    return K(R.string.error_message);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_terms_condition_slide, container, false);
    terms_CheckBox = view.findViewById(R.id.checkBox);
    return view;
  }

}
