/*
 * Declares the card store contract: range queries and counts that take an int start and end,
 * lookups by due Date, fetch by id, and writes that insert, reschedule, mark seen, edit or grade a
 * card.
 */
package app.data;

import com.lorvevel.memoneet.pojos.SubTopicModel;

import java.util.Date;
import java.util.List;

public interface FlashCardDao {

    List<FlashCard> getCardsInRange(int start, int end);

    List<SubTopicModel> getSubTopics(int start, int end);

    List<FlashCard> getReviewedCardsInRange(int start, int end);

    List<Integer> getCardIdsForLevel(Date today, int nthReview);

    int countCompletedInRange(int start, int end);

    int countCardsInRange(int start, int end);

    int countDue(Date today);

    FlashCard getCard(int id);

    void updateSchedule(int id, Date startDate);

    void insertCard(FlashCard card);

    void markSeen(int id);

    /**
     * All nine content values are Strings, so swapped arguments still compile; calls must pass
     * them in exactly this order.
     */
    void updateCardContent(int id, String question, String answer, String explanation, String topicName, String optionA, String optionB, String optionC, String optionD, String quizType);

    void updateAnswerStatus(int id, boolean passed);
}
