/*
 * Keeps tag trees (KnowledgeRealm) from the store service in the local Realm database, one record
 * per course, education period, curriculum criteria and tag type. The first getKnowledge call for
 * a key starts a server sync that sends the stored lastModified value. Later calls, and a failed
 * or 304 sync, read the database copy instead. If no copy is stored, the database read falls back
 * to the server. Results arrive through listener callbacks, and the return value is non-null only
 * when a stored copy is found at once. The other helpers flatten a tree into lookup maps, find a
 * node by code, strip hidden nodes, and delete a record's stale children before a fresh copy is
 * written.
 */
package com.nd.sdp.slp.datastore.cache

import com.nd.sdp.slp.datastore.SlpStoreServiceK
import com.nd.sdp.slp.datastore.StoreManager
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class KnowledgeCache {

    /**
     * Used by loadByServer: onSuccessful runs when the stream completes after every item is
     * processed, and onError runs when any item fails.
     */
    interface OnKnowledgeSyncStateListener {
        fun onSuccessful()

        fun onError(t: Throwable)
    }

    //数据返回接口
    interface OnKnowledgeResultListener {
        /**
         * r is null when the server sync fails, including a 304 "no update" answer.
         */
        fun onResult(r: KnowledgeRealm?)
    }

    //数据返回接口
    interface OnKnowledgeChildMapResultListener {
        fun onResult(r: Map<String, String>)
    }

    companion object {
        @JvmStatic
        private val mSlpStoreService = RequestClient.buildServiceNoAuth(SlpStoreServiceK::class.java)
        /**
         * Process-wide flags keyed by getKey; getKnowledge sets a key to true before its first
         * sync, and nothing in this class sets a key back to false, so each key is synced from the
         * server once per process.
         */
        private val mIsRefresh: MutableMap<String, Boolean> = mutableMapOf()

        /**
         * Identifies one tag set on the server and in the database; the tag type is passed
         * separately.
         */
        class KnowledgeItem(val course: String, val eduPeriod: String, val curriculumCriteria: String)

        private fun isRefresh(key: String): Boolean {
            return mIsRefresh[key] ?: false
        }

        private fun setIsRefresh(key: String, value: Boolean) {
            mIsRefresh.put(key, value)
        }

        /**
         * Builds the mIsRefresh key by joining the four values with commas; for example "math",
         * "p1", "c2", "knowledge" gives "math,p1,c2,knowledge".
         */
        private fun getKey(course: String, eduPeriod: String, curriculumCriteria: String, tagType: String): String {
            return "$course,$eduPeriod,$curriculumCriteria,$tagType"
        }

        fun loadByServer(course: String
                         , eduPeriod: String
                         , curriculumCriteria: String
                         , onKnowledgeSyncStateListener: KnowledgeCache.OnKnowledgeSyncStateListener? = null
                         , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null
                         , tagType: String = "knowledge"): Disposable {
            val knowledgeItems = listOf(KnowledgeItem(course, eduPeriod, curriculumCriteria))
            return loadByServer(knowledgeItems, onKnowledgeSyncStateListener, onKnowledgeResultListener, tagType)
        }

        //同步服务端能力点数据到本地数据库
        fun loadByCompetenceServer(course: String
                                   , eduPeriod: String
                                   , curriculumCriteria: String
                                   , onKnowledgeSyncStateListener: KnowledgeCache.OnKnowledgeSyncStateListener? = null
                                   , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null): Disposable {
            // Same sync as loadByServer, but with tagType "ability" instead of the default
            // "knowledge".
            return loadByServer(course
                    , eduPeriod
                    , curriculumCriteria
                    , onKnowledgeSyncStateListener
                    , onKnowledgeResultListener
                    , "ability")
        }

        //同步服务端知识点数据到本地数据库
        private fun loadByServer(knowledgeItems: List<KnowledgeItem>
                                 , onKnowledgeSyncStateListener: KnowledgeCache.OnKnowledgeSyncStateListener? = null
                                 , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null
                                 , tagType: String = "knowledge"): Disposable {
            // Runs one conditional request per item. Any non-200 answer or any exception ends the
            // stream with an error, so later items are not emitted. An onComplete after an error
            // has no effect under the Rx emitter contract.
            val flowable = Flowable.create<KnowledgeRealm>({ it ->
                for (knowledgeItem in knowledgeItems) {
                    // Each item opens its own Realm for the lookup, and the finally block closes
                    // it, because the stored record (tmpRealm) is still read after the request.
                    val realm = StoreManager.getInstance().realm
                    val tmpRealm = realm.where(KnowledgeRealm::class.java)
                            .equalTo("course", knowledgeItem.course)
                            .equalTo("curriculumCriteria", knowledgeItem.curriculumCriteria)
                            .equalTo("eduPeriod", knowledgeItem.eduPeriod)
                            .equalTo("tagType", tagType)
                            .findFirst()
                    // When no copy is stored, tmpRealm is null, so null is sent as lastModified
                    // and the server has nothing to compare against.
                    val call = mSlpStoreService.getTag(tmpRealm?.lastModified, knowledgeItem.course, tagType, knowledgeItem.eduPeriod, knowledgeItem.curriculumCriteria)
                    try {
                        val execute = call.execute()
                        val code = execute.code()
                        when (code) {
                            200 -> {
                                val lastModified = execute.headers().get("Last-Modified")
                                val body = execute.body()
                                if (body != null) {
                                    // The stored record's nested children and quotas are deleted
                                    // before the new tree is written, because copyToRealmOrUpdate
                                    // replaces the top record by key and would leave the old child
                                    // objects in the database.
                                    if (tmpRealm != null) {
                                        deleteOutdatedKnowledge(tmpRealm)
                                    }
                                    if (lastModified != null) {
                                        // The Last-Modified response header is saved on the record
                                        // so the next sync for this key can send it back.
                                        body.lastModified = lastModified
                                    }
                                    val storeRealm = StoreManager.getInstance().realm
                                    storeRealm.executeTransaction { r ->
                                        r.copyToRealmOrUpdate(body)
                                    }
                                    storeRealm.close()
                                    // Emits the response object itself, not the managed copy made
                                    // by copyToRealmOrUpdate, so listeners can prune it with
                                    // filterHiddenValue without changing the database.
                                    it.onNext(body)
                                } else {
                                    it.onError(Throwable("相关的标签为空！tagType=$tagType"))
                                }
                            }
                            304 -> {
                                // A 304 is sent as an error, so the subscriber calls
                                // onResult(null), which getKnowledge treats as "read the database
                                // copy".
                                it.onError(Throwable("no update, code=$code"))
                            }
                            else -> {
                                it.onError(Throwable("sync error, code=$code"))
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, such as a network failure, ends the loop; the finally
                        // block still closes this item's Realm.
                        it.onError(Throwable("sync unknown error, tagType=$tagType"))
                        break
                    } finally {
                        if (!realm.isClosed) {
                            realm.close()
                        }
                    }
                }
                it.onComplete()
            }, BackpressureStrategy.LATEST)
            // Each error reaches both listeners: the sync listener gets the Throwable, and the
            // result listener gets null.
            return flowable.schedule().subscribeBy(
                    onError = {
                        onKnowledgeSyncStateListener?.onError(it)
                        onKnowledgeResultListener?.onResult(null)
                    },
                    onComplete = { onKnowledgeSyncStateListener?.onSuccessful() },
                    onNext = { onKnowledgeResultListener?.onResult(it) }
            )
        }

        // The first request per key syncs from the server; later ones read the local database
        @JvmStatic
        @JvmOverloads
        fun getKnowledge(course: String
                         , eduPeriod: String
                         , curriculumCriteria: String
                         , isFilterHidden: Boolean = true
                         , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null
                         , tagType: String = "knowledge"): KnowledgeRealm? {
            // Two-step lookup. The first call for a key returns null at once and delivers the
            // result later through onKnowledgeResultListener. Later calls go straight to the
            // database path.
            val key = getKey(course, eduPeriod, curriculumCriteria, tagType)
            return if (!isRefresh(key)) {
                // The flag is set before the request starts, so a second call made while the sync
                // is still running takes the database path instead of syncing again.
                setIsRefresh(key, true)
                loadByServer(course
                        , eduPeriod
                        , curriculumCriteria
                        , null
                        , object : OnKnowledgeResultListener {
                    override fun onResult(r: KnowledgeRealm?) {
                        // A null result means the sync failed or returned 304. Then the stored
                        // copy, if there is one, is read and passed to the caller's listener; if
                        // none is stored, a new server load runs.
                        if (r == null) {
                            getKnowledgeFormDbOrServer(course, eduPeriod, curriculumCriteria, isFilterHidden, onKnowledgeResultListener, tagType)
                        } else {
                            // The object from the server is passed on, with hidden nodes removed
                            // when isFilterHidden is set.
                            if (isFilterHidden) {
                                filterHiddenValue(r)
                            }
                            onKnowledgeResultListener?.onResult(r)
                        }
                    }
                }, tagType)
                // This branch always returns null; the caller must rely on the listener.
                null
            } else {
                getKnowledgeFormDbOrServer(course, eduPeriod, curriculumCriteria, isFilterHidden, onKnowledgeResultListener, tagType)
            }
        }

        /**
         * Reads the stored record for the key. If found, it is both passed to the listener and
         * returned. If not found, a server load is started that calls the caller's listener
         * directly, and null is returned.
         */
        private fun getKnowledgeFormDbOrServer(course: String
                                               , eduPeriod: String
                                               , curriculumCriteria: String
                                               , isFilterHidden: Boolean = true
                                               , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null
                                               , tagType: String = "knowledge"): KnowledgeRealm? {
            val realm = StoreManager.getInstance().realm
            try {
                val findFirst = realm.where(KnowledgeRealm::class.java)
                        .equalTo("course", course)
                        .equalTo("curriculumCriteria", curriculumCriteria)
                        .equalTo("eduPeriod", eduPeriod)
                        .equalTo("tagType", tagType)
                        .findFirst()
                if (findFirst != null) {
                    // copyFromRealm makes an unmanaged copy, so the result stays usable after the
                    // finally block closes the Realm, and filtering it does not write to the
                    // database.
                    val result = realm.copyFromRealm(findFirst)
                    if (isFilterHidden) {
                        filterHiddenValue(result)
                    }
                    onKnowledgeResultListener?.onResult(result)
                    return result
                } else {
                    loadByServer(course, eduPeriod, curriculumCriteria, null, onKnowledgeResultListener, tagType)
                }
                return null
            } finally {
                // Runs after either return, so the Realm opened here is closed on every path.
                if (!realm.isClosed) {
                    realm.close()
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getCompetence(course: String
                          , eduPeriod: String
                          , curriculumCriteria: String
                          , isFilterHidden: Boolean = true
                          , onKnowledgeResultListener: KnowledgeCache.OnKnowledgeResultListener? = null): KnowledgeRealm? {
            // Same lookup as getKnowledge, for tagType "ability".
            return getKnowledge(course
                    , eduPeriod
                    , curriculumCriteria
                    , isFilterHidden
                    , onKnowledgeResultListener
                    , "ability")

        }

        //得到标签code,name结构Map
        @JvmStatic
        @JvmOverloads
        fun getCodeNameMap(course: String
                           , eduPeriod: String
                           , curriculumCriteria: String
                           , isFilterHidden: Boolean = true
                           , onKnowledgeChildMapResultListener: KnowledgeCache.OnKnowledgeChildMapResultListener? = null) {
            // The map listener is called only when a tree is found; a null result gives no
            // callback at all.
            getKnowledge(course
                    , eduPeriod
                    , curriculumCriteria
                    , isFilterHidden
                    , object : OnKnowledgeResultListener {
                override fun onResult(r: KnowledgeRealm?) {
                    var codeNameMap: Map<String, String> = mutableMapOf()
                    if (r != null) {
                        codeNameMap = getCodeNameMap(r)
                        onKnowledgeChildMapResultListener?.onResult(codeNameMap)
                    }
                }
            })
        }

        //得到标签code,name结构Map
        @JvmStatic
        fun getCodeNameMap(knowledgeRealm: KnowledgeRealm): Map<String, String> {
            return getCodeNameMap(knowledgeRealm.children)
        }

        //得到标签code,name结构Map
        @JvmStatic
        fun getCodeNameMap(children: List<KnowledgeChildRealm>): Map<String, String> {
            // Fills one shared map from the whole tree, so nested nodes at every depth end up in a
            // single flat code-to-name map.
            val codeNameMap: MutableMap<String, String> = mutableMapOf()
            getCodeNameMap(children, codeNameMap)
            return codeNameMap
        }

        //得到标签code,name结构Map
        private fun getCodeNameMap(children: List<KnowledgeChildRealm>, codeNameMap: MutableMap<String, String>) {
            // Walks the tree depth-first. Each parent is stored before its children, and a node
            // whose code was already stored overwrites the earlier entry. A blank name is stored
            // as "" so the code is still present as a key.
            children.forEach {
                if (it.name.isNotBlank()) {
                    codeNameMap.put(it.code, it.name)
                } else {
                    codeNameMap.put(it.code, "")
                }
                if (!it.children.isEmpty()) {
                    getCodeNameMap(it.children, codeNameMap)
                }
            }
        }

        @JvmStatic
        fun getNameByCode(code: String, knowledgeRealm: KnowledgeRealm): String {
            // Returns "" both when no node has the code and when the node found has no name.
            return getKnowledgeChildRealmByCode(code, knowledgeRealm)?.name ?: ""
        }

        @JvmStatic
        fun getKnowledgeChildRealmByCode(code: String, knowledgeRealm: KnowledgeRealm): KnowledgeChildRealm? {
            return getKnowledgeChildRealmByCode(code, knowledgeRealm.children)
        }

        /**
         * Depth-first search that checks each node before its subtree and returns the first match.
         * For example, when a child and a later sibling's grandchild share a code, the child is
         * returned.
         */
        private fun getKnowledgeChildRealmByCode(code: String, children: List<KnowledgeChildRealm>): KnowledgeChildRealm? {
            var knowledgeChildRealm: KnowledgeChildRealm? = null
            if (children.isNotEmpty()) {
                for (child in children) {
                    if (code == child.code) {
                        knowledgeChildRealm = child
                        break
                    }
                    knowledgeChildRealm = getKnowledgeChildRealmByCode(code, child.children)
                    if (knowledgeChildRealm != null) {
                        break
                    }
                }
            }
            return knowledgeChildRealm
        }

        private fun getNameByCode(knowledgeChildRealm: KnowledgeChildRealm, children: List<KnowledgeChildRealm>): String {
            if (knowledgeChildRealm.name.isNotEmpty()) {
                return knowledgeChildRealm.name
            } else {
                for (child in children) {
                    if (knowledgeChildRealm.code == child.code) {
                        knowledgeChildRealm.name = child.name
                        break
                    }
                    if (child.children.isNotEmpty()) {
                        getNameByCode(knowledgeChildRealm, child.children)
                    }
                }
            }
            return knowledgeChildRealm.name
        }

        //得到标签code,quotas,quotas.description
        @JvmStatic
        @JvmOverloads
        fun getQuotaMap(course: String
                        , eduPeriod: String
                        , curriculumCriteria: String
                        , isFilterHidden: Boolean = true
                        , onKnowledgeChildMapResultListener: KnowledgeCache.OnKnowledgeChildMapResultListener? = null) {
            getKnowledge(course
                    , eduPeriod
                    , curriculumCriteria
                    , isFilterHidden
                    , object : OnKnowledgeResultListener {
                override fun onResult(r: KnowledgeRealm?) {
                    var quotaMap: Map<String, String> = mutableMapOf()
                    if (r != null) {
                        quotaMap = getQuotaMap(r)
                        onKnowledgeChildMapResultListener?.onResult(quotaMap)
                    }
                }
            })
        }

        //得到标签code,quotas,quotas.description
        @JvmStatic
        fun getQuotaMap(knowledgeRealm: KnowledgeRealm): Map<String, String> {
            return getQuotaMap(knowledgeRealm.children)
        }

        @JvmStatic
        fun getQuotaMap(children: List<KnowledgeChildRealm>): Map<String, String> {
            // The map is keyed by node code plus quota code with no separator, and each value is
            // the quota description.
            val quotaMap: MutableMap<String, String> = mutableMapOf()
            getQuotaMap(children, quotaMap)
            return quotaMap
        }

        //得到标签code,quotas,quotas.description
        private fun getQuotaMap(children: List<KnowledgeChildRealm>, quotaMap: MutableMap<String, String>) {
            // Walks every level, so quotas of nested nodes are collected into the same flat map.
            children.forEach {
                if (!it.quotas.isEmpty()) {
                    setQuotas(it, quotaMap)
                }
                if (!it.children.isEmpty()) {
                    getQuotaMap(it.children, quotaMap)
                }
            }
        }

        //得到标签code,quotas,quotas.description
        private fun setQuotas(knowledgeChildRealm: KnowledgeChildRealm, quotaMap: MutableMap<String, String>) {
            for (quota in knowledgeChildRealm.quotas) {
                if (quota.code.isNotBlank()) {
                    // For example, node code "K1" with quota code "Q2" gives key "K1Q2". Quotas
                    // with a blank code are skipped, and a repeated key keeps the last
                    // description.
                    quotaMap.put(knowledgeChildRealm.code + quota.code, quota.description)
                }
            }
        }

        @JvmStatic
        fun filterHiddenValue(knowledgeRealm: KnowledgeRealm) {
            // Iterates over a snapshot (toList) so that removing entries from the live list does
            // not disturb the loop. A hidden node is dropped with its whole subtree. A visible
            // node loses its hidden quotas, and then its own children are filtered.
            knowledgeRealm.children.toList().forEach {
                if (it.hidden) {
                    // Callers in this class pass unmanaged objects (the response body or a
                    // copyFromRealm result), so removal only changes the in-memory tree.
                    knowledgeRealm.children.remove(it)
                } else {
                    it.quotas.toList().forEach { quota ->
                        if (quota.hidden) {
                            it.quotas.remove(quota)
                        }
                    }
                    filterHiddenValue(it)
                }
            }
        }

        /**
         * Same pruning as the public overload, applied one level down to a child node's children.
         */
        private fun filterHiddenValue(knowledgeChildRealm: KnowledgeChildRealm) {
            knowledgeChildRealm.children.toList().forEach {
                if (it.hidden) {
                    knowledgeChildRealm.children.remove(it)
                } else {
                    it.quotas.toList().forEach { quota ->
                        if (quota.hidden) {
                            it.quotas.remove(quota)
                        }
                    }
                    filterHiddenValue(it)
                }
            }
        }

        //删除老数据
        fun deleteOutdatedKnowledge(knowledgeRealm: KnowledgeRealm) {
            // Deletes bottom-up, so no nested object is left orphaned: each child's quotas and
            // descendants are removed first, and then the top record's child list. The top record
            // itself is kept, and it must be a managed object.
            knowledgeRealm.children.forEach {
                deleteChildren(it)
            }
            val realm = StoreManager.getInstance().realm
            realm.executeTransaction {
                knowledgeRealm.children.deleteAllFromRealm()
            }
            realm.close()
        }

        private fun deleteChildren(children: KnowledgeChildRealm) {
            // Quotas are deleted before the node that holds them, so they are not left in the
            // database once their list is gone.
            if (!children.quotas.isEmpty()) {
                deleteQuotas(children)
            }
            if (!children.children.isEmpty()) {
                // Grandchildren are deleted first, while this node's list still points at them;
                // then the list's own objects are deleted in a separate transaction.
                children.children.forEach { deleteChildren(it) }
                val realm = StoreManager.getInstance().realm
                realm.executeTransaction {
                    children.children.deleteAllFromRealm()
                }
                realm.close()
            }
        }

        private fun deleteQuotas(child: KnowledgeChildRealm) {
            val realm = StoreManager.getInstance().realm
            realm.executeTransaction {
                child.quotas.deleteAllFromRealm()
            }
            realm.close()
        }
    }
}
