/*
 * Drives the answer-posting screen. It validates the text, collects picked or camera images and
 * uploads any images, then posts the answer with the uploaded file records and closes the screen
 * with a result. Upload outcomes arrive through mUploadFilesListener and are relayed as Message
 * objects to mHandler. The handler then posts the answer or shows a retry dialog. initAnswer must
 * set mQuestionId before commitAnswer, so the post targets the right question.
 */
package com.nd.android.slp.student.partner.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.entity.AnswerPostInfo;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.AttachSessionInfo;
import com.nd.android.slp.student.partner.entity.AttachUploadInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.viewintf.IPostAnswerView;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

public class PostAnswerPresenter extends BasePresenter<IPostAnswerView> {

    /**
     * Message codes passed from the upload listener to mHandler, which switches on them.
     */
    private static final int MSG_UPLOAD_SUCCESS = 10001;
    private static final int MSG_UPLOAD_FAILED = 10002;
    private static final int MSG_SESSION_FAILED = 10003;

    /**
     * Empty until initAnswer supplies the question being answered.
     */
    private String mQuestionId = "";

    @Override
    public void refreshData() {
        // Network state alone decides content or error; once content has been shown, the base flag
        // suppresses the error view.
        if (NetWorkUtil.checkNetWork(false)) {
            showSuccessView();
        } else {
            showFailureView();
        }
    }

    public void initAnswer(String questionId) {
        mQuestionId = questionId;
        firstInitData();
    }

