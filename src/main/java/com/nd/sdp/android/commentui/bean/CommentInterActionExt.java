/*
 * Extends the service interaction with a local timestamp, a related comment and an object counter
 * read from object_counter in JSON. copyFromSuper copies nineteen inherited values from a plain
 * interaction and leaves these three fields as they were; a null argument does nothing.
 */
package com.nd.sdp.android.commentui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;

/**
 * 继承至基类 {@link CmtIrtInterAction}
 */
public class CommentInterActionExt extends CmtIrtInterAction {
	private static final long serialVersionUID = 1L;

	private long mTimestamp;

	/**
	 * Protected, so subclasses can reach the related comment without the getter.
	 */
	protected CommentInfo mCommentInfo;


	@JsonProperty(value = "object_counter")
	private CmtIrtObjectCounter mObjectCounter;

	/**
	 * 取得评论时间的长整型数据
	 */
	public long getLTimestamp() {
		return mTimestamp;
	}

	/**
	 * 设置评论时间的长整型数据
	 */
	public void setLTimestamp(long mTimestamp) {
		this.mTimestamp = mTimestamp;
	}


	public CommentInfo getCommentInfo() {
		return mCommentInfo;
	}

	public void setCommentInfo(CommentInfo commentInfo) {
		this.mCommentInfo = commentInfo;
	}

	public CmtIrtObjectCounter getObjectCounter() {
		return mObjectCounter;
	}

	public void setObjectCounter(CmtIrtObjectCounter objectCounter) {
		this.mObjectCounter = objectCounter;
	}

	/**
	 * 从父类赋值
	 */
	public void copyFromSuper(CmtIrtInterAction interAction) {
		if (interAction == null) {
			return;
		}
		this.setBizType(interAction.getBizType());
		this.setObjectType(interAction.getObjectType());
		this.setObjectId(interAction.getObjectId());
		this.setObjectUid(interAction.getObjectUid());
		this.setParentObjectType(interAction.getParentObjectType());
		this.setParentObjectId(interAction.getParentObjectId());
		this.setParentObjectUid(interAction.getParentObjectUid());
		this.setId(interAction.getId());
		this.setIrtId(interAction.getIrtId());
		this.setUid(interAction.getUid());
		this.setAtUid(interAction.getAtUid());
		this.setIrtType(interAction.getIrtType());
		this.setOpTime(interAction.getOpTime());
		this.setGeo(interAction.getGeo());
		this.setClientType(interAction.getClientType());
		this.setAddition(interAction.getAddition());
		this.setComment(interAction.getComment());
		this.setIrtNum(interAction.getIrtNum());
		this.setDisplayName(interAction.getDisplayName());
	}
}
