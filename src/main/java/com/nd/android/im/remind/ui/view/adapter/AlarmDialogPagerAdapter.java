/*
 * RecyclerView adapter for the alarm dialog pager. It holds an ordered list of received alarms and
 * uses each alarm's bizCode to find its business. From that business and the dialog's gravity it
 * picks an item view class, which it builds by reflection. A map from alarm ID to the holder last
 * bound for it lets removeAlarmData run that view's detach hook before dropping the alarm. The
 * constructor registers an application-wide activity lifecycle callback that asks the manager to
 * show dialogs on every resume, and subscribes to the manager's home event to hide them. release
 * undoes both and clears all state.
 */
package com.nd.android.im.remind.ui.view.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class AlarmDialogPagerAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, newest first when filled through addAlarmData. getAlarmList returns it
     * directly, so outside edits need a notifyDataSetChanged.
     */
    private List<BaseReceiveAlarm> mAlarmList = new ArrayList<BaseReceiveAlarm>();
    private Context mContext;
    /**
     * Selects which view variant onCreateViewHolder builds and whether the home event hides the
     * dialog.
     */
    private int mGravityType = Gravity.CENTER;
    /**
     * Maps an alarm ID to the holder most recently bound for that alarm. onBindViewHolder keeps at
     * most one entry per holder.
     */
    private HashMap<String, RecyclerView.ViewHolder> mHolderMap = new HashMap<>();
    private Subscription mHomeEventSub;
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    public AlarmDialogPagerAdapter(Context context, int gravity) {
        mContext = context;
        mGravityType = gravity;
        // Registration happens on construction, so each instance must be released or its callback
        // stays on the Application.
        initHomeEventSub();
    }

    private void initHomeEventSub() {
        Observable<Void> observable = AlarmDialogManager.INSTANCE.getHomeEventObservable();
        Application application = (Application) AppFactory.instance().getIApfApplication().
                getApplicationContext();
        mLifecycleCallbacks =
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        Log.d("initHomeEventSub", "onActivityResumed: " + activity.getClass().getSimpleName());
                        // Fires for any activity resuming anywhere in the app, and re-shows using
                        // the business config context rather than mContext.
                        AlarmDialogManager.INSTANCE.show(BusinessConfig.getInstance().getContext());
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                };
        application.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        // The home event source may be null, in which case only the lifecycle callback is set up
        // and mHomeEventSub stays null.
        if (observable != null) {
            mHomeEventSub = observable.compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // Hides only when at least one alarm is listed and the gravity is not
                            // BOTTOM. For example, a TOP dialog with 2 alarms hides, while a
                            // BOTTOM one with 2 alarms stays.
                            if (getItemCount() >= 1 && mGravityType != Gravity.BOTTOM) {
                                AlarmDialogManager.INSTANCE.hide();
                            }
                        }
                    });
        }
    }

    /**
     * 设置提醒数据
     *
     * @param alarmDatas 提醒数据集合
     */
    public void setAlarmDatas(List<BaseReceiveAlarm> alarmDatas) {
        // Replaces rather than merges. A null or empty argument leaves the adapter empty.
        mAlarmList.clear();
        if (!ParamUtils.isListEmpty(alarmDatas)) {
            mAlarmList.addAll(alarmDatas);
        }
        notifyDataSetChanged();
    }

    public void addAlarmData(BaseReceiveAlarm alarmData) {
        // Inserted at position 0 so the newest alarm shows first. No check is made for an alarm
        // already present with the same ID.
        mAlarmList.add(0, alarmData);
        notifyDataSetChanged();
    }

    public boolean removeAlarmData(BaseReceiveAlarm alarmData) {
        if (alarmData == null) {
            return false;
        }
        // A tracked holder for this ID is detached first; the alarm is then removed from the list.
        if (!ParamUtils.isMapEmpty(mHolderMap)) {
            RecyclerView.ViewHolder viewHolder = mHolderMap.get(alarmData.getAlarmID());
            if (viewHolder != null) {
                // Calling the detach hook by hand lets the item view react before
                // notifyDataSetChanged rebinds the list.
                onViewDetachedFromWindow(viewHolder);
                mHolderMap.remove(alarmData.getAlarmID());
            }
        }
        boolean result = removeAlarmFromList(alarmData);
        notifyDataSetChanged();
        return result;
    }

    private boolean removeAlarmFromList(BaseReceiveAlarm alarmData) {
        if (mAlarmList == null || mAlarmList.isEmpty()) {
            return true;
        }
        boolean result = false;
        Iterator<BaseReceiveAlarm> iterator = mAlarmList.iterator();
        while (iterator.hasNext()) {
            // Matches by alarm ID ignoring case and removes only the first match. Returns false
            // when no ID matches.
            if (iterator.next().getAlarmID().equalsIgnoreCase(alarmData.getAlarmID())) {
                iterator.remove();
                result = true;
                break;
            }
        }
        return result;
    }

    public int getDataIndex(BaseReceiveAlarm baseReceiveAlarm) {
        if (getItemCount() <= 0) {
            return -1;
        }
        int result = -1;
        for (int i = 0; i < getItemCount(); i++) {
            // Linear scan using case-sensitive equals. It yields the first matching position, or
            // -1 for an empty list or an unknown ID.
            if (mAlarmList.get(i).getAlarmID().equals(baseReceiveAlarm.getAlarmID())) {
                result = i;
                break;
            }
        }
        return result;
    }

    public List<BaseReceiveAlarm> getAlarmList() {
        return mAlarmList;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the bizCode's hashCode as the view type, so alarms of one business share recycled
        // holders. onCreateViewHolder turns this int back into a business.
        return mAlarmList.get(position).getBizCode().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(viewType);
        AlarmPagerItemView_Base itemView = null;
        // CENTER and any other unlisted gravity build the running view. TOP builds the background
        // view and BOTTOM the screen-locked view.
        switch (mGravityType) {
            case Gravity.CENTER:
            default:
                itemView = onCreateView(business.getViewProvider().getPagerItemView_Running());
                break;
            case Gravity.TOP:
                itemView = onCreateView(business.getViewProvider().getPagerItemView_Background());
                break;
            case Gravity.BOTTOM:
                itemView = onCreateView(business.getViewProvider().getPagerItemView_ScreenLocked());
                break;
        }
        if (itemView == null) {
            return null;
        }
        return new AlarmPagerItemHolder(itemView);
    }

    private AlarmPagerItemView_Base onCreateView(Class<? extends AlarmPagerItemView_Base> classs) {
        try {
            // Loads the class through the context's class loader and calls its public constructor
            // taking a single Context. Any failure, such as a missing class, no matching
            // constructor or a constructor that throws, is logged and yields null. Views can't be
            // built after release, because release nulls mContext.
            Constructor constructor = mContext.getClassLoader().loadClass(classs.getName()).getConstructor(new Class[]{Context.class});
            constructor.setAccessible(true);
            return (AlarmPagerItemView_Base) constructor.newInstance(new Object[]{mContext});
        } catch (Exception e) {
            Log.w("AlarmDialogPagerAdapter", "Cannot instantiate class: " + classs.getName(), e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseReceiveAlarm alarmData = mAlarmList.get(position);
        // A recycled holder may still be keyed under its previous alarm's ID. Removing it by value
        // first keeps one map entry per holder.
        mHolderMap.values().remove(holder);
        mHolderMap.put(alarmData.getAlarmID(), holder);
        ((AlarmPagerItemView_Base) holder.itemView).setData(alarmData, getItemCount(), position);
    }

    @Override
    public int getItemCount() {
        return mAlarmList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwards attach and detach to the item view's own hooks. Holders whose view is not an
        // AlarmPagerItemView_Base are skipped.
        if (holder != null && holder.itemView instanceof AlarmPagerItemView_Base) {
            ((AlarmPagerItemView_Base) holder.itemView)._onAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder != null && holder.itemView instanceof AlarmPagerItemView_Base) {
            ((AlarmPagerItemView_Base) holder.itemView)._onDetachedFromWindow();
        }
    }

    public void release() {
        if (mAlarmList != null) {
            mAlarmList.clear();
        }
        if (mHolderMap != null) {
            mHolderMap.clear();
        }
        // Unsubscribes only when a subscription exists and is still active.
        if (RxJavaUtils.isSubscribed(mHomeEventSub)) {
            mHomeEventSub.unsubscribe();
        }
        // Unregisters on the same Application object used for registration, and clears the field
        // so a second release does not repeat it.
        if (mLifecycleCallbacks != null) {
            ((Application) AppFactory.instance().getIApfApplication().getApplicationContext())
                    .unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
            mLifecycleCallbacks = null;
        }
        mContext = null;
    }

    /**
     * A bare holder. All per-item behaviour lives in the AlarmPagerItemView_Base it wraps.
     */
    private static class AlarmPagerItemHolder extends RecyclerView.ViewHolder {
        AlarmPagerItemHolder(View itemView) {
            super(itemView);
        }
    }

}
