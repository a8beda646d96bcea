package com.nd.sdp.android.commentui.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObject;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUserPraiseInfo;

import java.util.ArrayList;

/**
 * 数据在本地的读取扩展类
 * {@link CmtIrtUserPraiseInfo}
 */
@DatabaseTable(tableName = "tb_comment_cmtirt_inter_cur_user_object_ext")
public class CmtIrtInterCurUserObjectExt extends CmtIrtInterCurUserObject {
	private static final long serialVersionUID = -156538661608486934L;

	/**
	 * ORMLite assigns this key on insert, and copyContent never touches it, so a refreshed object
	 * keeps its row key.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/**
	 * Serialized columns can only be read back while the stored classes stay
	 * serialization-compatible with what was written.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "cmt_irt_user_praise_info_list")
	private ArrayList<CmtIrtUserPraiseInfo> items;

	/**
	 * 热心用户评论行为数据统计
	 */
	@DatabaseField(columnName = "cmt_irt_user_praise_info_list_count")
	private long CmtIrtUserPraiseInfoCount;

	/**
	 * 评论信息，以序列化形式存储
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE, columnName = "coment")
	private CommentInfo commentInfo;

	/**
	 * 当前用户
	 */
	@DatabaseField(columnName = "uid")
	private long uid;

	public ArrayList<CmtIrtUserPraiseInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<CmtIrtUserPraiseInfo> items) {
		this.items = items;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCmtIrtUserPraiseInfoCount() {
		return CmtIrtUserPraiseInfoCount;
	}

	public void setCmtIrtUserPraiseInfoCount(long cmtIrtUserPraiseInfoCount) {
		CmtIrtUserPraiseInfoCount = cmtIrtUserPraiseInfoCount;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public CommentInfo getCommentInfo() {
		return commentInfo;
	}

	public void setCommentInfo(CommentInfo commentInfo) {
		this.commentInfo = commentInfo;
	}

	/**
	 * 拷贝超类信息至当前对象
	 * {@link CmtIrtInterCurUserObject}
	 */
	public void copyContent(CmtIrtInterCurUserObject item) {
		// Copies five inherited values, so item must not be null; id, items, the count,
		// commentInfo and uid are left unchanged.
		this.setObjectId(item.getObjectId());
		this.setObjectType(item.getObjectType());
		this.setLastTime(item.getLastTime());
		this.setOwnerIrtNum(item.getOwnerIrtNum());
		this.setExtObject(item.getExtObject());
	}
}
