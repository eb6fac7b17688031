/*
 * Binds one row per sub-topic, showing its name and a circular progress percentage computed from
 * the completed count in the card-id range taken from its unique_ids. A row opens
 * FlashCardLearnActivity with that range when it is among the first two, when freeTopicCount is
 * nonzero, or when the payment preference or one of two named topics marks it purchased. Other
 * rows are greyed out and, on tap, offer payment or a rewarded ad depending on the ADS preference.
 * A rewarded ad is loaded at construction and reloaded when a tap finds none ready, with
 * rewardedAd shared between the load callbacks and the click handlers.
 */
package app.topics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ChoiceCallback;
import app.dialogs.DialogHelper;
import app.dialogs.AcceptClickListener;
import app.dialogs.DeclineClickListener;

import b.i.b.b.a.l;
import b.i.b.b.a.o;
import b.i.b.b.h.a.a80;
import b.i.b.b.h.a.e80;
import b.i.b.b.h.a.lm;
import b.i.b.b.h.a.r70;
import b.i.b.b.h.a.up;
import b.i.b.b.h.a.vp;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.learn.FlashCardLearnActivity;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.SubTopicModel;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import androidx.appcompat.app.AppCompatActivity;
import d.i.b.g_2;

import java.util.Arrays;
import java.util.List;

