package com.nd.android.store.view.widget

import androidx.fragment.app.Fragment

/**
 * Common type of the recharge edit widgets built by RechargeEditViewFactory.
 */
abstract class StoreRechargeEditView {

    abstract val fragment: Fragment?

    abstract val content: String?

    abstract fun saveNumAsHistory(phoneLocation: String)

}
