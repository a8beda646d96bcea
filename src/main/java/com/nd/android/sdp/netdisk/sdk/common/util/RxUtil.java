/*
 * Returns an RxJava transformer that ends a stream with its host: when a View detaches, or through
 * an NetdiskBaseActivity's lifecycle provider.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

/**
 * <p>
 * 标题:对RxView和RxLifeCycle库的补充
 * </p>
 */

public class RxUtil {

    /**
     * 得到一个和对应生命周期绑定的转换器
     *
     * @param host 只能是NetdiskBaseActivity或View
     * @param <E>  host的类型
     * @param <T>  数据类型
     * @return 绑定了host生命周期的compose转换器，其他类型返回null
     */
    public static <E, T> Observable.Transformer<T, T> getLifeCycleComposer(E host) {
        if (host instanceof View) {
            // The stream is cut off when the view detaches from its window.
            return RxLifecycle.bindView(RxView.detaches((View) host));
        } else if (host instanceof NetdiskBaseActivity) {
            return ((NetdiskBaseActivity) host).getActivityLifecycleProvider().bindToLifecycle();
        } else {
            // Other hosts give null, so callers must check before compose.
            return null;
        }

    }


}
