package com.nd.android.forum.dao.section.bean;

import com.nd.android.forum.bean.base.ForumBaseType;

/**
 * The section whose creation details are asked for.
 */
public class ForumSectionCreateInfo extends ForumBaseType {
    private static final long serialVersionUID = 1L;
}
