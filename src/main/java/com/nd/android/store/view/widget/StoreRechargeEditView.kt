/*
 * Common contract for recharge input widgets that the factory returns.
 */
package com.nd.android.store.view.widget

import androidx.fragment.app.Fragment

abstract class StoreRechargeEditView {

    abstract fun getFragment(): Fragment?

    abstract fun getContent(): String?

    abstract fun saveNumAsHistory(phoneLocation: String)

}
