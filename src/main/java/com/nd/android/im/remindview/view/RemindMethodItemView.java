/*
 * A radio row for one remind method. setItem hides the row when RemindManager does not list the
 * method's type, lets the item draw its own content text, and sends taps on that text to the item.
 * The enabled state is kept in mEnabled and passed to the item on every refresh. As a result,
 * setEnabled redraws the content to match.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.remindMethodItem.IRemindMethod;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;

public class RemindMethodItemView extends CustomRadioButtonView<IRemindMethod> {
    /**
     * Starts false, so the content drawn in setItem before any setEnabled call is given false.
     */
    private boolean mEnabled = false;
    private IRemindMethod mItem;

    public RemindMethodItemView(Context context) {
        super(context);
    }

    public RemindMethodItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemindMethodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(final IRemindMethod pItem) {
        mItem = pItem;
        super.setItem(pItem);
        // This only hides the row; a supported type leaves the current visibility unchanged.
        if (!RemindManager.getInstance().getRemindTypes().contains(pItem.getType())) {
            setVisibility(GONE);
        }
        pItem.setContent(mTvContent, mEnabled);
        mTvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pItem.onClick(v.getContext());
            }
        });
    }

    //已有提醒时只显示选中的提醒方式
    public void setData(RemindSettingBean pBean) {
        if (!TextUtils.isEmpty(pBean.getRemindId())) {//update
            // An empty remind id means a new reminder, and visibility is left alone. With an id,
            // only the checked method stays visible.
            if (mRadioButton.isChecked()) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void refresh() {
        mItem.setContent(mTvContent, mEnabled);
    }

    public void appOnly(boolean pAppOnly) {
        if (pAppOnly) {
            // In app-only mode, an always-enabled method is checked and usable, while any other
            // method is unchecked and locked. Leaving app-only mode re-enables the button but
            // restores no earlier check state.
            if (mItem.alwaysEnable()) {
                mRadioButton.setChecked(true);
                mRadioButton.setEnabled(true);
            } else {
                mRadioButton.setEnabled(false);
                mRadioButton.setChecked(false);
            }
        } else {
            mRadioButton.setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mItem.onDestroy();
    }

    @Override
    public void setEnabled(boolean pEnabled) {
        // Stored before refresh so the item redraws with the new state.
        mEnabled = pEnabled;
        super.setEnabled(pEnabled);
        refresh();
    }
}
