package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.geo.ForumGeographyInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;

import java.util.Date;

@DatabaseTable(tableName="forum_postinfo")
public class ForumPostInfo  extends ForumBaseType
{
	/**
	 * <pre>
	 * empty constructor method
	 * </pre>
	 */
    public ForumPostInfo()
    {
        super();
    }

    /**
     * <pre>
     * get addition method
     * </pre>
     *
     * @return
     */
    public String getAddition()
    {
        return mAddition;
    }

    /**
     * <pre>
     * set addition method
     * </pre>
     *
     * @param addition
     */
    public void setAddition(final String addition)
    {
        mAddition = addition;
    }

    /**
     * <pre>
     * get id method
     * </pre>
     *
     * @return
     */
    public String getId()
    {
        return mId;
    }

    /**
     * <pre>
     * set id method
     * </pre>
     *
     * @param id
     */
    public void setId(final String id)
    {
        mId = id;
    }

    /**
     * <pre>
     * get pid method
     * </pre>
     *
     * @return
     */
    public long getPid()
    {
        return mPid;
    }

    /**
     * <pre>
     * set pid method
     * </pre>
     *
     * @param pid
     */
    public void setPid(final long pid)
    {
        mPid = pid;
    }

    /**
     * <pre>
     * get forum summary method
     * </pre>
     *
     * @return
     */
    public ForumSectionSummary getForumSummary()
    {
        return mForumSummary;
    }

    /**
     * <pre>
     * set forum summary method
     * </pre>
     *
     * @param forumSummary
     */
    public void setForumSummary(final ForumSectionSummary forumSummary)
    {
        mForumSummary = forumSummary;
    }

    /**
     * <pre>
     * get title method
     * </pre>
     *
     * @return
     */
    public String getTitle()
    {
        return mTitle;
    }

    /**
     * <pre>
     * set title method
     * </pre>
     *
     * @param title
     */
    public void setTitle(final String title)
    {
        mTitle = title;
    }

    /**
     * <pre>
     * get uid method
     * </pre>
     *
     * @return
     */
    public long getUid()
    {
        return mUid;
    }

    /**
     * <pre>
     * set uid method
     * </pre>
     *
     * @param uid
     */
    public void setUid(final long uid)
    {
        mUid = uid;
    }

    /**
     * <pre>
     * get created at method
     * </pre>
     *
     * @return
     */
    public Date getCreatedAt()
    {
    	// Returns a copy, so callers cannot change the stored Date. A null field stays null.
    	if(mCreatedAt == null)
    		return null;
        return (Date)mCreatedAt.clone();
    }

    /**
     * <pre>
     * set created at method
     * </pre>
     *
     * @param createdAt
     */
    public void setCreatedAt(final Date createdAt)
    {
    	// Stores a copy, so later changes to the caller's Date do not reach this post. A null
    	// argument clears the field.
    	if (createdAt == null)
    		mCreatedAt = null;
    	else 
    		mCreatedAt = (Date)createdAt.clone();
    }
    
    /**
     * <pre>
     * get active at method
     * </pre>
     *
     * @return
     */
    public Date getActiveAt()
    {
    	// Same copy rule as getCreatedAt.
    	if(mActiveAt == null)
    		return null;
        return (Date)mActiveAt.clone();
    }

    /**
     * <pre>
     * set active at method
     * </pre>
     *
     * @param activeAt
     */
    public void setActiveAt(final Date activeAt)
    {
    	// Same copy rule as setCreatedAt.
    	if (activeAt == null)
    		mActiveAt = null;
    	else 
    		mActiveAt = (Date)activeAt.clone();
    }

    /**
     * <pre>
     * get summary method
     * </pre>
     *
     * @return
     */
    public String getSummary()
    {
        return mSummary;
    }

    /**
     * <pre>
     * set summary method
     * </pre>
     *
     * @param summary
     */
    public void setSummary(final String summary)
    {
        mSummary = summary;
    }

    /**
     * <pre>
     * get is truncated method
     * </pre>
     *
     * @return
     */
    public boolean isTruncated()
    {
        return mTruncated;
    }

    /**
     * <pre>
     * set is truncated method
     * </pre>
     *
     * @param truncated
     */
    public void setTruncated(final boolean truncated)
    {
        mTruncated = truncated;
    }

    /**
     * <pre>
     * get article method
     * </pre>
     *
     * @return
     */
    public String getArticle()
    {
        return mArticle;
    }

    /**
     * <pre>
     * set article method
     * </pre>
     *
     * @param article
     */
    public void setArticle(final String article)
    {
        mArticle = article;
    }

    /**
     * <pre>
     * get category method
     * </pre>
     *
     * @return
     */
    public String getCategory()
    {
        return mCategory;
    }

    /**
     * <pre>
     * set category method
     * </pre>
     *
     * @param category
     */
    public void setCategory(final String category)
    {
        mCategory = category;
    }

    /**
     * <pre>
     * get imagelist method
     * </pre>
     *
     * @return
     */
    public String getImageList()
    {
        return mImageList;
    }

    /**
     * <pre>
     * set imagelist method
     * </pre>
     *
     * @param imageList
     */
    public void setImageList(final String imageList)
    {
        mImageList = imageList;
    }

    /**
     * <pre>
     * get source method
     * </pre>
     *
     * @return
     */
    public String getSource()
    {
        return mSource;
    }

