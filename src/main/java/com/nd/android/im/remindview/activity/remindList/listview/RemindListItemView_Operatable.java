/*
 * Reminder row with a selection checkbox for edit mode. setOperatable shows or hides the box.
 * While the box shows, a row tap toggles it; otherwise the tap opens the item. Each toggle is
 * written to the item's flag and reported to the heading view given by setOperatableTab, which can
 * refuse it.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListItemRemindData_Finished;

/**
 * 可进行删除操作的 item view
 */

public class RemindListItemView_Operatable extends RemindListItemView implements ISelectable, IOperatable {

    private static final String TAG = "REMIND_BUSINESS_OPER";
    // checkbox
    private CheckBox mCbSelect;


    private OnLongClickListener mLongClickListener;
    private IOperatable mOperatableTab;


    public RemindListItemView_Operatable(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        // This runs from the superclass constructor, before this class's field initializers. A
        // field assigned here must have no initializer, or the initializer would reset it.
        super.initView();

        mCbSelect = (CheckBox) findViewById(R.id.cbSelect);
        mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is marked first so the heading's recount includes it. If the heading
                // refuses, setSelect(false) unchecks the box and the item.
                setDataSelected(mCbSelect.isChecked());
                if (mOperatableTab != null
                        && !mOperatableTab.onSelectionChanged(mCbSelect.isChecked())) {
                    setSelect(false);
                }
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCbSelect.getVisibility() == VISIBLE) {
                    // performClick goes through the checkbox's toggle and listener, the same path
                    // as tapping the box directly.
                    mCbSelect.performClick();
                } else {
                    mData.onClick(getContext());
                }
            }
        });
    }

    private void setDataSelected(boolean select) {
        if (mData instanceof ISelectable) {
            ((RemindListItemRemindData_Finished) mData).setSelect(select);
        }
    }


    @Override
    public void setData(IRemindListItemView item) {
        super.setData(item);
        if (item instanceof ISelectable) {
            // The listener is read at this point, so setOnItemLongClickListener must be called
            // before setData. Only selectable items get the listener.
            setOnLongClickListener(mLongClickListener);
            this.setSelect(((ISelectable) item).isSelected());
        }
    }

    @Override
    public void setSelect(boolean select) {
        mCbSelect.setChecked(select);
        setDataSelected(select);
    }

    /**
     * 刷新界面，使其显示与 IRemindListView 同步
     */
    public void refresh() {
        // Copies the item's flag to the box without reporting to the heading.
        if (mData instanceof ISelectable) {
            mCbSelect.setChecked(((ISelectable) mData).isSelected());
        }
    }

    @Override
    public boolean isSelected() {
        return mCbSelect.isChecked();
    }

    @Override
    public void setOperatable(boolean operatable) {
        if (operatable) {
            mCbSelect.setVisibility(VISIBLE);
        } else {
            mCbSelect.setVisibility(GONE);
            setDataSelected(false);
            mCbSelect.setChecked(false);
        }
    }

    public void setOnItemLongClickListener(OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOperatableTab(IOperatable tab) {
        mOperatableTab = tab;
    }

    @Override
    public boolean onSelectionChanged(boolean isSelected) {
        // The row accepts every change; the heading view does the limit check.
        return true;
    }

}
