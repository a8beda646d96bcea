/*
 * A row made of a label and a content text, inflated into this RelativeLayout. The layout comes
 * from getLayoutId, which a subclass may override with another layout that still contains tvLabel
 * and tvContent. initView runs from every constructor and can be overridden. A subclass's view
 * lookups therefore happen during construction, through its own override.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;

/**
 * 提醒设置View Item
 * <p/>
 * 由一个左边label和一个右边的contentView组成
 */
public class RemindSettingItemView extends RelativeLayout {
    /**
     * Protected so subclasses can measure and style the content view directly.
     */
    protected TextView mTvContent;
    private TextView mTvLabel;

    public RemindSettingItemView(Context context) {
        super(context);
        initView();
    }

    public RemindSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RemindSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // Runs inside the constructor, so an override of getLayoutId is called before the
        // subclass's own field initialisers and must not depend on them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mTvLabel = (TextView) findViewById(R.id.tvLabel);
        mTvContent = (TextView) findViewById(R.id.tvContent);
    }

    protected int getLayoutId() {
        return R.layout.im_remind_setting_item;
    }

    public void setLabel(int pResId) {
        mTvLabel.setText(pResId);
    }

    public void setContent(String pContent) {
        mTvContent.setText(pContent);
    }

    public void setHint(int pResId) {
        mTvContent.setHint(pResId);
    }

    @Override
    public void setEnabled(boolean pEnabled) {
        // Passes the state to both TextViews so they can show their enabled or disabled styling.
        super.setEnabled(pEnabled);
        mTvContent.setEnabled(pEnabled);
        mTvLabel.setEnabled(pEnabled);
    }
}
