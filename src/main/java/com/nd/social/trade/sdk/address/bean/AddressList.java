/*
 * Holds the list of addresses that the address endpoints return, read from the JSON field items.
 */
package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 分页所有地址列表
 * 
 */
public class AddressList {
	@JsonProperty("items")	
	private List<Address> items;

	public List<Address> getList() {
		return items;
	}

	public void setList(List<Address> items) {
		this.items = items;
	}
}
