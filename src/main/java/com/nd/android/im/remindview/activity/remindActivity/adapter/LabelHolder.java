/*
 * Binds one label row: it shows the text, and ticks the checkbox only when the hosting activity
 * implements ILabelSelectListener and reports this row's index as the current selection. The
 * activity is reached by unwrapping the item view's context. Clicking the row hands its index back
 * to that activity, which decides what becomes selected.
 */
package com.nd.android.im.remindview.activity.remindActivity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.ILabelSelectListener;
import com.nd.sdp.android.common.res.StyleUtils;

public class LabelHolder extends RecyclerView.ViewHolder {
    private TextView mTvLabel;
    private CheckBox mCbCheck;

    public LabelHolder(View ItemView) {
        super(ItemView);

        mTvLabel = (TextView) ItemView.findViewById(R.id.tv_label);
        mCbCheck = (CheckBox) ItemView.findViewById(R.id.cb_check);
    }

    public void setData(String label, final int index) {
        mTvLabel.setText(label);
        // Cleared first because rows are recycled; without it a reused row could keep the tick of
        // the label it showed before.
        mCbCheck.setChecked(false);

        final ILabelSelectListener listener = getListener();
        if (listener == null) {
            return;
        }

        if (listener.getCurSelect() == index) {
            mCbCheck.setChecked(true);
        } else {
            mCbCheck.setChecked(false);
        }

        LabelHolder.this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLabelSelect(index);
            }
        });
    }

    /**
     * Returns null when the unwrapped activity does not implement ILabelSelectListener, so setData
     * leaves the row unchecked and adds no click handler.
     */
    private ILabelSelectListener getListener() {
        Activity activity = StyleUtils.contextWrapperToActivity(itemView.getContext());
        ILabelSelectListener listener = null;
        if (activity instanceof ILabelSelectListener) {
            listener = (ILabelSelectListener) activity;
        }
        return listener;
    }
}
