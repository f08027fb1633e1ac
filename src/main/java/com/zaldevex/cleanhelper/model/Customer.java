/*
 * Bean for one customer as tied to a rent contract and room, with phone, remark, id and name; two
 * extra getters expose roomName and customerName under other names.
 */
package com.zaldevex.cleanhelper.model;

public class Customer {
	//合同编号
	private String rentCode;
	//房间号
	private String fczhth;
	/**
	 * roomName backs both getRoomName and getRoomPosition.
	 */
	private String roomName;
	//电话
	private String mobileTel;
	//备注
	private String fexpand;
	//客户编号
	private String customerUid;
	//客户名字
	private String customerName;
	public String getRentCode() {
		return rentCode;
	}
	public void setRentCode(String rentCode) {
		this.rentCode = rentCode;
	}
	public String getFczhth() {
		return fczhth;
	}
	public void setFczhth(String fczhth) {
		this.fczhth = fczhth;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getMobileTel() {
		return mobileTel;
	}
	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}
	public String getFexpand() {
		return fexpand;
	}
	public void setFexpand(String fexpand) {
		this.fexpand = fexpand;
	}
	public String getCustomerUid() {
		return customerUid;
	}
	public void setCustomerUid(String customerUid) {
		this.customerUid = customerUid;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Reads the same field as getRoomName, so the two always return the same value.
	 */
	public String getRoomPosition(){
		return roomName;
	}

	/**
	 * Reads the same field as getCustomerName.
	 */
	public String getUserName(){
		return customerName;
	}

	/**
	 * Prints the seven stored fields; the alias getters add nothing to it.
	 */
	@Override
	public String toString() {
		return "Customer{" +
				"rentCode='" + rentCode + '\'' +
				", fczhth='" + fczhth + '\'' +
				", roomName='" + roomName + '\'' +
				", mobileTel='" + mobileTel + '\'' +
				", fexpand='" + fexpand + '\'' +
				", customerUid='" + customerUid + '\'' +
				", customerName='" + customerName + '\'' +
				'}';
	}
}
