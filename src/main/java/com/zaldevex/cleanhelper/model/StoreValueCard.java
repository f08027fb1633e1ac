/*
 * Holds one sold card's buyer phone, amount, state and creation time.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 一张售出的储值卡: buyer's phone, amount in fen, state ("5" = returned) and sale time.
 */
public class StoreValueCard {

    private String userMobile;
    /**
     * Whole fen in a long: 50000 stands for 500.00 yuan.
     */
    private long cardAmount;
    /**
     * A string, so the returned test must compare text, as in "5".equals(cardState).
     */
    private String cardState;
    /**
     * Kept as text and not parsed here.
     */
    private String createTime;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public long getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(long cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
