/*
 * Downloads knowledge data from a remote store and saves it in a local Realm database when started
 * with the sync action. onStartCommand hands that action to syncKnowledgeFromCs, which picks
 * education periods from the user's role and passes them to mergeKnowledgeRequestsFromCs. That
 * method creates one blocking request Flowable, on the io scheduler, for each period that has no
 * stored KnowledgeRealm. It then merges them into one subscription, held in compositeDisposable,
 * whose completion stops the service. syncKnowledge and its three merge methods follow a parallel
 * path keyed by course, period, criteria and tag type, sending each stored lastModified value with
 * the request and rewriting the record only on a 200 reply.
 */
package com.nd.sdp.slp.sdk.biz.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.nd.sdp.slp.common.utils.AppFactoryUtils
import com.nd.sdp.slp.common.utils.DateUtil
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpCsStoreServiceK
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.datastore.SlpStoreServiceK
import com.nd.sdp.slp.datastore.StoreManager
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.cs.CsUtil
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.commons.util.logger.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Works only as a started service: start() sends the sync action, and onBind refuses binding.
 */
class KnowledgeService : Service() {

    /**
     * Holds every merged sync subscription so onDestroy can cancel them together, which keeps
     * their callbacks, such as stopSelf, from running after destruction.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built once per service instance, when it is constructed, without authentication.
     */
    private var mSlpStoreService: SlpStoreServiceK = RequestClient.buildServiceNoAuth(SlpStoreServiceK::class.java)
    /**
     * The base URL is joined from componentEnvCsStaticApi, "/", csServiceName and "/", read when
     * the service object is constructed, so those values must be set before the service is
     * created.
     */
    private var mSlpCsStoreService: SlpCsStoreServiceK = RequestClient.buildServiceNoAuth(AppFactoryUtils.componentEnvCsStaticApi + "/" + CsUtil.getInstance().csServiceName + "/", SlpCsStoreServiceK::class.java)

