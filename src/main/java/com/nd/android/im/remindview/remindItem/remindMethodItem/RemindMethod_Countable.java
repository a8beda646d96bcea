/*
 * Shared base for remind methods that use a limited free quota. It fetches the free and used
 * counts, shows the remaining count in a text view, and checks that count against the number of
 * receivers when settings are applied. setContent must run first, because it records the editable
 * flag and starts the fetch that onClick and setParam rely on. The volatile fields carry the fetch
 * state from the subscriber callbacks to those methods. When the quota is unknown or too small, a
 * dialog is shown and setParam returns false. Subclasses supply the counters, the text resource
 * and one pay notice for each pay mode.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.IRemindPayNotice;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.NoticeType;
import com.nd.android.im.remindview.remindItem.remindMethodItem.notice.PayNoticeDialogBuilder;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.utils.VipComponentUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class RemindMethod_Countable implements IRemindMethod{

    private boolean mEditable;
    /**
     * Null before the first result and again after a failed fetch; onClick and setParam treat null
     * as an unknown count.
     */
    private volatile FreeRemindCountBean mFreeRemindCountBean;
    private Subscription mSubscription;
    private volatile Subscription mGetDataSubscription;

    /**
     * Keyed by the wallet value plus the VIP value; each subclass fills it in its constructor with
     * one notice per NoticeType.
     */
    final SparseArray<IRemindPayNotice> mPayNoticeArray = new SparseArray<>(4);

    private volatile boolean mIsGettingData = false;

    @Override
    public void setContent(final TextView pView, boolean pEditable) {
        mEditable = pEditable;

        // Set before the request starts, so a setParam call made in the meantime shows the
        // "getting count" dialog instead of acting on old data.
        mIsGettingData = true;
        pView.setText(R.string.im_remind_view_get_count);
        boolean needUpdate = VipComponentUtils.isFreeCountChanged();
        if (mSubscription != null) {//cancel the previous request
            mSubscription.unsubscribe();
        }
        mSubscription = RemindManager.getInstance().getFreeRemindCount(needUpdate)
                .subscribe(new SimpleSubscriber<FreeRemindCountBean>() {

                    @Override
                    public void onNext(FreeRemindCountBean pResult) {
                        mIsGettingData = false;
                        // The result is stored before the null check. A null result is passed on
                        // to onError, which clears the field again and shows the failure text and
                        // toast.
                        mFreeRemindCountBean = pResult;
                        if (pResult == null){
                            onError(new Throwable());
                            return;
                        }
                        String content = pView.getContext().getString(
                                getContentRes(),
                                getRemainCount(pResult),
                                getFreeCount(pResult));
                        pView.setText(content);

                        // Uses this call's own flag rather than the field, so the icon matches the
                        // request that produced the text.
                        if (pEditable){
                            pView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.remind_list_icon_instructions, 0);
                        }else {
                            pView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsGettingData = false;
                        mFreeRemindCountBean = null;
                        pView.setText(R.string.im_remind_view_get_count_failed);
                        ToastUtils.toast(pView.getContext(), R.string.im_remind_view_get_count_failed_toast);
                    }
        });
    }

    @Override
    public void onClick(Context pContext) {
        if(mEditable) {
            if (mFreeRemindCountBean != null){
                final int freeCount = getFreeCount(mFreeRemindCountBean);
                final int remain = getRemainCount(mFreeRemindCountBean);
                // For example, 10 free with 3 remaining gives 7 used, and the help dialog shows
                // both numbers.
                int usedCount = freeCount - remain;
                getPayNotice().showHelpDialog(pContext, freeCount, usedCount);
            }else {
                //no data yet, fetch it again
                getDataIfNull();
            }
        }
    }

    /**
     * Refetches the count in the background without updating the view. It is skipped while
     * setContent's fetch is running or an earlier refetch is still pending, and onResult clears
     * the subscription so a later call can try again.
     */
    private void getDataIfNull(){
        if (mIsGettingData){
            return;
        }

        if (mGetDataSubscription != null){
            return;
        }

        mGetDataSubscription = RemindManager.getInstance().getFreeRemindCount(false)
                .subscribe(new SimpleSubscriber<FreeRemindCountBean>(){

                    @Override
                    public void onNext(FreeRemindCountBean pResult) {
                        mFreeRemindCountBean = pResult;
                    }

                    @Override
                    public void onResult() {
                        mGetDataSubscription.unsubscribe();
                        mGetDataSubscription = null;
                    }

        });
    }

    private IRemindPayNotice getPayNotice(){
        // getWalletValue always returns 0, so the key is the VIP value when VIP is supported and 0
        // otherwise.
        int value = getWalletValue() + getVipValue();
        return mPayNoticeArray.get(value);
    }

    @Override
    public boolean setParam(RemindSettingBean pRemindSettingBean, Context pContext) {

        // Only the last branch can return true; both dialog branches leave the bean's remind types
        // unchanged.
        if (mIsGettingData){
            //getting data
            //可能还不知道是否可用
            PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext,
                    R.string.im_remind_view_get_count,
                    R.string.im_remind_dialog_hint);
            builder.negativeOnly().show();
        }else if (mFreeRemindCountBean == null){
            //get Data failed
            //已经被提示了
            PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext,
                    R.string.im_remind_view_get_count_failed_toast,
                    R.string.im_remind_dialog_hint);
            builder.negativeOnly().show();
            // After the dialog, a refetch is also started so that a later submit can succeed.
            getDataIfNull();
        }else {
            int remain = getRemainCount(mFreeRemindCountBean);
            // Example: 5 receivers with 3 remaining gives a shortage of 2 and the not-enough
            // dialog; 3 receivers gives 0, so the bean's type list becomes just this method's
            // type.
            int shortage = pRemindSettingBean.getReceivers().size() - remain;
            if (shortage <= 0){
                List<String> remindTypes = new ArrayList<>();
                remindTypes.add(getType());
                pRemindSettingBean.setRemindType(remindTypes);
                return true;
            }else {
                //Vip Level may change, get it by lazy
                IRemindPayNotice payNotice = getPayNotice();
                payNotice.showNotEnoughDialog(pContext, shortage);
            }
        }

        return false;
    }

    abstract int getFreeCount(FreeRemindCountBean pFreeRemindCountBean);

    abstract int getRemainCount(FreeRemindCountBean pRemindCountBean);

    abstract int getContentRes();

    @Override
    public boolean alwaysEnable() {
        // Unlike the app method, this reports false.
        return false;
    }

    private int getWalletValue(){
        return 0;
    }

    private int getVipValue(){
        if (VipComponentUtils.isVipSupported()){
            return NoticeType.VIP.getValue();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Cancels both the display fetch and any pending refetch.
        RxJavaUtils.doUnsubscribe(mSubscription);
        RxJavaUtils.doUnsubscribe(mGetDataSubscription);
    }

}
