/*
 * Runs the screen where a user files a complaint against one FAQ answer, whose id arrives as an
 * intent extra and is handed to the presenter before any views are bound. The user picks a
 * complaint type from a radio group, types a description, may add up to MAX_PHOTO photos and may
 * give a phone number. Each of these inputs, and each returning photo result, re-runs checkCommit,
 * so the submit button tracks whether the form is complete. Submitting and retrying an upload are
 * delegated to the presenter, which calls back into getImages, addImages and showRetryDialog.
 */
package com.nd.slp.faq.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.sdp.slp.common.utils.RegularUtils;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.presenter.FaqComplaintPresenter;
import com.nd.slp.faq.teacher.vm.FaqComplaintViewModel;
import com.nd.slp.faq.teacher.widget.ConfirmDialog;
import com.nd.slp.faq.teacher.widget.PhotoPickerView;

import java.util.List;

public class ComplaintActivity extends BaseDatabindngActivity<FaqComplaintViewModel, ComplaintActivity, FaqComplaintPresenter> {

    private PhotoPickerView mPhotoPickerView;
    private RadioGroup mRadioGroup;
    private EditText mEditContent;
    private EditText mEditPhone;
    private TextView mTvSubmit;
    private TextView  mEditTag;

    private String mAnswerId;
    private String mComplaintType;
    private boolean mRadioBtnClick;
    /**
     * Upper bound handed to the photo picker in initView.
     */
    static int MAX_PHOTO = 3;
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        mAnswerId = getIntent().getStringExtra("KEY_FAQ_COMPLAINT_ANSWER");
        // Presenter is initialised with the answer id before initView, so it already knows the
        // target answer when the first photo result or submit arrives.
        mPresenter.init(mAnswerId);
        setTitleText(getString(R.string.slp_faq_complaint));
        showContentView();
        initView();
    }
    private void initView(){
        mPhotoPickerView = (PhotoPickerView) findViewById(R.id.ppv_answer);
        mPhotoPickerView.setMaxItemCount(MAX_PHOTO);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg1);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The complaint type is the visible label of the checked button, not its id; this
                // text is what postAnswer sends.
                RadioButton button = (RadioButton) findViewById(checkedId);
                mComplaintType = button.getText().toString();
                // Once set, this flag never resets, so a chosen type keeps counting as filled in
                // for the rest of the screen's life.
                mRadioBtnClick = true;
                checkCommit(mEditContent.getText().toString());
            }
        });

        mEditContent = (EditText) findViewById(R.id.edit_content);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditTag = (TextView) findViewById(R.id.edit_tag);
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current character count followed by a localised suffix, e.g. 12 typed
                // characters gives "12" plus the suffix text.
                mEditTag.setText(s.toString().length()+getString(R.string.slp_complaint_edit_count_tag));
                checkCommit(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvSubmit = (TextView) findViewById(R.id.tv_submit);

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field skips validation, so the phone number is optional.
                if (TextUtils.isEmpty(mEditPhone.getText().toString())){
                    postAnswer();
                    return;
                }
                // A non-empty phone must pass the exact mobile format check; otherwise a toast is
                // shown and nothing is submitted.
                if (!RegularUtils.isMobileExact(mEditPhone.getText().toString())) {

                    ToastUtil.toast( ComplaintActivity.this,R.string.slp_faq_toast_complaint_phone_err);
                    return;
                }else {
                    postAnswer();
                    return;
                }
            }
        });
    }

    private void postAnswer(){

       mPresenter.commitAnswer(  mComplaintType);
    }
    /**
     * Enables submit only when the description is non-empty, a complaint type has been chosen and
     * at least one image is attached; clearing the description disables it again.
     */
    private void checkCommit(String str){

        mTvSubmit.setEnabled(!TextUtils.isEmpty(str.toString()) &&mRadioBtnClick&&getImages()!=null&&getImages().size()>0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_faq_activity_faq_complaint;
    }

    @Override
    protected FaqComplaintPresenter createPresenter() {
        return new FaqComplaintPresenter();
    }
    /**
     * Returns null before initView has run; callers here check for null before reading the size.
     */
    public List<AttachInfo> getImages() {

        if (mPhotoPickerView == null) {

            return null;
        }

        return mPhotoPickerView.getImagePathList();
    }

    public void addCurrentImageFromCamera() {

        mPhotoPickerView.addCurrentImageFromCamera();
    }

    public void addImages(List<AttachInfo> images, boolean isOk) {

        mPhotoPickerView.addImages(images, isOk);
    }

    /**
     * OK asks the presenter to retry the upload; Cancel only closes the dialog.
     */
    public void showRetryDialog(String msg) {

        ConfirmDialog dialog = new ConfirmDialog(
            this,
            new ConfirmDialog.IConfirmListener() {
                @Override
                public void onOk(int id) {
                    mPresenter.retryUpload();
                }

                @Override
                public void onCancel(int id) {
                }
            });

        dialog.setMessage(msg);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request codes 10 and 11 with RESULT_OK are forwarded to the presenter; the submit
        // state is then re-checked because an image may have been added.
        if (
            (10 == requestCode || 11 == requestCode) &&
                Activity.RESULT_OK == resultCode) {
            mPresenter.addPhotoImage(requestCode, resultCode, data);
            checkCommit(mEditContent.getText().toString());
        }
        // Called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
