/*
 * Holds a user's id, true name, id card number and authentication status.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 实名认证信息: the user's real name and id card with the verification state
 * (authenticationStatus 1 verified, 5 failed, 10 not verified).
 */
public class VerifiedInfo {

    private String userId;
    private String trueName;
    /**
     * Text, so a trailing letter or leading zeros survive.
     */
    private String idCard;
    /**
     * Defaults to 0 when never set, which matches none of the three listed states.
     */
    private int authenticationStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }
}
