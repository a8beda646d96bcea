/*
 * Describes one vote, filled from JSON through the JsonProperty names and stored locally through
 * the ORMLite column annotations. The range lists and deleteStatus have only JSON names,
 * needProcessFinish has only a column, and user has neither. The integer constants encode vote
 * type, status and result visibility, and isPermitShowResult combines resShow with isVoted, which
 * tests whether a VoteResult is attached, and isVoteEnd, which tests the status. setResult copies
 * the result's totals into votesCount and joinNum, so attaching a result replaces counts read
 * before. Options live in an ORMLite foreign collection and are handed out as a fresh list.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 投票详细信息
 */
public class VoteInfo implements Serializable {

    /**
     * Fixed so that Java serialization of a VoteInfo stays readable across rebuilds; changing it
     * makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 4607117804520986078L;

    /**
     * 单选投票
     */
    public static final int VOTE_TYPE_SINGLE = 0;

    /**
     * 多选投票
     */
    public static final int VOTE_TYPE_COMPLEX = 1;

    /**
     * 默认最小投票值
     */
    public static final int ONCE_MIN_DEFAULT = 1;

    /**
     * 未发布
     */
    public static final int STATUS_NOT_PUBLISH = 1;
    /**
     * 未开始
     */
    public static final int STATUS_NOT_START = 2;
    /**
     * 已开始
     */
    public static final int STATUS_STARTED = 3;
    /**
     * 暂停
     */
    public static final int STATUS_PAUSED = 4;
    /**
     * 结束
     */
    public static final int STATUS_END = 5;

    /**
     * 投票后展示
     */
    public static final int RESULT_SHOW_AFTER_DO_VOTE = 1;

    /**
     * 始终展示
     */
    public static final int RESULT_SHOW_ALWAYS = 0;

    /**
     * 投票结束后展示
     */
    public static final int RESULT_SHOW_AFTER_VOTE_END = 2;

    /***
     * 始终不展示
     */
    public static final int RESULT_SHOW_ALWAYS_NOT = 3;
    
    public static final int SCOPE_NOMAL_TYPE = 1;
    
    public static final int SCOPE_IM_TYPE = 2;
    
    public static final int SCOPE_RELATION_TYPE = 3;


    /**
     * 投票ID
     */
    @JsonProperty("id")
    @DatabaseField(columnName = "vote_id",id = true)
    private String id;

    /**
     * 投票状态
     */
    @JsonProperty("status")
    @DatabaseField(columnName = "status")
    private int status = STATUS_NOT_PUBLISH;


    /**
     * 投票标题
     */
    @JsonProperty("title")
    @DatabaseField(columnName = "title")
    private String title;



    /**
     * 投票描述
     */
    @JsonProperty("content")
    @DatabaseField(columnName = "content")
    private String content;

    /**
     * 投票发起用户ID
     */
    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long uid;


    /**
     * 投票发起时间
     */
    @JsonProperty("created_at")
    @DatabaseField(columnName = "created_at")
    private Date createTime;

    /**
     * 投票截止时间
     */
    @JsonProperty("dead_line")
    @DatabaseField(columnName = "dead_line")
    private Date deadLine;

    /**
     * 投票参与人数
     */
    @JsonProperty("join_num")
    @DatabaseField(columnName = "join_num")
    private int joinNum;

    /**
     * 投票类型
     */
    @JsonProperty("vote_type")
    @DatabaseField(columnName = "vote_type")
    private int voteType;
    
    
    /**
     * 投票是否需要程序进行触发
     */
    @DatabaseField(columnName = "need_process_finish")
    private boolean needProcessFinish;

    /**
     * item类型
     */
    @JsonProperty("item_type")
    @DatabaseField(columnName = "item_type")
    private int itemType;

    /**
     * vote范围规则
     */
    @JsonProperty("vote_range_type")
    @DatabaseField(columnName = "vote_range_type")
    private int rangeType;

