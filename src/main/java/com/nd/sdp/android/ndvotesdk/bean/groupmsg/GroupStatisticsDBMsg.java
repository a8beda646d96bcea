/*
 * Persists one vote's summary as an ORMLite row in statistics_create_msg and also maps it to and
 * from JSON. A record can be filled from JSON, from a VoteInfo, or from explicit values that
 * include the IM conversation, message id and cmd. toVote turns a stored record back into a
 * VoteInfo. The conversation id is the row key, so a conversation holds at most one stored vote.
 */
package com.nd.sdp.android.ndvotesdk.bean.groupmsg;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;

import java.util.Date;
import java.util.List;

/**
 *      该类用于本地存储部分统计信息,和IM消息所带信息大致相等
 */
@DatabaseTable(tableName = "statistics_create_msg")
public class GroupStatisticsDBMsg {

    /*
        该部分信息和IM消息所带信息大致相等，用于本地消息存储
     */

    // 会话id
    @DatabaseField(columnName = "conv_id",id =  true)
    @JsonProperty("im_msg_conversation")
    private String convId;

    // IM消息Id
    @DatabaseField(columnName = "msg_id")
    @JsonProperty("im_msg_id")
    private long msgId;
    // IM消息cmd
    @DatabaseField(columnName = "cmd")
    @JsonProperty("cmd")
    private String cmd;

    /*
        以下为具体消息信息
     */

    @DatabaseField(columnName = "vote_id")
    @JsonProperty("vote_id")
    private String voteId;
    @DatabaseField(columnName = "vote_title")
    @JsonProperty("vote_title")
    private String voteTitle;
    /**
     * Boxed; the explicit constructor always stores a non-null value, while JSON or setUid may
     * leave it null.
     */
    @DatabaseField(columnName = "uid")
    @JsonProperty("uid")
    private Long uid;

    @DatabaseField(columnName = "scope_type")
    @JsonProperty("scope_type")
    private int scopeType;
    /**
     * Nullable Integer, but the explicit constructor takes an int, so records built that way never
     * hold null here.
     */
    @DatabaseField(columnName = "scope_type_sub")
    @JsonProperty("scope_type_sub")
    private Integer scopeTypeSub;
    @DatabaseField(columnName = "scope_id")
    @JsonProperty("scope_id")
    private String scopeId;
    @DatabaseField(columnName = "effective_number")
    @JsonProperty("effective_number")
    private int effectiveNumber;
    @DatabaseField(columnName = "vote_limit")
    @JsonProperty("vote_limit")
    private int voteLimit;
    @DatabaseField(columnName = "button_label")
    @JsonProperty("button_label")
    private String buttonLabel;
    @DatabaseField(columnName = "anonymous")
    @JsonProperty("anonymous")
    private int anonymous;
    @DatabaseField(columnName = "once_max")
    @JsonProperty("once_max")
    private int onceMax;
    @JsonProperty("vote_items")
    private List<VoteItem> voteItems;
    /**
     * Only the VoteInfo constructor, JSON or the setters fill deadLine and createTime; the
     * explicit constructor leaves both null.
     */
    @DatabaseField(columnName = "dead_line")
    @JsonProperty("dead_line")
    private Date deadLine;
    @DatabaseField(columnName = "created_at")
    @JsonProperty("created_at")
    private Date createTime;
    @DatabaseField(columnName = "creator_join")
    @JsonProperty("creator_join")
    private int creatorJoin;
    /**
     * Stored, but toVote does not copy it back and uses START instead.
     */
    @DatabaseField(columnName = "status")
    @JsonProperty("status")
    private int status;


    /**
     * No-argument constructor that ORMLite and Jackson use to create instances before filling the
     * fields.
     */
    public GroupStatisticsDBMsg(){

    }

