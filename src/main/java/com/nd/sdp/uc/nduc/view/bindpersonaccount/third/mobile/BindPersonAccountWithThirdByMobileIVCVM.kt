/*
 * Drives the verification-code screen used to bind a third-party account through a mobile number.
 * onCreate sets the title and the tip text and starts the resend countdown. onComplete first logs
 * in with the SMS code; under V4 it then exchanges the org token for a personal one, and finally
 * binds the third-party account held in paramsHelper. The chain runs on the IO scheduler and
 * delivers results on the main thread, where the error codes choose between a further
 * identify-code screen, an over-limit dialog, a cancelled result or a toast.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPersonAccountWithThirdByMobileIVCVM : InputVerificationCodeViewModel() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        bindingToolbar.setTitleId(R.string.nduc_real_name_auth_title)

        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        startCountDown()
    }

    /**
     * Passes the identifyCode currently held by the base view model together with the account and
     * region code from paramsHelper.
     */
    override fun onResend() = resendMobileVerificationCode(3, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)

    override fun onComplete() {
        showLoadingDialog()
        RemoteDataHelper.smsLoginObservable(paramsHelper.account, smsCode, paramsHelper.mobileRegionCode)
                .flatMap {
                    if (RemoteDataHelper.isV4()) {
                        RemoteDataHelper.getCurrentUserInfoObservable("org")
                                .flatMap {
                                    RemoteDataHelper.exchangeTokenOfOrg2PersonObservable(it.accountIdWithOrgUser)
                                }
                    } else {
                        // Outside V4 there is no token exchange, so a single Unit is emitted to
                        // keep the next step running.
                        Observable.just(Unit)
                    }
                }
                .flatMap {
                    RemoteDataHelper.bindThirdAccountObservable(paramsHelper.thirdInfo)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            dismissLoadingDialog()
                            // Sets RESULT_OK for the calling screen.
                            setResult(Activity.RESULT_OK, null)
                            toast(R.string.nduc_bind_success)
                        },
                        {
                            dismissLoadingDialog()
                            var resId = R.string.nduc_valid_fail
                            if (it is NdUcSdkException) {
                                val errorCode = it.errorCode
                                if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                    // Opens the identify-code screen with request code 1 and
                                    // reports its result back to this view model. It returns
                                    // before clearing the input, so the entered code is kept.
                                    mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                    return@subscribe
                                } else if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                    showVerificationCodeOverSumDialog()
                                    return@subscribe
                                } else if (ErrorCodeUtil.invalidSessionId(errorCode)) {
                                    // Marks the result as cancelled but falls through, so the
                                    // input is still cleared and the default failure message is
                                    // shown.
                                    setResult(Activity.RESULT_CANCELED, null)
                                } else {
                                    // Maps other SDK error codes to a message, falling back to the
                                    // generic failure text; errors that are not NdUcSdkException
                                    // always show that generic text.
                                    resId = ErrorCodeUtil.getMessageId(errorCode, resId)
                                }
                            }
                            // Clears the entered code so the user has to type it again after a
                            // failure.
                            this@BindPersonAccountWithThirdByMobileIVCVM.clearInput()
                            toast(resId)
                        },
                        {
                        }
                )
    }
}
