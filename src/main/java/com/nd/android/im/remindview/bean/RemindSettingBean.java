/*
 * Holds the editable settings of one reminder for the view layer and converts them both ways. A
 * new bean starts with the cycle item for an empty key and the current user as creator;
 * translateFrom and setData fill it from an IAlarm or a RemindBean, deriving status, remind time,
 * end time, custom flag and cycle item from the first strategy when it is a RemindStrategyTime.
 * translateToRemindParam builds a CreateRemindParam with one text content, a fresh order number
 * and one time strategy whose cron string is rebuilt from the remind time. mIsCustom must be set
 * before setCronString, which matches only cycle items of the same custom kind.
 */
package com.nd.android.im.remindview.bean;

import android.text.TextUtils;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IRemindBusinessWithExtension;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemFactory;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.utils.StringUtils;
import com.nd.smartcan.accountclient.UCManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindSettingBean implements Serializable {
    /**
     * Within this class only translateFrom(IAlarm) sets it; beans built from an IRemind leave it
     * null.
     */
    private String mAlarmId;
    private String mRemindId;
    /**
     * 备注
     */
    private String mContent;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 创建人
     */
    private String mCreator;
    /**
     * 提醒时间
     */
    private long mRemindTime;
    /**
     * 结束时间
     */
    private long mEndTime;
    /**
     * 是否是自定义类型
     * 影响cronString的解析
     */
    private boolean mIsCustom;
    /**
     * cron字符串
     */
    private String mCronString;
    /**
     * Extension JSON kept as text; translateToRemindParam parses it and sends the raw text when
     * parsing fails.
     */
    private String mExtension;
    /**
     * setCycleItem(null) puts the factory's item for an empty key here rather than null, and
     * setCronString keeps the current item when no factory item matches.
     */
    private ICycleItem mCycleItem;
    /**
     * 对应的业务存储key
     */
    private String mBizCode;
    /**
     * Compared with RemindStatus values by isFinished and with AlarmStatus.Created by isEditable.
     */
    private String mStatus;

    /**
     * Passed straight through to CreateRemindParam; filled from the alarm or from the RemindBean's
     * extension bean.
     */
    private int mDuration;
    private int mExpired;

    /**
     * 接收者：提醒接收方
     * 数据结构：{用户id, 用户id, ...}
     */
    private final List<String> mReceivers = new ArrayList<>();
    /**
     * 提醒方式
     */
    private final List<String> mRemindType = new ArrayList<>();
    /**
     * 提醒内容
     */
    private final List<BaseAlarmContent> mAlarmContents = new ArrayList<>();

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getExpired() {
        return mExpired;
    }

    public void setExpired(int expired) {
        mExpired = expired;
    }

    public RemindSettingBean() {
        // Cycle item for an empty key, so the bean has one before any cron string is set.
        mCycleItem = CycleItemFactory.getCycleItem("");
        // Creator is kept as the decimal text of the user id; isMyCreate builds the same text to
        // compare.
        mCreator = Long.valueOf(UCManager.getInstance().getCurrentUserId()) + "";
    }

    //generate get && set function below
    public String getRemindId() {
        return mRemindId;
    }

    public void setRemindId(String pRemindId) {
        mRemindId = pRemindId;
    }

    public String getAlarmId() {
        return mAlarmId;
    }

    public void setAlarmId(String pAlarmId) {
        mAlarmId = pAlarmId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String pContent) {
        mContent = pContent;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String pCreator) {
        mCreator = pCreator;
    }

    public long getRemindTime() {
        return mRemindTime;
    }

    public void setRemindTime(long pRemindTime) {
        mRemindTime = pRemindTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long pEndTime) {
        mEndTime = pEndTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    public boolean isCustom() {
        return mIsCustom;
    }

    public void setCustom(boolean pIsCustom) {
        mIsCustom = pIsCustom;
    }

    /**
     * 根据字符串设定cycle Item
     *
     * @param pCronString
     */
    public void setCronString(String pCronString) {
        // The raw string is stored even when no cycle item accepts it.
        mCronString = pCronString;
        //获取cron类型的提醒
        List<ICycleItem> items = CycleItemFactory.getCycleItems();
        for (ICycleItem item : items) {
            // Picks the first factory item that accepts the string and has the same custom flag as
            // mIsCustom, so set the custom flag before this call; with no match mCycleItem keeps
            // its previous item.
            if (item.isValidForCronString(pCronString) && item.isCustom() == mIsCustom) {
                mCycleItem = item;
                break;
            }
        }
    }

    public ICycleItem getCycleItem() {
        return mCycleItem;
    }

    public void setCycleItem(ICycleItem pCycleItem) {
        // mIsCustom follows the chosen item so a later setCronString matches the same kind.
        if (pCycleItem == null) {
            mIsCustom = false;
            mCycleItem = CycleItemFactory.getCycleItem("");
        } else {
            mIsCustom = pCycleItem.isCustom();
            mCycleItem = pCycleItem;
        }
    }

    public List<String> getReceivers() {
        // Returns a copy, so changing it does not touch the bean.
        return new ArrayList<>(mReceivers);
    }

    public void setReceivers(List<String> pReceivers) {
        // null is ignored and keeps the current receivers; any other list replaces them.
        if (pReceivers == null) {
            return;
        }
        mReceivers.clear();
        mReceivers.addAll(pReceivers);
    }

    public void setRemindType(List<String> pRemindType) {
        if (pRemindType == null) {
            return;
        }
        mRemindType.clear();
        mRemindType.addAll(pRemindType);
    }

    public void appendRemindType(String pRemindType) {
        // Appends without checking for duplicates or null.
        mRemindType.add(pRemindType);
    }

    public List<String> getRemindType() {
        return new ArrayList<>(mRemindType);
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getCronString() {
        return mCronString;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String pExtension) {
        mExtension = pExtension;
    }

    /**
     * 转换成创建闹铃参数
     *
     * @return
     */
    public CreateRemindParam translateToRemindParam() {
        // Each call yields a different order number, stores a default title in the bean when none
        // was set and rewrites mCronString from the current cycle item and remind time, so the
        // bean changes as a side effect.
        CreateRemindParam remindParam = new CreateRemindParam();
        // The creator text is turned into a long through the view module's StringUtils.
        remindParam.setSender(StringUtils.getLong(mCreator));
        // A null title becomes the localized default and is kept in the bean; an empty title is
        // sent as it is.
        if (mTitle == null) {
            mTitle = BusinessConfig.getInstance().getContext().getString(R.string.im_remind_item_notify);
        }
        remindParam.setTitle(mTitle);
        remindParam.setReceivers(mReceivers);
        remindParam.setModalities(mRemindType);
        List<BaseAlarmContent> contents = new ArrayList<>();
        //文本内容
        AlarmContentText alarmContentText = new AlarmContentText(mContent);
        try {
            // A null or empty extension starts a new JSON object; the business registered for
            // mBizCode may add its own fields when it implements IRemindBusinessWithExtension.
            JSONObject extension = TextUtils.isEmpty(mExtension) ? new JSONObject() : new JSONObject(mExtension);
            IAlarmBusiness bizService = RemindManager.getInstance().getAlarmBusiness(mBizCode);
            if (bizService instanceof IRemindBusinessWithExtension) {
                ((IRemindBusinessWithExtension) bizService).addExtension(extension);
            }
            alarmContentText.setExtension(extension.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            //解析失败时保留原始的扩展
            alarmContentText.setExtension(mExtension);
        }
        // The text content always comes first, followed by mAlarmContents in their stored order.
        contents.add(alarmContentText);
        contents.addAll(mAlarmContents);
        remindParam.setContents(contents);
        // A random UUID with its dashes removed gives a 32-character hex order number, new on
        // every call.
        String orderNo = UUID.randomUUID().toString();
        orderNo = orderNo.replace("-", "");
        remindParam.setBizOrderNo(orderNo);
        //提醒策略
        RemindStrategyTime time = new RemindStrategyTime();
        // Must run before the cron expression is read, since it rebuilds mCronString; a value
        // given to setCronString is overwritten here.
        initCronString();
        time.setCronExpression(mCronString);
        // Cyclic exactly when the rebuilt cron string is non-empty.
        time.setIsCyclic(TextUtils.isEmpty(mCronString) ? 0 : 1);
        time.setEndTime(mEndTime);
        // mRemindTime serves as the strategy's start time.
        time.setStartTime(mRemindTime);
        time.setCustom(mIsCustom ? 1 : 0);
        List<BaseRemindStrategy> strategies = new ArrayList<>();
        strategies.add(time);
        remindParam.setStrategies(strategies);
        remindParam.setBizCode(mBizCode);
        remindParam.setDuration(mDuration);
        remindParam.setExpired(mExpired);
        return remindParam;
    }

    /**
     * Prefixes the cycle item's cron part with the second, minute and hour of mRemindTime in the
     * device's default time zone. For a remind time of 08:30:05 local and a cron part P the result
     * is "5 30 8 P"; an empty cron part gives an empty string.
     */
    private void initCronString() {
        if (TextUtils.isEmpty(mCycleItem.getCornString())) {
            mCronString = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mRemindTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);
            mCronString = sec + " " + min + " " + hour + " " + mCycleItem.getCornString();
        }
    }

    /**
     * 提醒设定对象转化为RemindSettingBean
     */
    public static RemindSettingBean translateFrom(IAlarm pRemind) {
        // Copies ids, receivers, contents, creator, remind types, duration and expired value from
        // the alarm. The alarm's status is copied first but always replaced: CREATED by default,
        // or FINISHED or CREATED by TimeUtils.isExpired when the first strategy is a time
        // strategy; unlike setData, a zero next fire time does not make it FINISHED.
        RemindSettingBean remindSettingBean = new RemindSettingBean();
        remindSettingBean.setBizCode(pRemind.getBizCode());
        remindSettingBean.setAlarmId(pRemind.getAlarmID());
        remindSettingBean.setRemindId(pRemind.getRemindID());
        remindSettingBean.setReceivers(pRemind.getReceivers());
        remindSettingBean.mStatus = pRemind.getStatus();
        List<AlarmContentText> texts = pRemind.getContentText();
        if (texts != null && texts.size() > 0) {
            //目前只支持一个
            AlarmContentText alarmContent = texts.get(0);
            remindSettingBean.setContent(alarmContent.getContent());
            remindSettingBean.setExtension(alarmContent.getExtension());
        }
        List<BaseAlarmContent> others = pRemind.getContentOthers();
        if (others != null) {
            remindSettingBean.mAlarmContents.clear();
            remindSettingBean.mAlarmContents.addAll(others);
        }
        // Starts from the alarm's remind time as a Date in milliseconds.
        long nextFireTime = pRemind.getRemindTime().getTime();
        //creator
        remindSettingBean.setCreator(pRemind.getSender() + "");
        List<BaseRemindStrategy> strategies = pRemind.getStrategies();
        //默认为创建状态
        remindSettingBean.setStatus(RemindStatus.CREATED.getValue());
        if (strategies != null && strategies.size() > 0) {
            // Only the first strategy is inspected; a time strategy further down the list is
            // ignored.
            BaseRemindStrategy strategy = strategies.get(0);
            if (strategy instanceof RemindStrategyTime) {
                RemindStrategyTime rs = (RemindStrategyTime) strategy;
                boolean isCyclic = rs.getIsCyclic() == 1;
                long endTime = rs.getEndTime();
                long startTime = rs.getStartTime();
                if (isCyclic) {
                    // Custom flag is taken only for cyclic strategies and is set before
                    // setCronString, which relies on it.
                    remindSettingBean.mIsCustom = rs.getCustom() == 1;
                }
                String status = TimeUtils.isExpired(isCyclic, startTime, endTime) ? RemindStatus.FINISHED.getValue() : RemindStatus.CREATED.getValue();
                remindSettingBean.setStatus(status);
                remindSettingBean.setEndTime(endTime);
                remindSettingBean.setCronString(rs.getCronExpression());
                //如果定闹铃不存在,以时间作为定时提醒
                nextFireTime = nextFireTime == 0 ? startTime : nextFireTime;
            }
        }
        // An alarm time of 0 with a start time of 1000 leaves 1000 here; without a time strategy
        // the 0 stays.
        remindSettingBean.setRemindTime(nextFireTime);
        //设置remindType
        appendRemindType(remindSettingBean, pRemind);
        remindSettingBean.setDuration(pRemind.getReminderDuration());
        remindSettingBean.setExpired(pRemind.getReminderExpired());
        return remindSettingBean;
    }

    /**
     * Converts each RemindType to its string value and replaces the bean's list; a null type list
     * throws.
     */
    private static void appendRemindType(RemindSettingBean pBean, IAlarm pRemind) {
        List<RemindType> remindType = pRemind.getRemindType();
        List<String> list = new ArrayList<>();
        for (RemindType type : remindType) {
            list.add(type.getValue());
        }
        pBean.setRemindType(list);
    }

    /**
     * 提醒设定对象转化为RemindSettingBean
     */
    public static RemindSettingBean translateFrom(IRemind pRemind) {
        // Alarm id stays null; every other field comes from setData on the reminder's RemindBean.
        RemindSettingBean remindSettingBean = new RemindSettingBean();
        remindSettingBean.setBizCode(pRemind.getBizCode());
        remindSettingBean.setRemindId(pRemind.getRemindID());
        remindSettingBean.setData(pRemind.getData());
        return remindSettingBean;
    }

    /**
     * 根据提醒数据设定各字段
     * nextFireTime为0时视为完成状态,否则按时间区间判断是否过期
     *
     * @param pInfo
     */
    public void setData(RemindBean pInfo) {
        // Status is worked out in two steps: a next fire time of 0 makes it FINISHED, otherwise it
        // starts as CREATED and becomes FINISHED only if the first strategy is a time strategy and
        // TimeUtils.isExpired says so. The status read at the top is always replaced at the end.
        setReceivers(pInfo.getReceivers());
        mStatus = pInfo.getStatus();
        List<AlarmContentText> texts = pInfo.getContentText();
        if (texts != null && texts.size() > 0) {
            AlarmContentText alarmContent = texts.get(0);
            setContent(alarmContent.getContent());
            setExtension(alarmContent.getExtension());
        }
        List<BaseAlarmContent> others = pInfo.getContentOthers();
        if (others != null) {
            mAlarmContents.clear();
            mAlarmContents.addAll(others);
        }
        long nextFireTime = pInfo.getNextFireTime();
        // The shown time falls back to the bean's remind time and then to the strategy start; next
        // fire 0 with remind time 5000 gives 5000 and status FINISHED.
        nextFireTime = nextFireTime == 0 ? pInfo.getRemindTime() : nextFireTime;
        setCreator(pInfo.getSender() + "");
        //设置remindType
        mRemindType.clear();
        // The remind types replace the current list; unlike setRemindType, a null list throws
        // here.
        mRemindType.addAll(pInfo.getRemindType());
        List<BaseRemindStrategy> strategies = pInfo.getStrategies();
        //默认为创建状态
        String status = RemindStatus.CREATED.getValue();
        //下次触发时间为0时,认为是完成状态
        status = pInfo.getNextFireTime() == 0 ? RemindStatus.FINISHED.getValue() : status;
        if (strategies != null && strategies.size() > 0) {
            BaseRemindStrategy strategy = strategies.get(0);
            if (strategy instanceof RemindStrategyTime) {
                RemindStrategyTime rs = (RemindStrategyTime) strategy;
                boolean isCyclic = rs.getIsCyclic() == 1;
                long endTime = rs.getEndTime();
                long startTime = rs.getStartTime();
                // Set before setCronString below, which matches cycle items by this flag.
                if (isCyclic) {
                    mIsCustom = rs.getCustom() == 1;
                }
                //所有创建中的数据根据时间区间来判断
                status = (status.equals(RemindStatus.CREATED.getValue())
                        && TimeUtils.isExpired(isCyclic, startTime, endTime))
                        ? RemindStatus.FINISHED.getValue() : status;
                setEndTime(endTime);
                setCronString(rs.getCronExpression());
                //如果定闹铃不存在,以时间作为定时提醒
                nextFireTime = nextFireTime == 0 ? startTime : nextFireTime;
            }
        }
        setStatus(status);
        setRemindTime(nextFireTime);
        //扩展数据
        RemindExtBean remindExtBean = pInfo.getRemindExtBean();
        if (remindExtBean != null) {
            setDuration(remindExtBean.getReminderDuration());
            setExpired(remindExtBean.getReminderExpired());
        }
    }

    /**
     * True only for the current user's own reminders whose status equals AlarmStatus.Created's
     * value; a null status gives false.
     */
    public boolean isEditable() {
        //1.未结束的闹铃创建人可以编辑
        //2.不是创建人,不可以编辑
        return isMyCreate() && AlarmStatus.Created.getValue().equals(mStatus);
    }

    public boolean isMyCreate() {
        // Builds the user id text the same way as the constructor, so both sides match.
        return (Long.valueOf(UCManager.getInstance().getCurrentUserId()) + "").equals(mCreator);
    }

    public boolean isFinished() {
        return RemindStatus.FINISHED.getValue().equals(mStatus);
    }

    /**
     * Returns the live list, unlike getReceivers and getRemindType, so changes made through it
     * reach translateToRemindParam.
     */
    public List<BaseAlarmContent> getAlarmContents() {
        return mAlarmContents;
    }

    public void setAlarmContents(List<BaseAlarmContent> pAlarmContents) {
        // null is ignored; any other list replaces the stored contents.
        if (pAlarmContents == null) {
            return;
        }
        mAlarmContents.clear();
        mAlarmContents.addAll(pAlarmContents);
    }
}
