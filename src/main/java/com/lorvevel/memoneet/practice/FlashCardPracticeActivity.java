/*
 * Runs a practice session over a list of flash cards. onCreate loads the cards named by id in the
 * launching intent from the Room database into static state, and a ViewPager2 shows one page per
 * card. PracticePagerAdapter picks the page type from each card's type: multiple choice,
 * letter-key fill-up, drag-to-match pairs or drag-to-order. Each page checks the user's answer,
 * writes the first result for a card to the database, bumps a static correct or wrong counter, and
 * passes the activity as Refreshable to DialogHelper's result sheet. refresh moves the pager
 * forward and, after the last card, starts a review request that receives the counts, falling back
 * to a summary dialog on any error. For non-premium users, pages make banner ad requests and the
 * interstitial is used on some advances and on back.
 */
package com.lorvevel.memoneet.practice;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.practice.PracticeAdListener;
import app.ui.callback.Refreshable;
import app.dialogs.DialogHelper;
import app.dialogs.ReviewRequestListener;
import app.request.AppRequestManager;
import app.data.FlashCard;
import b.i.b.b.a.l;
import b.i.b.d.a.i.g_2;
import b.i.b.d.a.i.r;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.services.NetworkReceiver;
import com.lorvevel.memoneet.utils.FButton;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements Refreshable so the pages can pass the activity to DialogHelper as the listener. Most
 * state is static because the nested fragment classes are static and hold no reference to this
 * instance. They read the card list, preferences, database and counters through the class.
 */
public class FlashCardPracticeActivity extends AppCompatActivity implements Refreshable {

    /**
     * Set in onCreate. refresh reads its current item to decide the interstitial cadence and
     * whether the last card has been reached.
     */
    public ViewPager2 pager;
    /**
     * Static so the nested fragments can read the "premium" flag. It is assigned in onCreate
     * before the adapter is attached, so every page finds it set.
     */
    public static SharedPreferences prefs;
    public com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays null until the load callback in loadInterstitialAd stores an ad, and goes back to null
     * when a load fails. refresh and onBackPressed test it for null before calling d on it.
     */
    public b.i.b.b.a.z.a mInterstitialAd;

    /**
     * One instance per activity. It is registered in onCreate and unregistered in onDestroy, and
     * those two calls must stay paired on this same object.
     */
    public final BroadcastReceiver networkReceiver = new NetworkReceiver();

    /**
     * Ids of cards already scored in this session. Each page checks this list before writing to
     * the database and counting. As a result, only the first check of a card changes the counters
     * and the stored status, and later checks only show the result sheet.
     */
    public static final List<Integer> answeredCardIds = new ArrayList<>();

    /**
     * Static handle the fragments use to write answer status. It is set in onCreate from
     * FlashCardRoomDatabase.getInstance.
     */
    public static FlashCardRoomDatabase database;

    /**
     * Cards in the order of the ids in the intent. The list is final, so it is cleared and
     * refilled rather than replaced. Its size is the pager's item count and the divisor for every
     * progress bar.
     */
    public static final List<FlashCard> cards = new ArrayList<>();
    /**
     * Intent extra key under which the launching intent carries the serialized list of card ids.
     */
    public static String cardIdsKey = "PRACTICE_CARDS_LIST";
    /**
     * Bundle key under which the adapter stores the 1-based card number as a string. Every page
     * reads it back for the number label and parses it for the progress bar.
     */
    public static String cardNumberKey = "FLASH_CARD_NUMBER";

    /**
     * Replaced by the intent's list whenever the extra is present. Otherwise it keeps the list it
     * already held, because it is static and is not reset in onCreate.
     */
    public static List<Integer> cardIds = new ArrayList<>();

    /**
     * Practice level read from the intent and sent with each analytics event. It stays null when
     * the intent carries no card ids.
     */
    public String level;
    /**
     * Number of cards whose first check was correct in this session. It is reset in onCreate and
     * passed to the review listener or the summary dialog at the end.
     */
    public static int correctCount = 0;

    /**
     * Uses pre-increment, so the new value is returned: with correctCount at 2 the call stores and
     * returns 3.
     */
    public static int incrementCorrectCount() {
        return ++correctCount;
    }

    /**
     * Counterpart of correctCount, counting cards whose first check was wrong.
     */
    public static int wrongCount = 0;

    /**
     * Returns the incremented value: 0 becomes 1 and 1 is returned.
     */
    public static int incrementWrongCount() {
        return ++wrongCount;
    }


