/*
 * Holds a topic name, a card count and a unique_ids string for one sub-topic entry, with plain
 * getters and setters. card_count is an int that starts at 0 and is never checked against
 * unique_ids.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SubTopicModel implements Serializable {
    private String topic_name;
    private int card_count;
    private String unique_ids;

    public String getTopic_name() {
        return topic_name;
    }

    public int getCard_count() {
        return card_count;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public String getUnique_ids() {
        return unique_ids;
    }

    public void setUnique_ids(String unique_ids) {
        this.unique_ids = unique_ids;
    }
}
