/*
 * Reads an album's catalogs from CloudalbumHttpCom, either one page at a given offset or all of
 * them by repeating 200-item pages until a short page arrives.
 */
package com.nd.module_cloudalbum.album;

import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

public class CatalogService {

    public static List<Catalog> getCatalogs(String albumId, int offset, int count, AlbumOwner albumOwner, String tag) throws ResourceException {
        return CloudalbumHttpCom.getCatalogs(albumId, offset, count, albumOwner, tag).getItems();
    }

    /**
     * Stops after the first page shorter than 200. For example, exactly 200 catalogs take two
     * calls, the second returning none.
     */
    public static List<Catalog> getAllCatalogs(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        List<Catalog> catalogs = new ArrayList<Catalog>();
        int index = 0;
        int limit = 200;
        List<Catalog> tmpCatalogList;
        do {
            tmpCatalogList = getCatalogs(albumId, index, limit, albumOwner, tag);
            catalogs.addAll(tmpCatalogList);
            index += limit;
        } while (tmpCatalogList.size() >= limit);

        return catalogs;
    }
}
