/*
 * Pairs a presenter contract for a photo's comments and praises with a nested View of callbacks.
 * The request methods take Photo, Comment or PraiseAction beans, or id strings. The View callbacks
 * receive Comment and Praise lists, a single added Comment, progress states and error reports.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

/**
 * 我的相册照片互动接口定义类
 */
public interface CloudalbumPhotoInteractionPresenter extends BasePresenter {

    interface View extends BaseView {

        void cleanPending();

        void commentAdded(Comment comment);

        void commentDeleted();

        void errorToast(String error);

        void gotCommentList(ArrayList<Comment> comments);

        void gotPraiseList(ArrayList<Praise> praises);

        void loading(boolean isShow);

        void pending();

        void praisePosted(boolean postCancel);

        /**
         * Receives a Throwable rather than a message string, unlike errorToast.
         */
        void sensitiveErrorCallback(Throwable e);

        void toast(int resId);

    }

    void addComment(Photo photo, Comment comment);

    void deleteComment(Photo photo, String commentId);

    /**
     * Takes only a photo_uri string, while addComment and deleteComment take a full Photo.
     */
    void getCommentList(String photo_uri);

    void getPraiseList(String photoId, String ownerId);

    void postPraise(Photo photo, PraiseAction praiseAction);

}
