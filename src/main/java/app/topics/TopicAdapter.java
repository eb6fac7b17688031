/*
 * Binds one row per topic with its name, the number of cards in its flash-card range and a lock
 * icon. Whether a row is locked depends on its position and the unlocked field. A locked row only
 * shows a toast, while an open row queries the sub-topics for its range at tap time and starts
 * SubTopicsActivity with them. The NO_OF_REFERRALS preference decides whether the referral count
 * is passed along.
 */
package app.topics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.learn.SubTopicsActivity;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.pojos.SubTopicModel;
import com.lorvevel.memoneet.pojos.TopicModel;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppCompatActivity activity;
    public List<TopicModel> topics;
    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    public boolean unlocked = true;
    public SharedPreferences preferences;

    public TopicAdapter(AppCompatActivity activity, List<TopicModel> topics){
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic,parent,false);
        // Assigned per view holder creation; the open-row click reads the referral count from it.
        preferences = activity.getSharedPreferences("SP_MEMONEET", Context.MODE_PRIVATE);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(topics != null) {
            FlashCardRoomDatabase database = FlashCardRoomDatabase.getInstance(activity, null);
            ((TopicViewHolder) holder).topicNameText.setText(topics.get(position).getTopicName());
            ((TopicViewHolder) holder).cardCountButton.setText(String.valueOf(database.flashCardDao()
                    .getCardsInRange(topics.get(position).getFlashCardStart(), topics.get(position).getFlashCardEnd()).size()));
            // Row 0 always takes the open branch. Other rows take the locked branch only when
            // unlocked is false.
            if (position != 0 && !unlocked) {
                ((TopicViewHolder) holder).lockIcon.setVisibility(View.VISIBLE);

                ((TopicViewHolder) holder).topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row 1 names referral as a way to unlock and uses a long toast; later
                        // locked rows mention only subscribing.
                        if(position == 1)
                            Toast.makeText(activity, "Please Subscribe! or Refer someone to unlock this", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(activity,  "Please Subscribe! to unlock this", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                ((TopicViewHolder) holder).lockIcon.setVisibility(View.INVISIBLE);

                ((TopicViewHolder) holder).topicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sub-topics are read when tapped, not when bound, and sent as a
                        // Serializable extra, so the returned list must be serializable at run
                        // time.
                        List<SubTopicModel> subTopics = database.flashCardDao()
                                .getSubTopics(topics.get(position).getFlashCardStart(),
                                        topics.get(position).getFlashCardEnd());
                        Intent intent = new Intent(activity, SubTopicsActivity.class);
                        intent.putExtra("SUB_TOPICS", (Serializable) subTopics);
                        int referrals = preferences.getInt("NO_OF_REFERRALS", 0);
                        // The extra is added only for rows whose position is below the stored
                        // count, e.g. with 2 referrals rows 0 and 1 pass it and row 2 does not;
                        // without it the receiver gets no such extra.
                        if (position < referrals)
                            intent.putExtra("NO_OF_REFERRALS", referrals);
                        activity.startActivity(intent);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null topic list shows no rows, matching the null check in binding.
        if(topics != null)
            return topics.size();
        else
            return 0;
    }

    /**
     * Looks up the four row views once per holder so binding can reuse them.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout topicLayout;
        public TextView topicNameText;
        public AppCompatImageView lockIcon;
        public AppCompatButton cardCountButton;

        public TopicViewHolder(View itemView) {
            super(itemView);

            topicLayout = itemView.findViewById(R.id.topic_layout);
            lockIcon = itemView.findViewById(R.id.pay_lock);
            topicNameText = itemView.findViewById(R.id.topic_name);
            cardCountButton = itemView.findViewById(R.id.card_count);
        }
    }
}
