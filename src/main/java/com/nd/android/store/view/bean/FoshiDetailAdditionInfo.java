/*
 * Jackson-mapped holder for an order_form object and a tag_id string.
 */
package com.nd.android.store.view.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class FoshiDetailAdditionInfo implements Serializable
{

    /**
     * The JSON key is order_form, although the Java field and accessors use other names; renaming
     * the field does not change the key.
     */
    @JsonProperty("order_form")
    private FoshiDetailAdditionOrderForm mOrderForm;

    @JsonProperty("tag_id")
    private String tagId;

    public FoshiDetailAdditionOrderForm getOrderForm()
    {
        return mOrderForm;
    }

    public void setOrderForm(FoshiDetailAdditionOrderForm orderForm)
    {
        this.mOrderForm = orderForm;
    }

    public String getTagId()
    {
        return tagId;
    }

    public void setTagId(String tagId)
    {
        this.tagId = tagId;
    }
}
