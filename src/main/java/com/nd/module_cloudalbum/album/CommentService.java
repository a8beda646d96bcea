/*
 * Album comment operations over CloudalbumHttpCom: create, read one page, read all, and delete.
 * Each passes the owner and request tag through and lets ResourceException propagate.
 */
package com.nd.module_cloudalbum.album;

import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

public class CommentService {

    public static Comment createComment(String albumId, Comment comment, AlbumOwner owner, String tag) throws ResourceException {
        return CloudalbumHttpCom.addComment(albumId, comment, owner, tag);
    }

    public static ArrayList<Comment> getComments(String albumId, int offset, int count, AlbumOwner owner, String tag) throws ResourceException {
        return CloudalbumHttpCom.getComments(albumId, offset, count, owner, tag).getItems();
    }

    /**
     * Repeats 200-comment pages from offset 0 until one returns fewer than 200, concatenating them
     * in page order. For example, 250 comments take calls at offsets 0 and 200.
     */
    public static ArrayList<Comment> getAllComments(String albumId, AlbumOwner owner, String tag) throws ResourceException {
        ArrayList<Comment> comments = new ArrayList<>();
        int index = 0;
        int limit = 200;
        ArrayList<Comment> tmpCommentList;
        do {
            tmpCommentList = CommentService.getComments(albumId, index, limit, owner, tag);
            comments.addAll(tmpCommentList);
            index += limit;
        } while (tmpCommentList.size() >= limit);

        return comments;
    }

    /**
     * Returns true whenever the delete call returns; failure shows only as ResourceException.
     */
    public static boolean deleteComment(String albumId, String commentId, AlbumOwner owner, String tag) throws ResourceException {
        CloudalbumHttpCom.deleteComment(albumId, commentId, owner, tag);
        return true;
    }

}
