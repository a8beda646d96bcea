/*
 * Shows one row of the verification history from an ItemLog. setData looks up the item type and
 * returns early if it is unknown. Otherwise it builds a VerifyElectronicInfo and sets the result
 * text and colour from the status. It then fills the log date, ticket name and validity term
 * synchronously. The name for targetUid is fetched on an io thread and written to its TextView on
 * the main thread, so it may appear after setData has returned.
 */
package com.nd.android.backpacksystem.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.bean.VerifyElectronicInfo
import com.nd.android.backpacksystem.helper.CommUtil
import com.nd.android.backpacksystem.manager.ElectronicTicketManager
import com.nd.android.backpacksystem.sdk.bean.ItemLog
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData
import com.nd.smartcan.commons.util.logger.Logger

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 核销记录item
 */


class VerifyElectronicHistoryListViewItem(private val context: Context) : RelativeLayout(context) {

    /**
     * Assigned by setData before any method reads it. The later !! uses depend on that.
     */
    private var verifyInfo: VerifyElectronicInfo? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.bp_verify_electronic_history_item, this, true)
    }

    /**
     * Status 11, 12 or 13 uses the success string with the default colour. Statuses 14, 15 and 16
     * each use their own string with the other colour. Any other status returns without touching
     * the text view, so it keeps whatever it showed before.
     */
    private fun updateResultText() {

        // This default colour is kept only for the success case. Every other shown status
        // overrides it.
        var color = R.color.bp_scan_result_success_result_text_color
        var info = 0
        if (verifyInfo?.status == 11 || verifyInfo?.status == 13
                || verifyInfo?.status == 12) {
            info = R.string.bp_ticket_verify_success
        } else if (verifyInfo?.status == 14) {
            info = R.string.bp_ticket_verify_already_used
            color = R.color.bp_scan_result_other_result_text_color
        } else if (verifyInfo?.status == 15) {
            info = R.string.bp_ticket_verify_invalid
            color = R.color.bp_scan_result_other_result_text_color
        } else if (verifyInfo?.status == 16) {
            info = R.string.bp_ticket_verify_expire
            color = R.color.bp_scan_result_other_result_text_color
        } else {
            return
        }
        val textView = findViewById<View>(R.id.bp_verify_result) as TextView
        textView.setTextColor(resources.getColor(color))
        textView.text = resources.getString(info)
    }

    fun setData(item: ItemLog) {
        // An unknown type stops here, before verifyInfo or any view is updated.
        val typeInfo = BackpackSystemData.INSTANCE.getItemType(item.itemTypeId) ?: return


        val logTime = item.logTime
        val pattern = context.resources.getString(R.string.bp_ticket_introduce_time_ymd_only)

        // Logs the formatted log time at error level under the tag "ElectronicListItemView".
        Logger.e("ElectronicListItemView", ElectronicTicketManager.analyticalTimeByPattern(logTime, pattern))

        verifyInfo = VerifyElectronicInfo(item.logId, item.logType, item.targetUid, item.sourceUid,
                typeInfo.title, item.beginTime, item.expiredTime, typeInfo.expireEnable, item.logTime)

        updateResultText()

        val useTimeTextView = findViewById<TextView>(R.id.bp_verify_time)

        var data = ""
        // A null or zero logTime gives an empty date.
        if (verifyInfo!!.logTime == null || verifyInfo!!.logTime == 0L) {
            data = ""
        } else {
            val pattern = context.resources.getString(R.string.bp_ticket_introduce_time_ymd_only)
            data = ElectronicTicketManager.analyticalTimeByPattern(verifyInfo!!.logTime!!, pattern)
        }
        useTimeTextView.text = data


        // 获取使用过电子票据的人员姓名
        CommUtil.getUserNameAndOrgObservable(verifyInfo!!.targetUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {

                    }

                    // On failure the owner name is cleared so that no earlier name remains.
                    override fun onError(throwable: Throwable) {
                        val useByNameTextView =
                                findViewById<TextView>(R.id.bp_verify_result_owner_name) as TextView
                        useByNameTextView.text = ""
                    }

                    // A null name leaves the owner field as it was.
                    override fun onNext(name: String?) {
                        if (name != null) {
                            val useByNameTextView =
                                    findViewById<TextView>(R.id.bp_verify_result_owner_name) as TextView
                            useByNameTextView.text = name
                        }
                    }
                })

        val ticketNameTextView = findViewById<TextView>(R.id.bp_verify_result_ticket_name)
        ticketNameTextView.text = verifyInfo?.name

        val ticketTimeTextView = findViewById<TextView>(R.id.bp_verify_result_ticket_time)
        // The same term formatter as the ticket list is used, with the values copied from the
        // ItemLog and its item type.
        ticketTimeTextView.text = ElectronicTicketManager.handlerElectronicTicketTermOfValidity(context, verifyInfo!!.beginTime, verifyInfo!!.expireTime,
                verifyInfo!!.ableToExpired)
        // An empty term hides the time view. This method never sets it back to visible.
        if (TextUtils.isEmpty(ticketTimeTextView.text)) {
            ticketTimeTextView.visibility = View.GONE
        }
    }
}
