/*
 * Pairs a uniqueids string with an int nth_review. Both are filled only through setters, and
 * nth_review is 0 until it is set.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ReviewModel implements Serializable {

    private String uniqueids;
    private int nth_review;


    public String getUniqueids() {
        return uniqueids;
    }

    public int getNth_review() {
        return nth_review;
    }

    public void setUniqueids(String uniqueids) {
        this.uniqueids = uniqueids;
    }

    public void setNth_review(int nth_review) {
        this.nth_review = nth_review;
    }
}
