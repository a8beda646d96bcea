/*
 * Keeps each user's pilot albums in step between the server, the album list and a local SQLite
 * store, and applies user actions to them. Pilot albums carry banners and an optional link to a
 * normal album. getPilotAlbums keys server entries by pilot album id, and mergeAlbums folds in
 * albums that carry such an id. mergeLocalAndRemote then reconciles that map with stored rows
 * through mergeStatus and normalizeStatus, and syncPilotAlbums writes the result and rereads the
 * active rows. In this code the status gains 1 for a linked normal album and 2 from makeUnpopular,
 * with 4 and -1 as special values; openDatabase and release share one counted database handle.
 */
package com.nd.module_cloudalbum.album;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.dao.PilotAlbumExtDao;
import com.nd.module_cloudalbum.dao.PilotBannerDao;
import com.nd.module_cloudalbum.common.db.helper.PilotAlbumDbHelper;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbum;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

public class PilotAlbumOperator {

    /**
     * Number of callers holding the handle from openDatabase; the database opens on the step from
     * 0 to 1 and closes when release brings the count back to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();
    public static PilotAlbumOperator instance;
    private SQLiteDatabase database;
    private PilotAlbumDbHelper dbHelper;

    /**
     * Synchronized so callers racing on first use all get the same object.
     */
    public static synchronized PilotAlbumOperator getInstance() {
        if (instance == null) {
            instance = new PilotAlbumOperator();
        }
        return instance;
    }

    public interface BadgeCallback {
        void onResult(boolean needRed);
    }

