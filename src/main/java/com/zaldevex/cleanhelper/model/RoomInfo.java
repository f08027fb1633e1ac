/*
 * Holds one contact to call or notify: name, phone number, room position, order id and an action
 * type. compareTo orders contacts by the number made from the digits in their room position, with
 * empty positions last, so a list of them can be sorted by room.
 */
package com.zaldevex.cleanhelper.model;

import android.text.TextUtils;

/**
 * 拨打电话的联系人信息
 *
 *
 */
public class RoomInfo implements Comparable<RoomInfo> {
	/** 拨打电话 */
	public static final int action_call = 0;
	/** push业务员 */
	public static final int action_pushService = 1000;
	String userName;
	String userPhoneNum;
	String roomPosition;
    String orderId;

    /**
     * Starts as action_call (0) until setActionType changes it.
     */
    int actionType = action_call;

	@Override
	public int compareTo(RoomInfo another) {
		// Rooms with an empty position sort after all others and compare equal among themselves.
		boolean thisEmpty = TextUtils.isEmpty(this.roomPosition);
		boolean anotherEmpty = TextUtils.isEmpty(another.getRoomPosition());
		if(thisEmpty || anotherEmpty) {
			return thisEmpty == anotherEmpty ? 0 : (thisEmpty ? 1 : -1);
		}
		// Both positions are non-empty here, and each becomes the integer of its digits, so
		// "3-102" (3102) sorts after "2-201" (2201).
		int t1 = getIntegerInString(this.roomPosition);
		int t2 = getIntegerInString(another.getRoomPosition());
		if(t1 > t2) {
			return 1;
		} else if(t1 == t2) {
			return 0;
		} else {
			return -1;
		}
	}
	
	/**
	 * Joins every ASCII digit of s in order and parses the result, so "Room 12-03" gives 1203;
	 * empty input gives -1.
	 */
	public int getIntegerInString(String s) {
		if(TextUtils.isEmpty(s)) {
			return -1;
		}
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c > '/' && c < ':') {
				sb.append(c);
			}
		}
		// With no digits the builder is empty and parsing throws, as it also does when the digits
		// exceed int range; both give -1, which sorts such positions before real numbers.
		try {
			return Integer.valueOf(sb.toString());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public String getRoomPosition() {
		return roomPosition;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhoneNum() {
		return userPhoneNum;
	}
	public void setRoomPosition(String roomPosition) {
		this.roomPosition = roomPosition;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPhoneNum(String userPhoneNum) {
		this.userPhoneNum = userPhoneNum;
	}
	@Override
	public String toString() {
		return "RoomInfo [userName=" + userName + ", userPhoneNum="
				+ userPhoneNum + ", roomPosition=" + roomPosition + "]";
	}

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
