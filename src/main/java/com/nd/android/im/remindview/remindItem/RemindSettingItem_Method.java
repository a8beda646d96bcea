/*
 * Lets the user choose how a reminder is delivered, through a radio group with one entry per
 * method the factory supplies, plus an app-reminder row that is shown only while the app method is
 * checked and the row is enabled. setData fills an empty remind-type list from per-user saved
 * defaults, checks the matching radio and sets the bell, vibration, duration and expiry state.
 * AlarmChangeEvents from the app setting screen then update that state. bindParam writes the
 * choice into the bean and saves bell, vibration and timing as defaults for later empty beans.
 * Attach and detach pair the EventBus and free-count listener registrations, and onDestroy removes
 * the cycle listener.
 */
package com.nd.android.im.remindview.remindItem;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.events.AlarmChangeEvents;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.remindItem.remindMethodItem.CycleSelectListenerProxy;
import com.nd.android.im.remindview.remindItem.remindMethodItem.IRemindMethod;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethodFactory;
import com.nd.android.im.remindview.remindItem.remindMethodItem.RemindMethod_App;
import com.nd.android.im.remindview.utils.RemindExecutor;
import com.nd.android.im.remindview.utils.VipComponentUtils;
import com.nd.android.im.remindview.view.RemindMethodItemView;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;
import com.nd.android.im.remindview.view.radio.CustomRadioGroupView;
import com.nd.android.im.remindview.view.radio.OnRadioCheckedListener;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;

public class RemindSettingItem_Method extends RelativeLayout implements IRemindSettingItem,OnCycleSelectListener{
    public static final int APP_SETTING_REQUEST=0x14;
    /**
     * Per-user reminder defaults kept in a private preferences file named "remind_" plus the
     * current user id, so each account keeps its own values. The no-argument form leaves every
     * field false or zero until load() runs.
     */
    private class DefaultRemindSettingBean{
        Context context;
        String uid;
        boolean isBell,isVibrate;
        int duration=0,expired=0;
        DefaultRemindSettingBean(){
            this.context=getContext();
            uid =UCManager.getInstance().getCurrentUserId()+"";
        }
        DefaultRemindSettingBean(boolean isVibrate,boolean isBell,int duration,int expired){
            this.context=getContext();
            uid =UCManager.getInstance().getCurrentUserId()+"";
            this.duration = duration;
            this.expired= expired;
            this.isVibrate = isVibrate;
            this.isBell = isBell;

        }
        /**
         * apply() updates the in-memory preferences at once and writes to disk in the background,
         * so a later load() in the same process already sees these values.
         */
        void save(){
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("remind_"+uid,Context.MODE_PRIVATE)
                            .edit();
            editor.putBoolean("vibrate",isVibrate);
            editor.putBoolean("bell",isBell);
            editor.putInt("duration",duration);
            editor.putInt("expired",expired);
            editor.apply();
        }
        /**
         * Keys never saved fall back to bell and vibration on, duration 15 and expiry 15*60 = 900,
         * the same numbers setData uses in place of zero values.
         */
        void load(){
            SharedPreferences sp =
                    context.getSharedPreferences("remind_"+uid,Context.MODE_PRIVATE);
            isVibrate=sp.getBoolean("vibrate",true);
            isBell=sp.getBoolean("bell",true);
            duration=sp.getInt("duration",15);
            expired=sp.getInt("expired",15*60);
        }
    }


    /**
     * The remind-type list taken from the bean in setData. onEvent adds or removes BELL and
     * VIBRATION in it, and bindParam reads it, so setData must run before either of them.
     */
    private List<String> mAllRemindTypes;

    /**
     * Timing passed to the app setting screen and written to the bean for the app method. setData
     * replaces a zero with 15 or 900.
     */
    private int mReminderDuration=0,mReminderExpired=0;
    /**
     * When false, the app row stays hidden whatever method is checked, and getDefaultValue puts
     * only CLOCK into an empty bean.
     */
    private boolean isNeedAppRemindSetting =true;
    private CustomRadioGroupView<IRemindMethod> mRadioGroup;
    private RemindSettingBean mData;
    private TextView mTvAppRemindSetLabel;
    private TextView mTvAppRemindSetContent;
    private TextView mTvCyclicNotice;
    private View mViewAppRemindSetting;
    private Subscription mRefreshSubscription;

