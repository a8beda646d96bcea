/*
 * Chooses which recharge edit widget to build. A mobile-type award uses the phone-recharge widget
 * when StoreComponent.openPhoneFillWidget is enabled, and any other case gets the normal widget. A
 * second entry point rebuilds a widget from an existing fragment by checking the fragment's class.
 */
package com.nd.android.store.recharge

import androidx.fragment.app.Fragment
import com.nd.android.store.StoreComponent
import com.nd.android.store.view.widget.StoreRechargeEditView
import com.nd.android.store.view.widget.StoreRechargeNormalEditWidget
import com.nd.android.store.view.widget.StoreTeleRechargeWidget
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema

object RechargeEditViewFactory {

    fun createEditView(rechargeType: Int, awardInformationSchema: AwardInformationSchema): StoreRechargeEditView {
        //判断是否打开话费充值， 且充值类型是手机
        return if (awardInformationSchema.type == "mobile" &&
                StoreComponent.openPhoneFillWidget)
            // For example, type "mobile" with the flag off falls through to the normal widget.
            StoreTeleRechargeWidget(rechargeType, awardInformationSchema)
        else StoreRechargeNormalEditWidget(awardInformationSchema)
    }

    /**
     * Any fragment that is not the normal widget's fragment class is passed to the phone-recharge
     * widget.
     */
    fun createEditViewForFragment(fragment: Fragment): StoreRechargeEditView {
        //判断fragment是否是普通fragment， 否则认为是电信充值
        return if (fragment is StoreRechargeNormalEditWidget.AwardInformationEditFragment)
            StoreRechargeNormalEditWidget(fragment)
        else StoreTeleRechargeWidget(fragment)
    }
}
