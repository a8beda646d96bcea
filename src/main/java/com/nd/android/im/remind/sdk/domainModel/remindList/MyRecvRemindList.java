/*
 * Serves the current user's received reminds for one business code. It reads them either from the
 * local database or from the HTTP service, and wraps each one as a RecvRemind that shares this
 * list's HTTP and database services. Every async method is a cold Observable: on each subscription
 * it runs its matching Sync method and emits a single value, which may be null, before completing.
 * The database list query filters by receiver and business code, while the server list query
 * filters by business code only. Only the single-remind server path writes what it fetched back
 * into the database.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RecvRemind;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Relies on mBizCode, mHttpService, mDbService and getUid() from BaseRemindList, and hands
 * deletion whole to its deleteRemind.
 */
public class MyRecvRemindList extends BaseRemindList implements IRecvRemindList
{
    public MyRecvRemindList(String pBizCode, IRemindHttpService pHttpService, IRemindDbService pDbService)
    {
        super(pBizCode, pHttpService, pDbService);
    }

    @Override
    public Observable<Boolean> delete(String pRemindID)
    {
        return deleteRemind(pRemindID);
    }

    @Override
    public Observable<List<IRecvRemind>> getFromDb(final int pOffset, final int pLimit)
    {
        // Nothing is read until subscription, and each subscriber triggers its own query. Unlike
        // the server paths, no try/catch wraps the query here.
        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>()
        {
            @Override
            public void call(Subscriber<? super List<IRecvRemind>> subscriber)
            {
                subscriber.onNext(getFromDbSync(pOffset, pLimit));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public List<IRecvRemind> getFromDbSync(int pOffset, int pLimit)
    {
        // Offset and limit go straight to the receiver query. A null result is returned as null
        // rather than as an empty list, so callers must handle both cases.
        List<RemindEntity> entities = mDbService.getByReceiver(mBizCode, getUid(), pOffset, pLimit);
        if (entities == null)
        {
            return null;
        }

        List<IRecvRemind> list = new ArrayList<>();
        for (RemindEntity entity : entities)
        {
            // Each entity is converted back to a bean because RecvRemind is built from beans, not
            // entities.
            RemindBean bean = RemindDataConverter.getFromEntity(entity);
            IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
            list.add(remind);
        }
        return list;
    }

    @Override
    public Observable<IRecvRemind> getFromDb(final String pRemindID)
    {
        return Observable.create(new Observable.OnSubscribe<IRecvRemind>()
        {
            @Override
            public void call(Subscriber<? super IRecvRemind> subscriber)
            {
                subscriber.onNext(getFromDbSync(pRemindID));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public IRecvRemind getFromDbSync(String pRemindID)
    {
        // Looks up by ID alone, with no business code or receiver filter, unlike the list query.
        RemindEntity entity = mDbService.get(pRemindID);
        if (entity == null)
        {
            return null;
        }
        RemindBean bean = RemindDataConverter.getFromEntity(entity);
        return new RecvRemind(bean, mHttpService, mDbService);
    }

    @Override
    public Observable<List<IRecvRemind>> getFromServer(final int pOffset, final int pLimit)
    {
        return Observable.create(new Observable.OnSubscribe<List<IRecvRemind>>()
        {
            @Override
            public void call(Subscriber<? super List<IRecvRemind>> subscriber)
            {
                try
                {
                    // The whole list is fetched before anything is emitted. Each remind's bean
                    // from getData() is then passed through appendRemindBeanDurationAndExpired
                    // before the list goes out.
                    List<IRecvRemind> list = getFromServerSync(pOffset, pLimit);

                    for (IRecvRemind remind : list)
                    {
                        RemindBean bn = remind.getData();
                        appendRemindBeanDurationAndExpired(bn);
                    }

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public List<IRecvRemind> getFromServerSync(int pOffset, int pLimit) throws Exception
    {
        // Keyed by business code only. The fetched reminds are not written to the database here.
        List<RemindBean> br = mHttpService.getReceived(mBizCode, pOffset, pLimit);
        if (br == null)
        {
            return null;
        }
        List<IRecvRemind> list = new ArrayList<>();
        for (RemindBean bn : br)
        {
            list.add(new RecvRemind(bn, mHttpService, mDbService));
        }
        return list;
    }

    @Override
    public Observable<IRecvRemind> getFromServer(final String pRemindID)
    {
        return Observable.create(new Observable.OnSubscribe<IRecvRemind>()
        {
            @Override
            public void call(Subscriber<? super IRecvRemind> subscriber)
            {
                try
                {
                    subscriber.onNext(getFromServerSync(pRemindID));
                    subscriber.onCompleted();
                }
                catch (DaoException e)
                {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public IRecvRemind getFromServerSync(String pRemindID) throws DaoException
    {
        // A null bean from the service, or one the converter cannot turn into an entity, yields
        // null and skips the database write.
        RemindBean bean = mHttpService.get(pRemindID);
        if(bean == null)
        {
            return null;
        }
        RemindEntity entity = RemindDataConverter.getFromBean(bean);
        if (entity == null)
        {
            return null;
        }
        // The remind is saved or updated locally before it is returned, so a later getFromDbSync
        // with the same ID can find it.
        mDbService.saveOrUpdate(entity);
        IRecvRemind remind = new RecvRemind(bean, mHttpService, mDbService);
        return remind;
    }
}
