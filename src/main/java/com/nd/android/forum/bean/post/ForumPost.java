package com.nd.android.forum.bean.post;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * Wrapper holding one ForumPostInfo. ForumPostItemList holds a list of these.
 */
public class ForumPost extends ForumBaseType
{
    /**
     * <pre>
     * empty constructor method
     * </pre>
     */
    public ForumPost()
    {
        super();
    }

    /**
     * <pre>
     * get post method
     * </pre>
     *
     * @return
     */
    public ForumPostInfo getPost()
    {
        return post;
    }

    /**
     * <pre>
     * set post method
     * </pre>
     *
     * @param post
     */
    public void setPost(final ForumPostInfo post)
    {
        this.post = post;
    }

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * The JSON key is posts, although one object rather than an array is bound here.
     */
    @JsonProperty("posts")
    private ForumPostInfo post;
}
