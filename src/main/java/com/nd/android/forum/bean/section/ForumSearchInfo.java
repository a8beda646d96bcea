package com.nd.android.forum.bean.section;

import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * One entry of the section search list.
 */
public class ForumSearchInfo extends ForumBaseType {
    private static final long serialVersionUID = 1L;
}
