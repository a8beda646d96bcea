/*
 * A setting row with two presentations: a normal one (llNormal) and a full one (llFull) that has
 * its own label and content views. Label and content set through this class are written to both
 * sets of views, so either presentation shows the same text. changeShowStatus switches between the
 * two presentations.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;

/**
 * 提醒Item指示内容的View
 * <p/>
 */
public class RemindSettingItemViewExt extends RemindSettingItemView {
    private static final String TAG = "RemindSettingItemViewEx";
    private TextView mTvFullContent;
    private TextView mTvFullLabel;
    private LinearLayout mLlFull;
    private LinearLayout mLlNormal;


    public RemindSettingItemViewExt(Context context) {
        super(context);
    }

    public RemindSettingItemViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemindSettingItemViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The base initView inflates the layout returned by getLayoutId below. It runs inside the
        // base constructor, which is why these fields are assigned here and not in this class's
        // constructors.
        super.initView();

        mTvFullContent = (TextView) findViewById(R.id.tvFullContent);
        mTvFullLabel = (TextView) findViewById(R.id.tvLabelFull);
        mLlFull = (LinearLayout) findViewById(R.id.llFull);
        mLlNormal = (LinearLayout) findViewById(R.id.llNormal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_remind_setting_item_reminder;
    }

    @Override
    public void setLabel(int pResId) {
        super.setLabel(pResId);
        mTvFullLabel.setText(pResId);
    }

    @Override
    public void setContent(String pContent) {
        super.setContent(pContent);
        mTvFullContent.setText(pContent);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public void changeShowStatus() {
        // If the full presentation is showing, the call always goes back to the normal one.
        boolean showReminderMethod = mLlFull.getVisibility() == VISIBLE;
        if (showReminderMethod) {
            mLlNormal.setVisibility(VISIBLE);
            mLlFull.setVisibility(GONE);
        } else {
            // Switches to full only when the text is wider than the content view's inner width.
            // For example, a 240 px view with 20 px padding on each side leaves 200 px, so text
            // measuring 300 px goes full and text measuring 180 px stays normal. Before layout
            // getWidth is 0, so any text with positive measured width counts as too long.
            int fullTextLength = (int) mTvFullContent.getPaint().measureText(mTvFullContent.getText().toString());
            int availWidth = mTvContent.getWidth() - mTvContent.getPaddingLeft() - mTvContent.getPaddingRight();
            if (fullTextLength > availWidth) {
                mLlNormal.setVisibility(GONE);
                mLlFull.setVisibility(VISIBLE);
            }
        }
    }
}
