/*
 * Serves as the base for a business type: it holds the business code, name and resource ID, and
 * builds the created and received alarm lists and remind lists on first request, each bound to the
 * business code. Services come from RemindServiceFactory on every call rather than being stored.
 * getAlarmFromServer wraps a blocking detail fetch in an Observable that emits one BaseAlarm.
 * Subclasses supply the rest of the business contract.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.MyCreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.MyReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyCreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * 基础通知业务Bean
 *
 */
public abstract class AlarmBusiness implements IAlarmBusiness, IRemindBussiness {
	/**
	 * Empty by default, and the no-arg constructor leaves it empty. Every list built below is
	 * keyed by this value as it stands when that list is first requested.
	 */
	protected String mBizCode = "";
	protected String mBizName = "";
	protected int mBizResID = 0;

	/**
	 * Null until the matching getter first runs. After that the same instance is returned, so a
	 * later change to mBizCode does not reach an existing list.
	 */
	protected ICreatedAlarmList mCreatedEventList = null;
	protected IReceivedAlarmList mReceivedEventList = null;

    protected ICreatedRemindList mCreatedRemindList = null; //首发消息列表
    protected IRecvRemindList mRecvRemindList = null;       //收到提醒消息列表


	public AlarmBusiness() {
	}

	public AlarmBusiness(String bizCode, String bizName, int bizResID) {
		mBizCode = bizCode;
		mBizName = bizName;
		mBizResID = bizResID;	
	}

	/**
	 * 业务编码
	 * @return String
	 */
	@Override
	public String getBizCode() {
		return mBizCode;
	}

	/**
	 * 业务名称
	 * @return String
	 */
	@Override
	public String getBizName() {
		return mBizName;
	}

	/**
	 * 业务资源ID，如应用程序ICON等
	 * @return int
	 */
	@Override
	public int getBizResID() {
		return mBizResID;
	}

	@Override
	public ICreatedAlarmList getCreatedAlarmList() {
		if (mCreatedEventList == null) {
			mCreatedEventList = new MyCreatedAlarmList(mBizCode);
		}
		
		return mCreatedEventList;

	}

	@Override
	public IReceivedAlarmList getReceivedAlarmList() {
		if (mReceivedEventList == null) {
			mReceivedEventList = new MyReceivedAlarmList(mBizCode);
		}
		
		return mReceivedEventList;

	}

    /**
     * Looked up on each call, so the service used is whatever the factory holds at that moment.
     */
    public IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    @Override
    public Observable<BaseAlarm> getAlarmFromServer(final String pAlarmID) {
        // Nothing runs until subscription. Each subscriber triggers its own getDetail request on
        // the subscribing thread and receives one alarm then completion, or onError carrying the
        // DaoException.
        return Observable.create(new Observable.OnSubscribe<BaseAlarm>() {

            @Override
            public void call(Subscriber<? super BaseAlarm> subscriber) {
                try{
                    AlarmBean alarmBean = getHttpService().getDetail(pAlarmID);
                    BaseAlarm baseAlarm = new BaseAlarm(alarmBean);
                    subscriber.onNext(baseAlarm);
                    subscriber.onCompleted();

                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 由BIZ创建提醒列表
     * @return ICreatedRemindList
     */
    @Override
	public ICreatedRemindList getCreatedRemindList(){
        if (mCreatedRemindList == null) {
            // The remind lists take their HTTP and DB services from the overridable getters below,
            // so a subclass can supply its own services here.
            mCreatedRemindList = new MyCreatedRemindList(mBizCode, getRemindHttpService(), getRemindDbService());
        }

        return mCreatedRemindList;
    }

    /**
     * 由BIZ创建收到的提醒列表
     * @return IRecvRemindList
     */
    @Override
	public IRecvRemindList getReceivedRemindList(){
        if (mRecvRemindList == null) {
            mRecvRemindList = new MyRecvRemindList(mBizCode, getRemindHttpService(), getRemindDbService());
        }

        return mRecvRemindList;
    }

    protected IRemindHttpService getRemindHttpService(){
        return RemindServiceFactory.getInstance().getRemindHttpService();
    }

    protected IRemindDbService getRemindDbService(){
        return RemindServiceFactory.getInstance().getRemindDbService();
    }

    @Override
    public boolean isEnable() {
        // Every business reports enabled unless a subclass overrides this.
        return true;
    }

}
