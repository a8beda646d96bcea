/*
 * Decides which comment menu items are shown from the comment_menu config value, and from those
 * derives the counter types to request. When the value is missing or empty, praise and comment are
 * both kept.
 */
package com.nd.sdp.android.commentui.business;

import android.text.TextUtils;

import com.nd.sdp.android.commentui.constant.CommentConstant;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评论项菜单（点赞、回复）：组件配置 comment_menu（以逗号分隔），未配置时两项都显示
 */
public enum CommentMenuManager {
    INSTANCE;

    private static final String PROPERTY_COMMENT_MENU = "comment_menu";

    /**
     * The default list. initCommentMenuItems replaces it as a whole.
     */
    private List<String> mMenuItems = Arrays.asList(CommentConstant.CommentMenu.PRAISE,
            CommentConstant.CommentMenu.COMMENT);

    public void initCommentMenuItems(IConfigBean configBean) {
        // A null config bean, or a null or empty value, keeps the current list.
        String menu = configBean == null ? null : configBean.getProperty(PROPERTY_COMMENT_MENU, null);
        if (!TextUtils.isEmpty(menu)) {
            // Entries are compared exactly, so any spaces around the commas stay part of an entry.
            mMenuItems = Arrays.asList(menu.split(","));
        }
    }

    /**
     * 需要统计数的类型：点赞数、评论数
     */
    public List<String> getAllCountObjectType() {
        // PRAISE comes before COMMENT. The list is empty when neither item is configured.
        List<String> types = new ArrayList<>();
        if (isPraiseMenuConfig()) {
            types.add("PRAISE");
        }
        if (isCommentMenuConfig()) {
            types.add("COMMENT");
        }
        return types;
    }

    public static boolean isPraiseMenuConfig() {
        return INSTANCE.mMenuItems.contains(CommentConstant.CommentMenu.PRAISE);
    }

    public static boolean isCommentMenuConfig() {
        return INSTANCE.mMenuItems.contains(CommentConstant.CommentMenu.COMMENT);
    }
}
