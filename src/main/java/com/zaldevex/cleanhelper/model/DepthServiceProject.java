/*
 * Bean for one service item, with its id, its name and an int flag stored as is; the sample in the
 * comment below shows the data shape, with isCal as a number rather than text.
 */
package com.zaldevex.cleanhelper.model;

public class DepthServiceProject {
    /**
     *           "bjserviceId": "1232",
     "bjserviceName": "考虑",
     "isCal": 1
     */

    //服务项目编号
    private String bjserviceId;
    //服务项目名称
    private String bjserviceName;
    //是否有服务内容
    private int isCal;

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

    /**
     * A new instance holds 0 here until setIsCal is called.
     */
    public int getIsCal() {
        return isCal;
    }

    public void setIsCal(int isCal) {
        this.isCal = isCal;
    }
}
