/*
 * A location bean with longitude and latitude held as strings, plus a city and an address. It is
 * Serializable through CmtIrtBaseType, so comments and interactions can store it as a serialized
 * column. clone gives a copy whose fields point to the same objects as the source.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CmtIrtGeography extends CmtIrtBaseType implements Cloneable {
    private static final long serialVersionUID = 1306943540655570104L;
	
	/**
	 * The JSON key is spelled "longtitude", the same as the field and accessors. Changing the
	 * spelling changes the key that is read and written.
	 */
	@JsonProperty("longtitude")
    private String mLongtitude;

	@JsonProperty("latitude")
    private String mLatitude;

	@JsonProperty("city")
    private String mCity;

	@JsonProperty("address")
    private String mAddress;

	public String getLongtitude() {
		return mLongtitude;
	}

	public void setLongtitude(String longtitude) {
		mLongtitude = longtitude;
	}

	public String getLatitude() {
		return mLatitude;
	}

	public void setLatitude(String latitude) {
		mLatitude = latitude;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

    /**
     * Relies on Object.clone, which copies field references without copying what they point to.
     * The call succeeds only because the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
	
	
}