    /**
     * Advances the session after a result. Every page passes this activity as the listener to
     * DialogHelper's result sheet, so this is the entry point the sheet is given.
     */
    @Override
    public void refresh() {
        // For a non-premium user, this branch runs when the current position is a multiple of 8:
        // positions 0, 8, 16 and so on. With 20 cards that happens three times. The test uses the
        // position before the pager moves.
        if (!prefs.getBoolean("premium", false) && pager.getCurrentItem() % 8 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.d(this);
            } else {
                // No ad is stored, so a new load starts. A later qualifying position may then find
                // mInterstitialAd set.
                loadInterstitialAd();
                Log.d("Ads", "The interstitial wasn't loaded yet.");
            }
        }
        // Moves on while a later card exists. With 5 cards, position 3 moves to 4. At position 4
        // the sum 5 equals the size, so the end-of-session branch runs instead.
        if (pager.getCurrentItem() + 1 != cards.size()) {
            // The true flag asks ViewPager2 for a smooth scroll to the next page rather than an
            // instant jump.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            // Defaults to an empty string when no name was saved. The same value goes to the
            // review listener and to the fallback summary dialog.
            String userName = prefs.getString("USER_NAME", "");
            // Last card reached: request the review flow and hand the results to its listener
            try {
                // Passes the package manager and a component built from this package and a fixed
                // class name, with flag 1, to b.i.b.c.a.F. Because this sits inside the try block,
                // a failure here also leads to the summary dialog.
                b.i.b.c.a.F(getPackageManager(),
                        new ComponentName(getPackageName(),
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                // getApplicationContext may return null. In that case the activity itself becomes
                // the context for the manager.
                Context applicationContext = getApplicationContext();
                Context context = applicationContext == null ? this : applicationContext;
                // The manager is built around the chosen context and is also handed to
                // ReviewRequestListener. The listener therefore works with the same manager that
                // produced the request.
                b.i.b.d.a.g.c_2 reviewManager = new b.i.b.d.a.g.c_2(new b.i.b.d.a.g.h_2(context));
                r reviewRequest = reviewManager.a();
                // Captures the user name and both counters as they stand at the last card. The
                // ints are passed by value, so later changes to the static counters do not reach
                // the listener.
                ReviewRequestListener reviewListener =
                        new ReviewRequestListener(reviewManager, this, userName, correctCount, wrongCount);
                // The listener is registered on the request's b field before e() is invoked on the
                // request. Keep that order when changing this block.
                reviewRequest.b.a(new g_2<>(b.i.b.d.a.i.e_2.a, reviewListener));
                reviewRequest.e();
            } catch (Throwable e) {
                Log.e(DialogHelper.TAG, "showPracticeSummaryDialog failed", e);
                DialogHelper.showSummaryDialog(this, userName, correctCount, wrongCount);
            }
        }
    }


    /**
     * Builds a new request and starts an interstitial load for the unit id in
     * R.string.interstitial_ad_unit_id. The outcome is delivered to the AdHost callback's a or b
     * method, and those two methods are the only code here that set or clear mInterstitialAd.
     */
    public final void loadInterstitialAd() {
        b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
        b.i.b.b.a.z.a.a(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new AdHost(this) {
            @Override
            public void a(l adError) {
                Log.i("Ads", adError.b_4);
                mInterstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                mInterstitialAd = (b.i.b.b.a.z.a) ad;
                Log.i("Ads", "onAdLoaded");
                mInterstitialAd.b(new PracticeAdListener(this));
            }
        });
    }

    /**
     * The interstitial load callback; it keeps the activity for PracticeAdListener.
     */
    public abstract static class AdHost extends b.i.b.b.a.z.b_2 {
        /**
         * Final and set once in the constructor. loadInterstitialAd passes the activity that
         * started the load.
         */
        public final FlashCardPracticeActivity activity;

        public AdHost(FlashCardPracticeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Runs the same interstitial step as refresh for non-premium users, but does not start a load
     * when none is stored. The superclass call runs in every case afterward.
     */
    @Override
    public void onBackPressed() {
        if (!prefs.getBoolean("premium", false)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.d(this);
            } else {
                Log.d("Ads", "The interstitial wasn't loaded yet.");
            }
        }
        super.onBackPressed();
    }


    /**
     * Prepares shared state before any page exists. Preferences, analytics, database and receiver
     * come first, then the session reset and card load, and the adapter comes last, because every
     * page reads prefs, database and cards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_card_practice);
        // Opens the same preference file the pages read through the static prefs field.
        // MODE_PRIVATE limits the file to this app.
        prefs = getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        mFirebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);

        // Stores the database handle statically so the fragments can write answer status. The
        // second argument is null.
        database = FlashCardRoomDatabase.getInstance(getApplication(), null);

        // CONNECTIVITY_ACTION broadcasts are delivered to NetworkReceiver for as long as this
        // activity stays registered.
        IntentFilter intentFilter = new IntentFilter(android.net
                .ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // Starts loading early, so an interstitial may already be stored by the first qualifying
        // refresh. Premium users never load one here.
        if (!prefs.getBoolean("premium", false)) {
            loadInterstitialAd();
        }

        // Static fields keep their values for as long as the class stays loaded. The previous
        // session's answered ids, counters and cards are therefore cleared here before the new
        // list is built.
        answeredCardIds.clear();
        correctCount = 0;
        wrongCount = 0;
        cards.clear();
        Intent intent = this.getIntent();
        // Without this extra, cards stays empty, level stays null, and the hint is shown instead
        // of the pager.
        if (intent.hasExtra(cardIdsKey)) {
            // Unchecked cast: the extra must hold a serializable List of Integer ids, such as an
            // ArrayList, or iteration fails.
            cardIds = (List<Integer>) intent.getSerializableExtra(cardIdsKey);
            // Loads each card with a direct DAO call, keeping the intent's order, so page n shows
            // the card for cardIds[n]. A duplicate id produces two pages for the same card, but
            // answeredCardIds still scores that card only once.
            for (int cardId : cardIds) {
                cards.add(database.flashCardDao().getCard(cardId));
            }
            level = intent.getStringExtra("PRACTICE_LEVEL");
        }

        pager = findViewById(R.id.practice_pager);
        TextView hintText = findViewById(R.id.hint_tv);

        // cards is a final list, so only emptiness decides the outcome. An empty session hides the
        // pager and leaves the hint visible. Otherwise the hint is hidden and the adapter is
        // attached.
        if (cards == null || cards.isEmpty() || cards.size() == 0) {
            pager.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);
            // The adapter is an inner class, so it reads this activity's level and analytics
            // fields whenever it builds a page.
            PracticePagerAdapter pagerAdapter = new PracticePagerAdapter(this);

            pager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Unregisters the receiver registered in onCreate. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so register and unregister must stay one-to-one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button goes through onBackPressed, so the same interstitial step runs
        // as on the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Page for mcq and py cards. It shows up to four option buttons, keeps the tapped choice in
     * selectedAnswer, and uses a check button that scores the choice against the card's answer,
     * ignoring case.
     */
    public static class QuizFragment extends Fragment {
        /**
         * False until an option is tapped. The check button refuses to score while it is false.
         */
        public boolean isSelected;
        public String selectedAnswer;
        /**
         * The host, cast to Refreshable and handed to the result sheet together with the outcome.
         */
        public Refreshable listener;

        public QuizFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.learn_card_quiz_fragment, container, false);

            // Premium users get the banner view hidden. Others get a new request object passed to
            // the view's a method each time this page's view is created.
            if (prefs.getBoolean("premium", false)) {
                AdView adView = rootView.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                AdView adView = rootView.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // p() must return an object that implements Refreshable, otherwise this cast throws
            // ClassCastException.
            listener = (Refreshable) p();
            FlashCard flashCard = null;
            String cardNumber = null;
            // Both values come from the bundle PracticePagerAdapter builds for typed cards. The
            // code below dereferences flashCard and parses cardNumber.
            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                cardNumber = getArguments().getString(cardNumberKey);
            }

            AppCompatImageView closeIcon = rootView.findViewById(R.id.ic_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls finish on the host, which ends the whole session, not just this page.
                    // This path skips onBackPressed and its interstitial step.
                    p().finish();
                }
            });

            ProgressBar progress = rootView.findViewById(R.id.determinateBar);
            // Progress uses the displayed card number, which is position + 1, with integer
            // division. For example, with 10 cards the card at position 4 shows "5" and sets 5 *
            // 100 / 10 = 50. With 3 cards, "1" gives 100 / 3 = 33.
            progress.setProgress(Integer.parseInt(cardNumber) * 100 / cards.size());


