/*
 * Groups stateless helpers for electronic tickets: date and validity-period text, forwarding a
 * push payload as a local broadcast, toolbar styling, and reactive wrappers around BackpackManager
 * services. The three Observable methods share one shape. The blocking service call runs only when
 * subscribed, and its single Item is emitted followed by completion. A DaoException is instead
 * logged under TAG and passed to onError.
 */
package com.nd.android.backpacksystem.manager

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.helper.FastDateFormat
import com.nd.android.backpacksystem.sdk.BackpackManager
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.frame.exception.DaoException
import com.nd.uc.ucsdkadapter.UCManager
import rx.Observable

/**
 * Electronic ticket helper
 * */
object ElectronicTicketManager{
    internal val TAG = ElectronicTicketManager::class.java.simpleName

    /**按指定格式格式化时间
     * @param time
     * @param pattern
     * */
    fun analyticalTimeByPattern(time:Long,pattern:String) = StringBuilder().append(FastDateFormat.getInstance(pattern, null, null).format(time)).toString()

    /**
     * 当前用户存在时返回其服务器时间，否则返回系统时间
     * @return any time long
     * */
    fun getCurrentServiceTime():Long{
        // Falls back to the device clock when no user is signed in, so the result may come from
        // either source.
        return if (UCManager.getInstance().currentUser != null){
            UCManager
                    .getInstance()
                    .currentUser.serviceTime
        }else{
            System.currentTimeMillis()
        }
    }

    /**
     * 拼接展示有效期文本
     * @param context 当前上下文对象,用于读取字符串资源
     * @param beginTime 起始时间
     * @param expiredTime 过期时间
     * @param expiredAble 过期后是否可用
     * @return 有效期文本,起始时间无效时只展示过期时间,过期时间无效时返回空串
     * */
    fun handlerElectronicTicketTermOfValidity(context: Context,beginTime:Long?,expiredTime:Long,expiredAble:Int):String{
        // There are three outcomes. An expiredTime of 0 returns an empty string, whatever
        // beginTime is. A beginTime that is null or 0 with a nonzero expiredTime returns only the
        // expiry date in the only-expired template. Otherwise both dates are returned, joined by
        // "~".
        if (beginTime == null || beginTime == 0L || expiredTime == 0L){
            return if (expiredTime == 0L) StringBuilder().toString() else {
                return String.format(context.resources.getString(R.string.bp_ticket_term_of_validity_only_expired),
                        "${analyticalTimeByPattern(expiredTime,context.resources.getString(R.string.bp_ticket_introduce_time_ymd))}")
            }
        }
        // Both ends are formatted with the same year-month-day pattern resource and joined as
        // "begin~expiry".
        return StringBuilder().append(analyticalTimeByPattern(beginTime,context.resources.getString(R.string.bp_ticket_introduce_time_ymd)))
                .append("~")
                .append(analyticalTimeByPattern(expiredTime,context.resources.getString(R.string.bp_ticket_introduce_time_ymd)))
                .toString()
    }


    fun handlerPushData(context: Context,itemString:String) {
        // Converts the push text into a map through ClientResourceUtils; the cast to a
        // String-keyed map is unchecked.
        val itemObj:HashMap<String,Any?> = ClientResourceUtils.stringToObj(itemString,HashMap::class.java) as HashMap<String,Any?>
        if (itemObj.containsKey("object")){
            // Only payloads containing an "object" key are forwarded, and receivers must register
            // with LocalBroadcastManager for this action to read VERIFY_SUCCESS_NOTIFICATION. A
            // null value is sent as the text "null", because Kotlin's toString on a null reference
            // returns that.
            val ticketInfo = Intent("EVENT_ELECTRONIC_TICKET_VERIFIED")
            ticketInfo.putExtra("VERIFY_SUCCESS_NOTIFICATION",itemObj["object"].toString())
            LocalBroadcastManager
                    .getInstance(context)
                    .sendBroadcast(ticketInfo)
        }
    }


    /**
     * 设置 toolbar 的颜色及分割线的透明度
     * @param mToolbar toolbar
     * @param mDivider toolbar 的分割线
     * @param color toolbar的颜色
     * @param alpha 分割线的透明度
     * */
    fun setTitleBarAlpha(mToolbar: Toolbar,mDivider:View,color:Int,alpha:Float) {
        // The color is applied before the check, so a negative alpha still changes the background
        // but leaves the divider's alpha unchanged.
        mToolbar.setBackgroundColor(color)
        if (alpha < 0){
            Logger.w(TAG, "setTitleBarAlpha: alpha param is un available")
            return
        }
        mDivider.alpha = alpha
    }


    /**
     * 手动验证电子票
     * */
    fun manualVerifyElectronicTicket(qrCode:String):Observable<Item> = Observable.create<Item> {
        try {
            // Runs on the subscriber's thread unless a scheduler is applied. Only DaoException is
            // caught here, so other exceptions are not routed through this handler.
            it.onNext(BackpackManager.getInstance().electronicTicketServiceImpl.manualVerifyElectronicTicket(qrCode))
            it.onCompleted()
        }catch (e:DaoException){
            Logger.e(TAG,e.message)
            it.onError(e)
        }
    }



    /**
     * 按 id 查询物品
     * */
    fun queryItemById(id: Int):Observable<Item> = Observable.create {
        try {
            // Follows the same emit-then-complete pattern, passing a fixed true as getItemById's
            // second argument.
            it.onNext(BackpackManager.getInstance().itemService.getItemById(id, true))
            it.onCompleted()
        }catch (e:DaoException){
            Logger.e(TAG,e.message)
            it.onError(e)
        }
    }


    /**
     * 扫码验证电子票
     * */
    fun qrCodeVerifyElectronicTicket(code:String,overdueVerification: Boolean):Observable<Item> = Observable.create {
        try {
            // The scanned code and overdueVerification are forwarded unchanged to
            // qrcodeVerifyElectronicTicket.
            it.onNext(BackpackManager.getInstance().electronicTicketServiceImpl.qrcodeVerifyElectronicTicket(code,overdueVerification))
            it.onCompleted()
        }catch (e:DaoException){
            Logger.e(TAG,e.message)
            it.onError(e)
        }
    }


}
