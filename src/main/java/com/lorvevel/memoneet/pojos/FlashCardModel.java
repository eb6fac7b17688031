/*
 * Holds one flash card's data as plain strings: its type, question, answer, explanation, topic,
 * quiz type, four options, difficulty and an id. Each field has only a getter and a setter, with
 * no checks or conversion, so any field may be null until it is set and no rule links one field to
 * another. The class is Serializable and has only the implicit no-argument constructor, so it can
 * be built empty and then filled by setters or by reflection.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FlashCardModel implements Serializable {

    private String card_type;
    private String question;
    private String answer;
    private String explanation;
    private String topic_name;
    private String quiz_type;
    private String option_a;
    private String option_b;
    private String option_c;
    private String option_d;
    private String difficulty_level;
    /**
     * The id is only stored here; nothing in this class checks that it is unique.
     */
    private String unique_id;

    public String getCard_type() {
        return card_type;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getQuiz_type() {
        return quiz_type;
    }

    public String getOption_a() {
        return option_a;
    }

    public String getOption_b() {
        return option_b;
    }

    public String getOption_c() {
        return option_c;
    }

    public String getOption_d() {
        return option_d;
    }

    public String getDifficulty_level() {
        return difficulty_level;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    public void setOption_a(String option_a) {
        this.option_a = option_a;
    }

    public void setOption_b(String option_b) {
        this.option_b = option_b;
    }

    public void setOption_c(String option_c) {
        this.option_c = option_c;
    }

    public void setOption_d(String option_d) {
        this.option_d = option_d;
    }

    public void setDifficulty_level(String difficulty_level) {
        this.difficulty_level = difficulty_level;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
