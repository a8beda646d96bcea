/*
 * Base page for one received alarm in the alarm dialog pager. Construction inflates the subclass
 * layout to fill the parent and subscribes to blacklist changes. setData stores the alarm, and
 * when the current user sent it, loads the remind's receivers in the background. finish
 * unregisters the alarm's events and, for running alarms, finishes them on the network scheduler.
 * Blacklist callbacks call finish when the alarm's sender is blacklisted. The subscription is
 * dropped on detach.
 */
package com.nd.android.im.remind.ui.view.widget.alarmDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.blacklist.BlacklistChangedListener;
import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class AlarmPagerItemView_Base extends RelativeLayout implements BlacklistChangedListener{
	/**
	 * Stays null until setData; the blacklist callbacks check for that before use.
	 */
	protected BaseReceiveAlarm mAlarm;

	public AlarmPagerItemView_Base(Context context) {
		super(context);
		// initView runs inside the constructor, so a subclass's getLayoutId runs before that
		// subclass's own fields are set.
		initView();
	}

	protected void initView() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		int layoutId = getLayoutId();
		mInflater.inflate(layoutId, this,true);

		// A freshly built view usually has no params yet, so a new match-parent set is made.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
		if(lp == null){
			lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		}else{
			lp.height = LayoutParams.MATCH_PARENT;
			lp.width = LayoutParams.MATCH_PARENT;
		}
		setLayoutParams(lp);

		RemindBlacklistManager.addBlacklistChangedListener(this);
	}

	protected abstract int getLayoutId();

	protected void doHide() {
		AlarmDialogManager.INSTANCE.hide();
	}

	protected void finish() {
		// Unregistering comes first and is done even when mAlarm is null or not a running alarm.
		AlarmEventFactory.INSTANCE.unregisterAlarm(getContext(),mAlarm);
		if(null != mAlarm && mAlarm instanceof IRecvRunningAlarm){
			((IRecvRunningAlarm)mAlarm).finish().subscribeOn(ImComExecutor.getInstance().getNetScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Boolean>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(Boolean aBoolean) {
						}
					});
		}
	}


	/**
	 * Only when the current user is the alarm's sender are the receivers filled in. The local
	 * database is tried first, then the HTTP service. If both give nothing, the receivers are left
	 * as they were. The stream completes without emitting a value.
	 */
	public void setData(final BaseReceiveAlarm alarm, int i, int size) {
		mAlarm = alarm;
		long sender = alarm.getData().getSender();

		String imid = UCManager.getInstance().getCurrentUserId()+"";
		// Both ids are compared as decimal strings.
		if (imid.equals(sender + "")) {
			RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<RemindBean>() {
				@Override
				public void call(Subscriber<? super RemindBean> subscriber) {
					RemindBean remindBean = null;

					RemindEntity entity = RemindServiceFactory.getInstance().getRemindDbService().get(alarm.getRemindID());
					if (entity != null) {
						remindBean = RemindDataConverter.getFromEntity(entity);
					} else {
						try {
							remindBean = RemindServiceFactory.getInstance().getRemindHttpService().get(alarm.getRemindID());
						} catch (DaoException e) {
							e.printStackTrace();
						}
					}

					if (remindBean != null) {
						alarm.getData().setReceivers(remindBean.getReceivers());
					}

					subscriber.onCompleted();
				}
			}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Balances the registration made in initView, so a detached page stops getting blacklist
		// events.
		RemindBlacklistManager.removeBlacklistChangedListener(this);
	}

	@Override
	public void onAdd(String userId) {
		// Matches the sender's id as a string, ignoring case. A page whose sender has just been
		// blacklisted closes its alarm.
		if (mAlarm != null && userId != null && userId.equalsIgnoreCase(mAlarm.getSender() + "")) {
			finish();
		}
	}

	@Override
	public void onRemove(String userId) {
	}

	@Override
	public void onSync() {
		// After a full blacklist sync, the sender is checked again through RemindBlacklistManager.
		if (mAlarm == null) return;
		if (RemindBlacklistManager.isBlacklist(getContext(), mAlarm.getSender() + "")) {
			finish();
		}
	}

	/**
	 * Public no-op hooks that callers can invoke; the base class does nothing in them.
	 */
	public void _onAttachedToWindow() { }

	public void _onDetachedFromWindow() { }
}
