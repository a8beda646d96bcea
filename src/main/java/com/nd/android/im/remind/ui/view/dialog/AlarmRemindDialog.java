/*
 * Shows incoming alarms in a full-screen overlay dialog that pages horizontally, one page per
 * alarm, with the pages beside the centred one shrunk to 90%. Alarms go into the pager adapter
 * from the constructor onward, but the adapter is attached to the pager only after onCreate
 * inflates the layout. Only the page being shown runs a countdown; when it fires, that alarm is
 * removed through AlarmDialogManager and a countdown starts on the page that takes its place.
 * removeAlarm asks the manager to hide the dialog once no alarms remain, and cancel tears down the
 * timer, listeners and adapter.
 */
package com.nd.android.im.remind.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.adapter.AlarmDialogPagerAdapter;
import com.nd.android.im.remind.ui.view.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AlarmRemindDialog extends AlertDialog {

	private static final String TAG = "REMIND_BUSINESS_ARD";

	private RecyclerViewPager mVp_alarms;
	private AlarmDialogPagerAdapter mPagerAdapter;
	private int mGravityType = Gravity.CENTER;
	private int mWindowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

	/**
	 * Scales each visible page by its distance from the centre slot; boarder is the left edge a
	 * centred cell would have. Example: a 1000 px pager with 800 px cells gives boarder 100, so a
	 * child at left 100 keeps scale 1.0, one at left -300 gets 1 - 0.5*0.1 = 0.95, and one on the
	 * right at left 500 gets 0.9 + 0.5*0.1 = 0.95.
	 */
	private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {//缩放效果
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			final int count = mVp_alarms.getChildCount();
			if (count <= 0) {
				return;
			}
			int size = mVp_alarms.getChildAt(0).getWidth();//cell的大小
			final int boarder = (mVp_alarms.getWidth() - size) / 2;//左边界
			View child;
			for (int i = 0; i < count; i++) {
				child = recyclerView.getChildAt(i);
				if (child.getLeft() <= boarder) {//当前view位于中间线左侧
					// More than a full cell width left of boarder, the ratio is capped at 1, so
					// the scale never drops below 0.9.
					float num = child.getLeft() >= boarder - child.getWidth() ? (boarder - child.getLeft()) * 1.0f / child.getWidth() : 1;
					num = 1 - num * 0.1f;
					child.setScaleY(num);
					child.setScaleX(num);
				} else {//当前view位于中间线右侧
					// A child starting past the mirrored right edge gets ratio 0, which is the
					// minimum scale of 0.9.
					float left = (child.getLeft() > (recyclerView.getWidth() - boarder)) ? 0 : (recyclerView.getWidth() - boarder - child.getLeft()) * 1.0f / child.getWidth();
					child.setScaleY(0.9f + (left * 0.1f));
					child.setScaleX(0.9f + (left * 0.1f));
				}
			}
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
	};

	/**
	 * Applies the 0.9 side scale whenever the layout changes, without needing a scroll. With two
	 * children, the one that is not the current page is shrunk; with three or more, children 0 and
	 * 2 flank the centre and are shrunk.
	 */
	private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			if (mVp_alarms.getChildCount() < 3) {
				if (mVp_alarms.getChildAt(1) != null) {
					if (mVp_alarms.getCurrentPosition() == 0) {
						View v1 = mVp_alarms.getChildAt(1);
						v1.setScaleY(0.9f);
						v1.setScaleX(0.9f);
					} else {
						View v1 = mVp_alarms.getChildAt(0);
						v1.setScaleY(0.9f);
						v1.setScaleX(0.9f);
					}
				}
			} else {
				if (mVp_alarms.getChildAt(0) != null) {
					View v0 = mVp_alarms.getChildAt(0);
					v0.setScaleY(0.9f);
					v0.setScaleX(0.9f);
				}
				if (mVp_alarms.getChildAt(2) != null) {
					View v2 = mVp_alarms.getChildAt(2);
					v2.setScaleY(0.9f);
					v2.setScaleX(0.9f);
				}
			}
		}
	};
	/**
	 * Timer for the shown page; startCountDown replaces it and pauseCountDown unsubscribes it.
	 */
	private Subscription mCountDownSubscription;

	/**
	 * The pager view does not exist yet, so initData only creates the adapter, and addAlarm stores
	 * the first alarm and starts its countdown; onCreate later attaches this adapter to the pager.
	 */
	public AlarmRemindDialog(Context context,
                             BaseReceiveAlarm alarm,
                             int gravityType,
                             int windowType) {
		super(context, R.style.alarm_dialog_style);
		mGravityType = gravityType;
		mWindowType = windowType;
		initWindow();
		initData();
		addAlarm(alarm);
	}

	/**
	 * Makes the window fill the screen with no decor padding and applies the window type chosen by
	 * the creator.
	 */
	private void initWindow() {
		Window window = getWindow();
		if (window == null) {
			return;
		}
		window.setType(mWindowType);
		window.getDecorView().setPadding(0, 0, 0, 0);// 取消系统 windows 窗口的 padding.
		WindowManager.LayoutParams lp = window.getAttributes();// Update the WindowManager
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.horizontalMargin = 0;
		Log.d(TAG, "initWindow: " + mWindowType);
		lp.type = mWindowType;
		window.setAttributes(lp);
	}

	/**
	 * An alarm the adapter already holds, with an index in range, only scrolls to its page and is
	 * not added twice. The countdown starts only when the first alarm goes into an empty list;
	 * later alarms wait until paging or a chained countdown reaches them.
	 */
	public void addAlarm(BaseReceiveAlarm alarm) {
		if (null == mPagerAdapter) {
			return;
		}
		int curPosition = mPagerAdapter.getDataIndex(alarm);
		// 此闹钟已存在，直接跳转到此界面
		if (curPosition >= 0 && mPagerAdapter.getItemCount() > 0
			&& curPosition < mPagerAdapter.getItemCount()) {
			if (null != mVp_alarms) {
				mVp_alarms.scrollToPosition(curPosition);
			}
		} else {
			if (mPagerAdapter.getAlarmList().size() <= 0) {
				mPagerAdapter.addAlarmData(alarm);
				startCountDown(0);
			} else {
				mPagerAdapter.addAlarmData(alarm);
			}
		}
	}

	/***
	 * 1.有剩余的提示框，刷新显示 - true
	 * 2.无剩余的提示框，关闭Dialog - true
	 * 3.该提示框不在显示范围 false
	 */
	public boolean removeAlarm(BaseReceiveAlarm removeAlarm) {
		if (null == mPagerAdapter) {
			return false;
		}
		//移除不成功
		if (!mPagerAdapter.removeAlarmData(removeAlarm)) {
			return false;
		}
		// Even when this empties the list and the dialog is hidden, the result is still true.
		if (mPagerAdapter.getItemCount() <= 0) {
			AlarmDialogManager.INSTANCE.hide();
		}
		return true;
	}

	public int getItemCount() {
		return mPagerAdapter == null ? 0 : mPagerAdapter.getItemCount();
	}

	/**
	 * Rebuilds the adapter with the new gravity while keeping the alarm list and the current page.
	 * Does nothing if neither value changed or the pager has not been created yet.
	 */
	public void setDialogStatusType(int gravityType, int windowType) {
		if (mGravityType == gravityType && mWindowType == windowType) {
			return;
		}
		if (null == mVp_alarms) {
			return;
		}
		mGravityType = gravityType;
		mWindowType = windowType;
		Log.d(TAG, "setDialogStatusType: " + mWindowType);
		Window window = getWindow();
		if(window != null)
		{
			window.setType(mWindowType);
		}
		int itemPosition = mVp_alarms.getCurrentPosition();
		List<BaseReceiveAlarm> alarmList = mPagerAdapter.getAlarmList();
		if(mPagerAdapter != null) {
			alarmList = mPagerAdapter.getAlarmList();
			mPagerAdapter.release();
		}
		mPagerAdapter = new AlarmDialogPagerAdapter(getContext(), mGravityType);
		mPagerAdapter.setAlarmDatas(alarmList);
		mVp_alarms.setAdapter(mPagerAdapter);
		// The old position is restored only if it still falls inside the list.
		if(itemPosition < 0 || mPagerAdapter.getItemCount() <= 0 || itemPosition >= mPagerAdapter.getItemCount())
		{
			return;
		}
		mVp_alarms.scrollToPosition(itemPosition);
	}

	public int getGravityType() {
		return mGravityType;
	}

	/**
	 * initView runs before initData so that the adapter made in the constructor gets attached to
	 * the newly inflated pager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.alarm_dialog_layout);
		initView();
		initEvent();
		initData();
	}

	protected void initView() {
		mVp_alarms = (RecyclerViewPager) findViewById(R.id.vp_alarms);
		LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		mVp_alarms.setLayoutManager(layoutmanager);
		//这个东西主要用来标记每项的尺寸是否一样，如果每项的尺寸一样会避免onvalidatelayout的调用，提高效率
		mVp_alarms.setHasFixedSize(true);
	}

	/**
	 * The menu key is consumed and other keys are only logged. Touching the pager stops the alarm
	 * reminder through the manager but returns false, so paging still works. A page change cancels
	 * the running timer before starting one for the new page, so only one countdown runs at a
	 * time.
	 */
	protected void initEvent() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
					return true;
				}
				Log.d(TAG, "onKey: " + event.getCharacters()
					+ "," + event.getAction()
					+ "," + event.getDisplayLabel());
				return false;
			}
		});
		mVp_alarms.addOnScrollListener(mScrollListener);
		mVp_alarms.addOnLayoutChangeListener(mLayoutChangeListener);
		mVp_alarms.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AlarmDialogManager.INSTANCE.stopAlarmRemind();
				return false;
			}
		});
		mVp_alarms.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
			@Override
			public void OnPageChanged(int oldPosition, int newPosition) {
				pauseCountDown();
				startCountDown(newPosition);
			}
		});
	}

	private void initData() {
		if (null == mPagerAdapter) {
			mPagerAdapter = new AlarmDialogPagerAdapter(getContext(), mGravityType);
		}
		if (null != mVp_alarms) {
			mVp_alarms.setAdapter(mPagerAdapter);
		}
	}

	/**
	 * Stops the timer and detaches the listeners and adapter before the base cancel, so the
	 * countdown cannot remove alarms after the dialog is cancelled.
	 */
	@Override
	public void cancel() {
		pauseCountDown();
		if(null != mVp_alarms)
		{
			mVp_alarms.removeOnScrollListener(mScrollListener);
			mVp_alarms.removeOnLayoutChangeListener(mLayoutChangeListener);
		}
		if(null != mPagerAdapter)
		{
			mPagerAdapter.release();
		}
		super.cancel();
	}

	/**
	 * An empty override keeps the back key from dismissing the dialog.
	 */
	@Override
	public void onBackPressed() {
		//禁止返回键
	}

	/**
	 * Waits the alarm's reminder duration in seconds, then, on the main thread, removes the alarm
	 * through the manager and chains a countdown for the next page. The position is not
	 * range-checked, so callers must pass an index inside the list.
	 */
	private void startCountDown(final int position) {
		final BaseReceiveAlarm alarm = mPagerAdapter.getAlarmList().get(position);
		mCountDownSubscription = Observable.timer(alarm.getReminderDuration(), TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Long>() {
			@Override
			public void onCompleted() { }

			@Override
			public void onError(Throwable e) { }

			@Override
			public void onNext(Long aLong) {
				// nextPosition is taken before the removal: with 3 alarms, expiring position 2
				// (the last) continues at 1, while expiring position 0 continues at 0. A single
				// alarm gives -1, so no new countdown starts.
				int nextPosition = position >= mPagerAdapter.getAlarmList().size() - 1 ? position - 1 : position;
				AlarmDialogManager.INSTANCE.removeAlarm(alarm);
				if(nextPosition >= 0) {
					startCountDown(nextPosition);
				}
			}
		});
	}

	private void pauseCountDown() {
		if(mCountDownSubscription != null) {
			mCountDownSubscription.unsubscribe();
		}
	}
}
