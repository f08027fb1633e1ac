/*
 * Plain holder of seven public mutable fields: a file path, a server URL, an int itemType and four
 * string IDs, read and written directly with no validation.
 */
package com.zaldevex.cleanhelper.model;

public class ImageInfo {

    public String imageFilePath;
    public String serverUrl;
    public int itemType;
    public String uid;
    public String orderCode;
    public String bjSpkBillId;
    public String billId;

    @Override
    public String toString() {
        // Null strings print as the text null; itemType alone is printed without quotes.
        return "ImageInfo{" +
                "imageFilePath='" + imageFilePath + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", itemType=" + itemType +
                ", uid='" + uid + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", bjSpkBillId='" + bjSpkBillId + '\'' +
                ", billId='" + billId + '\'' +
                '}';
    }
}
