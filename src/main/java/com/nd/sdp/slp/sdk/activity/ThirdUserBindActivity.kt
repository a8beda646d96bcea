/*
 * Shows whether the current account has a third-party binding whose list text contains WEIXIN, and
 * lets the user remove it. onCreate inflates the layout through the lazy binding and sets up the
 * title bar, and initTitle then calls initState, which reads the account's third-party users on an
 * IO thread and sets the bound or unbound label on the main thread. The isBindWeixin flag set
 * there decides whether a click on the item opens UnbindThirdUserFragment, whose callback runs
 * unbindWeixin. Every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.nd.sdp.slp.sdk.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityThirdUserBindBinding
import com.nd.sdp.slp.sdk.fragment.UnbindThirdUserFragment
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.utils.StatusBarUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ThirdUserBindActivity : BaseBindingActivity() {
    private val TAG = "ThirdUserBindActivity"
    private lateinit var commonTitleBar: CommonTitleBar
    /**
     * Holds both subscriptions so onDestroy can dispose them together; once it is disposed, any
     * later add disposes the new subscription at once.
     */
    private val mCompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Written only by the two onNext handlers on the main thread; it stays false until initState's
     * result arrives, so clicks before then do nothing.
     */
    private var isBindWeixin = false
    /**
     * The first access calls setContentView, so the layout is inflated where onCreate first
     * touches mBinding, after super.onCreate.
     */
    private val mBinding by lazy {
        DataBindingUtil.setContentView<SlpSdkActivityThirdUserBindBinding>(
            this, R.layout.slp_sdk_activity_third_user_bind
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        mBinding.activity = this
        initTitle()
    }

    private fun initTitle() {
        commonTitleBar = CommonTitleBar(resources)
        commonTitleBar.setTitle(resources, R.string.slp_sdk_account_safe)
        commonTitleBar.setLeftImage(resources, R.drawable.slp_ic_back)
        commonTitleBar.setRightImage(null as Bitmap?)
        commonTitleBar.setRightText(null)
        setTitleBar(mBinding.titleViewStub, commonTitleBar)
        // Started here so the query runs only after the binding and the title bar are in place.
        initState()
    }

    private fun initState() {
        val ob = Observable.create<String> { e ->
            UCManager.getInstance().clearCache()
            val thirdUsers = UCManager.getInstance().currentUser.thirdUsers
            com.nd.sdp.slp.common.utils.Log.d(TAG, "thirdUsers:$thirdUsers")
            // A null list becomes an empty string, which onNext treats as unbound.
            e.onNext(thirdUsers ?: "")
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = ob
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if (!TextUtils.isEmpty(it) && it.toUpperCase().contains(
                            "WEIXIN"
                        )
                    ) {
                        // The match is a case-insensitive substring test: for example "qq,weixin"
                        // uppercases to "QQ,WEIXIN" and counts as bound.
                        mBinding.tvBindState.text = getString(R.string.slp_sdk_bind_tag)
                        isBindWeixin = true
                    } else {
                        mBinding.tvBindState.text = getString(R.string.slp_sdk_unbind_tag)
                        isBindWeixin = false
                    }
                }
            )
        mCompositeDisposable.add(subscribe)
    }

    fun onWeixinContentClick() {
        // Clicks are ignored while unbound, so the popup only ever offers to remove an existing
        // binding.
        if (isBindWeixin) showUnbindPopup()
    }

    private fun showUnbindPopup() {
        val unbindThirdUserFragment = UnbindThirdUserFragment()
        unbindThirdUserFragment.setUnbindActionCallback(object : UnbindThirdUserFragment.UnbindActionCallback {
            override fun onUnbindClick() {
                // onBackPressed is called before the unbind request starts.
                onBackPressed()
                unbindWeixin()
            }
        })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added over the whole content view, without being put on the back stack.
        fragmentTransaction.add(android.R.id.content, unbindThirdUserFragment)
        fragmentTransaction.commit()
    }

    private fun unbindWeixin() {
        val ob = Observable.create<String> { e ->
            UCManager.getInstance().clearCache()
            try {
                UCManager.getInstance().currentUser.unbindThirdUser("WEIXIN")
            } catch (ex: Exception) {
                e.onError(ex)
            }
            val thirdUsers = UCManager.getInstance().currentUser.thirdUsers
            com.nd.sdp.slp.common.utils.Log.d(TAG, "thirdUsers:$thirdUsers")
            // The list is read again after the unbind call, but onNext does not inspect it; it
            // just shows success and sets the unbound state.
            e.onNext(thirdUsers)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val subscribe = ob
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    Toast.makeText(
                        this, R.string.slp_sdk_unbind_success, Toast.LENGTH_SHORT
                    ).show()
                    isBindWeixin = false
                    mBinding.tvBindState.text = getString(R.string.slp_sdk_unbind_tag)

                }
            )
        mCompositeDisposable.add(subscribe)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a result that is still pending from touching the views of the
        // destroyed activity.
        mCompositeDisposable.dispose()
    }

}
