/*
 * One named group of service items: two group-rule fields, a service type and the list of its
 * PeriodSubServiceItems entries.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * One group of the service-item catalogue (servicerOrder/allItems and newItems).
 */
public class PeriodAllServiceItems {
    private String groupName;
    /**
     * This boolean and the int below are held apart; no rule here ties them together.
     */
    private boolean groupRuleSelect;
    private int groupRuleCheckRadio;
    private int serviceType;
    /**
     * Null when never set; each entry is a PeriodSubServiceItems.
     */
    private List<PeriodSubServiceItems> serviceItemList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isGroupRuleSelect() {
        return groupRuleSelect;
    }

    public void setGroupRuleSelect(boolean groupRuleSelect) {
        this.groupRuleSelect = groupRuleSelect;
    }

    public int getGroupRuleCheckRadio() {
        return groupRuleCheckRadio;
    }

    public void setGroupRuleCheckRadio(int groupRuleCheckRadio) {
        this.groupRuleCheckRadio = groupRuleCheckRadio;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public List<PeriodSubServiceItems> getServiceItemList() {
        return serviceItemList;
    }

    public void setServiceItemList(List<PeriodSubServiceItems> serviceItemList) {
        this.serviceItemList = serviceItemList;
    }

}
