/*
 * Links a list index and an order code with a tag entity (TagInfoModel) and an order entity
 * (ScheduleHouseTagModel), so one row can show both. Each part is set separately through its
 * setter.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 标签信息
 *
 *
 */
public class ScheduleTagInfoModel {

    /**
     * 序号
     */
    private String index;

    /**
     * 订单编号
     */
    private String orderCode;

    /**
     * 标签实体类
     */
    private TagInfoModel tagVo;

    /**
     * 订单实体类
     */
    private ScheduleHouseTagModel orderVo;

    /**
     * The index is kept as a String, so any numeric ordering must parse it first.
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public TagInfoModel getTagVo() {
        return tagVo;
    }

    public void setTagVo(TagInfoModel tagVo) {
        this.tagVo = tagVo;
    }

    /**
     * Returns null until setOrderVo has been called.
     */
    public ScheduleHouseTagModel getOrderVo() {
        return orderVo;
    }

    public void setOrderVo(ScheduleHouseTagModel orderVo) {
        this.orderVo = orderVo;
    }
}
