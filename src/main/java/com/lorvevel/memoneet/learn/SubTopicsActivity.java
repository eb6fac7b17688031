/*
 * Shows a vertical list of sub-topics passed in by the launching Intent, with a banner ad unless
 * the "premium" flag in SharedPreferences is set. onCreate reads that flag first, then the
 * "SUB_TOPICS" list and the referral count from the Intent, and builds the adapter from them.
 * onResume relies on that adapter already existing. A result for request code 5 that carries the
 * paid result code opens the FAQ dialog.
 */
package com.lorvevel.memoneet.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.topics.SubTopicAdapter;
import app.dialogs.DialogHelper;
import b.i.b.b.a.f_2;

import com.lorvevel.memoneet.PaymentActivity;
import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.pojos.SubTopicModel;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SubTopicsActivity extends AppCompatActivity {
    /**
     * Starts empty so the adapter still gets a non-null list when the Intent has no "SUB_TOPICS"
     * extra.
     */
    public List<SubTopicModel> subTopics = new ArrayList<SubTopicModel>();
    public SubTopicAdapter subTopicsAdapter;
    /**
     * Passed to the adapter and stays 0 when the Intent has no "SUB_TOPICS" extra.
     */
    public int noOfReferrals;

    @Override
    public void onResume() {
        // onCreate always runs before onResume, so the adapter field is set here; this call runs
        // before super.onResume().
        subTopicsAdapter.a_4.b();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_topics);
        final String SP_MEMONEET = "SP_MEMONEET";
        // A missing key reads as false, so ads are shown unless premium was saved as true.
        boolean savedResponse = getSharedPreferences(SP_MEMONEET, MODE_PRIVATE).getBoolean("premium", false);
        if(savedResponse) {
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        } else {
            AdView adView = findViewById(R.id.adView);
            f_2 adRequest = new f_2(new f_2.a());
            adView.a(adRequest);
        }
        Intent subTopicsListIntent = getIntent();
        if (subTopicsListIntent.hasExtra("SUB_TOPICS")) {
            subTopics = (List<SubTopicModel>) subTopicsListIntent.getSerializableExtra("SUB_TOPICS");
            // Read only together with the list; a missing count falls back to DEFAULT_VALUE, 0.
            noOfReferrals= subTopicsListIntent.getIntExtra("NO_OF_REFERRALS",DEFAULT_VALUE);
        }
        RecyclerView recyclerView = findViewById(R.id.sub_topics_recyclerview);
        subTopicsAdapter = new SubTopicAdapter(SubTopicsActivity.this, subTopics, noOfReferrals);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(subTopicsAdapter);
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 5) {
            // Make sure the request was successful
            if (resultCode == PaymentActivity.RESULT_PAID) {
                DialogHelper.showFAQDialog(this);
            }
        }
    }
}
