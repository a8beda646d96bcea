/*
 * Holds the server's reply to a flower send. Jackson fills it from JSON using the @JsonProperty
 * names, and it is Serializable so it can be passed or stored whole. FlowerDao.send2NoGami returns
 * it, and the nested Status carries the gamification status code.
 */
package com.nd.android.backpacksystem.sdk.bean.flower;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FlowerSendResult implements Serializable {
    private static final long serialVersionUID = -1963302983509753131L;

    @JsonProperty("return_message")
    private String message;

    @JsonProperty("is_birth")
    private boolean mIsBirth;

    @JsonProperty("day_receive_limit")
    private int dayReceiveLimit;

    /**
     * Maps the nested "gamification" object and stays null when the reply has none.
     */
    @JsonProperty("gamification")
    private Status gamification;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBirth() {
        return mIsBirth;
    }

    public void setBirth(boolean birth) {
        mIsBirth = birth;
    }

    public int getDayReceiveLimit() {
        return dayReceiveLimit;
    }

    public void setDayReceiveLimit(int dayReceiveLimit) {
        this.dayReceiveLimit = dayReceiveLimit;
    }

    public Status getGamification() {
        return gamification;
    }

    public void setGamification(Status gamification) {
        this.gamification = gamification;
    }

    /**
     * Static, so Jackson can build it without an outer instance; it holds only the integer
     * "status" field.
     */
    public static class Status implements Serializable{
        private static final long serialVersionUID = -1963302983509753131L;
        @JsonProperty("status")
        private int mStatus;

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

    }

}
