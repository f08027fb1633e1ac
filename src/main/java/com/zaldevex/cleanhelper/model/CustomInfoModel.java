/*
 * Groups the contact people and phone numbers tied to a cleaning order with a list of
 * CustomerModel entries carrying the customers' special needs; it only stores and returns values.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class CustomInfoModel {

	private String linkMan;
	//引导人
	private String linkPhone;
	//引导人电话
	private String commissionerName;
	//管家管心名字
	private String commissionerPhone;
	//管家管心电话
	private String gjzlName;
	//管家名字
	private String gjzlPhone;
	//管家电话
	private List<CustomerModel> cleanNeeds;
	//客户的特殊需求

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getCommissionerName() {
		return commissionerName;
	}

	public void setCommissionerName(String commissionerName) {
		this.commissionerName = commissionerName;
	}

	public String getCommissionerPhone() {
		return commissionerPhone;
	}

	public void setCommissionerPhone(String commissionerPhone) {
		this.commissionerPhone = commissionerPhone;
	}

	public String getGjzlName() {
		return gjzlName;
	}

	public void setGjzlName(String gjzlName) {
		this.gjzlName = gjzlName;
	}

	public String getGjzlPhone() {
		return gjzlPhone;
	}

	public void setGjzlPhone(String gjzlPhone) {
		this.gjzlPhone = gjzlPhone;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up here; it is
	 * null until setCleanNeeds is called.
	 */
	public List<CustomerModel> getCleanNeeds() {
		return cleanNeeds;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setCleanNeeds(List<CustomerModel> cleanNeeds) {
		this.cleanNeeds = cleanNeeds;
	}
}
