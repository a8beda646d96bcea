/*
 * Screen where a student writes an answer to one question, attaches pictures and submits it. The
 * question id arrives in the launching intent. The title bar's right button validates the text and
 * asks for confirmation. commitAnswer then either uploads the attached pictures first or posts the
 * answer at once. Upload results come back through mUploadFilesListener, whose success path calls
 * postAnswer, so a post with attachments follows a finished upload. A successful post returns
 * RESULT_OK with question_operate 0 and closes the screen. Failures end the loading state and show
 * a toast or a retry dialog.
 */
package com.nd.slp.student.faq;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.model.AttachUploadInfo;
import com.nd.slp.student.baselibrary.utils.CsUtil;
import com.nd.slp.student.baselibrary.widget.UploadFilesListener;
import com.nd.slp.student.faq.databinding.ActivityFaqAnswerQuestionBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.AnswerPostInfo;
import com.nd.slp.student.faq.util.NetWorkUtil;
import com.nd.slp.student.faq.widget.dialog.ConfirmDialog;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题回答界面
 *
 */
public class FaqAnswerQuestionActivity extends BaseBindingActivity {
    // uploadSession上传成功
    private static final int MSG_UPLOAD_SUCCESS = 10001;
    // uploadSession上传失败
    private static final int MSG_UPLOAD_FAILED = 10002;
    // 获取uploadSession的请求失败
    private static final int MSG_SESSION_FAILED = 10003;

    private ActivityFaqAnswerQuestionBinding mBinding;
    private CommonTitleBar mTitleBar;

    /**
     * One loading-state object is bound to the state view in onCreate and switched by the upload
     * and post callbacks, so the loading view follows whichever step is running.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    //question id
    private String mQuestionId = "";

    /**
     * Shared by commitAnswer and retryUpload, so a retried upload ends in the same postAnswer call
     * or error handling as the first attempt.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<AttachUploadInfo> attachUploadInfos) {
            postAnswer(attachUploadInfos);
        }

        @Override
        public void uploadFail(String errMsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            // The retry dialog's OK button calls retryUpload, which resubmits through this same
            // listener.
            showRetryDialog(errMsg);
        }

        @Override
        public void getSessionInfoErr(String errMsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showToast(errMsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_answer_question);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // Binds mCommonLoadingState to the view stub so that later setState calls change what this
        // screen shows.
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_faq_answer_question);
        mTitleBar.setRightText(getResources(), R.string.slp_question_commit);
        setTitleBar(mBinding.titleViewStub, mTitleBar);

        // The id stored through initAnswer is the one postAnswer sends the answer under.
        String  questionId = getIntent().getStringExtra("question_id");
        initAnswer(questionId);
    }

    @Override
    public void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        checkData();
    }

    public String getPostAnswer() {
        // Returns null when the editor view or its text is absent. Otherwise it returns the raw
        // text, untrimmed.
        if (mBinding.edtAnswer == null || mBinding.edtAnswer.getText() == null) {
            return null;
        }
        return mBinding.edtAnswer.getText().toString();
    }

    /**
     * 拍照后添加图片
     */
    public void addCurrentImageFromCamera() {
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }

    /**
     * 添加图片
     */
    public void addImages(List<AttachmentBean> attachInfos, boolean clearAll) {
        mBinding.ppvAnswer.addImages(attachInfos, clearAll);
    }

    /**
     * 获取图片列表
     */
    public List<AttachmentBean> getImages() {
        return mBinding.ppvAnswer.getImagePathList();
    }

    /**
     * @param msg 展示对话框消息
     */
    public void showRetryDialog(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                retryUpload();
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }

    /**
     * 二次确认对话框
     */
    public void showPostCofirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int requestCode) {
                commitAnswer(FaqAnswerQuestionActivity.this);
            }

            @Override
            public void onCancel(int requestCode) {
            }
        });
        confirmDialog.setMessage(R.string.slp_post_answer_confirm);
        confirmDialog.show();
    }

    /**
     * 回调刷新状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go on to addPhotoImage, so cancelled camera or picker returns are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                addPhotoImage(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * 提交回答内容
     */

    public void commitAnswer(Context context) {
        // When the network check fails, nothing is uploaded or posted and the loading state stays
        // as it was.
        if (NetWorkUtil.checkNetWork(true)) {
            List<AttachmentBean> attachInfos = getImages();
            // Example: two picked images are uploaded first, and the answer is posted from
            // uploadSuccess. An empty or null list posts the text alone with no attachments.
            if (attachInfos != null && attachInfos.size() > 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                //批量上传所有图片
                CsUtil.getInstance().batchSyncFiles(context, attachInfos, mUploadFilesListener);
            } else {
                postAnswer(null);
            }
        }
    }

    /**
     * 记录问题id并检查网络
     */
    public void initAnswer(String quesId) {

        this.mQuestionId = quesId;
        // The return value is discarded here. The network is checked again in commitAnswer before
        // anything is sent.
        NetWorkUtil.checkNetWork(true);
    }

    /**
     * 校验回答内容，非空时弹出确认对话框
     */

    public void checkData() {
        // Text made only of whitespace counts as empty, so an answer of three spaces shows the
        // no-answer toast instead of the dialog.
        if (TextUtils.isEmpty(getPostAnswer().trim())) {
            showToast(R.string.slp_post_answer_no_answer);
        } else {
            showPostCofirmDialog();
        }
    }

    /**
     * 文件夹选择后回调重新赋值
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // Request code 10 is handled as a camera return and 11 as a picker return. Any other
            // code is ignored.
            switch (requestCode) {
                //拍照回调
                case 10:
                    Log.d(TAG, "--拍照回调！");
                    addCurrentImageFromCamera();
                    break;
                //选择图片回调
                case 11:
                    Log.d(TAG, "--选择图片回调！");
                    if (null != data) {
                        PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                        if (null != selectedImageResult) {
                            ArrayList<String> imagePathList = selectedImageResult.getPathList();
                            List<AttachmentBean> selectedAttachInfos = new ArrayList<>();
                            // Each picked local path becomes an AttachmentBean whose url is that
                            // path. commitAnswer later uploads these.
                            for (String path : imagePathList) {
                                AttachmentBean attachInfo = new AttachmentBean();
                                attachInfo.setUrl(path);
                                selectedAttachInfos.add(attachInfo);
                            }
                            // clearAll false appends the new pictures to those already shown
                            // instead of replacing them.
                            addImages(selectedAttachInfos, false);
                        }
                    }
                    break;
            }
        }
    }

    private void postAnswer(List<AttachUploadInfo> attachUploadInfos) {
        // LOADING is set again here because the route without attachments arrives with no earlier
        // LOADING call.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        AnswerPostInfo answerPostInfo = new AnswerPostInfo();
        // Attachments stay unset when nothing was uploaded.
        if (attachUploadInfos != null) {
            answerPostInfo.setAttachments(attachUploadInfos);
        }
        // The text is read now, after any upload has finished, so edits made during the upload are
        // what gets posted.
        answerPostInfo.setContent(getPostAnswer());

        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<Void> observable = service.answerQuestion(this.mQuestionId, answerPostInfo);
        // The request runs on the IO scheduler, and its callbacks run on the main thread because
        // they change views and finish the activity.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable valueError) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_post_answer_err);
                    }

                    @Override
                    public void onNext(Void answerInfo) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        Intent intent = new Intent();
                        // After a successful post the caller receives RESULT_OK with
                        // question_operate set to 0.
                        intent.putExtra("question_operate", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

    }

    public void retryUpload() {
        // Resumes the upload through CsUtil with the same listener, so success again ends in
        // postAnswer.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }
}
