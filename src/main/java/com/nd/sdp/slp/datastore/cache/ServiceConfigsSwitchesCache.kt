/*
 * Caches the server's list of module switches and tells callers whether a module is turned off and
 * which message to show. refreshServiceConfigsSwitches fetches the list on an IO thread and stores
 * it on the main thread. Until a fetch succeeds, the cached list is null and every getter returns
 * null. Each public getter passes a fixed module key to getServiceConfigsSwitchTurnOff, which
 * scans the cached switches and lets getSwitchTurnOffMessage pick the text. A failed fetch only
 * logs a warning and keeps the previous list.
 */
package com.nd.sdp.slp.datastore.cache

import android.util.Log
import com.nd.sdp.slp.datastore.R
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.slp.sdk.networkx.data.SwitchVO
import com.nd.slp.sdk.networkx.data.SwitchVOList
import com.nd.smartcan.appfactory.AppFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * 功能开关统一管理
 */
internal object ServiceConfigsSwitchesCache {
    private const val TAG = "ServiceConfigsSwitches"
    private const val EXAM = "exam"
    private const val MARK = "mark"
    private const val FAQ = "q_a_center"
    private const val LESSON = "lesson"
    private const val RES = "resource"
    private const val QUESTION_PAPER = "question_paper"

    /**
     * Each successful refresh replaces the whole list; it is null before the first one.
     */
    private var switchVOList: SwitchVOList? = null

    @JvmStatic
    fun refreshServiceConfigsSwitches(): Disposable {
        return RequestClient.buildService(SdkRequestService::class.java)
                .getServiceConfigsSwitches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ServiceConfigsSwitchesCache.switchVOList = it
                }, {
                    Log.w(TAG, it.message)
                })
    }

    /**
     * 获取模块的关闭提示
     *
     * @param module 模块名称
     * @return 模块关闭时的提示信息，未关闭时返回 null
     */
    private fun getServiceConfigsSwitchTurnOff(module: String): String? {
        val switchVOs = ServiceConfigsSwitchesCache.switchVOList?.switchs
        if (switchVOs != null && switchVOs.isNotEmpty()) {
            // Checks switches in list order and returns the first matching switch that is off; a
            // matching switch that is on does not end the search, so a later entry for the same
            // module can still report it off.
            for (switchVO in switchVOs) {
                if (module == switchVO.module) {
                    getSwitchTurnOffMessage(switchVO, System.currentTimeMillis())?.let { return it }
                }
            }
        }
        return null
    }

    private fun getSwitchTurnOffMessage(switchVO: SwitchVO, time: Long): String? {
        if (switchVO.turnOff) {
            // An empty server message falls back to the app's generic "feature is down" string
            // resource.
            return if (switchVO.message.isEmpty()) AppFactory.instance().iApfApplication.applicationContext.getString(R.string.slp_sdk_common_the_feature_is_currently_down) else switchVO.message
        }
        return null
    }

    @JvmStatic
    fun getExamTurnOffMessage() = getServiceConfigsSwitchTurnOff(EXAM)

    @JvmStatic
    fun getMarkTurnOffMessage() = getServiceConfigsSwitchTurnOff(MARK)

    @JvmStatic
    fun getFaqTurnOffMessage() = getServiceConfigsSwitchTurnOff(FAQ)

    @JvmStatic
    fun getLessonTurnOffMessage() = getServiceConfigsSwitchTurnOff(LESSON)

    @JvmStatic
    fun getResTurnOffMessage() = getServiceConfigsSwitchTurnOff(RES)
}