    /**
     * Calls back with true when at least one pilot album returned for the current user has status
     * below 2. For example, statuses [3, 1] give true and [2, 4] give false. With no current user,
     * or when the load fails (onError does nothing), the callback is never called.
     */
    public void refreshBadge(final BadgeCallback callback, String bizSource) {
        Log.i("PilotAlbumOperator", "showOrHidePBLBadge start...");
        if (ImUtil.getCurrentUser() == null) {
            return;
        }
        // A null album list means mergeAlbums adds nothing and bindNormalAlbum matches nothing, so
        // stored entries missing from the server response are dropped unless marked deleted.
        getPilotAlbumsObservable(null,
                false,
                true,
                AlbumOwner.build(ImUtil.getCurrentUidStr(), "OWNER_TYPE_USER"),
                bizSource)
                .subscribe(new Subscriber<ArrayList<PilotAlbumExt>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(ArrayList<PilotAlbumExt> pilotAlbumExts) {
                        boolean result = false;
                        if (pilotAlbumExts != null && !pilotAlbumExts.isEmpty()) {
                            for (PilotAlbumExt aPilotAlbumExt : pilotAlbumExts) {
                                if (aPilotAlbumExt.getStatus() < 2) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
    }

    /**
     * Picks a cover URI in order: the first available banner image when the owner is the current
     * user, else the image of the album whose id equals the linked normal album id, else the
     * default drawable. Example: another user's pilot album linked to "a7" yields album a7's image
     * src, or the default if a7 is not in the list. albumList must be non-null whenever a link is
     * set, since it is iterated without a check.
     */
    public String getPilotAlbumCover(String owerId, PilotAlbumExt pilotAlbumExt, ArrayList<Album> albumList, String bizSource) {
        // Set up front so every path that finds nothing returns the default drawable.
        String ret = "drawable://" + R.drawable.cloudalbum_pilot_icon_cover_default;
        ArrayList<PilotBanner> availableBanners = null;
        AlbumOwner owner = AlbumOwner.build(owerId, "OWNER_TYPE_USER");
        if (pilotAlbumExt != null) {
            availableBanners = getAvailableBanners(pilotAlbumExt.getPilotAlbum().getPilotAlbumId(), owner, bizSource);
        }
        if (ImUtil.isCurrentUser(owerId)
                && availableBanners != null
                && availableBanners.size() > 0) {
            ret = availableBanners.get(0)
                    .getImage()
                    .getSrc();
        } else {
            if (pilotAlbumExt != null
                    && !TextUtils.isEmpty(pilotAlbumExt.getNormalAlbumId())
                    && !"0".equals(pilotAlbumExt.getNormalAlbumId())) {
                for (Album album : albumList) {
                    if (pilotAlbumExt.getNormalAlbumId().equals(album.getAlbumId())) {
                        ret = album.getImage()
                                .getSrc();
                        break;
                    }
                }
            } else {
                ret = "drawable://" + R.drawable.cloudalbum_pilot_icon_cover_default;
            }
        }
        Log.i("PilotAlbumOperator", "getPilotAlbumCover start --> Cover src is " + ret);
        return ret;
    }

    /**
     * Banners come from the local store, scoped by owner, environment name and the business type
     * derived from bizSource.
     */
    public ArrayList<PilotBanner> getAvailableBanners(String pilotAlbumId, AlbumOwner owner, String bizSource) {
        Log.i("PilotAlbumOperator", "getAvailablePilotBannersById start --> Pilot album id is " + pilotAlbumId);
        Context context = getContext();
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        ArrayList<PilotBanner> ret = PilotBannerDao.getAvailablePilotBannersById(context, pilotAlbumId, owner, GlobalParam.getEnvironmentName(), bizType);
        return ret;
    }

    /**
     * Only the caller that moves the count to 1 opens the writable database; later callers reuse
     * the same handle. Example: two opens then one release leave it open, and the second release
     * closes it.
     */
    public synchronized SQLiteDatabase openDatabase(Context context) {
        if (1 == openCount.incrementAndGet()) {
            // Opening new database
            database = getDbHelper(context).getWritableDatabase();
        }
        return database;
    }

    private PilotAlbumDbHelper getDbHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new PilotAlbumDbHelper(context);
        }
        return dbHelper;
    }

    /**
     * Each call must match an earlier openDatabase. An unmatched release makes the count negative,
     * so the next open does not see 1 and returns the previous handle without reopening.
     */
    public synchronized void release() {
        if (openCount.decrementAndGet() == 0) {
            // Closing database
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Creates the schema through the helper's onCreate only when isTableExist reports it missing,
     * then gives back the reference it took.
     */
    public void ensureTables(Context context) {
        SQLiteDatabase db = openDatabase(context);
        if (db != null
                && !getDbHelper(context).isTableExist(db)) {
            Log.i("Quentin", "create user pilot album tables");
            getDbHelper(context).onCreate(db);
        }
        release();
    }

    /**
     * Marks the pilot album deleted in the store: status -1, link cleared, and every one of its
     * banners set to -1. The argument is changed in place, and the returned flag reflects only the
     * album row update, not the banner update.
     */
    public boolean deletePilotAlbum(AlbumOwner owner, PilotAlbumExt pilotAlbumExt, String bizSource) {
        Log.i("PilotAlbumOperator", "deletePilotAlbum start --> Pilot album id is " + pilotAlbumExt.getPilotAlbum().getPilotAlbumId());
        Context context = getContext();
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        // 更改画报
        pilotAlbumExt.setStatus(-1);
        pilotAlbumExt.setNormalAlbumId("");
        boolean ret = PilotAlbumExtDao.updatePilotAlbumExt(context, pilotAlbumExt, owner, GlobalParam.getEnvironmentName(), bizType);
        // 所有banner
        PilotBannerDao.updateAllBannersStatusById(context,
                -1,
                pilotAlbumExt.getPilotAlbum().getPilotAlbumId(),
                owner, GlobalParam.getEnvironmentName(), bizType);
        return ret;
    }

    public boolean addNormalAlbum(AlbumOwner owner, PilotAlbumExt pilotAlbumExt, String normalAlbumId, String bizSource) {
        Log.i("PilotAlbumOperator", "addNormalAlbumForPilotAlbum start --> Pilot album id is " + pilotAlbumExt.getPilotAlbum().getPilotAlbumId()
                + ", normal album id is " + normalAlbumId);
        Log.i("PilotAlbumOperator", "addNormalAlbumForPilotAlbum start --> Original status is " + pilotAlbumExt.getStatus() + ", target status is " + (pilotAlbumExt.getStatus() + 1));
        Context context = getContext();
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        // 更新画报状态
        pilotAlbumExt.setNormalAlbumId(normalAlbumId);
        // Adds the linked-album step without checking the old value: 0 becomes 1 and 2 becomes 3;
        // the object is changed in place before the write.
        pilotAlbumExt.setStatus(pilotAlbumExt.getStatus() + 1);
        boolean result = PilotAlbumExtDao.updatePilotAlbumExt(context, pilotAlbumExt, owner, GlobalParam.getEnvironmentName(), bizType);
        return result;
    }

    /**
     * Only statuses 0 and 1 are shifted by 2 (0 to 2, 1 to 3). Any other status, including -1, 2,
     * 3 and 4, returns true without touching the store.
     */
    public boolean makeUnpopular(AlbumOwner owner, PilotAlbumExt pilotAlbumExt, String bizSource) {
        if (pilotAlbumExt.getStatus() > 1
                || pilotAlbumExt.getStatus() < 0) {
            return true;
        }
        Log.i("PilotAlbumOperator", "makePilotAlbumUnpopular start --> Original status is " + pilotAlbumExt.getStatus() + ", target status is " + (pilotAlbumExt.getStatus() + 2));
        Context context = getContext();
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        // 更改画报
        pilotAlbumExt.setStatus(pilotAlbumExt.getStatus() + 2);
        boolean ret = PilotAlbumExtDao.updatePilotAlbumExt(context, pilotAlbumExt, owner, GlobalParam.getEnvironmentName(), bizType);
        return ret;
    }

    /**
     * Writes whatever targetStatus is given; the banner object is updated in place before the
     * store call.
     */
    public boolean closeBanner(AlbumOwner owner, PilotBanner pilotBanner, int targetStatus, String bizSource) {
        Log.i("PilotAlbumOperator", "closeBanner start --> Old status is " + pilotBanner.getStatus() + ", new status is " + targetStatus);
        Context context = getContext();
        pilotBanner.setStatus(targetStatus);
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        boolean ret = PilotBannerDao.updateBannerStatus(context, pilotBanner, owner, GlobalParam.getEnvironmentName(), bizType);
        return ret;
    }

    /**
     * Runs getPilotAlbums when subscribed, on the schedulers chosen by RxUtil.applySchedulers. A
     * failure is logged and passed to onError, and the finally block then calls onCompleted in
     * both cases.
     */
    public static Observable<ArrayList<PilotAlbumExt>> getPilotAlbumsObservable(final ArrayList<Album> albumList, final boolean forceFromServer, final boolean needContent, final AlbumOwner owner, final String bizSource) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<PilotAlbumExt>>() {
            @Override
            public void call(Subscriber<? super ArrayList<PilotAlbumExt>> subscriber) {
                try {
                    ArrayList<PilotAlbumExt> result = getPilotAlbums(albumList, forceFromServer, needContent, owner, bizSource);
                    subscriber.onNext(result);
                } catch (Exception e) {
                    Log.w("PilotAlbumOperator", "getPilotAlbums Exception: ", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(RxUtil.<ArrayList<PilotAlbumExt>>applySchedulers());
    }

    /**
     * Returns the active pilot albums reread from the local store after merging, reusing the
     * server list object as the container.
     */
    public static ArrayList<PilotAlbumExt> getPilotAlbums(ArrayList<Album> albumList, boolean forceFromServer, boolean needContent, AlbumOwner owner, String bizSource) throws ResourceException, ParseException, DaoException {
        // The server is queried with a null album list; albumList is used only later, in the
        // merge.
        ArrayList<PilotAlbumExt> serverResult = AlbumService.getPilotAlbums(null, forceFromServer, needContent, owner, bizSource);
        LinkedHashMap<String, PilotAlbumExt> serverResultMap = new LinkedHashMap<>();
        if (serverResult == null) {
            serverResult = new ArrayList<>();
        } else {
            if (!serverResult.isEmpty()) {
                for (PilotAlbumExt aServerResult : serverResult) {
                    if (aServerResult != null){
                        // Keyed by pilot album id in server order; a repeated id keeps its last
                        // entry, and null entries are skipped.
                        serverResultMap.put(aServerResult.getPilotAlbum().getPilotAlbumId(), aServerResult);
                    }
                }
                // Emptied so the same list can carry the merged result instead of the raw server
                // items.
                serverResult.clear();
            }
        }
        // 画报与相册合并
        ArrayList<PilotAlbumExt> screenedArray = syncPilotAlbums(owner, albumList, serverResultMap, bizSource);
        // When the reread is null or empty, an empty list is returned rather than null.
        if (screenedArray != null && !screenedArray.isEmpty()) {
            serverResult.addAll(screenedArray);
        }
        return serverResult;
    }

    /**
     * Application context from AppFactory, used for every store call in this class.
     */
    static Context getContext() {
        return AppFactory.instance()
                .getApplicationContext();
    }

    /**
     * 作用：将本地画报数据和服务器画报数据进行合并，得出画报状态
     */
    static int mergeStatus(PilotAlbumExt statusPilotAlbumExt, PilotAlbumExt serverPilotAlbumExt) throws ParseException {
        // Server status 4 is taken outright. Otherwise the result starts at 0, so when the server
        // copy is newer, only the link checks below decide the result and the stored status is
        // discarded. Examples: stale server, stored status 3, linked locally, unlinked on the
        // server gives 2; newer server and both linked gives 1; unlinked locally, linked on the
        // server, stale server with stored 2 gives 3.
        int result = 0;
        boolean isFresh = true;
        // 服务器状态为4时直接采用
        if (4 == serverPilotAlbumExt.getStatus()) {
            result = 4;
        } else {
            String sqlTimeLocal = statusPilotAlbumExt.getLastUpdateAt();
            long timeLocal = CommonUtils.getTimeFromSQLTime(sqlTimeLocal);
            String sqlTimeServer = CommonUtils.convertServerTimeToSQLTime(serverPilotAlbumExt.getLastUpdateAt());
            long timeServer = CommonUtils.getTimeFromSQLTime(sqlTimeServer);
            // Equal timestamps count as not newer, so the stored status is kept.
            if (timeServer <= timeLocal) {
                result = statusPilotAlbumExt.getStatus();
                isFresh = false;
            }
            // 本地已关联普通相册
            if (!(TextUtils.isEmpty(statusPilotAlbumExt.getNormalAlbumId())
                    || "0".equals(statusPilotAlbumExt.getNormalAlbumId())) ) {
                // 服务器未关联普通相册
                if (TextUtils.isEmpty(serverPilotAlbumExt.getNormalAlbumId())
                        || "0".equals(serverPilotAlbumExt.getNormalAlbumId())) {
                    // Only a stale server copy lowers the kept stored status; a newer server copy
                    // leaves the starting 0.
                    if (!isFresh) {
                        result--;
                    }
                } else {
                    // Both linked: a newer server copy gives 1, while a stale one keeps the stored
                    // status unchanged.
                    if (isFresh) {
                        result++;
                    }
                }
            } else {
                if (!(TextUtils.isEmpty(serverPilotAlbumExt.getNormalAlbumId())
                        || "0".equals(serverPilotAlbumExt.getNormalAlbumId())) ) {
                    // Unlinked locally but linked on the server adds 1 whether or not the server
                    // is newer; for example, both newer and stale with stored 0 give 1.
                    result++;
                }
            }
        }
        return result;
    }

    // 绑定普通相册
    static PilotAlbumExt bindNormalAlbum(ArrayList<Album> allAlbumsArray, PilotAlbumExt pilotAlbumExt) {
        // Returns the same object, linked to the first album whose pilot album id matches, or null
        // when the list is null, empty or has no match.
        if (allAlbumsArray != null && !allAlbumsArray.isEmpty()) {
            for (Album anAllAlbumsArray : allAlbumsArray) {
                if (pilotAlbumExt.getPilotAlbum().getPilotAlbumId().equals(anAllAlbumsArray.getPilotAlbumId())) {
                    pilotAlbumExt.setNormalAlbumId(anAllAlbumsArray.getAlbumId());
                    return pilotAlbumExt;
                }
            }
        }
        return null;
    }

    /**
     * The merge must finish before the flush. The caller gets the store's rows read back through
     * getActivePilotAlbumExts, not mergedData itself.
     */
    static ArrayList<PilotAlbumExt> syncPilotAlbums(AlbumOwner owni, ArrayList<Album> allAlbumsArray, LinkedHashMap<String, PilotAlbumExt> serverPilotAlbumMaps, String bizSource) throws ParseException {
        //找出合并后数据
        LinkedHashMap<String, PilotAlbumExt> originPilotAlbumMap = mergeAlbums(allAlbumsArray, serverPilotAlbumMaps);
        ArrayList<PilotAlbumExt> mergedData = mergeLocalAndRemote(owni, originPilotAlbumMap, allAlbumsArray, bizSource);
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        // 将画报存储起来
        PilotAlbumExtDao.flushAllPilotAlbums(getContext(), mergedData, owni, GlobalParam.getEnvironmentName(), bizType);
        // 从数据库重新取出画报数据
        return PilotAlbumExtDao.getActivePilotAlbumExts(getContext(), owni, GlobalParam.getEnvironmentName(), bizType);
    }

    /**
     * Builds the list to write by walking stored entries in the store's sorted order. Each stored
     * entry found on the server is resolved and removed from the map; each one not found is kept
     * or dropped. Whatever remains in the map is normalized and appended after them.
     */
    static ArrayList<PilotAlbumExt> mergeLocalAndRemote(AlbumOwner owni, LinkedHashMap<String, PilotAlbumExt> originPilotAlbumMap, ArrayList<Album> allAlbumsArray, String bizSource) throws ParseException {
        ArrayList<PilotAlbumExt> needFlushGroup;
        // 获取本地画报信息
        String bizType = NDAppFactoryUtil.getBizType(bizSource);
        ArrayList<PilotAlbumExt> tempPilotAlbumExtArray = PilotAlbumExtDao.getSortedPilotAlbumExts(getContext(),
                owni,
                GlobalParam.getEnvironmentName(),
                bizType);
        // 排序合并
        needFlushGroup = new ArrayList<>();
        // With no stored rows, every remote entry is simply normalized.
        if (tempPilotAlbumExtArray != null && !tempPilotAlbumExtArray.isEmpty()) {
            PilotAlbumExt tempPilotAlbumExt;
            String pilotAlbumIdNew;
            for (PilotAlbumExt aTempPilotAlbumExtArray : tempPilotAlbumExtArray) {
                tempPilotAlbumExt = aTempPilotAlbumExtArray;
                pilotAlbumIdNew = tempPilotAlbumExt.getPilotAlbum()
                        .getPilotAlbumId();
                if (originPilotAlbumMap.containsKey(pilotAlbumIdNew)) {
                    // 本地状态为-1时，服务器数据较新则采用服务器数据
                    if (-1 == tempPilotAlbumExt.getStatus()) {
                        // A deleted stored entry is replaced only by a strictly newer server copy,
                        // written with the server's own status; otherwise the -1 row is kept.
                        PilotAlbumExt serverPilotAlbumExt = originPilotAlbumMap.get(pilotAlbumIdNew);
                        long timeLocal = CommonUtils.getTimeFromSQLTime(tempPilotAlbumExt.getLastUpdateAt());
                        String serverAt = CommonUtils.convertServerTimeToSQLTime(serverPilotAlbumExt.getLastUpdateAt());
                        long timeServer = CommonUtils.getTimeFromSQLTime(serverAt);
                        if (timeServer > timeLocal) {
                            needFlushGroup.add(serverPilotAlbumExt);
                        } else {
                            needFlushGroup.add(tempPilotAlbumExt);
                        }
                    } else {
                        // 得到云端的当前画报
                        PilotAlbumExt serverPilotAlbumExtNew = originPilotAlbumMap.get(pilotAlbumIdNew);
                        int resultNew;
                        // The computed status is set on the server object, and that object is what
                        // gets written, so every other field comes from the server side.
                        resultNew = mergeStatus(tempPilotAlbumExt, serverPilotAlbumExtNew);
                        originPilotAlbumMap.get(pilotAlbumIdNew)
                                .setStatus(resultNew);
                        needFlushGroup.add(originPilotAlbumMap.get(pilotAlbumIdNew));
                    }
                    // 移除已排序和整理的数据
                    originPilotAlbumMap.remove(pilotAlbumIdNew);
                } else {
                    // Entries the server no longer has lose their banners in memory.
                    tempPilotAlbumExt.setBanners(new ArrayList<PilotBanner>());
                    // 本地状态为-1的保留本地数据
                    if (-1 == tempPilotAlbumExt.getStatus()) {
                        // A deleted entry stays deleted even though the server has dropped it.
                        needFlushGroup.add(tempPilotAlbumExt);
                    } else {
                        // 更新画报数据
                        if ((tempPilotAlbumExt = bindNormalAlbum(allAlbumsArray, tempPilotAlbumExt)) != null) {
                            // A stored entry kept this way needs an album that still points at it,
                            // and is forced to status 4. Without a match it is left out. Either
                            // way, its unclosed banners are then deleted from the store.
                            tempPilotAlbumExt.setStatus(4);
                            needFlushGroup.add(tempPilotAlbumExt);
                        }
                        // 清除该画报对应的banner
                        PilotBannerDao.deleteUnclosedBannersById(getContext(), pilotAlbumIdNew, owni, GlobalParam.getEnvironmentName(), bizType);
                    }
                }
            }
            // 剩余的画报整理状态后加入
            needFlushGroup.addAll(normalizeStatus(originPilotAlbumMap.values()));
        } else {
            // 剩余的画报整理状态后加入
            needFlushGroup = new ArrayList<>(normalizeStatus(originPilotAlbumMap.values()));
        }
        return needFlushGroup;
    }

    // 将关联了画报的普通相册合并到画报集合中，集合中没有的画报以状态4新建，并填充normalAlbumId
    static LinkedHashMap<String, PilotAlbumExt> mergeAlbums(ArrayList<Album> allAlbumsArray, LinkedHashMap<String, PilotAlbumExt> serverPilotAlbumMaps) {
        // Mutates and returns the map passed in; albums whose pilot album id is empty or "0" are
        // ignored.
        if (allAlbumsArray != null){
            for (Album anAllAlbumsArray : allAlbumsArray) {
                if (!TextUtils.isEmpty(anAllAlbumsArray.getPilotAlbumId())
                        && !"0".equals(anAllAlbumsArray.getPilotAlbumId())) {
                    // An existing entry takes the album's id as its link and the album's title; if
                    // two albums share a pilot album id, the later one wins.
                    if (serverPilotAlbumMaps.containsKey(anAllAlbumsArray.getPilotAlbumId())) {
                        serverPilotAlbumMaps.get(anAllAlbumsArray.getPilotAlbumId())
                                .setNormalAlbumId(anAllAlbumsArray.getAlbumId());
                        serverPilotAlbumMaps.get(anAllAlbumsArray.getPilotAlbumId())
                                .getPilotAlbum()
                                .setTitle(anAllAlbumsArray.getTitle());
                    } else {
                        // With no server entry, a local-only one is built from the album, with
                        // status 4. Its create time doubles as the last-update time, and its org
                        // id is "u:" plus the album's user id.
                        PilotAlbumExt pilotAlbumExt = new PilotAlbumExt();
                        pilotAlbumExt.setBanners(new ArrayList<PilotBanner>());
                        pilotAlbumExt.setLastUpdateAt(anAllAlbumsArray.getCreateTime());
                        pilotAlbumExt.setStatus(4);
                        pilotAlbumExt.setNormalAlbumId(anAllAlbumsArray.getAlbumId());
                        PilotAlbum pilotAlbum = new PilotAlbum();
                        pilotAlbum.setCreateTime(anAllAlbumsArray.getCreateTime());
                        pilotAlbum.setTitle(anAllAlbumsArray.getTitle());
                        pilotAlbum.setOrgId("u:" + anAllAlbumsArray.getUserId());
                        pilotAlbum.setPilotAlbumId(anAllAlbumsArray.getPilotAlbumId());
                        pilotAlbumExt.setPilotAlbum(pilotAlbum);
                        serverPilotAlbumMaps.put(anAllAlbumsArray.getPilotAlbumId(), pilotAlbumExt);
                    }
                }
            }
        }
        return serverPilotAlbumMaps;
    }

    // 根据是否关联普通相册整理状态
    static Collection<PilotAlbumExt> normalizeStatus(Collection<PilotAlbumExt> pilotAlbumExts) {
        // Mutates in place. Unlinked entries become 0 whatever they held, 4 included. Linked
        // entries at 4 or above are left alone, and other linked ones (-1, 2 and 3 included)
        // become 1.
        for (PilotAlbumExt aServerPilotAlbumExtArray : pilotAlbumExts) {
            int result;
            if (TextUtils.isEmpty(aServerPilotAlbumExtArray.getNormalAlbumId())
                    || "0".equals(aServerPilotAlbumExtArray.getNormalAlbumId())) {
                result = 0;
            } else {
                // 已关联普通相册且状态不小于4的保持不变
                if (aServerPilotAlbumExtArray.getStatus() >= 4) {
                    continue;
                }
                result = 1;
            }
            aServerPilotAlbumExtArray.setStatus(result);
        }
        return pilotAlbumExts;
    }
}
