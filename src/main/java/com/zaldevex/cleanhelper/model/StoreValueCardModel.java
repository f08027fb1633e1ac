/*
 * Holds two pages of StoreValueCard records, one of automatically cleared sale records and one of
 * order records, each paired with its own total count. The totals are stored as given and are not
 * taken from the list sizes.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 售卡记录bean
 *
 *
 */
public class StoreValueCardModel {

    /**
     * 售卡总条数
     */
    private int total;

    /**
     * 订单记录总条数
     */
    private int cycleTotal;

    /**
     * 自动消除售卡记录数据集合
     */
    private List<StoreValueCard> list;

    /**
     * 订单记录集合
     */
    private List<StoreValueCard> cycleList;

    /**
     * Total number of sale records, which may be larger than list's size when only part is loaded.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Total number of order records, counted separately from cycleList.
     */
    public int getCycleTotal() {
        return cycleTotal;
    }

    public void setCycleTotal(int cycleTotal) {
        this.cycleTotal = cycleTotal;
    }

    /**
     * Returns null until setList is called.
     */
    public List<StoreValueCard> getList() {
        return list;
    }

    public void setList(List<StoreValueCard> list) {
        this.list = list;
    }

    public List<StoreValueCard> getCycleList() {
        return cycleList;
    }

    public void setCycleList(List<StoreValueCard> cycleList) {
        this.cycleList = cycleList;
    }
}
