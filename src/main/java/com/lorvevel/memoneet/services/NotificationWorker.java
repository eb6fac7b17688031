/*
 * Runs as a WorkManager worker that posts one reminder notification per run and picks its text
 * from two rotating message sequences kept in the SP_MEMONEET preferences. It first asks the card
 * database how many cards are due now. A non-zero count uses the NOTIFICATION_NUMBER_AS sequence
 * 50, 51, 52, and zero uses the NOTIFICATION_NUMBER_BS sequence 1, 2, 3. Each branch saves the
 * next number before the notification is posted. Every notification carries a one-shot
 * PendingIntent for SplashScreenActivity and is posted with id 0.
 */
package com.lorvevel.memoneet.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.SplashScreenActivity;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.TopicModel;

import d.i.b.m;
import d.i.b.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.a doWork() {
        Log.d("NotificationWorker","Notification Job Executed:"+new Date());
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);

        // userName[0] is the first whitespace-separated word of the stored name, or "" when no name
        // is stored. It is used only in the first no-cards message.
        String[] userName = sharedPreferences.getString("USER_NAME", "").trim().split("\\s+");
        // Both strings stay empty when the stored number matches none of the cases below, and the
        // notification is still posted with an empty title and body.
        String notificationTitle = "", notificationBody = "";

        FlashCardRoomDatabase flashCardRoomDatabase = FlashCardRoomDatabase.getInstance(getApplicationContext(),null);
        Date date = new Date();
        // countDue receives the current time, so which sequence is used depends on the cards due
        // at the moment this worker runs.
        int dueCount = flashCardRoomDatabase.flashCardDao().countDue(date);


        if(dueCount !=0) {
            // A missing key defaults to 50, so the first run with due cards shows message 50. A
            // stored value outside 50 to 52 matches no case and is never advanced.
            int messageNumber = sharedPreferences.getInt("NOTIFICATION_NUMBER_AS", 50);
            switch (messageNumber) {
                case 50:
                    notificationBody = String.format("Revise %s cards today to make sure your yesterday’s effort doesn’t go waste!", dueCount);
                    notificationTitle = "Revise! Revise! Revise!";
                    saveNumberAs(sharedPreferences, 51);
                    break;

                case 51:
                    int rangeStart, rangeEnd, topicCardCount = 0, topicCompletedCount = 0;
                    String topicName = "";

                    ArrayList<TopicModel> topicModelArrayList = new ArrayList<>();
                    // Each topic's start and end ids are passed to the range queries below, for
                    // example 1101000 and 1113005 for Transport in Plants.
                    TopicModel topicModel0 = new TopicModel("Transport in Plants", 1101000, 1113005);
                    topicModelArrayList.add(topicModel0);
                    TopicModel topicModel1 = new TopicModel("Photosynthesis in Higher Plants", 1201000, 1209005);
                    topicModelArrayList.add(topicModel1);
                    TopicModel topicModel2 = new TopicModel("Respiration in Plants", 1301000, 1309003);
                    topicModelArrayList.add(topicModel2);
                    TopicModel topicModel3 = new TopicModel("Mineral Nutrition", 1401000, 1407005);
                    topicModelArrayList.add(topicModel3);
                    TopicModel topicModel4 = new TopicModel("Plant Growth and Development", 1501000, 1507019);
                    topicModelArrayList.add(topicModel4);
                    TopicModel topicModel5 = new TopicModel("Digestion & Absorption", 1601000, 1614005);
                    topicModelArrayList.add(topicModel5);
                    TopicModel topicModel6 = new TopicModel("Breathing & Exchange of Gases", 1701000, 1708044);
                    topicModelArrayList.add(topicModel6);
                    TopicModel topicModel7 = new TopicModel("Body Fluids & Circulation", 1801000, 1811019);
                    topicModelArrayList.add(topicModel7);
                    TopicModel topicModel8 = new TopicModel("Excretory Products & their Elimination", 1901000, 1910028);
                    topicModelArrayList.add(topicModel8);
                    TopicModel topicModel9 = new TopicModel("Locomotion & Movement", 2001000, 2009033);
                    topicModelArrayList.add(topicModel9);
                    TopicModel topicModel10 = new TopicModel("Neural Control & Coordination", 2101000, 2110043);
                    topicModelArrayList.add(topicModel10);
                    TopicModel topicModel11 = new TopicModel("Chemical Coordination & Integration", 2201000, 2214002);
                    topicModelArrayList.add(topicModel11);

                    // Shuffling makes the loop pick a random topic among those with completed
                    // cards, instead of always the first listed.
                    Collections.shuffle(topicModelArrayList);

                    // Pick the first (random) topic that has reviewed cards
                    for (TopicModel topic : topicModelArrayList) {

                        rangeStart = topic.getFlashCardStart();
                        rangeEnd = topic.getFlashCardEnd();

                        topicCompletedCount = flashCardRoomDatabase.flashCardDao().countCompletedInRange(rangeStart, rangeEnd);
                        if (topicCompletedCount != 0) {
                            topicName = topic.getTopicName();
                            topicCardCount = flashCardRoomDatabase.flashCardDao().countCardsInRange(rangeStart, rangeEnd);
                            break;
                        }

                    }


                    // If no topic has completed cards, topicName stays empty and both counts end
                    // at 0, so the text names no topic and reports 0 cards.
                    notificationTitle = String.format("%s waiting for you", topicName);
                    // The remaining count is the topic's total minus its completed cards: with 40
                    // cards and 15 completed, the body reads "Just 25 cards remaining".
                    notificationBody = String.format("Just %s cards remaining to finish %s Topic.", (topicCardCount - topicCompletedCount), topicName);
                    saveNumberAs(sharedPreferences, 52);
                    break;

                case 52:
                    notificationTitle = "Never Challenge me!";
                    notificationBody = String.format("Study Challenge: Awesome work! You studied %s cards. Challenge yourself to study 60 today!", dueCount);
                    // Saving 50 wraps the sequence, so the next run with due cards starts again at
                    // the first message.
                    saveNumberAs(sharedPreferences, 50);
                    break;

            }

        } else {
           // A missing key defaults to 1. The values 1, 2 and 3 cycle in that order, and any other
           // value leaves the text empty and the counter unchanged.
           int messageNumber = sharedPreferences.getInt("NOTIFICATION_NUMBER_BS", 1);
            if(messageNumber == 1){
                saveNumberBs(sharedPreferences,2);
                // For a stored name of " first last ", the title reads "Hey first". With no stored
                // name it reads "Hey " with a trailing space.
                notificationTitle = String.format("Hey %s", userName[0]);
                notificationBody = "Remembering biology words are hard? Let MemoNeet helps you with that :)";
            } else if(messageNumber == 2){
                saveNumberBs(sharedPreferences,3);
                notificationTitle = "Hello Future Doctor!";
                notificationBody = "Did you know about Cardiac Arhythmia? MemoNeet helps you to understand concepts easily!";
            } else if(messageNumber == 3){
                saveNumberBs(sharedPreferences,1);
                notificationTitle = "Hey MBBS";
                notificationBody = "Did you know about non-alcoholic cirrhosis, Looks tough right? Learn it easily with MemoNeet!";
            }
        }

        Context context = getApplicationContext();
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SplashScreenActivity in
        // the task before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        n notificationBuilder =
                new n(context, channelId);
        notificationBuilder.r.icon = R.drawable.ic_memoneet;
        notificationBuilder.e(notificationTitle);
        notificationBuilder.d(notificationBody);
        m bigTextStyle = new m();
        bigTextStyle.b(notificationBody);
        notificationBuilder.h(bigTextStyle);
        notificationBuilder.c(true);
        notificationBuilder.g(defaultSoundUri);
        notificationBuilder.f = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "MemoNeet Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists keeps that channel's current settings, so
            // running this on every run does not reset what the user changed.
            notificationManager.createNotificationChannel(channel);
        }

        // The id is fixed at 0, so each new notification replaces any earlier one from this worker
        // that is still shown.
        notificationManager.notify(0, notificationBuilder.a());
        return new ListenableWorker.a.c_2();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * later reads in this process see the new number right away.
     */
    public final void saveNumberAs(SharedPreferences sharedPreferences, int messageNumber) {
        sharedPreferences.edit().putInt("NOTIFICATION_NUMBER_AS", messageNumber).apply();

    }
    /**
     * Works like saveNumberAs, but for the NOTIFICATION_NUMBER_BS key that is used when no cards
     * are due.
     */
    public final void saveNumberBs(SharedPreferences sharedPreferences, int messageNumber) {
        sharedPreferences.edit().putInt("NOTIFICATION_NUMBER_BS", messageNumber).apply();

    }
}
