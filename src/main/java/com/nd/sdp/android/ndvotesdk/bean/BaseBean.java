/*
 * Serializable base for JSON beans: unknown JSON properties are ignored, and one untyped extension
 * object can travel with the bean.
 */
package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 子类不要使用Map<String, Object> extensionMap作为扩展, 直接使用子类持有.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * Java serialization needs this object to be serializable too.
     */
    private Object mExtObject; // 扩展用的对象



    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object mExtObject) {
        this.mExtObject = mExtObject;
    }
}
