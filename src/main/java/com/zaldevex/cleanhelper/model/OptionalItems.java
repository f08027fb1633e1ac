/*
 * Mutable tag item whose identity is its logicCode: equals and hashCode compare only that string,
 * so instances with different names, details or indexes but one logicCode count as the same item
 * in sets and maps.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 1.管家端的标签项目
 * 1.1项目标签
 */
public class OptionalItems {

    /**
     * 对象结构描述：
     *
     * "categoryName":"额外收费","categoryParent":"3"
     * "categoryName":"洗水池","categoryDetail":"-&满意&1,-&一般&0,-&不满意&0,-&额外收费&0","categoryParent":"4","categoryIndex":"3"
     */

    private String logicCode;
    private String categoryParent;// 大类型的 id
    private String categoryDetail;// 具体的项目 和 具体的选项类型
    private String categoryName;// 标题 如：收费区域
    /**
     * Defaults to 0; toString prints it inside quotes.
     */
    private int categoryIndex;

    public String getLogicCode() {
        return logicCode;
    }

    /**
     * Changing logicCode after the item is placed in a HashSet or used as a HashMap key changes
     * its hash, so later lookups there miss it.
     */
    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

    public String getCategoryParent() {
        return categoryParent;
    }

    public void setCategoryParent(String categoryParent) {
        this.categoryParent = categoryParent;
    }

    public String getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(String categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    @Override
    public String toString() {
        return "OptionalItems{" +
                "logicCode='" + logicCode + '\'' +
                ", categoryParent='" + categoryParent + '\'' +
                ", categoryDetail='" + categoryDetail + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryIndex='" + categoryIndex + '\'' +
                '}';
    }

    /**
     * Returns false for null or for objects that are not OptionalItems; subclasses pass the
     * instanceof test. Items with logicCode 1132 named A and B are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null || !(obj instanceof OptionalItems))return false;
        OptionalItems optionalItems = (OptionalItems)obj;
        // A null logicCode is equal only to another null logicCode.
        String code = optionalItems.getLogicCode();
        if(code == null ? getLogicCode() == null : code.equals(getLogicCode())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Matches equals: equal logicCodes give equal hashes, and a null logicCode hashes to 0, so
     * null-coded items land together in a HashSet.
     */
    @Override
    public int hashCode() {
        return logicCode == null ? 0 : logicCode.hashCode();
    }
}
