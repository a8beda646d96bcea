/*
 * Jackson-mapped form holding a phone number, two names, two customer entries, two death dates and
 * an address. Each JSON key is fixed by @JsonProperty, and several differ from the Java names.
 */
package com.nd.android.store.view.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

import java.io.Serializable;

public class FoshiDetailAdditionOrderForm implements Serializable
{
    /**
     * Only one phone number is mapped, while names, customer entries and dates come in pairs.
     */
    @JsonProperty("phone1")
    private String phone1;

    @JsonProperty("name1")
    private String name1;

    @JsonProperty("name2")
    private String name2;

    /**
     * Read from the JSON keys customer1 and customer2, not from their Java names.
     */
    @JsonProperty("customer1")
    private String yangshang1;

    @JsonProperty("customer2")
    private String yangshang2;

    /**
     * Filled from death1 and death2 and kept as raw strings; no parsing or format check happens in
     * this class.
     */
    @JsonProperty("death1")
    private String deathDate1;

    @JsonProperty("death2")
    private String deathDate2;

    /**
     * Nested address object under key address1; Java serialization of this form also needs
     * ReceiptAddressInfo to be serializable.
     */
    @JsonProperty("address1")
    private ReceiptAddressInfo mAddressInfo;

    public String getPhone1()
    {
        return phone1;
    }

    public void setPhone1(String phone1)
    {
        this.phone1 = phone1;
    }

    public String getName1()
    {
        return name1;
    }

    public void setName1(String name1)
    {
        this.name1 = name1;
    }

    public String getName2()
    {
        return name2;
    }

    public void setName2(String name2)
    {
        this.name2 = name2;
    }

    public String getYangshang1()
    {
        return yangshang1;
    }

    public void setYangshang1(String yangshang1)
    {
        this.yangshang1 = yangshang1;
    }

    public String getYangshang2()
    {
        return yangshang2;
    }

    public void setYangshang2(String yangshang2)
    {
        this.yangshang2 = yangshang2;
    }

    public String getDeathDate1()
    {
        return deathDate1;
    }

    public void setDeathDate1(String deathDate1)
    {
        this.deathDate1 = deathDate1;
    }

    public String getDeathDate2()
    {
        return deathDate2;
    }

    public void setDeathDate2(String deathDate2)
    {
        this.deathDate2 = deathDate2;
    }

    public ReceiptAddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    public void setAddressInfo(ReceiptAddressInfo mAddressInfo) {
        this.mAddressInfo = mAddressInfo;
    }
}
