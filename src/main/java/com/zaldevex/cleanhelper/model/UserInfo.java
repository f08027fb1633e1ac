/*
 * Holds the signed-in user's details: account, uid, name, provider fields, phones, head picture
 * and city code, each a string with a plain getter and setter. The empty constructor lets the
 * object start blank and be filled field by field.
 */
package com.zaldevex.cleanhelper.model;

/**
 * The logged-in cleaner, as the login reply's data gives it; account is the typed phone.
 */
public class UserInfo {
    /**
     * Account and userPhone are separate fields, and nothing here keeps them equal.
     */
    private String account;
    private String uid;
    private String name;
    /**
     * Provider, proName and providerPhone are three independent strings; none is derived from
     * another.
     */
    private String provider;
    private String proName;
    private String providerPhone;
    /**
     * Held apart from userPhone and providerPhone; nothing here checks or formats it.
     */
    private String zrPhone;
    /**
     * Stored as text; nothing here loads or checks the picture.
     */
    private String headPic;
    private String userPhone;
    /**
     * Text, so a code with leading zeros keeps them.
     */
    private String cityCode;

    public UserInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public String getZrPhone() {
        return zrPhone;
    }

    public void setZrPhone(String zrPhone) {
        this.zrPhone = zrPhone;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
