/*
 * Second-level node of the optional service tree: pairs one OptionalItems with a list of
 * PeriodSubServiceItems and an int itemLeastPrice, held by reference through plain getters and
 * setters. OptionalItemsModel keeps a list of these.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class OptionalChildItemsModel {

    /**
     * 1.管家端的标签项目 的项目选项，选中的
     */
    private OptionalItems item;

    /**
     *  2.可选服务子项
     *  该集合为该项目下 没有孩子，则再添加一层孩子 ==> 该项目
     */
    private List<PeriodSubServiceItems> childrenItemlist;


    /**
     * 标签 最底层展示
     */
    private int itemLeastPrice;


    public OptionalItems getItem() {
        return item;
    }

    public void setItem(OptionalItems item) {
        this.item = item;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<PeriodSubServiceItems> getChildrenItemlist() {
        return childrenItemlist;
    }

    public void setChildrenItemlist(List<PeriodSubServiceItems> childrenItemlist) {
        this.childrenItemlist = childrenItemlist;
    }

    public int getItemLeastPrice() {
        return itemLeastPrice;
    }

    public void setItemLeastPrice(int itemLeastPrice) {
        this.itemLeastPrice = itemLeastPrice;
    }

    @Override
    public String toString() {
        // Prints nested values through their own toString; the label begins with
        // OptionalItemsModel, the same prefix OptionalItemsModel.toString writes.
        return "OptionalItemsModel{" +
                "item=" + item +
                ", childrenItemlist=" + childrenItemlist +
                ", itemLeastPrice=" + itemLeastPrice +
                '}';
    }
}
