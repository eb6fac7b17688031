/*
 * Holds a user's profile: phone number, names, email, a teacher string, an image string, a
 * referrer, an ads string, and three maps from string keys to Integer values for referrals and
 * payments. Every field is reached only through a plain getter and setter, with no validation. The
 * map getters return the stored HashMap itself, so a caller that changes it changes this object.
 * The map setters likewise keep the caller's map rather than a copy.
 */
package com.lorvevel.memoneet.pojos;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serialization can reach every field because String, HashMap and Integer are all Serializable.
 */
@Keep
public class UserDetails implements Serializable {
    private String mobile_number;
    private String first_name;
    private String last_name;
    private String email_id;
    private String teacher;
    private String image;
    /**
     * The map values are boxed Integers, so get on a missing key returns null, and unboxing that
     * null into an int throws NullPointerException.
     */
    private HashMap<String, Integer> referred_to;
    private HashMap<String, Integer> referral_payment;
    private HashMap<String, Integer> payment_details;
    private String referred_by;
    private String ads;


    public String getReferred_by() {
        return referred_by; }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getImage() {
        return image;
    }

    public HashMap<String, Integer> getReferred_to() {
        return referred_to;
    }

    public HashMap<String, Integer> getReferral_payment() {
        return referral_payment;
    }

    public HashMap<String, Integer> getPayment_details() { return payment_details; }

    public String getAds() {
        return ads;
    }


    public void setReferred_by(String referred_by) {
        this.referred_by = referred_by;     }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReferred_to(HashMap<String, Integer> referred_to) {
        this.referred_to = referred_to;
    }

    public void setReferral_payment(HashMap<String, Integer> referral_payment) {
        this.referral_payment = referral_payment;
    }

    public void setPayment_details(HashMap<String, Integer> payment_details) {
        this.payment_details = payment_details;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }
}
