/*
 * Provides the alarms the current user created within one business code. They are loaded from the
 * server on first use and then served from the shared CreateAlarmCache for that code, so every
 * instance with the same code sees the same list. getAllCreated pages through the server, converts
 * the beans and stores the result, and the running, finished and single-alarm queries all filter
 * that one list. onAlarmChanged keeps the cache in step with change events: deletions are removed
 * locally, while other changes fetch the alarm's detail and replace the cached entry when the
 * current user sent it.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.sdk.utils.AlarmSorterRemindTime;
import com.nd.android.im.remind.sdk.utils.AlarmSorterUpdateTime;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 自己创建的提醒
 */

public class MyCreatedAlarmList extends BaseAlarmList implements ICreatedAlarmList {

    private static final String TAG = "REMIND_BUSINESS_CRE";


    public MyCreatedAlarmList(String pBizCode) {
        super(pBizCode);
    }

    public MyCreatedAlarmList() {
        super();
    }

    @Override
    public Observable<List<ICreateRunningAlarm>> getRunning() {
        // Filtering is by runtime type, so which alarms appear depends on the classes
        // DataConverter builds. A null list from getAllCreated maps to null, not to an empty list.
        return getAllCreated()
                .map(new Func1<List<ICreateAlarm>, List<ICreateRunningAlarm>>() {
                    @Override
                    public List<ICreateRunningAlarm> call(List<ICreateAlarm> pAlarms) {
                        if (pAlarms == null) {
                            return null;
                        }
                        List<ICreateRunningAlarm> runList = new ArrayList<>();
                        for (ICreateAlarm temp : pAlarms) {
                            if (temp instanceof ICreateRunningAlarm) {
                                runList.add((ICreateRunningAlarm) temp);
                            }
                        }

                        // Only the new filtered list is sorted; the order of the cached list is
                        // left as it is.
                        Collections.sort(runList, mSortRemindTime);
                        return runList;
                    }
                });
    }

    @Override
    public Observable<List<ICreateFinishedAlarm>> getFinished() {
        return getAllCreated()
                .map(new Func1<List<ICreateAlarm>, List<ICreateFinishedAlarm>>() {
                    @Override
                    public List<ICreateFinishedAlarm> call(List<ICreateAlarm> pAlarms) {
                        if (pAlarms == null) {
                            return null;
                        }
                        List<ICreateFinishedAlarm> finishedList = new ArrayList<>();
                        for (ICreateAlarm temp : pAlarms) {
                            if (temp instanceof ICreateFinishedAlarm) {
                                finishedList.add((ICreateFinishedAlarm) temp);
                            }
                        }
                        // Finished alarms are ordered by update time, while running ones are
                        // ordered by remind time.
                        Collections.sort(finishedList, mSortUpdateTime);
                        return finishedList;
                    }
                });
    }


    @Override
    public Observable<ICreateAlarm> get(final String pAlarmID) {
        return getAllCreated()
                .map(new Func1<List<ICreateAlarm>, ICreateAlarm>() {
                    @Override
                    public ICreateAlarm call(List<ICreateAlarm> pAlarms) {
                        // Emits null when there is no list or no match, rather than an error. IDs
                        // are compared ignoring case, and the first match wins.
                        if (pAlarms == null || pAlarms.size() <= 0) {
                            return null;
                        }
                        for (ICreateAlarm alarm : pAlarms) {
                            if (alarm.getAlarmID().equalsIgnoreCase(pAlarmID)) {
                                return alarm;
                            }
                        }
                        return null;
                    }
                });
    }


