/*
 * Public fields pair an order's address and code with its list of tag strings.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class ScheduleModel {
	/**
	 * 订单地址
	 */
	public String orderAddress;
	
	/**
	 * 订单CODE
	 */
	public String orderCode;
	
	/**
	 * 标签集合
	 */
	public List<String> tags;
}
