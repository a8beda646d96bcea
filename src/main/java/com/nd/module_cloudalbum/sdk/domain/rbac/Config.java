/*
 * Holds the permission codes for community album actions: renaming, deleting and creating albums,
 * and adding, commenting on, downloading, editing, deleting and praising photos. Every code begins
 * with com.nd.social.cloudalbum, which is also the component name RBACHelper passes to
 * RbacCheckManager. Any of these strings fits the rabc argument of RBACHelper.hasRbac or contains.
 */
package com.nd.module_cloudalbum.sdk.domain.rbac;

public final class Config {
    //社群相册重命名
    public static final String COMMUNITY_ALBUM_RENAME = "com.nd.social.cloudalbum.community_album_rename";
    //社群相册删除
    public static final String COMMUNITY_ALBUM_DELETE = "com.nd.social.cloudalbum.community_album_delete";
    //社群相册创建
    public static final String COMMUNITY_ALBUM_CREATE = "com.nd.social.cloudalbum.community_album_create";
    //社群添加照片
    public static final String COMMUNITY_PHOTO_ADD = "com.nd.social.cloudalbum.community_photo_add";
    //社群照片评论
    public static final String COMMUNITY_PHOTO_COMMENT = "com.nd.social.cloudalbum.community_photo_comment";
    //社群照片下载
    public static final String COMMUNITY_PHOTO_DOWNLOAD = "com.nd.social.cloudalbum.community_photo_download";
    //社群照片编辑
    public static final String COMMUNITY_PHOTO_EDIT = "com.nd.social.cloudalbum.community_photo_edit";
    //社群照片删除
    public static final String COMMUNITY_PHOTO_DELETE = "com.nd.social.cloudalbum.community_photo_delete";
    //社群照片点赞
    public static final String COMMUNITY_PHOTO_PRAISE = "com.nd.social.cloudalbum.community_photo_praise";
}
