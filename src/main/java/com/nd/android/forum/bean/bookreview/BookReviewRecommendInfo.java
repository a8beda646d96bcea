/*
 * A ForumBaseType subtype that declares nothing of its own beyond its serialVersionUID.
 */
package com.nd.android.forum.bean.bookreview;

import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * One recommended book review.
 */
public class BookReviewRecommendInfo extends ForumBaseType {
    private static final long serialVersionUID = 1L;
}
