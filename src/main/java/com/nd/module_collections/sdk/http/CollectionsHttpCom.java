/*
 * Static wrappers for the collection service's REST calls. Each method joins
 * CollectionsConfig.INSTANCE.getBaseUrl() with a path from CollectionsRequestConst and fills any
 * path placeholder. It then appends query parameters, builds a ClientResource through
 * CollectionClientResourceFactory (which sets common headers, retries and timeout) and runs one
 * GET, POST, PATCH or DELETE. ResourceException is left to propagate to the caller. Query strings
 * use a "first" flag so the first parameter gets "?" and each later one "&". Catalog lists are
 * post-processed so that top-level catalogs can take a display name from the dictionary.
 */
package com.nd.module_collections.sdk.http;

import android.text.TextUtils;

import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.FavoriteTag;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.sdk.model.request.GetFavoritesOrder;
import com.nd.module_collections.sdk.model.result.ResultGetCatalogs;
import com.nd.module_collections.sdk.model.result.ResultGetFavoriteList;
import com.nd.module_collections.sdk.model.result.ResultGetUsersBySourceId;
import com.nd.module_collections.sdk.model.result.ResultPostSources;
import com.nd.module_collections.sdk.model.result.ResultTagList;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名: CollectionsHttpCom
 * @描述: 收藏服务的网络请求
 */
public class CollectionsHttpCom implements CollectionsRequestConst {
    /**
     * Private constructor; the class is used only through its static methods.
     */
    private CollectionsHttpCom() {
    }

    /**
     * 获取收藏夹
     */
    public static ResultGetFavoriteList getFavoriteListRaw(String source, String catalogId, List<String> types, List<String> tags,
                                                           String keyword, GetFavoritesOrder order, int offset, int limit) throws ResourceException {
        // Example: source "s", types "a" and "b", no tags, keyword or order, offset 0 and limit 20
        // give /favorites?source=s&type=a&type=b&$offset=0&$limit=20&support_new_type=true, with
        // each value passed through CommonUtils.encodeString.
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + GET_FAVORITES);

        // Stays true until some parameter has been appended, and decides whether the next
        // parameter is joined with "?" or "&".
        boolean first = true;
        if (!TextUtils.isEmpty(source)) {
            first = false;
            url.append("?").append("source=").append(CommonUtils.encodeString(source));
        }

        if (!TextUtils.isEmpty(catalogId)) {
            url.append(first ? "?" : "&").append("catalog_id=").append(CommonUtils.encodeString(catalogId));
            first = false;
        }

