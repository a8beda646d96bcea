package com.nd.schoollife.bussiness.dao;

import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.smartcan.frame.dao.OrmDao;

/** The local cache of the post lists, by user and list type. */
public class PostInfoDao extends OrmDao<PostInfoBean, Long> {
    public static final PostInfoDao INSTANCE = new PostInfoDao();
}
