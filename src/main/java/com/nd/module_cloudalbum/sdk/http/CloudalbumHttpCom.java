/*
 * Wraps the cloud album REST endpoints as static calls that each build a URL, create a
 * ClientResource, attach request options and issue one GET, POST, PATCH or DELETE. The URL starts
 * from the configured base URL, fills in path placeholders with string replacement, then adds
 * query parameters. Most calls use appendOwnerParam to add the owner parameter, and its boolean
 * result decides whether the next parameter starts with "?" or "&". Most calls also pass
 * bizContext through buildBizContextOptions. Nothing is stored between calls, so calls can come in
 * any order; listAllPhotoBulk and listAllPhotos build full lists by calling the single-page
 * methods repeatedly.
 */
package com.nd.module_cloudalbum.sdk.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;
import com.nd.module_cloudalbum.sdk.bean.Capacity;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.ImageSize;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.Portrait;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.http.util.ClientResourceConfig;
import com.nd.module_cloudalbum.sdk.model.request.RequestDeletePhotos;
import com.nd.module_cloudalbum.sdk.model.request.RequestViews;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetCatalogs;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetComments;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetDownload;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoBulk;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotos;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchAlbumInteractions;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchPhotoInteractions;
import com.nd.module_cloudalbum.sdk.model.result.ResultPostAlbumVersion;
import com.nd.module_cloudalbum.sdk.sync.model.PhotoBulk;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so every request gets a fresh ClientResource and nothing
 * is shared between threads except the CloudalbumConfig singleton's base URL.
 */
public class CloudalbumHttpCom {