    /**
     * <pre>
     * set source method
     * </pre>
     *
     * @param source
     */
    public void setSource(final String source)
    {
        mSource = source;
    }

    /**
     * <pre>
     * get thread num method
     * </pre>
     *
     * @return
     */
    public int getThreadNum()
    {
        return mThreadNum;
    }

    /**
     * <pre>
     * set thread num method
     * </pre>
     *
     * @param threadNum
     */
    public void setThreadNum(final int threadNum)
    {
        mThreadNum = threadNum;
    }

    /**
     * <pre>
     * get glance num method
     * </pre>
     *
     * @return
     */
    public int getGlanceNum()
    {
        return mGlanceNum;
    }

    /**
     * <pre>
     * set glance num method
     * </pre>
     *
     * @param glanceNum
     */
    public void setGlanceNum(final int glanceNum)
    {
        mGlanceNum = glanceNum;
    }

    /**
     * <pre>
     * get geo method
     * </pre>
     *
     * @return
     */
    public ForumGeographyInfo getGeo()
    {
        return mGeo;
    }

    /**
     * <pre>
     * set geo method
     * </pre>
     *
     * @param geo
     */
    public void setGeo(final ForumGeographyInfo geo)
    {
        mGeo = geo;
    }

    /**
     * <pre>
     * get flag method
     * </pre>
     *
     * @return
     */
    public int getFlag()
    {
        return mFlag;
    }

    /**
     * <pre>
     * set flag method
     * </pre>
     *
     * @param falg
     */
    public void setFlag(final int falg)
    {
        mFlag = falg;
    }

    /**
     * <pre>
     * get status method
     * </pre>
     *
     * @return
     */
    public int getStatus()
    {
        return mStatus;
    }

    /**
     * <pre>
     * set status method
     * </pre>
     *
     * @param status
     */
    public void setStatus(final int status)
    {
        mStatus = status;
    }
	
	/**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;
    
    /**
     * id is the primary key of forum_postinfo, so two posts with the same id map to one row.
     */
    @DatabaseField(id = true)
    @JsonProperty(value = "id")
    private String mId;

    /**
     * Primitive long and int fields read 0 when the JSON omits the key, so 0 cannot be told apart
     * from a zero that was sent.
     */
    @DatabaseField
    @JsonProperty(value = "pid")
    private long mPid;

    /**
     * Stored as Java-serialized bytes. ForumSectionSummary must stay Serializable and keep a
     * compatible serialVersionUID, or cached rows fail to load.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonProperty(value = "forum_summary")
    private ForumSectionSummary mForumSummary;

    @DatabaseField
    @JsonProperty(value = "title")
    private String mTitle;
    
    @DatabaseField
    @JsonProperty(value = "uid")
    private long mUid;

    /**
     * Callers see these Dates only as copies through the accessors.
     */
    @DatabaseField
    @JsonProperty(value = "created_at")
    private Date mCreatedAt;
    
    @DatabaseField
    @JsonProperty(value = "active_at")
    private Date mActiveAt;
    
    @DatabaseField
    @JsonProperty(value = "summary")
    private String mSummary;
    
    /**
     * truncated stays false when the key is absent.
     */
    @DatabaseField
    @JsonProperty(value = "truncated")
    private boolean mTruncated;
    
    @DatabaseField
    @JsonProperty(value = "article")
    private String mArticle;
    
    /**
     * JSON key content_category, the same key ForumThreadInfo uses.
     */
    @DatabaseField
    @JsonProperty(value = "content_category")
    private String mCategory;
    
    /**
     * The image list is kept as a single string, stored and returned unparsed.
     */
    @DatabaseField
    @JsonProperty(value = "image_list")
    private String mImageList;
    
    @DatabaseField
    @JsonProperty(value = "source")
    private String mSource;
    
    @DatabaseField
    @JsonProperty(value = "thread_num")
    private int mThreadNum;
    
    @DatabaseField
    @JsonProperty(value = "glance_num")
    private int mGlanceNum;
    
    /**
     * Same serialized storage as mForumSummary, so the same rule applies to ForumGeographyInfo.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonProperty(value = "geo")
    private ForumGeographyInfo mGeo;
    
    /**
     * flag and status are plain ints passed through unchanged. No values are checked here.
     */
    @DatabaseField
    @JsonProperty(value = "flag")
    private int mFlag;
    
    @JsonProperty(value = "addition")
    @DatabaseField
    private String mAddition;

    @DatabaseField
    @JsonProperty(value = "status")
    private int mStatus;

    @JsonProperty(value = "scope_type")
    private String scopeType;

    /**
     * Boxed Long, so it is null when the JSON omits scope_id, unlike the primitive fields, which
     * fall back to 0.
     */
    @JsonProperty(value = "scope_id")
    private Long  scopeId;

	/**
	 * <pre>
	 * get scopeID method
	 * </pre>
	 *
	 * @return scopeID
	 */
	public Long getScopeId() {
		// May return null. Unboxing the result into a long then throws NullPointerException.
		return this.scopeId;
	}

	/**
	 * <pre>
	 * get scopeType method
	 * </pre>
	 *
	 * @return scopeType
	 */
	public String getScopeType() {
		return this.scopeType;
	}
	
	/**
	 * <pre>
	 * set scopeType method
	 * </pre>
	 *
	 */
	public void setScopeType(String scopetype) {
		// Only scopeType has a setter here. scopeId is filled only from JSON.
		scopeType = scopetype;
	}

}
