/*
 * Drives the SMS-code login screen. The user enters a mobile number, and the complete button,
 * labelled as get-code, is enabled only while the number is valid for the current region setting.
 * loginObservable checks that the account exists unless implicit registration is on, then asks for
 * an SMS code. The subscriber from getCompleteSubscriber opens the code-entry screen SmsLoginIVCVM
 * on success, and on error it shows a toast or a follow-up page. The lazily built mobile input
 * module supplies the account, the region code and the validation input.
 */
package com.nd.sdp.uc.nduc.view.login.sms

import android.os.Bundle
import android.text.Editable
import android.view.View

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.model.AccountInputModule
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ValidatorUtil
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Subscriber

open class SmsLoginViewModel : LoginFragmentViewModel() {

    /**
     * Set to true after the first successful send and never reset. It lets a later over-frequent
     * error still move on to the code page.
     */
    private var flagSendCode = false

    private val mOnAccountTextChangeListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Runs after every edit, reading the region code from the module at that moment, so
            // the button always follows the latest text and region.
            setCompleteButtonEnable(ValidatorUtil.isValidMobile(s.toString(), ConfigPropertyHelper.openMobileRegion(), accountInputModule.mobileRegionCode))
        }
    }

    /**
     * Built on first access and pre-filled with the account and region code from the params. The
     * validation listener is attached here.
     */
    private val accountInputModule: AIMMobile by lazy {
        AIMMobile.Builder.create(mldController)
                .withMobile(paramsHelper.getAccount())
                .withMobileRegionCode(paramsHelper.getMobileRegionCode())
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .build()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCommonViews()
        if (ConfigPropertyHelper.openRegisterImplicit()) {
            setTipTextId(R.string.nduc_login_tip_auto_register)
        }
        setPasswordInputVisibility(View.GONE)
        // This call is the first access to the lazy module in this method, so the module is built
        // here if it does not exist yet.
        accountInputModule.requestAccountItemFocus()
        setCompleteButtonTextId(R.string.nduc_get_code)
    }

    override fun loginObservable(): Observable<Any> {
        // With implicit registration on, the existence lookup is skipped. Otherwise the region
        // code and account are joined with no separator and sent to the existence check.
        return Observable.just<Boolean>(ConfigPropertyHelper.openRegisterImplicit())
                .flatMap { openImplicitRegister ->
                    //如果开启隐式注册，则账号永远可用
                    if (openImplicitRegister) {
                        Observable.just(true)
                    } else {
                        RemoteDataHelper.accountExistObservable(
                                mobileRegionCode + account
                        )
                    }
                }
                .flatMap { exist ->
                    // An unregistered account ends the chain with IllegalArgumentException
                    if (exist) {
                        Observable.just(true)
                    } else {
                        Observable.error<Boolean>(IllegalArgumentException())
                    }
                }
                .flatMap {
                    // The map only widens the result to Any to fit the return type. The subscriber
                    // acts on completion, not on values.
                    RemoteDataHelper.sendSmsCodeObservable(3, account, identifyCode, mobileRegionCode)
                            .map<Any> { it }
                }
    }

    override fun getAccountInputModule(): AccountInputModule {
        return accountInputModule
    }

    override fun getAccount(): String {
        return accountInputModule.account
    }

    override fun getCompleteSubscriber(): Subscriber<Any> {
        return object : Subscriber<Any>() {
            override fun onCompleted() {
                dismissLoadingDialog()
                flagSendCode = true
                goNextPage()
            }

            /**
             * The checks run in order: any IllegalArgumentException, including the one raised for
             * an unregistered account, shows the unregistered toast. SDK errors that need an
             * identify code open verification, and over-frequent errors advance only after an
             * earlier successful send. Other SDK codes get a mapped message, and any other error
             * gets nduc_get_code_fail.
             */
            override fun onError(e: Throwable) {
                dismissLoadingDialog()
                var errorId = R.string.nduc_get_code_fail
                val unRegister = e is IllegalArgumentException
                if (unRegister) {
                    toast(R.string.nduc_toast_account_unregister)
                    return
                }
                if (e is NdUcSdkException) {
                    val errorCode = e.errorCode
                    if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                        goToVerifyIdentifyCode()
                        return
                    } else if (flagSendCode && ErrorCodeUtil.isOverFrequent(errorCode)) {
                        goNextPage()
                        return
                    }
                    errorId = UcErrorCodeUtil.getMessageId(errorCode, errorId)
                } else if (unRegister) {
                    errorId = R.string.nduc_toast_account_unregister
                }

                toast(errorId)
            }

            override fun onNext(o: Any?) {

            }
        }
    }

    private fun goNextPage() {
        // Passes the account and region code on, so the code-entry screen has the number the code
        // was sent to.
        mldController.switchFragment(SmsLoginIVCVM::class.java,
                ParamsHelper.create()
                        .setAccount(account)
                        .setMobileRegionCode(mobileRegionCode)
                        .setActivityToolbarGone(true)
                        .buildBundle())
    }

    /**
     * Read from the module on every access, so it always matches the current input.
     */
    private val mobileRegionCode: String
        get() = accountInputModule.mobileRegionCode

    /**
     * SmsLoginUnionViewModel overrides this to report its own mode.
     */
    override fun getCurrentLoginMode(): LoginMode {
        return LoginMode.SMS
    }
}
