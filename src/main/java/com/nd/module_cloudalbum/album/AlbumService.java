/*
 * Wraps album, timeline, pilot-album and interaction requests as static calls on
 * CloudalbumHttpCom, or on the cache DAOs when CacheExpireConfig reports the cache as enabled.
 * Most methods pass the caller's AlbumOwner and tag straight through, and they let
 * ResourceException or DaoException propagate to the caller. Album list reads are paged 200 at a
 * time until a short page arrives. Id-based interaction and delete calls split the ids into chunks
 * of 50. Timeline pages from both the remote and the cached path are folded into one TimeLineItems
 * by mergeTimeLine, which groups photos by day.
 */
package com.nd.module_cloudalbum.album;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.http.cache.CacheExpireConfig;
import com.nd.module_cloudalbum.sdk.http.cache.query.AlbumListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.PilotAlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchAlbumInteractions;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class AlbumService {

    /**
     * Builds a fresh Album instead of sending the one passed in. It copies only createTime,
     * albumId, templateAlbumId, userId and category, plus the cover and title when they are
     * supplied. A null cover or an empty title leaves that field unset on the patch object. The
     * album returned by the server is the result.
     */
    public static Album updateAlbum(Album album, String title, Image cover, AlbumOwner albumOwner, String tag) throws ResourceException {
        Album updateAlbum = new Album();
        if (album.getCreateTime() != null) {
            updateAlbum.setCreateTime(album.getCreateTime());
        }

        if (album.getAlbumId() != null) {
            updateAlbum.setAlbumId(album.getAlbumId());
        }

        if (album.getTemplateAlbumId() != null) {
            updateAlbum.setTemplateAlbumId(album.getTemplateAlbumId());
        }

        if (album.getUserId() != null) {
            updateAlbum.setUserId(album.getUserId());
        }

        updateAlbum.setCategory(album.getCategory());

        if (cover != null) {
            updateAlbum.setImage(cover);
        }

        if (!TextUtils.isEmpty(title)) {
            updateAlbum.setTitle(title);
        }

        return CloudalbumHttpCom.patchAlbum(updateAlbum, albumOwner, tag);
    }

    /**
     * Sends only a title and a category; the album returned by the server is the result.
     */
    public static Album createAlbum(String albumTitle, int category, AlbumOwner albumOwner, String tag) throws ResourceException {
        Album album = new Album();
        album.setTitle(albumTitle);
        album.setCategory(category);
        Album result = CloudalbumHttpCom.createAlbum(album, albumOwner, tag);
        return result;
    }


    /**
     * 创建模板相册
     */
    public static Album createPilotAlbum(String albumTitle, String templateAlbumId, int category, AlbumOwner albumOwner, String tag) throws ResourceException {
        // The template id goes into the pilot album id field. The album is stamped with the
        // current IM user id, then sent through the same create call that createAlbum uses.
        Album album = new Album();
        album.setTitle(albumTitle);
        album.setPilotAlbumId(templateAlbumId);
        album.setCategory(category);
        album.setUserId(ImUtil.getCurrentUidStr());
        Album result = CloudalbumHttpCom.createAlbum(album, albumOwner, tag);
        return result;
    }


    /**
     * Returns the first album of the query result, or null when the server returns no items; any
     * further items are ignored.
     */
    public static Album getAlbum(String albumId, String title, String category, AlbumOwner albumOwner, String tag) throws ResourceException {
        Album result = null;
        ResultGetAlbums resultGetAlbums = CloudalbumHttpCom.getAlbums(albumId, title, category, albumOwner, tag);
        if (null != resultGetAlbums.getItems() && !resultGetAlbums.getItems().isEmpty()) {
            result = resultGetAlbums.getItems().get(0);
        }
        return result;
    }

    /**
     * Takes the cached timeline path only when CacheExpireConfig is enabled. Context and useCache
     * are used on that path alone. On either path the new page is merged into preTimeLineItems.
     */
    public static TimeLineItems getTimeLine(Context context, TimeLineItems preTimeLineItems, String albumId, String limit, AlbumOwner albumOwner, boolean useCache, String tag) throws Exception {
        if (CacheExpireConfig.getInstance().isEnabled()) {
            return getTimeLineLocal(context, preTimeLineItems, albumId, limit, albumOwner, useCache, tag);
        } else {
            return getTimeLineRemote(preTimeLineItems, albumId, limit, albumOwner, tag);
        }
    }

    /**
     * Appends one fetched page to the running timeline, grouping photos into TimeLineItem entries
     * by calendar day in arrival order. It mutates and returns preTimeLineItems, and creates it
     * when null. A null, item-less or empty result returns preTimeLineItems unchanged, and that
     * may itself be null.
     */
    public static TimeLineItems mergeTimeLine(TimeLineItems preTimeLineItems, ResultGetTimeLine resultGetTimeLine) {
        if (resultGetTimeLine == null)
            return preTimeLineItems;

        if (resultGetTimeLine.getItems() == null)
            return preTimeLineItems;

        if (resultGetTimeLine.getItems().size() < 1)
            return preTimeLineItems;

        if (preTimeLineItems == null) {
            preTimeLineItems = new TimeLineItems();
            preTimeLineItems.setItems(new ArrayList<TimeLineItems.TimeLineItem>());
        }

        int preTotal = preTimeLineItems.getTotal();
        // curTotal counts every item received so far, including photos skipped below, while total
        // is replaced by the server's latest figure. For example, a curTotal of 30 plus a page of
        // 20 gives 50.
        preTimeLineItems.setCurTotal(preTimeLineItems.getCurTotal() + resultGetTimeLine.getItems().size());
        preTimeLineItems.setTotal(resultGetTimeLine.getTotal());

        String latestDate = "yyyy-MM-dd";
        // When groups already exist, the last group's date becomes the starting key, so photos
        // from the same day keep filling that group across pages.
        if (preTimeLineItems.getItems().size() > 0)
            latestDate = preTimeLineItems.getItems().get(preTimeLineItems.getItems().size() - 1).getDate();
        for (PhotoExt photoExt : resultGetTimeLine.getItems()) {
            Photo photo = photoExt.getPhoto();
            // Photos with no create time, or whose time cannot be formatted, are left out of every
            // group.
            if (!TextUtils.isEmpty(photo.getCreateTime())) {
                String localDate = CommonUtils.formatServerTime(photo.getCreateTime(), DateUtil.NOW_TIME_MIN);
                if (!TextUtils.isEmpty(localDate)) {
                    // The first ten characters of the formatted time are the day key. A photo
                    // matching the current key joins the last group; otherwise it opens a new
                    // group and becomes the key. For example, photos on days A, A, B yield one
                    // group of two and one group of one.
                    if (localDate.substring(0, 10).equals(latestDate)) {
                        preTimeLineItems.getItems().get(preTimeLineItems.getItems().size() - 1).getPhotos().add(photoExt);
                    } else {
                        latestDate = localDate.substring(0, 10);
                        TimeLineItems.TimeLineItem timeLineItem = new TimeLineItems.TimeLineItem();
                        ArrayList<PhotoExt> photoExts = new ArrayList<PhotoExt>();
                        photoExts.add(photoExt);
                        timeLineItem.setDate(latestDate);
                        timeLineItem.setPhotos(photoExts);
                        preTimeLineItems.getItems().add(timeLineItem);
                    }
                }
            }
        }

        return preTimeLineItems;
    }

    private static TimeLineItems getTimeLineRemote(TimeLineItems preTimeLineItems, String albumId, String limit, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Requests limit photos with the flag "true" and merges the returned page into the running
        // timeline.
        return mergeTimeLine(preTimeLineItems, CloudalbumHttpCom.getTimeLine(albumId, limit, "true", albumOwner, tag));
    }

    private static ArrayList<PilotAlbumExt> getPilotAlbumsLocal(AlbumOwner albumOwner, String type, boolean useCache, String tag) throws DaoException {
        // useCache is forwarded unchanged to PilotAlbumCacheDao, which is keyed by the request
        // tag.
        return new PilotAlbumCacheDao(tag).listPilotAlbums(type, albumOwner, useCache);
    }

    /**
     * Uses the cache only when the caller allows it through supportCache and CacheExpireConfig is
     * enabled. Otherwise it fetches from the server, where a null response yields null rather than
     * an empty list.
     */
    public static ArrayList<PilotAlbumExt> getPilotAlbums(String type, boolean supportCache, boolean useCache, AlbumOwner albumOwner, String tag) throws DaoException, ResourceException {
        if (supportCache && CacheExpireConfig.getInstance().isEnabled())
            return getPilotAlbumsLocal(albumOwner, type, useCache, tag);
        else
            return getPilotAlbumList(type, albumOwner, tag);
    }


    public static List<Album> getAlbumsPage(int offset, int count, AlbumOwner albumOwner, String tag) throws ResourceException {
        List<Album> result = CloudalbumHttpCom.getMemberAlbums(offset, count, albumOwner, tag).getItems();
        return result;
    }

    /**
     * Wraps the single album id in a list so the multi-id category query can serve one album.
     */
    public static List<Album> getAlbumsByIdPage(String albumId, String sorts, int offset, int count, AlbumOwner albumOwner, String tag) throws ResourceException {
        List<String> albumIds = new ArrayList<String>();
        albumIds.add(albumId);
        return getAlbumsRange(albumIds, sorts, offset, count, albumOwner, tag);
    }

    /**
     * Fetches pages of 200 until one returns fewer than 200, then concatenates them. For example,
     * 450 albums take calls at offsets 0, 200 and 400, the last returning 50. Exactly 400 albums
     * need a third call that returns nothing.
     */
    public static List<Album> getAllAlbums(String albumId, String sorts, AlbumOwner albumOwner, String tag) throws ResourceException {
        List<Album> albums = new ArrayList<Album>();
        int index = 0;
        int limit = 200;
        List<Album> tmpAlbumList;
        do {
            tmpAlbumList = getAlbumsByIdPage(albumId, sorts, index, limit, albumOwner, tag);
            albums.addAll(tmpAlbumList);
            index += limit;
        } while (tmpAlbumList.size() >= limit);

        return albums;
    }

    /**
     * Sends no sort order. A null response or null item list becomes an empty list, so the paging
     * loops end instead of failing.
     */
    private static List<Album> getAlbumsBatch(List<String> albumIds, int offset, int count, AlbumOwner albumOwner, String tag) throws Exception {
        ResultGetAlbums resultGetAlbums = CloudalbumHttpCom.getAlbumsByCategories(albumIds, null, offset, count, albumOwner, tag);
        if (resultGetAlbums != null && resultGetAlbums.getItems() != null) {
            return resultGetAlbums.getItems();
        } else {
            return new ArrayList<Album>();
        }
    }

    private static List<Album> getAlbumsBatchLocal(List<String> albumIds, int offset, int count, AlbumOwner albumOwner, boolean useCache, String tag) throws Exception {
        return new AlbumListCacheDao(tag).listAlbums(albumIds, offset, count, albumOwner, useCache);
    }

    /**
     * Uses the same 200-per-page loop as getAllAlbums, but over several album ids at once through
     * getAlbumsBatch.
     */
    private static List<Album> getAllAlbumsBatches(List<String> albumIds, AlbumOwner albumOwner, String tag) throws Exception {
        int offset = 0;
        final int limit = 200;
        List<Album> photoList = new ArrayList<Album>();
        List<Album> tmpList;
        do {
            tmpList = getAlbumsBatch(albumIds, offset, limit, albumOwner, tag);
            photoList.addAll(tmpList);
            offset = offset + limit;
        } while (tmpList.size() >= limit);

        return photoList;
    }

    /**
     * Reads the albums for all the ids, either through AlbumListCacheDao or straight from the
     * server, depending on CacheExpireConfig. useCache matters only on the cached path.
     */
    public static List<Album> getAlbumsByIds(List<String> albumIds, AlbumOwner albumOwner, boolean useCache, String tag) throws Exception {
        if (CacheExpireConfig.getInstance().isEnabled()) {
            return getAllAlbumsByIds(albumIds, albumOwner, useCache, tag);
        } else {
            return getAllAlbumsBatches(albumIds, albumOwner, tag);
        }
    }


    public static List<Album> getAlbumsRange(List<String> albumIds, String sorts, int offset, int count, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Returns getItems() directly, so a caller may get null where getAlbumsBatch would give an
        // empty list.
        List<Album> result = CloudalbumHttpCom.getAlbumsByCategories(albumIds, sorts, offset, count, albumOwner, tag).getItems();
        return result;
    }

    /**
     * 删除相册.
     */
    public static boolean deleteAlbum(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Returns true whenever the request completes; a failure surfaces only as
        // ResourceException.
        CloudalbumHttpCom.deleteAlbum(albumId, albumOwner, tag);
        return true;
    }

    /**
     * 获取相册详情.
     */
    public static Album getAlbumDetail(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Looks the album up by id alone, with title and category left null, and returns the first
        // match or null.
        return getAlbum(albumId, null, null, albumOwner, tag);
    }

    private static TimeLineItems getTimeLineLocal(final Context context, TimeLineItems preTimeLineItems, String albumId, String limit, AlbumOwner albumOwner, boolean useCache, String tag) throws DaoException {

        // Reads the page through TimelineCacheDao, which receives the context and the useCache
        // flag. The result is then merged the same way as on the remote path.
        ResultGetTimeLine resultGetTimeLine = new TimelineCacheDao(tag).getTimeline(context, albumId, limit, albumOwner, useCache);

        return mergeTimeLine(preTimeLineItems, resultGetTimeLine);
    }

    /**
     * 获取相册互动.
     */
    public static List<AlbumInteraction> getAlbumInteractions(List<String> albumIds, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Requests interactions for albumIds in chunks of 50 and concatenates the replies in
        // request order. albumIds must be non-null. An empty list still passes through the loop
        // once, with an empty chunk.
        List<AlbumInteraction> albumInteractions = new ArrayList<AlbumInteraction>();

        albumInteractions.clear();
        int pageIndex = 0;
        final int pageSize = 50;
        List<String> tmpIds = new ArrayList<String>();
        do {
            tmpIds.clear();
            // Each pass refills tmpIds with every id and then narrows it to the window from
            // pageIndex to min(pageIndex + 50, size). For example, 120 ids give windows 0–50,
            // 50–100 and 100–120, so three requests.
            tmpIds.addAll(albumIds);
            int endIndex = pageIndex + pageSize;
            tmpIds = tmpIds.subList(pageIndex, endIndex > albumIds.size() ? albumIds.size() : endIndex);
            List<AlbumInteraction> tmpInteractionList = CloudalbumHttpCom.patchAlbumInteractions(tmpIds, albumOwner, tag).getItems();
            albumInteractions.addAll(tmpInteractionList);
            pageIndex += pageSize;
        } while (pageIndex < albumIds.size());

        return albumInteractions;
    }

    /**
     * Cached counterpart of getAllAlbumsBatches: reads pages of 200 from AlbumListCacheDao until a
     * short page arrives.
     */
    private static List<Album> getAllAlbumsByIds(List<String> albumIds, AlbumOwner albumOwner, boolean useCache, String tag) throws Exception {
        int offset = 0;
        final int limit = 200;
        List<Album> photoList = new ArrayList<Album>();
        List<Album> tmpList;
        do {
            tmpList = getAlbumsBatchLocal(albumIds, offset, limit, albumOwner, useCache, tag);
            photoList.addAll(tmpList);
            offset = offset + limit;
        } while (tmpList.size() >= limit);

        return photoList;
    }

    /**
     * 获取相册下载地址.
     */
    public static String getAlbumDownloadUrl(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Returns only the download address string taken from the server's download reply.
        return CloudalbumHttpCom.getDownload(albumId, albumOwner, tag).getDownload();
    }

    /**
     * Null or empty input returns false without any request. Otherwise the ids are sent through
     * deletePhotos in chunks of 50, windowed as in getAlbumInteractions, and true is returned
     * after the last chunk.
     */
    public static boolean deleteAlbums(List<String> albumIds, AlbumOwner albumOwner, String tag) throws ResourceException {
        if (albumIds == null || albumIds.size() <= 0) {
            return false;
        }

        int pageIndex = 0;
        final int pageSize = 50;
        List<String> tmpIds = new ArrayList<String>();
        do {
            tmpIds.clear();
            tmpIds.addAll(albumIds);
            int endIndex = pageIndex + pageSize;
            tmpIds = tmpIds.subList(pageIndex, endIndex > albumIds.size() ? albumIds.size() : endIndex);
            CloudalbumHttpCom.deletePhotos(tmpIds, albumOwner, tag);
            pageIndex += pageSize;
        } while (pageIndex < albumIds.size());

        return true;
    }

    /**
     * 获取模版相册列表.
     */
    private static ArrayList<PilotAlbumExt> getPilotAlbumList(String type, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Stays null when the server response itself is null.
        ArrayList<PilotAlbumExt> result = null;
        ResultGetPilotAlbumList resultGetPilotAlbumList = CloudalbumHttpCom.getPilotAlbums(type, albumOwner, tag);
        if (resultGetPilotAlbumList != null) {
            result = resultGetPilotAlbumList.getItems();
        }
        return result;
    }

    /**
     * 获取照片互动.
     */
    public static List<PhotoInteraction> getPhotoInteractions(List<String> photoIds, AlbumOwner albumOwner, String tag) throws ResourceException {
        // Applies the same 50-id chunking as getAlbumInteractions to photo ids and concatenates
        // the replies in order.
        List<PhotoInteraction> photoInteractions = new ArrayList<PhotoInteraction>();

        photoInteractions.clear();
        int pageIndex = 0;
        final int pageSize = 50;
        List<String> tmpIds = new ArrayList<String>();
        do {
            tmpIds.clear();
            tmpIds.addAll(photoIds);
            int endIndex = pageIndex + pageSize;
            tmpIds = tmpIds.subList(pageIndex, endIndex > photoIds.size() ? photoIds.size() : endIndex);
            List<PhotoInteraction> tmpInteractionList = CloudalbumHttpCom.patchPhotoInteractions(tmpIds, albumOwner, tag).getItems();
            photoInteractions.addAll(tmpInteractionList);
            pageIndex += pageSize;
        } while (pageIndex < photoIds.size());

        return photoInteractions;

    }


    /**
     * Returns the first interaction for the album, or null when the response or its item list is
     * null or empty.
     */
    public static AlbumInteraction getAlbumInteraction(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        AlbumInteraction result = null;
        ResultPatchAlbumInteractions resultPatchAlbumInteractions = CloudalbumHttpCom.patchAlbumInteraction(albumId, albumOwner, tag);
        if (null != resultPatchAlbumInteractions) {
            if (null != resultPatchAlbumInteractions.getItems() && !resultPatchAlbumInteractions.getItems().isEmpty()) {
                result = resultPatchAlbumInteractions.getItems().get(0);
            }
        }

        return result;
    }

    /**
     * Sends the single album id through deletePhotos; nothing is returned, and errors arrive as
     * ResourceException.
     */
    public static void removeAlbum(String albumId, AlbumOwner albumOwner, String tag) throws ResourceException {
        List<String> albumIds = new ArrayList<String>();
        albumIds.add(albumId);
        CloudalbumHttpCom.deletePhotos(albumIds, albumOwner, tag);
    }

}