    public RemindSettingItem_Method(Context context) {
        super(context);
        initView();
    }
    public RemindSettingItem_Method(Context context,AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public RemindSettingItem_Method(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public RemindSettingItem_Method(Context context,boolean isNeedAppRemindSetting){
        super(context);
        initView();
        this.isNeedAppRemindSetting = isNeedAppRemindSetting;
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_method,this,true);

        mViewAppRemindSetting=findViewById(R.id.viewAppRemindSetting);

        mViewAppRemindSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the view's context does not resolve to an Activity, the click does nothing.
                final Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());
                if (activity == null){
                    return;
                }
                // The last argument is true while mData has no remind time yet. mData must already
                // be set through setData before this row is clicked.
                AppReminderSettingActivity.start(activity,100,
                        activity.getString(R.string.im_remind_app_setting),
                        isVibrate ,isBell,mReminderDuration,mReminderExpired,mData.getRemindTime()==0);
            }
        });
        mTvAppRemindSetLabel = (TextView) mViewAppRemindSetting.findViewById(R.id.tvLabel);
        mTvAppRemindSetLabel.setText(R.string.im_remind_app_setting);
        mTvAppRemindSetContent = (TextView) mViewAppRemindSetting.findViewById(R.id.tvContent);

        mRadioGroup = (CustomRadioGroupView<IRemindMethod>) findViewById(R.id.radioGroupPlus);
        mTvCyclicNotice= (TextView) findViewById(R.id.tvCyclicNotice);

        // One radio per method, in factory order. The method objects serve as radio items, so the
        // checked listener and bindParam can test them for RemindMethod_App.
        List<IRemindMethod> methods = RemindMethodFactory.getInstance().getRemindMethods();
        for (IRemindMethod method : methods) {
            RemindMethodItemView item = new RemindMethodItemView(getContext());
            item.setItem(method);
            item.setTitle(getContext().getString(method.getTitle()));
            mRadioGroup.addRadio(item);
        }

        mRadioGroup.setCheckedListener(new OnRadioCheckedListener<IRemindMethod>() {
            @Override
            public void onRadioChecked(IRemindMethod item) {
                // Checking the app method shows the app row and checking any other method hides
                // it, within the limit set by isNeedAppRemindSetting.
                showAppRemindSetting(item instanceof RemindMethod_App);
            }
        });
        // The cycle proxy is unregistered in onDestroy. The count listener and EventBus are
        // registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
        CycleSelectListenerProxy.registerListener(this);
    }
    /**
     * The row is visible only when both isNeedAppRemindSetting and isShow are true. Every other
     * combination hides it.
     */
    private void showAppRemindSetting(boolean isShow){
        if (isNeedAppRemindSetting ){
            if (isShow){
                mViewAppRemindSetting.setVisibility(VISIBLE);
            }else {
                mViewAppRemindSetting.setVisibility(GONE);
            }
        }else {
            mViewAppRemindSetting.setVisibility(GONE);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener and the EventBus registration added here are removed in
        // onDetachedFromWindow, so events reach this view only while it is attached.
        VipComponentUtils.addCountChangedListener(mListener);
        EventBus.getDefault().register(this);
    }
    /**
     * Saves the current bell, vibration and timing as the user's defaults, then writes the checked
     * method into mData and reports whether binding succeeded.
     */
    @Override
    public boolean bindParam() {
        //保存
        RxJavaUtils.startActionWithExcutor(new Action0() {
            @Override
            public void call() {
                // Bell and vibration are read from mAllRemindTypes as it stands now. The save runs
                // on the network executor, so preference work stays off the calling thread.
                DefaultRemindSettingBean bean =
                        new DefaultRemindSettingBean(
                                mAllRemindTypes.contains(RemindType.VIBRATION.getValue()),
                                mAllRemindTypes.contains(RemindType.BELL.getValue()),
                                mReminderDuration,
                                mReminderExpired
                        );
                bean.save();
            }
        }, RemindExecutor.getInstance().getNetThreadExector());


        CustomRadioButtonView<IRemindMethod> checkedButton = mRadioGroup.getCheckButton();
        if (checkedButton.getItem() instanceof RemindMethod_App){
            // Duration and expiry are set on mData before setParam is called for the app method.
            mData.setDuration(mReminderDuration);
            mData.setExpired(mReminderExpired);
            checkedButton.getItem().setParam(mData, getContext());
            // Bell and vibration are appended after setParam runs. This branch ignores setParam's
            // result and always returns true.
            if (mAllRemindTypes.contains(RemindType.BELL.getValue())){
                mData.appendRemindType(RemindType.BELL.getValue());
            }
            if (mAllRemindTypes.contains(RemindType.VIBRATION.getValue())){
                mData.appendRemindType(RemindType.VIBRATION.getValue());
            }

            return true;
        }else {
        // For methods other than the app method, setParam's result decides whether the bind
        // succeeds.
        return checkedButton.getItem().setParam(mData,getContext());
        }
    }
    @Override
    public void onDestroy() {
        CycleSelectListenerProxy.unregisterListener(this);
    }

    @Override
    public void setEditable(boolean isEdit) {
        //允许编辑且 不是短信和电话提醒
        mTvCyclicNotice.setVisibility(GONE);
        // The cyclic notice shows only when editing is allowed and the manager offers more than
        // one remind type. For SMS or phone it always shows. For popup it shows only when there is
        // no data or no remind time is set yet.
        if (isEdit&& RemindManager.getInstance().getRemindTypes().size()>1){
            String type=getRemindType();
           if(! RemindType.SMS.getValue().equals(type) && !RemindType.PHONE.getValue().equals(type)){
               if (mData == null || mData.getRemindTime()==0) {
                       mTvCyclicNotice.setVisibility(VISIBLE);
               }
           }else {
               mTvCyclicNotice.setVisibility(VISIBLE);
           }
        }
        // When nothing is checked, the group is treated as if the app method were checked, so the
        // row shows if it is enabled.
        CustomRadioButtonView<IRemindMethod> checkedButton = mRadioGroup.getCheckButton();
        showAppRemindSetting(checkedButton == null || checkedButton.getItem() instanceof RemindMethod_App);

        //如果remindid不为空，则不可编辑
        if (mData !=null &&!TextUtils.isEmpty(mData.getRemindId())) {
            // A saved reminder, one with a non-empty remind id, locks the radio group even when
            // isEdit is true. The return skips the isEdit assignment below.
            mRadioGroup.setEditable(false);
            return;
        }
        mRadioGroup.setEditable(isEdit);
    }

    /**
     * 当设置循环提醒后，显示的一些提示
     * @param str
     */
    public void setAnnotationText(String str){
        mTvCyclicNotice.setText(str);
    }
    /**
     * Current bell and vibration flags handed to the app setting screen. They are set in setData
     * and in onEvent.
     */
    private boolean isVibrate;
    private boolean isBell;
    /**
     * With POPUP present, the text is chosen from four cases: both, bell only, vibrate only, or
     * popup only. For example, bell true and vibrate false gives im_remind_bell. Without POPUP the
     * detail text is used whether or not this is an alarm.
     */
    private void updateAppRemindSetContent(boolean isBell, boolean isVibrate,boolean isGlobalRemind,boolean isAlarm){
        if (isGlobalRemind){
            if (isBell &&isVibrate ){
                mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);

            }else if (isBell){
                mTvAppRemindSetContent.setText(R.string.im_remind_bell);

            }else if (isVibrate ){

                mTvAppRemindSetContent.setText(R.string.im_remind_vibrate);

            }else {

                mTvAppRemindSetContent.setText(R.string.im_remind_popup);
            }
        }else {
            if (isAlarm){
                mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);

            }else {
                mTvAppRemindSetContent.setText(R.string.im_remind_view_app_detail);

            }
        }

    }
    /**
     * Works out the flags from mData. A list holding only CLOCK counts as bell and vibration both
     * on.
     */
    private void updateAppRemindSetContent(){
        if (mData == null){
            return;
        }
        boolean isBell = false;
        boolean isVibrate =false;
        List<String > types = mData.getRemindType();



        if (types!=null && types.size()==1 &&types.contains(RemindType.CLOCK.getValue())  ){
            isVibrate=true;
            isBell=true;
        }else {
            isVibrate = types.contains(RemindType.VIBRATION.getValue() );
            isBell = types.contains(RemindType.BELL.getValue());
        }
        boolean isAlarm = types.contains(RemindType.CLOCK.getValue());
        boolean isGlobalRemind=types.contains(RemindType.POPUP.getValue());
        updateAppRemindSetContent(isBell,isVibrate,isGlobalRemind,isAlarm);
    }
    /**
     * PHONE wins over SMS, and anything else, including no data, maps to POPUP. For example, types
     * [SMS, PHONE] give PHONE.
     */
    private String getRemindType(){
        if (mData==null){
            return RemindType.POPUP.getValue();
        }else {
            List<String> types = mData.getRemindType();
            if (types.contains( RemindType.PHONE.getValue())){
                return RemindType.PHONE.getValue();
            }else if (types.contains( RemindType.SMS.getValue())){
                return RemindType.SMS.getValue();
            }else {
                return RemindType.POPUP.getValue();
            }

        }
    }
    @Override
    public void setData(RemindSettingBean data) {
        // getDefaultValue fills the passed bean in place and returns it, so mData and data are the
        // same object from here on.
        mData = getDefaultValue(data);
        List<String > types = mData.getRemindType();
        // A list holding only CLOCK means both app alerts are on, which matches the defaults
        // getDefaultValue builds.
        if (types!=null && types.size()==1 &&types.contains(RemindType.CLOCK.getValue())  ){
            isVibrate=true;
            isBell=true;
        }else {
            isVibrate = types.contains(RemindType.VIBRATION.getValue());
            isBell = mData.getRemindType().contains(RemindType.BELL.getValue());
        }
        mAllRemindTypes = mData.getRemindType();
        String type = getRemindType();
        // Checks the radio for the type resolved by getRemindType, which is phone, SMS or popup.
        mRadioGroup.setCheckedItem(RemindMethodFactory.getInstance().getRemindMethod(type));
        mRadioGroup.setData(data);

        // An existing reminder cannot have its method changed.
        if (!TextUtils.isEmpty(mData.getRemindId())) {
            setEditable(false);
        }


        //显示应用提醒的一些属性
        updateAppRemindSetContent();
        // Read after the defaults are applied. A zero still falls back, for example duration 0
        // becomes 15 and expiry 0 becomes 900.
        mReminderDuration=data.getDuration();
        mReminderExpired=data.getExpired();
        if (mReminderDuration == 0){
            mReminderDuration=15;
        }
        if (mReminderExpired ==0){
            mReminderExpired=15*60;
        }

    }

    /**
     * 是否需要显示 应用提醒设置项
     * @param isNeed
     */
    public void setNeedAppRemindSetting(boolean isNeed){

        // Unlike showAppRemindSetting, this shows the row at once without looking at which method
        // is checked.
        isNeedAppRemindSetting= isNeed;
        if (isNeed){
            mViewAppRemindSetting.setVisibility(VISIBLE);
        }else {
            mViewAppRemindSetting.setVisibility(GONE);
        }
    }


    /**
     * For a null or empty type list, builds CLOCK, then POPUP and the saved vibration and bell if
     * the app row is enabled, and copies the saved duration and expiry. For example, saved
     * vibration off and bell on gives [CLOCK, POPUP, BELL]. A non-empty bean is returned
     * unchanged.
     */
    private RemindSettingBean getDefaultValue(RemindSettingBean data){
        if (data.getRemindType()==null || data.getRemindType().size()<=0) {
            DefaultRemindSettingBean defaultRemindBean = new DefaultRemindSettingBean();
            defaultRemindBean.load();
            List<String> methodList = new ArrayList<String>();
            methodList.add(RemindType.CLOCK.getValue());
            if (isNeedAppRemindSetting) {
                methodList.add(RemindType.POPUP.getValue());
                if (defaultRemindBean.isVibrate) {
                    methodList.add(RemindType.VIBRATION.getValue());
                }
                if (defaultRemindBean.isBell) {
                    methodList.add(RemindType.BELL.getValue());
                }
            }
            data.setRemindType(methodList);
            data.setDuration(defaultRemindBean.duration);
            data.setExpired(defaultRemindBean.expired);
        }
        return data;
    }
    /**
     * An existing reminder ignores cycle changes. Otherwise, each radio child is told whether only
     * app delivery is allowed for the selected cycle.
     */
    @Override
    public void onCycleSelect(ICycleItem item) {
        //如果是已存在的循环提醒，只能编辑app提醒的时间等
        if (!TextUtils.isEmpty(mData.getRemindId())){
            return;
        }
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RemindMethodItemView methodItem = (RemindMethodItemView) mRadioGroup.getChildAt(i);
            methodItem.appOnly(item.allowAppOnly());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the attach registrations and cancels any pending refresh, so its callback no
        // longer runs after detach.
        VipComponentUtils.removeCountChangedListener(mListener);
        RxJavaUtils.doUnsubscribe(mRefreshSubscription);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called by EventBus with the app setting screen's result. It copies the flags and timing,
     * adds BELL and VIBRATION to mAllRemindTypes without duplicates or removes them, then redraws
     * the row as a popup alarm so the text follows the bell and vibration combination.
     */
    @SuppressWarnings("unused")
    public void onEvent(AlarmChangeEvents event) {
        this.isVibrate = event.getVibrateEnable();
        this.isBell= event.getBellEnable();
        mReminderDuration= event.getDuration();
        mReminderExpired= event.getExpired();
        if (this.isBell){
            if (!mAllRemindTypes.contains(RemindType.BELL.getValue())){
                mAllRemindTypes.add(RemindType.BELL.getValue());
            }
        }else {
            mAllRemindTypes.remove(RemindType.BELL.getValue());
        }
        if (this.isVibrate ){
            if (!mAllRemindTypes.contains(RemindType.VIBRATION.getValue())){
                mAllRemindTypes.add(RemindType.VIBRATION.getValue());
            }
        }else {
            mAllRemindTypes.remove(RemindType.VIBRATION.getValue());
        }
        updateAppRemindSetContent(isBell,isVibrate,true,true);
    }
    /**
     * When the free count changes, cancels any earlier request before asking again, so only the
     * latest reply refreshes the radios. The reply's contents go unused; each radio item is simply
     * refreshed.
     */
    private final VipComponentUtils.onFreeCountChangedListener mListener =new VipComponentUtils.onFreeCountChangedListener() {
        @Override
        public void onCountChanged() {
            RxJavaUtils.doUnsubscribe(mRefreshSubscription);
            mRefreshSubscription = RemindManager.getInstance().getFreeRemindCount(true)
                    .subscribe(
                            new SimpleSubscriber<FreeRemindCountBean>(){
                                @Override
                                public void onNext(FreeRemindCountBean freeRemindCountBean) {
                                    if (mRadioGroup==null){
                                        return;
                                    }
                                    List<CustomRadioButtonView<IRemindMethod>> items= mRadioGroup.getRadioButtons() ;
                                    for (CustomRadioButtonView<IRemindMethod> item : items) {

                                        RemindMethodItemView methodItem = (RemindMethodItemView) item;
                                        methodItem.refresh();
                                    }
                                }
                            }
                    );
        }
    };

}
