/*
 * One monitoring item: its code and name, a mode name, a feedback description, an isRequired flag,
 * an imageSize int and sample pictures, all held in plain fields read and written through
 * accessors.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 监察项目
 */
public class CleanCheckModel {
    /**
     * UploadImgModel carries a field of the same name, so uploaded images can be matched to this
     * item by this code.
     */
    private String monitorProjectCode;
    private String monitorProjectName;
    private String modeName;
    private String feedbackDesc;
    /**
     * Kept as an int flag rather than a boolean, and the class puts no limit on its value.
     */
    private int isRequired;
    /**
     * Defaults to 0 when never set; nothing here checks it against the pictures uploaded.
     */
    private int imageSize;
    /**
     * A single string, not a list, so any splitting into several pictures is left to the reader.
     */
    private String samplePictures;

    public String getMonitorProjectCode() {
        return monitorProjectCode;
    }

    public void setMonitorProjectCode(String monitorProjectCode) {
        this.monitorProjectCode = monitorProjectCode;
    }

    public String getMonitorProjectName() {
        return monitorProjectName;
    }

    public void setMonitorProjectName(String monitorProjectName) {
        this.monitorProjectName = monitorProjectName;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public String getSamplePictures() {
        return samplePictures;
    }

    public void setSamplePictures(String samplePictures) {
        this.samplePictures = samplePictures;
    }
}
