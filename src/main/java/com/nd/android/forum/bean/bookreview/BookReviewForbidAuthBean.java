package com.nd.android.forum.bean.bookreview;

import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * One entry of the book-review forbidden-authority list.
 */
public class BookReviewForbidAuthBean extends ForumBaseType {
    private static final long serialVersionUID = 1L;
}
