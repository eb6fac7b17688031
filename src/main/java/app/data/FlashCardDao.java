package app.data;

import com.lorvevel.memoneet.pojos.SubTopicModel;

import java.util.Date;
import java.util.List;

public interface FlashCardDao {

    /**
     * Each get/count pair takes the same start and end. Keep their range handling alike so a count
     * matches its list.
     */
    List<FlashCard> getCards(int start, int end);

    List<SubTopicModel> getSubTopics(int start, int end);

    List<FlashCard> getFilteredCards(int start, int end);

    List<Integer> findIdsByDate(Date date, int value);

    int countFilteredCards(int start, int end);

    int countCards(int start, int end);

    int countByDate(Date end);

    FlashCard getCard(int id);

    void updateDate(int id, Date date);

    void updateCard(FlashCard update);

    void deleteCard(int id);

    /**
     * The nine String arguments are positional, so swapped arguments still compile.
     */
    void updateCardContent(int id, String question, String answer, String hint, String note, String tag1, String tag2, String tag3, String tag4, String tag5);

    void setPosition(int id, boolean position);
}