    /**
     * 发起者是否作为投票参与者
     */
    @SuppressWarnings("unused")
    @JsonProperty("creator_join")
    @DatabaseField(columnName = "creator_join")
    private int creatorJoin;

    /**
     * 不记名投票
     */
    @SuppressWarnings("unused")
    @JsonProperty("anonymous")
    @DatabaseField(columnName = "anonymous")
    private int anonymous;

    /**
     * 有效人数
     */
    @JsonProperty("effective_number")
    @DatabaseField(columnName = "effective_number")
    private int effectiveNumber;

    /**
     * 生效次数
     */
    @JsonProperty("vote_limit")
    @DatabaseField(columnName = "vote_limit")
    private int voteLimit;

    /**
     * The JSON votes total is kept in column count; setResult later overwrites it with the
     * attached result's num.
     */
    @JsonProperty("votes")
    @DatabaseField(columnName = "count")
    private long votesCount;

    /**
     * ORMLite fills this with the VoteItem rows whose vote_id column points to this vote's id;
     * from JSON it comes from the vote_items array. getItems hands out a copy.
     */
    @JsonProperty("vote_items")
    @ForeignCollectionField
    private Collection<VoteItem> items;

    /**
     * 我的投票信息
     */
    @JsonProperty("res")
    @DatabaseField(columnName = "id",foreign = true)
    private VoteResult result;

    /**
     * 最小值
     */
    @JsonProperty("once_min")
    @DatabaseField(columnName = "once_min")
    private int onceMin =ONCE_MIN_DEFAULT;

    /***
     * 最大值
     */
    @JsonProperty("once_max")
    @DatabaseField(columnName = "once_max")
    private int onceMax;

    /**
     * 展示结果类型
     * 0、始终展示
     * 1、完成投票后展示
     * 2、投票结束后展示
     * 3、始终不展示
     */
    @JsonProperty("res_show")
    @DatabaseField(columnName = "res_show")
    private int resShow;
    
    /**
     * A plain int, so a missing scope_type leaves 0 here, while scopeId stays null.
     */
    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    private int scopeType;
    
    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    private String scopeId;
    
    /**
     * Boxed Integer so a missing scope_type_sub stays null instead of turning into 0, which keeps
     * an absent value distinguishable from an explicit zero.
     */
    @JsonProperty("scope_type_sub")
    @DatabaseField(columnName = "scope_type_sub")
    private Integer scopeTypeSub;//兼容群投票工作群和聊天群
    
    @JsonProperty("biz_type")
    @DatabaseField(columnName = "biz_type")
    private String bizType;


    @JsonProperty("button_label")
    @DatabaseField(columnName = "button_label")
    private String buttonLabel;
    
    /**
     * Neither JSON nor a column fills user, so after loading it is null until setUser is called.
     */
    @JsonIgnore
    private VoteUser user;
    
    @JsonProperty("remind")
    @DatabaseField(columnName = "remind")
    private int remind;

    /**
     * Read from JSON only: there is no column and no setter, so a vote loaded back from the
     * database has deleteStatus 0.
     */
    @JsonProperty("delete_status")
    private int deleteStatus;
    
    /**
     * 下面的字段视不同群组而定
     */
    
    @JsonProperty("range_orgs")
    private ArrayList<String> rangeOrgs;
    
    /**
     * Like rangeOrgs above, rangeGroup, rangeUser and rangeRoles have no column, so they exist
     * only in the JSON form. Their setters copy the input, while their getters return the stored
     * list itself.
     */
    @JsonProperty("range_group")
    private ArrayList<String> rangeGroup;
    
    @JsonProperty("range_user")
    private ArrayList<String> rangeUser;

    @JsonProperty("range_role_list")
    private ArrayList<String> rangeRoles;

    /**
     * Unlike rangeRoles, rangeRoleType also has a column and is kept in the database.
     */
    @JsonProperty("range_role_type")
    @DatabaseField(columnName = "range_role_type")
    private String rangeRoleType;