            TextView topic = rootView.findViewById(R.id.cardTopic);
            TextView cardNumberTv = rootView.findViewById(R.id.cardNumber);
            TextView questionTv = rootView.findViewById(R.id.question);
            FButton optionA = rootView.findViewById(R.id.option_a);
            FButton optionB = rootView.findViewById(R.id.option_b);
            FButton optionC = rootView.findViewById(R.id.option_c);
            FButton optionD = rootView.findViewById(R.id.option_d);
            AppCompatImageView image = rootView.findViewById(R.id.image);

            final FButton checkButton = rootView.findViewById(R.id.check_button);
            // Each option listener records its own text as selectedAnswer, marks itself light
            // blue, resets the other three to light yellow, and colours the check button
            // colorPrimary. Tapping a different option overwrites the earlier choice.
            optionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSelected = true;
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
                public void onClick(View view) {
                    isSelected = true;
                    selectedAnswer = optionB.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_blue));
                    optionC.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionD.setButtonColor(getResources().getColor(R.color.light_yellow));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            });

            View.OnClickListener optionCListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSelected = true;
                    selectedAnswer = optionC.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionC.setButtonColor(getResources().getColor(R.color.light_blue));
                    optionD.setButtonColor(getResources().getColor(R.color.light_yellow));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            };
            optionC.setOnClickListener(optionCListener);
            View.OnClickListener optionDListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSelected = true;
                    selectedAnswer = optionD.getText().toString();
                    optionA.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionB.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionC.setButtonColor(getResources().getColor(R.color.light_yellow));
                    optionD.setButtonColor(getResources().getColor(R.color.light_blue));
                    checkButton.setButtonColor(getResources().getColor(R.color.colorPrimary));
                }
            };
            optionD.setOnClickListener(optionDListener);

            topic.setText(flashCard.topic);
            cardNumberTv.setText(cardNumber);
            // contains is case-sensitive, so only questions with lower-case "diagram" get an
            // image. The path is built from the card id: id 42 gives "/image_quiz_v1/42.jpg". That
            // path is passed to the c method of the object from b.i.d.i0.t.a().
            if (flashCard.question.contains("diagram")) {
                b.i.d.i0.y gsReference = b.i.d.i0.t.a()
                        .c("/image_quiz_v1/" + flashCard.id + ".jpg");
                image.setVisibility(View.VISIBLE);
                // b.e.a.c_2.d is called with this fragment and its result is cast to
                // AppRequestManager. A different type at runtime would throw ClassCastException.
                b.e.a.h_2 request = ((AppRequestManager) b.e.a.c_2.d(this)).m();
                request.I(gsReference);
                request.H(image);
            }
            questionTv.setText(flashCard.question);
            optionA.setText(flashCard.optionA);
            optionB.setText(flashCard.optionB);
            // An empty optionC or optionD hides that button, so a card can show two, three or four
            // options. Both fields must be non-null, because isEmpty is called on them directly.
            if (!flashCard.optionC.isEmpty())
                optionC.setText(flashCard.optionC);
            else
                optionC.setVisibility(View.GONE);
            if (!flashCard.optionD.isEmpty())
                optionD.setText(flashCard.optionD);
            else
                optionD.setVisibility(View.GONE);

            // flashCard is assigned twice, so it is not effectively final. This copy lets the
            // anonymous click listener capture it.
            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a selection, a toast asks for a choice and nothing is coloured or
                    // scored.
                    if (!isSelected)
                        Toast.makeText(p(), "Please choose the option", Toast.LENGTH_SHORT).show();
                    else {
                        // An option whose text equals the answer, ignoring case, always turns
                        // light green. Any other option turns red only when the user's choice was
                        // wrong. Example: answer "Paris" with options Paris, Rome, Oslo, Lima. If
                        // the user picks Rome, A turns green and B, C and D turn red. If the user
                        // picks Paris, A turns green and the rest keep their yellow.
                        if (optionA.getText().toString().equalsIgnoreCase(finalFlashCard.answer))
                            optionA.setButtonColor(getResources().getColor(R.color.light_green));
                        else {
                            if (!selectedAnswer.equalsIgnoreCase(finalFlashCard.answer))
                                optionA.setButtonColor(getResources().getColor(R.color.red));
                        }
                        if (optionB.getText().toString().equalsIgnoreCase(finalFlashCard.answer))
                            optionB.setButtonColor(getResources().getColor(R.color.light_green));
                        else {
                            if (!selectedAnswer.equalsIgnoreCase(finalFlashCard.answer))
                                optionB.setButtonColor(getResources().getColor(R.color.red));
                        }
                        // When optionC is empty, its button was hidden earlier and is painted
                        // light green here. Since it is GONE, nothing changes on screen. optionD
                        // is handled the same way below.
                        if (!finalFlashCard.optionC.isEmpty()) {
                            if (optionC.getText().toString().equalsIgnoreCase(finalFlashCard.answer))
                                optionC.setButtonColor(getResources().getColor(R.color.light_green));
                            else {
                                if (!selectedAnswer.equalsIgnoreCase(finalFlashCard.answer))
                                    optionC.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else
                            optionC.setButtonColor(getResources().getColor(R.color.light_green));
                        if (!finalFlashCard.optionD.isEmpty()) {
                            if (optionD.getText().toString().equalsIgnoreCase(finalFlashCard.answer))
                                optionD.setButtonColor(getResources().getColor(R.color.light_green));
                            else {
                                if (!selectedAnswer.equalsIgnoreCase(finalFlashCard.answer))
                                    optionD.setButtonColor(getResources().getColor(R.color.red));
                            }
                        } else
                            optionD.setButtonColor(getResources().getColor(R.color.light_green));

                        // On the first check of this card, the code writes true or false through
                        // updateAnswerStatus, records the id and bumps one counter. Example: a
                        // wrong check followed by a right one raises wrongCount once and leaves
                        // the stored status false. The second check only shows the sheet.
                        if (selectedAnswer.equalsIgnoreCase(finalFlashCard.answer)) {
                            if (!FlashCardPracticeActivity.answeredCardIds.contains(finalFlashCard.id)) {
                                FlashCardPracticeActivity.database.flashCardDao()
                                        .updateAnswerStatus(finalFlashCard.id, true);
                                FlashCardPracticeActivity.answeredCardIds.add(finalFlashCard.id);
                                FlashCardPracticeActivity.incrementCorrectCount();
                            }
                            // The sheet receives the stored answer, the explanation, the outcome
                            // flag and the host as Refreshable.
                            DialogHelper.showCorrectWrongBottomSheetDialog(p(),
                                    finalFlashCard.answer,
                                    finalFlashCard.explanation, true, listener);
                        } else {
                            if (!FlashCardPracticeActivity.answeredCardIds.contains(finalFlashCard.id)) {
                                FlashCardPracticeActivity.database.flashCardDao()
                                        .updateAnswerStatus(finalFlashCard.id, false);
                                FlashCardPracticeActivity.answeredCardIds.add(finalFlashCard.id);
                                FlashCardPracticeActivity.incrementWrongCount();
                            }
                            DialogHelper
                                    .showCorrectWrongBottomSheetDialog(p(),
                                            finalFlashCard.answer,
                                            finalFlashCard.explanation, false, listener);
                        }
                    }
                }
            });
            return rootView;
        }
    }

    /**
     * Page for fillup cards. The comma-separated pieces of optionA become shuffled keys, and
     * tapping keys appends their text to a box. The box text is then compared with the card's
     * answer, ignoring case.
     */
    public static class FillUpFragment extends Fragment {
        public Refreshable listener;
        /**
         * Both animations are loaded in onCreateView and shared by every key. A tap plays
         * scaleAnimation on the key and zoomAnimation on the box.
         */
        public Animation scaleAnimation;
        public Animation zoomAnimation;

        public FillUpFragment() {
        }

        // Adds a letter key that appends its text to the fill-up box once tapped
        public final void addKeyButton(GridLayout keysGrid, String key, TextView fillBox, int idx) {
            // Each key wraps its content, has 20-pixel right and top margins, and is centered in
            // its grid cell.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.rightMargin = 20;
            layoutParams.topMargin = 20;
            layoutParams.setGravity(Gravity.CENTER);

            // Font and colours are resolved through p(). setAllCaps changes only how the key
            // looks, not the text that gets appended, and the final check ignores case anyway.
            Typeface roboto = ResourcesCompat.getFont(p(), R.font.roboto);
            TextView textView = new TextView(p());
            textView.setLayoutParams(layoutParams);
            textView.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
            textView.setTextColor(getResources().getColor(R.color.dark_orange));
            textView.setGravity(Gravity.CENTER);
            textView.setText(key);
            textView.setTextSize(28);
            textView.setPadding(15, 15, 15, 15);
            textView.setAllCaps(true);
            textView.setTypeface(roboto, Typeface.BOLD);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the key stops a second tap from appending the same piece twice.
                    // The key fades to transparent over half a second but stays in its cell, so
                    // the grid layout does not shift.
                    textView.setEnabled(false);
                    textView.startAnimation(scaleAnimation);
                    textView.animate().alpha(0f).setDuration(500);
                    fillBox.startAnimation(zoomAnimation);
                    fillBox.animate().setDuration(200);
                    // Appends the raw key text, so a multi-letter key such as "ph" adds both
                    // letters at once.
                    fillBox.setText(fillBox.getText().toString() + key);
                }
            });

            // Inserting at idx keeps the grid in the shuffled order of the keys list.
            keysGrid.addView(textView, idx);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.learn_card_fillup_fragment, container, false);

            if (prefs.getBoolean("premium", false)) {
                AdView adView = rootView.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                AdView adView = rootView.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            // Same cast as on the quiz page: the host must implement Refreshable.
            listener = (Refreshable) p();

            scaleAnimation = AnimationUtils.
                    loadAnimation(p(), R.anim.smallbigforth);
            zoomAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String cardNumber = null;
            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                cardNumber = getArguments().getString(cardNumberKey);
            }

            // split drops trailing empty strings, so "a,p,p,l,e" gives five keys and "a,b," gives
            // two. Arrays.asList returns a fixed-size list backed by the array. shuffle only swaps
            // elements in place, which that list allows.
            List<String> keys = Arrays.asList(flashCard.optionA.split(","));
            Collections.shuffle(keys);


            AppCompatImageView closeIcon = rootView.findViewById(R.id.ic_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    p().finish();
                }
            });
            ProgressBar progress = rootView.findViewById(R.id.determinateBar);
            // Same progress formula as the quiz page, based on the 1-based number and the session
            // size.
            progress.setProgress(Integer.parseInt(cardNumber) * 100 / cards.size());


            TextView topic = rootView.findViewById(R.id.cardTopic);
            TextView cardNumberTv = rootView.findViewById(R.id.cardNumber);
            TextView questionTv = rootView.findViewById(R.id.question);
            TextView fillBox = rootView.findViewById(R.id.fill_up_box);
            FButton checkButton = rootView.findViewById(R.id.check_button);


            topic.setText(flashCard.topic);
            cardNumberTv.setText(cardNumber);
            questionTv.setText(flashCard.question);

            GridLayout keysLayout = rootView.findViewById(R.id.keys_layout);
            keysLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
            // The grid has 4 columns and 3 rows, and keys are placed in order along each row.
            keysLayout.setColumnCount(4);
            keysLayout.setRowCount(3);

            for (int idx = 0; idx < keys.size(); idx++) {
                addKeyButton(keysLayout, keys.get(idx), fillBox, idx);
            }
            // Captured by both the watcher and the check button. The check button stays clickable
            // at every length.
            final String correctAnswer = flashCard.answer;
            fillBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only colour and elevation react to length. With answer "apple", the button
                    // is light gray after four characters, turns colorPrimary on the fifth, and
                    // turns gray again on a sixth. The box's full text length is compared, so
                    // multi-letter keys count every character.
                    if (correctAnswer.length() == fillBox.getText().toString().length()) {
                        checkButton.setButtonColor(p().getResources()
                                .getColor(R.color.colorPrimary));
                    } else {
                        checkButton.setButtonColor(p().getResources()
                                .getColor(R.color.light_gray));
                        checkButton.setElevation(0f);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Tapping the box undoes the entry. It clears the text and rebuilds every key from the
            // same list, so the keys return enabled and opaque in their earlier positions without
            // a reshuffle. Clearing the text also fires the watcher, which greys the check button.
            fillBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fillBox.setText(null);
                    keysLayout.removeAllViews();
                    for (int idx = 0; idx < keys.size(); idx++) {
                        addKeyButton(keysLayout, keys.get(idx), fillBox, idx);
                    }
                }
            });

            final FlashCard finalFlashCard = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the whole box text with the answer, ignoring case. The box turns
                    // green or red, and the result is scored once per card, as on the quiz page.
                    if (fillBox.getText().toString().equalsIgnoreCase(correctAnswer)) {
                        fillBox.setBackground(p().getResources()
                                .getDrawable(R.drawable.rounded_light_green));
                        fillBox.setTextColor(p().getResources()
                                .getColor(R.color.green));
                        if (!FlashCardPracticeActivity.answeredCardIds.contains(finalFlashCard.id)) {
                            FlashCardPracticeActivity.database.flashCardDao()
                                    .updateAnswerStatus(finalFlashCard.id, true);
                            FlashCardPracticeActivity.answeredCardIds.add(finalFlashCard.id);
                            FlashCardPracticeActivity.incrementCorrectCount();
                        }
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(),
                                correctAnswer, finalFlashCard.explanation, true, listener);
                    } else {
                        fillBox.setBackground(p().getResources()
                                .getDrawable(R.drawable.rounded_light_red));
                        fillBox.setTextColor(p().getResources()
                                .getColor(R.color.red));
                        if (!FlashCardPracticeActivity.answeredCardIds.contains(finalFlashCard.id)) {
                            FlashCardPracticeActivity.database.flashCardDao()
                                    .updateAnswerStatus(finalFlashCard.id, false);
                            FlashCardPracticeActivity.answeredCardIds.add(finalFlashCard.id);
                            FlashCardPracticeActivity.incrementWrongCount();
                        }
                        DialogHelper.showCorrectWrongBottomSheetDialog(p(),
                                correctAnswer, finalFlashCard.explanation, false, listener);
                    }
                }
            });
            return rootView;
        }
    }

    /**
     * Page for match cards. Each non-empty option holds a "question,answer" pair. Questions keep
     * the option order, while answers are shuffled into drag tiles, and the user drags tiles into
     * the answer slot beside each question.
     */
    public static class MatchFragment extends Fragment implements View.OnTouchListener,
            View.OnDragListener {
        public Refreshable listener;
        /**
         * Played on both the target and the dragged view of every drop.
         */
        public Animation slideAnimation;

        public MatchFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.learn_card_match_fragment, container, false);

            if (prefs.getBoolean("premium", false)) {
                AdView adView = rootView.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                AdView adView = rootView.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            listener = (Refreshable) p();
            slideAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String cardNumber = null;
            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                cardNumber = getArguments().getString(cardNumberKey);
            }

            AppCompatImageView closeIcon = rootView.findViewById(R.id.ic_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    p().finish();
                }
            });
            ProgressBar progress = rootView.findViewById(R.id.determinateBar);
            // Same progress formula as the other pages.
            progress.setProgress(Integer.parseInt(cardNumber) * 100 / cards.size());


            TextView topic = rootView.findViewById(R.id.cardTopic);
            TextView cardNumberTv = rootView.findViewById(R.id.cardNumber);
            TextView questionTv = rootView.findViewById(R.id.question);
            TextView matchQuestionA = rootView.findViewById(R.id.match_question_a);
            TextView matchAnswerA = rootView.findViewById(R.id.match_answer_a);
            TextView matchQuestionB = rootView.findViewById(R.id.match_question_b);
            TextView matchAnswerB = rootView.findViewById(R.id.match_answer_b);
            TextView matchQuestionC = rootView.findViewById(R.id.match_question_c);
            TextView matchAnswerC = rootView.findViewById(R.id.match_answer_c);
            TextView matchQuestionD = rootView.findViewById(R.id.match_question_d);
            TextView matchAnswerD = rootView.findViewById(R.id.match_answer_d);
            TextView orderAnswer1 = rootView.findViewById(R.id.order_answer_1);
            TextView orderAnswer2 = rootView.findViewById(R.id.order_answer_2);
            TextView orderAnswer3 = rootView.findViewById(R.id.order_answer_3);
            TextView orderAnswer4 = rootView.findViewById(R.id.order_answer_4);

            // Tiles and slots can both start drags, but only the four slots accept drops. A tile
            // can move into a slot, and slots can swap with each other. Nothing can be dropped
            // onto a tile.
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

            AppCompatImageView image = rootView.findViewById(R.id.image);
            final FButton checkButton = rootView.findViewById(R.id.check_button);

            // The two lists start out parallel. After answers is shuffled below, they no longer
            // line up, and the user must rebuild each pairing by dragging.
            List<String> questions = new ArrayList<>();
            List<String> answers = new ArrayList<>();

            // Each option is split on commas and only the first two pieces are used:
            // "France,Paris" gives question France and answer Paris. An option without a comma has
            // no second piece, so get(1) throws. An empty or null option hides its whole row,
            // including its tile.
            if (flashCard.optionA != null && !flashCard.optionA.isEmpty()) {
                List<String> parts = Arrays.asList(flashCard.optionA.split(","));
                questions.add(parts.get(0));
                answers.add(parts.get(1));
            } else {
                matchQuestionA.setVisibility(View.GONE);
                matchAnswerA.setVisibility(View.GONE);
                orderAnswer1.setVisibility(View.GONE);
            }

            if (flashCard.optionB != null && !flashCard.optionB.isEmpty()) {
                List<String> parts = Arrays.asList(flashCard.optionB.split(","));
                questions.add(parts.get(0));
                answers.add(parts.get(1));
            } else {
                matchQuestionB.setVisibility(View.GONE);
                matchAnswerB.setVisibility(View.GONE);
                orderAnswer2.setVisibility(View.GONE);
            }
            if (flashCard.optionC != null && !flashCard.optionC.isEmpty()) {
                List<String> parts = Arrays.asList(flashCard.optionC.split(","));
                questions.add(parts.get(0));
                answers.add(parts.get(1));
            } else {
                matchQuestionC.setVisibility(View.GONE);
                matchAnswerC.setVisibility(View.GONE);
                orderAnswer3.setVisibility(View.GONE);
            }
            if (flashCard.optionD != null && !flashCard.optionD.isEmpty()) {
                List<String> parts = Arrays.asList(flashCard.optionD.split(","));
                questions.add(parts.get(0));
                answers.add(parts.get(1));
            } else {
                matchQuestionD.setVisibility(View.GONE);
                matchAnswerD.setVisibility(View.GONE);
                orderAnswer4.setVisibility(View.GONE);
            }

            // Shuffles the answers in place. The check later rebuilds each pair from the screen
            // and compares it with the stored option text, so shuffle order never matters for
            // scoring.
            Collections.shuffle(answers);

            // The fixed indexes need at least two pairs. Missing options are skipped rather than
            // padded, so list index n lines up with row n only when the absent options are C or D.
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

            // Same diagram image lookup as on the quiz page, keyed by the card id.
            if (flashCard.question.contains("diagram")) {
                b.i.d.i0.y gsReference = b.i.d.i0.t.a()
                        .c("/image_quiz_v1/" + flashCard.id + ".jpg");
                image.setVisibility(View.VISIBLE);
                b.e.a.h_2 request = ((AppRequestManager) b.e.a.c_2.d(this)).m();
                request.I(gsReference);
                request.H(image);
            }

            topic.setText(flashCard.topic);
            cardNumberTv.setText(cardNumber);
            questionTv.setText(flashCard.question);
            // Effectively final alias of the card, so the click listener can capture it.
            FlashCard fc = flashCard;

            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot C must be filled when three pairs exist and D when four do. A and B are
                    // required by the check just below.
                    if ((answers.size() > 2 && matchAnswerC.getText().toString().isEmpty())
                            || (answers.size() > 3 && matchAnswerD.getText().toString().isEmpty()))
                        Toast.makeText(p(), "Please select " +
                                "all the answers", Toast.LENGTH_SHORT).show();
                    else {
                        if (!matchAnswerA.getText().toString().isEmpty()
                                && !matchAnswerB.getText().toString().isEmpty()) {
                            // Every visible row is checked even after a miss, so every row gets a
                            // colour. Each row rebuilds "question,answer" from its two views and
                            // compares it with the option, ignoring case. With optionA
                            // "France,Paris", slot A holding "paris" gives "France,paris", which
                            // matches.
                            boolean isSuccess = true;

                            if (!(matchQuestionA.getText().toString() + ","
                                    + matchAnswerA.getText().toString()).equalsIgnoreCase(fc.optionA)) {
                                matchAnswerA.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                matchQuestionA.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                isSuccess = false;
                            } else {
                                matchAnswerA.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                                matchQuestionA.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                            }

                            if (!(matchQuestionB.getText().toString() + ","
                                    + matchAnswerB.getText().toString()).equalsIgnoreCase(fc.optionB)) {
                                matchAnswerB.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                matchQuestionB.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                isSuccess = false;
                            } else {
                                matchAnswerB.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                                matchQuestionB.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                            }
                            // When the card has only two pairs, the size test fails and the else
                            // branch paints the hidden C row green, leaving isSuccess unchanged.
                            // The D block below behaves the same way when there are fewer than
                            // four pairs.
                            if (questions.size() > 2
                                    && !(matchQuestionC.getText().toString() + ","
                                    + matchAnswerC.getText().toString()).equalsIgnoreCase(fc.optionC)) {
                                matchAnswerC.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                matchQuestionC.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                isSuccess = false;
                            } else {
                                matchAnswerC.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                                matchQuestionC.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                            }
                            if (questions.size() > 3
                                    && !(matchQuestionD.getText().toString() + ","
                                    + matchAnswerD.getText().toString()).equalsIgnoreCase(fc.optionD)) {
                                matchAnswerD.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                matchQuestionD.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_red));
                                isSuccess = false;
                            } else {
                                matchAnswerD.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                                matchQuestionD.setBackground(getResources()
                                        .getDrawable(R.drawable.rounded_light_green));
                            }

                            // The card counts as correct only when every checked row matched. The
                            // first check is recorded once, as on the other pages.
                            if (isSuccess) {
                                if (!FlashCardPracticeActivity.answeredCardIds.contains(fc.id)) {
                                    FlashCardPracticeActivity.database.flashCardDao()
                                            .updateAnswerStatus(fc.id, true);
                                    FlashCardPracticeActivity.answeredCardIds.add(fc.id);
                                    FlashCardPracticeActivity.incrementCorrectCount();
                                }
                                DialogHelper.showCorrectWrongBottomSheetDialog(p(),
                                        fc.answer,
                                        fc.explanation, true, listener);
                            } else {
                                if (!FlashCardPracticeActivity.answeredCardIds.contains(fc.id)) {
                                    FlashCardPracticeActivity.database.flashCardDao()
                                            .updateAnswerStatus(fc.id, false);
                                    FlashCardPracticeActivity.answeredCardIds.add(fc.id);
                                    FlashCardPracticeActivity.incrementWrongCount();
                                }
                                DialogHelper.
                                        showCorrectWrongBottomSheetDialog(p(),
                                                fc.answer,
                                                fc.explanation, false, listener);
                            }
                        } else {
                            // Reached when slot A or slot B is still empty, even though any
                            // required C and D slots are filled.
                            Toast.makeText(p(), "Please select " +
                                    "all the answers", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            return rootView;
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            // Returns true for every event, including the drag start, so the slot keeps receiving
            // events through to the drop. Only ACTION_DROP changes anything.
            switch (dragEvent.getAction()) {

                // The local state is the view passed to startDrag in onTouch, so the dragged view
                // is always one of this page's tiles or slots.
                case DragEvent.ACTION_DROP:
                    // Swap the texts of the dragged view and the drop target
                    View dragView = (View) dragEvent.getLocalState();
                    TextView dropView = (TextView) view;
                    TextView dragTextView = (TextView) dragView;
                    dropView.startAnimation(slideAnimation);
                    dropView.animate().setDuration(500);
                    dragTextView.startAnimation(slideAnimation);
                    // A tile dropped on an empty slot holds empty text after the swap, so it is
                    // disabled and faded out. A disabled view no longer passes touches to its
                    // OnTouchListener, so the tile cannot be dragged again. Example: tile "Paris"
                    // dropped onto empty slot A leaves A showing Paris and the tile blank.
                    if ((dragTextView.getId() == R.id.order_answer_1
                            || dragTextView.getId() == R.id.order_answer_2
                            || dragTextView.getId() == R.id.order_answer_3
                            || dragTextView.getId() == R.id.order_answer_4)
                            && dropView.getText().toString().isEmpty()) {
                        dragTextView.setEnabled(false);
                        dragTextView.animate().alpha(0f).setDuration(500);
                    } else {
                        // In every other case both views hold text after the swap. A tile goes
                        // back to yellow and a slot goes back to cyan. Example: tile "Rome"
                        // dropped onto slot A holding "Paris" puts Rome in A and Paris back on the
                        // tile.
                        dragTextView.animate().setDuration(500);
                        if (dragTextView.getId() == R.id.order_answer_1
                                || dragTextView.getId() == R.id.order_answer_2
                                || dragTextView.getId() == R.id.order_answer_3
                                || dragTextView.getId() == R.id.order_answer_4) {
                            dragTextView.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
                        } else
                            dragTextView.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                    }
                    // The swap comes after the tests above, which need the drop target's text from
                    // before the swap.
                    String draggedText = dragTextView.getText().toString();
                    dragTextView.setText(dropView.getText().toString());
                    dropView.setText(draggedText);
                    // The target always turns cyan to mark a filled slot. When a filled slot is
                    // dragged onto an empty slot, the source ends up empty but keeps the cyan set
                    // just above.
                    dropView.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                    break;
            }
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN starts a drag, with the touched view as local state and no clip
            // data. Returning false for other actions leaves them to the view.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(null, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Page for order cards. Each option holds "position,text", and only the text is shuffled into
     * tiles. The user drags tiles into slots A to D, which the check reads as positions 1 to 4.
     */
    public static class OrderFragment extends Fragment implements View.OnTouchListener,
            View.OnDragListener {
        public Refreshable listener;
        public Animation slideAnimation;


        public OrderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.learn_card_order_fragment, container, false);

            if (prefs.getBoolean("premium", false)) {
                AdView adView = rootView.findViewById(R.id.adView);
                adView.setVisibility(View.GONE);
            } else {
                AdView adView = rootView.findViewById(R.id.adView);
                b.i.b.b.a.f_2 adRequest = new b.i.b.b.a.f_2(new b.i.b.b.a.f_2.a());
                adView.a(adRequest);
            }

            listener = (Refreshable) p();
            slideAnimation = AnimationUtils.loadAnimation(p(), R.anim.smalltobig);

            FlashCard flashCard = null;
            String cardNumber = null;
            if (getArguments() != null) {
                flashCard = (FlashCard) getArguments().getSerializable("FLASH_CARD");
                cardNumber = getArguments().getString(cardNumberKey);
            }

            AppCompatImageView closeIcon = rootView.findViewById(R.id.ic_close);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    p().finish();
                }
            });
            ProgressBar progress = rootView.findViewById(R.id.determinateBar);
            // Same progress formula as the other pages.
            progress.setProgress(Integer.parseInt(cardNumber) * 100 / cards.size());


            TextView topic = rootView.findViewById(R.id.cardTopic);
            TextView cardNumberTv = rootView.findViewById(R.id.cardNumber);
            TextView questionTv = rootView.findViewById(R.id.question);
            TextView matchQuestionA = rootView.findViewById(R.id.match_question_a);
            TextView matchAnswerA = rootView.findViewById(R.id.match_answer_a);
            TextView matchQuestionB = rootView.findViewById(R.id.match_question_b);
            TextView matchAnswerB = rootView.findViewById(R.id.match_answer_b);
            TextView matchQuestionC = rootView.findViewById(R.id.match_question_c);
            TextView matchAnswerC = rootView.findViewById(R.id.match_answer_c);
            TextView matchQuestionD = rootView.findViewById(R.id.match_question_d);
            TextView matchAnswerD = rootView.findViewById(R.id.match_answer_d);
            TextView orderAnswer1 = rootView.findViewById(R.id.order_answer_1);
            TextView orderAnswer2 = rootView.findViewById(R.id.order_answer_2);
            TextView orderAnswer3 = rootView.findViewById(R.id.order_answer_3);
            TextView orderAnswer4 = rootView.findViewById(R.id.order_answer_4);
            FButton checkButton = rootView.findViewById(R.id.check_button);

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

            // Keeps only the second comma piece of each option: "2,Boil water" contributes "Boil
            // water". The first piece is not read here, because the check supplies the expected
            // prefix itself.
            List<String> orderItems = new ArrayList<>();
            if (flashCard.optionA != null && !flashCard.optionA.isEmpty()) {
                List<String> parts = Arrays.asList(
                        flashCard.optionA.split(","));
                orderItems.add(parts.get(1));
            } else {
                matchQuestionA.setVisibility(View.GONE);
                matchAnswerA.setVisibility(View.GONE);
                orderAnswer1.setVisibility(View.GONE);
            }

            if (flashCard.optionB != null && !flashCard.optionB.isEmpty()) {
                List<String> parts = Arrays.asList(
                        flashCard.optionB.split(","));
                orderItems.add(parts.get(1));
            } else {
                matchQuestionB.setVisibility(View.GONE);
                matchAnswerB.setVisibility(View.GONE);
                orderAnswer2.setVisibility(View.GONE);
            }
            if (flashCard.optionC != null && !flashCard.optionC.isEmpty()) {
                List<String> parts = Arrays.asList(
                        flashCard.optionC.split(","));
                orderItems.add(parts.get(1));
            } else {
                matchQuestionC.setVisibility(View.GONE);
                matchAnswerC.setVisibility(View.GONE);
                orderAnswer3.setVisibility(View.GONE);
            }
            if (flashCard.optionD != null && !flashCard.optionD.isEmpty()) {
                List<String> parts = Arrays.asList(
                        flashCard.optionD.split(","));
                orderItems.add(parts.get(1));
            } else {
                matchQuestionD.setVisibility(View.GONE);
                matchAnswerD.setVisibility(View.GONE);
                orderAnswer4.setVisibility(View.GONE);
            }

            // Shuffled in place. The rows' first-column views get no text from this code, only
            // colours when the answer is checked.
            Collections.shuffle(orderItems);

            topic.setText(flashCard.topic);
            cardNumberTv.setText(cardNumber);
            questionTv.setText(flashCard.question);

            // Indexes 0 and 1 are always read, so an order card needs at least two items. The same
            // row-alignment rule as on the match page applies to missing options.
            orderAnswer1.setText(orderItems.get(0));
            orderAnswer2.setText(orderItems.get(1));
            if (orderItems.size() > 2)
                orderAnswer3.setText(orderItems.get(2));
            if (orderItems.size() > 3)
                orderAnswer4.setText(orderItems.get(3));

            FlashCard fc = flashCard;
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // C must be filled when three items exist and D when all four do. The next check
                    // always requires A and B.
                    if ((orderItems.size() > 2 && matchAnswerC.getText().toString().isEmpty())
                            || (orderItems.size() > 3 && matchAnswerD.getText().toString().isEmpty()))
                        Toast.makeText(p(), "Please select " +
                                "all the answers", Toast.LENGTH_SHORT).show();
                    else {
                        if (!matchAnswerA.getText().toString().isEmpty()
                                && !matchAnswerB.getText().toString().isEmpty()) {
                            // Each slot is checked against a fixed prefix. Slot A must make "1,"
                            // plus its text equal optionA, ignoring case. With optionA "1,Mix
                            // flour", slot A holding "mix flour" matches. If optionA were stored
                            // as "01,Mix flour", no slot content could match.
                            boolean isMatchSuccess = true;

                            if (!("1," + matchAnswerA.getText().toString())
                                    .equalsIgnoreCase(fc.optionA)) {
                                matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                isMatchSuccess = false;
                            } else {
                                matchAnswerA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                                matchQuestionA.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            }
                            if (!("2," + matchAnswerB.getText().toString())
                                    .equalsIgnoreCase(fc.optionB)) {
                                matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                isMatchSuccess = false;
                            } else {
                                matchAnswerB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                                matchQuestionB.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            }
                            // With fewer than three items, the else branch paints the hidden C row
                            // green and leaves isMatchSuccess unchanged. D works the same way with
                            // fewer than four items.
                            if (orderItems.size() > 2
                                    && !("3," + matchAnswerC.getText().toString())
                                    .equalsIgnoreCase(fc.optionC)) {
                                matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                isMatchSuccess = false;
                            } else {
                                matchAnswerC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                                matchQuestionC.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            }
                            if (orderItems.size() > 3
                                    && !("4," + matchAnswerD.getText().toString())
                                    .equalsIgnoreCase(fc.optionD)) {
                                matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_red));
                                isMatchSuccess = false;
                            } else {
                                matchAnswerD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                                matchQuestionD.setBackground(getResources().getDrawable(R.drawable.rounded_light_green));
                            }
                            // Scoring matches the other pages: the first check of a card updates
                            // the stored status, answeredCardIds and one counter, and every check
                            // opens the sheet.
                            if (isMatchSuccess) {
                                if (!FlashCardPracticeActivity.answeredCardIds.contains(fc.id)) {
                                    FlashCardPracticeActivity.database.flashCardDao()
                                            .updateAnswerStatus(fc.id, true);
                                    FlashCardPracticeActivity.answeredCardIds.add(fc.id);
                                    FlashCardPracticeActivity.incrementCorrectCount();
                                }
                                DialogHelper.showCorrectWrongBottomSheetDialog(p(),
                                        fc.answer,
                                        fc.explanation, true, listener);
                            } else {
                                if (!FlashCardPracticeActivity.answeredCardIds.contains(fc.id)) {
                                    FlashCardPracticeActivity.database.flashCardDao()
                                            .updateAnswerStatus(fc.id, false);
                                    FlashCardPracticeActivity.answeredCardIds.add(fc.id);
                                    FlashCardPracticeActivity.incrementWrongCount();
                                }
                                DialogHelper
                                        .showCorrectWrongBottomSheetDialog(p(),
                                                fc.answer,
                                                fc.explanation, false, listener);
                            }
                        } else {
                            Toast.makeText(p(), "Please select " +
                                    "all the answers", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return rootView;
        }

        /**
         * Same drop handling as MatchFragment.onDrag. Texts swap, a tile dropped into an empty
         * slot is disabled and faded, and true is returned for every event.
         */
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            switch (dragEvent.getAction()) {

                case DragEvent.ACTION_DROP:
                    // Swap the texts of the dragged view and the drop target
                    View dragView = (View) dragEvent.getLocalState();
                    TextView dropView = (TextView) view;
                    TextView dragTextView = (TextView) dragView;
                    dropView.startAnimation(slideAnimation);
                    dropView.animate().setDuration(500);
                    dragTextView.startAnimation(slideAnimation);

                    if ((dragTextView.getId() == R.id.order_answer_1
                            || dragTextView.getId() == R.id.order_answer_2
                            || dragTextView.getId() == R.id.order_answer_3
                            || dragTextView.getId() == R.id.order_answer_4)
                            && dropView.getText().toString().isEmpty()) {
                        dragTextView.setEnabled(false);
                        dragTextView.animate().alpha(0f).setDuration(500);
                    } else {
                        dragTextView.animate().setDuration(500);
                        if (dragTextView.getId() == R.id.order_answer_1
                                || dragTextView.getId() == R.id.order_answer_2
                                || dragTextView.getId() == R.id.order_answer_3
                                || dragTextView.getId() == R.id.order_answer_4) {
                            dragTextView.setBackground(getResources().getDrawable(R.drawable.rounded_light_yellow));
                        } else
                            dragTextView.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                    }
                    String draggedText = dragTextView.getText().toString();
                    dragTextView.setText(dropView.getText().toString());
                    dropView.setText(draggedText);
                    dropView.setBackground(getResources().getDrawable(R.drawable.rounded_cyan));
                    break;
            }
            return true;
        }

        /**
         * Same drag start as MatchFragment.onTouch: only ACTION_DOWN starts a drag, with the
         * touched view as local state.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(null, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Inner rather than static because it reads level and mFirebaseAnalytics from the enclosing
     * activity. It creates one page for each entry in cards.
     */
    public class PracticePagerAdapter extends FragmentStateAdapter {
        public PracticePagerAdapter(FragmentActivity fm) {
            super(fm);
        }

        @Override
        public int getItemCount() {
            // cards is filled in onCreate before this adapter is attached, so the count matches
            // the loaded session.
            return cards.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Logs a PRACTICE analytics event each time a page is created, with the stored email
            // (empty when absent), the session level and this card's topic. The adapter can create
            // a page again for the same position, so the event count is per created page, not per
            // card.
            String cardTopic = cards.get(position).topic;
            Bundle eventParams = new Bundle();
            eventParams.putString("USER_EMAIL", prefs.getString("USER_EMAIL", ""));
            eventParams.putString("PRACTICE_LEVEL", level);
            eventParams.putString("FLASH_CARD_TOPIC", cardTopic);
            mFirebaseAnalytics.logEvent("PRACTICE", eventParams);
            // Type matching ignores case, and mcq and py both use the quiz page. Each typed page
            // receives the card and its 1-based number, so position 0 stores "1".
            if (cards.get(position).type.equalsIgnoreCase("mcq")
                    || cards.get(position).type.equalsIgnoreCase("py")) {
                Fragment fragment = new QuizFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("FLASH_CARD", cards.get(position));
                arguments.putString(cardNumberKey, String.valueOf(position + 1));
                fragment.setArguments(arguments);
                return fragment;
            } else if (cards.get(position).type.equalsIgnoreCase("fillup")) {
                FillUpFragment fillUpFragment = new FillUpFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("FLASH_CARD", cards.get(position));
                arguments.putString(cardNumberKey, String.valueOf(position + 1));
                fillUpFragment.setArguments(arguments);
                return fillUpFragment;
            } else if (cards.get(position).type.equalsIgnoreCase("match")) {
                MatchFragment matchFragment = new MatchFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("FLASH_CARD", cards.get(position));
                arguments.putString(cardNumberKey, String.valueOf(position + 1));
                matchFragment.setArguments(arguments);
                return matchFragment;
            } else if (cards.get(position).type.equalsIgnoreCase("order")) {
                OrderFragment orderFragment = new OrderFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("FLASH_CARD", cards.get(position));
                arguments.putString(cardNumberKey, String.valueOf(position + 1));
                orderFragment.setArguments(arguments);
                return orderFragment;
            }
            // Any other type, including unknown values, gets a QuizFragment with no arguments.
            return new QuizFragment();
        }
    }
}
