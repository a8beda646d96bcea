/*
 * Extends the SMS login screen with a one-key login path run through ThirdLoginManager. On
 * creation it points the switch-mode link at the mobile union mode, shows a progress indicator and
 * pre-fetches phone info, and the one-key entry is shown only when that callback reports code 1.
 * Tapping one-key first requires the agreement to be accepted, then opens the authorization page
 * with localized texts. A result code of 1000 carries JSON whose token is sent to the remote
 * one-key login on the io scheduler and observed on the main thread. Completion starts the login
 * check with a ONE_KEY bundle, and errors toast a mapped message.
 */
package com.nd.sdp.uc.nduc.view.login.sms

import android.os.Bundle
import android.view.View

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ClickUtils
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginUnionViewModel
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.thirdLogin.ThirdLoginManager
import com.nd.uc.thirdLogin.userInterface.GetPhoneInfoListener
import com.nd.uc.thirdLogin.userInterface.OneKeyLoginListener
import com.nd.uc.thirdLogin.userInterface.OpenLoginAuthListener

import org.json.JSONObject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SmsLoginUnionViewModel : SmsLoginViewModel() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSwitchLoginModeVisibility(View.VISIBLE)
        setSwitchLoginModeTextId(LoginMode.MOBILE_UNION.getSubtitleId())

        // The callback hides the progress indicator for every code, so it stays up only while the
        // pre-fetch is pending.
        setLoadingProgressVisibility(View.VISIBLE)
        ThirdLoginManager.getInstance().oneKeyLogin.getPhoneInfo(object : GetPhoneInfoListener {
            override fun getPhoneInfoStatus(code: Int, result: String?) {
                setLoadingProgressVisibility(View.GONE)
                Logger.i("SmsLoginUnionViewModel", "一键登录预取号 code = $code result = $result")
                if (code == 1) {
                    //SDK返回当前环境支持一键登录功能
                    setOneKeyVisibility(View.VISIBLE)
                } else {
                    setOneKeyVisibility(View.GONE)
                }
            }
        })
    }

    override fun onSwitchLoginMode() {
        super.onSwitchLoginMode()
        // Carries the current agreement state and whether the login page may be closed over to the
        // mobile union screen, with its toolbar hidden.
        mldController.switchFragment(MobileLoginUnionViewModel::class.java,
                ParamsHelper.create()
                        .setAgreementChecked(agreementModule.isAgreementEnable)
                        .setActivityToolbarGone(true)
                        .setCanCloseLoginPage(paramsHelper.getCanCloseLoginPage())
                        .buildBundle(), 2)
    }

    override fun onOneKeyLogin() {
        // The dialog's confirm branch marks the agreement checked and then calls this method
        // again, so the retry passes this guard. The return stops the unaccepted call from opening
        // authorization.
        if (!agreementModule.isAgreementEnable) {
            agreementModule.showAgreementDialog({
                agreementModule.vpAgreement.checked.set(true)
                EventAnalyzer.clickAgreementWithLoginPage(true)
                ClickUtils.reset()
                onOneKeyLogin()
            }, {
                EventAnalyzer.clickAgreementWithLoginPage(false)
            })
            return
        }
        //授权页面Ui设置
        val map = HashMap<String, Any>()
        map["title"] = resources.getString(R.string.nduc_one_key_login_title)
        map["login_btn_text"] = resources.getString(R.string.nduc_one_key_login_btn_text)
        map["other_login"] = resources.getString(R.string.nduc_one_key_other_login)
        map["agreement_text"] = resources.getString(R.string.nduc_one_key_agreement_text)
        //发起授权
        ThirdLoginManager.getInstance().oneKeyLogin.openLoginAuth(true, map, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {

            }
        }, object : OneKeyLoginListener {
            override fun getOneKeyLoginStatus(code: Int, result: String) {
                // Only code 1000 goes on to the server login. The result must then be JSON with a
                // string "token" field, or JSONObject or the cast throws inside this callback. Any
                // other code only shows the generic failure toast.
                if (code == 1000) {
                    showLoadingDialog()
                    val obj = JSONObject(result)
                    RemoteDataHelper
                            .oneKeyLogin(ThirdLoginManager.getInstance().oneKeyLogin.appId, "clsl_one_key", obj.get("token") as String)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                            }, {
                                dismissLoadingDialog()
                                val defErrorId = R.string.nduc_login_fail
                                // An NdUcSdkException has its errorCode mapped by UcErrorCodeUtil,
                                // with nduc_login_fail as the fallback. Any other throwable makes
                                // the safe cast null, so the elvis falls back to the same default.
                                val errorId = (it as? NdUcSdkException)?.run {
                                    UcErrorCodeUtil.getMessageId(this.errorCode, defErrorId)
                                } ?: defErrorId
                                toast(errorId)
                                // Failures are logged under ONE_KEY, matching the mode the
                                // login check bundle reports.
                                EventAnalyzer.loginEvent(LoginMode.ONE_KEY.loginNameCode, false)
                            }, {
                                startLoginCheck(loginCheckBundle)
                            })
                } else {
                    toast(R.string.nduc_login_fail)
                }
            }
        })
    }

    /**
     * Describes the finished login to the login check as a person account, using ONE_KEY for both
     * the login mode and the login name code.
     */
    override fun getLoginCheckBundle(): Bundle {
        return ParamsHelper.create()
                .setAccountType("person")
                .setLoginNameCode(LoginMode.ONE_KEY.loginNameCode)
                .setLoginMode(LoginMode.ONE_KEY)
                .buildBundle()
    }

    /**
     * Overrides the base class's SMS so this screen reports the union mode.
     */
    override fun getCurrentLoginMode(): LoginMode {
        return LoginMode.SMS_UNION
    }

}
