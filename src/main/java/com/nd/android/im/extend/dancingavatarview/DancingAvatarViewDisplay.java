/*
 * Ties the shared holder list to one activity's overlay container. On the main thread, each
 * emitted list makes it destroy the previous holders, clear the container and keep the new list.
 * It then shows only the list's last element, which is the highest priority because the list is
 * sorted ascending. onResume forwards to every kept holder, and onDestroy unsubscribes, removes
 * the overlay and destroys the holders.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 飞动头像显示
 *
 */
class DancingAvatarViewDisplay {
    private static final String TAG = "DancingAvatarViewDisplay";

    private Context mContext;
    private DancingAvatarViewContainer mContainer; // 组件容器(FrameLayout)

    // 飞动头像列表订阅
    private Subscription mDancingAvatarViewSubscription;

    /**
     * Holds every holder of the latest emission, though only the last is displayed; all of them
     * receive onResume and onDestroy.
     */
    private List<IDancingAvatarViewHolder> mDancingAvatarViewList = new ArrayList<>();

    DancingAvatarViewDisplay(Context context) {
        mContext = context;
        // Subscribing here means the subject's replay of its latest list shows the current holder
        // as soon as the display is built.
        init();
    }

    // 初始化操作
    private void init() {
        mContainer = new DancingAvatarViewContainer(mContext);

        // 订阅组件列表
        mDancingAvatarViewSubscription = DancingAvatarViewHolderList
                .getInstance()
                .getViewObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IDancingAvatarViewHolder>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IDancingAvatarViewHolder> list) {
                        // Old holders are destroyed before the new list is taken, so a holder
                        // present in both lists is destroyed and then shown again.
                        for (IDancingAvatarViewHolder viewHolder : mDancingAvatarViewList) {
                            viewHolder.onDestroy();
                        }
                        mDancingAvatarViewList.clear();
                        mContainer.removeAllViews();

                        mDancingAvatarViewList.addAll(list);
                        // 只显示优先级最高的组件
                        if (mDancingAvatarViewList.size() > 0) {
                            mContainer.addView(mDancingAvatarViewList.get(mDancingAvatarViewList.size() - 1));
                        }
                    }
                });
    }

    // 处理恢复操作
    void onResume() {
        for (IDancingAvatarViewHolder viewHolder : mDancingAvatarViewList) {
            viewHolder.onResume();
        }
    }

    // 释放资源
    void onDestroy() {
        // Emissions are stopped before the container is torn down below.
        if ((mDancingAvatarViewSubscription != null) && !mDancingAvatarViewSubscription.isUnsubscribed()) {
            mDancingAvatarViewSubscription.unsubscribe();
            mDancingAvatarViewSubscription = null;
        }

        if (mContainer != null) {
            mContainer.onDestroy();
            mContainer = null;
        }

        for (IDancingAvatarViewHolder viewHolder : mDancingAvatarViewList) {
            viewHolder.onDestroy();
        }
        mDancingAvatarViewList.clear();
    }
}
