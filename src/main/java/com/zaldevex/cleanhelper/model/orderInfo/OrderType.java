/*
 * Integer codes for the four order kinds, numbered 1 to 4.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

/**
 * 订单类型值
 */
public class OrderType {
    //两周, 大保洁,深保,月保
    public static final int type_twoWeekOrder = 1;
    public static final int type_generalOrder = 2;
    public static final int type_depthOrder = 3;
    public static final int type_periodOrder = 4;

}
