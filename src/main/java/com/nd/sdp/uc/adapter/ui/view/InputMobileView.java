/*
 * A composite mobile-number input made of a region label, a number field and a clear button. The
 * constructors call initView, which inflates the layout returned by getLayout, binds the three
 * child views and installs the space-stripping filter, so subclasses can swap the layout by
 * overriding getLayout. setRegionCode stores the region code and writes the label. isMobileValid
 * later reads that stored code to choose its length rule.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;

import java.util.Locale;

/**
 * 手机号输入组合组件
 */
public class InputMobileView extends LinearLayout {
    /**
     * Protected so a subclass can rewrite the label after the base setRegionCode has filled it.
     */
    protected TextView mTvRegion;
    private EditText mEtMobile;
    private ImageButton mBtnClear;

    private Context mContext = null;
    private IInputMobileViewListener mInputMobileViewListener;

    /**
     * Stays null until setRegionCode is called. A null value is not equal to "+86", so
     * isMobileValid then applies only the three-character minimum.
     */
    private String mRegionCode;
    private static final int PHONE_MIN_LENGTH = 3;

    public interface IInputMobileViewListener {
        void doNextSubmitAction(String mobilePhone);

        void doExistAccountLogin();
    }

    public InputMobileView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InputMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setNextSubmitListener(IInputMobileViewListener inputMobileViewListener) {
        mInputMobileViewListener = inputMobileViewListener;
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(getLayout(), this, true);
        mTvRegion = (TextView) findViewById(R.id.tv_region);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mBtnClear = (ImageButton) findViewById(R.id.btn_clear_mobile);
        mBtnClear.setOnClickListener(listener);
        // The filter returns the whole source with every space removed, so typed or pasted spaces
        // never reach the field. For example, pasting "138 0013 8000" stores "13800138000".
        mEtMobile.setFilters(new InputFilter[]{new InputFilter() {//过滤掉空格
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().replace(" ", "");
            }
        }});
    }

    protected int getLayout() {
        return R.layout.uc_component_view_input_mobile;
    }

    public String getMobilePhone() {
        return mEtMobile.getText().toString();
    }

    public void setMobilePhone(String mobilePhone){
        // Empty input is ignored, as is any call made before the field is bound.
        if (!TextUtils.isEmpty(mobilePhone) && null != mEtMobile) {
            mEtMobile.setFocusable(true);
            mEtMobile.requestFocus();
            mEtMobile.setText(mobilePhone);
            // Puts the cursor after the last character instead of at the start.
            mEtMobile.setSelection(mobilePhone.length());
        }
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        mEtMobile.addTextChangedListener(textWatcher);
    }

    public void setHint(int resId){
        // Zero or negative ids are treated as "no resource" and leave the current hint unchanged.
        if (resId > 0){
            mEtMobile.setHint(resId);
        }
    }

    public void showClearButton(){
        mBtnClear.setVisibility(View.VISIBLE);
    }

    public void hideClearButton(){
        // INVISIBLE keeps the button's space in the layout, so the field does not shift width when
        // the button is shown or hidden.
        mBtnClear.setVisibility(View.INVISIBLE);
    }

    public void setRegionCode(String regionCode, String regionName) {

        // A null or empty code falls back to "+86". The given name is then discarded and replaced
        // by the display name of the CN locale, which is rendered in the device's default
        // language.
        if (TextUtils.isEmpty(regionCode)) {
            mRegionCode = "+86";
            regionName = new Locale("", "CN").getDisplayCountry();
        } else {
            mRegionCode = regionCode;
        }

        // For example, ("+1", "Canada") produces "Canada(+1)".
        String regionStr = regionName + "(" + mRegionCode + ")";
        mTvRegion.setText(regionStr);
    }

    public void setAccountHint(boolean isAccountLogin) {
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_clear_mobile) {
                mEtMobile.setText("");
            }
        }
    };

    public void setRegionCodeOnClickListener(OnClickListener listener){
        mTvRegion.setOnClickListener(listener);
    }

    public boolean isMobileValid(){

        boolean isValidMobile = true;
        // Only the character count is checked, not whether the characters are digits. Under "+86",
        // "1380013800" (10 characters) fails and "13800138000" passes. Under other codes, "12"
        // fails and "123" passes.
        if (TextUtils.equals("+86", mRegionCode)) {
            if (mEtMobile.length() != 11) {
                isValidMobile = false;
            }
        } else {
            if (mEtMobile.length() < PHONE_MIN_LENGTH) {
                isValidMobile = false;
            }
        }
        return isValidMobile;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the number field follows the enabled state; the clear button and the region label
        // keep their own.
        mEtMobile.setEnabled(enabled);
    }
}
