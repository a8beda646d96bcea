/*
 * Wraps a titled toggle button and mirrors its checked state into an integer LiveData, 1 for on
 * and 0 for off. Callers provide the LiveData, title and initial state, and can read the current
 * state back.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.R;

public class PublishToggleBtnItemView extends FrameLayout {
    private ToggleButton mToggleBtn;
    private TextView mTvTitle;

    private MutableLiveData<Integer> mToggleOpenLD;

    public PublishToggleBtnItemView(Context context) {
        this(context, null);
    }

    public PublishToggleBtnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_group_toggle_btn, this);
        mToggleBtn = findViewById(R.id.tb_group_view_item);
        mTvTitle = findViewById(R.id.tv_group_view_toggle_btn_title);

        // The LiveData is written without a null check, so setLiveData must be called before any
        // state change, including one made through setChecked.
        mToggleBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mToggleOpenLD.setValue(isChecked ? 1 : 0);
        });
    }

    public void setLiveData(MutableLiveData<Integer> ld) {
        mToggleOpenLD = ld;
    }

    /**
     * A changed state fires the listener above, so the LiveData also receives the new value;
     * setting the same state again fires nothing.
     */
    public void setChecked(boolean checked) {
        mToggleBtn.setChecked(checked);
    }

    public void setTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    public boolean isToggleBtnChecked() {
        return mToggleBtn.isChecked();
    }
}
