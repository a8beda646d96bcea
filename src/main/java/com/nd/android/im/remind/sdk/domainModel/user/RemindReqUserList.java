/*
 * Base for the whitelist and blacklist. It turns the abstract remote operations getUserList(start,
 * count), doAdd, doDel and generateUser into RxJava Observables. Each public method wraps its work
 * in Observable.create, so nothing runs until subscription, and it runs on the subscribing thread
 * unless a scheduler is applied. Single-user add and delete reuse the batch versions and unwrap
 * the first result. The "do not ask recently" pair writes and reads a timestamp per business code,
 * user and type in the alarm storage service, and the full list is fetched page by page.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RecentNoAskEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IUserHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.android.im.remind.sdk.basicService.enumConst.UserType;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class RemindReqUserList implements IUserList {
    protected String mBizCode = "";
    /**
     * Set to true by the subclasses' getUserList after a network load. Nothing here sets it back
     * to false, so later getUserList calls on this instance use the cache whenever it holds a
     * list.
     */
    protected boolean mLoadSuccess = false;

    public RemindReqUserList() {
    }

    public RemindReqUserList(String bizCode) {
        this.mBizCode = bizCode;
    }

    protected IUserHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getUserHttpService();
    }

    private IAlarmStoreService getStoreService() {
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }


    /**
     * 获取远端数据
     *
     * @param startIndex
     * @param count
     * @return
     */
    protected abstract UserBriefInfoList getUserList(int startIndex, int count) throws DaoException;

    /**
     * 添加
     *
     * @param pUserIDs
     * @return
     * @throws DaoException
     */
    protected abstract List<RemindReqUser> doAdd(List<Long> pUserIDs) throws DaoException;

    /**
     * 删除
     *
     * @param pUserIDs
     * @return
     * @throws DaoException
     */
    protected abstract List<RemindReqUser> doDel(List<Long> pUserIDs) throws DaoException;

    /**
     * 生成子类对象
     *
     * @param userId
     * @return
     */
    protected abstract RemindReqUser generateUser(long userId);


    //添加用户，成功的话返回非空，失败返回空
    //pUserIDs：要添加的用户
    //上层需要检测该API是否出错
    @Override
    public Observable<List<RemindReqUser>> addUsers(final List<Long> pUserIDs) {
        // Any exception from doAdd, checked or not, is printed and passed to onError; otherwise
        // doAdd's list is emitted once and the stream completes.
        return Observable.create(new Observable.OnSubscribe<List<RemindReqUser>>() {
            @Override
            public void call(Subscriber<? super List<RemindReqUser>> subscriber) {
                try {
                    subscriber.onNext(doAdd(pUserIDs));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<RemindReqUser> addUser(Long pUserID) {
        List<Long> idList = new ArrayList<Long>();
        idList.add(pUserID);
        // Emits the first user returned for the single ID, or null when the server returned none.
        return addUsers(idList).map(new Func1<List<RemindReqUser>, RemindReqUser>() {
            @Override
            public RemindReqUser call(List<RemindReqUser> remindReqUsers) {
                if (remindReqUsers != null && remindReqUsers.size() > 0) {
                    return remindReqUsers.get(0);
                }
                return null;
            }
        });
    }

    //近期不再提醒，返回true表示成功
    @Override
    public Observable<Boolean> donotAskRecent(final Long pUserID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Records the current time as the moment the user was dismissed; isNeedAsk later
                // measures elapsed time against it.
                Long ts = System.currentTimeMillis();
                getStoreService().saveOrUpdateRecent(mBizCode, pUserID, getUserType(), ts);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<Boolean> isNeedAsk(final Long pUserID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A missing record means the user was never dismissed, so asking is needed.
                RecentNoAskEntity entity = getStoreService().getRecent(mBizCode, pUserID, getUserType());

                if (entity == null) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                long addTime = entity.getAddTime();
                // Asking resumes only once strictly more than RECENT_EXPIRE milliseconds have
                // passed since the stored time; a record exactly RECENT_EXPIRE old still yields
                // false.
                if ((System.currentTimeMillis() - addTime) > BusinessConfig.RECENT_EXPIRE) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * BlackUserList and WhiteUserList do not override this, so their no-ask records are stored and
     * read under UserType.All rather than Black or White.
     */
    protected String getUserType() {
        return UserType.All.getValue();
    }

    @Override
    public Observable<List<RemindReqUser>> delUsers(final List<Long> pUserIDs) {
        // Same error handling as addUsers, wrapped around doDel.
        return Observable.create(new Observable.OnSubscribe<List<RemindReqUser>>() {
            @Override
            public void call(Subscriber<? super List<RemindReqUser>> subscriber) {
                try {
                    subscriber.onNext(doDel(pUserIDs));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<RemindReqUser> delUser(Long pUserID) {
        List<Long> idList = new ArrayList<Long>();
        idList.add(pUserID);
        // Emits the first removed user, or null when none was removed.
        return delUsers(idList).map(new Func1<List<RemindReqUser>, RemindReqUser>() {
            @Override
            public RemindReqUser call(List<RemindReqUser> remindReqUsers) {
                if (remindReqUsers != null && remindReqUsers.size() > 0) {
                    return remindReqUsers.get(0);
                }
                return null;
            }
        });
    }

    /**
     * 从网络端取列表
     *
     * @return
     */
    protected Observable<List<RemindReqUser>> getUserListFromNet() {
        return Observable.create(new Observable.OnSubscribe<List<RemindReqUser>>() {
            @Override
            public void call(Subscriber<? super List<RemindReqUser>> subscriber) {
                // Pages through the remote list: it starts at 0, requests BusinessConfig.PageSize
                // IDs, appends one generated user per ID, and stops on a null page or a page
                // shorter than the page size. Example with a page size of 20 and 45 users:
                // requests at 0, 20 and 40 return 20, 20 and 5 IDs, and the loop stops with 45
                // users. With exactly 40 users, a third request returns 0 IDs and ends the loop.
                List<RemindReqUser> userList = new ArrayList<RemindReqUser>();
                try {
                    int pageSize = BusinessConfig.PageSize;
                    int startIndex = 0;

                    while (true) {
                        UserBriefInfoList userInfos = getUserList(startIndex, pageSize);
                        if (userInfos.getUsers() == null || userInfos.getUsers().size() < 0) {
                            break;
                        }
                        for (Long id : userInfos.getUsers()) {
                            userList.add(generateUser(id));
                        }
                        //不满足分页需求，则直接返回
                        if (userInfos.getUsers().size() < pageSize) {
                            break;
                        }
                        startIndex += pageSize;
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(userList);
                subscriber.onCompleted();
            }
        });
    }
}
