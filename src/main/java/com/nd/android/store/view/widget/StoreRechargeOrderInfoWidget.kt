/*
 * Shows one read-only name/value row of a recharge order's additional information, inflated into
 * this LinearLayout. The name gets a suffix string resource appended, and a value that is blank
 * after trimming is replaced by a "not complete" message.
 */
package com.nd.android.store.view.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nd.android.store.R
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo

class StoreRechargeOrderInfoWidget : LinearLayout {

    private lateinit var mRechargeItemAdditionInfo: RechargeItemAdditionInfo

    /**
     * This constructor inflates nothing, leaving the row empty.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, rechargeOrderInfoWidget: RechargeItemAdditionInfo) : super(context) {
        mRechargeItemAdditionInfo = rechargeOrderInfoWidget
        init()
    }


    private fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.store_recharge_order_info_item,this,true)
        (findViewById<View>(R.id.store_recharge_order_info_item_title) as TextView).text = mRechargeItemAdditionInfo.name + resources.getString(R.string.store_recharge_infomation_introduction_icon)
        (findViewById<View>(R.id.store_recharge_order_info_item_content) as TextView).text = if (TextUtils.isEmpty(mRechargeItemAdditionInfo.value.trim())) resources.getString(R.string.store_prise_ward_information_not_complete) else mRechargeItemAdditionInfo.value
    }
}
