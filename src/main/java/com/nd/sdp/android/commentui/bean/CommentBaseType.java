/*
 * Base for comment beans: Jackson skips unknown JSON fields, and a free slot holds data for the
 * UI.
 */
package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentBaseType implements Serializable {
	private static final long serialVersionUID = 5607117804420986093L;

	/**
	 * 如果要做UI存储的话,请使用该对象作为存放地点
	 */
	private transient Object mExtObject;

	/**
	 * The slot is transient, so Java serialization drops it and it reads back as null.
	 */
	public Object getExtObject() {
		return mExtObject;
	}

	public void setExtObject(Object extObject) {
		this.mExtObject = extObject;
	}
}
