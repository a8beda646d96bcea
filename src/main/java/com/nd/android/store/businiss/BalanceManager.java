/*
 * Singleton that reads two coin balances from key-value providers registered by other components
 * and reports both together. Each balance is an Observable that, on subscription, looks up its
 * provider, registers a one-shot observer on its key, and emits one integer before completing. A
 * missing provider yields 0 at once. getBalanceInfo zips the two, so the callback fires once, only
 * after both have emitted.
 */
package com.nd.android.store.businiss;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 余额查询
 */

public class BalanceManager {

    public static final String TAG = BalanceManager.class.getName();

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static BalanceManager ourInstance = new BalanceManager();

    public static BalanceManager getInstance() {
        return ourInstance;
    }

    private BalanceManager() {
    }

    public interface BalanceCallBack{
        void onGetbalance(int eMoneyBalance, int gold);
    }

    public void getBalanceInfo(final BalanceCallBack callback) {
        // zip pairs the first value of each source. No scheduler is set, so the pairing function,
        // and with it the callback, runs on whichever thread delivers the second value. It returns
        // null because only the side effect matters.
        Observable.zip(getEmoneyObservable(), getGoldObservable(), new Func2<Integer, Integer, Object>() {
            @Override
            public Object call(Integer eMoneyBalance, Integer gold) {
                if (callback != null) {
                    callback.onGetbalance(eMoneyBalance, gold);
                }
                return null;
            }
        }).subscribe();
    }

    public Observable<Integer> getEmoneyObservable() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                final IKvDataProvider kv = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.wallet:coin");
                // Without the wallet component there is no e-money: a balance of 0, as for gold below.
                if (kv == null) {
                    subscriber.onNext(0);
                    subscriber.onCompleted();
                    return;
                }
                // The emitted value comes only from this observer. The first change notification
                // is parsed and emitted, the stream completes, and the observer is removed, so
                // later changes are ignored. A non-integer value such as "abc" is logged and
                // emitted as 0.
                kv.addObserver("emoneybalance", new IKvDataObserver() {
                    @Override
                    public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                        Logger.i(TAG, "代币余额为：" + value);
                        try {
                            subscriber.onNext(Integer.valueOf(value));
                        }catch (NumberFormatException e){
                            subscriber.onNext(0);
                            Logger.e(BalanceManager.class, e.getMessage());
                        }
                        subscriber.onCompleted();
                        kv.removeObserver(this);
                    }
                });
                // This synchronous read is only logged; it does not feed the subscriber.
                Integer eMoneyBalance = kv.getInt("emoneybalance");
                Logger.i(TAG, "同步-代币余额为：" + eMoneyBalance);
            }
        });
    }

    public Observable<Integer> getGoldObservable() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                final IKvDataProvider kv = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
                if (kv == null) {
                    subscriber.onNext(0);
                    subscriber.onCompleted();
                    return;
                }
                kv.addObserver("CHANNEL_GOLD", new IKvDataObserver() {
                    @Override
                    public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                        Logger.i(TAG, "金币余额为：" + value);
                        try {
                            subscriber.onNext(Integer.valueOf(value));
                        }catch (NumberFormatException e){
                            subscriber.onNext(0);
                            Logger.e(BalanceManager.class, e.getMessage());
                        }
                        subscriber.onCompleted();
                        kv.removeObserver(this);
                    }
                });
                // As with e-money, the string read here is only logged; the gold value reaches the
                // subscriber through the observer above.
                String string = kv.getString("CHANNEL_GOLD");
                Logger.i(TAG, "同步-金币余额为：" + string);
            }
        });
    }

}