    /**
     * Returning null means clients cannot bind; the service only runs through startService.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Only ACTION_SYNC_ALL_KNOWLEDGE starts work; a null intent or any other action just returns
     * the superclass result. Each matching start builds a new set of subscriptions.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand：action=${intent?.action}")
        when (intent?.action) {
            ACTION_SYNC_ALL_KNOWLEDGE -> {
                syncKnowledgeFromCs()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Disposing the composite cancels any merged sync still in flight and every subscription added
     * later is disposed at once.
     */
    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }

    /**
     * Picks the periods to sync by role. A user with the student flag and role gets only their own
     * edu_period. A teacher gets every code in the EDU_PERIOD table. Because the student branch is
     * tested first, a user matching both roles with the flag set gets only their own period. The
     * !! on student_info throws if that info is absent.
     */
    private fun syncKnowledgeFromCs() {
        val needSyncEduPeriodList = arrayListOf<String>()// 需要请求接口同步核心概念知识点的学段列表
        val userInfo = UserInfoBiz.getInstance().userInfo
        if (AppFactoryUtils.componentPropertyIsFromStudent && UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {// 学生端
            val eduPeriod:String = userInfo.student_info!!.edu_period
            needSyncEduPeriodList.add(eduPeriod)
        } else if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {// 教师端
            val codeList = SlpDataStoreFactory.getCodeList(CodeTable.EDU_PERIOD)
            codeList.forEach { item ->
                needSyncEduPeriodList.add(item.code)
            }
        }
        // If the list is empty, the error is logged and no request or stopSelf call is made from
        // here.
        if (!needSyncEduPeriodList.isNullOrEmpty()) {
            mergeKnowledgeRequestsFromCs(needSyncEduPeriodList)
        } else {
            Log.e(TAG, "当前用户无学段数据，无法同步核心概念知识点")
        }
    }

    /**
     * 从CS下载离线包文件
     * 请求获取需要的学段离线包Tag
     * 1.缓存中没有则下载存储
     * 2.已缓存则不下载
     */
    private fun mergeKnowledgeRequestsFromCs(eduPeriodList: MutableList<String>) {
        // Receives one Flowable for each period with no stored record; periods already stored add
        // nothing.
        val list = arrayListOf<Flowable<KnowledgeRealm>>()
        for (eduPeriod in eduPeriodList) {
            var realmCache: KnowledgeRealm?
            val storeRealm: Realm = StoreManager.getInstance().realm
            // This lookup runs on the calling thread with a Realm opened for each period. The
            // managed object's lastModified is read in the else branch before that Realm is closed
            // at the end of the iteration.
            realmCache = storeRealm
                    .where(KnowledgeRealm::class.java)
                    .equalTo("eduPeriod", eduPeriod)
                    .findFirst()
            // Only presence is checked: any stored KnowledgeRealm for the period, whatever its
            // course or tag type, skips the download, and no freshness test is made here.
            if (realmCache == null) {// 无缓存则下载更新
                Logger.i(TAG, "学段${eduPeriod}无缓存，下载Cs离线包")
                // The block runs when merge subscribes, on an io thread. It opens its own Realm
                // there because Realm instances are confined to the thread that opened them.
                val flowable = Flowable.create<KnowledgeRealm>({
                    val ioRealm: Realm = StoreManager.getInstance().realm
                    // The call is executed synchronously on the io thread.
                    val call = mSlpCsStoreService.getTag(eduPeriod)
                    try {
                        val resp = call.execute()
                        val code = resp.code()
                        // 200 writes the returned items, 304 counts as success with nothing
                        // written, and any other code becomes an error; for example, 404 yields
                        // "sync error, code=404".
                        if (code == 200 || code == 304) {
                            if (code == 200) {// 已更新
                                val knowledgeRealmList = resp.body()
                                if (knowledgeRealmList?.items != null && knowledgeRealmList.items.isNotEmpty()) {
                                    // Each item gets a lastModified built from its updateDate
                                    // through fmtGmt. Each item is then written in its own
                                    // transaction, so a failure partway leaves the earlier items
                                    // stored.
                                    knowledgeRealmList.items.forEach { realm ->
                                        realm.lastModified = fmtGmt(DateUtil.format2Date(realm.updateDate)) // 设置lastModified（用更新日期转为规定格式Date）
                                        // copyToRealmOrUpdate inserts the object or replaces the
                                        // stored one with the same primary key.
                                        ioRealm.executeTransaction {
                                            it.copyToRealmOrUpdate(realm)
                                        }
                                        Log.d(TAG, "完成【学科=${realm.course}，学段=${realm.eduPeriod}，标签类型=${realm.tagType}】核心概念知识点数据同步---${Thread.currentThread().name}")
                                    }
                                }
                            }
                        } else {//异常
                            // Under Flowable.merge, an error from one period ends the merged
                            // stream and cancels the other periods, so the subscriber's onError
                            // runs and stopSelf is not reached.
                            it.onError(Throwable("sync error, code=" + code))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Network, parsing and Realm exceptions all collapse into one generic
                        // message; the original is only printed.
                        it.onError(Throwable("sync unknown error"))
                    } finally {
                        // The io Realm is closed on success, on an error code and on an exception
                        // alike.
                        if (!ioRealm.isClosed) {
                            ioRealm.close()
                        }
                    }
                    // The Flowable never emits items, only completion or error; after onError this
                    // onComplete is ignored by the emitter.
                    it.onComplete()
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                list.add(flowable)
            } else {
                Logger.i(TAG, "学段${eduPeriod}有缓存，更新时间为${realmCache.lastModified}, 无需下载Cs离线包")
            }
            // Closed only after the cached object's fields were read, since managed objects become
            // unusable once their Realm closes.
            storeRealm.close()
        }
        // Merge subscribes to every period at once, and each runs on its own io worker, so the
        // requests run in parallel. If every period was cached, the list is empty, merge completes
        // immediately and stopSelf runs right away.
        val observable = Flowable.merge(list)
        val disposable = observable
                .schedule()
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "onError")
                            it.printStackTrace()
                        },
                        onComplete = {
                            Log.d(TAG, "onComplete：核心概念知识点数据同步")
                            stopSelf() //结束后关闭Service
                        }
                )
        // Kept so onDestroy can cancel the stream.
        compositeDisposable.add(disposable)
    }

    /**
     * Formats a date in the HTTP date shape "EEE, dd MMM yyyy HH:mm:ss z" in GMT, with Locale.US
     * keeping English day and month names. A new SimpleDateFormat is made on each call because
     * that class is not thread-safe.
     */
    fun fmtGmt(date: Date): String {
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        // If the zone renders as "GMT+00:00", it is shortened to "GMT".
        return sdf.format(date).replace("GMT+00:00", "GMT")
    }

    /**
     * 从服务端同步核心概念知识点
     * 1.请求获取需要的离线包Tag
     * 2.缓存中没有则下载存储
     * 3.已缓存，查Tag判断是否需要更新，需要则更新
     */
    private fun syncKnowledge() {
        // Builds one KnowledgeItem for each course and period, all with criteria "2011". A student
        // gets one item per course of their own period. A teacher gets each non-blank teaching
        // course crossed with every period code: 2 courses and 3 period codes give 6 items. A
        // course repeated in teach_infos yields repeated items and repeated requests.
        val needSyncList = arrayListOf<KnowledgeCache.Companion.KnowledgeItem>()// 需要请求接口同步核心概念知识点的学科列表
        val userInfo = UserInfoBiz.getInstance().userInfo
        if (AppFactoryUtils.componentPropertyIsFromStudent && UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {// 学生端
            val eduPeriod = userInfo.student_info!!.edu_period
            val allCoursesList = UserInfoBiz.getInstance().getAllCoursesByEduPeriod(eduPeriod)
            allCoursesList.forEach { courCodeItem ->
                val item = KnowledgeCache.Companion.KnowledgeItem(courCodeItem.code, eduPeriod, "2011")
                needSyncList.add(item)
            }
        } else if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {// 教师端
            val codeList = SlpDataStoreFactory.getCodeList(CodeTable.EDU_PERIOD)
            // !! throws if teacher_info is absent. A null teach_infos adds nothing, leaving the
            // list empty.
            val teachInfos = UserInfoBiz.getInstance().userInfo.teacher_info!!.teach_infos
            teachInfos?.forEach {
                // Blank courses are skipped so no request goes out without a course.
                if (!it.course.isBlank()) {
                    codeList.forEach { codeItem ->
                        val item = KnowledgeCache.Companion.KnowledgeItem(it.course, codeItem.code, "2011")
                        needSyncList.add(item)
                    }
                }
            }
        }
        // The three merges subscribe independently and each calls stopSelf on its own completion,
        // so the first to complete stops the service.
        if (!needSyncList.isNullOrEmpty()) {
            mergeKnowledgeRequests(needSyncList)

            // 同步能力要素知识点（ability）
            mergeCompetenceRequests(needSyncList)

            // 同步核心素养知识点（core）
            mergeCoreRequests(needSyncList)
        } else {
            Log.e(TAG, "当前用户无学科与学段数据，无法同步核心概念知识点")
        }
    }

    /**
     * 请求获取需要的离线包Tag
     * 1.缓存中没有则下载存储
     * 2.已缓存，查Tag判断是否需要更新，需要则更新
     */
    private fun mergeKnowledgeRequests(knowledgeItems: MutableList<KnowledgeCache.Companion.KnowledgeItem>) {
        // Here the cache lookup happens inside create, so it runs on the io thread with a Realm
        // opened on that thread and used for both the query and the write.
        val list = arrayListOf<Flowable<KnowledgeRealm>>()
        for (item in knowledgeItems) {
            val flowable = Flowable.create<KnowledgeRealm>({
                var realmCache: KnowledgeRealm?
                var storeRealm: Realm = StoreManager.getInstance().realm
                // Matches course, criteria, period and tag type "knowledge"; only the first match
                // is used.
                realmCache = storeRealm
                        .where(KnowledgeRealm::class.java)
                        .equalTo("course", item.course)
                        .equalTo("curriculumCriteria", item.curriculumCriteria)
                        .equalTo("eduPeriod", item.eduPeriod)
                        .equalTo("tagType", "knowledge")
                        .findFirst()
                // Null when nothing is stored, so the request goes out with no stored timestamp to
                // compare.
                val ifModified = realmCache?.lastModified
                val call = mSlpStoreService.getTag(ifModified, item.course, "knowledge", item.eduPeriod, item.curriculumCriteria)
                try {
                    val resp = call.execute()
                    val code = resp.code()
                    if (code == 200 || code == 304) {
                        if (code == 200) {// 已更新
                            // On 200 the old record is deleted, lastModified is set from the
                            // response header, and the new body is written. If the header is
                            // missing, the body keeps whatever lastModified it came with.
                            val newTagHeader = resp.headers()["Last-Modified"]
                            val knowledgeRealm = resp.body()
                            if (knowledgeRealm != null) {
                                if (realmCache != null) {
                                    // The old record is deleted before the write, so the new data
                                    // replaces it rather than sitting beside it.
                                    KnowledgeCache.deleteOutdatedKnowledge(realmCache)
                                }
                                if (newTagHeader != null) {
                                    knowledgeRealm.lastModified = newTagHeader
                                }
                                storeRealm.executeTransaction {
                                    it.copyToRealmOrUpdate(knowledgeRealm)
                                }
                                Log.d(TAG, "完成【学科=${knowledgeRealm.course}，学段=${knowledgeRealm.eduPeriod}，标签类型=${knowledgeRealm.tagType}】核心概念知识点数据同步---${Thread.currentThread().name}")
                            }
                        }
                    } else {//异常
                        it.onError(Throwable("sync error, code=" + code))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(Throwable("sync unknown error"))
                } finally {
                    // One Realm serves both the query and the write, and it is closed in every
                    // outcome.
                    if (!storeRealm.isClosed) {
                        storeRealm.close()
                    }
                }
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
            list.add(flowable)
        }
        // As above, one failed item ends the whole merged stream and skips stopSelf.
        val observable = Flowable.merge(list)
        val disposable = observable
                .schedule()
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "onError")
                            it.printStackTrace()
                        },
                        onComplete = {
                            Log.d(TAG, "onComplete：核心概念知识点数据同步")
                            stopSelf() //结束后关闭Service
                        }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Same steps as mergeKnowledgeRequests, but with tag type "ability" in both the query and the
     * request; any change to one of these three merge methods has to be mirrored in the others.
     */
    private fun mergeCompetenceRequests(knowledgeItems: MutableList<KnowledgeCache.Companion.KnowledgeItem>) {
        val list = arrayListOf<Flowable<KnowledgeRealm>>()
        for (item in knowledgeItems) {
            val flowable = Flowable.create<KnowledgeRealm>({
                var realmCache: KnowledgeRealm?
                var storeRealm: Realm = StoreManager.getInstance().realm
                realmCache = storeRealm
                        .where(KnowledgeRealm::class.java)
                        .equalTo("course", item.course)
                        .equalTo("curriculumCriteria", item.curriculumCriteria)
                        .equalTo("eduPeriod", item.eduPeriod)
                        .equalTo("tagType", "ability")
                        .findFirst()
                val ifModified = realmCache?.lastModified
                val call = mSlpStoreService.getTag(ifModified, item.course, "ability", item.eduPeriod, item.curriculumCriteria)
                try {
                    val resp = call.execute()
                    val code = resp.code()
                    if (code == 200 || code == 304) {
                        if (code == 200) {// 已更新
                            val newTagHeader = resp.headers()["Last-Modified"]
                            val knowledgeRealm = resp.body()
                            if (knowledgeRealm != null) {
                                if (realmCache != null) {
                                    KnowledgeCache.deleteOutdatedKnowledge(realmCache)
                                }
                                if (newTagHeader != null) {
                                    knowledgeRealm.lastModified = newTagHeader
                                }
                                storeRealm.executeTransaction {
                                    it.copyToRealmOrUpdate(knowledgeRealm)
                                }
                                Log.d(TAG, "完成【学科=${knowledgeRealm.course}，学段=${knowledgeRealm.eduPeriod}，标签类型=${knowledgeRealm.tagType}】能力要素数据同步---${Thread.currentThread().name}")
                            }
                        }
                    } else {//异常
                        it.onError(Throwable("sync error, code=" + code))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(Throwable("sync unknown error"))
                } finally {
                    if (!storeRealm.isClosed) {
                        storeRealm.close()
                    }
                }
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
            list.add(flowable)
        }
        val observable = Flowable.merge(list)
        val disposable = observable
                .schedule()
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "onError")
                            it.printStackTrace()
                        },
                        onComplete = {
                            Log.d(TAG, "onComplete：能力要素知识点数据同步")
                            stopSelf() //结束后关闭Service
                        }
                )
        compositeDisposable.add(disposable)
    }

    /**
     * Same steps as mergeKnowledgeRequests, with tag type "core" in both the query and the
     * request.
     */
    private fun mergeCoreRequests(knowledgeItems: MutableList<KnowledgeCache.Companion.KnowledgeItem>) {
        val list = arrayListOf<Flowable<KnowledgeRealm>>()
        for (item in knowledgeItems) {
            val flowable = Flowable.create<KnowledgeRealm>({
                var realmCache: KnowledgeRealm?
                var storeRealm: Realm = StoreManager.getInstance().realm
                realmCache = storeRealm
                        .where(KnowledgeRealm::class.java)
                        .equalTo("course", item.course)
                        .equalTo("curriculumCriteria", item.curriculumCriteria)
                        .equalTo("eduPeriod", item.eduPeriod)
                        .equalTo("tagType", "core")
                        .findFirst()
                val ifModified = realmCache?.lastModified
                val call = mSlpStoreService.getTag(ifModified, item.course, "core", item.eduPeriod, item.curriculumCriteria) // api net
                try {
                    val resp = call.execute() // 同步请求
                    val code = resp.code()
                    if (code == 200 || code == 304) {
                        if (code == 200) { // 已更新
                            val newTagHeader = resp.headers()["Last-Modified"]
                            val knowledgeRealm = resp.body()
                            if (knowledgeRealm != null) {
                                if (realmCache != null) {
                                    KnowledgeCache.deleteOutdatedKnowledge(realmCache)
                                }
                                if (newTagHeader != null) {
                                    knowledgeRealm.lastModified = newTagHeader
                                }
                                storeRealm.executeTransaction {
                                    it.copyToRealmOrUpdate(knowledgeRealm) // 添加或更新
                                }
                                Log.d(TAG, "完成【学科=${knowledgeRealm.course}，学段=${knowledgeRealm.eduPeriod}，标签类型=${knowledgeRealm.tagType}】能力要素数据同步---${Thread.currentThread().name}")
                            }
                        }
                    } else { //  异常
                        it.onError(Throwable("sync error, code=" + code))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(Throwable("sync unknown error"))
                } finally {
                    if (!storeRealm.isClosed) {
                        storeRealm.close()
                    }
                }
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io()) // 定义flowable执行行为的调度器
            list.add(flowable)
        }
        val observable = Flowable.merge(list)
        val disposable = observable
                .schedule()
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "onError")
                            it.printStackTrace()
                        },
                        onComplete = {
                            Log.d(TAG, "onComplete：能力要素知识点数据同步")
                            stopSelf() //结束后关闭Service
                        }
                )
        compositeDisposable.add(disposable)
    }

    companion object {

        private const val TAG = "KnowledgeService"
        /**
         * The same constant is set by start() and matched in onStartCommand, so changing it keeps
         * the two in step.
         */
        const val ACTION_SYNC_ALL_KNOWLEDGE = "ACTION_SYNC_ALL_KNOWLEDGE"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, KnowledgeService::class.java)
            intent.action = ACTION_SYNC_ALL_KNOWLEDGE
            // Each call delivers a new onStartCommand, which launches another sync.
            context.startService(intent)
        }
    }
}