public class SubTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppCompatActivity activity;
    public final List<SubTopicModel> subTopics;
    /**
     * Any nonzero value unlocks every row, whatever the position or payment flag.
     */
    public final int freeTopicCount;
    /**
     * Null until a load succeeds and reset to null when a load fails; the locked-row click uses it
     * only when non-null.
     */
    public b.i.b.b.a.d0.a rewardedAd;
    /**
     * Assigned in onCreateViewHolder and read during binding and clicks, so it is set before any
     * row is bound.
     */
    public SharedPreferences preferences;

    public SubTopicAdapter(AppCompatActivity activity, List<SubTopicModel> subTopics, int freeTopicCount){
        this.activity = activity;
        this.subTopics = subTopics;
        this.freeTopicCount = freeTopicCount;
        loadRewardedAd();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sub_topic,parent,false);
        preferences = activity.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        return new SubTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(subTopics != null){
            FlashCardRoomDatabase database = FlashCardRoomDatabase.getInstance(activity,null);
            // unique_ids is a comma-separated id list whose first and last entries bound the
            // range, e.g. "101,102,103" gives 101 to 103; each bound must parse as an int or
            // parseInt throws.
            List<String> uniqueIds = Arrays.asList(subTopics.get(position).getUnique_ids().split(","));
            int completedCards = database.flashCardDao().countCompletedInRange(Integer.parseInt(uniqueIds.get(0)),
                    Integer.parseInt(uniqueIds.get(uniqueIds.size() - 1)));
            List<String> previousStartAndEnd = Arrays.asList(subTopics
                    .get((position == 0) ? 0 : (position-1))
                    .getUnique_ids().split(","));
            int previousCompletedCards = database.flashCardDao()
                    .getReviewedCardsInRange(Integer.parseInt(previousStartAndEnd.get(0)),
                            Integer.parseInt(previousStartAndEnd.get(previousStartAndEnd.size() - 1))).size();
            int previousCardCount = subTopics
                    .get((position == 0) ? 0 : (position-1))
                    .getCard_count();
            String fullTopicName = subTopics.get(position).getTopic_name();
            // The name is expected in the form "topic >> ... >> sub-topic": e.g. "A >> B" gives
            // indexOfFirstSearch 2, topicName "A" (the character just before >> is dropped) and
            // subTopicName " B" with its leading space. Without >>, substring(0, -2) throws.
            int indexOfFirstSearch = fullTopicName.indexOf(">>");
            int indexOfLastSearch = fullTopicName.lastIndexOf(">>");
            String topicName = fullTopicName.substring(0, indexOfFirstSearch-1);
            String subTopicName = fullTopicName.substring(indexOfLastSearch+2);

            // Percent of the sub-topic's cards completed, e.g. 15 of 60 gives 25.0; the division
            // is done in float, so a card count of zero gives Infinity or NaN rather than an
            // exception.
            float progress = (float) (completedCards * 100) / subTopics.get(position).getCard_count();

            ((SubTopicViewHolder)holder).subTopicNameText.setText(subTopicName);
            ((SubTopicViewHolder)holder).progressBar.setProgress(progress);
            boolean purchased = preferences.getBoolean("payment", false);
            // These two topics count as purchased regardless of the payment flag, compared without
            // regard to case.
            if(topicName.equalsIgnoreCase("Diversity In Living World") || topicName.equalsIgnoreCase("Structural Organisation In Plants And Animals"))
                purchased = true;

            // e.g. position 5 with freeTopicCount 0 and no purchase takes the locked branch, while
            // positions 0 and 1 are open in every case.
            if(position < 2 || freeTopicCount != 0 || purchased){
                ((SubTopicViewHolder)holder).progressBar
                        .setBackgroundProgressColor(activity.getResources().getColor(R.color.light_sky_blue));
                ((SubTopicViewHolder)holder).subTopicNameText
                        .setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                ((SubTopicViewHolder) holder).topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,FlashCardLearnActivity.class);
                        // Passes the range as "first,last", e.g. "101,103".
                        intent.putExtra("FLASH_CARD_RANGE", uniqueIds.get(0)+","+uniqueIds.get(uniqueIds.size() - 1));
                        activity.startActivity(intent);
                    }
                });

            }
            else{
                ((SubTopicViewHolder)holder).progressBar
                        .setBackgroundProgressColor(activity.getResources().getColor(R.color.light_gray));
                ((SubTopicViewHolder)holder).subTopicNameText
                        .setTextColor(activity.getResources().getColor(R.color.light_gray));

                ((SubTopicViewHolder) holder).topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With ADS true the user is offered a choice dialog; otherwise the payment
                        // dialog opens directly with the stored USER_NAME.
                        if(preferences.getBoolean("ADS", false)) {
                            ChoiceCallback callback = new ChoiceCallback(){
                                @Override
                                public void onChoice(boolean choice) {
                                    // true opens the payment dialog; false tries the rewarded ad.
                                    if(choice)
                                        DialogHelper.showPaymentDialog(activity, preferences.getString("USER_NAME", ""), "");
                                    else{
                                        // Uses the ad kept from the last successful load.
                                        if(rewardedAd != null){
                                            rewardedAd.a(activity,
                                                    new o() {
                                                        @Override
                                                        public void a() { }
                                                    });
                                        } else{
                                            // With no ad ready, this tap only starts a new load
                                            // and asks the user to wait; a later tap can use the
                                            // ad once the load callback stores it.
                                            loadRewardedAd();
                                            Toast.makeText(activity, "Please wait for few seconds to load the ad", Toast.LENGTH_LONG).show();
                                            Log.d("Ads", "The rewarded ad wasn't ready yet.");
                                        }
                                    }
                                }
                            };
                            // Lets the user choose between watching a rewarded ad and paying
                            try {
                                Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.reward_ad_dialog);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The width is 95% of the value g_2.F returns, truncated by the
                                // int cast; the height wraps the content.
                                dialog.getWindow().setLayout((int) (g_2.F(activity) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Back presses and outside touches do not dismiss it.
                                dialog.setCancelable(false);
                                AppCompatButton watchAdButton = dialog.findViewById(R.id.watch_ad_button);
                                AppCompatButton payButton = dialog.findViewById(R.id.pay_button);
                                // The watch-ad button gets the decline listener and the pay button
                                // the accept listener, both sharing the same callback.
                                watchAdButton.setOnClickListener(new DeclineClickListener(dialog, callback));
                                payButton.setOnClickListener(new AcceptClickListener(dialog, callback));
                                // Skips showing when the activity is finishing, since a dialog
                                // needs a live window to attach to.
                                if (!activity.isFinishing())
                                    dialog.show();
                            } catch (Throwable e) {
                                Log.e(DialogHelper.TAG, "showRewardedAd failed", e);
                            }
                        } else
                            DialogHelper.showPaymentDialog(activity,  preferences.getString("USER_NAME", ""), "");
                    }
                });
            }
        }
    }

    /**
     * Matches onBindViewHolder's null check: a null list yields no rows.
     */
    @Override
    public int getItemCount() {
        if(subTopics != null)
            return subTopics.size();
        else
            return 0;
    }

    public static class SubTopicViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout topicLayout;
        public CircleProgressbar progressBar;
        public TextView subTopicNameText;

        public SubTopicViewHolder(View itemView) {
            super(itemView);

            topicLayout = itemView.findViewById(R.id.topic_layout);
            progressBar = itemView.findViewById(R.id.circleProgressbar);
            subTopicNameText = itemView.findViewById(R.id.sub_topic_name);
        }
    }

    /**
     * Starts a load whose outcome arrives through loadCallback: b stores the result in rewardedAd
     * and a clears it, so a failed load leaves no earlier ad behind.
     */
    public final void loadRewardedAd(){
        up requestBuilder = new up();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vp adRequest = new vp(requestBuilder);
        String id = activity.getString(R.string.rewarded_video_ad_unit_id);
        b.i.b.b.a.d0.b_2 loadCallback = new b.i.b.b.a.d0.b_2() {
            @Override
            public void b(Object loadedAd) {
                // Ad successfully loaded.
                rewardedAd = (b.i.b.b.a.d0.a) loadedAd;
                Log.d("Ads", "Ad was loaded.");
            }
            @Override
            public void a(l loadAdError) {
                Log.d("Ads", loadAdError.b_4);
                rewardedAd = null;
            }
        };

        b.i.b.b.c.a.j(activity, "Context cannot be null.");
        b.i.b.b.c.a.j(id, "AdUnitId cannot be null.");
        b.i.b.b.c.a.j(loadCallback, "LoadCallback cannot be null.");
        a80 adLoader = new a80(activity, id);
        try {
            r70 remoteLoader = adLoader.a_4;
            // If adLoader has no remote loader, no request is sent and rewardedAd keeps its
            // previous value.
            if (remoteLoader != null) {
                remoteLoader.T4(lm.a.a(adLoader.b_4, adRequest), new e80(loadCallback, adLoader));
            }
        } catch (RemoteException e) {
            b.i.b.b.c.a.V2("#007 Could not call remote method.", e);
        }
    }
}
