/*
 * Row for how long a repeating reminder lasts. The options come from DurationFactory, and all of
 * them share one select listener that closes the dialog and stores the choice in mCurrent.
 * getEndTime exposes that choice and returns 0 when there is none. The dialog is built on the
 * first click and reused afterwards. setData picks the option that matches the bean and hides the
 * row for a one-off cycle. bindParam writes nothing, so the end time is only reached through
 * getEndTime.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemNone;
import com.nd.android.im.remindview.remindItem.durationItem.DurationFactory;
import com.nd.android.im.remindview.remindItem.durationItem.IDurationItem;
import com.nd.android.im.remindview.remindItem.durationItem.OnDurationSelectListener;
import com.nd.android.im.remindview.view.RemindDurationItemView;

import java.util.List;

public class RemindSettingItem_Duration extends RemindSettingItemBase {

    private List<IDurationItem> mDurationItems;
    private IDurationItem mCurrent;
    private IDurationItem mDefault;
    private MaterialDialog mDialog;
    private OnDurationSelectListener mDurationSelectListener = new OnDurationSelectListener() {
        @Override
        public void onDurationSelected(IDurationItem pDurationItem) {
            if(mDialog != null) {
                mDialog.dismiss();
            }
            setContent(pDurationItem);
        }
    };

    private RemindSettingBean mBean;

    public RemindSettingItem_Duration(final Context pContext) {
        super(pContext);
        mDurationItems = DurationFactory.getDurationItems();
        // If several items report isDefault, the last one wins. mDefault is only used when the row
        // is enabled again.
        for(IDurationItem item: mDurationItems) {
            if(item.isDefault()) {
                mDefault = item;
            }
            item.setOnDurationSelectListener(mDurationSelectListener);
        }
        mView.setLabel(R.string.im_remind_view_cycle_duration);
        // The "forever" text stays until setData or a selection replaces it.
        mView.setContent(pContext.getString(R.string.im_remind_view_cycle_forever));
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog and its item views are built once, and later clicks show the same
                // instance again.
                if(mDialog == null) {
                    LinearLayout layout = new LinearLayout(pContext);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    for(IDurationItem item : mDurationItems) {
                        RemindDurationItemView itemView = new RemindDurationItemView(pContext);
                        itemView.setDuration(item);
                        layout.addView(itemView);
                    }
                    // The positive button has no callback here. A selection happens when an item
                    // view fires the shared listener, which dismisses the dialog itself.
                    mDialog = new MaterialDialog.Builder(pContext)
                            .title(R.string.im_remind_view_cycle_duration)
                            .customView(layout, false)
                            .positiveText(R.string.im_remind_dialog_confirm)
                            .negativeText(R.string.im_remind_dialog_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).build();
                }
                mDialog.show();
            }
        });
    }

    @Override
    public void setData(RemindSettingBean pBean) {
        mBean = pBean;
        // The loop does not stop at the first match, so the last item that is valid for the bean
        // decides the content. If none matches, the earlier text and mCurrent stay as they were.
        for(IDurationItem item : mDurationItems) {
            if(item.validForData(mBean)) {
                setContent(item);
            }
        }
        //当时间为单个准时提醒时，结束时间无效
        if(pBean.getCycleItem() instanceof CycleItemNone) {
            // Hiding the row clears mCurrent, so getEndTime returns 0 for a single reminder.
            // setData never turns the row back on for other cycles.
            setEnable(false);
        }
    }

    /**
     * Disabling hides and clears the row. Enabling resets it to mDefault and drops any earlier
     * choice.
     */
    public void setEnable(boolean pEnable) {
        getView().setEnabled(pEnable);
        getView().setVisibility(pEnable?View.VISIBLE:View.GONE);
        if(!pEnable) {
            mView.setContent("");
            mCurrent = null;
        } else {
            setContent(mDefault);
        }
    }

    private void setContent(IDurationItem pItem) {
        mView.setContent(pItem.getContent(mView.getContext()));
        mCurrent = pItem;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for(IDurationItem item : mDurationItems) {
            // Removing the callbacks means the duration items can no longer reach back into this
            // row or its dialog.
            item.setOnDurationSelectListener(null);
        }
    }

    /**
     * This returns the chosen item's end time, or 0 when the row is disabled or nothing was ever
     * chosen.
     */
    public long getEndTime() {
        if(mCurrent != null) {
            return mCurrent.getEndTime();
        } else {
            return 0;
        }
    }

    @Override
    public boolean bindParam() {
        return true;
    }
}
