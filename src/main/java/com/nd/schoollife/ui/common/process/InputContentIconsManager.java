package com.nd.schoollife.ui.common.process;

import android.content.Context;

import com.nd.schoollife.common.bean.structure.CommentIconBean;

import java.util.ArrayList;

import lib.dependency.nd.com.forumui.R;

/**
 * Singleton that supplies the icon lists for the comment input panel and remembers the last
 * comment type requested. Both lists are filled lazily on the first getIcon call. Comment mode
 * gets an image icon and an at icon; reply mode gets only the at icon. The same list instances are
 * returned on every call, so a caller that modifies one changes what later callers see.
 */
public enum InputContentIconsManager {
    INSTANCE;

    private ArrayList<CommentIconBean> mReplyIcon = new ArrayList<>();
    private ArrayList<CommentIconBean> mCommentIcon = new ArrayList<>();

    private InputContentViewManager.COMMENT_TYPE mType;
    InputContentIconsManager() {
        mType = InputContentViewManager.COMMENT_TYPE.COMMENT;
    }

    public ArrayList<CommentIconBean> getIcon(Context context, InputContentViewManager.COMMENT_TYPE type) {
        // The reply list's emptiness serves as the "not yet initialised" flag for both lists.
        if(mReplyIcon.isEmpty()){
            initIconList(context);
        }
        // Recorded even when the type matches neither list, so getType reflects the latest
        // request.
        mType = type;
        if (type == InputContentViewManager.COMMENT_TYPE.COMMENT) {
            return mCommentIcon;
        } else if (type == InputContentViewManager.COMMENT_TYPE.REPLY) {
            return mReplyIcon;
        } else {
            return null;
        }
    }

    private void initIconList(Context context){
        mCommentIcon.add(new CommentIconBean(R.string.forum_local_image_lib, R.drawable.forum_ic_comment_pic));
        mCommentIcon.add(new CommentIconBean(R.string.forum_comment_at, R.drawable.forum_ic_comment_at));
        mReplyIcon.add(new CommentIconBean(R.string.forum_comment_at, R.drawable.forum_ic_comment_at));
    }

    public InputContentViewManager.COMMENT_TYPE getType() {
        return mType;
    }

}
