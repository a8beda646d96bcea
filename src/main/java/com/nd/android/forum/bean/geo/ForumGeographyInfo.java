package com.nd.android.forum.bean.geo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * Location attached to posts and threads. ForumPostInfo stores it as a Java-serialized column, so
 * renaming or retyping fields, or changing serialVersionUID, can stop cached rows from loading.
 */
public class ForumGeographyInfo extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumGeographyInfo()
    {
        super();
    }

    /**
     * <pre>
     * get longtitude method
     * </pre>
     *
     * @return
     */
    public String getLongtitude()
    {
        return mLongtitude;
    }

    /**
     * <pre>
     * set longtitude method
     * </pre>
     *
     * @param longtitude
     */
    public void setLongtitude(final String longtitude)
    {
        mLongtitude = longtitude;
    }

    /**
     * <pre>
     * get latitude method
     * </pre>
     *
     * @return
     */
    public String getLatitude()
    {
        return mLatitude;
    }

    /**
     * <pre>
     * set latitude method
     * </pre>
     *
     * @param latitude
     */
    public void setLatitude(final String latitude)
    {
        mLatitude = latitude;
    }

    /**
     * <pre>
     * get city method
     * </pre>
     *
     * @return
     */
    public String getCity()
    {
        // Returns mCityCode. The city accessors and the JSON key city all refer to this one field.
        return mCityCode;
    }

    /**
     * <pre>
     * set city method
     * </pre>
     *
     * @param city
     */
    public void setCity(final String city)
    {
        mCityCode = city;
    }

    /**
     * <pre>
     * get address method
     * </pre>
     *
     * @return
     */
    public String getAddress()
    {
        return mAddress;
    }

    /**
     * <pre>
     * set address method
     * </pre>
     *
     * @param address
     */
    public void setAddress(final String address)
    {
        mAddress = address;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * Coordinates are kept as strings exactly as received. Nothing here parses or range-checks
     * them.
     */
    @JsonProperty("longtitude")
    private String mLongtitude;

    @JsonProperty("latitude")
    private String mLatitude;

    @JsonProperty("city")
    private String mCityCode;

    @JsonProperty("address")
    private String mAddress;
}
