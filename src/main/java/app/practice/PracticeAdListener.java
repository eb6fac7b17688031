/*
 * Responds to three callbacks inherited from k, and each one asks the practice activity held by
 * host to load a new interstitial ad and logs under the "Ads" tag. a() also shows the premium
 * dialog before reloading.
 */
package app.practice;

import android.util.Log;

import app.dialogs.DialogHelper;

import b.i.b.b.a.k;

import com.lorvevel.memoneet.practice.FlashCardPracticeActivity;

public class PracticeAdListener extends k {
    public final FlashCardPracticeActivity.AdHost host;

    public PracticeAdListener(FlashCardPracticeActivity.AdHost host){
        this.host = host;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        DialogHelper.showPremiumDialog(host.activity);
        host.activity.loadInterstitialAd();
        Log.d("Ads", "The ad was dismissed.");
    }

    @Override
    public void b(b.i.b.b.a.a adError) {
        host.activity.loadInterstitialAd();
        Log.d("Ads", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when ad is shown.
        host.activity.loadInterstitialAd();
        Log.d("Ads", "The ad was shown.");
    }
}
