/*
 * Screen for binding an email address to the current account. On creation it loads the current
 * user on an IO thread and shows one of three states: not bound, waiting for confirmation, or
 * bound. Bind, resend, refresh and unbind each run a blocking account call inside an Rx source on
 * Schedulers.io() and deliver the result on the main thread. On success, each action copies the
 * result into the cached UserInfoBiz user info before it switches the view state. Binding only
 * moves the screen to the waiting state; the bound state comes when a refresh finds isbindEmail ==
 * 1, and then the screen closes.
 */
package com.nd.sdp.slp.sdk.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityBindMailBinding
import com.nd.sdp.slp.sdk.utils.BindPhoneAndMailUtils
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.accountclient.core.AccountException
import com.nd.smartcan.accountclient.core.User
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.smartcan.core.restful.ResourceException
import com.nd.smartcan.frame.exception.DaoException

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 功能: 绑定邮箱的activity
 *
 */
class BindMailActivity : BaseBindingActivity() {
    private val TAG: String = "BindMailActivity"
    /**
     * Values for mBindMailState: setNoBindState, setBindingState and setBoundState each write one
     * of them.
     */
    private val BIND_MAIL_STATE_NO_EMAIL = 0//未绑定邮箱->可以绑定邮箱
    private val BIND_MAIL_STATE_BINDING = 1//绑定邮箱中
    private val BIND_MAIL_STATE_BOUND = 2//已绑定邮箱
    private var mBindMailState = BIND_MAIL_STATE_NO_EMAIL
    /**
     * Holds the address from the last bind request that succeeded; onUnbindClick resets it to "".
     */
    private var mCurrentBindMainStr = ""
    /**
     * Read from the EXTRA_KEY_IS_AUTO_CLOSE intent extra in onCreate, false when the extra is
     * absent.
     */
    private var mIsAutoClose = false
    /**
     * Collects every subscription made by the four actions so onDestroy can dispose of them
     * together.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The first access inflates the layout and sets it as the content view, so this must not be
     * touched before super.onCreate.
     */
    internal val mBinding: SlpSdkActivityBindMailBinding by lazy {
        DataBindingUtil.setContentView<SlpSdkActivityBindMailBinding>(this, R.layout.slp_sdk_activity_bind_mail)
    }

