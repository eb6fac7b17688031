/*
 * Shows a numbered range of flash cards, one card per page in a ViewPager2, with CardPagerAdapter
 * choosing a plain card, multiple-choice, fill-up, match or order fragment from each card's type.
 * onCreate stores the cards, the database handle and the preferences in static fields, and the
 * static nested fragments and the adapter then read those fields directly, so onCreate must run
 * before any page is built. The answer fragments pass a Refreshable taken from p() to the result
 * dialog, and the activity's refresh either moves the pager one page forward or shows a summary
 * dialog on the last card. The current page index is saved under a per-topic preference key on
 * back press and restored on the next open. Non-premium users get banner and interstitial ad
 * requests along the way.
 */
package com.lorvevel.memoneet.learn;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.data.FlashCard;
import app.dialogs.ContinuationKeys;
import app.dialogs.DialogHelper;
import app.dialogs.DismissDialogListener;
import app.dialogs.DismissOrFinishListener;
import app.dialogs.ShareReferralListener;
import app.request.AppRequestManager;
import app.ui.callback.Refreshable;
import app.ui.learn.LearnAdCallback;

import b.i.d.i0.t;
import b.i.d.i0.y;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.services.NetworkReceiver;
import com.lorvevel.memoneet.utils.FButton;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FlashCardLearnActivity extends androidx.appcompat.app.AppCompatActivity implements Refreshable {

    /**
     * Shared with the adapter, which marks each page's card as seen and updates the schedule of
     * question cards through its DAO. It is assigned only when the launching intent carries
     * FLASH_CARD_RANGE, so otherwise it keeps whatever an earlier instance stored.
     */
    public static FlashCardRoomDatabase database;
    /**
     * Cards of the requested range in the order getCardsInRange returns them; a page position is
     * an index into this list. It is static so the static fragment classes can divide by its size
     * for their progress bars, and the adapter reports its size as the page count.
     */
    public static List<FlashCard> flashCards;
    /**
     * The "SP_MEMONEET" preferences, set in onCreate. They hold the "premium" flag that every ad
     * branch checks, USER_NAME and USER_EMAIL, the instruction-dialog counter, and the saved page
     * index under the current topic key.
     */
    public static SharedPreferences prefs;
    // Network Listener
    public final BroadcastReceiver networkReceiver = new NetworkReceiver();
    /**
     * Filled by the success callback in loadInterstitialAd and cleared to null by its failure
     * callback; refresh and onBackPressed call its d method only when it is non-null.
     */
    public b.i.b.b.a.z.a interstitialAd;
    /**
     * Set in onCreate; refresh, onBackPressed and the menu items read and move its current item,
     * which is the 0-based index into flashCards.
     */
    public ViewPager2 pager;
    /**
     * Used by the adapter to log a "LEARN" event with the user's email, card id and topic whenever
     * it creates a page.
     */
    public FirebaseAnalytics analytics;
    /*------------------------------------------ Refreshable Methods Starts Here ----------------------------------------------------*/

    @Override
    public void refresh() {
        // Adding Advertisements after every 8 questions
        if (!prefs.getBoolean("premium", false)) {
            // The ad step runs before moving on and is keyed on the page being left: with
            // currentItem 16, 16 % 8 == 0 passes, while 17 does not. Item 0 also passes, so
            // leaving the first card counts. Premium users skip this whole block.
            if (pager.getCurrentItem() % 8 == 0) {

                // Without a held object nothing happens on this call except that a new load
                // starts; its result lands in interstitialAd later through the callbacks in
                // loadInterstitialAd.
                if (interstitialAd != null) {
                    interstitialAd.d(this);
                } else {
                    loadInterstitialAd();
                    Log.d("Ads", "The interstitial wasn't loaded yet.");
                }
            }
        }

        // Last-page test: with 10 cards, currentItem 9 gives 9 + 1 == 10, and the summary dialog
        // opens instead of a page change; any earlier item scrolls forward by one.
        if (pager.getCurrentItem() + 1 == flashCards.size()) {
            // Summary dialog after the last card
            // Any failure while building or showing the summary is logged and swallowed, leaving
            // the user on the last card.
            try {
                Dialog dialog = new Dialog(this);
                // requestWindowFeature has to come before setContentView, because Android rejects
                // window features requested after the content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.summary_learn_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The width comes from d.i.b.g_2.F(this), the same value the instruction dialog in
                // onCreate uses; the height fills the parent.
                dialog.getWindow().setLayout(d.i.b.g_2.F(this), ViewGroup.LayoutParams.MATCH_PARENT);
                // Cancelable, so the back key can also close it, which leaves the user on the last
                // card.
                dialog.setCancelable(true);
                TextView textView = dialog.findViewById(R.id.textview);
                Button shareButton = dialog.findViewById(R.id.share_button);
                // The %s takes the stored USER_NAME. With none stored it is the empty string, and
                // the text reads "Congrats! " followed by the rest of the message.
                textView.setText(String.format("Congrats! %s\n You have completed this Topic, New Neurons and Patterns were Formed in your brain \nKeep Practicing!\n\nBy Referring you can UNLOCK ONE TOPIC. Why waiting!! Refer your Neet Friends and Spread the word \nSharing is Caring :)",
                        prefs.getString("USER_NAME", "")));
                dialog.findViewById(R.id.finish_button)
                        .setOnClickListener(new DismissOrFinishListener(false, dialog, this));
                shareButton.setOnClickListener(new ShareReferralListener(this, prefs));
                // A dialog cannot be attached to an activity window that is going away, so showing
                // is skipped while the activity finishes.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Throwable e) {
                Log.e(DialogHelper.TAG, "showLearnSummaryDialog failed", e);
            }
        } else {
            // Smooth scroll to the next page; the adapter creates that page's fragment if the
            // pager does not already hold it.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Starts one load with the ad unit id from string resources, and callers do not wait for it.
     * The outcome comes back on the anonymous AdListener: a logs the error's b_4 text and clears
     * interstitialAd, while b stores the new object. refresh and onBackPressed just test the field
     * later.
     */
    public final void loadInterstitialAd() {
        b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
        b.i.b.b.a.z.a.a(this, getString(R.string.interstitial_ad_unit_id), adRequest, new AdListener(this) {

            @Override
            public void a(b.i.b.b.a.l adError) {
                // Handle the error
                Log.i("Ads", adError.b_4);
                // Clearing the field here makes the next qualifying refresh start another load
                // instead of using a failed object.
                interstitialAd = null;
            }

            @Override
            // Keep the loaded interstitial ad
            public void b(b.i.b.b.a.z.a interstitialAd) {
                // The parameter shadows the field, so the outer field is reached through
                // FlashCardLearnActivity.this.
                FlashCardLearnActivity.this.interstitialAd = interstitialAd;
                Log.i("Ads", "onAdLoaded");
                // The callback receives this listener, and through the listener's activity field
                // it reaches the outer activity.
                interstitialAd.b(new LearnAdCallback(this));
            }
        });
    }

    /**
     * The interstitial load callback; it keeps the activity so the ad's content callback can load
     * the next one.
     */
    public abstract static class AdListener extends b.i.b.b.a.z.b_2 {
        /**
         * Set once by the constructor; the anonymous subclass in loadInterstitialAd passes the
         * outer activity here.
         */
        public final FlashCardLearnActivity activity;

        public AdListener(FlashCardLearnActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the current 0-based index under the topic key set in onCreate. This happens before
        // the ad step and before super finishes the activity: leaving from card 6 stores 5, and
        // both the next open and the Continue item land on card 6 again.
        prefs.edit().putInt(ContinuationKeys.LEARN_CONTINUATION, pager.getCurrentItem()).apply();
        // Unlike refresh, there is no multiple-of-8 test here, and no new load starts when nothing
        // is held.
        if (!prefs.getBoolean("premium", false)) {
            if (interstitialAd != null) {
                interstitialAd.d(this);
            } else {
                Log.d("Ads", "The interstitial wasn't loaded yet.");
            }
        }
        super.onBackPressed();
    }

    /*------------------------------------------ Lifecycle Methods Starts Here ----------------------------------------------------*/


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_card);

        // Set before anything reads it: the premium check below and every fragment the pager
        // creates.
        prefs = getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);

        // Network Listener
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(networkReceiver, filter);

        // Load interstitial ad
        if (!prefs.getBoolean("premium", false)) {
            // Only non-premium users start this first load; refresh starts later ones when the
            // field is empty.
            loadInterstitialAd();
        }

        Intent intent = getIntent();
        // FLASH_CARD_RANGE is "first,last", and both parts are parsed as ints: "101,150" gives
        // getCardsInRange(101, 150). A non-numeric part throws NumberFormatException, and a value
        // without a comma throws IndexOutOfBoundsException, both before the pager is set up.
        if (intent.hasExtra("FLASH_CARD_RANGE")) {
            List<String> flashCardRange = Arrays.asList(intent.getStringExtra("FLASH_CARD_RANGE").split(","));
            database = FlashCardRoomDatabase.getInstance(getApplication(), null);
            flashCards = database.flashCardDao().getCardsInRange(Integer.parseInt(flashCardRange.get(0)), Integer.parseInt(flashCardRange.get(1)));
            // The continuation key is the text after the last ">>" in the first card's topic:
            // "Zoology>>Cell" has ">>" at index 7, so substring(9) is "Cell". With no ">>" the
            // index is -1, and substring(1) drops only the first character. An empty result list
            // fails here on get(0).
            ContinuationKeys.LEARN_CONTINUATION = flashCards.get(0).topic.substring(flashCards.get(0).topic.lastIndexOf(">>") + 2);
        }

        pager = findViewById(R.id.pager);

        // The pager adapter, which provides the pages to the view pager widget.
        CardPagerAdapter pagerAdapter = new CardPagerAdapter(this);

        // The adapter must be attached before setCurrentItem, because the pager has no items to
        // move to until then.
        pager.setAdapter(pagerAdapter);
        // The transformer keeps pages pinned in place and switches their visibility instead of
        // sliding them.
        pager.setPageTransformer(new CardPageTransformer());
        // Restores the index that onBackPressed saved for this topic, defaulting to 0; false jumps
        // without animating.
        pager.setCurrentItem(prefs.getInt(ContinuationKeys.LEARN_CONTINUATION, 0), false);

        // Showing Instructions for the first 5 openings
        int count = prefs.getInt("INSTRUCTION_COUNT", 0);
        // The counter is stored before the dialog is built, so failed or skipped shows still
        // count: opens 1 through 5 see the dialog, and the sixth and later do not.
        if (count < 5) {
            prefs.edit().putInt("INSTRUCTION_COUNT", ++count).apply();
            try {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.instruction_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(d.i.b.g_2.F(this), ViewGroup.LayoutParams.MATCH_PARENT);
                // Not cancelable, so only the finish button, through DismissDialogListener, closes
                // it.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.finish_button).setOnClickListener(new DismissDialogListener(dialog));
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Throwable e) {
                Log.e(DialogHelper.TAG, "showInstructionsDialog failed", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(networkReceiver);
    }

    /*------------------------------------------ ActionBar Methods Starts Here ----------------------------------------------------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.flashcard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled case except search returns true; search breaks out and reaches the super
        // call.
        switch (item.getItemId()) {

            case R.id.start:
                // Jumps to the first card without animation; the saved index is left unchanged.
                pager.setCurrentItem(0, false);
                return true;

            case R.id.button_continue:
                // Jumps to the index last stored for this topic, or to 0 if none is stored; only
                // onBackPressed stores that index.
                pager.setCurrentItem(prefs.getInt(ContinuationKeys.LEARN_CONTINUATION, 0), false);
                return true;

            case android.R.id.home:
                // Routed through onBackPressed, so the index is saved and the ad step runs just as
                // for the system back key.
                onBackPressed();
                return true;

            case R.id.search:
                // Asks for a 1-based card number through a numeric EditText with OK and Cancel
                // actions; nothing is checked until OK is pressed.
                d.b.c.g_2.a builder = new d.b.c.g_2.a(this);
                builder.a.d = "Please Enter the Card Number";
                final EditText input = new EditText(this);
                // TYPE_CLASS_NUMBER without sign or decimal flags limits the keyboard to digits,
                // so only non-negative whole numbers can be typed.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.a.o = input;
                builder.a.g = "OK";
                builder.a.h = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Card numbers are 1-based and pages 0-based, so typing 7 selects page 6.
                        // ViewPager2 clamps the target to its range: 0 becomes -1 and is clamped
                        // to page 0, and a number past the end lands on the last page. Empty input
                        // is ignored, and digits beyond the int range make parseInt throw
                        // NumberFormatException.
                        if (!input.getText().toString().isEmpty())
                            pager.setCurrentItem(Integer.parseInt(input.getText().toString()) - 1, false);
                    }
                };

                builder.a.i = "Cancel";
                builder.a.j = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                    }
                };

                d.b.c.g_2 alert = builder.a();
                alert.show();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // The pager adapter, which provides the pages to the view pager widget.
    public class CardPagerAdapter extends FragmentStateAdapter {

        /**
         * Built from the activity, so the page fragments live in that activity's fragment manager
         * and follow its lifecycle.
         */
        public CardPagerAdapter(androidx.fragment.app.FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            // Reads the static list at call time.
            return flashCards.size();
        }

        @Override
        public Fragment createFragment(int position) {

            // adding events
            Bundle event = new Bundle();
            // Runs each time the pager asks for a fragment at a position. That can happen again
            // when a dropped page is revisited, so this event and the markSeen write below may
            // repeat for one card.
            event.putString("USER_EMAIL", prefs.getString("USER_EMAIL", ""));
            event.putString("FLASH_CARD_UNIQUEID", String.valueOf(flashCards.get(position).id));
            event.putString("FLASH_CARD_TOPIC", flashCards.get(position).topic);
            analytics.logEvent("LEARN", event);

            // Every card is marked seen here, whatever its type, at page creation rather than
            // after an answer.
            database.flashCardDao().markSeen(flashCards.get(position).id);
            final String type = flashCards.get(position).type;
            // A "no" type is a plain question-and-answer card, and it gets no schedule update.
            if (type.equalsIgnoreCase("no")) {
                Fragment learn_card_fragment = new LearnCardFragment();
                Bundle data = new Bundle();
                data.putSerializable("FLASH_CARD", flashCards.get(position));
                // FLASH_CARD_NUMBER is the 1-based position as text, so position 0 becomes "1".
                // Each fragment shows it and parses it back for its progress bar.
                data.putString("FLASH_CARD_NUMBER", String.valueOf(position + 1));
                learn_card_fragment.setArguments(data);
                return learn_card_fragment;
            } else if (flashCards.get(position).type.equalsIgnoreCase("mcq") || flashCards.get(position).type.equalsIgnoreCase("py")) {
                // Question types call updateSchedule with d.i.b.g_2.G(1) as soon as their page is
                // created, before any answer and whatever that answer turns out to be. "mcq" and
                // "py" share the multiple-choice page.
                database.flashCardDao().updateSchedule(flashCards.get(position).id, d.i.b.g_2.G(1));
                Fragment quiz_card_fragment = new QuizFragment();
                Bundle data = new Bundle();
                data.putSerializable("FLASH_CARD", flashCards.get(position));
                data.putString("FLASH_CARD_NUMBER", String.valueOf(position + 1));
                quiz_card_fragment.setArguments(data);
                return quiz_card_fragment;
            } else if (flashCards.get(position).type.equalsIgnoreCase("fillup")) {
                database.flashCardDao().updateSchedule(flashCards.get(position).id, d.i.b.g_2.G(1));
                Fragment quiz_card_fragment = new FillUpFragment();
                Bundle data = new Bundle();
                data.putSerializable("FLASH_CARD", flashCards.get(position));
                data.putString("FLASH_CARD_NUMBER", String.valueOf(position + 1));
                quiz_card_fragment.setArguments(data);
                return quiz_card_fragment;
            } else if (flashCards.get(position).type.equalsIgnoreCase("match")) {
                database.flashCardDao().updateSchedule(flashCards.get(position).id, d.i.b.g_2.G(1));
                Fragment quiz_card_fragment = new MatchFragment();
                Bundle data = new Bundle();
                data.putSerializable("FLASH_CARD", flashCards.get(position));
                data.putString("FLASH_CARD_NUMBER", String.valueOf(position + 1));
                quiz_card_fragment.setArguments(data);
                return quiz_card_fragment;
            } else if (flashCards.get(position).type.equalsIgnoreCase("order")) {
                database.flashCardDao().updateSchedule(flashCards.get(position).id, d.i.b.g_2.G(1));
                Fragment quiz_card_fragment = new OrderFragment();
                Bundle data = new Bundle();
                data.putSerializable("FLASH_CARD", flashCards.get(position));
                data.putString("FLASH_CARD_NUMBER", String.valueOf(position + 1));
                quiz_card_fragment.setArguments(data);
                return quiz_card_fragment;
            } else {
                // Any other type gets a LearnCardFragment without arguments: its onCreateView
                // skips the card block, and the page shows only the inflated layout and the ad
                // state.
                return new LearnCardFragment();
            }
        }

    }

    /*------------------------------------------ Fragment Methods Starts Here ----------------------------------------------------*/

    public static class LearnCardFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.learn_card_fragment, container, false);

            // Create adView
            if (prefs.getBoolean("premium", false)) {
                // Every fragment repeats this step: premium users get the banner hidden, and
                // everyone else gets a new request passed to the same view's a method.
                AdView adView = view.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                b.i.b.b.a.j_2 adView = view.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            if (getArguments() != null) {
                // The arguments come from createFragment; an instance created without arguments
                // skips this whole block.
                FlashCard flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                final String flashCardNumber = getArguments().getString("FLASH_CARD_NUMBER");

                AppCompatImageView close = view.findViewById(R.id.ic_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        p().finish();
                    }
                });

                // Setting the ProgressBar
                ProgressBar progressBar = view.findViewById(R.id.determinateBar);
                // Worked example: FLASH_CARD_NUMBER "4" with 10 cards gives 4 * 100 / 10 = 40.
                // Integer division drops any remainder.
                progressBar.setProgress(
                        (Integer.parseInt(flashCardNumber) * 100 / flashCards.size())
                );

                TextView cardTopicTextView = view.findViewById(R.id.cardTopic);
                TextView cardNumberTextView = view.findViewById(R.id.cardNumber);
                TextView questionTextView = view.findViewById(R.id.question);
                TextView answerTextView = view.findViewById(R.id.answer);


                cardTopicTextView.setText(flashCard.topic);
                cardNumberTextView.setText(flashCardNumber);
                questionTextView.setText(flashCard.question);
                answerTextView.setText(flashCard.answer);
            }

            return view;
        }
    }

    public static class QuizFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.learn_card_quiz_fragment, container, false);

            // Create adView
            if (prefs.getBoolean("premium", false)) {
                AdView adView = view.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                b.i.b.b.a.j_2 adView = view.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // Refreshable interface setup
            listener = (Refreshable) p();

            // Filled from the arguments that createFragment set; everything below reads these two
            // values.
            FlashCard flashCard = null;
            String flashCardNumber = null;

            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                flashCardNumber = getArguments().getString("FLASH_CARD_NUMBER");

            }

            AppCompatImageView close = view.findViewById(R.id.ic_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p().finish();
                }
            });

            // Setting the ProgressBar
            ProgressBar progressBar = view.findViewById(R.id.determinateBar);
            // Same progress formula as the plain card: card 3 of 8 gives 300 / 8 = 37.
            progressBar.setProgress(
                    (Integer.parseInt(flashCardNumber) * 100 / flashCards.size())
            );

            TextView cardTopicTextView = view.findViewById(R.id.cardTopic);
            TextView cardNumberTextView = view.findViewById(R.id.cardNumber);
            TextView questionTextView = view.findViewById(R.id.question);
            // All four options and the check button are FButton, so their colours change through
            // setButtonColor.
            final FButton optionA = view.findViewById(R.id.option_a);
            final FButton optionB = view.findViewById(R.id.option_b);
            final FButton optionC = view.findViewById(R.id.option_c);
            final FButton optionD = view.findViewById(R.id.option_d);
            final FButton checkButton = view.findViewById(R.id.check_button);
            ImageView imageView = view.findViewById(R.id.image);

            // Tapping an option records its text in selectedAnswer, sets answerSelected, marks
            // this option light_blue and the rest light_yellow, and switches the check button to
            // colorPrimary. The next three listeners do the same for B, C and D, and a later tap
            // replaces the earlier choice.
            optionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerSelected = true;
                    selectedAnswer = optionA.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_blue));
                    optionB.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionC.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionD.setButtonColor(getResources().getColor(R.color.light_yellow));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            });

            optionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerSelected = true;
                    selectedAnswer = optionB.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_blue));
                    optionC.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionD.setButtonColor(getResources().getColor(R.color.light_yellow));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            });

            optionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerSelected = true;
                    selectedAnswer = optionC.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionC.setButtonColor(getResources().getColor(R.color.light_blue));
                    optionD.setButtonColor(getResources().getColor(R.color.light_yellow));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            });

            optionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerSelected = true;
                    selectedAnswer = optionD.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionC.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionD.setButtonColor(getResources().getColor(R.color.light_blue));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            });


            // setting data to view
            cardTopicTextView.setText(flashCard.topic);
            cardNumberTextView.setText(flashCardNumber);
            // Only a question whose text contains "diagram" (case-sensitive) shows an image. The
            // path "/image_quiz_v1/<id>.jpg" goes through t.a().c, and the result goes to a
            // request builder from AppRequestManager that targets imageView.
            if (flashCard.question.contains("diagram")) {
                y imageReference = t.a().c("/image_quiz_v1/" + flashCard.id + ".jpg");
                imageView.setVisibility(View.VISIBLE);
                b.e.a.h_2 requestBuilder = ((AppRequestManager) b.e.a.c_2.d(this)).m();
                requestBuilder.I(imageReference);
                requestBuilder.H(imageView);
            }
            questionTextView.setText(flashCard.question);
            optionA.setText(flashCard.optionA);
            optionB.setText(flashCard.optionB);
            // Options C and D are optional: an empty string hides the button, leaving a two- or
            // three-option question.
            if (!flashCard.optionC.isEmpty()) {
                optionC.setText(flashCard.optionC);
            } else {
                optionC.setVisibility(View.GONE);
            }
            if (!flashCard.optionD.isEmpty()) {
                optionD.setText(flashCard.optionD);
            } else {
                optionD.setVisibility(View.GONE);
            }
            // The answer is matched by exact text against each option's label, so it must equal
            // one option's string character for character.
            final String correctAnswer = flashCard.answer;
            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking before any tap only shows a toast, since selectedAnswer is still
                    // null then. Otherwise the option equal to the answer turns light_green in
                    // every case, and the others turn red only when the choice was wrong. With
                    // answer B and choice A, options A, C and D go red and B goes green; with
                    // choice B, only B changes and the others keep their selection colours.
                    if (!answerSelected) {
                        Toast.makeText(p(), "Please choose the option", Toast.LENGTH_SHORT).show();
                    } else {
                        // Check Answers
                        if (!optionA.getText().toString().equals(correctAnswer)) {
                            if (!selectedAnswer.equals(correctAnswer)) {
                                optionA.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            optionA.setButtonColor(getResources().getColor(R.color.light_green));
                        }

                        if (!optionB.getText().toString().equals(correctAnswer)) {
                            if (!selectedAnswer.equals(correctAnswer)) {
                                optionB.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            optionB.setButtonColor(getResources().getColor(R.color.light_green));
                        }

                        // An empty, hidden C falls to the else branch and is coloured green, which
                        // has no visible effect because it is GONE; D below works the same way.
                        if (!finalFlashCard.optionC.isEmpty() && !optionC.getText().toString().equals(correctAnswer)) {
                            if (!selectedAnswer.equals(correctAnswer)) {
                                optionC.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            optionC.setButtonColor(getResources().getColor(R.color.light_green));
                        }

                        if (!finalFlashCard.optionD.isEmpty() && !optionD.getText().toString().equals(correctAnswer)) {
                            if (!selectedAnswer.equals(correctAnswer)) {
                                optionD.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            optionD.setButtonColor(getResources().getColor(R.color.light_green));
                        }
                        // The dialog receives the answer, the card's explanation, whether the
                        // choice was right, and listener. The check button stays active, and
                        // pressing it again repeats the same colouring.
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(), correctAnswer, finalFlashCard.explanation, selectedAnswer.equals(correctAnswer), listener);
                    }
                }
            });

            return view;
        }

        // Refreshable listener
        public Refreshable listener;

        // Variable to keep track of status
        public String selectedAnswer;
        /**
         * Reset only when a new fragment instance builds its view, so a repeated check reuses the
         * last choice.
         */
        public boolean answerSelected = false;
    }

    public static class FillUpFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.learn_card_fillup_fragment, container, false);

            // Create adView
            if (prefs.getBoolean("premium", false)) {
                AdView adView = view.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                b.i.b.b.a.j_2 adView = view.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // The listener and both animations are set before any tile is built, because
            // addKeyButton's click handler uses the animations.
            listener = (Refreshable) p();
            pressAnimation = AnimationUtils.loadAnimation(p(), R.anim.smallbigforth);
            resultAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String flashCardNumber = null;

            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                flashCardNumber = getArguments().getString("FLASH_CARD_NUMBER");
            }

            // optionA holds the tiles as comma-separated keys: "C,E,L,L" gives four tiles in
            // random order. The list from Arrays.asList is fixed-size, which shuffle allows
            // because it only swaps elements.
            final List<String> keys = Arrays.asList(flashCard.optionA.split(","));

            Collections.shuffle(keys);


            AppCompatImageView close = view.findViewById(R.id.ic_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p().finish();
                }
            });

            // Setting the ProgressBar
            ProgressBar progressBar = view.findViewById(R.id.determinateBar);
            progressBar.setProgress(
                    (Integer.parseInt(flashCardNumber) * 100 / flashCards.size())
            );

            TextView cardTopicTextView = view.findViewById(R.id.cardTopic);
            TextView cardNumberTextView = view.findViewById(R.id.cardNumber);
            TextView questionTextView = view.findViewById(R.id.question);
            final TextView fillUpBox = view.findViewById(R.id.fill_up_box);
            final FButton checkButton = view.findViewById(R.id.check_button);

            // setting data to view
            cardTopicTextView.setText(flashCard.topic);
            cardNumberTextView.setText(flashCardNumber);
            questionTextView.setText(flashCard.question);

            final String answer = flashCard.answer;

            final GridLayout keysLayout = view.findViewById(R.id.keys_layout);
            keysLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
            // The grid has four columns and three rows, and each tile is a wrap-content TextView.
            keysLayout.setColumnCount(4);
            keysLayout.setRowCount(3);
            // Tile i goes in at index i, keeping the shuffled order.
            for (int i = 0; i < keys.size(); i++) {
                addKeyButton(keysLayout, keys.get(i), fillUpBox, i);
            }

            fillUpBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the length is compared here: with answer "CELL", the fourth appended
                    // key turns the check button colorPrimary, and any other length greys it and
                    // drops its elevation. The click handler does not look at this colour, so
                    // check works at any length.
                    if (answer.length() == fillUpBox.getText().toString().length()) {
                        checkButton.setButtonColor(p().getResources().getColor(R.color.colorPrimary));
                    } else {
                        checkButton.setButtonColor(p().getResources().getColor(R.color.light_gray));
                        checkButton.setElevation(0f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            fillUpBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the box clears it and rebuilds every tile in the same shuffled
                    // order, because used tiles were disabled and faded out.
                    fillUpBox.setText(null);
                    keysLayout.removeAllViews();
                    for (int i = 0; i < keys.size(); i++) {
                        addKeyButton(keysLayout, keys.get(i), fillUpBox, i);
                    }
                }
            });

            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // equalsIgnoreCase matters because setAllCaps only changes how a tile looks: a
                    // key "c" appends "c", and "cell" still matches "CELL".
                    if (fillUpBox.getText().toString().equalsIgnoreCase(answer)) {
                        fillUpBox.setBackground(p().getResources().getDrawable(R.drawable.rounded_light_green));
                        fillUpBox.setTextColor(p().getResources().getColor(R.color.green));
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(), answer, finalFlashCard.explanation, true, listener);
                    } else {
                        fillUpBox.setBackground(p().getResources().getDrawable(R.drawable.rounded_light_red));
                        fillUpBox.setTextColor(p().getResources().getColor(R.color.red));
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(), answer, finalFlashCard.explanation, false, listener);
                    }
                }
            });

            return view;
        }

        /**
         * Builds one tile and inserts it at index. Its click appends key to answer, which is the
         * fill-up box, not the expected answer string.
         */
        public final void addKeyButton(final GridLayout keysLayout, final String key, final TextView answer, int index) {

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = 20;
            layoutParams.topMargin = 20;
            layoutParams.setGravity(Gravity.CENTER);

            Typeface font = androidx.core.content.res.ResourcesCompat.getFont(p(), R.font.roboto);

            final TextView button = new TextView(p());

            button.setLayoutParams(layoutParams);
            button.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
            button.setTextColor(getResources().getColor(R.color.dark_orange));
            button.setGravity(Gravity.CENTER);
            button.setText(key);
            button.setTextSize(28f);
            // Margins and padding are raw pixels, while setTextSize(28f) is in scaled pixels.
            button.setPadding(15, 15, 15, 15);
            button.setAllCaps(true);
            button.setTypeface(font, Typeface.BOLD);


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tile is disabled first so a second tap cannot append its key again. It
                    // then plays pressAnimation and fades to alpha 0 over 500 ms, but it stays in
                    // the grid and keeps its place.
                    button.setEnabled(false);
                    button.startAnimation(pressAnimation);
                    button.animate().alpha(0f).setDuration(500);
                    answer.startAnimation(resultAnimation);
                    answer.animate().setDuration(200);
                    // Appending changes the box text, which fires the TextWatcher in onCreateView
                    // and re-evaluates the check button colour.
                    answer.setText(answer.getText().toString() + key);
                }
            });

            keysLayout.addView(button, index);
        }

        // Listener passed to the result dialog
        public Refreshable listener;
        // Animation
        public Animation pressAnimation;
        /**
         * resultAnimation plays on the fill-up box each time a key is appended; both animations
         * are loaded in onCreateView.
         */
        public Animation resultAnimation;
    }

    public static class MatchFragment extends Fragment implements View.OnTouchListener, View.OnDragListener {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.learn_card_match_fragment, container, false);

            // Create adView
            if (prefs.getBoolean("premium", false)) {
                AdView adView = view.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                b.i.b.b.a.j_2 adView = view.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // enterAnimation must be loaded before any drop, because onDrag starts it on both
            // views.
            listener = (Refreshable) p();
            enterAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String flashCardNumber = null;

            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                flashCardNumber = getArguments().getString("FLASH_CARD_NUMBER");
            }


            AppCompatImageView close = view.findViewById(R.id.ic_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p().finish();
                }
            });

            // Setting the ProgressBar
            ProgressBar progressBar = view.findViewById(R.id.determinateBar);
            progressBar.setProgress(
                    (Integer.parseInt(flashCardNumber) * 100 / flashCards.size())
            );

            TextView cardTopicTextView = view.findViewById(R.id.cardTopic);
            TextView cardNumberTextView = view.findViewById(R.id.cardNumber);
            TextView questionTextView = view.findViewById(R.id.question);

            final TextView matchQuestionA = view.findViewById(R.id.match_question_a);
            final TextView matchAnswerA = view.findViewById(R.id.match_answer_a);

            final TextView matchQuestionB = view.findViewById(R.id.match_question_b);
            final TextView matchAnswerB = view.findViewById(R.id.match_answer_b);

            final TextView matchQuestionC = view.findViewById(R.id.match_question_c);
            final TextView matchAnswerC = view.findViewById(R.id.match_answer_c);

            final TextView matchQuestionD = view.findViewById(R.id.match_question_d);
            final TextView matchAnswerD = view.findViewById(R.id.match_answer_d);

            final TextView orderAnswer1 = view.findViewById(R.id.order_answer_1);
            final TextView orderAnswer2 = view.findViewById(R.id.order_answer_2);
            final TextView orderAnswer3 = view.findViewById(R.id.order_answer_3);
            final TextView orderAnswer4 = view.findViewById(R.id.order_answer_4);

            // Every pool item (order_answer) and every slot (match_answer) can start a drag, but
            // only slots receive drops. An answer can therefore move pool-to-slot or slot-to-slot,
            // but it never goes back into the pool.
            orderAnswer1.setOnTouchListener(this);
            orderAnswer2.setOnTouchListener(this);
            orderAnswer3.setOnTouchListener(this);
            orderAnswer4.setOnTouchListener(this);

            matchAnswerA.setOnTouchListener(this);
            matchAnswerB.setOnTouchListener(this);
            matchAnswerC.setOnTouchListener(this);
            matchAnswerD.setOnTouchListener(this);

            matchAnswerA.setOnDragListener(this);
            matchAnswerB.setOnDragListener(this);
            matchAnswerC.setOnDragListener(this);
            matchAnswerD.setOnDragListener(this);


            ImageView imageView = view.findViewById(R.id.image);
            final FButton checkButton = view.findViewById(R.id.check_button);

            // questions keep option order; answers are shuffled below so the pool order differs
            // from the correct pairing.
            List<String> questions = new ArrayList<>();
            List<String> answers = new ArrayList<>();

            // Each option holds "question,answer"
            if (flashCard.optionA != null && !flashCard.optionA.isEmpty()) {
                // An option "Mitochondria,Powerhouse" splits into question "Mitochondria" and
                // answer "Powerhouse". Parts after the second are ignored, and a value with no
                // comma throws IndexOutOfBoundsException at get(1). A null or empty option hides
                // its question, its slot and its pool item.
                List<String> tags = Arrays.asList(flashCard.optionA.split(","));
                questions.add(tags.get(0));
                answers.add(tags.get(1));
            } else {
                matchQuestionA.setVisibility(View.GONE);
                matchAnswerA.setVisibility(View.GONE);
                orderAnswer1.setVisibility(View.GONE);
            }

            if (flashCard.optionB != null && !flashCard.optionB.isEmpty()) {
                List<String> tags = Arrays.asList(flashCard.optionB.split(","));
                questions.add(tags.get(0));
                answers.add(tags.get(1));
            } else {
                matchQuestionB.setVisibility(View.GONE);
                matchAnswerB.setVisibility(View.GONE);
                orderAnswer2.setVisibility(View.GONE);
            }

            if (flashCard.optionC != null && !flashCard.optionC.isEmpty()) {
                List<String> tags = Arrays.asList(flashCard.optionC.split(","));
                questions.add(tags.get(0));
                answers.add(tags.get(1));
            } else {
                matchQuestionC.setVisibility(View.GONE);
                matchAnswerC.setVisibility(View.GONE);
                orderAnswer3.setVisibility(View.GONE);
            }

            if (flashCard.optionD != null && !flashCard.optionD.isEmpty()) {
                List<String> tags = Arrays.asList(flashCard.optionD.split(","));
                questions.add(tags.get(0));
                answers.add(tags.get(1));
            } else {
                matchQuestionD.setVisibility(View.GONE);
                matchAnswerD.setVisibility(View.GONE);
                orderAnswer4.setVisibility(View.GONE);
            }

            // Only the answers are shuffled; the question labels stay in list order.
            Collections.shuffle(answers);
            // The first two entries are set unconditionally, so a card needs at least two
            // non-empty options or get(1) throws.
            matchQuestionA.setText(questions.get(0));
            orderAnswer1.setText(answers.get(0));
            matchQuestionB.setText(questions.get(1));
            orderAnswer2.setText(answers.get(1));
            if (questions.size() > 2) {
                matchQuestionC.setText(questions.get(2));
                orderAnswer3.setText(answers.get(2));
            }

            if (questions.size() > 3) {
                matchQuestionD.setText(questions.get(3));
                orderAnswer4.setText(answers.get(3));
            }

            // setting data to view
            cardTopicTextView.setText(flashCard.topic);
            cardNumberTextView.setText(flashCardNumber);
            // Same conditional image lookup as the multiple-choice page.
            if (flashCard.question.contains("diagram")) {
                y imageReference = t.a().c("/image_quiz_v1/" + flashCard.id + ".jpg");
                imageView.setVisibility(View.VISIBLE);
                b.e.a.h_2 requestBuilder = ((AppRequestManager) b.e.a.c_2.d(this)).m();
                requestBuilder.I(imageReference);
                requestBuilder.H(imageView);
            }
            questionTextView.setText(flashCard.question);

            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean answer = true;
                    // Slots A and B must always be filled; C is required when three pairs exist and D
                    // when four do.
                    if ((answers.size() > 2 && matchAnswerC.getText().toString().isEmpty()) || (answers.size() > 3 && matchAnswerD.getText().toString().isEmpty()))
                        Toast.makeText(p(), "Please select all the answers", Toast.LENGTH_SHORT).show();
                    else if (!matchAnswerA.getText().toString().isEmpty() && !matchAnswerB.getText().toString().isEmpty()) {
                        String userAnswer;
                        // A pair is right when the question label, a comma and the slot text equal
                        // the stored option, ignoring case: slot A holding "powerhouse" beside
                        // "Mitochondria" gives "Mitochondria,powerhouse", which matches
                        // "Mitochondria,Powerhouse".
                        userAnswer = matchQuestionA.getText().toString() + "," + matchAnswerA.getText().toString();

                        if (!userAnswer.equalsIgnoreCase(finalFlashCard.optionA)) {
                            matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = matchQuestionB.getText().toString() + "," + matchAnswerB.getText().toString();

                        if (!userAnswer.equalsIgnoreCase(finalFlashCard.optionB)) {
                            matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = matchQuestionC.getText().toString() + "," + matchAnswerC.getText().toString();
                        // The size test comes first, so with only two pairs slot C takes the else
                        // branch and goes green whatever it holds; D below is checked only when
                        // there are more than three pairs.
                        if (questions.size() > 2 && !userAnswer.equalsIgnoreCase(finalFlashCard.optionC)) {
                            matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = matchQuestionD.getText().toString() + "," + matchAnswerD.getText().toString();
                        if (questions.size() > 3 && !userAnswer.equalsIgnoreCase(finalFlashCard.optionD)) {
                            matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        // Passes the card's answer field as the answer text, not the user's pairs;
                        // answer is false if any checked pair was wrong.
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(), finalFlashCard.answer, finalFlashCard.explanation, answer, listener);
                    } else {
                        Toast.makeText(p(), "Please select all the answers", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_DOWN starts a drag with the touched view itself as local state, which onDrag
            // reads back; returning true consumes the down event.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(null, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Only the drop does any work, but true is returned for every event: a listener that
            // returns false to ACTION_DRAG_STARTED gets no further events for that drag, including
            // the drop.
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                // The local state is the view that onTouch started the drag from.
                View dragView = (View) dragEvent.getLocalState();
                TextView dropTarget = (TextView) view;
                TextView dropped = (TextView) dragView;

                dropTarget.startAnimation(enterAnimation);
                dropTarget.animate().setDuration(500);
                dropped.startAnimation(enterAnimation);
                // A pool item dropped on an empty slot is used up: it is disabled and faded out,
                // and the swap below leaves it holding the slot's empty text. Any other drop, a
                // pool item onto a filled slot or a slot onto a slot, is a plain swap that keeps
                // both views visible, with the pool item reset to yellow or the dragged slot to
                // cyan.
                if (((dropped.getId() == R.id.order_answer_1 || dropped.getId() == R.id.order_answer_2 || dropped.getId() == R.id.order_answer_3 || dropped.getId() == R.id.order_answer_4) && dropTarget.getText().toString().isEmpty())) {
                    dropped.setEnabled(false);
                    dropped.animate().alpha(0f).setDuration(500);
                } else {
                    dropped.animate().setDuration(500);
                    if ((dropped.getId() == R.id.order_answer_1 || dropped.getId() == R.id.order_answer_2 || dropped.getId() == R.id.order_answer_3 || dropped.getId() == R.id.order_answer_4))
                        dropped.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
                    else
                        dropped.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                }

                // Swaps the two texts: dropping pool "Ribosome" on slot A holding "Powerhouse"
                // leaves A with "Ribosome" and the pool item with "Powerhouse".
                String tempText = dropped.getText().toString();
                dropped.setText(dropTarget.getText().toString());
                dropTarget.setText(tempText);
                // The receiving slot is cyan after every drop.
                dropTarget.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
            }
            return true;
        }

        public Refreshable listener;

        /**
         * One Animation object is started on both views of a drop.
         */
        public Animation enterAnimation;
    }

    public static class OrderFragment extends Fragment implements View.OnTouchListener, View.OnDragListener {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.learn_card_order_fragment, container, false);

            // Create adView
            if (prefs.getBoolean("premium", false)) {
                AdView adView = view.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                b.i.b.b.a.j_2 adView = view.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // Same setup as the matching page: the layout wiring and the drag handling are the
            // same, and only the data and the check differ.
            listener = (Refreshable) p();
            enterAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String flashCardNumber = null;

            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                flashCardNumber = getArguments().getString("FLASH_CARD_NUMBER");
            }


            AppCompatImageView close = view.findViewById(R.id.ic_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p().finish();
                }
            });

            // Setting the ProgressBar
            ProgressBar progressBar = view.findViewById(R.id.determinateBar);
            progressBar.setProgress(
                    (Integer.parseInt(flashCardNumber) * 100 / flashCards.size())
            );

            TextView cardTopicTextView = view.findViewById(R.id.cardTopic);
            TextView cardNumberTextView = view.findViewById(R.id.cardNumber);
            TextView questionTextView = view.findViewById(R.id.question);

            final TextView matchQuestionA = view.findViewById(R.id.match_question_a);
            final TextView matchAnswerA = view.findViewById(R.id.match_answer_a);

            final TextView matchQuestionB = view.findViewById(R.id.match_question_b);
            final TextView matchAnswerB = view.findViewById(R.id.match_answer_b);

            final TextView matchQuestionC = view.findViewById(R.id.match_question_c);
            final TextView matchAnswerC = view.findViewById(R.id.match_answer_c);

            final TextView matchQuestionD = view.findViewById(R.id.match_question_d);
            final TextView matchAnswerD = view.findViewById(R.id.match_answer_d);

            final TextView orderAnswer1 = view.findViewById(R.id.order_answer_1);
            final TextView orderAnswer2 = view.findViewById(R.id.order_answer_2);
            final TextView orderAnswer3 = view.findViewById(R.id.order_answer_3);
            final TextView orderAnswer4 = view.findViewById(R.id.order_answer_4);

            orderAnswer1.setOnTouchListener(this);
            orderAnswer2.setOnTouchListener(this);
            orderAnswer3.setOnTouchListener(this);
            orderAnswer4.setOnTouchListener(this);

            matchAnswerA.setOnTouchListener(this);
            matchAnswerB.setOnTouchListener(this);
            matchAnswerC.setOnTouchListener(this);
            matchAnswerD.setOnTouchListener(this);

            matchAnswerA.setOnDragListener(this);
            matchAnswerB.setOnDragListener(this);
            matchAnswerC.setOnDragListener(this);
            matchAnswerD.setOnDragListener(this);


            final FButton checkButton = view.findViewById(R.id.check_button);

            // Each option is "position,text", and only the text enters the pool, so optionA
            // "1,Prophase" contributes "Prophase". A value without a comma throws at get(1).
            final List<String> orderList = new ArrayList<>();
            if (flashCard.optionA != null && !flashCard.optionA.isEmpty())
                orderList.add(Arrays.asList(flashCard.optionA.split(",")).get(1));
            else {
                matchQuestionA.setVisibility(View.GONE);
                matchAnswerA.setVisibility(View.GONE);
                orderAnswer1.setVisibility(View.GONE);
            }

            if (flashCard.optionB != null && !flashCard.optionB.isEmpty())
                orderList.add(Arrays.asList(flashCard.optionB.split(",")).get(1));
            else {
                matchQuestionB.setVisibility(View.GONE);
                matchAnswerB.setVisibility(View.GONE);
                orderAnswer2.setVisibility(View.GONE);
            }

            if (flashCard.optionC != null && !flashCard.optionC.isEmpty())
                orderList.add(Arrays.asList(flashCard.optionC.split(",")).get(1));
            else {
                matchQuestionC.setVisibility(View.GONE);
                matchAnswerC.setVisibility(View.GONE);
                orderAnswer3.setVisibility(View.GONE);
            }

            if (flashCard.optionD != null && !flashCard.optionD.isEmpty())
                orderList.add(Arrays.asList(flashCard.optionD.split(",")).get(1));
            else {
                matchQuestionD.setVisibility(View.GONE);
                matchAnswerD.setVisibility(View.GONE);
                orderAnswer4.setVisibility(View.GONE);
            }

            // Shuffled so the pool order is random; the first two entries are set unconditionally,
            // so at least two options are needed.
            Collections.shuffle(orderList);
            orderAnswer1.setText(orderList.get(0));
            orderAnswer2.setText(orderList.get(1));
            if (orderList.size() > 2)
                orderAnswer3.setText(orderList.get(2));
            if (orderList.size() > 3)
                orderAnswer4.setText(orderList.get(3));

            // setting data to view
            cardTopicTextView.setText(flashCard.topic);
            cardNumberTextView.setText(flashCardNumber);
            // This page has no diagram image, unlike the match and multiple-choice pages.
            questionTextView.setText(flashCard.question);

            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean answer = true;
                    // Same filling rule as the matching page: A and B always, C when three entries
                    // exist and D when four do.
                    if ((orderList.size() > 2 && matchAnswerC.getText().toString().isEmpty()) || (orderList.size() > 3 && matchAnswerD.getText().toString().isEmpty()))
                        Toast.makeText(p(), "Please select all the answers", Toast.LENGTH_SHORT).show();
                    else if (!matchAnswerA.getText().toString().isEmpty() && !matchAnswerB.getText().toString().isEmpty()) {
                        String userAnswer;
                        // Slots A to D stand for the fixed positions 1 to 4: slot A holding
                        // "prophase" gives "1,prophase", which matches "1,Prophase" ignoring case.
                        // A stored optionA that does not start with "1," can never be marked
                        // right.
                        userAnswer = "1," + matchAnswerA.getText().toString();

                        if (!userAnswer.equalsIgnoreCase(finalFlashCard.optionA)) {
                            matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = "2," + matchAnswerB.getText().toString();

                        if (!userAnswer.equalsIgnoreCase(finalFlashCard.optionB)) {
                            matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = "3," + matchAnswerC.getText().toString();
                        // As on the matching page, a missing third entry sends slot C to the green
                        // branch; D is checked only with more than three entries.
                        if (orderList.size() > 2 && !userAnswer.equalsIgnoreCase(finalFlashCard.optionC)) {
                            matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        userAnswer = "4," + matchAnswerD.getText().toString();
                        if (orderList.size() > 3 && !userAnswer.equalsIgnoreCase(finalFlashCard.optionD)) {
                            matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                            answer = false;
                        } else {
                            matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                        }

                        // The result dialog receives the card's stored answer field and the
                        // combined verdict.
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(), finalFlashCard.answer, finalFlashCard.explanation, answer, listener);
                    } else {
                        Toast.makeText(p(), "Please select all the answers", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Same drag start as the matching page: the touched view travels as local state.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(null, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Same drop rules as MatchFragment: a pool item dropped on an empty slot is used up,
            // and any other drop swaps the texts. For example, dropping pool "Anaphase" on an
            // empty slot C fills C with "Anaphase" and hides that pool item.
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                View dragView = (View) dragEvent.getLocalState();
                TextView dropTarget = (TextView) view;
                TextView dropped = (TextView) dragView;

                dropTarget.startAnimation(enterAnimation);
                dropTarget.animate().setDuration(500);
                dropped.startAnimation(enterAnimation);
                if (((dropped.getId() == R.id.order_answer_1 || dropped.getId() == R.id.order_answer_2 || dropped.getId() == R.id.order_answer_3 || dropped.getId() == R.id.order_answer_4) && dropTarget.getText().toString().isEmpty())) {
                    dropped.setEnabled(false);
                    dropped.animate().alpha(0f).setDuration(500);
                } else {
                    dropped.animate().setDuration(500);
                    if ((dropped.getId() == R.id.order_answer_1 || dropped.getId() == R.id.order_answer_2 || dropped.getId() == R.id.order_answer_3 || dropped.getId() == R.id.order_answer_4))
                        dropped.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
                    else
                        dropped.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                }

                String tempText = dropped.getText().toString();
                dropped.setText(dropTarget.getText().toString());
                dropTarget.setText(tempText);
                dropTarget.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
            }
            return true;
        }

        public Refreshable listener;

        public Animation enterAnimation;
    }

    /*--------------------------------------- Static Class Methods Start Here ---------------------------------------*/

    public static class CardPageTransformer implements ViewPager2.g_2 {

        /**
         * position is the page's offset from the current page in page widths: 0 is centred, -1 is
         * one page to the left and 1 is one page to the right.
         */
        @Override
        public void a(@NonNull View page, float position) {
            // Pages more than one width to the left are hidden.
            if (position < -1) { // [-Infinity,-1)
                page.setAlpha(0f);
            } else if (position <= 0) { // [-1,0]
                page.setAlpha(1f);
                // Translating by width * -position cancels the pager's own scroll, so the page
                // stays in place: at -0.5 on a 1080 px page the shift is 540 px. The outgoing page
                // therefore stays still and fully visible while the user swipes.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(0f);
            } else if (position <= 1) { // (0,1]
                // The incoming page is pinned in the same way but kept invisible until it reaches
                // position 0, where the branch above makes it opaque, so the change looks like a
                // cut rather than a slide.
                page.setAlpha(0);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(0f);
            } else { // (1,+Infinity]
                // Pages more than one width to the right are hidden.
                page.setAlpha(0f);
            }
        }

    }

}