        // Each non-empty entry becomes its own repeated type= parameter. Null or empty entries are
        // skipped and do not use up the "?".
        if (types != null && !types.isEmpty()) {
            for (String type : types) {
                if (!TextUtils.isEmpty(type)) {
                    url.append(first ? "?" : "&").append("type=").append(CommonUtils.encodeString(type));
                    first = false;
                }
            }
        }

        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    url.append(first ? "?" : "&").append("tag=").append(CommonUtils.encodeString(tag));
                    first = false;
                }
            }
        }

        if (!TextUtils.isEmpty(keyword)) {
            url.append(first ? "?" : "&").append("keyword=").append(CommonUtils.encodeString(keyword));
            first = false;
        }

        // order.value() is appended as returned, without going through encodeString.
        if (null != order) {
            url.append(first ? "?" : "&").append("$orderby=").append(order.value());
            first = false;
        }

        // Paging and support_new_type=true are always sent. When no filter was set, $offset takes
        // the "?".
        url.append(first ? "?" : "&").append("$offset=").append(offset).append("&").append("$limit=")
                .append(limit).append("&").append("support_new_type").append("=").append(true);

        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.get(ResultGetFavoriteList.class);
    }

    /**
     * The list named type is passed in the tags position of getFavoriteListRaw, so each entry is
     * sent as a tag= parameter. The types and keyword slots are null.
     */
    public static ResultGetFavoriteList getFavoriteList(String source, String catalogId, List<String> type,
                                                        GetFavoritesOrder order, int offset, int limit) throws ResourceException {
        return getFavoriteListRaw(source, catalogId, null, type, null, order, offset, limit);
    }

    public static ResultGetFavoriteList getFavoriteList(String tagString, String keyword, int offset, int limit)
            throws ResourceException {
        List<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(tagString)) {
            tagList.add(tagString);
        }
        // The single tag goes in the tags slot of getFavoriteListRaw. An empty tagString gives an
        // empty list, which adds no parameter.
        return getFavoriteListRaw(null, null, null, tagList, keyword, null, offset, limit);
    }

    /**
     * Forwards to getFavoriteListRaw with source, catalog and order left unset, so only keyword,
     * types, tags and paging reach the query.
     */
    public static ResultGetFavoriteList getFavoriteList(String keyword, List<String> types, List<String> tags, int offset,
                                                        int limit) throws ResourceException {

        return getFavoriteListRaw(null, null, types, tags, keyword, null, offset, limit);
    }

    /**
     * Sends at most one tag= parameter and no keyword. A null or empty tagString lists favorites
     * with paging only.
     */
    public static ResultGetFavoriteList getFavoriteListByTag(String tagString, int offset, int limit) throws ResourceException {

        List<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(tagString)) {
            tagList.add(tagString);
        }
        return getFavoriteListRaw(null, null, null, tagList, null, null, offset, limit);
    }

    /**
     * Wraps the single type in a list. A null or empty type gives an empty list and therefore no
     * type= parameter.
     */
    public static ResultGetFavoriteList getFavoriteList(String source, String catalogId, String type, List<String> tags,
                                                        String keyword, GetFavoritesOrder order, int offset, int limit) throws ResourceException {
        List<String> typeList = new ArrayList<>();
        if (!TextUtils.isEmpty(type)) {
            typeList.add(type);
        }
        return getFavoriteListRaw(source, catalogId, typeList, tags, keyword, order, offset, limit);
    }

    /**
     * 获取我的收藏列表，返回原始JSON
     */
    public static JSONObject getFavoriteListDispose(String[] tags, String keyword, String type, String source, String sourceId, int offset, int limit, String orderby) throws ResourceException, JSONException {
        // Unlike getFavoriteListRaw, this adds source_id but no catalog_id or support_new_type,
        // and it returns the response body as a raw JSONObject.
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + GET_FAVORITES);
        boolean first = true;
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    url.append(first ? "?" : "&").append("tag=").append(CommonUtils.encodeString(tag));
                    first = false;
                }
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            url.append(first ? "?" : "&").append("keyword=").append(CommonUtils.encodeString(keyword));
            first = false;
        }
        if (!TextUtils.isEmpty(type)) {
            url.append(first ? "?" : "&").append("type=").append(CommonUtils.encodeString(type));
            first = false;
        }
        if (!TextUtils.isEmpty(source)) {
            url.append(first ? "?" : "&").append("source=").append(CommonUtils.encodeString(source));
            first = false;
        }
        if (!TextUtils.isEmpty(sourceId)) {
            url.append(first ? "?" : "&").append("source_id=").append(CommonUtils.encodeString(sourceId));
            first = false;
        }
        // $offset and $limit are always added. After this line "first" is false, so every later
        // parameter is joined with "&".
        url.append(first ? "?" : "&").append("$offset=").append(String.valueOf(offset));
        first = false;
        url.append(first ? "?" : "&").append("$limit=").append(String.valueOf(limit));

        //排序方式只接受以下取值
        if (!TextUtils.isEmpty(orderby) && (orderby.equals("create_time") || orderby.equals("score")
                || orderby.equals("create_time asc") || orderby.equals("create_time desc") || orderby.equals("score asc") || orderby.equals("score desc"))) {
            // Only the six listed orderings are sent, and the comparison is case-sensitive. Any
            // other value, such as "SCORE", adds no $orderby parameter.
            url.append(first ? "?" : "&").append("$orderby=").append(CommonUtils.encodeString(orderby));
        }

        ClientResource resource = CollectionClientResourceFactory.build(url);
        // get() without a class returns the body as a string. A body that is not a JSON object
        // makes the JSONObject constructor throw JSONException.
        String response = resource.get();
        return new JSONObject(response);

    }

    /**
     * 收藏内容
     */
    public static Favorite postAddFavorite(Favorite favorite) throws ResourceException {
        // The Favorite is sent as the POST body, and the response is mapped back into a Favorite.
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + ADD_FAVORITES;
        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.post(favorite, Favorite.class);
    }

    /**
     * 删除收藏
     */
    public static void deleteFavorite(String favId) throws ResourceException {
        // The method call binds tighter than +, so replaceAll rewrites only the path constant
        // before the base URL is prepended. For example, favId "123" gives /favorites/123.
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + DELETE_FAVORITES
                .replaceAll("_favId_", String.valueOf(favId));
        ClientResource resource = CollectionClientResourceFactory.build(url);
        resource.delete();
    }

    /**
     * 增加标签
     */
    public static Favorite addFavoriteTag(String id, List<String> tags) throws ResourceException {
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + POST_ADD_FAVORITES_TAG
                .replaceAll("_favId_", id);
        // The body is a map with one key, tags, holding the given list.
        Map<String, Object> params = new HashMap<>();
        params.put("tags", tags);

        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.post(params, Favorite.class);
    }

    /**
     * 编辑某条收藏中的标签
     */
    public static Favorite editFavoriteTag(String favId, List<String> addTags, List<String> removeTags)
            throws ResourceException {
        // Sends a PATCH to /favorites/{favId}/tags whose body carries the tags to add and to
        // remove under the keys add and remove.
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + PATCH_EDIT_TAG
                .replaceAll("_favId_", favId);

        Map<String, Object> params = new HashMap<>();
        params.put("add", addTags);
        params.put("remove", removeTags);

        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.patch(params, Favorite.class);
    }

    /**
     * 获取个人标签。
     */
    public static FavoriteTag getUserFavoriteTag(String keyword, int offset, int limit) throws ResourceException {
        String urlStr = CollectionsConfig.INSTANCE.getBaseUrl() + GET_USER_TAG;
        StringBuffer url = new StringBuffer(urlStr);
        // GET_USER_TAG already ends in "?", so keyword is appended right after it. The paging
        // parameters that follow are always joined with "&".
        if (!TextUtils.isEmpty(keyword)) {
            url.append("keyword=").append(CommonUtils.encodeString(keyword));
        }
        url.append("&").append("$offset=").append(String.valueOf(offset)).append("&").append("$limit=")
                .append(String.valueOf(limit));
        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.get(FavoriteTag.class);
    }

    /**
     * 获取标签群
     */
    public static ResultTagList getTagList() throws ResourceException {
        // A plain GET with no query parameters, mapped to ResultTagList.
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + GET_TAGS;
        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.get(ResultTagList.class);
    }


    public static ResultPostSources postSources(List<String> sourceIds) throws ResourceException {
        // The body is a map with the single key source_ids holding the given list.
        String url = CollectionsConfig.INSTANCE.getBaseUrl() + POST_SOURCES;
        Map<String, Object> params = new HashMap<>();
        params.put("source_ids", sourceIds);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.post(params, ResultPostSources.class);
    }

    /**
     * getUsersBySourceId
     *
     * @param sourceId
     * @param offset
     * @param limit
     * @param uri
     * @return
     * @throws ResourceException
     */
    public static ResultGetUsersBySourceId getUsersBySourceId(String sourceId, int offset, int limit, String uri)
            throws ResourceException {
        // GET_SOURCES_USER ends in "?". The uri value below is encoded before it is appended.
        String urlStr = CollectionsConfig.INSTANCE.getBaseUrl() + GET_SOURCES_USER.replaceAll("_sourceId_", sourceId);

        StringBuffer url = new StringBuffer(urlStr);
        // uri is optional. When it is set, it becomes the first parameter after the "?" that ends
        // GET_SOURCES_USER.
        if (!TextUtils.isEmpty(uri)) {
            url.append("uri=").append(CommonUtils.encodeString(uri));
        }
        url.append("&").append("$offset=").append(String.valueOf(offset)).append("&").append("$limit=")
                .append(String.valueOf(limit));
        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.get(ResultGetUsersBySourceId.class);
    }

    /**
     * getCatalogs
     *
     * @param catalogId
     * @param source
     * @param verbose
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    public static ResultGetCatalogs getCatalogs(String catalogId, String source, boolean verbose, int offset, int limit)
            throws ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + GET_CATALOGS);

        boolean first = true;
        // catalog_id is appended as given. Being the first parameter checked, it always takes the
        // "?".
        if (!TextUtils.isEmpty(catalogId)) {
            first = false;
            url.append("?").append("catalog_id=").append(catalogId);
        }

        if (!TextUtils.isEmpty(source)) {
            url.append(first ? "?" : "&").append("source=").append(CommonUtils.encodeString(source));
            first = false;
        }
        // verbose=true is sent only when the flag is set. When it is false, nothing is sent.
        if (verbose) {
            url.append(first ? "?" : "&").append("verbose=").append(verbose);
            first = false;
        }
        // A negative offset, or a limit of zero or less, leaves that parameter out. For example,
        // no filters, offset -1 and limit 0 yield a bare /catalogs.
        if (offset >= 0) {
            url.append(first ? "?" : "&").append("$offset=").append(String.valueOf(offset));
            first = false;
        }
        if (limit > 0) {
            url.append(first ? "?" : "&").append("$limit=").append(String.valueOf(limit));
        }

        ClientResource resource = CollectionClientResourceFactory.build(url);
        ResultGetCatalogs response = resource.get(ResultGetCatalogs.class);
        // Rewrites the names of level-1 catalogs in the result before it is returned.
        patchResultGetCatalogs(response);
        return response;
    }

    /**
     * addCatalog
     *
     * @param catalog
     * @return
     * @throws ResourceException
     */
    public static Catalog addCatalog(Catalog catalog) throws ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + POST_CATALOGS);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        // The Catalog object is added as the request body, and the POST response is mapped to a
        // Catalog.
        resource.addField(catalog);
        return resource.post(Catalog.class);
    }

    /**
     * editCatalog
     *
     * @param id
     * @param catalog
     * @throws ResourceException
     */
    public static void editCatalog(String id, Catalog catalog) throws ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + PATCH_CATALOGS);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        // The id is bound under the name catalog_id, which matches the ${catalog_id} placeholder
        // in PATCH_CATALOGS.
        resource.bindArgument("catalog_id", id);
        resource.addField(catalog);
        // The response is mapped to a Catalog but not returned.
        resource.patch(Catalog.class);
    }

    /**
     * deleteCatalogs
     *
     * @param ids
     * @throws ResourceException
     */
    public static void deleteCatalogs(List<String> ids) throws ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + DELETE_CATALOGS);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        // Builds a comma-joined id string. An empty id adds nothing but still gets its separating
        // comma, so ["a", "", "b"] binds "a,,b". A null or empty list binds an empty string.
        StringBuffer idsbuffer = new StringBuffer();
        if (ids != null && !ids.isEmpty()) {
            Iterator<String> iterator = ids.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (!TextUtils.isEmpty(id)) {
                    idsbuffer.append(id);
                }
                if (iterator.hasNext()) {
                    idsbuffer.append(",");
                }
            }
        }
        // The joined ids fill the ${catalog_id} placeholder of DELETE_CATALOGS, so one DELETE
        // covers every listed catalog.
        resource.bindArgument("catalog_id", idsbuffer.toString());
        resource.delete(Catalog.class);
    }

    /**
     * getCatalogFavorites
     *
     * @param catalogId
     * @param order
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    public static ResultGetFavoriteList getCatalogFavorites(String catalogId, GetFavoritesOrder order, int offset,
                                                            int limit) throws ResourceException {
        // replaceAll rewrites only the constant, placing catalogId into /catalogs/{id}/favorites
        // before the base URL is prepended.
        StringBuffer url = new StringBuffer(
                CollectionsConfig.INSTANCE.getBaseUrl() + GET_CATALOG_FAVORITES
                        .replaceAll("_catalog_id_", catalogId));

        boolean first = true;
        // Order comes first here, so when it is set it takes the "?". The offset and limit rules
        // match getCatalogs: a negative offset and a non-positive limit are omitted.
        if (null != order) {
            url.append(first ? "?" : "&").append("$orderby=").append(order.value());
            first = false;
        }
        if (offset >= 0) {
            url.append(first ? "?" : "&").append("$offset=").append(offset);
            first = false;
        }
        if (limit > 0) {
            url.append(first ? "?" : "&").append("$limit=").append(limit);
        }

        ClientResource resource = CollectionClientResourceFactory.build(url);
        return resource.get(ResultGetFavoriteList.class);
    }

    /**
     * patchCatalogTransfer
     *
     * @param id
     * @param target
     * @param items
     * @throws ResourceException
     */
    public static void patchCatalogTransfer(String id, String target, List<Long> items) throws JSONException, ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + PATCH_TRANSFER_CATALOG);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        // The source catalog id goes into the path through the ${catalog_id} placeholder. The
        // target catalog goes in the body as transfer_id.
        resource.bindArgument("catalog_id", id);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("transfer_id", target);

        // The body {"transfer_id": target, "items": [...]} is attached only when items is
        // non-null. With null items no field is added, so the PATCH is sent without transfer_id as
        // well.
        if (items != null) {
            JSONArray jsonArray = new JSONArray();
            for (Long item : items) {
                // Each Long is unboxed before being added to the JSON array.
                jsonArray.put(item.longValue());
            }
            jsonObj.put("items", jsonArray);
            // The body is added as a serialized JSON string rather than as an object.
            resource.addField(jsonObj.toString());
        }
        resource.patch();
    }

    /**
     * patchCatalogTruncate
     *
     * @param id
     * @param items
     * @throws ResourceException
     */
    public static void patchCatalogTruncate(String id, List<Long> items) throws JSONException, ResourceException {
        StringBuffer url = new StringBuffer(CollectionsConfig.INSTANCE.getBaseUrl() + PATCH_TRUNCATE_CATALOG);
        ClientResource resource = CollectionClientResourceFactory.build(url);
        resource.bindArgument("catalog_id", id);
        JSONObject jsonObj = new JSONObject();

        // Same pattern as the transfer call: the body {"items": [...]} is attached only for a
        // non-null list, and otherwise the PATCH carries no body.
        if (items != null) {
            JSONArray jsonArray = new JSONArray();
            for (Long item : items) {
                jsonArray.put(item.longValue());
            }
            jsonObj.put("items", jsonArray);
            resource.addField(jsonObj.toString());
        }
        resource.patch();
    }


    /**
     * Patch分类信息。
     *
     * @param result 收藏夹分类列表信息
     */
    private static void patchResultGetCatalogs(ResultGetCatalogs result) {
        // A null result, or one with a null or empty item list, is left unchanged.
        if (null != result) {
            List<Catalog> catalogList = result.getItems();
            if (null != catalogList && !catalogList.isEmpty()) {
                for (Catalog catalog : catalogList) {
                    patchCatalog(catalog);
                }
            }
        }
    }

    /**
     * Patch分类信息。
     *
     * @param catalog 收藏夹分类信息
     */
    private static void patchCatalog(Catalog catalog) {
        if (null != catalog) {
            // Only level-1 catalogs are renamed. Catalogs at other levels keep the name sent by
            // the server.
            if (catalog.getLevel() == 1) {
                String defaultCatalogName = "";
                // Looks up the layout config for the catalog's source in DictionaryHelper. The
                // same lookup runs twice: once for the null check and once to read the default
                // catalog name.
                if (!TextUtils.isEmpty(catalog.getSource()) && null !=
                        DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(catalog.getSource())) {
                    defaultCatalogName = DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(catalog.getSource()).getDefaultCatalogName();
                }
                // An empty default name leaves the server-supplied name in place.
                if (!TextUtils.isEmpty(defaultCatalogName)) {
                    catalog.setName(defaultCatalogName);
                }
            }
        }
    }

}
