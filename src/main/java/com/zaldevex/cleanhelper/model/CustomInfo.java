/*
 * Plain bean for one customer on a cleaning order: contract and house-source codes, the customer's
 * identity and contact details, room, and the special need entered with a shop order. Every field
 * is a String, including age and the lessee start date, so nothing is parsed or validated and
 * whatever text the caller supplies is kept as is. toString prints all twelve fields.
 */
package com.zaldevex.cleanhelper.model;

public class CustomInfo {

	/**
	 * fid is only stored and read back; nothing in this class requires it to be set.
	 */
	private String fid;

	// hireContractCode
	private String hireContractCode;
	// rentContractCode
	private String rentContractCode;
	// houseSourceCode
	private String houseSourceCode;
	// lessee_start_date
	private String lesseeStartDate;
	// 客户编号
	private String cuid;
	// 电话
	private String mobile;
	// 客户名字
	private String chName;
	// 性别
	private String sex;
	// 年龄
	private String age;
	// 客户所在房间
	private String roomName;
	// 商城下单用户的特殊需求
	private String cleanNeed;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getHireContractCode() {
		return hireContractCode;
	}

	public void setHireContractCode(String hireContractCode) {
		this.hireContractCode = hireContractCode;
	}

	public String getRentContractCode() {
		return rentContractCode;
	}

	public void setRentContractCode(String rentContractCode) {
		this.rentContractCode = rentContractCode;
	}

	public String getHouseSourceCode() {
		return houseSourceCode;
	}

	public void setHouseSourceCode(String houseSourceCode) {
		this.houseSourceCode = houseSourceCode;
	}

	public String getLesseeStartDate() {
		return lesseeStartDate;
	}

	public void setLesseeStartDate(String lesseeStartDate) {
		this.lesseeStartDate = lesseeStartDate;
	}

	public String getCuid() {
		return cuid;
	}

	public void setCuid(String cuid) {
		this.cuid = cuid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	/**
	 * Age is text, so callers that need a number must parse it and handle null or non-numeric
	 * values themselves.
	 */
	public void setAge(String age) {
		this.age = age;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getCleanNeed() {
		return cleanNeed;
	}

	public void setCleanNeed(String cleanNeed) {
		this.cleanNeed = cleanNeed;
	}

	/**
	 * The output includes the mobile number and the customer's name, so any log line built from it
	 * carries them.
	 */
	@Override
	public String toString() {
		return "CustomInfo{" +
				"fid='" + fid + '\'' +
				", hireContractCode='" + hireContractCode + '\'' +
				", rentContractCode='" + rentContractCode + '\'' +
				", houseSourceCode='" + houseSourceCode + '\'' +
				", lesseeStartDate='" + lesseeStartDate + '\'' +
				", cuid='" + cuid + '\'' +
				", mobile='" + mobile + '\'' +
				", chName='" + chName + '\'' +
				", sex='" + sex + '\'' +
				", age='" + age + '\'' +
				", roomName='" + roomName + '\'' +
				", cleanNeed='" + cleanNeed + '\'' +
				'}';
	}
}
