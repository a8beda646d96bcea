/*
 * Groups goods for an order under a group id, together with a pickup type and a list of ids. All
 * of these are set and read through plain accessors.
 */
package com.nd.android.store.view.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodForOrderGroupInfo implements Serializable
{
    private String groupId;
    /**
     * A bare int; no allowed values are defined in this class.
     */
    private int pickupType;
    /**
     * Stored by reference; the setter does not copy, so the caller's list and this one are the
     * same object.
     */
    private List<GoodForOrderInfo> goodForOrderInfoList;
    /**
     * Declared as ArrayList, not List; the setter stores it as given, so later changes by the
     * caller show through.
     */
    private ArrayList<String> selfIds;

    public int getPickupType()
    {
        return pickupType;
    }

    public void setPickupType(int pickupType)
    {
        this.pickupType = pickupType;
    }

    public List<GoodForOrderInfo> getGoodForOrderInfoList()
    {
        return goodForOrderInfoList;
    }

    public void setGoodForOrderInfoList(List<GoodForOrderInfo> goodForOrderInfoList)
    {
        this.goodForOrderInfoList = goodForOrderInfoList;
    }

    public void setSelfIds(ArrayList<String> selfIds)
    {
        this.selfIds = selfIds;
    }

    public ArrayList<String> getSelfIds()
    {
        return selfIds;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    private static final long serialVersionUID = -5907076275414252631L;
}
