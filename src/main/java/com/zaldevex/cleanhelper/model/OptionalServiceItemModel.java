/*
 * Wraps one list of OptionalItemsModel, the outermost level above OptionalChildItemsModel and
 * PeriodSubServiceItems; the list is stored and returned by reference and is null until set.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 可选服务 子项选择实体类
 */
public class OptionalServiceItemModel {

    /**
     *  可选服务拓展项
     *  该集合为空，代表该项目下没有孩子，则再添加一层孩子 ==> 该项目
     *
     *  对象结构描述：
     *
     *  "childrenItemlist":[],
     *
     *  "item":{
     *    "categoryDetail":"-&满意&1,-&一般&0,-&不满意&0,-&额外收费&0",
     *    "categoryIndex":"3",
     *    "categoryName":"烤箱",
     *    "categoryParent":"32",
     *    "logicCode":"1132"
     *  },
     *
     *  "itemLeastPrice":0
     */
    private List<OptionalItemsModel> optionalServiceItems;

    public List<OptionalItemsModel> getOptionalServiceItems() {
        return optionalServiceItems;
    }

    public void setOptionalServiceItems(List<OptionalItemsModel> optionalServiceItems) {
        this.optionalServiceItems = optionalServiceItems;
    }

    @Override
    public String toString() {
        // Printing the list calls each OptionalItemsModel's toString in turn, so the whole nested
        // structure appears in one line.
        return "OptionalServiceItemModel{" +
                "optionalServiceItems=" + optionalServiceItems +
                '}';
    }
}
