/*
 * Pairs a monitoring item's code with its list of image URLs.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 一个监察项目已上传的图片地址
 */
public class UploadImgModel {
    private String monitorProjectCode;
    /**
     * Stored by reference, so later additions to the caller's list show here; null until set.
     */
    private List<String> imgUrls;

    public String getMonitorProjectCode() {
        return monitorProjectCode;
    }

    public void setMonitorProjectCode(String monitorProjectCode) {
        this.monitorProjectCode = monitorProjectCode;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
