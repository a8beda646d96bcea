/*
 * Creator's view of reminds for one business code: it creates reminds on the server and lists or
 * fetches them from the local db or the server. Creation validates the parameter at call time,
 * sends the request, re-reads the full remind by the returned ID, caches it in the db and emits it
 * wrapped as a CreatedRemind. Server reads write each convertible bean into the db before wrapping
 * it, so later db reads see what the server returned. Db lists query by sender, using mBizCode and
 * getUid() from BaseRemindList. The Observable wrappers defer their work to subscription and call
 * the matching Sync methods.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.CreateRemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.domainModel.remind.CreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * My created remind list
 */
public class MyCreatedRemindList extends BaseRemindList implements ICreatedRemindList {

    /**
     * ctor
     * @param pBizCode bizCode
     * @param pHttpService http服务
     * @param pDbService db服务
     */
    public MyCreatedRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pBizCode, pHttpService, pDbService);
    }

    /**
     * 创建闹钟
     * @param pParam   create remind param
     * @return        result
     */
    @Override
    public Observable<ICreatedRemind> createRemind(final CreateRemindParam pParam) {
        // Checked when createRemind is called, before any subscription: non-empty biz code, order
        // number and title, sender above 0, at least one receiver, and non-empty modalities,
        // contents and strategies. Any miss returns an error Observable rather than throwing.
        if (!TextUtils.isEmpty(pParam.getBizCode())
                && !TextUtils.isEmpty(pParam.getBizOrderNo())
                && pParam.getSender() > 0
                && !isErrorReceiver(pParam)
                && pParam.getModalities() != null && pParam.getModalities().size() > 0
                && !TextUtils.isEmpty(pParam.getTitle())
                && pParam.getContents() != null && pParam.getContents().size() > 0
                && pParam.getStrategies() != null && pParam.getStrategies().size() > 0){
            return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
                @Override
                public void call(Subscriber<? super ICreatedRemind> pSubscriber) {
                    try {
                        Log.d("REMIND_BUSINESS","createRemind: " + pParam.getBizCode()
                                + "," + pParam.getTitle());
                        CreateRemindBean remindBean = new CreateRemindBean();
                        remindBean.setBizCode(pParam.getBizCode());
                        remindBean.setBizOrderNo(pParam.getBizOrderNo());
                        remindBean.setReceivers(pParam.getReceivers());
                        remindBean.setSender(pParam.getSender());
                        remindBean.setReceiver(pParam.getRecver());
                        remindBean.setRemindType(pParam.getModalities());
                        remindBean.setTitle(pParam.getTitle());
                        remindBean.setContents(pParam.getContents());
                        remindBean.setStrategies(pParam.getStrategies());

                        // The getters apply defaults, so unset values are replaced by the config
                        // defaults, or by 15 and 900, before the request is sent.
                        int duration = pParam.getDuration();
                        int expired = pParam.getExpired();
                        remindBean.setCreateRemindExtBean(new RemindExtBean(duration, expired));

                        // Only the ID from the create response is used; the full bean is fetched
                        // again so that the db row and the emitted remind hold the server's copy.
                        RemindResult r = mHttpService.create(remindBean);
                        RemindBean bean = mHttpService.get(r.getRemindID());
                        RemindEntity entity = RemindDataConverter.getFromBean(bean);
                        // The save result is ignored, so the remind is emitted even if the db
                        // write returns false.
                        mDbService.saveOrUpdate(entity);
                        pSubscriber.onNext(new CreatedRemind(bean, mHttpService, mDbService));
                        pSubscriber.onCompleted();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        pSubscriber.onError(e);
                    }
                }
            });
        }else {
            return Observable.error(new IllegalArgumentException("create remind error with invalid argument"));
        }
    }

    private boolean isErrorReceiver(CreateRemindParam pParam) {
        // The receiver is missing only when both forms are absent; for example recver 0 with
        // receivers ["a"] passes, and recver 7 with no receivers also passes.
        return pParam.getRecver() <= 0 && pParam.getReceivers().size() < 1;
    }

    /**
     * 删除闹钟
     * @param pRemindID remindId
     * @return 删除结果
     */
    @Override
    public Observable<Boolean> delete(String pRemindID) {
        // Deletion is handled entirely by the base class deleteRemind.
        return super.deleteRemind(pRemindID);
    }

    @Override
    public Observable<List<ICreatedRemind>> getFromDb(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {
                // There is no error handling here, and a null list from getFromDbSync is emitted
                // as is.
                pSubscriber.onNext(getFromDbSync(pOffset, pLimit));
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public List<ICreatedRemind> getFromDbSync(int pOffset, int pLimit) {
        // Selects reminds that the current user sent under mBizCode, paged by offset and limit.
        List<RemindEntity> dbBeanList = mDbService.getBySender(mBizCode, getUid(), pOffset, pLimit);
        // A null from the db service passes through as null, while an empty result yields an empty
        // list.
        if (dbBeanList == null) {
            return null;
        }
        List<ICreatedRemind> remindList = new ArrayList<ICreatedRemind>();
        for (RemindEntity entity : dbBeanList) {
            RemindBean bean = RemindDataConverter.getFromEntity(entity);
            remindList.add(new CreatedRemind(bean, mHttpService, mDbService));
        }
        return remindList;
    }

    @Override
    public Observable<ICreatedRemind> getFromDb(final String pRemindID) {
        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {
                pSubscriber.onNext(getFromDbSync(pRemindID));
                pSubscriber.onCompleted();
            }
        });
    }

    @Override
    public ICreatedRemind getFromDbSync(String pRemindID) {
        // Looks up by ID alone, with no biz code or sender filter.
        RemindEntity dbObj = mDbService.get(pRemindID);
        if (dbObj == null) {
            return null;
        }
        RemindBean data = RemindDataConverter.getFromEntity(dbObj);
        return new CreatedRemind(data, mHttpService, mDbService);
    }

    @Override
    public Observable<List<ICreatedRemind>> getFromServer(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<ICreatedRemind>>() {
            @Override
            public void call(Subscriber<? super List<ICreatedRemind>> pSubscriber) {
                try {
                    List<ICreatedRemind> remindList = getFromServerSync(pOffset, pLimit);
                    // getFromServerSync never returns null, so the loop is safe; this base class
                    // post-processing runs after the db rows were already written there.
                    for (ICreatedRemind remind : remindList) {
                        appendRemindBeanDurationAndExpired(remind.getData());
                    }
                    pSubscriber.onNext(remindList);
                    pSubscriber.onCompleted();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public List<ICreatedRemind> getFromServerSync(int pOffset, int pLimit) throws Exception {
        List<ICreatedRemind> remindList = new ArrayList<ICreatedRemind>();
        // Fetches reminds created under mBizCode from the server, one page at a time.
        List<RemindBean> httpRemindList = mHttpService.getCreated(mBizCode, pOffset, pLimit);
        // A null or empty server page yields an empty list, not null.
        if (httpRemindList == null || httpRemindList.size() == 0) {
            return remindList;
        }

        for (RemindBean bean : httpRemindList) {
            RemindEntity dbObj = RemindDataConverter.getFromBean(bean);
            // A bean the converter cannot turn into an entity is skipped entirely, so it is
            // neither cached nor returned.
            if (dbObj == null) {
                continue;
            }

            // The save result is ignored; the remind is returned even if caching fails.
            mDbService.saveOrUpdate(dbObj);
            remindList.add(new CreatedRemind(bean, mHttpService, mDbService));
        }
        return remindList;
    }

    @Override
    public Observable<ICreatedRemind> getFromServer(final String pRemindID) {
        return Observable.create(new Observable.OnSubscribe<ICreatedRemind>() {
            @Override
            public void call(Subscriber<? super ICreatedRemind> pSubscriber) {
                try {
                    pSubscriber.onNext(getFromServerSync(pRemindID));
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public ICreatedRemind getFromServerSync(String pRemindID) throws DaoException {
        // A null server bean or an unconvertible one returns null, and nothing is cached in either
        // case.
        RemindBean remindBean = mHttpService.get(pRemindID);
        if (remindBean == null) {
            return null;
        }

        RemindEntity dbObj = RemindDataConverter.getFromBean(remindBean);
        if (dbObj == null) {
            return null;
        }

        mDbService.saveOrUpdate(dbObj);
        return new CreatedRemind(remindBean, mHttpService, mDbService);
    }
}