    @Override
    public Observable<ICreateAlarm> onAlarmChanged(final String pAlarmID, final DispatchAlarmChanged pChanged) {
        return Observable.create(new Observable.OnSubscribe<ICreateAlarm>() {
            @Override
            public void call(Subscriber<? super ICreateAlarm> subscriber) {
                //only update handle
                Log.e(TAG, "onAlarmChanged:" + pAlarmID + " changed:" + pChanged.getBizCode());
                // The event status is compared with Deleted ignoring case. Every other status
                // takes the refetch path.
                if (pChanged.getStatus().equalsIgnoreCase(AlarmStatus.Deleted.getValue())) {
                    //for delete ,only update cache and delete cache
                    ICreateAlarm alarm = get(pAlarmID).toBlocking().first();
                    if (alarm == null) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // Only the cached entry is removed; nothing is sent to the server.
                    delete(alarm);
                    subscriber.onNext(alarm);
                    subscriber.onCompleted();

                } else {
                    try {
                        AlarmBean bean = getHttpService().getDetail(pAlarmID);
                        // Alarms sent by anyone other than the current user emit nothing, and the
                        // Observable just completes.
                        if (bean.getSender() == BusinessConfig.getInstance().getUserID()) {
                            // Loads the cache first if needed. Otherwise add would create a
                            // one-item list, which getAllCreated would then treat as the complete,
                            // loaded cache.
                            getAllCreated().toBlocking().first();
                            ICreateAlarm alarm = DataConverter.genCreateAlarmObjectFromBean(bean);

                            add(alarm);
                            subscriber.onNext(alarm);
                        }
                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        });
    }


    private Observable<List<ICreateAlarm>> getAllCreated() {
        // Any non-null cached list, even an empty one, is returned without a server call. The
        // check runs when the Observable is built, not when it is subscribed.
        if (getAlarmCache().getAllCreatedList() != null) {
            return Observable.just(getAlarmCache().getAllCreatedList());
        } else {
            return Observable.create(new Observable.OnSubscribe<List<ICreateAlarm>>() {
                @Override
                public void call(Subscriber<? super List<ICreateAlarm>> subscriber) {
                    try {
                        List<AlarmBean> allData = getAllCreateAlarmFromServer();
                        // Null means some page came back without data, as opposed to an empty
                        // result.
                        if (allData == null) {
                            subscriber.onError(new Exception("get Alarm data from server error"));
                        } else {
                            List<ICreateAlarm> resultList = DataConverter.getCreateAlarmListFromBean(allData);
                            // When the conversion yields null, an empty list is cached so later
                            // calls skip the server, but this subscriber still receives null.
                            if (resultList == null) {
                                getAlarmCache().setAllCreatedList(new ArrayList<ICreateAlarm>());
                            } else {
                                //set to cache
                                getAlarmCache().setAllCreatedList(resultList);
                            }
                            subscriber.onNext(resultList);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        // Any failure, including one during conversion, leaves the cache null, so
                        // the next call tries the server again.
                        subscriber.onError(e);
                    }
                }
            });
        }

    }

    @Override
    public Boolean delete(ICreateAlarm pAlarm) {
        if (pAlarm == null) {
            return false;
        }
        // Only the cache changes; the server is not contacted.
        getAlarmCache().delete(pAlarm);
        return true;
    }

    @Override
    public Boolean add(ICreateAlarm pAlarm) {
        if (pAlarm == null || TextUtils.isEmpty(pAlarm.getAlarmID())) {
            return false;
        }
        getAlarmCache().add(pAlarm);
        return true;
    }

    @Override
    public void clear() {
        getAlarmCache().clear();
    }


    private List<AlarmBean> getAllCreateAlarmFromServer() throws Exception {
        AlarmBeanList tempList;
        // The offset advances by the number of items received, not by PageSize.
        int fetchStart = 0;
        List<AlarmBean> resultData = new ArrayList<>();
        do {
            tempList = getHttpService().getCreatedList(mBizCode, fetchStart, BusinessConfig.PageSize);
            if (tempList == null || tempList.getAlarms() == null) {
                //not alow null data
                return null;
            }
            // An empty page ends the fetch, for example when the total is an exact multiple of
            // PageSize.
            if (tempList.getAlarms().size() <= 0) {
                return resultData;
            }
            resultData.addAll(tempList.getAlarms());
            fetchStart += tempList.getAlarms().size();
        } while (tempList.getAlarms().size() >= BusinessConfig.PageSize);
        return resultData;
    }

    //排序
    private AlarmSorterRemindTime mSortRemindTime = new AlarmSorterRemindTime();
    /**
     * These comparators are shared by every call of getRunning and getFinished on this instance.
     */
    private AlarmSorterUpdateTime mSortUpdateTime = new AlarmSorterUpdateTime();


    //缓存
    private CreateAlarmCache getAlarmCache() {
        // The cache is looked up by mBizCode on every call, so instances with the same code share
        // one list.
        return CreateAlarmCacheManager.getInstance().getCache(mBizCode);
    }
}
