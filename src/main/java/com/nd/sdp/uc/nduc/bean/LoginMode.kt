/*
 * Maps each login mode to its numeric code, server name, string and drawable resources, button
 * visibilities and hosting view model. Callers turn a name or code into a mode with the companion
 * lookups, then launch it through MldController, either as a new container activity or as a
 * fragment switch. Both launch routes share the private view model lookup. Every derived value is
 * computed lazily, once per constant.
 */
package com.nd.sdp.uc.nduc.bean

import android.view.View
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.login.acount101.Account101LoginViewModel
import com.nd.sdp.uc.nduc.view.login.emailcode.EmailCodeLoginViewModel
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mix.MixLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginUnionViewModel
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel
import com.nd.sdp.uc.nduc.view.login.orgusercode.OrgUserCodeLoginViewModel
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginUnionViewModel
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginViewModel

enum class LoginMode {

    /**
     * 短信登录
     */
    SMS_UNION,
    MOBILE,
    MOBILE_UNION,
    /**
     * 短信登录
     */
    SMS,
    /**
     * 邮箱登录
     */
    EMAIL,
    /**
     * 邮箱验证码登录
     */
    EMAIL_CODE,
    ORG_USER_CODE,
    WJT,
    /**
     * 混合登录
     */
    MIX,

    /**
     * 历史登录
     */
    HISTORY,
    /**
     * 第三方
     */
    THIRD,
    /**
     * 一键登录
     */
    ONE_KEY,
    /**
     * 未明确
     */
    UNSPECIFIC;

    /**
     * Codes are not unique: SMS and SMS_UNION share 1, and MOBILE and MOBILE_UNION share 2. MIX,
     * HISTORY and UNSPECIFIC fall to 0, so a reverse lookup returns whichever matching constant is
     * declared first.
     */
    val loginNameCode: Int by lazy {
        when (this) {
            SMS, SMS_UNION -> 1
            MOBILE, MOBILE_UNION -> 2
            EMAIL -> 5
            ORG_USER_CODE -> 3
            WJT -> 4
            EMAIL_CODE -> 8
            THIRD -> 6
            ONE_KEY -> 10
            else -> 0
        }
    }

    /**
     * 对于loginName关注的仅仅是邮箱/手机号/组织工号/101登录，
     * 其余（短信、邮箱验证码等)无需关注
     */
    val loginNameType: String by lazy {
        // Modes outside this list give an empty string, which getLoginNameTypeByCode passes
        // straight back.
        when (this) {
            MOBILE,MOBILE_UNION -> "mobile"
            EMAIL -> "email"
            ORG_USER_CODE -> "org_user_code"
            WJT -> "101_login_name"
            else -> ""
        }
    }

    /**
     * An empty value means getLoginModeByName can never return that mode, because an empty name
     * short-circuits to UNSPECIFIC. MOBILE_UNION and HISTORY are among the modes with an empty
     * value.
     */
    val loginName: String by lazy {
        when (this) {
            SMS -> "sms_login"
            MOBILE -> "mobile_login"
            SMS_UNION -> "mobile_login_fusion"
            EMAIL -> "email_login"
            EMAIL_CODE -> "email_verify_login"
            ORG_USER_CODE -> "org_login"
            WJT -> "account_101_login"
            MIX -> "mixed_login"
            else -> ""
        }
    }

    /**
     * Reads subtitleId, so the union modes get the mobile label and every other mode gets its
     * subtitle. For example, SMS_UNION shows nduc_mobile_login while SMS shows nduc_sms_login.
     */
    val textId: Int by lazy {
        when (this) {
            SMS_UNION,MOBILE_UNION -> R.string.nduc_mobile_login
            else -> subtitleId
        }
    }

    val subtitleId: Int by lazy {
        when (this) {
            SMS, SMS_UNION -> R.string.nduc_sms_login
            MOBILE, MOBILE_UNION -> R.string.nduc_mobile_login_subtitle
            EMAIL -> R.string.nduc_email_login_subtitle
            ORG_USER_CODE -> R.string.nduc_org_login
            WJT -> R.string.nduc_101_account_login_subtitle
            EMAIL_CODE -> R.string.nduc_email_code_login
            MIX -> R.string.nduc_login_mix_subtitle
            else -> R.string.nduc_empty
        }
    }

