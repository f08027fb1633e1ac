/*
 * Top-level node of the optional service tree: one OptionalItems paired with a list of
 * OptionalChildItemsModel children and an int itemLeastPrice, all held by reference with no
 * checks.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class OptionalItemsModel {

    /**
     * 1.管家端的标签项目
     * 1.1项目标签
     */
    private OptionalItems item;

    /**
     *  2.可选服务子项
     *  每个标签项目项目下，对应的子项目（下一层），服务层级中“可选类型”
     *  该集合为空，则代表该项目下没有孩子，则再添加一层孩子 ==> 该项目
     */
    private List<OptionalChildItemsModel> childrenItemlist;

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
     * Returns the caller-set list itself, or null before setChildrenItemlist runs; edits to it
     * change this model.
     */
    public List<OptionalChildItemsModel> getChildrenItemlist() {
        return childrenItemlist;
    }

    public void setChildrenItemlist(List<OptionalChildItemsModel> childrenItemlist) {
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
        // The child list prints through List.toString, which calls each child's toString, so
        // nested items appear in the output.
        return "OptionalItemsModel{" +
                "item=" + item +
                ", childrenItemlist=" + childrenItemlist +
                ", itemLeastPrice=" + itemLeastPrice +
                '}';
    }
}
