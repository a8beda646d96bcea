/*
 * One interaction record, such as a praise, tread, favor, at or share, mapped to JSON and to the
 * cmtirt_interaction table. It inherits the target-object fields from CmtIrtBizType. Unlike
 * CmtIrtComment, its string id is the table's primary key. The geography and a whole CmtIrtComment
 * are each stored as one serialized column.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "cmtirt_interaction")
public class CmtIrtInterAction extends CmtIrtBizType {
	
	/**
	 * Values meant for irt_type.
	 */
	public static final String IRT_TYPE_PRAISE = "PRAISE";
	public static final String IRT_TYPE_TREAD = "TREAD";
	public static final String IRT_TYPE_FAVOR = "FAVOR";
	public static final String IRT_TYPE_AT = "AT";
	public static final String IRT_TYPE_SHARE = "SHARE";
    public static final String IRT_TYPE_OWL1 = "OWL1";

	/**
	 * Reuses the same serialVersionUID value as CmtIrtBaseType and CmtIrtBizType.
	 */
	private static final long serialVersionUID = 5607117804420986093L;

	@JsonProperty("client_type")
	@DatabaseField
	private String mClientType;

	/**
	 * Marked id = true, so ORMLite treats this string as the primary key, and records with the
	 * same id map to one row.
	 */
	@JsonProperty("id")
	@DatabaseField(id = true)
	private String mId;

	@JsonProperty("irt_id")
	@DatabaseField
	private long mIrtId;

	@JsonProperty("uid")
	@DatabaseField
	private long mUid;

	@JsonProperty("at_uid")
	@DatabaseField
	private long mAtUid;

	@JsonProperty("irt_type")
	@DatabaseField
	private String mIrtType;

	@JsonProperty("op_time")
	@DatabaseField
	private Date mOpTime;

	/**
	 * Stored as one serialized column, as it is in CmtIrtComment.
	 */
	@JsonProperty("geo")
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private CmtIrtGeography mGeo;

	@JsonProperty("addition")
	@DatabaseField
	private String mAddition;

	@JsonProperty("obj_ref_id")
	@DatabaseField
	private String objRefId;
	
	@JsonProperty("irt_num")
	@DatabaseField
	private int irtNum;

	@JsonProperty("level")
	@DatabaseField
    private int level;

    @JsonProperty("display_name")
    @DatabaseField
    private String mDisplayName;

	/**
	 * The embedded comment is written as a single serialized column, not as a reference to a row
	 * in cmtirt_comment.
	 */
	@JsonProperty("comment")
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private CmtIrtComment mComment;

	/**
	 * Only the comment and client_type accessors repeat the JSON key. The other accessors rely on
	 * the key set on their field.
	 */
	@JsonProperty("comment")
	public CmtIrtComment getComment() {
		return mComment;
	}

	@JsonProperty("comment")
	public void setComment(CmtIrtComment comment) {
		mComment = comment;
	}

	@JsonProperty("client_type")
	public String getClientType() {
		return mClientType;
	}

	@JsonProperty("client_type")
	public void setClientType(String clientType) {
		mClientType = clientType;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public long getIrtId() {
		return mIrtId;
	}

	public void setIrtId(long irtId) {
		mIrtId = irtId;
	}

	public long getUid() {
		return mUid;
	}

	public void setUid(long uid) {
		mUid = uid;
	}

	public long getAtUid() {
		return mAtUid;
	}

	public void setAtUid(long atUid) {
		mAtUid = atUid;
	}

	public String getIrtType() {
		return mIrtType;
	}

	public void setIrtType(String irtType) {
		mIrtType = irtType;
	}

	public Date getOpTime() {
		return mOpTime;
	}

	public void setOpTime(Date opTime) {
		mOpTime = opTime;
	}

	public CmtIrtGeography getGeo() {
		return mGeo;
	}

	public void setGeo(CmtIrtGeography geo) {
		mGeo = geo;
	}

	public String getAddition() {
		return mAddition;
	}

	public void setAddition(String addition) {
		mAddition = addition;
	}

	public String getObjRefId() {
		return objRefId;
	}

	public void setObjRefId(String objRefId) {
		this.objRefId = objRefId;
	}
	
	public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIrtNum() {
		return irtNum;
	}

	public void setIrtNum(int irtNum) {
		this.irtNum = irtNum;
	}

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

}