    /**
     * A value of 0 is returned for modes with no drawable, including HISTORY, THIRD, ONE_KEY and
     * UNSPECIFIC.
     */
    val iconId: Int by lazy {
        when (this) {
            EMAIL -> R.drawable.nduc_icon_login_email
            EMAIL_CODE -> R.drawable.nduc_icon_login_email_code
            SMS ,SMS_UNION,MOBILE_UNION-> R.drawable.nduc_icon_login_sms
            MOBILE -> R.drawable.nduc_icon_login_mobile
            ORG_USER_CODE -> R.drawable.nduc_icon_login_org_user_code
            WJT -> R.drawable.nduc_icon_login_wjt
            MIX -> R.drawable.nduc_icon_login_mixed
            else -> 0
        }
    }

    val registerVisibility: Int by lazy {
        when (this) {
            MOBILE, EMAIL,MIX ,MOBILE_UNION,-> View.VISIBLE
            else -> View.GONE
        }
    }

    val forgetPswVisibility: Int by lazy {
        when (this) {
            MOBILE, EMAIL, WJT, ORG_USER_CODE,MIX,MOBILE_UNION, -> View.VISIBLE
            else -> View.GONE
        }
    }


    /**
     * Uses request code 100 and hides the activity toolbar in params before building the bundle.
     */
    fun startActivityOfLogin(mldController: MldController, params: ParamsHelper, onResultListener: OnResultListener) {
        mldController.startContainerActivityForResult(100, getViewModelAndBundle(), params.setActivityToolbarGone(true).buildBundle(), onResultListener)
    }

    /**
     * Here the view model class travels inside the params bundle rather than as a separate
     * argument.
     */
    fun switchFragmentOfLogin(mldController: MldController, params: ParamsHelper, onResultListener: OnResultListener) {
        mldController.switchFragmentForResult(params.setViewModelClass(getViewModelAndBundle()).buildBundle(), onResultListener)
    }

    fun switchFragmentOfLogin(mldController: MldController, params: ParamsHelper) {
        mldController.switchFragment(getViewModelAndBundle(), params.buildBundle(), 2)
    }

    /**
     * Throws for THIRD, ONE_KEY and UNSPECIFIC, so none of the three launch methods can be used
     * with those modes.
     */
    private fun getViewModelAndBundle(): Class<out BaseViewModel> {
        return when (this@LoginMode) {
            SMS -> SmsLoginViewModel::class.java
            SMS_UNION -> SmsLoginUnionViewModel::class.java
            MOBILE -> MobileLoginViewModel::class.java
            MOBILE_UNION -> MobileLoginUnionViewModel::class.java
            EMAIL -> EmailLoginViewModel::class.java
            EMAIL_CODE -> EmailCodeLoginViewModel::class.java
            ORG_USER_CODE -> OrgUserCodeLoginViewModel::class.java
            WJT -> Account101LoginViewModel::class.java
            MIX -> MixLoginViewModel::class.java
            HISTORY -> HistoryLoginViewModel::class.java
            else -> throw IllegalStateException()
        }
    }

    companion object {

        /**
         * Does a linear scan in declaration order, and an unknown name yields UNSPECIFIC.
         */
        fun getLoginModeByName(name: String): LoginMode {
            if (name.isEmpty()) {
                return UNSPECIFIC
            }
            for (value in values()) {
                if (value.loginName == name) {
                    return value
                }
            }
            return UNSPECIFIC
        }

        /**
         * Codes 9 and 10 are mapped before the scan. So 10 gives SMS_UNION and never ONE_KEY, even
         * though ONE_KEY also has code 10. In the scan, 1 gives SMS_UNION, 2 gives MOBILE and 0
         * gives MIX, since each is declared first.
         */
        fun getLoginModeByCode(type: Int): LoginMode {
            if(type == 9){
                return MIX
            }
            if(type == 10){
                return SMS_UNION
            }
            for (value in values()) {
                if (value.loginNameCode == type) {
                    return value
                }
            }
            return UNSPECIFIC
        }

        /**
         * Takes the first mode whose code matches, in declaration order. For example, 2 gives
         * MOBILE and so "mobile", while 1 gives SMS_UNION and so "". Only a code with no matching
         * mode, such as 9, reaches the "user_name" case.
         */
        fun getLoginNameTypeByCode(code: Int): String {
            var mode: LoginMode? = null
            for (value in values()) {
                if(value.loginNameCode == code){
                    mode = value
                    break
                }
            }
            if(mode != null){
                return mode.loginNameType
            }
            if(code == 9){
                return "user_name"
            }
            return ""
        }
    }

}
