/*
 * Remind seen from its creator's side, adding modify and rollback to the inherited pause, restart
 * and finish. Each Sync method sends the change to the server first, then copies only the
 * non-empty arguments into mData and saves the converted entity, returning the db save result. The
 * Observable wrappers defer to the Sync methods on subscription and map a DaoException to onError.
 * If the server call throws, neither the bean nor the db is touched.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Created Remind
 */
public class CreatedRemind extends BaseOnlineRemind implements ICreatedRemind {

    /**
     * 构造
     * @param pData bean数据
     * @param pHttpService http服务
     * @param pDbService db服务
     */
    public CreatedRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pData, pHttpService, pDbService);
    }

    /**
     * 修改闹钟
     * @param pTitle         标题
     * @param pContents      内容
     * @param pStrategies    策略
     * @return 是否成功
     */
    @Override
    public Observable<Boolean> modify(final String pTitle, final List<BaseAlarmContent> pContents, final List<BaseRemindStrategy> pStrategies) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    // Delegates to the three-argument modifySync, so the server and db steps run
                    // only when subscribed.
                    pSubscriber.onNext(modifySync(pTitle, pContents, pStrategies));
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }


    /**
     * 同步修改闹钟
     *
     * @param pTitle         标题
     * @param pContents      内容
     * @param pStrategies    策略
     * @return 是否同步成功
     */
    @Override
    public Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies)
            throws DaoException {
        // The server receives the arguments exactly as given, while the local bean keeps its old
        // title, contents or strategies wherever an argument is null or empty; for example
        // modifySync(null, contents, null) changes only the contents locally.
        mHttpService.modify(mData.getRemindID(), pTitle, pContents, pStrategies);
        if (!TextUtils.isEmpty(pTitle)) mData.setTitle(pTitle);
        if (pContents != null && pContents.size() > 0)
            mData.setContents(pContents);
        if (pStrategies != null && pStrategies.size() > 0)
            mData.setStrategies(pStrategies);
        RemindEntity entity = RemindDataConverter.getFromBean(mData);
        return mDbService.saveOrUpdate(entity);
    }

    /**
     * 修改闹钟
     *
     * @param pTitle         标题
     * @param pContents      内容
     * @param pStrategies    策略
     * @param pModalities    提醒方式
     * @param pDuration      持续时间
     * @param pExpired       过期时间
     * @return 是否同步成功
     * @throws DaoException
     */
    @Override
    public Boolean modifySync(String pTitle, List<BaseAlarmContent> pContents, List<BaseRemindStrategy> pStrategies, List<String> pModalities, int pDuration, int pExpired) throws DaoException {
        // Extended variant that also sends modalities, duration and expiry; the same
        // keep-old-on-empty rule applies to the local copy.
        mHttpService.modify(mData.getRemindID(), pTitle, pContents, pStrategies,pModalities,pDuration,pExpired);
        if (!TextUtils.isEmpty(pTitle)) mData.setTitle(pTitle);
        if (pContents != null && pContents.size() > 0)
            mData.setContents(pContents);
        if (pStrategies != null && pStrategies.size() > 0)
            mData.setStrategies(pStrategies);
        if (pModalities != null && !pModalities.isEmpty()) {
            mData.setRemindType(pModalities);
        }
        // Duration and expiry are stored only as a pair: with duration 15 and expired 0 the
        // existing ext bean is kept unchanged.
        if(pDuration > 0 && pExpired > 0) {
            mData.setRemindExtBean(new RemindExtBean(pDuration,pExpired));
        }
        RemindEntity entity = RemindDataConverter.getFromBean(mData);
        return mDbService.saveOrUpdate(entity);
    }

    /**
     * 撤回闹钟
     * @return 撤回是否成功
     */
    @Override
    public Observable<Boolean> rollback() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    pSubscriber.onNext(rollbackSync());
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * 同步撤回闹钟
     * @return 撤回是否同步成功
     */
    @Override
    public Boolean rollbackSync() throws DaoException {
        mHttpService.rollback(mData.getRemindID());
        // Rollback only marks the status ROLLBACK and saves, so the row stays in the db and
        // remains readable by ID.
        mData.setStatus(RemindStatus.ROLLBACK.getValue());
        RemindEntity entity = RemindDataConverter.getFromBean(mData);
        return mDbService.saveOrUpdate(entity);
    }
}
