package app.ui.learn;

import android.util.Log;

import app.dialogs.DialogHelper;

import b.i.b.b.a.k;

import com.lorvevel.memoneet.learn.FlashCardLearnActivity.AdListener;

/**
 * Every callback calls listener.activity.loadInterstitialAd(), so it runs whatever the outcome.
 */
public class LearnAdCallback extends k {

    public final AdListener listener;

    public LearnAdCallback(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        // Only this path shows the premium dialog, and it does so before loadInterstitialAd().
        DialogHelper.showPremiumDialog(listener.activity);
        listener.activity.loadInterstitialAd();
        Log.d("Ads", "The ad was dismissed.");
    }

    @Override
    public void b(b.i.b.b.a.a adError) {
        listener.activity.loadInterstitialAd();
        Log.d("Ads", "The ad failed to show.");
    }

    @Override
    public void c() {
        listener.activity.loadInterstitialAd();
        Log.d("Ads", "The ad was shown.");
    }
}
