/*
 * Holds the flash-card database as one shared instance and refreshes its cards from the remote
 * "flashcards" node whenever the installed versionCode differs from the one saved under
 * "APP_VERSION". getInstance stores the context and an optional refresh listener, then builds the
 * instance once with flashCardCallback registered. When that callback runs, it loads every remote
 * child into the static flashCards list, saves the new version and starts InsertFlashCardsTask.
 * The task inserts or updates each card through the DAO and then calls the listener. The callback
 * and the task read the static context, instance, list and listener, so getInstance must run
 * first.
 */
package com.lorvevel.memoneet.localroomdatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.ui.callback.Refreshable;
import app.data.FlashCard;
import app.data.FlashCardDao;

import b.i.d.t.j_2;
import b.i.d.t.n;
import b.i.d.t.p;
import b.i.d.t.r;
import b.i.d.t.v.r0;
import b.i.d.t.x.m;

import com.lorvevel.memoneet.pojos.FlashCardModel;

import d.i.b.g_2;
import d.u.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FlashCardRoomDatabase extends i_2 {

    /**
     * Implemented by FlashCardRoomDatabase_Impl, which creates the DAO lazily.
     */
    public abstract FlashCardDao flashCardDao();

    public static FlashCardRoomDatabase instance;
    /**
     * Overwritten on every getInstance call, so the callback uses the most recent context.
     */
    public static Context context;

    /**
     * Filled by the remote listener and read by InsertFlashCardsTask, so both work on the same
     * cards.
     */
    public static final List<FlashCardModel> flashCards = new ArrayList<FlashCardModel>();

    public static final i_2.b_2 flashCardCallback = new i_2.b_2() {
        @Override
        public void a(d.w.a.b_2 db) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                final int versionCode = packageInfo.versionCode;
                // A missing key reads as 0, so a fresh install syncs. For example, stored 12 and
                // installed 13 starts a sync; once 13 is saved, later opens skip it.
                if (versionCode != sharedPreferences.getInt("APP_VERSION", 0)) {
                    Toast.makeText(context, "Please wait...Updating Questions", Toast.LENGTH_LONG).show();
                    p mDatabase = j_2.b().d("flashcards");
                    r postListener = new r() {
                        @Override
                        public void b(b.i.d.t.c_2 dataSnapshot) {
                            // Cleared first so a repeated delivery replaces the list instead of
                            // appending duplicates.
                            flashCards.clear();
                            Iterator<m> nodeIterator = dataSnapshot.a_4.iterator();
                            b.i.d.t.b_2 children = new b.i.d.t.b_2(dataSnapshot, nodeIterator);
                            b.i.d.t.b_2.a childIterator = new b.i.d.t.b_2.a(children);
                            while (childIterator.hasNext()) {
                                // Each remote child value is converted into a FlashCardModel.
                                FlashCardModel fc = b.i.d.t.v.y0.n.a.b(
                                        childIterator.next().a_4.m.getValue(), FlashCardModel.class);
                                flashCards.add(fc);
                            }
                            // The version is saved only when data arrives, so after an error the
                            // next open retries the sync.
                            sharedPreferences.edit().putInt("APP_VERSION", versionCode).apply();
                            // Uses the static instance stored by getInstance.
                            new InsertFlashCardsTask(instance).execute();
                        }

                        @Override
                        public void a(b.i.d.t.d_2 error) {
                            Log.e("FlashCardRoomDatabase", "DatabaseError: " + error.toString());
                        }
                    };
                    // register the value listener on this reference
                    mDatabase.a(new r0(mDatabase.a_4, new n(mDatabase, postListener), mDatabase.b()));

                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("FlashCardRoomDatabase", "PackageInfo Failed: ", e);
            }
        }
    };

    public static Refreshable listener = null;

    public static FlashCardRoomDatabase getInstance(Context context, Refreshable refreshListener) {
        FlashCardRoomDatabase.context = context;
        // Passing null keeps the previously stored listener.
        if (refreshListener != null) {
            listener = refreshListener;
        }
        // Double-checked locking builds the database only once, and later calls return that
        // instance whatever context they pass.
        if (instance == null) {
            synchronized (FlashCardRoomDatabase.class) {
                if (instance == null) {
                    i_2.a builder =
                            g_2.u(context.getApplicationContext(),
                                    FlashCardRoomDatabase.class, "flash_card_database");
                    builder.i = false;
                    builder.j = true;
                    if (builder.d_5 == null) {
                        builder.d_5 = new ArrayList<>();
                    }
                    // The callback list is created if needed and then extended, so any callbacks
                    // already in it stay.
                    builder.d_5.add(flashCardCallback);
                    builder.h = true;
                    instance = (FlashCardRoomDatabase) builder
                            .b();
                }
            }
        }
        return instance;
    }

    /**
     * Copies flashCards into the local table in the background, one card at a time.
     */
    public static class InsertFlashCardsTask extends AsyncTask<Void, Void, Void> {
        public final FlashCardDao dao;

        public InsertFlashCardsTask(FlashCardRoomDatabase instance) {
            dao = instance.flashCardDao();
        }

        @Override
        public Void doInBackground(Void... voids) {
            for (int i = 0; i < flashCards.size(); i++) {
                try {
                    // A non-numeric id or difficulty throws NumberFormatException; the catch below
                    // logs it and moves on to the next card.
                    int uniqueId = Integer.parseInt(flashCards.get(i).getUnique_id());
                    String question = flashCards.get(i).getQuestion();
                    String answer = flashCards.get(i).getAnswer();
                    String explanation = flashCards.get(i).getExplanation();
                    String topic_name = flashCards.get(i).getTopic_name();
                    int difficulty_level = Integer.parseInt(flashCards.get(i).getDifficulty_level());
                    String option_a = flashCards.get(i).getOption_a();
                    String option_b = flashCards.get(i).getOption_b();
                    String option_c = flashCards.get(i).getOption_c();
                    String option_d = flashCards.get(i).getOption_d();
                    String card_type = flashCards.get(i).getCard_type();
                    String quiz_type = flashCards.get(i).getQuiz_type();
                    FlashCard flashCard = new FlashCard(uniqueId, question, answer, explanation, topic_name, difficulty_level, option_a, option_b, option_c, option_d, card_type, quiz_type, 0);
                    // A new id is inserted whole; an existing id updates only the passed content
                    // columns, so difficulty and the other columns keep their stored values.
                    if (dao.getCard(uniqueId) == null) {
                        dao.insertCard(flashCard);
                    } else {
                        dao.updateCardContent(flashCard.id, flashCard.question, flashCard.answer, flashCard.explanation,
                                flashCard.topic, flashCard.optionA, flashCard.optionB, flashCard.optionC, flashCard.optionD, flashCard.type);
                    }
                } catch (Throwable t) {
                    Log.e("FlashCardRoomDatabase", "flashCardDAO.Insert Failed: ", t);
                }
            }
            // Runs once after the whole list is processed, on the background thread.
            if (listener != null) {
                listener.refresh();
            }
            return null;
        }
    }
}
