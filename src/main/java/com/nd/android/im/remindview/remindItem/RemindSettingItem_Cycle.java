/*
 * Row for the reminder's repeat cycle. A click opens RemindCustomCycleActivity and passes it the
 * reminder bean. The chosen cycle comes back through a listener registered with
 * CycleSelectListenerProxy in the constructor, and that listener updates both the row text and the
 * bean. setData records the original cycle so isChanged can compare against it, and onDestroy
 * unregisters the listener.
 */
package com.nd.android.im.remindview.remindItem;

import java.util.List;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.RemindCustomCycleActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.remindItem.remindMethodItem.CycleSelectListenerProxy;

import java.io.Serializable;

public class RemindSettingItem_Cycle extends RemindSettingItemBase implements
        Serializable, IChangable {

    private ICycleItem mCycleItem;
    private ICycleItem mOriginItem;

    /**
     * The selection is written into the bean at once as well as into mCycleItem, so the bean
     * already holds the choice before bindParam runs.
     */
    private OnCycleSelectListener mCycleSelectListener = new OnCycleSelectListener() {

        @Override
        public void onCycleSelect(ICycleItem pCycleItem) {
            setCycleItem(pCycleItem);
            //同时更新下提醒 bean 中的cycleItem
            mRemind.setCycleItem(pCycleItem);
        }
    };

    RemindSettingItem_Cycle(Context pContext) {
        super(pContext);
        CycleSelectListenerProxy.registerListener(mCycleSelectListener);
        mView.setLabel(R.string.im_remind_view_cycle);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) getView().getContext();
                Intent intent = new Intent(activity, RemindCustomCycleActivity.class);
                //把提醒 bean 传给活动
                intent.putExtra("KEY_REMIND", mRemind);
                activity.startActivityForResult(intent, 2002);
            }
        });
    }

    private void setCycleItem(ICycleItem pCycleItem) {
        mCycleItem = pCycleItem;
        Context context = mView.getContext();
        mView.setContent(mCycleItem.getContent(context));
    }

    @Override
    public boolean bindParam() {
        //把mCycleItem设进提醒 bean中
        mRemind.setCycleItem(mCycleItem);
        return true;
    }

    @Override
    public boolean isChanged() {
        // This needs setData to have run with a non-null cycle item, because equals is called on
        // mCycleItem.
        return !mCycleItem.equals(mOriginItem);
    }

    @Override
    public void setData(RemindSettingBean pBean) {
        super.setData(pBean);
        // Right after setData, the original and the current item are the same object, so isChanged
        // is false until a new cycle is picked.
        mOriginItem = pBean.getCycleItem();
        setCycleItem(pBean.getCycleItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CycleSelectListenerProxy.unregisterListener(mCycleSelectListener);
    }

    /**
     * 对于周期状态，当选择短信或者电话类型时，不允许设置该状态
     *
     * @param pEditable
     */
    @Override
    public void setEditable(boolean pEditable) {
        // Editing is allowed only if no selected reminder type is SMS or PHONE. A type list that
        // contains the SMS value leaves the row disabled even when pEditable is true. Disabling
        // always goes straight to the base.
        if (pEditable) {
            List<String> types = mRemind.getRemindType();
            boolean isCanEdit = true;
            for (String type : types) {
                if (RemindType.SMS.getValue().equals(type) || RemindType.PHONE.getValue().equals(type)) {
                    isCanEdit = false;
                    break;
                }
            }
            super.setEditable(isCanEdit);
        }else {
            super.setEditable(pEditable);
        }
    }
}
