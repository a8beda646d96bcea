/*
 * Heading row for a section whose items can be selected and deleted. setOperatable shows or hides
 * the select-all box and the delete button. After setListData, onSelectionChanged recounts the
 * items on each change and syncs the box and the count on the delete button. Click handling for
 * both controls comes from outside through the listener setters.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.utils.ToastUtils;

import java.util.List;

/**
 * 可删除的列表标签
 */

public class RemindItemLabelView_Operatable extends LinearLayout implements IRemindListView, IOperatable {
    private static final String TAG = "REMIND_BUSINESS_DEL";
    private TextView mTvLabel;
    private TextView mTvDelete;
    private LinearLayout mLlOperate;
    private CheckBox mCbSelectAll;
    /**
     * Held as given, not copied; onSelectionChanged reads it, so setListData must run before any
     * selection change.
     */
    private List<ISelectable> mItems;

    public RemindItemLabelView_Operatable(Context context) {
        super(context);
        initView();
    }

    public RemindItemLabelView_Operatable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindItemLabelView_Operatable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_alarm_list_label_deletable, this, true);
        mTvLabel = (TextView) findViewById(R.id.tvLabel);
        mLlOperate = (LinearLayout) findViewById(R.id.llOperate);
        mCbSelectAll = (CheckBox) findViewById(R.id.cbSelectAll);
        mTvDelete = (TextView) findViewById(R.id.tvDelete);
    }

    @Override
    public void setData(IRemindListItem item) {
        if (item == null) {
            return;
        }
        mTvLabel.setText(item.getContent());
    }

    @Override
    public void setOperatable(boolean operatable) {
        if (operatable) {
            mLlOperate.setVisibility(VISIBLE);
        } else {
            // Leaving edit mode unchecks select-all and resets the button count to 0. The items'
            // own selection flags are not touched here.
            mLlOperate.setVisibility(GONE);
            mCbSelectAll.setChecked(false);
            setDeleteText(0);
        }
    }

    public void setListData(List<ISelectable> items) {
        mItems = items;
        // onSelectionChanged ignores its argument and recounts from the items, so this call sets
        // the initial box state and count.
        onSelectionChanged(true);
    }

    @Override
    public boolean onSelectionChanged(boolean isSelected) {
        int count = 0;
        for (ISelectable item : mItems) {
            if (item.isSelected()) {
                count++;
            }
        }
        // With more than 100 selected, this shows a toast, returns false and leaves the box and
        // count unchanged; the row view that reported the change then unselects itself. Example:
        // selecting the 101st item undoes that selection.
        if (count > 100) {
            String text = getContext().getString(R.string.im_remind_toast_selection_exceeded, 100);
            ToastUtils.toast(getContext(), text);
            return false;
        }
        // Select-all is checked only when the count equals the list size: 5 of 5 checks it, 4 of 5
        // unchecks it.
        if (count == mItems.size()) {
            mCbSelectAll.setChecked(true);
        } else {
            mCbSelectAll.setChecked(false);
        }
        setDeleteText(count);
        return true;
    }

    public void setDeleteText(int selectedItemCount) {
        String delete = getContext().getString(R.string.im_remind_menu_delete);
        // The count is appended in brackets, so 3 selected shows the delete string followed by
        // (3).
        delete += "(" + selectedItemCount + ")";
        mTvDelete.setText(delete);
    }

    public void setCheckAllChangedListener(OnClickListener listener) {
        // This is a click listener, so the setChecked calls in this class do not trigger it.
        mCbSelectAll.setOnClickListener(listener);
    }

    public boolean isAllChecked() {
        return mCbSelectAll.isChecked();
    }

    public void setDeleteListener(OnClickListener listener) {
        mTvDelete.setOnClickListener(listener);
    }

    public void setChecked(boolean isChecked) {
        mCbSelectAll.setChecked(isChecked);
    }

    @Override
    public View getView() {
        return this;
    }
}
