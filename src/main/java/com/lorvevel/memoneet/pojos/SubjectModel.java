/*
 * Groups a subject name with exactly two TopicModel slots, topic0 and topic1, rather than a list.
 * Each slot is null until its setter runs, and the setter stores the reference it is given.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SubjectModel implements Serializable {

    private String subjectName;
    private TopicModel topic0;
    private TopicModel topic1;

    public String getSubjectName() {
        return subjectName;
    }

    public TopicModel getTopic0() {
        return topic0;
    }

    public TopicModel getTopic1() {
        return topic1;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTopic0(TopicModel topic0) {
        this.topic0 = topic0;
    }

    public void setTopic1(TopicModel topic1) {
        this.topic1 = topic1;
    }
}
