package com.nd.sdp.android.blacklistlibrary

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.nd.sdp.android.blacklistlibrary.bean.PullBlackResult
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.cq.commonres.user.UserAdapterHelper
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.social3.org.UserInfo
import java.lang.ref.WeakReference
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object PullBlackManager {

    /**
     * continueMethod is called whenever the caller may go ahead: the feature is off, there is no
     * activity, the user is a guest, the check fails, there is no relationship, or an unblock from
     * the dialog succeeds. It is not called when the other user has blocked me.
     */
    interface CheckPullBlackResultListener {
        fun continueMethod()
    }

    /**
     * successRemove fires when the remove event reports true. failRemove fires when it reports
     * false or the Observable errors.
     */
    interface RemoveBlackListener {
        fun successRemove()
        fun failRemove()
    }

    private const val TAG = "BlackListManager"

    /**
     * 检查两人是否有拉黑关系, 使用默认toast文案
     *
     * @param uid 另一方的uid
     * @param context context
     * @param checkPullBlackResultListener listener
     */
    fun checkSinglePersonPullBlackResultAsyn(uid: Long, context: Context, checkPullBlackResultListener: CheckPullBlackResultListener?) {
        // Loads the default toast text from resources and delegates to the overload that takes the
        // text.
        checkSinglePersonPullBlackResultAsyn(uid, context.resources.getString(R.string.black_list_error_toast), context, checkPullBlackResultListener)
    }

    /**
     * 检查两人是否有拉黑关系
     *
     * @param uid 另一方的uid
     * @param toast 被拉黑时的toast文案
     * @param context context
     * @param checkPullBlackResultListener listener
     */
    fun checkSinglePersonPullBlackResultAsyn(uid: Long, toast: String, context: Context, checkPullBlackResultListener: CheckPullBlackResultListener?) {
        // The activity is resolved first. A null reference means there is nothing to host the
        // unblock dialog, so the check is skipped and the caller continues.
        val reference = handlerWeakReferenceActivity(context)
        val factory = AppFactory.instance()
        // An unregistered blacklist page is treated as "no blacklist feature", so the caller
        // simply proceeds.
        if (!factory.iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc") || reference == null) {
            checkPullBlackResultListener?.continueMethod()
            return
        }

        if (UCManager.getInstance().isGuest) {
            checkPullBlackResultListener?.continueMethod()
            return
        }

        val obser = checkPullBlackAsyn(uid)
        // A caller on the main thread gets results on the main thread. Any other caller gets them
        // on the io thread chosen by checkPullBlackAsyn, so listener callbacks run there.
        val resultO = if (isMainThread()) obser.observeOn(AndroidSchedulers.mainThread()) else obser

        resultO.subscribe(object : Subscriber<PullBlackResult>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                Logger.e(PullBlackManager::class.java, e.message)
                checkPullBlackResultListener?.continueMethod()
            }

            override fun onNext(pullBlackResult: PullBlackResult) {
                // checkPullBlackAsyn sets code 0 (blocked by the other user) or 1 (blocked by me).
                // Otherwise it leaves the PullBlackResult untouched, which is expected to read as
                // 2. Any other code matches no branch, and the listener is never called.
                when (pullBlackResult.resultCode) {
                    0 -> {
                        // 被拉黑
                        Logger.d(PullBlackManager::class.java, "被拉黑")
                        // The listener is deliberately not called, so the caller's pending action
                        // stops after the toast.
                        toastMsg(toast)
                    }

                    1 -> {
                        // 主动拉黑
                        Logger.d(PullBlackManager::class.java, "主动拉黑")
                        // The activity may have been released by the time the result arrives. In
                        // that case showBlackListDialog gets null and returns without showing
                        // anything.
                        showBlackListAlert(reference.get(), uid, object : RemoveBlackListener {
                            override fun successRemove() {
                                checkPullBlackResultListener?.continueMethod()
                            }

                            override fun failRemove() {

                            }
                        })
                    }

                    2 -> {
                        //无拉黑互动
                        Logger.d(PullBlackManager::class.java, "无拉黑互动")
                        checkPullBlackResultListener?.continueMethod()
                    }
                }
            }
        })
    }

    /**
     * An Activity is unwrapped through StyleUtils; any other context is replaced by the app's
     * current activity. Only a WeakReference is returned, so the pending subscription does not
     * keep the activity alive.
     */
    private fun handlerWeakReferenceActivity(context: Context): WeakReference<Context>? {
        var targetContext: Context? = null
        if (context is Activity) {
            targetContext = StyleUtils.contextThemeWrapperToActivity(context) as Context?
        } else {
            targetContext = AppFactory.instance().currentActivityContext
        }

        return targetContext?.let { WeakReference(it) }
    }

    /**
     * 异步检查两人是否拉黑关系
     *
     * @param uId 另一方的uid
     */
    private fun checkPullBlackAsyn(uId: Long): Observable<PullBlackResult> {

        // The order of checks matters. If the other user has blocked me, code 0 is emitted and the
        // second event is never fired. Otherwise the "blocked by me" check decides whether the
        // code becomes 1.
        return Observable.create<PullBlackResult> { subscriber ->
            val iApfApplication = AppFactory.instance().iApfApplication
            val context: Context = iApfApplication.applicationContext
            val pullBlackResult = PullBlackResult()

            // 先检查被拉黑, 无被拉黑默认再检查主动拉黑
            val param = MapScriptable<String, String>()
            param.put("uid", uId.toString())
            // 检查被拉黑
            var eventResult = AppFactory.instance().iApfEvent.triggerEventSync(context, "blacklist_event_check_black_list_me", param)
            // Only the first map of the event response is read. A null or empty response, or an
            // empty first map, is treated as "not blocked".
            if (eventResult != null && eventResult.isNotEmpty() && eventResult[0] != null && !eventResult[0]!!.isEmpty()) {
                val result = eventResult[0]!!.get("result") as Boolean
                if (result) {
                    pullBlackResult.resultCode = 0
                    subscriber.onNext(pullBlackResult)
                    subscriber.onCompleted()
                    return@create
                }
            }
            // 再检查主动拉黑
            eventResult = AppFactory.instance().iApfEvent.triggerEventSync(context, "blacklist_event_check_black_list", param)
            if (eventResult != null && eventResult.isNotEmpty() && eventResult[0] != null && !eventResult[0]!!.isEmpty()) {
                val result = eventResult[0]!!.get("result") as Boolean
                if (result) {
                    pullBlackResult.resultCode = 1
                }
            }
            // Exactly one result is emitted per subscription, followed by completion.
            subscriber.onNext(pullBlackResult)
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 检查多人是否有拉黑关系
     *
     * @param belongUserIds 另一方的uids
     */
    fun checkMultiPersonPullBlackResultAsyn(belongUserIds: List<Long>): Observable<Map<String, List<Long>>> {
        // Guests and builds without the blacklist page get an empty map at once, without switching
        // threads.
        if (UCManager.getInstance().isGuest) {
            return Observable.just(HashMap<String, List<Long>>())
        }

        if (!AppFactory.instance().iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc")) {
            return Observable.just(HashMap<String, List<Long>>())
        }

        // Both batch events receive the same comma-joined uid parameter. A key is added only when
        // its list is non-empty, so a missing key means no matching uid.
        return Observable.create<Map<String, List<Long>>> { subscriber ->
            val result = HashMap<String, List<Long>>()
            val param = handlerMultiCheckParam(belongUserIds)
            val pullMeList = checkPullMeReturnList(param, belongUserIds, "blacklist_event_check_black_list_me_batch")
            val blackList = checkPullMeReturnList(param, belongUserIds, "blacklist_event_check_black_list_batch")
            if (pullMeList.size > 0) {
                result.put("blacklist_event_list_me_map_key", pullMeList)
            }
            if (blackList.size > 0) {
                result.put("blacklist_black_list_map_key", blackList)
            }
            subscriber.onNext(result)
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Used for both batch events. It returns, in input order, the uids whose entry in the first
     * response map is true. Uids missing from the map or mapped to false are left out, and an
     * empty response yields an empty list.
     */
    private fun checkPullMeReturnList(param: MapScriptable<String, String>, belongUserIds: List<Long>, event: String): ArrayList<Long> {
        val result = ArrayList<Long>()
        val eventResult = AppFactory.instance().iApfEvent.triggerEventSync(AppFactory.instance().apfConfig!!.context, event, param)
        if (eventResult == null || eventResult.isEmpty() || eventResult[0] == null || eventResult[0].isEmpty()) {
            return result
        }
        val resultMap = eventResult[0]
        for (uId in belongUserIds) {
            if (resultMap!!.get(uId.toString()) != null) {
                val isPullMe = resultMap!!.get(uId.toString()) as Boolean
                if (isPullMe) {
                    result.add(uId)
                }
            }
        }
        return result
    }

    /**
     * Joins the uids with commas and drops the trailing one: [12, 34] builds "12,34," and sends
     * "12,34". An empty list sends an empty value.
     */
    private fun handlerMultiCheckParam(belongUserIds: List<Long>): MapScriptable<String, String> {
        val sb = StringBuilder()
        for (uId in belongUserIds) {
            sb.append(uId.toString())
            sb.append(",")
        }
        val param = MapScriptable<String, String>()
        param.put("uid", if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "")
        return param
    }


    /**
     * Toast must be shown on the main thread, so calls from other threads are posted to the app's
     * uiHandler.
     */
    private fun toastMsg(msgResName: String) {
        if (isMainThread()) {
            doToastMsg(msgResName)
        } else {
            AppFactory.instance().uiHandler.post { doToastMsg(msgResName) }
        }
    }

    private fun doToastMsg(msgResName: String) {
        // Empty text shows no toast at all.
        if (!TextUtils.isEmpty(msgResName)) {
            Toast.makeText(AppFactory.instance().apfConfig.context, msgResName, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 检查对方用户是否被自己拉黑
     *
     * @param uid 对方userId
     * @return true 拉黑
     */

    fun checkSomeoneInMyBlackList(uid: Long): Boolean {
        // Runs synchronously, so the event is fired on the calling thread.
        if (UCManager.getInstance().isGuest) {
            return false
        }

        if (!AppFactory.instance().iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc")) {
            return false
        }

        val param = MapScriptable<String, String>()
        param.put("uid", uid.toString())
        val eventResult = AppFactory.instance().iApfEvent
                .triggerEventSync(AppFactory.instance().apfConfig!!.context, "blacklist_event_check_black_list", param)
        // The && chain short-circuits, so any missing part of the response gives false before the
        // cast to Boolean is reached.
        return eventResult != null && !eventResult.isEmpty() && eventResult[0] != null && !eventResult[0].isEmpty() && eventResult[0].get("result") as Boolean
    }

    /**
     * 检查对方用户是否被自己拉黑
     *
     * @param belongUserIds 对方userId集合
     * @return key:userId, value:是否被我拉黑
     */
    fun checkSomePersonInMyBlackList(belongUserIds: List<Long>): HashMap<Long, Boolean> {
        return handlerMultiCheckReturnMap(belongUserIds, "blacklist_event_check_black_list_batch")
    }

    /**
     * Shared by both batch checks. It runs on the calling thread and fills the map only for uids
     * present in the response. For example, with input [1, 2] and a response {"1": true}, the
     * result is {1=true}, and uid 2 is absent rather than false.
     */
    private fun handlerMultiCheckReturnMap(belongUserIds: List<Long>, event: String): HashMap<Long, Boolean> {
        val result = HashMap<Long, Boolean>()
        if (UCManager.getInstance().isGuest) {
            return result
        }

        if (!AppFactory.instance().iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc")) {
            return result
        }

        // event data
        val eventResult = AppFactory.instance().iApfEvent
                .triggerEventSync(AppFactory.instance().apfConfig!!.context, event, handlerMultiCheckParam(belongUserIds))
        if (eventResult == null || eventResult.isEmpty() || eventResult[0] == null || eventResult[0].isEmpty()) {
            return result
        }
        val resultMap = eventResult[0]
        if (resultMap != null && resultMap!!.size > 0) {
            for (uId in belongUserIds) {
                if (resultMap!!.containsKey(uId.toString())) {
                    val isInMyBlackList = resultMap!!.get(uId.toString()) as Boolean
                    result[uId] = isInMyBlackList
                }
            }
        }
        return result
    }

    /**
     * 检查对方是否拉黑我
     *
     * @param uid 对方userId
     * @return true: 拉黑
     */
    fun checkSomeonePullBlackMe(uid: Long): Observable<Boolean> {
        // The do/while(false) block serves as a breakable block. Every break leaves result false,
        // and exactly one value is always emitted.
        return Observable.create<Boolean> { subscriber ->
            var result = false

            do {
                if (UCManager.getInstance().isGuest) {
                    break
                }

                if (!AppFactory.instance().iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc")) {
                    break
                }

                val param = MapScriptable<String, String>()
                param.put("uid", uid.toString())
                val eventResult = AppFactory.instance().iApfEvent
                        .triggerEventSync(AppFactory.instance().apfConfig!!.context, "blacklist_event_check_black_list_me", param)

                if (eventResult == null || eventResult.isEmpty() || eventResult[0] == null || eventResult[0].isEmpty()) {
                    break
                }

                result = eventResult[0].get("result") as Boolean
            } while (false)

            subscriber.onNext(result)
            subscriber.onCompleted()

        }.subscribeOn(Schedulers.io())
    }

    /**
     * 检查对方是否拉黑我
     *
     * @param belongUserIds 对方userId集合
     * @return key: userId, 对方是否拉黑我
     */
    fun checkSomePersonPullBlackMe(belongUserIds: List<Long>): Observable<HashMap<Long, Boolean>> {
        // Moves the synchronous batch lookup onto the io scheduler. The emitted map follows the
        // same "absent means unknown" rule as handlerMultiCheckReturnMap.
        return Observable.create<HashMap<Long, Boolean>> { subscriber ->
            val 被拉黑结果 = handlerMultiCheckReturnMap(belongUserIds, "blacklist_event_check_black_list_me_batch")
            subscriber.onNext(被拉黑结果)
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 暴露给需要直接拉黑的地方的方法
     *
     * @param uid userId
     * @return 成功, 失败
     */
    fun addSomeOneToBlackList(uid: Long): Observable<Boolean> {
        // Emits the Boolean reported by the add event, which is false for guests, a missing page
        // or an empty response.
        return Observable.create<Boolean> { subscriber ->
            subscriber.onNext(addOrRemoveBlackList(uid, "blacklist_event_add_black_list"))
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 从黑名单中删除该user
     *
     * @param uid userId
     */
    fun removeSomeoneFromBlackList(uid: Long): Observable<Boolean> {
        return Observable.create<Boolean> { subscriber ->
            subscriber.onNext(addOrRemoveBlackList(uid, "blacklist_event_remove_black_list"))
            subscriber.onCompleted()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 添加or删除拉黑
     *
     * @param uid userId
     * @param event 添加或删除拉黑的事件名
     * @return 成功, 失败
     */
    private fun addOrRemoveBlackList(uid: Long, event: String): Boolean {

        // Uses the same breakable block as checkSomeonePullBlackMe. The add and remove events
        // differ only in the event name passed in.
        var result = false
        do {
            if (UCManager.getInstance().isGuest) {
                break
            }

            if (!AppFactory.instance().iApfPage.isValidPageUrl("cmp://com.nd.sdp.blacklist/blacklistvc")) {
                break
            }
            val param = MapScriptable<String, String>()
            param.put("uid", uid.toString())

            val eventResult = AppFactory.instance().iApfEvent.triggerEventSync(AppFactory.instance().apfConfig!!.context, event, param)
            if (eventResult == null || eventResult.isEmpty() || eventResult[0] == null || eventResult[0].isEmpty()) {
                break
            }
            result = eventResult[0].get("result") as Boolean

        } while (false)

        return result

    }

    /**
     * Dialogs must be built on the main thread. The flag records whether the caller was already
     * there, which later decides where the unblock result is delivered.
     */
    fun showBlackListAlert(context: Context?, uid: Long, removeBlackListener: RemoveBlackListener) {
        if (isMainThread()) {
            showBlackListDialog(context, uid, true, removeBlackListener)
        } else {
            AppFactory.instance().uiHandler.post { showBlackListDialog(context, uid, false, removeBlackListener) }
        }
    }

    private fun showBlackListDialog(context: Context?, uid: Long, isMainTherad: Boolean, removeBlackListener: RemoveBlackListener) {
        // Returns silently for a null or finishing activity. The cast requires the context to be
        // an Activity.
        if (context == null || (context as Activity).isFinishing()) {
            return
        }

        val builer = MaterialDialog.Builder(context)
        // The content starts empty. displayUser fills in the user's name after the dialog is
        // shown.
        builer.title(R.string.black_list_remove_from_list_dialog_title)
                .content("")
                .positiveText(context.resources.getString(R.string.black_list_remove_from_list_dialog_positive_button))
                .negativeText(context.resources.getString(R.string.black_list_remove_from_list_dialog_negative_button))
                .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                    val obser = removeSomeoneFromBlackList(uid)
                    // When the dialog was posted from a background thread, the flag is false, so
                    // the listener runs on the io thread rather than the main thread.
                    val observable = if (isMainTherad) obser.observeOn(AndroidSchedulers.mainThread()) else obser
                    observable.subscribe(object : Subscriber<Boolean>() {
                        override fun onNext(t: Boolean) {
                            if (t) {
                                removeBlackListener.successRemove()
                            } else {
                                removeBlackListener.failRemove()
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            removeBlackListener.failRemove()
                        }
                    })
                    // The dialog closes immediately, before the removal result arrives.
                    dialog.dismiss()
                })

        val dialog = builer.build()
        dialog.show()

        // Renders the user into the dialog's content view. The filter places the display name into
        // the localized content template through String.format.
        UserAdapterHelper.displayUser(uid, dialog!!.getContentView(), uid.toString().toString(), object : UserAdapterHelper.DisplayNameListener {
            override fun filter(name: String?, userInfo: UserInfo?): String {
                val format = context.resources.getString(R.string.black_list_remove_from_list_dialog_content)
                return String.format(format, name)
            }
        })
    }

    /**
     * The current thread is the main thread exactly when it is the main Looper's thread, compared
     * by identity.
     */
    private fun isMainThread(): Boolean {
        val mainLooper: Looper = Looper.getMainLooper()
        return mainLooper.thread === Thread.currentThread()
    }
}
