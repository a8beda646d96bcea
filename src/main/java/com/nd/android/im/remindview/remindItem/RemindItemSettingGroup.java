/*
 * A vertical LinearLayout that hosts reminder setting sections and passes each lifecycle call to
 * all of them in insertion order. setData, bindParam, setEditable, onDestroy and the change check
 * all loop over mItems. Each show* method creates one section, records it in mItems and adds its
 * view, so the on-screen order equals the call order. Reminder-selection and photo results that
 * reach the group are forwarded to the reminder item and the image item held in separate fields.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.remindImageItem.RemindSettingItem_Image;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderListener;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒相关设定组，可以包括 内容、提醒人、时间、周期、提醒方式
 *
 */
public class RemindItemSettingGroup extends LinearLayout implements IRemindSettingItem,
        OnSelectReminderResult, IChangable, SelectPhotoListener {
    /**
     * Holds every added section; its order is both the display order and the order in which calls
     * reach the sections.
     */
    private final List<IRemindSettingItem> mItems = new ArrayList<IRemindSettingItem>();
    /**
     * Set by showReminder; if that runs more than once, the last item wins.
     */
    private OnSelectReminderResult mReminderResult;
    private RemindSettingBean mRemind;


    private RemindSettingItem_Creator mCreator;

    public RemindItemSettingGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RemindItemSettingGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RemindItemSettingGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(RemindSettingBean remindBean) {
        mRemind = remindBean;
        for (IRemindSettingItem item : mItems) {
            item.setData(mRemind);
        }
    }

    /**
     * Set only by showContent; it stays null when content is shown without an image.
     */
    private RemindSettingItem_Image mItemImage;
    public void showContent(int maxInput){
        RemindSettingItem_Content content = new RemindSettingItem_Content(getContext());
        content.setMax(maxInput);


        mItemImage = new RemindSettingItem_Image(this.getContext());

        // Content and image are added directly as views, not through getView() as the
        // RemindSettingItemBase sections are.
        mItems.add(content);
        mItems.add(mItemImage);
        addView(content);
        addView(mItemImage);
    }

    public void showContentWithoutImage(int maxInput){
        RemindSettingItem_Content content = new RemindSettingItem_Content(getContext());
        content.setMax(maxInput);
        mItems.add(content);
        addView(content);
    }

    public void showCreator() {
        // Kept in mCreator so setCreatorVisible can reach it later.
        mCreator = new RemindSettingItem_Creator(getContext());
        addItem(mCreator);
    }

    public void showReminder(OnSelectReminderListener onSelectReminderListener){
        RemindSettingItem_Reminder item = new RemindSettingItem_Reminder(getContext());
        mReminderResult = item;
        item.setSelectReminderListener(onSelectReminderListener);
        addItem(item);
    }

    public void showRemindCycle(){
        RemindSettingItem_Cycle item = new RemindSettingItem_Cycle(getContext());
        addItem(item);
    }

    public void showRemindTime(){
        RemindSettingItem_RemindTime item = new RemindSettingItem_RemindTime(getContext());
        addItem(item);

    }
    public void showRemindMethod() {
        RemindSettingItem_Method view = new RemindSettingItem_Method(getContext());
        mItems.add(view);
        addView(view);
    }
    public void showRemindMethod(boolean isNeedAppRemindSetting) {
        RemindSettingItem_Method view = new RemindSettingItem_Method(getContext(), isNeedAppRemindSetting);
        mItems.add(view);
        addView(view);
    }

    /**
     * For RemindSettingItemBase sections, whose displayed view is the separate object returned by
     * getView().
     */
    private void addItem(RemindSettingItemBase item){
        mItems.add(item);
        addView(item.getView());
    }

    public void setCreatorVisible(boolean isVisible) {
        // Has no effect when showCreator was never called.
        if (mCreator != null) {
            mCreator.setVisible(isVisible);
        }
    }

    @Override
    public boolean bindParam() {
        // Stops at the first section that returns false, so later sections are not bound; an empty
        // group returns true.
        for (IRemindSettingItem item : mItems) {
            if(!item.bindParam()){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isChanged() {
        // Only sections implementing IChangable count; the result is true as soon as one reports a
        // change and false for an empty group.
        for (IRemindSettingItem item : mItems) {
            if(item instanceof IChangable) {
                if (((IChangable) item).isChanged()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        for (IRemindSettingItem item : mItems) {
            item.onDestroy();
        }
    }

    @Override
    public void setEditable(boolean enabled){
        for (IRemindSettingItem item : mItems) {
            item.setEditable(enabled);
        }
    }
    public RemindSettingBean getRemind(){
        return mRemind;
    }

    @Override
    public void onSelectReminderResult(List<String> result) {
        // showReminder must have run first; otherwise mReminderResult is null.
        mReminderResult.onSelectReminderResult(result);
    }

    @Override
    public void onSelectPhotoResult(String filepath) {
        // Dropped without effect when no image item exists.
        if(mItemImage != null){
            mItemImage.onSelectPhotoResult(filepath);
        }
    }

    public RemindSettingItem_Image getItemImage() {
        return mItemImage;
    }
}
