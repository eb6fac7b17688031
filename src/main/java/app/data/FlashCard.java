/*
 * Holds one flash card's content, quiz options and review progress as public mutable fields, which
 * the card store and the screens read and set directly.
 */
package app.data;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of flash_card_table. type is the quiz type: "no", "mcq", "py", "fillup", "match" or
 * "order". date is the next review day and completed is 1 once the card has been seen.
 */
public class FlashCard implements Serializable {
    public int id;
    public String question;
    public String answer;
    public String explanation;
    public String topic;
    public int difficultyLevel;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String cardType;
    public String type;
    public int nthReview;
    public Date date;
    public int completed;

    /**
     * Sets every field except date and completed, so a new card starts with a null date and
     * completed 0; FlashCardStoreTest reads a card that was never scheduled back with step 0 and a
     * null date.
     */
    public FlashCard(int id, String question, String answer, String explanation, String topic,
                     int difficultyLevel, String optionA, String optionB, String optionC,
                     String optionD, String cardType, String type, int nthReview) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.explanation = explanation;
        this.topic = topic;
        this.difficultyLevel = difficultyLevel;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.cardType = cardType;
        this.type = type;
        this.nthReview = nthReview;
    }
}
