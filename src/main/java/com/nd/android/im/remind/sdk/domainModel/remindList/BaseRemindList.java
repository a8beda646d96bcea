package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;

import rx.Observable;

/**
 * Remind列表基类: a business's reminds of the signed-in user, on the server and in the local db.
 */
public abstract class BaseRemindList {
    protected final String mBizCode;
    protected final IRemindHttpService mHttpService;
    protected final IRemindDbService mDbService;

    public BaseRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        mBizCode = pBizCode;
        mHttpService = pHttpService;
        mDbService = pDbService;
    }

    protected long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /** Deletes the remind on the server, then from the db. */
    protected Observable<Boolean> deleteRemind(final String pRemindID) {
        return Observable.fromCallable(() -> {
            mHttpService.delete(pRemindID);
            return mDbService.delete(pRemindID);
        });
    }

    public Observable<Boolean> deleteBatch(final List<String> pRemindIDs) {
        return Observable.fromCallable(() -> {
            mHttpService.deleteBatch(pRemindIDs);
            return mDbService.deleteBatch(pRemindIDs);
        });
    }

    /** A remind without a valid duration and expiry gets the default ones (the server's, else 15 s and 15 min). */
    protected void appendRemindBeanDurationAndExpired(RemindBean pBean) {
        RemindExtBean ext = pBean.getRemindExtBean();
        if (ext != null && ext.isValid()) {
            return;
        }
        RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
        pBean.setRemindExtBean(config != null
                ? new RemindExtBean(config.getDefaultReminderDuration(), config.getDefaultReminderExpired())
                : new RemindExtBean(15, 15 * 60));
    }
}