    /**
     * Gives an empty string for null or empty input, so createAppAlbum always binds a non-null
     * value; any other value goes through Uri.encode.
     */
    private static String encodeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        return Uri.encode(value, "utf-8");
    }

    /**
     * Reads the owner's portrait; the owner parameter is the only query item, so "?" is passed
     * straight in and the boolean result is not needed.
     */
    public static PhotoExt getPortrait(AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");
        appendOwnerParam(url, "?", albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(url);

        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(PhotoExt.class);
    }

    /**
     * Posts the portrait bean to the base portraits path with no owner parameter; the resource is
     * constructed directly from the string URL.
     */
    public static Portrait postPortrait(Portrait portrait, String bizContext) throws ResourceException{
        String url = CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits";

        ClientResource cr = new ClientResource(url);

        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);
        return cr.post(portrait,Portrait.class);
    }

    /**
     * The separator before $offset is chosen from appendOwnerParam's result: with an owner the URL
     * reads ".../member/albums?u=...&$offset=0&$limit=20", and without one it reads
     * ".../member/albums?$offset=0&$limit=20".
     */
    public static ResultGetAlbums getMemberAlbums(int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/member/albums");
        String split = appendOwnerParam(url, "?", albumOwner) ? "&" : "?";
        url.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetAlbums.class);
    }

    /**
     * Each optional filter is added only when non-empty, and split becomes "&" after the first
     * item written, so any subset of owner, category, catalog_id and album_id forms a valid query
     * string.
     */
    public static ResultGetAlbums getAlbums(String albumId, String category, String catalogId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");
        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }
        // Values are appended as given, without encoding, so a category containing "&" or "="
        // would change how the query is split.
        if (!TextUtils.isEmpty(category)) {
            url.append(split + "category=" + category);
            split = "&";
        }
        if (!TextUtils.isEmpty(catalogId)) {
            url.append(split + "catalog_id=" + catalogId);
            split = "&";
        }

        // album_id is the last optional item, so split is not updated after it.
        if (!TextUtils.isEmpty(albumId)) {
            url.append(split + "album_id=" + albumId);
        }

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetAlbums.class);
    }

    /**
     * Like getAlbums, but it sends several categories in one comma-separated parameter and always
     * adds paging.
     */
    public static ResultGetAlbums getAlbumsByCategories(List<String> categories, String catalogId, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");
        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        // A null or empty list leaves out the category parameter entirely; ["a","b","c"] becomes
        // "category=a,b,c", since a comma is written only when the iterator has another element.
        if (categories != null && !categories.isEmpty()) {
            StringBuffer cates = new StringBuffer();

            Iterator<String> iter = categories.iterator();
            while (iter.hasNext()) {
                cates.append(iter.next());
                if (iter.hasNext()) {
                    cates.append(",");
                }
            }
            url.append(split + "category=" + cates.toString());
            split = "&";
        }

        if (!TextUtils.isEmpty(catalogId)) {
            url.append(split + "catalog_id=" + catalogId);
            split = "&";
        }

        // Paging is always added; by this point split is "?" only when no owner, category or
        // catalog was written.
        url.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetAlbums.class);
    }

    /**
     * Lists catalogs, optionally under a parent; parentId is sent under the name catalog_id, the
     * same name getAlbums uses for its filter.
     */
    public static ResultGetCatalogs getCatalogs(String parentId, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/catalogs");
        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }
        if (!TextUtils.isEmpty(parentId)) {
            url.append(split + "catalog_id=" + parentId);
            split = "&";
        }

        url.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetCatalogs.class);
    }

    /**
     * 获取相册信息批量操作接口
     *
     * @param albumId
     * @param ver
     * @param limit
     * @return
     * @throws ResourceException
     */
    public static ResultGetPhotoBulk getPhotoBulk(String albumId, long ver, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // The album id goes into the path by regex replacement; a null albumId becomes the text
        // "null" because of String.valueOf.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumid_/actions/bulk");
        String url = sb.toString().replaceAll("_albumid_", String.valueOf(albumId));
        sb = new StringBuffer(url);

        String split = "?";
        boolean hasUserUrl = appendOwnerParam(sb, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        // Both ver and $limit are always sent; listAllPhotoBulk depends on ver acting as the
        // cursor for the next page.
        sb.append(split + "ver=").append(ver).append("&").append("$limit=" + limit);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetPhotoBulk.class);
    }

    /**
     * 更新相册基本信息
     *
     * @param album
     * @return
     * @throws ResourceException
     */
    public static Album patchAlbum(Album album, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // Needs a non-null album, because its id is read to build the path; the whole bean is then
        // sent as the PATCH body.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_");
        String url = sb.toString().replaceAll("_albumId_", String.valueOf(album.getAlbumId()));
        sb = new StringBuffer(url);

        // url拼装
        String split = "?";
        // Nothing follows the owner parameter, so the returned flag is not needed here or in the
        // other single-parameter methods.
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.patch(album, Album.class);
    }

    /**
     * 创建相册
     *
     * @param appId
     * @param userId
     * @return
     * @throws ResourceException
     */
    public static Album createAppAlbum(String appId, String userId, String bizContext) throws ResourceException {

        // The "${app_id}" segment is a template slot filled later by bindArgument, not by string
        // replacement like the other paths.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/apps/${app_id}/albums");
        // The raw user id goes into u= directly, without the G:/O:/c: owner prefixes that
        // appendOwnerParam adds.
        if (!TextUtils.isEmpty(userId)) {
            sb.append("?");
            sb.append("u=");
            sb.append(userId);
        }

        ClientResource cr = ClientResourceConfig.createResource(sb);
        // The app id is URL-encoded before binding; a null or empty id binds as an empty segment.
        cr.bindArgument("app_id", encodeValue(appId));
        // An empty JSON object is sent as the POST body because the endpoint takes no album fields
        // here.
        cr.addField("{}");
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.post(Album.class);
    }

    /**
     * Unlike createAppAlbum, the caller supplies the album bean, which is posted as the body to
     * the owner-scoped albums path.
     */
    public static Album createAlbum(Album album, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums");

        // url拼装
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.post(album, Album.class);
    }

    /**
     * 查询时间线
     *
     * @param offsetId 游标
     * @return
     * @throws ResourceException
     */
    public static ResultGetTimeLine getTimeLine(String offsetId, String limit, String ext, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/timeline");
        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        if (!TextUtils.isEmpty(offsetId)) {
            url.append(split + "offset_id=" + offsetId);
            split = "&";
        }

        if (!TextUtils.isEmpty(limit)) {
            url.append(split + "$limit=" + limit);
            split = "&";
        }

        // ext is the last optional item, so split is not updated after it.
        if (!TextUtils.isEmpty(ext)) {
            url.append(split + "ext=" + ext);
        }

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetTimeLine.class);
    }

    /**
     * The only request with no owner and no other parameters; only the biz-context options are
     * attached.
     */
    public static ResultGetTaskStatus getSelfieTaskStatus(String bizContext) throws ResourceException {
        ClientResource cr = ClientResourceConfig.createResource(new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/tasks/selfie"));
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetTaskStatus.class);
    }

    /**
     * Returns just the item list; it is null when the response could not be parsed into a result,
     * and listAllPhotos uses that null to stop paging.
     */
    public static List<Photo> getPhotos(String albumId, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");

        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }
        if (!TextUtils.isEmpty(albumId)) {
            url.append(split + "album_id=" + albumId);
            split = "&";
        }
        // $offset always directly follows either "?" or "&", so "&$limit" can be written with a
        // fixed separator.
        url.append(split + "$offset=" + offset);
        url.append("&$limit=" + limit);

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        ResultGetPhotos result = cr.get(ResultGetPhotos.class);
        // The result may also be a null list when the response has no items, and callers must
        // handle both cases.
        return result != null ? result.getItems() : null;
    }

    /**
     * 获取相册互动信息
     *
     * @param albumId
     * @param time
     * @param offset
     * @param limit
     * @param albumOwner
     * @return
     * @throws ResourceException
     */
    public static ResultGetPhotoExts getAlbumInteractionPhotos(String albumId, String time, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // time is optional; when present it comes between the owner parameter and the paging
        // parameters, so split is updated after it.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_/interaction/photos");
        String url = sb.toString().replaceAll("_albumId_", String.valueOf(albumId));
        sb = new StringBuffer(url);

        String split = "?";
        boolean hasUserUrl = appendOwnerParam(sb, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        if (!TextUtils.isEmpty(time)) {
            // time
            sb.append(split);
            sb.append("time=");
            sb.append(time);
            split = "&";
        }

        sb.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetPhotoExts.class);
    }

    /**
     * 相册批量动作接口
     *
     * @param albumIds
     * @param albumOwner
     * @return
     * @throws ResourceException
     */
    public static ResultPatchAlbumInteractions patchAlbumInteractions(List<String> albumIds, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // The album ids go in the PATCH body under "album_ids" instead of the URL, so a long list
        // does not make the query string longer.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/interactions");

        Map<String, List<String>> map = new HashMap<>();
        map.put("album_ids", albumIds);

        // url拼装
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.patch(map, ResultPatchAlbumInteractions.class);
    }

    /**
     * Filters by album and/or photo and can add a sort order; every optional parameter updates
     * split so that paging always joins correctly.
     */
    public static ResultGetPhotoExts getPhotoExts(String albumId, String photoId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/exts");

        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }
        if (!TextUtils.isEmpty(albumId)) {
            url.append(split + "album_id=" + albumId);
            split = "&";
        }
        if (!TextUtils.isEmpty(photoId)) {
            url.append(split + "photo_id=" + photoId);
            split = "&";
        }
        // order_by is sent only when both the photo type and the order type are given; if either
        // is null, the server's default order applies.
        if (photosType != null && orderType != null) {
            url.append(split + "order_by=");
            url.append(OrderTypePhotos.getType(photosType, orderType));
            split = "&";
        }
        url.append(split + "$offset=" + offset);
        url.append("&$limit=" + limit);

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetPhotoExts.class);
    }

    /**
     * 更新用户头像
     *
     * @param imgUrls
     * @param bizContext
     * @return
     * @throws ResourceException
     */
    public static JSONObject patchPortraits(String[] imgUrls, String bizContext) throws ResourceException, JSONException {
        // Sends the image URLs under "items" and returns the raw response body parsed as a
        // JSONObject; a body that is not a JSON object throws JSONException.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");

        Map<String, String[]> map = new HashMap<>();
        map.put("items", imgUrls);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        String s = cr.patch(map);
        JSONObject jsonObj = new JSONObject(s);

        return jsonObj;
    }

    /**
     * 更新用户头像，返回解析后的结果
     *
     * @param imgUrls
     * @param bizContext
     * @return
     * @throws ResourceException
     * @throws JSONException
     */
    public static ResultGetPhotoExts patchPortraitsResult(String[] imgUrls, String bizContext) throws ResourceException, JSONException {
        // Same request as patchPortraits, but the library deserializes the response into
        // ResultGetPhotoExts rather than returning raw JSON.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/portraits");

        Map<String, String[]> map = new HashMap<>();
        map.put("items", imgUrls);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        ResultGetPhotoExts data = cr.patch(map, ResultGetPhotoExts.class);

        return data;
    }

    /**
     * bulk查询
     *
     * @param albumId
     * @param ver
     * @param albumOwner
     * @return
     */
    public static List<PhotoBulk> listPhotoBulk(String albumId, long ver, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        // Uses a fixed page size of 50 for each bulk request.
        return listAllPhotoBulk(albumId, ver, 50, albumOwner, bizContext);
    }

    /**
     * Pages through the bulk endpoint, using the highest version seen so far as the cursor, until
     * the server reports no further page.
     */
    public static List<PhotoBulk> listAllPhotoBulk(String albumId, long ver, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        List<PhotoBulk> items = new ArrayList<>();

        long latestVer = ver;
        boolean hasNext = false;
        do {

            // Each request sends latestVer, so it resumes after the newest entry already collected
            // and does not start again from the caller's ver.
            ResultGetPhotoBulk res = getPhotoBulk(albumId, latestVer, limit, albumOwner, bizContext);
            if (res != null) {
                if (res.getItems() != null && !res.getItems().isEmpty()) {
                    for (PhotoBulk photoBulk : res.getItems()) {
                        // Null entries are skipped: they are neither collected nor used to move
                        // the cursor.
                        if (photoBulk == null) {
                            continue;
                        }

                        // The cursor moves to the maximum, not to the last entry: with ver=0 and a
                        // page holding versions 3, 7 and 5, the next request is sent with ver=7.
                        if (photoBulk.getVer() > latestVer) {
                            latestVer = photoBulk.getVer();
                        }

                        items.add(photoBulk);
                    }
                }

                // The loop stops only when the server reports no further page; an empty page with
                // hasNext true still leads to another request using the same cursor.
                hasNext = res.isHasNext();
            }

        } while (hasNext);

        return items;
    }

    /**
     * 获取timeline的jsonobject
     *
     * @param offset_id
     * @param limit
     * @param ext
     * @param albumOwner
     * @param bizContext
     * @return
     * @throws ResourceException
     */
    public static JSONObject getTimelineJson(String offset_id, String limit, String ext, AlbumOwner albumOwner, String bizContext) throws ResourceException, JSONException {
        // Builds the same URL as getTimeLine, but returns the body as a JSONObject so callers can
        // read fields the ResultGetTimeLine bean may not map.
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/timeline");
        // url拼装
        String split = "?";
        boolean hasUserUrl = appendOwnerParam(url, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        if (!TextUtils.isEmpty(offset_id)) {
            url.append(split + "offset_id=" + offset_id);
            split = "&";
        }

        if (!TextUtils.isEmpty(limit)) {
            url.append(split + "$limit=" + limit);
            split = "&";
        }

        if (!TextUtils.isEmpty(ext)) {
            url.append(split + "ext=" + ext);
        }

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        // cr.get() with no type gives the raw response string, which JSONObject then parses;
        // malformed JSON surfaces as JSONException.
        String re = cr.get();

        JSONObject json = new JSONObject(re);
        return json;
    }

    public static Photo createPhoto(Photo p, AlbumOwner albumOwner, PhotoTask photoTask, String bizContext) throws ResourceException {
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");

        // url拼装
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        // Sets a 10-second read timeout for this request, as addComment does.
        cr.setReadTimeout(10 * 1000);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        // Copies the upload task's id and name onto the photo before it is serialized, so the
        // server can link the new photo to its task; without both a photo and a task, the photo is
        // sent unchanged.
        if (p != null && photoTask != null) {
            p.setTask_id(photoTask.getTaskId());
            p.setTask_name(photoTask.getTaskName());

            // The multi-language task name is copied only when both the wrapper and its map exist,
            // so the photo's existing value is never overwritten with null.
            if (photoTask.getTaskNameMulti() != null && photoTask.getTaskNameMulti().getMap() != null) {
                p.setTask_name_multi(photoTask.getTaskNameMulti().getMap());
            }
        }

        // The photo is attached with addField and then posted with the type-only post overload,
        // instead of post(body, type) as createAlbum does.
        cr.addField(p);
        return cr.post(Photo.class);
    }

    /**
     * p must be non-null, because its id fills the path; the same bean is then the PATCH body.
     */
    public static Photo updatePhoto(Photo p, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_");
        String url = sb.toString().replaceAll("_photoId_", String.valueOf(p.getPhotoId()));
        sb = new StringBuffer(url);

        // url拼装
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.patch(p, Photo.class);
    }

    /**
     * Fetches the storage capacity for one album; the id is put into the path like getPhotoBulk's.
     */
    public static Capacity getCapacity(String albumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumid_/actions/capacity");
        String url = sb.toString().replaceAll("_albumid_", String.valueOf(albumId));
        sb = new StringBuffer(url);

        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(Capacity.class);
    }

    /**
     * 针对图片点赞
     *
     * @param photoUri
     * @param action
     * @param albumOwner
     * @throws ResourceException
     */
    public static void addPraise(String photoUri, PraiseAction action, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // The photo id is converted with CommonUtils.valueOf rather than String.valueOf before it
        // goes into the path.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/likes");
        String url = sb.toString().replaceAll("_photoId_", CommonUtils.valueOf(photoUri));
        sb = new StringBuffer(url);
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        // The server's reply is deserialized but thrown away; only a ResourceException tells the
        // caller that the like failed.
        cr.post(action, PraiseAction.class);
    }

    /**
     * 删除相册
     *
     * @param albumId
     * @param albumOwner
     * @throws ResourceException
     */
    public static void deleteAlbum(String albumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // recursive=true is always added, and its separator depends on whether an owner parameter
        // was written first.
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_");
        String url2 = url.toString().replaceAll("_albumId_", String.valueOf(albumId));
        url = new StringBuffer(url2);
        String split = "?";
        split = appendOwnerParam(url, split, albumOwner) ? "&" : "?";
        url.append(split + "recursive=true");

        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);
        cr.delete();
    }

    /**
     * 添加评论接口
     *
     * @param photoId
     * @param comment
     * @param albumOwner
     * @return
     * @throws ResourceException
     */
    public static Comment addComment(String photoId, Comment comment, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        // The comment bean is attached as the body and posted to the photo's comments collection.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments");
        String url = sb.toString().replaceAll("_photoId_", CommonUtils.valueOf(photoId));
        sb = new StringBuffer(url);

        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);

        // 设置网络超时时间 10s
        cr.setReadTimeout(10 * 1000);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        cr.addField(comment);
        return cr.post(Comment.class);
    }

    /**
     * 点赞查询
     *
     * @param photoId
     * @param offset
     * @param limit
     * @param albumOwner
     * @return
     * @throws ResourceException
     */
    public static ResultGetPraise getPraises(String photoId, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        // Pages through likes; the resulting URL looks like
        // ".../photos/p1/likes?u=...&$offset=0&$limit=20" when an owner is given.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/likes");
        String url = sb.toString().replaceAll("_photoId_", CommonUtils.valueOf(photoId));
        sb = new StringBuffer(url);
        String split = "?";
        split = appendOwnerParam(sb, split, albumOwner) ? "&" : "?";
        sb.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetPraise.class);
    }

    /**
     * 删除评论
     *
     * @param photoId
     * @param commentId
     * @param albumOwner
     * @throws ResourceException
     */
    public static void deleteComment(String photoId, String commentId, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        // Both placeholders are filled one after another; the photo id is replaced first, and a
        // replacement value containing "$" or "\" would be treated as a group reference or escape
        // by replaceAll.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments/_commentId_");
        String url = sb.toString().replaceAll("_photoId_", CommonUtils.valueOf(photoId));
        url = url.replaceAll("_commentId_", CommonUtils.valueOf(commentId));
        sb = new StringBuffer(url);
        String split = "?";
        appendOwnerParam(sb, split, albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);
        cr.delete();
    }

    /**
     * 批量查询评论
     *
     * @param photoId
     * @param offset
     * @param limit
     * @param albumOwner
     * @return
     * @throws ResourceException
     */
    public static ResultGetComments getComments(String photoId, int offset, int limit, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        // Same URL shape as getPraises but for the comments collection, with paging always
        // included.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/comments");
        String url = sb.toString().replaceAll("_photoId_", CommonUtils.valueOf(photoId));
        sb = new StringBuffer(url);
        String split = "?";
        split = appendOwnerParam(sb, split, albumOwner) ? "&" : "?";
        sb.append(split + "$offset=").append(offset).append("&$limit=").append(limit);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetComments.class);
    }

    /**
     * 发送图片浏览记录
     *
     * @param viewsList
     * @param albumOwner
     * @param bizContext
     * @throws ResourceException
     * @throws JSONException
     */
    public static void postViews(List<Pair<Long, Integer>> viewsList, AlbumOwner albumOwner, String bizContext) throws ResourceException, JSONException {
        // Each pair supplies the two values that go to RequestViewsBuilder.add; pairs with a null
        // first or second element are dropped.
        StringBuffer url = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/views");
        // url拼装
        String split = "?";
        appendOwnerParam(url, split, albumOwner);

        // 请求
        ClientResource cr = ClientResourceConfig.createResource(url);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        RequestViews.RequestViewsBuilder builder = new RequestViews.RequestViewsBuilder();
        // A null or empty list still makes a POST, carrying whatever the builder produces with no
        // entries.
        if (viewsList != null && !viewsList.isEmpty()) {
            for (Pair<Long, Integer> viewPair : viewsList) {
                if (viewPair.first != null && viewPair.second != null) {

                    builder.add(viewPair.first, viewPair.second);
                }
            }
        }

        cr.post(builder.build());
    }

    /**
     * 获取pilot相册
     *
     * @param pilotAlbumId
     * @param albumOwner
     * @param bizContext
     * @return
     * @throws ResourceException
     */
    public static ResultGetPilotAlbumList getPilotAlbums(String pilotAlbumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        // pilot_album_id is optional; without it only the owner parameter, if any, is sent.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/pilot/albums/present");

        String split = "?";
        boolean hasUserUrl = appendOwnerParam(sb, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }

        if (!TextUtils.isEmpty(pilotAlbumId)) {
            sb.append(split);
            sb.append("pilot_album_id=");
            sb.append(pilotAlbumId);
        }

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetPilotAlbumList.class);
    }

    /**
     * 获取cs token
     *
     * @param bizContext
     * @param tokenRequestEntity
     * @return
     * @throws ResourceException
     */
    public static String postCsToken(String bizContext, TokenRequestEntity tokenRequestEntity) throws ResourceException {
        // Only the biz-context options are attached and no owner parameter; the token entity is
        // posted and the response is returned as a plain string.
        Map<String, Object> options = buildBizContextOptions(bizContext);
        ClientResource cr = ClientResourceConfig.createResource(CloudalbumConfig.INSTANCE.getBaseUrl() + "/cs/tokens");
        cr.setOptions(options);
        return cr.post(tokenRequestEntity, String.class);
    }

    /**
     * 下载请求
     *
     * @param photoId
     * @return
     */
    public static ResultGetDownload getDownload(String photoId, AlbumOwner owner, String bizContext) throws ResourceException {
        // Placeholder replacement happens on the string before the StringBuffer is created; with
        // only the owner parameter, "?" is passed directly.
        String url = CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/_photoId_/actions/download";
        url = url.replaceAll("_photoId_", String.valueOf(photoId));

        StringBuffer sb = new StringBuffer(url);
        appendOwnerParam(sb, "?", owner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(ResultGetDownload.class);
    }

    /**
     * 查询图片信息批量接口
     *
     * @param photoIds
     * @param owner
     * @param bizContext
     * @return
     */
    public static ResultPatchPhotoInteractions patchPhotoInteractions(List<String> photoIds, AlbumOwner owner, String bizContext) throws ResourceException {
        // Photo ids are sent in the PATCH body under "photo_ids", the same body shape
        // patchAlbumInteractions uses for albums.
        final StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/interactions");
        Map<String, List<String>> map = new HashMap<>();
        map.put("photo_ids", photoIds);

        String split = "?";
        appendOwnerParam(sb, split, owner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.patch(map, ResultPatchPhotoInteractions.class);
    }

    /**
     * Same path and time handling as getAlbumInteractionPhotos under a bulk sub-resource, but with
     * no paging, and the result is a single AlbumInteraction.
     */
    public static AlbumInteraction getAlbumInteraction(String albumId, String time, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums/_albumId_/interaction/actions/bulk");
        String url = sb.toString().replaceAll("_albumId_", String.valueOf(albumId));
        sb = new StringBuffer(url);

        String split = "?";
        boolean hasUserUrl = appendOwnerParam(sb, split, albumOwner);
        if (hasUserUrl) {
            split = "&";
        }
        if (!TextUtils.isEmpty(time)) {
            // time
            sb.append(split);
            sb.append("time=");
            sb.append(time);
        }

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        return cr.get(AlbumInteraction.class);
    }

    /**
     * Removes photos by sending their ids in a RequestDeletePhotos body with PATCH on the photos
     * collection rather than with DELETE.
     */
    public static void deletePhotos(List<String> photoIds, AlbumOwner owner, String bizContext) throws ResourceException {
        final StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos");
        String split = "?";
        appendOwnerParam(sb, split, owner);

        RequestDeletePhotos requestDeletePhotos = new RequestDeletePhotos();
        requestDeletePhotos.setPhotoIds(photoIds);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        cr.patch(requestDeletePhotos);
    }

    /**
     * Looks up version data for a single album within a catalog and returns only the first item of
     * the result.
     */
    public static AlbumVersions getAlbumUpdateVersions(String catalogId, String albumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        Log.i("CloudalbumHttpCom", "getAlbumUpdateVersions :: catalogId-->" + catalogId + " , albumId-->" + albumId);
        // Returns null before any request when the catalog id, album id or owner is missing, so
        // callers need to treat null as "no version data".
        if (TextUtils.isEmpty(catalogId) || TextUtils.isEmpty(albumId) || albumOwner == null) {
            return null;
        }
        // The catalog id is put into the relative path before the base URL is added, so regex
        // replacement never sees the base URL.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl()
                + "/catalogs/_catalog_id_/vers".replaceAll("_catalog_id_", String.valueOf(catalogId)));
        appendOwnerParam(sb, "?", albumOwner);

        ClientResource cr = ClientResourceConfig.createResource(sb);
        Map<String, Object> options = buildBizContextOptions(bizContext);
        cr.setOptions(options);

        Map<String, List<Long>> map = new HashMap<>();
        List<Long> albumIds = new ArrayList<>();
        // albumId is trimmed and must parse as a long: " 42 " becomes 42, while "abc" is logged
        // and gives null without sending anything.
        try {
            albumIds.add(Long.parseLong(albumId.trim()));
        } catch (NumberFormatException e) {
            Log.e("CloudalbumHttpCom", "NumberFormatException: ", e);
            return null;
        }
        map.put("album_ids", albumIds);

        // The cast makes sure the Object overload of addField is chosen, so the map is sent as the
        // JSON body {"album_ids":[...]}.
        cr.addField((Object) map);

        ResultPostAlbumVersion versionRes = cr.post(ResultPostAlbumVersion.class);
        // Only the first item is returned because exactly one id was sent; an empty or missing
        // item list gives null.
        if (versionRes != null && versionRes.getItems() != null && !versionRes.getItems().isEmpty()) {
            return versionRes.getItems().get(0);
        }

        return null;
    }

    /**
     * 获取头像url
     * @param imageSize
     * @param albumOwner
     * @param bizContext
     * @return
     */
    public static String getPortrayUrl(ImageSize imageSize, AlbumOwner albumOwner, String bizContext) {
        // Works out the path segment from the owner: user owners use the raw uri, group owners add
        // a "g=G:" prefix, and any other type or a missing owner leaves the segment empty.
        String uri = "";
        if(albumOwner != null && !TextUtils.isEmpty(albumOwner.getUri())) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_USER":
                    uri = albumOwner.getUri();
                    break;
                case "OWNER_TYPE_GROUP":
                    uri = "g=G:" + albumOwner.getUri();
                    break;
                default:
                    break;
            }
        }
        // Builds a URL string and sends no request, so nothing here throws ResourceException.
        StringBuffer sb = new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/users/_uri_/actions/portray");
        String url = sb.toString().replaceAll("_uri_", uri);
        sb = new StringBuffer(url);

        // ordinal() > 0 leaves out the size parameter for the first ImageSize constant, so that
        // constant means the server's default size.
        if (imageSize != null && imageSize.ordinal() > 0) {
            sb.append("?size=");
            sb.append(imageSize.getTypeString());
        }
        // sdp-biz-type is added only when bizContext yields a non-empty type, and the separator
        // depends on whether a size was already added: with a size, the URL ends
        // "?size=...&sdp-biz-type=...".
        final String bizType = NDAppFactoryUtil.getBizType(bizContext);
        if (!StringUtils.isEmpty(bizType)) {
            String split = sb.indexOf("?") != -1 ? "&" : "?";
            sb.append(split);
            sb.append("sdp-biz-type");
            sb.append("=");
            sb.append(bizType);
        }
        return sb.toString();
    }

    /**
     * Wraps one album id in a list so the single-album case uses the batch PATCH endpoint.
     */
    public static ResultPatchAlbumInteractions patchAlbumInteraction(String albumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {
        List<String> albumIds = new ArrayList<>();
        albumIds.add(albumId);

        return patchAlbumInteractions(albumIds, albumOwner, bizContext);
    }


    /**
     * Adds "u=<uri>" to url, with a type-specific prefix (none, "G:", "O:" or "c:"), and returns
     * true only when something was appended; callers use the result to choose "&" for the next
     * parameter.
     */
    private static boolean appendOwnerParam(StringBuffer url, String split, AlbumOwner albumOwner) {
        // 添加参数
        if (url != null && albumOwner != null && !TextUtils.isEmpty(albumOwner.getUri())) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_USER":
                    // split is written only when it is non-empty, so passing "" appends the
                    // parameter with no leading separator.
                    if (!TextUtils.isEmpty(split)) {
                        url.append(split);
                    }
                    url.append("u=" + albumOwner.getUri());
                    break;
                case "OWNER_TYPE_GROUP":
                    if (!TextUtils.isEmpty(split)) {
                        url.append(split);
                    }
                    url.append("u=G:" + albumOwner.getUri());
                    break;
                case "OWNER_TYPE_ORG":
                    if (!TextUtils.isEmpty(split)) {
                        url.append(split);
                    }
                    url.append("u=O:" + albumOwner.getUri());
                    break;
                case "OWNER_TYPE_COMMUNITY":
                    if (!TextUtils.isEmpty(split)) {
                        url.append(split);
                    }
                    url.append("u=c:" + albumOwner.getUri());
                    break;
                // An unrecognized owner type adds nothing and returns false, so the caller keeps
                // "?" as the separator for its next parameter.
                default:
                    return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Collects every photo in an album with fixed pages of 20, using getPhotos for each page.
     */
    public static List<Photo> listAllPhotos(String albumId, AlbumOwner albumOwner, String bizContext) throws ResourceException {

        List<Photo> photos = new ArrayList<>();
        int offset = 0;
        int limit = 20;
        List<Photo> pagePhotos;

        do {
            pagePhotos = getPhotos(albumId,offset,limit,albumOwner,bizContext);
            if (pagePhotos != null) {
                photos.addAll(pagePhotos);
            }
            // The offset moves by the full limit after every page: for 45 photos, requests go out
            // at offsets 0, 20 and 40, and the page of 5 ends the loop.
            offset = offset + limit;
        } while (pagePhotos!=null && (pagePhotos.size()>=limit));

        return photos;
    }


    /**
     * Returns null rather than an empty map when bizContext is empty, and this null is what gets
     * passed to setOptions.
     */
    protected static Map<String, Object> buildBizContextOptions(String bizContext) {
        if (StringUtils.isEmpty(bizContext)) {
            return null;
        }
        Map<String, Object> options = new HashMap<>();
        // bizContext is stored under the single key "_maf_biz_context", which is the only option
        // this class ever sets.
        options.put("_maf_biz_context", bizContext);
        return options;
    }

}