    /**
     * Builds a record with the IM context (conversation, message id, cmd) plus the vote fields;
     * uid and scopeTypeSub are boxed from primitives.
     */
    public GroupStatisticsDBMsg(String convId,long msgId,String cmd,String voteId, String voteTitle, long uid, int status,
                                int scopeType, int scopeTypeSub, String scopeId,int effectiveNum,
                                int voteLimit,String btnLabel,int creatorJion,int anonymous,int onceMax,List<VoteItem> list) {
        this.convId = convId;
        this.msgId = msgId;
        this.cmd = cmd;

        this.voteId = voteId;
        this.voteTitle = voteTitle;
        this.uid = uid;
        this.scopeType = scopeType;
        this.scopeTypeSub = scopeTypeSub;
        this.scopeId = scopeId;
        this.effectiveNumber = effectiveNum;
        this.voteLimit = voteLimit;
        this.buttonLabel = btnLabel;
        this.anonymous = anonymous;
        this.onceMax = onceMax;
        this.voteItems = list;
        this.creatorJoin = creatorJion;
        this.status = status;
    }

    /**
     * Copies the vote fields from info, which must not be null. convId, msgId and cmd stay null or
     * 0 and need their setters, since convId is the row's id column.
     */
    public GroupStatisticsDBMsg(VoteInfo info){
        this.voteId = info.getId();
        this.voteTitle = info.getTitle();
        this.uid = info.getUid();
        this.scopeType = info.getScopeType();
        this.scopeTypeSub = info.getScopeTypeSub();
        this.scopeId = info.getScopeId();
        this.effectiveNumber = info.getEffectiveNumber();
        this.voteLimit = info.getVoteLimit();
        this.buttonLabel = info.getButtonLabel();
        this.anonymous = info.getAnonymous();
        this.onceMax = info.getOnceMax();
        this.voteItems = info.getItems();
        this.deadLine = info.getDeadLine();
        this.createTime = info.getCreateTime();
        this.creatorJoin = info.getCreatorJoin();
        this.status = info.getStatus();
    }



    public int getAnonymous() {
        return anonymous;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }



    public String getCmd() {
        return cmd;
    }

    public String getConvId() {
        return convId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getCreatorJoin() {
        return creatorJoin;
    }

    public Date getDeadLine() {
        return deadLine;
    }

    public int getEffectiveNumber() {
        return effectiveNumber;
    }



    public long getMsgId() {
        return msgId;
    }

    public int getOnceMax() {
        return onceMax;
    }

    public String getScopeId() {
        return scopeId;
    }

    public int getScopeType() {
        return scopeType;
    }

    /**
     * Can be null; unboxing it into an int throws.
     */
    public Integer getScopeTypeSub() {
        return scopeTypeSub;
    }

    public int getStatus() {
        return status;
    }

    /**
     * May return null if uid was never set or was absent from the JSON.
     */
    public Long getUid() {
        return uid;
    }

    public String getVoteId() {
        return voteId;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public int getVoteLimit() {
        return voteLimit;
    }

    public String getVoteTitle() {
        return voteTitle;
    }



    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Changing this changes which row the record is saved to, since convId is the id column.
     */
    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreatorJoin(int creatorJoin) {
        this.creatorJoin = creatorJoin;
    }

    public void setDeadLine(Date deadLine) {
        this.deadLine = deadLine;
    }

    public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }

    /**
     * Only the explicit constructor and this setter fill the message id; the VoteInfo constructor
     * leaves it at 0.
     */
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setOnceMax(int onceMax) {
        this.onceMax = onceMax;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType =  scopeType;
    }

    /**
     * Accepts null, unlike the explicit constructor.
     */
    public void setScopeTypeSub(Integer scopeTypeSub) {
        this.scopeTypeSub = scopeTypeSub;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    public void setVoteLimit(int voteLimit) {
        this.voteLimit = voteLimit;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }



    /**
     * Rebuilds a VoteInfo from the stored fields. The status is always START, whatever the stored
     * status says, and the IM fields convId, msgId and cmd are left out.
     */
    public VoteInfo toVote(){
        VoteInfo info = new VoteInfo();
        info.setId(voteId);
        info.setTitle(voteTitle);
        info.setUid(uid);
        info.setStatus(VoteStatus.START.getStatus());
        info.setScopeType(scopeType);
        info.setScopeTypeSub(scopeTypeSub);
        info.setScopeId(scopeId);
        info.setEffectiveNumber(effectiveNumber);
        info.setVoteLimit(voteLimit);
        info.setButtonLabel(buttonLabel);
        info.setAnonymous(anonymous);
        info.setOnceMax(onceMax);
        info.setItems(voteItems);
        info.setDeadLine(deadLine);
        info.setCreateTime(createTime);
        info.setCreatorJoin(creatorJoin);

        return  info;
    }
}
