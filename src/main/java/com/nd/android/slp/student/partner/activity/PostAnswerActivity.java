/*
 * Screen for posting an answer to a question: the question_id extra goes to the presenter's
 * initAnswer, and the answer box stays disabled until showContentView runs. The commit button runs
 * checkData only when the network check passes; the confirm dialog's OK runs commitAnswer, and the
 * retry dialog's OK runs retryUpload. Successful activity results are forwarded to the presenter's
 * addPhotoImage. The IPostAnswerView methods give access to the text and the images and put new
 * images into the PhotoPickerView.
 */
package com.nd.android.slp.student.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.presenter.PostAnswerPresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IPostAnswerView;
import com.nd.android.slp.student.partner.widget.PhotoPickerView;
import com.nd.android.slp.student.partner.widget.dialog.ConfirmDialog;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;

public class PostAnswerActivity extends BasePActivity<IPostAnswerView, PostAnswerPresenter> implements IPostAnswerView {

    private EditText mAnswer;
    private PhotoPickerView mPhotoPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.slp_stu_partner_activity_post_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.slp_answer_question);
        showRightTextSmallButton(getString(R.string.slp_question_commit));

        // Null when the extra is missing; it is still passed to initAnswer.
        String questionId = getIntent().getStringExtra("question_id");
        mAnswer = (EditText) findViewById(R.id.edt_answer);
        // Kept disabled so no text can be typed before showContentView enables it.
        mAnswer.setEnabled(false);
        mPhotoPickerView = (PhotoPickerView) findViewById(R.id.ppv_answer);

        mPresenter.initAnswer(questionId);
    }

    @Override
    protected void onRightSmallButtonClick() {
        // When offline, only a toast is shown and the presenter is not called.
        if (NetWorkUtil.checkNetWork(false)) {
            mPresenter.checkData(this);
        } else {
            Toast.makeText(getApplicationContext(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected PostAnswerPresenter createPresenter() {
        return new PostAnswerPresenter();
    }

    @Override
    public String getPostAnswer() {
        // Returns null only when the field or its Editable is null; otherwise it returns the raw
        // text, which can be empty.
        if (null == mAnswer || null == mAnswer.getText()) {
            return null;
        }
        return mAnswer.getText().toString();
    }

    @Override
    public void addCurrentImageFromCamera() {
        mPhotoPickerView.addCurrentImageFromCamera();
    }

    @Override
    public void addImages(List<AttachInfo> images, boolean isFromCamera) {
        mPhotoPickerView.addImages(images, isFromCamera);
    }

    @Override
    public List<AttachInfo> getImages() {
        return mPhotoPickerView.getImagePathList();
    }

    @Override
    public void showRetryDialog(String messge) {
        // A new dialog is built on each call; Cancel does nothing and leaves the entered answer
        // and images in place.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                mPresenter.retryUpload();
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });
        dialog.setMessage(messge);
        dialog.show();
    }

    @Override
    public void showPostCofirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                mPresenter.commitAnswer(PostAnswerActivity.this);
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });
        dialog.setMessage(R.string.slp_post_answer_confirm);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are not forwarded, but super still receives every result.
        if (resultCode == RESULT_OK) {
            mPresenter.addPhotoImage(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showContentView() {
        // Lets the base class show the content first, then unlocks the answer box.
        super.showContentView();
        mAnswer.setEnabled(true);
    }
}
