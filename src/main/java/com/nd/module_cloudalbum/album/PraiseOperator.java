/*
 * Reads and posts praises for a normal album through CloudalbumHttpCom, one page at a time or by
 * collecting every page.
 */
package com.nd.module_cloudalbum.album;

import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

public class PraiseOperator {

    public static ArrayList<Praise> getPraisePage(String normalAlbumId, int offset, int limit, AlbumOwner owner, String bizSource)
            throws ResourceException {
        // Only the page's item list is returned; the rest of the result object is dropped.
        ArrayList<Praise> serverResult = CloudalbumHttpCom.getPraises(normalAlbumId, offset, limit, owner, bizSource).getItems();
        return serverResult;
    }

    /**
     * Requests pages of 200 and stops at the first page shorter than 200. For 450 praises that
     * means offsets 0, 200 and 400, while exactly 400 needs a third, empty request.
     */
    public static ArrayList<Praise> getAllPraises(String normalAlbumId, AlbumOwner owner, String bizSource) throws ResourceException {
        int offset = 0;
        int limit = 200;
        ArrayList<Praise> ret = new ArrayList<>();
        ArrayList<Praise> serverResult;
        do {
            serverResult = getPraisePage(normalAlbumId, offset, limit, owner, bizSource);
            ret.addAll(serverResult);
            offset += limit;
        } while (serverResult.size() >= limit);
        return ret;
    }

    /**
     * Returns true whenever addPraise does not throw; failures surface only as ResourceException.
     */
    public static boolean doPraiseAction(String normalAlbumId, PraiseAction action, AlbumOwner owner, String bizSource) throws ResourceException {
        CloudalbumHttpCom.addPraise(normalAlbumId, action, owner, bizSource);
        return true;
    }

    /**
     * First 20 praises from offset 0, returned as the full result object rather than just its
     * items.
     */
    public static ResultGetPraise getPraiseResult(String normalAlbumId, AlbumOwner owner, String bizSource) throws ResourceException {
        return getPraiseResultPage(normalAlbumId, 0, 20, owner, bizSource);
    }

    public static ResultGetPraise getPraiseResultPage(String normalAlbumId, int offset, int limit, AlbumOwner owner, String bizSource) throws ResourceException {
        return CloudalbumHttpCom.getPraises(normalAlbumId, offset, limit, owner, bizSource);
    }
}
