/*
 * Base type for forum data: JSON reading ignores unknown keys, and an extra object can be attached
 * that, being transient, is dropped by Java serialization.
 */
package com.nd.android.forum.bean.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 论坛基础数据类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForumBaseType implements Serializable {

    private static final long serialVersionUID = 5607117804420986093L;

    private transient Object mExtObject;

    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object object) {
        this.mExtObject = object;
    }
}
