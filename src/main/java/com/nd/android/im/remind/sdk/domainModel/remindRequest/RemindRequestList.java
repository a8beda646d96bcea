/*
 * Fetches remind requests for one business code from the request HTTP service and wraps each bean
 * as a RemindRequest. It keeps RemindRequestCache in step with what was fetched. The
 * status-filtered getters are built on getAllRequests, so each subscription makes a fresh full
 * request and filters the result locally by auth status. A single request fetched by ID is added
 * to the cache only when no entry with that ID is already there.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestListBean;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RemindRequestList implements IRemindRequestList
{
    /**
     * Empty when the no-argument constructor is used, and sent as-is to the service.
     */
    private String mBizCode = "";

    public RemindRequestList()
    {
    }

    public RemindRequestList(String pBizCode)
    {
        mBizCode = pBizCode;
    }

    private RemindRequestCache getRequestCache()
    {
        return RemindRequestCache.getInstance();
    }

    private IRemindRequestHttpService getRequestHttpService()
    {
        return RemindServiceFactory.getInstance().getRemindRequestHttpService();
    }

    /**
     * Keeps the requests whose status equals UnAuthorize's value. A null list from getAllRequests
     * stays null after mapping, and the same holds for the other two filters.
     */
    public Observable<List<IRemindRequest>> getUnProcessRequest()
    {
        return getAllRequests().map(new Func1<List<IRemindRequest>, List<IRemindRequest>>()
        {
            @Override
            public List<IRemindRequest> call(List<IRemindRequest> iRemindRequests)
            {
                return getRequestListByStatus(iRemindRequests, RemindAuthStatus.UnAuthorize);
            }
        });
    }

    public Observable<List<IRemindRequest>> getAcceptRequest()
    {
        return getAllRequests().map(new Func1<List<IRemindRequest>, List<IRemindRequest>>()
        {
            @Override
            public List<IRemindRequest> call(List<IRemindRequest> iRemindRequests)
            {
                return getRequestListByStatus(iRemindRequests, RemindAuthStatus.Accept);
            }
        });
    }

    public Observable<List<IRemindRequest>> getRefusedRequest()
    {
        return getAllRequests().map(new Func1<List<IRemindRequest>, List<IRemindRequest>>()
        {
            @Override
            public List<IRemindRequest> call(List<IRemindRequest> iRemindRequests)
            {
                return getRequestListByStatus(iRemindRequests, RemindAuthStatus.Refuse);
            }
        });
    }

    public Observable<List<IRemindRequest>> getAllRequests()
    {
        return Observable.create(new Observable.OnSubscribe<List<IRemindRequest>>()
        {
            @Override
            public void call(Subscriber<? super List<IRemindRequest>> subscriber)
            {
                try
                {
                    RemindRequestListBean result = getRequestHttpService().getRequestList(mBizCode);
                    // A missing result, missing items or an empty item list all emit null rather
                    // than an empty list. The cache is left as it was in that case, so it may
                    // still hold an older list.
                    if(result == null || result.getItems() == null || result.getItems().size() <= 0)
                    {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                    else
                    {
                        List<IRemindRequest> ls = new ArrayList<>();
                        for (RemindRequestBean bean : result.getItems())
                        {
                            RemindRequest item = new RemindRequest(bean);
                            ls.add(item);
                        }
                        // A non-empty fetch replaces the whole cache with a copy of this list,
                        // which holds the same RemindRequest objects that are emitted.
                        getRequestCache().setRequestList(ls);

                        subscriber.onNext(ls);
                        subscriber.onCompleted();
                    }
                }
                catch (DaoException e)
                {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    public Observable<IRemindRequest> getRequestByID(final String pReqmindID)
    {
        return Observable.create(new Observable.OnSubscribe<IRemindRequest>()
        {
            @Override
            public void call(Subscriber<? super IRemindRequest> subscriber)
            {
                try
                {
                    RemindRequestBean res = getRequestHttpService().getRequest(pReqmindID);
                    RemindRequest item = new RemindRequest(res);
                    // If the cache already holds this ID, the cached entry is kept and this new
                    // object is only emitted, so the two can differ.
                    getRequestCache().addRequest(item);

                    subscriber.onNext(item);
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


    /**
     * Status strings are compared ignoring case against the enum's value. An empty input gives an
     * empty list and a null input gives null.
     */
    private List<IRemindRequest> getRequestListByStatus(List<IRemindRequest> pAllList,
                                                        RemindAuthStatus pAuthStatus)
    {
        if (pAllList == null)
        {
            return null;
        }

        List<IRemindRequest> ls = new ArrayList<>();
        for (IRemindRequest item : pAllList)
        {
            if (item.getAuthStatus().equalsIgnoreCase(pAuthStatus.getValue()))
            {
                ls.add(item);
            }
        }
        return ls;
    }
}
