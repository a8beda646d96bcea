/*
 * Extends the service comment with what the UI and the local store need: cached styled text, local
 * ids and timestamps, the post state of a comment being sent, counters and source parameters.
 * Fields carry JSON names, ORMLite columns or both, and the counter and source info are stored as
 * serialized blobs. copyFromSuper fills the inherited part from a plain service comment and leaves
 * the added fields as they were.
 */
package com.nd.sdp.android.commentui.bean;

import android.text.SpannableString;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamSourceParamInfo;

/**
 * 继承 {@link CmtIrtComment}
 */
@DatabaseTable(tableName = "comment_info_ext")
public class CommentInfo extends CmtIrtComment {
	private static final long serialVersionUID = 765922158100756691L;

	/**
	 * Transient because SpannableString is not Serializable, so the styled text is lost through
	 * serialization and has to be built again.
	 */
	private transient SpannableString mContentSS;
	
	private transient SpannableString mSourceToSS;
	
	/**
	 * The column is named irm_id while the field is mIrtId; renaming the column would stop ORMLite
	 * from finding values stored under irm_id.
	 */
	@DatabaseField(columnName = "irm_id")
	private long mIrtId;

	@DatabaseField(columnName = "time_stamp")
	private long mTimestamp;

	@JsonProperty(value = "irt_uid")
	private long mIrtUid;

	@JsonProperty(value = "irt_times_amp")
	private long mIrtTimesAmp;

	/**
	 * Has no ORMLite column, so it is not kept in the table; CommentListAdapter reads its local
	 * create time to find comments still being sent.
	 */
	private PostParam mPostParam;

	@JsonProperty(value = "oc")
	@DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "comment_object_count")
	private CmtIrtObjectCounter mObjectCount;

	@JsonProperty(value = "source_param_info")
	@DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "source_param_info")
	private CommentListParamSourceParamInfo mSourceParamInfo;

	public SpannableString getmContentSS() {
		return mContentSS;
	}

	public void setmContentSS(SpannableString mContentSS) {
		this.mContentSS = mContentSS;
	}

	public SpannableString getmSourceToSS() {
		return mSourceToSS;
	}

	public void setmSourceToSS(SpannableString mSourceToSS) {
		this.mSourceToSS = mSourceToSS;
	}

	public PostParam getmPostParam() {
		return mPostParam;
	}

	public void setmPostParam(PostParam mPostParam) {
		this.mPostParam = mPostParam;
	}

	public long getIrtId() {
		return mIrtId;
	}

	public void setIrtId(long mIrtId) {
		this.mIrtId = mIrtId;
	}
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

	/**
	 * 获取评论的基本信息数据统计
	 *
	 * @return 评论的基本信息数据统计
	 */
	public CmtIrtObjectCounter getObjectCount() {
		return mObjectCount;
	}

	/**
	 * 设置评论的基本信息数据统计
	 *
	 * @param objectCount 评论的基本信息数据统计
	 */
	public void setObjectCount(CmtIrtObjectCounter objectCount) {
		this.mObjectCount = objectCount;
	}

	/**
	 * 获取评论的扩展参数信息
	 *
	 * @return 评论的扩展参数信息
	 */
	public CommentListParamSourceParamInfo getSourceParamInfo() {
		return mSourceParamInfo;
	}

	/**
	 * 设置评论的扩展参数信息
	 *
	 * @param sourceParamInfo 评论的扩展参数信息
	 */
	public void setSourceParamInfo(CommentListParamSourceParamInfo sourceParamInfo) {
		this.mSourceParamInfo = sourceParamInfo;
	}


	public long getIrtUid() {
		return mIrtUid;
	}

	public void setIrtUid(long mIrtUid) {
		this.mIrtUid = mIrtUid;
	}

	public long getIrtTimesAmp() {
		return mIrtTimesAmp;
	}

	public void setIrtTimesAmp(long mIrtTimesAmp) {
		this.mIrtTimesAmp = mIrtTimesAmp;
	}

	/**
	 * 复制父类数据
	 */
	public void copyFromSuper(CmtIrtComment baseComment) {
		// Copies sixteen inherited values; a null argument leaves this object unchanged, and the
		// styled text, timestamps, post state, counters and source info always stay as they were.
		if (baseComment == null) {
			return;
		}
		this.setBizType(baseComment.getBizType());
		this.setObjectType(baseComment.getObjectType());
		this.setObjectId(baseComment.getObjectId());
		this.setObjectUid(baseComment.getObjectUid());
		this.setParentObjectType(baseComment.getParentObjectType());
		this.setParentObjectId(baseComment.getParentObjectId());
		this.setParentObjectUid(baseComment.getParentObjectUid());
		this.setId(baseComment.getId());
		this.setCmtId(baseComment.getCmtId());
		this.setUid(baseComment.getUid());
		this.setOpTime(baseComment.getOpTime());
		this.setContent(baseComment.getContent());
		this.setClientType(baseComment.getClientType());
		this.setGeo(baseComment.getGeo());
		this.setAddition(baseComment.getAddition());
		this.setDisplayName(baseComment.getDisplayName());
	}
}
