package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;
import com.nd.android.forum.bean.geo.ForumGeographyInfo;

import java.util.Date;

/**
 * Thread entry read from JSON by Jackson. It has no ORMLite annotations, so unlike ForumPostInfo
 * it is not cached in a table.
 */
public class ForumThreadInfo extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumThreadInfo()
    {
        super();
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
     * get thread id method
     * </pre>
     *
     * @return
     */
    public long getThreadId()
    {
        return mThreadId;
    }

    /**
     * <pre>
     * set thread id method
     * </pre>
     *
     * @param threadId
     */
    public void setThreadId(final long threadId)
    {
        mThreadId = threadId;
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
     * get post id method
     * </pre>
     *
     * @return
     */
    public String getPostId()
    {
        return mPostId;
    }

    /**
     * <pre>
     * set post id method
     * </pre>
     *
     * @param postId
     */
    public void setPostId(final String postId)
    {
        mPostId = postId;
    }

    /**
     * <pre>
     * get post uid method
     * </pre>
     *
     * @return
     */
    public long getPostUid()
    {
        return mPostUid;
    }

    /**
     * <pre>
     * set post uid method
     * </pre>
     *
     * @param postUid
     */
    public void setPostUid(final long postUid)
    {
        mPostUid = postUid;
    }

    /**
     * <pre>
     * get floor method
     * </pre>
     *
     * @return
     */
    public int getFloor()
    {
        return mFloor;
    }

    /**
     * <pre>
     * set floor method
     * </pre>
     *
     * @param floor
     */
    public void setFloor(final int floor)
    {
        mFloor = floor;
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
        // Returns a copy, so the stored Date cannot be changed through the result. A null field
        // stays null.
        return mCreatedAt == null ? null : (Date) mCreatedAt.clone();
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
        // Copies the argument, so later changes to the caller's Date do not leak in. A null
        // argument clears the field.
        if (createdAt == null)
        {
            mCreatedAt = null;
        }
        else
        {
            mCreatedAt = (Date) createdAt.clone();
        }
    }

    /**
     * <pre>
     * get content method
     * </pre>
     *
     * @return
     */
    public String getContent()
    {
        // Reads the field bound to the JSON key article, the same key behind ForumPostInfo's
        // getArticle.
        return mContent;
    }

    /**
     * <pre>
     * set content method
     * </pre>
     *
     * @param content
     */
    public void setContent(final String content)
    {
        mContent = content;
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
     * get image list method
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
     * set image list method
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
     * id is a String while thread_id is a long. Both are taken straight from JSON.
     */
    @JsonProperty(value = "id")
    private String            mId;

    @JsonProperty(value = "thread_id")
    private long              mThreadId;

    @JsonProperty(value = "uid")
    private long              mUid;

    /**
     * post_id is a String, the same type as ForumPostInfo's id, while post_uid is a long.
     */
    @JsonProperty(value = "post_id")
    private String            mPostId;

    @JsonProperty(value = "post_uid")
    private long              mPostUid;

    /**
     * floor stays 0 when absent, so a 0 may mean a missing value.
     */
    @JsonProperty(value = "floor")
    private int               mFloor;

    @JsonProperty(value = "created_at")
    private Date              mCreatedAt;

    /**
     * The key is article, not content. The accessors are named content, but the wire name must
     * stay article.
     */
    @JsonProperty(value = "article")
    private String            mContent;

    @JsonProperty(value = "content_category")
    private String            mCategory;

    @JsonProperty(value = "image_list")
    private String            mImageList;

    @JsonProperty(value = "source")
    private String            mSource;

    /**
     * Held by reference. getGeo returns it without copying, unlike the Date field.
     */
    @JsonProperty(value = "geo")
    private ForumGeographyInfo mGeo;

    /**
     * Same addition key that ForumPostInfo uses.
     */
    @JsonProperty(value = "addition")
    private String            mAddition;

    /**
     * status is passed through unchanged. No values are checked here.
     */
    @JsonProperty(value = "status")
    private int               mStatus;
}
