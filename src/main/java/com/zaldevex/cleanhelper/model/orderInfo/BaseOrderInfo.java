/*
 * Wraps one order code, set at construction and publicly mutable afterwards.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

/**
 * <p>
 * 底层订单信息
 */
public class BaseOrderInfo {

    public String orderCode;//订单code
    public BaseOrderInfo(String orderCode) {
        this.orderCode = orderCode;
    }
}
