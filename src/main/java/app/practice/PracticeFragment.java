/*
 * Shows, for each of seven practice levels, how many cards getCardIdsForLevel returns for the
 * current time, plus a level-8 count labelled as completed cards. The counts come straight from
 * the Room DAO obtained in onCreateView, and updateCardCounts recomputes them both when the view
 * is built and in c0. Tapping one of the seven topic buttons reruns the same query for that level.
 * It then starts FlashCardPracticeActivity with the level name and the matching card ids as
 * extras.
 */
package app.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.localroomdatabase.FlashCardRoomDatabase;
import com.lorvevel.memoneet.practice.FlashCardPracticeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PracticeFragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the ids from the most recent level query; if a click matches no case, this initial
     * empty list (or the previous result) is what gets sent.
     */
    public List<Integer> selectedCards = new ArrayList<>();
    public TextView completedCardsText;

    public AppCompatButton
            cardCountButton1,
            cardCountButton2,
            cardCountButton3,
            cardCountButton4,
            cardCountButton5,
            cardCountButton6,
            cardCountButton7;
    /**
     * Set in onCreateView; updateCardCounts and onClick both need it, so neither may run before
     * the view is created.
     */
    public FlashCardRoomDatabase database;

    public PracticeFragment() {
        // Required empty public constructor
    }

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        database = FlashCardRoomDatabase.getInstance(p(),null);

        TextView
                btn1 = view.findViewById(R.id.topicButton1),
                btn2 = view.findViewById(R.id.topicButton2),
                btn3 = view.findViewById(R.id.topicButton3),
                btn4 = view.findViewById(R.id.topicButton4),
                btn5 = view.findViewById(R.id.topicButton5),
                btn6 = view.findViewById(R.id.topicButton6),
                btn7 = view.findViewById(R.id.topicButton7);

        cardCountButton1 = view.findViewById(R.id.card_count1);
        cardCountButton2 = view.findViewById(R.id.card_count2);
        cardCountButton3 = view.findViewById(R.id.card_count3);
        cardCountButton4 = view.findViewById(R.id.card_count4);
        cardCountButton5 = view.findViewById(R.id.card_count5);
        cardCountButton6 = view.findViewById(R.id.card_count6);
        cardCountButton7 = view.findViewById(R.id.card_count7);
        completedCardsText = view.findViewById(R.id.completed_cards);

        // Must come after every count view is looked up, since it writes to all eight.
        updateCardCounts();

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);

        return view;
    }

    /**
     * Runs eight separate DAO queries, each with its own new Date(), and shows only the size of
     * each result; level 8 goes to the completed-cards label, e.g. five ids give "Completed Cards
     * : 5".
     */
    public final void updateCardCounts(){
        cardCountButton1.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 1).size()));
        cardCountButton2.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 2).size()));
        cardCountButton3.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 3).size()));
        cardCountButton4.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 4).size()));
        cardCountButton5.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 5).size()));
        cardCountButton6.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 6).size()));
        cardCountButton7.setText(String.valueOf(database.flashCardDao().getCardIdsForLevel(new Date(), 7).size()));
        completedCardsText.setText(String.format("Completed Cards : %s", database.flashCardDao().getCardIdsForLevel(new Date(), 8).size()));
    }

    @Override
    public void c0() {
        // Recomputes all eight counts against the current time on every call, not just when the
        // view is created.
        updateCardCounts();
        this.P = true;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the level; e.g. topicButton3 queries level 3 and sends
        // PRACTICE_LEVEL "THREE".
        Intent intent = new Intent(p(), FlashCardPracticeActivity.class);
        switch (v.getId()){
            case R.id.topicButton1:
                selectedCards = database.flashCardDao()
                        .getCardIdsForLevel(new Date(), 1);
                intent.putExtra("PRACTICE_LEVEL", "ONE");
                break;

            case R.id.topicButton2:
                selectedCards = database.flashCardDao()
                        .getCardIdsForLevel(new Date(), 2);
                    intent.putExtra("PRACTICE_LEVEL",  "TWO");
                    break;

            case R.id.topicButton3:
                    selectedCards = database.flashCardDao()
                            .getCardIdsForLevel(new Date(), 3);
                intent.putExtra("PRACTICE_LEVEL",  "THREE");
                break;

            case R.id.topicButton4:
                    selectedCards = database.flashCardDao()
                            .getCardIdsForLevel(new Date(), 4);
                intent.putExtra("PRACTICE_LEVEL",  "FOUR");
                break;

            case R.id.topicButton5:
                selectedCards =  database.flashCardDao()
                        .getCardIdsForLevel(new Date(), 5);
                intent.putExtra("PRACTICE_LEVEL",  "FIVE");
                break;

            case R.id.topicButton6:
                selectedCards =  database.flashCardDao()
                        .getCardIdsForLevel(new Date(), 6);
                intent.putExtra("PRACTICE_LEVEL",  "SIX");
                break;

            case R.id.topicButton7:
                selectedCards =  database.flashCardDao()
                        .getCardIdsForLevel(new Date(), 7);
                intent.putExtra("PRACTICE_LEVEL",  "SEVEN");
                break;

        }
        // Sent under the activity's cardIdsKey; the cast selects the Serializable overload of
        // putExtra, so the list the DAO returned must itself be serializable at run time or the
        // cast throws.
        intent.putExtra(FlashCardPracticeActivity.cardIdsKey, (Serializable) selectedCards);
        // Each click reads fresh ids, so the activity gets the cards for that level as of the
        // moment of the tap.
        startActivity(intent);
    }
}
