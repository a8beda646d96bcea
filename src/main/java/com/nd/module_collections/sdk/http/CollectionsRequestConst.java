/*
 * Path constants for the collection service, appended to CollectionsConfig's base URL by
 * CollectionsHttpCom. Placeholders come in two forms: _favId_, _sourceId_ and _catalog_id_ are
 * swapped in with String.replaceAll, while ${catalog_id} stays in the path and is filled through
 * ClientResource.bindArgument.
 */
package com.nd.module_collections.sdk.http;

/**
 * @类名: CollectionsRequestConst
 * @描述: 收藏服务的请求路径常量
 */
public interface CollectionsRequestConst {
    int PAGE_LIMIT = 10;
    String PATH = "/cs_path";
    String UPLOAD_TOKEN = "/upload_token";
    String DOWNLOAD_TOKEN = "/download_token";

    String GET_FAVORITES = "/favorites";

    String ADD_FAVORITES = "/favorites";

    String DELETE_FAVORITES = GET_FAVORITES + "/_favId_";

    String EDIT_FAVORITES = GET_FAVORITES + "/_favId_";

    String PATCH_EDIT_TAG = GET_FAVORITES + "/_favId_/tags";

    /**
     * Ends in "?", so callers append query parameters directly after it.
     */
    String GET_USER_TAG = "/tags?";

    String REMOVE_FAVORITE_TAG = GET_FAVORITES + "/_favId_";

    String GET_TAGS = "/tags";

    String POST_ADD_FAVORITES_TAG = GET_FAVORITES + "/_favId_/tags";

    String POST_SOURCES = "/sources";

    String GET_SOURCES_USER =  "/sources/_sourceId_/users?";

    String GET_CATALOGS = "/catalogs";

    String PATCH_CATALOGS = "/catalogs/${catalog_id}";

    String POST_CATALOGS = "/catalogs";

    String DELETE_CATALOGS = "/catalogs/${catalog_id}";

    String GET_CATALOG_FAVORITES = "/catalogs/_catalog_id_/favorites";

    String PATCH_TRANSFER_CATALOG = "/catalogs/${catalog_id}/actions/transfer";

    String PATCH_TRUNCATE_CATALOG = "/catalogs/${catalog_id}/actions/truncate";

}
