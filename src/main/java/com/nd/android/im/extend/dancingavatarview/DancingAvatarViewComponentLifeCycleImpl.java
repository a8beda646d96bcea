/*
 * Creates, resumes or tears down a DancingAvatarViewDisplay in response to component events. A
 * "disposeOpenMainActivity" event builds a display when the activity hosts the chat list item. It
 * resumes the display when the same context returns and replaces it for a different one. Logout
 * and destroy events discard it. Each action runs on the Android main thread when an empty
 * Observable completes, so the display field is only touched there.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.businessInterface.IContainerPage;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 飞动头像的组件生命周期
 *
 */
public class DancingAvatarViewComponentLifeCycleImpl implements IComponentLifeCycle {

    /**
     * Hash of the context the current display was built for; a different hash means a new main
     * activity.
     */
    private int mLastContextHashCode;
    /**
     * Null until first checked; the answer is then cached for this object's lifetime, so only the
     * first context seen is ever tested.
     */
    private Boolean mIsSupportDancing = null;

    private DancingAvatarViewDisplay mDancingAvatarViewDisplay;

    public DancingAvatarViewComponentLifeCycleImpl() {
    }

    @Override
    public void onDestroy(Context context) {
        destroy();
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void afterInit(Context context) {
    }

    @Override
    public void afterInitByAsyn(Context context) {
    }

    @Override
    public void loginEvent(Context context, MapScriptable mapScriptable) {

    }

    @Override
    public void logOutEvent(Context context, MapScriptable mapScriptable) {
        destroy();
    }

    @Override
    public void receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
        // Case-insensitive match; every other event name is ignored.
        if ("disposeOpenMainActivity".equalsIgnoreCase(eventName)) {
            disposeOpenMainActivity(context);
        }
    }

    // 处理主界面打开事件
    private void disposeOpenMainActivity(final Context context) {

        // An empty Observable completes immediately, and observeOn moves that completion to the
        // main thread so the action runs there whatever thread delivered the event.
        RxJavaUtils.safeSubscribe(Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (!isSupportDancing(context)) { // 只适用含聊天列表的主Activity
                            return;
                        }

                        if (mDancingAvatarViewDisplay == null) {
                            mDancingAvatarViewDisplay = new DancingAvatarViewDisplay(context);
                            mLastContextHashCode = context.hashCode();
                        } else {
                            if (context.hashCode() == mLastContextHashCode) {
                                // Same context, so the holders are only told to resume instead of
                                // being rebuilt.
                                mDancingAvatarViewDisplay.onResume();
                            } else {
                                // The old display is destroyed first so its overlay leaves the
                                // previous activity before a new one is built.
                                mDancingAvatarViewDisplay.onDestroy();
                                mDancingAvatarViewDisplay = new DancingAvatarViewDisplay(context);
                                mLastContextHashCode = context.hashCode();
                            }
                        }
                    }
                }));
    }

    // 销毁操作
    private void destroy() {
        RxJavaUtils.safeSubscribe(Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Does nothing when no display exists, so repeated logout or destroy
                        // events are harmless.
                        if (mDancingAvatarViewDisplay != null) {
                            mDancingAvatarViewDisplay.onDestroy();
                            mDancingAvatarViewDisplay = null;
                        }
                    }
                }));
    }

    // 是否支持飞动头像功能
    private boolean isSupportDancing(Context context) {
        if (mIsSupportDancing != null) {
            return mIsSupportDancing;
        }

        // Only an activity implementing IContainerPage can report where the chat list item is.
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity instanceof IContainerPage) {
            IItemInfo iItemInfo = ((IContainerPage) activity).getItemPosition("cmp://com.nd.social.im/chat_list");
            // Supported only when the page places a chat list item.
            mIsSupportDancing = iItemInfo != null;
        } else {
            mIsSupportDancing = false;
        }
        return mIsSupportDancing;
    }
}
