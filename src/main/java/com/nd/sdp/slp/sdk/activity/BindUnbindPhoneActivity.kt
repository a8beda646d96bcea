/*
 * Screen that either binds a new mobile number to the current account or unbinds the existing one,
 * chosen by intent extras. The companion builds those intents, and onCreate reads them into three
 * flags. The flags then steer the title bar, the back key and which request a confirm click runs.
 * Sending an SMS code, binding and unbinding each run the account call on an IO thread and handle
 * the result on the main thread, and every subscription is collected in one CompositeDisposable.
 * onDestroy disposes that container and cancels the countdown, so no callback touches the screen
 * after it is gone.
 */
package com.nd.sdp.slp.sdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.sdp.slp.sdk.biz.UserEventBiz
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityBindUnbindPhoneBinding
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.sdp.slp.sdk.vm.BindUnbindPhoneModel
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.accountclient.core.AccountException
import com.nd.smartcan.accountclient.core.SMSOpType
import com.nd.smartcan.accountclient.core.User
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil
import com.nd.smartcan.core.restful.ResourceException

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BindUnbindPhoneActivity : BaseBindingActivity() {

    companion object {
        private const val TAG = "BindUnbindPhoneActivity.kt"

        /**
         * Extra keys shared by getIntent and onCreate; a key renamed in one place but not the
         * other makes onCreate fall back to false.
         */
        private const val EXTRA_KEY_IS_TO_BIND = "is_to_bind"
        private const val EXTRA_KEY_IS_AUTO_CLOSE = "is_auto_close"
        private const val EXTRA_KEY_IS_FORCE_BIND = "is_force_bind"

        /**
         * Milliseconds per second; the SMS countdown runs for SEC_MILL_UNIT * 60 = 60,000 ms.
         */
        private const val SEC_MILL_UNIT = 1000L

        /**
         * 解绑手机号码 Intent
         */
        @JvmStatic
        fun getUnbindIntent(context: Context): Intent {
            // All three flags are false, so onCreate keeps its defaults: unbind title, normal back
            // handling.
            return getIntent(context, false, false, false)
        }

        /**
         * isAutoClose makes the left arrow ask to log out and blocks the back key; isForceBind
         * also blocks the back key.
         */
        @JvmStatic
        fun getBindIntent(context: Context, isAutoClose: Boolean, isForceBind: Boolean): Intent {
            return getIntent(context, true, isAutoClose, isForceBind)
        }

        private fun getIntent(context: Context, isToBind: Boolean, isAutoClose: Boolean, isForceBind: Boolean): Intent {
            val intent = Intent(context, BindUnbindPhoneActivity::class.java)
            intent.putExtra(EXTRA_KEY_IS_TO_BIND, isToBind)
            intent.putExtra(EXTRA_KEY_IS_AUTO_CLOSE, isAutoClose)
            intent.putExtra(EXTRA_KEY_IS_FORCE_BIND,isForceBind)
            return intent
        }
    }

    /**
     * Lazy, so it is built on the first subscription; after dispose() in onDestroy, RxJava
     * disposes at once any disposable added later.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var smsCountDownTimer: SmsCountDownTimer? = null
    /**
     * The first read of mBinding inflates and sets the layout, so the first access must come after
     * super.onCreate; in onCreate that is the assignment of activity.
     */
    private val mBinding: SlpSdkActivityBindUnbindPhoneBinding by lazy {
        /* 内容绑定 */
        DataBindingUtil.setContentView<SlpSdkActivityBindUnbindPhoneBinding>(this,
                R.layout.slp_sdk_activity_bind_unbind_phone)
    }

    /**
     * Both stay false when the extra is absent.
     */
    private var isToBind: Boolean = false
    private var isAutoClose: Boolean = false

    /**是否强制绑定*/

    private var isForceBind: Boolean = false //default false

    private lateinit var commonTitleBar: CommonTitleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        // This first access to mBinding is what puts the layout on screen.
        mBinding.activity = this
        if (intent.hasExtra(EXTRA_KEY_IS_TO_BIND)) {
            isToBind = intent.getBooleanExtra(EXTRA_KEY_IS_TO_BIND, false)
        }
        if (intent.hasExtra(EXTRA_KEY_IS_AUTO_CLOSE)) {
            isAutoClose = intent.getBooleanExtra(EXTRA_KEY_IS_AUTO_CLOSE, false)
        }
        if (intent.hasExtra(EXTRA_KEY_IS_FORCE_BIND)){
            isForceBind = intent.getBooleanExtra(EXTRA_KEY_IS_FORCE_BIND,false)
        }
        // The model gets the same flags; it is nullable on the binding, so later code reaches it
        // with ?. and does nothing if it is absent.
        mBinding.model = BindUnbindPhoneModel(resources, isToBind,isAutoClose,isForceBind)

        initTitle()
    }

    /**
     * Binding uses the bind title when isbind_mobile is 0 and the rebind title otherwise.
     * Unbinding only sets a title and leaves the arrow and right button as CommonTitleBar builds
     * them.
     */
    private fun initTitle() {
        commonTitleBar = CommonTitleBar(resources)
        if (isToBind) {
            if (UserInfoBiz.getInstance().userInfo.isbind_mobile == 0) {
                commonTitleBar.setTitle(resources, R.string.slp_stu_title_bind_phone)
            } else {
                commonTitleBar.setTitle(resources, R.string.slp_sdk_bind_phone_rebind)
            }
            /*
              入口是登录时（自动关闭），点击左箭头确认退出登录
            */
            if (isAutoClose) {
                /*
                 * 强制绑定时只显示左箭头；否则不显示左箭头，右上角显示"放弃"
                 */
                if (UserInfoBiz.getInstance().userInfo.isMandatoryBindingDistrict) {
                    // Mandatory district: only the left arrow shows, and with isAutoClose set it
                    // leads to the logout confirmation, not to closing.
                    commonTitleBar.setLeftImage(resources, R.drawable.slp_ic_back)
                    commonTitleBar.setRightImage(null)
                    commonTitleBar.setRightText(null)
                } else {
                    // No arrow; the right "give up" text is the only way out besides logging out.
                    commonTitleBar.setLeftImage(null)
                    commonTitleBar.setRightImage(null)
                    commonTitleBar.setRightText(resources, R.string.slp_sdk_view_give_up)
                }

            } else {
                commonTitleBar.setLeftImage(resources, R.drawable.slp_ic_back)
                commonTitleBar.setRightImage(null)
                commonTitleBar.setRightText(null)
            }
        } else {
            commonTitleBar.setTitle(resources, R.string.slp_sdk_unbind_phone_title)
        }
        // Applied after every setter so the bar is shown in its final state.
        setTitleBar(mBinding.titleViewStub, commonTitleBar)
        //老师不显示绑定邮箱按钮
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            // The role check is made once here; the mail button does not change if the role
            // changes later.
            mBinding.btBindMail.visibility = View.GONE
        } else {
            mBinding.btBindMail.visibility = View.VISIBLE
        }

    }

    /**
     * With isAutoClose the screen cannot simply be left; the user must confirm a logout.
     */
    override fun onClickTitleLeft(view: View) {
        //自动关闭时点左箭头确认退出登录
        if (isAutoClose) {
            confirmLogout()
        } else {
            super.onClickTitleLeft(view)
        }
    }

    /**
     * The choice is stored per user, as the key ends with the user id, and only when the checkbox
     * is visible. The caller always gets RESULT_CANCELED.
     */
    override fun onClickTitleRight(view: View) {
        //非强制绑定时右上角为"放弃"
        val cbNoLongerRemind = findViewById<View>(R.id.slp_cb_no_remind_agin) as CheckBox
        if (cbNoLongerRemind.visibility == View.VISIBLE) {
            val sharedPreferencesUtil = SharedPreferencesUtil(this)
            sharedPreferencesUtil.putBoolean("KEY_NO_LONGER_REMIND_BIND_PHONE_" + UserInfoBiz.getInstance().userInfo.id, cbNoLongerRemind.isChecked)
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The waiting flag is set before the request; each of doBindPhone and doUnbindPhone clears it
     * in both onError and onComplete.
     */
    fun onClickBindOrUnbind() {
        mBinding.model?.isWaitingResponse = true
        if (isToBind) {
            doBindPhone()
        } else {
            doUnbindPhone()
        }

    }


    // 邮箱绑定相关
    private val REQUEST_CODE_BIND_MAIL = 201
    fun onClickBindMail() {
        toBindMail()
    }

    /**
     * The user is fetched by id on an IO thread and emitted once, never completed. If email is
     * already bound, the cached user info is updated and a tip is shown; otherwise
     * BindMailActivity opens for a result, which onActivityResult handles.
     */
    private fun toBindMail() {
        Observable.create<User> {
            val userId = UCManager.getInstance().currentUserId
            val user = UCManager.getInstance().getUserById(userId, null, true)
                user.isbindEmail
                Log.d(TAG,"email:${user.email}")
            it.onNext(user)

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (it.isbindEmail == 1) {
                                UserInfoBiz.getInstance().userInfo.isbind_email = 1
                                UserInfoBiz.getInstance().userInfo.email = it.email
                                showMailBoundTips(it.email)
                            } else {
                                val intent = Intent(this, BindMailActivity::class.java)
                                startActivityForResult(intent, REQUEST_CODE_BIND_MAIL)
                            }

                        },
                        onError = {
                            it.printStackTrace()
                            showToast(it.message)
                        }
                ).also { mCompositeDisposable.add(it) }
    }

    /**
     * The OK handler is empty; setAutoDismiss(true) is what closes the dialog.
     */
    private fun showMailBoundTips(boundMail: String) {
        val builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_bound_mail_tips_prefix) + boundMail)
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok) { dialog, which -> }
        builder.setAutoDismiss(true).create().show()
    }




    /**
     * Only the positive button logs out; the empty negative handler just lets the dialog
     * auto-dismiss.
     */
    private fun confirmLogout() {
        val builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_logout_confirm))
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok) { dialog, which -> goLogoutPage() }
        builder.setNegativeButton(R.string.slp_sdk_search_clear_history_dialog_cnacel) { dialog, which -> }
        builder.setAutoDismiss(true).create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful mail binding closes this screen with RESULT_OK, the same result a phone
        // bind gives; other request codes and results are ignored.
        if (requestCode == REQUEST_CODE_BIND_MAIL && Activity.RESULT_OK == resultCode) {
            mBinding.model?.isWaitingResponse = false
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }

    }


    /**
     * The view must be a TextView or the cast throws. It stays disabled until the timer's
     * onFinish, so a new click and a new timer only come after the previous countdown ends or
     * fails.
     */
    fun onClickSendSms(view: View) {
        view.isEnabled = false
        smsCountDownTimer = SmsCountDownTimer(view as TextView)
        smsCountDownTimer?.start()

        Flowable.create<Boolean>({
            try {
                // The operation type follows the mode: UPDATEMOBILE when binding, UNBINDMOBILE
                // when unbinding.
                val smsOpType: SMSOpType = if (isToBind) SMSOpType.UPDATEMOBILE else SMSOpType.UNBINDMOBILE
                val ucManager = UCManager.getInstance()
                val resultSms = ucManager.sendSMSCodeToUser(mBinding.model?.bindPhoneNum, ucManager.orgName, smsOpType)
                // A false result becomes an error with the default text; an AccountException
                // becomes an error carrying its errorMessage.
                if (resultSms) {
                    it.onNext(resultSms)
                } else {
                    it.onError(Throwable(getString(R.string.slp_sdk_binding_sms_code_send_failed_default_toast)))
                }
            } catch (e: AccountException) {
                it.onError(Throwable(e.errorMessage))
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            showToast(it.message)
                            if (smsCountDownTimer != null) {
                                // cancel() alone does not call onFinish, so it is called directly
                                // to restore the label and enable the button at once after a
                                // failure.
                                smsCountDownTimer!!.cancel()
                                smsCountDownTimer!!.onFinish()
                            }
                        },
                        onNext = {
                            Log.d(TAG, "<====>SMS短信验证码发送成功！")
                        }
                ).also { mCompositeDisposable.addAll(it) }

    }


    /**
     * The phone number and SMS code go to updateMobile. Only after it returns are the event
     * posted, the binding flag set and the cached mobile masked. A ResourceException becomes an
     * error, and a null message falls back to the bind-error string.
     */
    private fun doBindPhone() {
        Flowable.create<Unit>({
            try {
                UCManager.getInstance().currentUser.updateMobile(mBinding.model?.bindPhoneNum, mBinding.model?.bindSmsCode)
                UserEventBiz.userEventPost("BIND_MOBILE")
                UserInfoBiz.getInstance().setPhoneBinding(true)
                // Keeps the first three characters and everything from index 9, e.g. "13812345678"
                // becomes "138" + "******" + "78".
                UserInfoBiz.getInstance().userInfo.mobile = mBinding.model?.bindPhoneNum?.substring(0, 3) + "******" + mBinding.model?.bindPhoneNum?.substring(9)
                it.onComplete()
            } catch (e: ResourceException) {
                it.onError(Throwable(e.message))
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            showToast(it.message
                                    ?: getString(R.string.slp_stu_bind_phone_error))
                            mBinding.model?.isWaitingResponse = false
                        },
                        onComplete = {
                            showToast(R.string.slp_stu_bind_phone_successful)
                            mBinding.model?.isWaitingResponse = false
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                ).also { mCompositeDisposable.addAll(it) }
    }

    /**
     * Unbinding sends only the SMS code. Unlike binding, success shows no toast, and a failure
     * with a null message falls back to the unbind-failed string.
     */
    private fun doUnbindPhone() {
        Flowable.create<Unit>({
            try {
                UCManager.getInstance().currentUser.unbindMobile(mBinding.model?.bindSmsCode)
                UserEventBiz.userEventPost("UN_BIND_MOBILE")
                UserInfoBiz.getInstance().setPhoneBinding(false)
                it.onComplete()
            } catch (e: ResourceException) {
                it.onError(Throwable(e.message))
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            showToast(it.message
                                    ?: getString(R.string.slp_sdk_unbind_failed_default_toast))
                            mBinding.model?.isWaitingResponse = false
                        },
                        onComplete = {
                            mBinding.model?.isWaitingResponse = false
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                ).also { mCompositeDisposable.addAll(it) }
    }

    /**
     * Opens the logout page through its component URI, then fires the login start event with an
     * empty map and closes this screen.
     */
    private fun goLogoutPage() {
        val appFactory = AppFactory.instance()
        appFactory.iApfPage.goPage(this, "cmp://com.nd.sdp.uc_component/logout")

        val event = MapScriptable<String, Any>()
        AppFactory.instance().triggerEvent(this, "uc_start_page_login", event)

        this.finish()
    }


    /**
     * super is never called, so with isForceBind or isAutoClose set, back does nothing; e.g.
     * getBindIntent(ctx, true, false) makes the key inert.
     */
    override fun onBackPressed() {
        if (!this.isForceBind && !this.isAutoClose) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Cancelling the timer stops ticks writing to a dead view. Disposing stops pending toast and
     * finish callbacks from running after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (smsCountDownTimer != null) {
            smsCountDownTimer!!.cancel()
            smsCountDownTimer = null
        }
        mCompositeDisposable.dispose()
    }


    /**
     * 倒计时
     */
    inner class SmsCountDownTimer(private val tvSmsSend: TextView) : CountDownTimer(SEC_MILL_UNIT * 60, 1 * 1000) {

        /**
         * Also called directly from onClickSendSms on a send error, to re-enable the button early.
         */
        override fun onFinish() {
            tvSmsSend.setText(R.string.slp_stu_send_smscode)
            tvSmsSend.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division shows whole seconds left, e.g. 59,500 ms shows 59.
            tvSmsSend.text = getString(R.string.slp_stu_resend_smscode, millisUntilFinished / 1000)
        }
    }

}
