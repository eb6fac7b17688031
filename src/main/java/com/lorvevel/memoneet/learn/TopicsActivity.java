/*
 * Lists the topics passed in the "TOPICS" Intent extra in a vertical RecyclerView. It uses the
 * same premium check as the sub-topic screen: premium users get the banner hidden, and everyone
 * else gets an ad request loaded. The adapter is kept only as a local, so nothing refers to it
 * after onCreate.
 */
package com.lorvevel.memoneet.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.topics.TopicAdapter;
import b.i.b.b.a.f_2;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.pojos.TopicModel;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicsActivity extends AppCompatActivity {
    /**
     * Empty default, so the adapter receives an empty list when the extra is missing.
     */
    public List<TopicModel> topics = new ArrayList<TopicModel>();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        final String SP_MEMONEET = "SP_MEMONEET";
        // The saved premium flag defaults to false, so the ad loads unless premium was stored as
        // true.
        boolean savedResponse = getSharedPreferences(SP_MEMONEET, MODE_PRIVATE).getBoolean("premium", false);
        if(savedResponse) {
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        } else {
            AdView adView = findViewById(R.id.adView);
            f_2 adRequest = new f_2(new f_2.a());
            adView.a(adRequest);
        }
        Intent topicsListIntent = getIntent();
        if (topicsListIntent.hasExtra("TOPICS")) {
            // getIntent() returns the same Intent checked just above.
            topics = (List<TopicModel>) getIntent().getSerializableExtra("TOPICS");
        }
        RecyclerView recyclerView = findViewById(R.id.topics_recyclerview);
        TopicAdapter topicAdapter = new TopicAdapter(TopicsActivity.this, topics);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(topicAdapter);
    }
}
