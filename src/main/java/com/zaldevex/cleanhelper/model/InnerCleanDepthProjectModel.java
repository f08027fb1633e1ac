/*
 * Mutable bean for one selectable depth project: a service ID and name, a checked flag for
 * selection and an int isCal, each exposed through a plain getter and setter with no checks.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 深度类型的计算项目
 */
public class InnerCleanDepthProjectModel {

    private String bjserviceId;
    private String bjserviceName;
    private boolean checked;
    /**
     * Left at 0 unless setIsCal is called; any int is accepted.
     */
    private int isCal;


    public int getIsCal() {
        return isCal;
    }

    public void setIsCal(int isCal) {
        this.isCal = isCal;
    }

    public String getBjserviceId() {
        return bjserviceId;
    }

    public void setBjserviceId(String bjserviceId) {
        this.bjserviceId = bjserviceId;
    }

    public String getBjserviceName() {
        return bjserviceName;
    }

    public void setBjserviceName(String bjserviceName) {
        this.bjserviceName = bjserviceName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
