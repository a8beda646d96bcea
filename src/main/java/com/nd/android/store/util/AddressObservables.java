/*
 * Wraps two blocking address-SDK lookups in RxJava Observables so callers choose the thread by how
 * they subscribe. Each Observable runs its lookup inside OnSubscribe.call, emits one value and
 * completes, or logs the failure and passes it to onError.
 */
package com.nd.android.store.util;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import rx.Observable;
import rx.Subscriber;

public class AddressObservables {

    /**
     * 获取手机号归属地
     */
    public static Observable<String> queryMobileLocation(final String mobile) {
        // The SDK call runs again on every subscription, on the subscribing thread, because create
        // defers the work until subscribe.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    MobileLocation location = AddressSdkManager.getInstance()
                            .getAreaService()
                            .getMobileLocation(mobile);
                    // A null result from the SDK is emitted as an empty string, so subscribers get
                    // a string even when no location is known.
                    subscriber.onNext(location != null ? location.getLocation() : "");
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Logger.e("RechargeGoodsUtil", e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取填写领奖信息的模板
     */
    public static Observable<AwardInformation> queryAwardInformation(final long skuId) {
        return Observable.create(new Observable.OnSubscribe<AwardInformation>() {
            @Override
            public void call(Subscriber<? super AwardInformation> subscriber) {
                try {
                    ParamObj obj = new ParamObj();
                    // Every template request is sent with the business type fixed to COMMON.
                    obj.setBizTypeVaule("COMMON");
                    AwardInformation awardInfo = AddressSdkManager.getInstance()
                            .getAddressService()
                            .getTemplateForFillingAwardInformation(skuId, obj);
                    subscriber.onNext(awardInfo);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    Logger.e("RechargeGoodsUtil", e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }
}
