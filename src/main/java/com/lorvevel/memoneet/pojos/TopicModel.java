/*
 * Names a topic together with the first and last ids of its flash cards. NotificationWorker builds
 * these with bounds such as 1101000 and 1113005 and passes both bounds to its card-count queries.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TopicModel implements Serializable {
    private String topicName;
    private int flashCardStart;
    private int flashCardEnd;

    /**
     * The constructor does not check that flashCardStart is at most flashCardEnd.
     */
    public TopicModel(String topicName, int flashCardStart, int flashCardEnd) {
        this.topicName = topicName;
        this.flashCardStart = flashCardStart;
        this.flashCardEnd = flashCardEnd;
    }

    public int getFlashCardEnd() {
        return flashCardEnd;
    }

    public int getFlashCardStart() {
        return flashCardStart;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setFlashCardEnd(int flashCardEnd) {
        this.flashCardEnd = flashCardEnd;
    }

    public void setFlashCardStart(int flashCardStart) {
        this.flashCardStart = flashCardStart;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
