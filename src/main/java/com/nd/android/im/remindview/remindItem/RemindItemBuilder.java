/*
 * Collects which reminder setting sections to show, together with the bean and biz code, and turns
 * them into a RemindItemSettingGroup in build(). The show* methods only set fields and return
 * this, so they can be chained in any order. build() adds sections in a fixed order (content,
 * creator, reminder, time, cycle, method) whatever order they were requested in. It then gives the
 * group its data and editability.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderListener;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.SelectRemindFromContact;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.SelectRemindFromGroup;

import java.io.Serializable;

public class RemindItemBuilder implements Serializable{
    /**
     * Used when showContent or showContentWithoutImage gets no positive length.
     */
    private static final int DEFAULT_MAX_INPUT_LENGTH = 200;
    private RemindSettingBean mRemind;
    private String mBizCode;
    private String mGroupId;
    private OnSelectReminderListener mSelectReminderListener;

    private boolean mIsEditContent = false;
    private boolean mIsShowCreator = false;
    private boolean mIsShowReminder = false;
    private boolean mIsShowRemindTime = false;
    private boolean mIsShowRemindCycle = false;
    private boolean mIsShowRemindMethod = false;
    private int mMaxContentLength = DEFAULT_MAX_INPUT_LENGTH;
    private boolean mIsEditable = false;

    private boolean mIsEditImage = false;
    /**
     * Defaults to true; only the boolean overload of showRemindMethod can turn it off.
     */
    private boolean mIsNeedAppRemindSetting = true;

    /**
     * Rejects both null and empty codes, because build() writes this code onto the bean.
     */
    public RemindItemBuilder(String bizCode){
        if(TextUtils.isEmpty(bizCode)){
            throw new IllegalArgumentException("biz code can't be null");
        }
        mBizCode = bizCode;
    }

    public RemindItemBuilder from(RemindSettingBean remind){
        mRemind = remind;
        return this;
    }

    /**
     * 显示文字内容输入框<p>
     * maxLength:允许输入文字的最大长度<br/>
     */
    public RemindItemBuilder showContent(int...maxLength){
        mIsEditContent = true;
        mIsEditImage = true;
        // Only a positive first argument counts: showContent() or showContent(0) keep the current
        // limit, and showContent(50, 80) sets 50.
        if(maxLength != null && maxLength.length > 0 && maxLength[0] > 0){
            mMaxContentLength = maxLength[0];
        }
        return this;
    }

    /**
     * Unlike showContent, this leaves the image flag alone, so the image still appears if
     * showContent was called earlier.
     */
    public RemindItemBuilder showContentWithoutImage(int... maxLength){
        mIsEditContent = true;
        if(maxLength != null && maxLength.length > 0 && maxLength[0] > 0){
            mMaxContentLength = maxLength[0];
        }
        return this;
    }

    public RemindItemBuilder showCreator(){
        mIsShowCreator = true;
        return this;
    }

    public RemindItemBuilder showReminderCustom(OnSelectReminderListener listener){
        mIsShowReminder = true;
        mSelectReminderListener = listener;
        return this;
    }

    public RemindItemBuilder showReminderFromGroup(String groupId){
        mGroupId = groupId;
        mIsShowReminder = true;
        return this;
    }

    /**
     * Leaves the listener and group id as they are; build() uses contact selection only when
     * neither was set.
     */
    public RemindItemBuilder showReminderFromContact(){
        mIsShowReminder = true;
        return this;
    }

    public RemindItemBuilder showRemindCycle(){
        mIsShowRemindCycle = true;
        return this;
    }

    public RemindItemBuilder showRemindTime(){
        mIsShowRemindTime = true;
        return this;
    }

    public RemindItemBuilder showRemindMethod(){
        mIsShowRemindMethod = true;
        return this;
    }

    public RemindItemBuilder showRemindMethod(boolean isNeedAppRemindSetting){
        mIsShowRemindMethod = true;
        mIsNeedAppRemindSetting = isNeedAppRemindSetting;
        return this;
    }

    public RemindItemBuilder editable(){
        mIsEditable = true;
        return this;
    }

    /**
     * Each call creates a new group, but it also stores the resolved listener and any default bean
     * back into the builder, so later builds reuse them.
     */
    public RemindItemSettingGroup build(Context context){
        RemindItemSettingGroup group = new RemindItemSettingGroup(context);
        if(mIsEditContent){
            if(mIsEditImage) {
                group.showContent(mMaxContentLength);
            }else{
                group.showContentWithoutImage(mMaxContentLength);
            }
        }
        if(mIsShowCreator){
            group.showCreator();
        }
        if(mIsShowReminder){
            // A custom listener from showReminderCustom takes precedence. Otherwise a non-empty
            // group id picks group selection, and contact selection is used last.
            if(mSelectReminderListener == null){
                if(!TextUtils.isEmpty(mGroupId)){
                    mSelectReminderListener = new SelectRemindFromGroup(mGroupId);
                }else {
                    mSelectReminderListener = new SelectRemindFromContact();
                }
            }
            group.showReminder(mSelectReminderListener);
        }
        if(mIsShowRemindTime){
            group.showRemindTime();
        }
        if(mIsShowRemindCycle){
            group.showRemindCycle();
        }
        if(mIsShowRemindMethod){
            group.showRemindMethod(mIsNeedAppRemindSetting);
        }

        // Without from(), an empty bean is created; in both cases the bean's biz code is
        // overwritten with this builder's code.
        if(mRemind == null){
            mRemind = new RemindSettingBean();
        }
        mRemind.setBizCode(mBizCode);

        // Data and editability are applied after every section is added, because the group passes
        // them only to sections it already holds.
        group.setData(mRemind);
        group.setEditable(mIsEditable);
        return group;
    }

    /**
     * Returns the bean given to from() or the one build() created; it is null before either
     * happens.
     */
    RemindSettingBean getRemind(){
        return mRemind;
    }

    public boolean isEditable(){
        return mIsEditable;
    }
}
