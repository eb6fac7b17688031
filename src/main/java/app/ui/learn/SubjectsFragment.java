/*
 * Builds a screen of ten buttons, each of which opens TopicsActivity with its own fixed list of
 * titled TopicModels. onCreateView inflates fragment_subjects, looks up the ten buttons by id and
 * gives each one an anonymous click listener. On a click, the listener creates the TopicModels and
 * stores the list in the shared topics field. It then attaches the list to an Intent under the
 * "TOPICS" key and starts the activity. Nothing is read from storage: every title and number pair
 * is written directly in the code.
 */
package app.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorvevel.memoneet.R;
import com.lorvevel.memoneet.learn.TopicsActivity;
import com.lorvevel.memoneet.pojos.TopicModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SubjectsFragment extends Fragment {

    /**
     * Replaced by whichever button was clicked last and null until the first click. It holds a
     * fixed-size list from Arrays.asList, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<TopicModel> topics;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
    }

    /**
     * The anonymous listeners are inner classes of this fragment, so their startActivity calls go
     * through the fragment when a button is tapped later, not while this method runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        // Passing true would attach it here as well, and the framework's own add would then fail
        // because the view already has a parent.
        View subjectsView = inflater.inflate(R.layout.fragment_subjects, container, false);

        // Every id must exist in fragment_subjects as a Button or subclass. A missing id yields
        // null and fails at setOnClickListener. Any other view type throws ClassCastException.
        Button topicButton1 = subjectsView.findViewById(R.id.topicButton1);
        Button topicButton2 = subjectsView.findViewById(R.id.topicButton2);
        Button topicButton3 = subjectsView.findViewById(R.id.topicButton3);
        Button topicButton4 = subjectsView.findViewById(R.id.topicButton4);
        Button topicButton5 = subjectsView.findViewById(R.id.topicButton5);
        Button topicButton6 = subjectsView.findViewById(R.id.topicButton6);
        Button topicButton7 = subjectsView.findViewById(R.id.topicButton7);
        Button topicButton8 = subjectsView.findViewById(R.id.topicButton8);
        Button topicButton9 = subjectsView.findViewById(R.id.topicButton9);
        Button topicButton10 = subjectsView.findViewById(R.id.topicButton10);

        // All ten listeners follow the same steps. Only the titles, the number pairs and the list
        // length differ: 4, 3, 3, 5, 7, 4, 3, 3, 2 and 4 topics for buttons 1 to 10. A new list
        // and Intent are built on every tap, and each tap calls startActivity again.
        topicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                // The two ints go to TopicModel as given. In every pair in this method the first
                // value is smaller than the second, for example 10101 and 10526 here.
                TopicModel topic1 = new TopicModel("The Living World", 10101, 10526);
                TopicModel topic2 = new TopicModel("Biological Classification", 20101, 21025);
                TopicModel topic3 = new TopicModel("Plant Kingdom", 30101, 31035);
                TopicModel topic4 = new TopicModel("Animal Kingdom", 40101, 41054);
                // The listener can assign to topics because it is an instance field of the
                // enclosing fragment; a local variable here would have to be effectively final.
                topics = Arrays.asList(topic1, topic2, topic3, topic4);
                // The cast selects the putExtra(String, Serializable) overload. It succeeds at
                // runtime because the list that Arrays.asList returns is serializable. The
                // TopicModel elements must be Serializable as well, or the extras cannot be
                // written.
                intent.putExtra("TOPICS", (Serializable) topics);
                // startActivity is called on the fragment, so the fragment must still be attached
                // to an activity when the button is tapped; otherwise it throws
                // IllegalStateException.
                startActivity(intent);
            }
        });

        topicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Morphology Of Flowering Plants", 50101, 51035);
                TopicModel topic2 = new TopicModel("Plant Anatomy", 60101, 60928);
                TopicModel topic3 = new TopicModel("Structural Organisation In Animals", 70101, 70815);
                topics = Arrays.asList(topic1, topic2, topic3);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Cell : The Unit Of Life", 80101, 81029);
                TopicModel topic2 = new TopicModel("Biomolecules", 90101, 91418);
                TopicModel topic3 = new TopicModel("Cell Cycle and Division", 100101, 101117);
                topics = Arrays.asList(topic1, topic2, topic3);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Transport in Plants", 1101001, 1113005);
                TopicModel topic2 = new TopicModel("Photosynthesis in Higher Plants", 1201001, 1209005);
                TopicModel topic3 = new TopicModel("Respiration in Plants", 1301001, 1309003);
                TopicModel topic4 = new TopicModel("Mineral Nutrition", 1401001, 1407005);
                TopicModel topic5 = new TopicModel("Plant Growth and Development", 1501001, 1507019);
                // The receiver gets the topics in the order they are passed to Arrays.asList, so
                // reordering these arguments reorders the list it sees.
                topics = Arrays.asList(topic1, topic2, topic3, topic4, topic5);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Digestion & Absorption", 1601001, 1614005);
                TopicModel topic2 = new TopicModel("Breathing & Exchange of Gases", 1701001, 1708044);
                TopicModel topic3 = new TopicModel("Body Fluids & Circulation", 1801001, 1811019);
                TopicModel topic4 = new TopicModel("Excretory Products & their Elimination", 1901001, 1910028);
                TopicModel topic5 = new TopicModel("Locomotion & Movement", 2001001, 2009033);
                TopicModel topic6 = new TopicModel("Neural Control & Coordination", 2101001, 2110043);
                TopicModel topic7 = new TopicModel("Chemical Coordination & Integration", 2201001, 2214002);
                // Seven entries, the longest list in this fragment; Arrays.asList accepts any
                // count because it takes varargs.
                topics = Arrays.asList(topic1, topic2, topic3, topic4, topic5, topic6, topic7);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Reproduction in Organisms", 230101, 231207);
                TopicModel topic2 = new TopicModel("Sexual Reproduction in Flowering Plants", 240101, 242027);
                TopicModel topic3 = new TopicModel("Human Reproduction", 250101, 251535);
                TopicModel topic4 = new TopicModel("Reproductive Health", 260101, 261124);
                topics = Arrays.asList(topic1, topic2, topic3, topic4);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Principles Of Inheritance And Variation", 270101, 271741);
                TopicModel topic2 = new TopicModel("Molecular Basis of Inheritance", 280101, 281435);
                TopicModel topic3 = new TopicModel("Evolution", 290101, 291330);
                topics = Arrays.asList(topic1, topic2, topic3);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Human Health and Disease", 300101, 301556);
                TopicModel topic2 = new TopicModel("Strategies for Enhancement of Food Production", 310101, 310631);
                TopicModel topic3 = new TopicModel("Microbes in Human Welfare", 320101, 320915);
                topics = Arrays.asList(topic1, topic2, topic3);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Biotechnology : Principles And Processes", 330101, 330622);
                TopicModel topic2 = new TopicModel("Biotechnology And Its Applications", 340101, 340712);
                // Two entries, the shortest list here. No button passes an empty list, so every
                // launch from this fragment carries at least two topics.
                topics = Arrays.asList(topic1, topic2);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }
        });

        topicButton10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(p(), TopicsActivity.class);
                TopicModel topic1 = new TopicModel("Organisms And Populations", 350101, 350829);
                TopicModel topic2 = new TopicModel("Ecosystem", 360101, 361128);
                TopicModel topic3 = new TopicModel("Biodiversity and Conservation", 370101, 370724);
                TopicModel topic4 = new TopicModel("Environmental Issues", 380101, 381219);
                topics = Arrays.asList(topic1, topic2, topic3, topic4);
                intent.putExtra("TOPICS", (Serializable) topics);
                startActivity(intent);
            }

        });
        // Returns the same view the buttons were found in, so the listeners set above belong to
        // the buttons that appear on screen.
        return subjectsView;
    }
}
