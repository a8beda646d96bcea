/*
 * Reports whether the current user holds VIP status by reading an integer from a key-value data
 * provider. The answer is available directly or as an RxJava Observable that emits it once.
 */
package com.nd.android.store.businiss;

import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;

public class VipManager {

    private static VipManager ourInstance = new VipManager();

    public static VipManager getInstance() {
        return ourInstance;
    }

    private VipManager() {
    }


    public boolean hasVip() {
        IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:vip-sync-provider");

        if (kvProvider == null) {
            return false;
        }

        // The key is the current user id as a string. A missing provider, a missing value or 0 all
        // mean no VIP, and any other integer, for example 2, means VIP.
        Integer intValue = kvProvider.getInt("" + UCManager.getInstance().getCurrentUserId());
        boolean hasVip = intValue != null && intValue != 0;

        return hasVip;
    }

    public Observable<Boolean> getVip() {
        // The check runs on each subscription, emitting one value and completing, or passing any
        // exception to onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                checkVip(subscriber);
            }

            public void checkVip(final Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(getInstance().hasVip());

                    subscriber.onCompleted();
                } catch (Exception e) {
                    Logger.e(NewStoreOrderConfirmActivity.class, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

}
