/*
 * Relative API paths for the address and area endpoints, plus a mutable country value.
 */
package com.nd.social.trade.sdk.address;

public class Contants {

	public static final String VERSION = "v0.1";

	public static final String API_ADD_ADDRESS = "/address";
	/**
	 * Ends with "tel=", so the caller appends the phone number.
	 */
	public static final String API_GET_MOBILE_LOCATION = "/mobile_location?tel=";
	public static final String API_GET_DEFAULT_ADDRESS = "/address/default";
	public static final String API_ADD_ADDRESS_TYPES = "/address_types";
	public static final String API_GET_AREAS_BY_CODE1 = "/areas?$filter=";
	public static final String API_GET_AREAS_BY_CODE2 = "parent_id eq ";
	public static String getContryValue() {
		return contryValue;
	}

	public static void setContryValue(String contryValue) {
		Contants.contryValue = contryValue;
	}

	/**
	 * Public and also reachable through its accessors; it stays null until set.
	 */
	public static String contryValue;

}
