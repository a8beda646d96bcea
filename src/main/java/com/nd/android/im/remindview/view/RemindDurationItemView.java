/*
 * A one-line view showing a duration item's title. Taps on the label are handed back to the item
 * with this view as the argument, so the item decides what a click does. getItem returns null
 * until setDuration is called.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.durationItem.IDurationItem;

/**
 * 提醒持续时间item View
 *
 */
public class RemindDurationItemView extends LinearLayout {

    private TextView mTvLabel;
    private IDurationItem mItem;

    public RemindDurationItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.im_remind_duration_item, this, true);
        mTvLabel = (TextView) findViewById(R.id.tvLabel);
    }

    public void setDuration(IDurationItem pItem) {
        mItem = pItem;
        mTvLabel.setText(mItem.getTitle());
        mTvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads mItem when the click happens, so a later setDuration changes what this
                // existing listener calls.
                mItem.onClick(RemindDurationItemView.this);
            }
        });
    }

    public IDurationItem getItem() {
        return mItem;
    }
}