    public void checkData(Context context) {
        // Whitespace-only text counts as empty and gets a toast instead of the dialog.
        if (TextUtils.isEmpty(getView().getPostAnswer().trim())) {
            getView().showToast(R.string.slp_post_answer_no_answer);
            return;
        }
        // The confirm dialog appears only when detect returns false; a true result ends the check
        // here with no dialog.
        if (!SensitiveWordUtils.detect(context, getView().getPostAnswer().trim(),
                context.getString(R.string.slp_microcourse_faq), "ugc")) {
            getView().showPostCofirmDialog();
        }
    }


    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 9001 is handled as the picker result and 1 as the camera result; other request codes
            // and non-OK results are ignored.
            switch (requestCode) {
                case 9001:
                    List<String> selectImages = null;
                    Log.d(TAG, "--选择图片回调！");
                    if (data != null) {
                        selectImages = getSelectImageList(data);
                        if (selectImages != null && !selectImages.isEmpty()) {
                            List<AttachInfo> attachInfos = new ArrayList<>();
                            // Each picked URI string becomes an AttachInfo with only its url set.
                            for (String url : selectImages) {
                                AttachInfo info = new AttachInfo();
                                info.setUrl(url);
                                attachInfos.add(info);
                            }
                            getView().addImages(attachInfos, false);
                        }
                    }
                    break;
                case 1:
                    Log.d(TAG, "--拍照回调！");
                    getView().addCurrentImageFromCamera();
                    break;
            }
        }
    }

    /**
     * Never returns null; picked entries without a URI are skipped.
     */
    private static List<String> getSelectImageList(Intent intent) {
        List<String> selectImages = new ArrayList<>();
        if (intent != null) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(intent);

            if (result != null && result.getPickerDataList() != null && !result.getPickerDataList().isEmpty()) {
                for (IPickerData data : result.getPickerDataList()) {
                    if (data.getUri() != null) {
                        selectImages.add(data.getUri().toString());
                    }
                }
            }
        }
        return selectImages;
    }

    public void commitAnswer(final Context context) {
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }
        List<AttachInfo> images = getView().getImages();
        // With images, the post happens only after upload succeeds, via the listener; without
        // images it is posted straight away with no attachments.
        if (images != null && images.size() > 0) {
            getView().showLoading(R.string.sdk_common_upload_uploading);
            List<String> urls = new ArrayList<>();
            for (AttachInfo image : images) {
                urls.add(image.getUrl());
            }
            // The listener is a field, so retryUpload can hand the same one back and still reach
            // postAnswer.
            CsUtil.getInstance().batchSyncFiles(context, urls, mUploadFilesListener);
        } else {
            postAnswer(null);
        }
    }

    /**
     * Neither callback touches the view; each wraps its outcome in a Message, so view work happens
     * only in mHandler.handleMessage.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<Dentry> dentries) {
            Message msg = new Message();
            msg.what = MSG_UPLOAD_SUCCESS;
            msg.obj = dentryToAttachUploadInfo(dentries);
            mHandler.sendMessage(msg);
        }

        @Override
        public void uploadFail(String msgDetail) {
            Message msg = new Message();
            msg.what = MSG_UPLOAD_FAILED;
            msg.obj = msgDetail;
            mHandler.sendMessage(msg);
        }

        // Builds one AttachUploadInfo per non-null Dentry, keeping input order and skipping null
        // entries.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentries) {
            List<AttachUploadInfo> result = new ArrayList<>();
            if (null != dentries && !dentries.isEmpty()) {
                for (Dentry dentry : dentries) {
                    AttachUploadInfo attachInfo = new AttachUploadInfo();
                    if (dentry != null) {
                        AttachSessionInfo sessionInfo = new AttachSessionInfo();
                        String downloadUrl = null;
                        // A failed download URL lookup is logged and leaves access_url null rather
                        // than dropping the attachment.
                        try {
                            downloadUrl = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);
                        } catch (Exception e) {
                            Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                        }
                        sessionInfo.setAccess_url(downloadUrl);
                        sessionInfo.setDist_path(CsUtil.getInstance().getDistPath());
                        attachInfo.setUpload_session(sessionInfo);

                        AttachDentryInfo dentryInfo = new AttachDentryInfo();
                        dentryInfo.setDentry_id(dentry.getDentryId().toString());
                        dentryInfo.setName(dentry.getName());
                        // Without an inode, md5, mime and size stay unset; when present, size is
                        // narrowed from long to int.
                        if(dentry.getINode() != null) {
                            dentryInfo.setMd5(dentry.getINode().getMd5());
                            dentryInfo.setMime(dentry.getINode().getMIME());
                            dentryInfo.setSize((int) dentry.getINode().getSize());
                        }
                        attachInfo.setUpload_info(dentryInfo);
                        attachInfo.setSource_file_name(dentry.getName());

                        result.add(attachInfo);
                    }
                }
            }
            return result;
        }
    };

    private void postAnswer(List<AttachUploadInfo> attachInfos) {
        // Dismisses any upload spinner first, so only the posting spinner is shown.
        getView().dismissLoading();
        getView().showLoading(R.string.slp_posting_question);
        AnswerPostInfo postInfo = new AnswerPostInfo();
        // null means there were no images, so attachments are left unset.
        if (null != attachInfos) {
            postInfo.setAttachments(attachInfos);
        }
        postInfo.setContent(getView().getPostAnswer());

        SlpStudentNetBiz.postQuestionAnswer(mQuestionId, postInfo, new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();

                Intent intent = new Intent();
                // Operate code 0 is returned to the calling screen with RESULT_OK before this
                // screen closes.
                intent.putExtra("question_operate", 0);
                getView().getViewActivity().setResult(Activity.RESULT_OK, intent);

                getView().finishActivity();
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().dismissLoading();
                getView().showToast(R.string.slp_post_answer_err);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    // obj was set by uploadSuccess to the converted List<AttachUploadInfo>, hence
                    // the unchecked cast.
                    postAnswer((List<AttachUploadInfo>) msg.obj);
                    break;
                case MSG_UPLOAD_FAILED:
                    getView().dismissLoading();
                    // The failure detail text is shown in the retry dialog, from which retryUpload
                    // can continue.
                    getView().showRetryDialog((String) msg.obj);
                    break;
                case MSG_SESSION_FAILED:
                    getView().dismissLoading();
                    getView().showToast((String) msg.obj);
                    break;
            }
        }
    };

    public void retryUpload() {
        // Reuses the same listener, so a successful retry flows through mHandler into postAnswer
        // like the first attempt.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }
}
