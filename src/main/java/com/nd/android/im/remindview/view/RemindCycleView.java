/*
 * Shows the repeat-cycle choices as a single-select radio group, with a duration row below it, and
 * keeps the two in step. Items come from CycleItemFactory. A CycleItemCustom gets a
 * RemindCycleItemCustom view that can select a cycle back through onCycleSelect; every other item
 * gets a plain view. Checking a radio passes the choice to the custom view and enables or disables
 * the duration row. setData checks the bean's cycle and loads the duration; getCheckedItem and
 * getEndTime then read the user's result.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.OnCycleSelectListener;
import com.nd.android.im.remindview.remindItem.RemindSettingItem_Duration;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemCustom;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemFactory;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.view.radio.CustomRadioGroupView;
import com.nd.android.im.remindview.view.radio.OnRadioCheckedListener;
import com.nd.android.im.remindview.view.remindCycleItem.RemindCycleItemBase;
import com.nd.android.im.remindview.view.remindCycleItem.RemindCycleItemCustom;
import com.nd.android.im.remindview.view.remindCycleItem.RemindCycleItemNormal;

import java.util.List;

/**
 * 重复周期View
 *
 */
public class RemindCycleView extends LinearLayout implements OnCycleSelectListener {

    private CustomRadioGroupView<ICycleItem> mCustomRadioGroup;
    private RemindCycleItemCustom mCycleItemCustom;
    private RemindSettingBean mBean;
    private RemindSettingItem_Duration mDurationView;

    public RemindCycleView(Context context) {
        super(context);
        initView();
    }

    public RemindCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_cycle, this, true);
        mCustomRadioGroup = (CustomRadioGroupView<ICycleItem>) findViewById(R.id.customRadioGroup);
        mCustomRadioGroup.setCheckedListener(new OnRadioCheckedListener<ICycleItem>() {
            @Override
            public void onRadioChecked(ICycleItem pData) {
                // Every check change is forwarded to the custom item view. That field is assigned
                // only when the factory list holds a CycleItemCustom.
                mCycleItemCustom.onCycleItemChanged(pData);
                // Compares by reference (==) with the item the factory returns for this key. Only
                // that exact instance disables the duration row; any other checked item enables
                // it.
                if (pData == CycleItemFactory.getCycleItem("")) {
                    mDurationView.setEnable(false);
                } else {
                    mDurationView.setEnable(true);
                }
            }

        });

        LinearLayout llDuration = (LinearLayout) findViewById(R.id.llDuration);
        // The duration row is created in code, and its view is inserted into the llDuration
        // container from the layout.
        mDurationView = new RemindSettingItem_Duration(getContext());
        llDuration.addView(mDurationView.getView());

        setCycleItems(CycleItemFactory.getCycleItems());
    }

    private void setCycleItems(List<ICycleItem> pCycleItems) {
        for (ICycleItem cycleItem : pCycleItems) {
            RemindCycleItemBase item;
            if (cycleItem instanceof CycleItemCustom) {//自定义的Radio需要特殊View显示
                // Keeps the custom view in a field and registers this view as its listener, so a
                // choice made inside it returns through onCycleSelect.
                item = mCycleItemCustom = new RemindCycleItemCustom(getContext());
                mCycleItemCustom.setListener(this);
            } else {
                item = new RemindCycleItemNormal(getContext());
            }

            item.setItem(cycleItem);
            mCustomRadioGroup.addRadio(item);
        }
    }

    private void setCheckItem(ICycleItem pItem) {
        mCustomRadioGroup.setCheckedItem(pItem);
    }

    public ICycleItem getCheckedItem() {
        return mCustomRadioGroup.getCheckButton().getItem();
    }

    public void setData(RemindSettingBean pBean) {
        mBean = pBean;
        // Checks the bean's cycle in the group first, then hands the same bean to the duration
        // row.
        setCheckItem(mBean.getCycleItem());
        mDurationView.setData(mBean);
    }

    public long getEndTime() {
        return mDurationView.getEndTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the duration row release its resources when this view leaves the window.
        mDurationView.onDestroy();
    }

    //-------------------CycleSelectListener----------------------------------

    @Override
    public void onCycleSelect(ICycleItem pItem) {
        // Routes the custom view's selection into the group, so checking and the enable logic
        // above stay in one place.
        setCheckItem(pItem);
    }
}
