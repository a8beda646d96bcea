/*
 * Standard reminder row. It inflates the item layout, and setData fills the title, time and
 * priority image from an IRemindListItemView. setData also keeps the item so a tap can call its
 * onClick. Subclasses override initView to add their own controls and click handling.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

/**
 * 列表 item
 */

public class RemindListItemView extends LinearLayout implements IRemindListView<IRemindListItemView> {
    private TextView mTvTime;
    private TextView mTvTitle;
    private ImageView mIvPriority;
    protected IRemindListItemView mData;

    public RemindListItemView(Context context) {
        super(context);
        initView();
    }

    public RemindListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_alarm_list_item, this, true);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mIvPriority = (ImageView) findViewById(R.id.ivPriority);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.onClick(getContext());
            }
        });
    }

    @Override
    public void setData(IRemindListItemView item) {
        mData = item;

        // The title's text size in pixels sets both the width and the height of decoded emotion
        // images, sizing them to the text.
        int wH = (int) mTvTitle.getTextSize();
        CharSequence title = item.getContent();

        // A null or empty title skips emotion decoding and is set as it is.
        if (!TextUtils.isEmpty(title)) {
            title = EmotionManager.getInstance().decode(title, wH, wH);
        }

        mTvTitle.setText(title);
        // Colours arrive as resource ids and are resolved to colour values here.
        int contentColorId = item.getContentColor();
        mTvTitle.setTextColor(getContext().getResources().getColor(contentColorId));
        // The item's display time is inserted into the remind-time format string.
        String time = getContext().getString(R.string.im_remind_remind_time, item.getTime());
        mTvTime.setText(time);
        mTvTime.setTextColor(getContext().getResources().getColor(item.getTimeColor()));

        int priorityResId = item.getPriority();
        // An id of 0, as RemindListItemRemindData returns, clears the background.
        mIvPriority.setBackgroundResource(priorityResId);
    }


    @Override
    public View getView() {
        return this;
    }
}
