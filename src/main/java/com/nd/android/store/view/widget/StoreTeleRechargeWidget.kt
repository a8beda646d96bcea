/*
 * Wraps a phone-number input fragment as a recharge edit view and shows a location lookup for the
 * entered number in the fragment's operator label. With the schema constructor, getFragment builds
 * the fragment from the schema and attaches a text and focus listener. That listener either starts
 * an asynchronous lookup or clears the label. Results are delivered on the main thread to
 * handlerOperatorText. Only one lookup subscription is held at a time. getContent and
 * saveNumAsHistory need the fragment to exist, so in the schema path getFragment must run first.
 */
package com.nd.android.store.view.widget

import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.nd.android.store.util.AddressObservables
import com.nd.sdp.android.telephone.fragment.TelephoneEditFragment
import com.nd.sdp.android.telephone.widget.TelephoneEditWidget
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StoreTeleRechargeWidget: StoreRechargeEditView{

    /**
     * Set by the fragment constructor or by getFragment; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var telephoneEditFragment: TelephoneEditFragment

    private var requestCode : Int = 0

    /**
     * The in-flight lookup, kept so a newer edit can cancel it before its result lands.
     */
    private var operatorSubscription : Subscription? = null

    /**
     *  校验条件
     */
    private var awardInformationSchema: AwardInformationSchema ?= null

    // >>>>>>>>>>>>>>>>>>>>>> 以下构造方法分别对应动态调用和静态调用  >>>>>>>>>>>>>>>>>>>>>
    /**
     * 动态添加构造
     */
    constructor(requestCode : Int, awardInformationSchema: AwardInformationSchema) : super(){
        this.requestCode = requestCode
        this.awardInformationSchema = awardInformationSchema
    }

    /**
     * 直接添加构造
     */
    constructor(telephoneEditFragment: Fragment) : super(){
        // Throws ClassCastException unless the argument is a TelephoneEditFragment.
        this.telephoneEditFragment  = telephoneEditFragment as TelephoneEditFragment
    }


    /**
     * 获取电话输入控件
     * 动态添加时需要
     */
    override fun getFragment() : Fragment?{

        // With the fragment constructor the schema stays null, so nothing is built and no listener
        // is attached.
        awardInformationSchema ?: return null

        // The !! on placeHolder throws if the schema has no placeholder.
        telephoneEditFragment  = TelephoneEditWidget.Builder()
                    .setMustFill(awardInformationSchema!!.required)
                    .setContentHint(awardInformationSchema!!.placeHolder!!)
                    .setTitleContent(awardInformationSchema!!.awardSchemaName)
                    .setMaxTextLength(awardInformationSchema!!.maxLength)
                    .setRequestCode(requestCode).apply {
                        // Address-book matching is configured only when the schema carries
                        // additional settings.
                        if(awardInformationSchema!!.additional != null) {
                            setMatchAddressBook(awardInformationSchema!!.additional!!.addressBook)
                        }
                    }
                    .createWidgetFragment()

        telephoneEditFragment.setTextOrFocusChangeListener(object : TelephoneEditFragment.TextListener{
            override fun textChangeListener(text: String) {
                // Cancels any pending lookup on every keystroke, so a stale result cannot
                // overwrite the label for newer text.
                operatorSubscription?.unsubscribe()
                // Only text of exactly 11 characters can trigger a lookup; for example, 10
                // characters clears the label. A lookup also needs additional.operator to be true.
                if(text.length == 11){
                    if(awardInformationSchema!!.additional != null){
                        if(awardInformationSchema!!.additional!!.operator != null){// 是否需要区分归属运营商
                            if(awardInformationSchema!!.additional!!.operator!!) {
                                queryOperatorService(text)
                                return
                            }
                        }
                    }
                    handlerOperatorText("")
                }else{
                    handlerOperatorText("")
                }
            }

            override fun focusChangeListener(text :String, isFocus: Boolean) {
                // Unlike typing, losing focus queries for any non-empty text, whatever its length.
                if(!isFocus && !TextUtils.isEmpty(text)){
                    if(awardInformationSchema!!.additional != null){
                        if(awardInformationSchema!!.additional!!.operator != null){// 是否需要区分归属运营商
                            if(awardInformationSchema!!.additional!!.operator!!) {
                                queryOperatorService(text)
                                return
                            }
                        }
                    }
                    handlerOperatorText("")
                }
            }
        })
        return telephoneEditFragment
    }

    /**
     * 查询归属地
     */
    private fun queryOperatorService(mobilePhoneText : String) {
        operatorSubscription?.unsubscribe()
        operatorSubscription = AddressObservables.queryMobileLocation(mobilePhoneText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>(){
                    override fun onCompleted() {}

                    // A failed lookup clears the label instead of propagating the error.
                    override fun onError(e: Throwable) {
                        handlerOperatorText("")
                    }
                    override fun onNext(t: String) {
                        handlerOperatorText(t)
                    }
                })
    }

    //>>>>>>>>>>>>>>>>>>>>>>>> 归属运营商相关 >>>>>>>>>>>>>>>>>>>>>
    internal fun handlerOperatorText(originText : String) {
        // Results arrive asynchronously, so the label is skipped once the activity is gone or
        // finishing.
        if(telephoneEditFragment.activity == null || telephoneEditFragment.activity!!.isFinishing){
            return
        }

        // Builds phoneNumUserNow followed by the result in parentheses, for example "A" and "B"
        // give "A(B)". An empty result leaves just phoneNumUserNow.
        val stringBuilder = StringBuilder()
        if(!TextUtils.isEmpty(telephoneEditFragment.phoneNumUserNow)){
            stringBuilder.append(telephoneEditFragment.phoneNumUserNow)
        }

        if(!TextUtils.isEmpty(originText)){
            stringBuilder.append("(")
            stringBuilder.append(originText)
            stringBuilder.append(")")
        }

        val operatorText = stringBuilder.toString()
        telephoneEditFragment.setTvOperatorText(operatorText)
    }

    /***
     * 获取内容
     */
    override fun getContent() : String{
        // Leading and trailing spaces are trimmed.
        return telephoneEditFragment.phoneContent.trim() //去掉前后空格
    }

    /***
     *  添加历史编辑记录
     */
    override fun saveNumAsHistory(phoneLocation: String) {
        telephoneEditFragment.saveNumAsHistory(phoneLocation)
    }

    // <<<<<<<<<<<<<<<<<<<<< 运营商相关 <<<<<<<<<<<<
}