    /**
     * A null date stands for no limit; for example isUnlimitDate(getDeadLine()) is true when no
     * deadline was set.
     */
    @JsonIgnore
    public static boolean isUnlimitDate(Date date){
        return (date==null);
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getBizType() {
        return bizType;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getContent() {
        return content;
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

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public int getEffectiveNumber() {
        return effectiveNumber;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Builds a new ArrayList on every call, copying items in the collection's iteration order.
     * Adding to or removing from the result does not change this vote, although the VoteItem
     * objects are shared. Gives null, not an empty list, when items was never set.
     */
    public List<VoteItem> getItems() {
    	if(items !=null){
    		List<VoteItem> arrayList = new ArrayList<>();
    		for (VoteItem vp : items) {
                arrayList.add(vp);
            }
    		return arrayList;
    	}
    	return null;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getOnceMax() {
        return onceMax;
    }

    public int getOnceMin() {
        return onceMin;
    }

    public List<String> getRangeGroup() {
        return rangeGroup;
    }

    public List<String> getRangeOrgs() {
        return rangeOrgs;
    }

    public String getRangeRoleType() {
        return rangeRoleType;
    }

    public List<String> getRangeRoles() {
        return rangeRoles;
    }

    public int getRangeType() {
        return rangeType;
    }

    public List<String> getRangeUser() {
        return rangeUser;
    }

    public int getRemind() {
        return remind;
    }

    public int getResShow() {
        return resShow;
    }

    public VoteResult getResult() {
        return result;
    }

    public String getScopeId() {
        return scopeId;
    }

    public int getScopeType() {
        return scopeType;
    }

    public Integer getScopeTypeSub() {
        return scopeTypeSub;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public VoteUser getUser() {
        return user;
    }

    public int getVoteLimit() {
        return voteLimit;
    }

    public int getVoteType() {
        return voteType;
    }

    public long getVotesCount() {
        return votesCount;
    }

    @JsonIgnore
    public boolean isMutilSelect(){
    	// Only voteType 1 counts as multiple choice; 0 and any other value are treated as single
    	// choice.
    	return getVoteType() == VoteInfo.VOTE_TYPE_COMPLEX;
    }
    
    public boolean isNeedProcessFinish() {
		return needProcessFinish;
	}
    
    /**
     * Decided from resShow, from whether a result object is attached and from the vote status. ALWAYS_NOT and ALWAYS
     * ignore the vote state. Unknown resShow values give false.
     */
    @JsonIgnore
    public boolean isPermitShowResult(){
        if(resShow ==  RESULT_SHOW_ALWAYS_NOT){
            return false;
        }

        if(resShow== RESULT_SHOW_ALWAYS) {
            return true;
        }

        // Here voted means a VoteResult is attached, not the result's own voted flag. With resShow
        // 1 and no result, control falls through to false.
        if(resShow==RESULT_SHOW_AFTER_DO_VOTE) {
            if(isVoted()) {
                return true;
            }
        }

        // With resShow 2, status 3 gives false and status 5 gives true.
        if(resShow==RESULT_SHOW_AFTER_VOTE_END) {
            if(isVoteEnd()) {
                return true;
            }
        }

        return false;
    }

    @JsonIgnore
    public boolean isVoteEnd() {
        // Only status 5 counts as ended; paused (4) does not.
        return getStatus() == VoteInfo.STATUS_END;
    }
    
    @JsonIgnore
    public boolean isVotePublisher(long uid) {
    	// The parameter shadows the field, so this.uid is the creator; the check is a plain
    	// equality of ids.
    	return this.uid == uid;
    }

    @JsonIgnore
    public boolean isVoted() {
        // True for any attached result, even one whose own voted flag is false.
        return result !=null;
    }

    @SuppressWarnings("unused")
	public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    @SuppressWarnings("unused")
	public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @SuppressWarnings("unused")
	public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setContent(String content) {
        this.content = content;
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

    @SuppressWarnings("unused")
	public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }



    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<VoteItem> items) {
        // Keeps the caller's list itself, so later changes to that list show up here, unlike the
        // range setters, which copy.
        this.items = items;
    }

    @SuppressWarnings("unused")
	public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setNeedProcessFinish(boolean needProcessFinish) {
		this.needProcessFinish = needProcessFinish;
	}

    public void setOnceMax(int onceMax) {
        this.onceMax = onceMax;
    }

    /**
     * Replaces the default of 1 that a new vote starts with; no check against onceMax is made
     * here.
     */
    public void setOnceMin(int onceMin) {
        this.onceMin = onceMin;
    }

    public void setRangeGroup(List<String> rangeGroup) {
        // The list must not be null, because the ArrayList copy constructor throws
        // NullPointerException on null. The same holds for the other three range setters.
        this.rangeGroup = new ArrayList<>(rangeGroup);
    }

    public void setRangeOrgs(List<String> rangeOrgs) {
        this.rangeOrgs = new ArrayList<>(rangeOrgs);
    }

    @SuppressWarnings("unused")
	public void setRangeRoleType(String rangeRoleType) {
        this.rangeRoleType = rangeRoleType;
    }

    public void setRangeRoles(List<String> rangeRoles) {
        this.rangeRoles = new ArrayList<>(rangeRoles);
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setRangeUser(List<String> rangeUser) {
        this.rangeUser = new ArrayList<>(rangeUser);
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * Values outside 0 to 3 are stored as given, and isPermitShowResult then returns false for
     * them.
     */
    public void setResShow(int resShow) {
        this.resShow = resShow;
    }

    public void setResult(VoteResult result) {
        // Attaching a result replaces the counts: a result with num 12 and joinNum 5 leaves
        // votesCount 12 and joinNum 5. Passing null clears the result but keeps the previous
        // counts, and isVoted then turns false.
        this.result = result;
        if(result !=null){
            this.votesCount= result.getNum();
            this.joinNum= result.getJoinNum();
        }
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setScopeTypeSub(Integer scopeTypeSub) {
        this.scopeTypeSub = scopeTypeSub;
    }

    /**
     * No range check; only STATUS_END changes isVoteEnd, and through it isPermitShowResult for
     * resShow 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(VoteUser user) {
        this.user = user;
    }

    public void setVoteLimit(int voteLimit) {
        this.voteLimit = voteLimit;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    @SuppressWarnings("unused")
	public void setVotesCount(long votesCount) {
        this.votesCount = votesCount;
    }

    @Override
	public String toString() {
		// Omits needProcessFinish, creatorJoin, anonymous, effectiveNumber, voteLimit, buttonLabel
		// and scopeTypeSub; items and result are printed through their own toString.
		return "VoteInfo{id='" + id + "', title='" + title + "', content='"
				+ content + "', uid=" + uid + ", createTime=" + createTime
				+ ", deadLine=" + deadLine + ", joinNum=" + joinNum
				+ ", voteType=" + voteType + ", itemType=" + itemType
				+ ", status=" + status + ", votesCount=" + votesCount
				+ ", items=" + items + ", result=" + result + ", onceMin="
				+ onceMin + ", onceMax=" + onceMax + ", resShow=" + resShow
				+ ", scopeType=" + scopeType + ", scopeId='" + scopeId
				+ "', bizType='" + bizType + "', user=" + user + ", remind="
				+ remind + ", rangeType=" + rangeType + ", rangeOrgs='"
				+ rangeOrgs + "', rangeGroup='" + rangeGroup + "', rangeUser='"
				+ rangeUser + "', deleteStatus='" + deleteStatus + "', rangeRoles='" + rangeRoles + "', rangeRoleType='" + rangeRoleType + "'}";
	}
}
