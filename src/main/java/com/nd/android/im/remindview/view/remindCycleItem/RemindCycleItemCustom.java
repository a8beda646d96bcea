/*
 * Row for a custom weekly cycle: a tap opens a dialog with a weekday picker, and both are built on
 * first use and reused afterwards. On confirm, the chosen weekdays are mapped to a result. No days
 * shows a toast, all seven report the daily item, and only today reports the weekly item. Any
 * other set is stored on the custom item and reported as this row's item. setItem must run before
 * a tap, because it supplies the custom item and the starting weekdays, and setListener must run
 * before a confirm.
 */
package com.nd.android.im.remindview.view.remindCycleItem;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.OnCycleSelectListener;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemCustom;
import com.nd.android.im.remindview.remindItem.cycleItem.CycleItemFactory;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.utils.DialogUtils;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.view.SelectWeekView;

import java.util.Calendar;
import java.util.List;

public class RemindCycleItemCustom extends RemindCycleItemBase{

    private MaterialDialog mDialog;
    private SelectWeekView mSelectWeekView;
    private List<Integer> mSelectedWeekdays;
    private OnCycleSelectListener mListener;
    private CycleItemCustom mCustom;

    /**
     * A field initializer, so it is assigned after the super constructor returns and before this
     * constructor's body runs.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showCustomDialog();
        }
    };

    public RemindCycleItemCustom(Context context) {
        super(context);
        // mRadioButton already exists here because the super constructor inflated the layout.
        setOnClickListener(mClickListener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only this row's own listener is accepted, so a listener set on the row from outside is
        // dropped and a tap opens the dialog.
        if (l == mClickListener) {
            super.setOnClickListener(l);
            mRadioButton.setOnClickListener(l);
        }
    }

    private void showCustomDialog() {
        // The picker is seeded only when first created; later resets reach it through
        // onCycleItemChanged.
        if (mSelectWeekView == null) {
            mSelectWeekView = new SelectWeekView(getContext());
            mSelectWeekView.setSelectWeekdays(mSelectedWeekdays);
        }
        if (mDialog == null) {
            createDialog();
        }
        mDialog.show();
    }

    private void createDialog() {
        mDialog = DialogUtils.showDialog(getContext(),
                R.string.im_remind_dialog_hint_custom, mSelectWeekView,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancelling only closes the dialog and leaves the selection as it was.
                        dialog.dismiss();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // The picker's list replaces the stored weekdays before the size checks.
                        mSelectedWeekdays = mSelectWeekView.getSelectWeekdays();
                        int size = mSelectedWeekdays.size();
                        if (size == 0) {
                            ToastUtils.toast(getContext(), R.string.im_remind_toast_select_none);
                        } else if (size == 7) {
                            // A standard cycle is reported instead, so the row's subtitle is
                            // cleared.
                            setContent("");
                            mListener.onCycleSelect(CycleItemFactory.getCycleItem("day"));
                        } else if (size == 1 && mSelectedWeekdays.get(0) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                            setContent("");
                            mListener.onCycleSelect(CycleItemFactory.getCycleItem("week"));
                        } else {
                            // mCustom and mItem are the same object from setItem, so the content
                            // read next reflects the weekdays just stored.
                            mCustom.setWeekdays(mSelectedWeekdays);
                            setContent(mItem.getContent(getContext()));
                            mListener.onCycleSelect(mItem);
                        }
                    }
                });
    }

    @Override
    public void setItem(ICycleItem item) {
        super.setItem(item);
        // The item must be a CycleItemCustom, or this cast throws ClassCastException.
        mCustom = (CycleItemCustom) item;
        mSelectedWeekdays = mCustom.getWeek();
        setContent(mCustom.getContent(getContext()));
    }

    public void setListener(OnCycleSelectListener listener) {
        mListener = listener;
    }

    /**
     * When another cycle item is chosen, the subtitle and the weekday selection are cleared, and
     * the picker is synced if it exists; the same item changes nothing.
     */
    public void onCycleItemChanged(ICycleItem item) {
        if (item != mItem) {
            setContent("");
            mSelectedWeekdays.clear();
            if (mSelectWeekView != null) {
                mSelectWeekView.setSelectWeekdays(mSelectedWeekdays);
            }
        }
    }
}
