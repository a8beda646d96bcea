/*
 * Holds small helpers the UI code shares: cancelling several Rx subscriptions at once, reading the
 * layout direction, application label and manifest metadata, formatting timestamps, masking
 * accounts and running an action after a short delay. The helpers do not depend on each other. The
 * only state is the cached ink-display flag, which is filled on the first call to isInkDisplay and
 * kept for the life of the process. The RTL and app-name getters read the global application
 * context from AppContextUtils rather than taking a Context.
 */
package com.nd.sdp.uc.nduc.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.nd.smartcan.frame.util.AppContextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription

object CommonUtils {

    /**
     * Cached result of isInkDisplay; null means the manifest metadata has not been read yet, and
     * once set it is never cleared.
     */
    private var sIsInkDisplay: Boolean? = null

    @JvmStatic
    fun unsubscribe(vararg subscriptions: Subscription?) {
        // An empty argument list returns at once, and null entries are skipped, so callers can
        // pass subscriptions that were never created.
        if (subscriptions.isEmpty()) {
            return
        } else {
            for (subscription in subscriptions) {
                if (subscription != null) {
                    subscription.unsubscribe()
                }
            }
        }
    }

    @JvmStatic
    val isRtl: Boolean
        get() = TextUtilsCompat.getLayoutDirectionFromLocale(AppContextUtils.getContext().resources.configuration.locale) == ViewCompat.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isInkDisplay(ctx: Context): Boolean {
        if (sIsInkDisplay == null) {
            try {
                // When the application has no meta-data block at all, metaData is null and the
                // flag counts as false.
                val properties = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA).metaData
                return (properties?.getBoolean("app_ink_display") ?: false).also {
                    sIsInkDisplay = it
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // A lookup failure is cached as false, so later calls do not retry the lookup.
                sIsInkDisplay = false
            }
        }

        return sIsInkDisplay!!
    }

    @JvmStatic
    val appName: String
        get() {
            val resId: Int = AppContextUtils.getContext().applicationInfo.labelRes
            // A labelRes of 0 means the label is not a string resource, so an empty string is
            // returned instead of calling getString.
            return if (resId == 0) {
                ""
            } else {
                AppContextUtils.getContext().getString(resId)
            }
        }

    @JvmStatic
    fun getServiceFormatData(time: Long): String {
        // A new formatter is built on each call and uses the device's default time zone, so 0L on
        // a UTC device gives "1970-01-01T00:00:00.000+0000".
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
        return format.format(Date(time))
    }

    /**
     * Masks an account for display: e-mail addresses keep the first three characters of the
     * local part, other accounts keep the first three and the last four characters.
     */
    fun markAccount(account: String): String {
        return if (account.contains("@")) {
            val accountList = account.split("@".toRegex()).toTypedArray()
            val sbAccount = StringBuilder()
            if (accountList[0].length <= 3) {
                sbAccount.append(accountList[0])
                sbAccount.append("***@")
                sbAccount.append(accountList[1])
            } else {
                for (i in 0 until accountList[0].length) {
                    if (i < 3) {
                        sbAccount.append(accountList[0][i])
                    } else {
                        sbAccount.append("*")
                    }
                }
                sbAccount.append("@")
                sbAccount.append(accountList[1])
            }
            sbAccount.toString()
        } else {
            val sbAccount = StringBuilder()
            for (i in account.indices) {
                if (i < 3) {
                    sbAccount.append(account[i])
                } else if (i in 3..(account.length - 5)) {
                    sbAccount.append("*")
                } else {
                    sbAccount.append(account[i])
                }
            }
            sbAccount.toString()
        }
    }

    fun callDelay(action: () -> Unit) {
        // The action runs 300 ms after subscription on RxJava's default computation scheduler, not
        // the caller's thread. Any exception it throws reaches the empty onError and is dropped,
        // and no Subscription is returned that could cancel it.
        Observable.fromCallable { action() }
                .delaySubscription(300, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Unit> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Unit) {
                    }
                })
    }

    fun nullReturnEmpty(str: String?): String {
        return str ?: ""
    }
}
