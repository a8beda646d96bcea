/*
 * Shows and edits the text content of a reminder setting. The row starts read-only with a plain
 * text view, and setEditable(true) swaps in an edit box with a "length / max" counter. setData
 * fills both views from the bean, turning emotion markup into images sized to the edit box's text.
 * bindParam checks the edit box and writes it back into that same bean, while isChanged compares
 * the two. setData must run before bindParam or isChanged, since both read mData.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

import java.util.Locale;

public class RemindSettingItem_Content extends RelativeLayout implements IRemindSettingItem, IChangable {

    private EditText mEditText;
    private TextView mHint;
    private TextView mTvContent;
    private int mMax;
    private RemindSettingBean mData;

    public RemindSettingItem_Content(Context pContext) {
        super(pContext);
        initView();
    }

    public RemindSettingItem_Content(Context pContext, AttributeSet attrs) {
        super(pContext, attrs);
        initView();
    }

    public RemindSettingItem_Content(Context pContext, AttributeSet attrs, int defStyleAttr) {
        super(pContext, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The read-only state is the starting state: the edit box and counter stay hidden and the
     * plain text shows until setEditable(true).
     */
    private void initView() {
        //布局加载
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.im_remind_view_limit_edit, this, true);
        mEditText = (EditText) findViewById(R.id.etContent);
        mHint = (TextView) findViewById(R.id.tvLimitHint);
        mHint.setVisibility(GONE);
        mEditText.setVisibility(GONE);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        mTvContent.setVisibility(VISIBLE);
    }

    @Override
    public boolean bindParam() {
        // This reads the edit box even in read-only mode; setData copies the content into it, so
        // the stored content is what gets checked. Empty text shows a toast and returns false,
        // letting the caller stop the save.
        String content = mEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast(getContext(), R.string.im_remind_toast_no_content);
            return false;
        }
        mData.setContent(content);
        return true;
    }

    /**
     * The LengthFilter caps typed and set text at pMax characters. The watcher rewrites the
     * counter on each change, so 12 characters with a max of 50 shows "12 / 50". Call this before
     * setData, because setData uses mMax to place the cursor.
     */
    public void setMax(int pMax) {
        mMax = pMax;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMax)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String hint = String.format(Locale.getDefault(), "%d / %d",
                        s.length(), mMax);
                mHint.setText(hint);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    public void setData(RemindSettingBean pBean) {
        mData = pBean;
        CharSequence content = pBean.getContent();
        // The text size in pixels is used for both the width and the height of decoded emoticons,
        // so they line up with the typed text.
        int size = (int) mEditText.getTextSize();
        if (!TextUtils.isEmpty(content)) {
            content = EmotionManager.getInstance().decode(content, size, size);
        }
        mEditText.setText(content);
        if (content != null) {
            // The filter may cut the text to mMax, so the cursor is clamped. With 80 characters
            // and a max of 50, the text becomes 50 long and the cursor sits at 50. If mMax is
            // still 0, the cursor goes to the start.
            mEditText.setSelection(Math.min(content.length(), mMax));
        }
        mTvContent.setText(content);
    }

    /**
     * 设置是否只显示详情即不允许编辑
     *
     * @param pEdittable
     */
    @Override
    public void setEditable(boolean pEdittable) {
        mEditText.setEnabled(pEdittable);
        if (!pEdittable) {
            mEditText.setVisibility(GONE);
            mHint.setVisibility(GONE);
            mTvContent.setVisibility(VISIBLE);
        } else {
            mEditText.setVisibility(VISIBLE);
            mEditText.requestFocus();
            mHint.setVisibility(VISIBLE);
            mTvContent.setVisibility(GONE);
        }
    }

    @Override
    public boolean isChanged() {
        String content = mEditText.getText().toString();
        String oldContent = mData.getContent();
        // A null old content and an empty box count as unchanged, because the second clause treats
        // both empty forms as equal. Without it, equals(null) would report a change.
        return !content.equals(oldContent) && !(TextUtils.isEmpty(content) && TextUtils.isEmpty(oldContent));
    }
}
