/*
 * Describes one selectable sub-service item: code, name, price, select model, type, quantity,
 * price standard, explanation, times, category data, an OptionalItems reference and an isChecked
 * selection flag. Two instances are equal when both their codes and names match, null matching
 * only null, so List lookups such as contains or indexOf find an item by those two fields alone.
 * toString covers only part of the fields.
 */
package com.zaldevex.cleanhelper.model;

public class PeriodSubServiceItems {

    private String serviceItemCode;
    private long serviceItemPrice;
    private String serviceItemName;
    // 选择模式
    private int selectModel;
    /**
     * Select-model values for selectModel; setSelectModel accepts any int, so values outside 1 to
     * 3 can still be stored.
     */
    public static final int selectModel_choice = 1;//选中
    public static final int selectModel_pull = 2;//下拉
    public static final int selectModel_inputArea = 3;//输入面积

    //服务类型1产品 5服务
    private int serviceItemType;
    /**
     * long quantity defaulting to 0, kept apart from serviceItemPrice; no total is computed here.
     */
    private long itemQuantity;
    private int isExit;
    /**
     * 价格标准
     */
    private String priceStandard;
    /**
     * 服务说明
     */
    private String serviceExplain;
    private String serviceTime;

    /**
     * Reads a flag declared below; it is not part of equals, so two items differing only in
     * checked state are equal.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Defaults to false, so a newly created item starts unchecked.
     */
    private boolean isChecked;

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceExplain() {
        return serviceExplain;
    }

    public void setServiceExplain(String serviceExplain) {
        this.serviceExplain = serviceExplain;
    }

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public long getServiceItemPrice() {
        return serviceItemPrice;
    }

    public void setServiceItemPrice(long serviceItemPrice) {
        this.serviceItemPrice = serviceItemPrice;
    }

    public String getServiceItemCode() {
        return serviceItemCode;
    }

    public void setServiceItemCode(String serviceItemCode) {
        this.serviceItemCode = serviceItemCode;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    /**
     * Returns long although the field is int; the value widens, e.g. selectModel_pull (2) comes
     * back as 2L, so comparisons with the int constants still work.
     */
    public long getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }

    public int getServiceItemType() {
        return serviceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        this.serviceItemType = serviceItemType;
    }

    public long getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(long itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getPriceStandard() {
        return priceStandard;
    }

    public void setPriceStandard(String priceStandard) {
        this.priceStandard = priceStandard;
    }

    @Override
    public String toString() {
        // Leaves out isChecked, isExit, serviceExplain, serviceTime, serviceDetail, the category
        // fields, optionalItems and tempItemName.
        return "PeriodSubServiceItems{" +
                "serviceItemCode='" + serviceItemCode + '\'' +
                ", serviceItemName='" + serviceItemName + '\'' +
                ", serviceItemPrice=" + serviceItemPrice +
                ", selectModel=" + selectModel +
                ", serviceItemType=" + serviceItemType +
                ", itemQuantity=" + itemQuantity +
                ", priceStandard='" + priceStandard + '\'' +
                '}';
    }

    /**
     * Only code and name take part; price, quantity, checked state and the rest are ignored, so an
     * item changed after being put in a list still matches its earlier form.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Rejects objects of other types, while a subclass instance passes this test.
        if (!(obj instanceof PeriodSubServiceItems)) {
            return false;
        }
        PeriodSubServiceItems periodSubServiceItems = (PeriodSubServiceItems) obj;
        // A null code or name only matches another null; the name check
        // only runs once the codes already match.
        return sameText(periodSubServiceItems.getServiceItemCode(), getServiceItemCode()) && sameText(periodSubServiceItems.getServiceItemName(), getServiceItemName());
    }

    /**
     * Null-tolerant comparison: sameText(null, null) is true, sameText(null, "a") and
     * sameText("a", null) are false, otherwise String.equals decides, so case matters.
     */
    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private String serviceDetail;

    public String getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(String serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    private String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Held as given; nothing in this class reads its contents.
     */
    private OptionalItems optionalItems;

    public OptionalItems getOptionalItems() {
        return optionalItems;
    }

    public void setOptionalItems(OptionalItems optionalItems) {
        this.optionalItems = optionalItems;
    }

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Separate from serviceItemName and left out of equals and toString, so changing it never
     * changes which items this one equals.
     */
    private String tempItemName;

    public String getTempItemName() {
        return tempItemName;
    }

    public void setTempItemName(String tempItemName) {
        this.tempItemName = tempItemName;
    }

}
