/*
 * Gathers card-sale statistics grouped by card type: overall sale and write-off totals, plus
 * refund and purchase totals for the current cycle, each kept as a count and as an amount. Every
 * value is a long that defaults to 0 until its setter runs, and nothing here derives one total
 * from another.
 */
package com.zaldevex.cleanhelper.model;

/**
 * @Package com.zaldevex.cleanhelper.model
 * @Description: 售卡记录卡类型统计
 */
public class StoreValueCardInfo {

    /**
     * 总售卡金额
     */
    private long totalSaleAmount;

    /**
     * 总售卡数量
     */
    private long totalSaleCount;

    /**
     * 总核销金额
     */
    private long totalDisableAmount;

    /**
     * 总核销数量
     */
    private long totalDisableCount;

    /**
     * 本周期总退款数量
     */
    private long totalCycleRefundCount;

    /**
     * 本周期总购买数量
     */
    private long totalCyclePurchaseCount;

    /**
     * Amounts are longs, so any fractional currency must already be scaled to whole units by
     * whoever fills them.
     */
    public long getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public void setTotalSaleAmount(long totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public long getTotalSaleCount() {
        return totalSaleCount;
    }

    public void setTotalSaleCount(long totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    /**
     * Write-off totals are stored separately from sale totals and are never subtracted from them
     * here.
     */
    public long getTotalDisableAmount() {
        return totalDisableAmount;
    }

    public void setTotalDisableAmount(long totalDisableAmount) {
        this.totalDisableAmount = totalDisableAmount;
    }

    /**
     * Number of cards written off, tracked alongside the write-off amount.
     */
    public long getTotalDisableCount() {
        return totalDisableCount;
    }

    public void setTotalDisableCount(long totalDisableCount) {
        this.totalDisableCount = totalDisableCount;
    }

    /**
     * Cycle totals cover only the current cycle, unlike the overall sale totals above.
     */
    public long getTotalCycleRefundCount() {
        return totalCycleRefundCount;
    }

    public void setTotalCycleRefundCount(long totalCycleRefundCount) {
        this.totalCycleRefundCount = totalCycleRefundCount;
    }

    /**
     * Number of purchases in the current cycle; 0 until set.
     */
    public long getTotalCyclePurchaseCount() {
        return totalCyclePurchaseCount;
    }

    public void setTotalCyclePurchaseCount(long totalCyclePurchaseCount) {
        this.totalCyclePurchaseCount = totalCyclePurchaseCount;
    }

    /**
     * 本周期总退款金额
     */
    private long totalCycleRefundAmount;

    /**
     * This field is declared after the getters, which Java allows for fields.
     */
    public long getTotalCycleRefundAmount() {
        return totalCycleRefundAmount;
    }

    public void setTotalCycleRefundAmount(long totalCycleRefundAmount) {
        this.totalCycleRefundAmount = totalCycleRefundAmount;
    }

    /**
     * 本周期总购买金额
     */
    private long totalCyclePurchaseAmount;

    /**
     * Amount of purchases in the current cycle, paired with totalCyclePurchaseCount.
     */
    public long getTotalCyclePurchaseAmount() {
        return totalCyclePurchaseAmount;
    }

    public void setTotalCyclePurchaseAmount(long totalCyclePurchaseAmount) {
        this.totalCyclePurchaseAmount = totalCyclePurchaseAmount;
    }

    /**
     * Prints the fields from totalSaleAmount through totalCyclePurchaseCount.
     */
    @Override
    public String toString() {
        return "StoreValueCardInfo{" +
                "totalSaleAmount=" + totalSaleAmount +
                ", totalSaleCount=" + totalSaleCount +
                ", totalDisableAmount=" + totalDisableAmount +
                ", totalDisableCount=" + totalDisableCount +
                ", totalCycleRefundCount=" + totalCycleRefundCount +
                ", totalCyclePurchaseCount=" + totalCyclePurchaseCount +
                '}';
    }
}
