/*
 * Root of the CmtIrt beans: it is Serializable, skips unknown JSON fields on read, and carries one
 * untyped extra object.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtBaseType implements Serializable {
    private static final long serialVersionUID = 5607117804420986093L;
    /**
     * Holds any object. Nothing in these files reads or writes it except its own accessors.
     */
    private Object mExtObject;

    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object extObject) {
        mExtObject = extObject;
    }

}