    private lateinit var commonTitleBar: CommonTitleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        // Gives the layout's data binding a reference to this activity, which it needs to reach
        // the public click handlers below.
        mBinding.activity = this
        mIsAutoClose = intent.getBooleanExtra(EXTRA_KEY_IS_AUTO_CLOSE, false)
        initTitle()
        initMailState()
    }

    /**
     * Any error during the user fetch falls back to the not-bound state, so the screen always ends
     * in a usable state.
     */
    private fun initMailState() {
        val observable = Observable.create<User> {
            val user = UCManager.getInstance().getUserById(UCManager.getInstance().currentUserId, null, true)
            val isBind = user.isbindEmail
            val email = user.email
            Log.d(TAG, "email:" + email)
            // The source emits one user and never completes; the subscription ends only when the
            // disposable is disposed.
            it.onNext(user)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                    setNoBindState()
                },
                onNext = {
                    if (it.isbindEmail == 1) {
                        // This write must come before setBoundState, because setBoundState reads
                        // the email from this cache and not from the fetched user.
                        UserInfoBiz.getInstance().userInfo.isbind_email = 1
                        UserInfoBiz.getInstance().userInfo.email = it.email
                        setBoundState()
                    } else {
                        UserInfoBiz.getInstance().userInfo.isbind_email = 0
                        UserInfoBiz.getInstance().userInfo.email = null
                        setNoBindState()
                    }
                }
        )
        mCompositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops results that arrive after destroy, so no callback touches the views of a
        // finished activity.
        mCompositeDisposable.dispose()
    }

    private fun initTitle() {
        commonTitleBar = CommonTitleBar(resources)
        commonTitleBar.setTitle(resources, R.string.slp_sdk_bind_mail)
        commonTitleBar.setLeftImage(resources, R.drawable.slp_ic_back)
        commonTitleBar.setRightImage(null)
        commonTitleBar.setRightText(null)

        val titleViewStub = mBinding.titleViewStub
        setTitleBar(titleViewStub, commonTitleBar)
    }

    /**
     * Clears and re-enables the address field so a new address can be typed.
     */
    private fun setNoBindState() {
        mBindMailState = BIND_MAIL_STATE_NO_EMAIL
        mBinding.tvTopTips.text = getString(R.string.slp_sdk_bind_mail_top_tips)
        mBinding.tvMailTips.text = ""
        mBinding.btBindMail.visibility = View.VISIBLE
        mBinding.llAfterMailBindContent.visibility = View.GONE
        mBinding.bindMail.isEnabled = true
        mBinding.bindMail.setText("")
    }

    /**
     * Fills the disabled address field from the cached email, so that cache must already be set.
     */
    internal fun setBoundState() {
        mBindMailState = BIND_MAIL_STATE_BOUND
        mBinding.tvTopTips.text = getString(R.string.slp_sdk_bind_mail_top_tips)
        mBinding.tvMailTips.text = getString(R.string.slp_sdk_mail_bound_tips)
        mBinding.btBindMail.visibility = View.GONE
        mBinding.btReSendMail.visibility = View.GONE
        mBinding.btRefresh.visibility = View.GONE
        mBinding.llAfterMailBindContent.visibility = View.VISIBLE
        mBinding.bindMail.isEnabled = false
        mBinding.bindMail.setText(UserInfoBiz.getInstance().userInfo.email)
    }

    /**
     * Leaves the typed address in the now-disabled field, so it stays visible while the user waits
     * to confirm.
     */
    private fun setBindingState() {
        mBindMailState = BIND_MAIL_STATE_BINDING
        mBinding.tvTopTips.text = getString(R.string.slp_sdk_bind_mail_top_tips)
        mBinding.tvMailTips.text = getString(R.string.slp_sdk_mail_uncheck)
        mBinding.btBindMail.visibility = View.GONE
        mBinding.btReSendMail.visibility = View.VISIBLE
        mBinding.btRefresh.visibility = View.VISIBLE
        mBinding.llAfterMailBindContent.visibility = View.VISIBLE
        mBinding.bindMail.isEnabled = false
    }

    fun onBindMailClick() {
        // Validation happens before any network call; an invalid address only shows a tip and
        // sends no request.
        if (!BindPhoneAndMailUtils.isMailStr(mBinding.bindMail.text.toString())) {
            mBinding.tvMailTips.text = getString(R.string.slp_sdk_correct_mail_tips)
            return
        }
        mBinding.tvMailTips.text = ""
        // Only AccountException, DaoException and ResourceException are passed to onError; the
        // field text is read again on the IO thread when the call runs.
        val flowable = Flowable.create<Boolean>(
                {
                    try {
                        UCManager.getInstance().currentUser.bindEmail(mBinding.bindMail.text.toString())
                        it.onNext(true)
                    } catch (exception: AccountException) {
                        it.onError(exception)
                    } catch (exception: DaoException) {
                        it.onError(exception)
                    } catch (exception: ResourceException) {
                        it.onError(exception)
                    }
                }, BackpressureStrategy.LATEST
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = flowable.subscribeBy(
                onError = {
                    it.printStackTrace()
                    Log.d(TAG, "UC绑定邮箱失败")
                    Toast.makeText(this@BindMailActivity, it.message, Toast.LENGTH_SHORT).show()
                },
                onNext = {
                    mCurrentBindMainStr = mBinding.bindMail.text.toString()
                    setBindingState()
                }
        )
        // addAll with a single disposable behaves like add here.
        mCompositeDisposable.addAll(disposable)
    }

    /**
     * The cache is cleared first so that getUserById returns the server's current bind state after
     * the user confirms the mail.
     */
    fun onRefreshClick() {
        val observable = Observable.create<User> {
            UCManager.getInstance().clearCache()
            val user = UCManager.getInstance().getUserById(UCManager.getInstance().currentUserId, null, true)
            val isBind = user.isbindEmail
            val email = user.email
            Log.d(TAG, "email:" + email)
            it.onNext(user)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        val disposable = observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if (it.isbindEmail == 1) {
                        UserInfoBiz.getInstance().userInfo.isbind_email = 1
                        UserInfoBiz.getInstance().userInfo.email = it.email
                        showToast(getString(R.string.slp_sdk_bind_mail_success_tips))
                        // Waits 3000 ms after the success toast, then shows the bound state,
                        // returns RESULT_OK and finishes the activity.
                        mBinding.btRefresh.postDelayed({
                            setBoundState()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, 3000)
                    } else {
                        // The email is not confirmed yet, so the screen stays in the waiting state
                        // and refresh can be pressed again.
                        Toast.makeText(this@BindMailActivity, getString(R.string.slp_sdk_check_mail_tips), Toast.LENGTH_SHORT).show()
                    }
                }
        )
        mCompositeDisposable.add(disposable)
    }

    /**
     * Resend repeats the full bind request with the address still in the field, with the same
     * validation and the same state change on success.
     */
    fun onResendMailClick() {
        onBindMailClick()
    }

    /**
     * Runs the unbind call on the IO thread, with the same three exception types passed to onError
     * as in binding.
     */
    fun onUnbindClick() {
        val flowable = Flowable.create<Boolean>(
                {
                    try {
                        UCManager.getInstance().currentUser.unbindEmail()
                        it.onNext(true)
                    } catch (exception: AccountException) {
                        it.onError(exception)
                    } catch (exception: DaoException) {
                        it.onError(exception)
                    } catch (exception: ResourceException) {
                        it.onError(exception)
                    }
                }, BackpressureStrategy.LATEST
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // On failure the screen and the cached user info stay as they are and the error is
        // shown; on success they are reset to unbound.
        val disposable = flowable.subscribeBy(
                onError = {
                    it.printStackTrace()
                    Log.d(TAG, "UC解绑邮箱失败")
                    Toast.makeText(this@BindMailActivity, it.message, Toast.LENGTH_SHORT).show()
                },
                onNext = {
                    setNoBindState()
                    mCurrentBindMainStr = ""
                    UserInfoBiz.getInstance().userInfo.isbind_email = 0
                    UserInfoBiz.getInstance().userInfo.email = null
                }
        )
        mCompositeDisposable.addAll(disposable)
    }


    /**
     * Sets RESULT_CANCELED before onBackPressed so the caller sees a cancel and not a success.
     */
    fun backToBindPhone() {
        setResult(Activity.RESULT_CANCELED)
        onBackPressed()
    }

    companion object {
        /**
         * Intent extra key; a caller sets it to true to mark this screen as auto-closing.
         */
        val EXTRA_KEY_IS_AUTO_CLOSE = "is_auto_close"
    }

}
