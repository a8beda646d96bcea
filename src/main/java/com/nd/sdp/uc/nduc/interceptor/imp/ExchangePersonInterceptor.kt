/*
 * Interceptor step for a manual login where an org account is signed in but a personal one is not:
 * it swaps the org token for a personal token before the chain continues. process reads flags from
 * the param's extras, runs an Rx chain on the io scheduler and reports to the callback on the main
 * thread.
 */
package com.nd.sdp.uc.nduc.interceptor.imp

import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.uc.account.bean.CurrentUserInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 拦截器:拦截在组织身份下需要到个人或身份转化的情况
 */

class ExchangePersonInterceptor(mldController: MldController) : CheckInterceptor(mldController) {
    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {
        val paramsHelper = ParamsHelper.createByBundle(interceptorParam.extras)
        if (paramsHelper.autoLogin) {
            callback.onContinue(interceptorParam)
            return
        }

        if (RemoteDataHelper.orgAccountLogin() && !RemoteDataHelper.personAccountLogin()) {
            // A step that returns an empty Observable ends the chain with completion. If the
            // server is not V4, or the org user's account id differs from the current user id, no
            // exchange runs and onCompleted still calls onContinue. Any error calls onInterrupt
            // instead.
            RemoteDataHelper.isV4Observable()
                    .flatMap { isV4 -> if (isV4) RemoteDataHelper.getCurrentUserInfoObservable("org", false) else Observable.empty<CurrentUserInfo>() }
                    .flatMap { currentUserInfo -> if (currentUserInfo.accountIdWithOrgUser == currentUserInfo.currentUserId) RemoteDataHelper.exchangeTokenOfOrg2PersonObservable(currentUserInfo.accountIdWithOrgUser) else Observable.empty<Any>() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o -> }, { e -> callback.onInterrupt(e) }) {callback.onContinue(interceptorParam)  }
        } else {
            callback.onContinue(interceptorParam)
        }

    }

}
