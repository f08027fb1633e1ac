/*
 * Carries two lists of SalingRecord entries side by side, one for automatically cleared data and
 * one for order records. The setters store the given list references and the getters return them
 * as they are.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 售卡记录bean
 *
 *
 */
public class SalingRecordModel {

    /**
     * 自动消除数据集合
     */
    private List<SalingRecord> list;

    /**
     * 订单记录集合
     */
    private List<SalingRecord> cycleList;

    public List<SalingRecord> getList() {
        return list;
    }

    public void setList(List<SalingRecord> list) {
        this.list = list;
    }

    public List<SalingRecord> getCycleList() {
        return cycleList;
    }

    public void setCycleList(List<SalingRecord> cycleList) {
        this.cycleList = cycleList;
    }

    /**
     * List contents print through SalingRecord's own toString.
     */
    @Override
    public String toString() {
        return "SalingRecordModel{" +
                "list=" + list +
                ", cycleList=" + cycleList +
                '}';
    }
}
