/*
 * Turns an order status number into its Chinese label. Codes 1 and 5 share the same label, and any
 * value without a case gets an empty string.
 */
package com.zaldevex.cleanhelper.order;

public class StatusText {
    public static String getStatusText(int status) {
        // Stays empty when no case matches, e.g. status 0 or 2.
        String text = "";
        switch (status) {
            case 1:
                text = "待受理";
                break;
            case 5:
                text = "待受理";
                break;
            case 10:
                text = "待派工";
                break;
            case 15:
                text = "待接单";
                break;
            case 20:
                text = "待上门";
                break;
            case 25:
                text = "上门中";
                break;
            case 30:
                text = "完工未支付";
                break;
            case 35:
                text = "已完成";
                break;
            case 40:
                text = "已取消";
                break;
        }
        return text;
    }

}
