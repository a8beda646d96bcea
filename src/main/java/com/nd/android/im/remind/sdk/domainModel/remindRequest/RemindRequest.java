/*
 * Wraps one remind request bean and exposes its fields. accept and refuse send the decision
 * through the request HTTP service, which is fetched from RemindServiceFactory on each call. A
 * successful reply changes only the auth status stored in the wrapped bean, and RemindRequestList
 * later filters on that status. Time fields are stored as millisecond values and turned into new
 * Date objects on every read, and isExpired compares the remind time with the current clock.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.sdk.utils.UserCenterUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The bean is the only instance field, so that is what gets serialized. The services are looked up
 * through singletons rather than held.
 */
public class RemindRequest implements IRemindRequest,Serializable
{
    /**
     * Null after the no-argument constructor, in which case accept and refuse emit false without
     * any network call.
     */
    private RemindRequestBean mData = null;

    public RemindRequest()
    {
    }

    public RemindRequest(RemindRequestBean pData)
    {
        mData = pData;
    }

    private RemindRequestCache getCacheService()
    {
        return RemindRequestCache.getInstance();
    }
    private IRemindRequestHttpService getHttpService()
    {
        return RemindServiceFactory.getInstance().getRemindRequestHttpService();
    }

    public String getAuthStatus()
    {
        return mData.getAuthStatus();
    }

    @Override
    public String getRemindID()
    {
        return mData.getRemindID();
    }

    @Override
    public boolean isExpired()
    {
        // The delay is added to the remind time's millisecond value. The request counts as expired
        // only strictly after that sum, so at exactly that instant it is still unexpired.
        return System.currentTimeMillis() > getRemindTime().getTime() + BusinessConfig.Alarm_EXPIRE_DELAY;
    }

    @Override
    public Observable<Boolean> accept()
    {
        // The null check runs when the Observable is built, not at subscription time.
        if (mData == null)
        {
            return Observable.just(false);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                try
                {
                    // Each subscription sends a new accept call, using the remind ID as the
                    // request ID.
                    RemindRequestResult res = getHttpService().AcceptRequest(mData.getRemindID());
                    // Success needs a reply whose request ID matches ours, ignoring case. A null
                    // reply or a different ID emits false and leaves the status unchanged, while a
                    // DaoException goes to onError instead.
                    if (res != null && res.getRequestID().equalsIgnoreCase(mData.getRemindID()))
                    {
                        // Only the wrapped bean changes. When this object came from
                        // RemindRequestList, it is the same instance held in RemindRequestCache,
                        // so the cache sees the new status too.
                        mData.setAuthStatus(RemindAuthStatus.Accept.getValue());

                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                    else
                    {
                        subscriber.onNext(false);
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

    @Override
    public Observable<Boolean> refuse()
    {
        if (mData == null)
        {
            return Observable.just(false);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                try
                {
                    // Mirrors accept, but sends a refusal and sets the Refuse status on success.
                    RemindRequestResult res = getHttpService().RefuseRequest(mData.getRemindID());

                    if (res != null && res.getRequestID().equalsIgnoreCase(mData.getRemindID()))
                    {
                        mData.setAuthStatus(RemindAuthStatus.Refuse.getValue());

                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                    else
                    {
                        subscriber.onNext(false);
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

    public RemindRequestBean getData()
    {
        return mData;
    }

    public String getBizCode()
    {
        return mData.getBizCode();
    }

    public String getTitle()
    {
        return mData.getTitle();
    }

    public long getSender()
    {
        return mData.getSender();
    }

    /**
     * Resolves the sender ID to user info asynchronously through UserCenterUtils; getReceiverInfo
     * does the same for the receiver.
     */
    public Observable<IUser> getSenderInfo()
    {
        return UserCenterUtils.getUserInfo(getSender());
    }

    public long getReceiver()
    {
        return mData.getReceiver();
    }

    public Observable<IUser> getReceiverInfo()
    {
        return UserCenterUtils.getUserInfo(getReceiver());
    }

    public Date getCreateTime()
    {
        // Builds a fresh Date on each call, so callers can change it without touching the bean.
        return new Date(mData.getCreateTime());
    }

    public Date getUpdateTime()
    {
        return new Date(mData.getUpdateTime());
    }

    public Date getRemindTime()
    {
        return new Date(mData.getRemindTime());
    }

    @Override
    public List<RemindType> getRemindType()
    {
        // Type strings for which RemindType.getType gives null are dropped, so the result can be
        // shorter than the stored list. A null stored list gives an empty result.
        List<RemindType> list = new ArrayList<>();
        if (mData.getRemindType() == null)
        {
            return list;
        }
        for (String s : mData.getRemindType())
        {
            RemindType type = RemindType.getType(s);
            if (type != null)
            {
                list.add(type);
            }
        }
        return list;
    }

    @Override
    public List<AlarmContentText> getContentText()
    {
        return mData.getContentText();
    }

    @Override
    public List<BaseAlarmContent> getContentOthers()
    {
        return mData.getContentOthers();
    }

    public List<BaseRemindStrategy> getStrategies()
    {
        return mData.getStrategies();
    }

    /**
     * Requests are never reported as cyclic.
     */
    public boolean isCyclic()
    {
        return false;
    }

    public List<String> getReceivers()
    {
        return mData.getReceivers();
    }

    @Override
    public int getReminderDuration()
    {
        // A missing extension bean yields 0, both here and in getReminderExpired.
        RemindExtBean bean = mData.getRemindExtBean();
        if (bean == null)
        {
            return 0;
        }
        return bean.getReminderDuration();
    }

    @Override
    public int getReminderExpired()
    {
        RemindExtBean bean = mData.getRemindExtBean();
        if (bean == null)
        {
            return 0;
        }
        return bean.getReminderExpired();
    }
}
