/*
 * Heading row for a section that cannot be edited. Every constructor inflates the label layout
 * into this view, so the view is ready whichever constructor builds it. setData shows the item's
 * content text.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;

/**
 * 列表分组标签
 */

public class RemindItemLabelView extends LinearLayout implements IRemindListView {
    private TextView mTvLabel;

    public RemindItemLabelView(Context context) {
        super(context);
        initView();
    }

    public RemindItemLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindItemLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_alarm_list_label, this, true);
        mTvLabel = (TextView) findViewById(R.id.tvLabel);
    }

    @Override
    public void setData(IRemindListItem item) {
        // A null item leaves the previous text in place.
        if (item == null) {
            return;
        }
        mTvLabel.setText(item.getContent());
    }

    @Override
    public View getView() {
        return this;
    }
}
