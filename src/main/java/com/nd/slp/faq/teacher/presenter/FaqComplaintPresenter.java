/*
 * Builds and submits a complaint about one answer, uploading any images the user picked before
 * posting. commitAnswer checks the network, stores the complaint type, and either hands the image
 * paths to CsUtil's batch upload or posts straight away with no attachments. mUploadFilesListener
 * turns upload results into Messages for mHandler, so postAnswer and the view updates run on the
 * thread whose Looper the handler was created on. init must run before commitAnswer, because
 * postAnswer reads mAnswerId. A successful post finishes the activity with RESULT_OK; a failed
 * upload shows a retry dialog, and retryUpload resumes through the same listener.
 */
package com.nd.slp.faq.teacher.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.ComplaintActivity;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.AttachSessionInfo;
import com.nd.slp.faq.teacher.entity.AttachUploadInfo;
import com.nd.slp.faq.teacher.entity.ComplaintPostInfo;
import com.nd.slp.faq.teacher.vm.FaqComplaintViewModel;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Faq申诉Presenter
 *
 */
public class FaqComplaintPresenter extends BaseDatabindingPresenter<ComplaintActivity, FaqComplaintViewModel> {

    /**
     * What codes the Handler switches on; each code tells it how to read msg.obj, either as a
     * converted attachment list or as an error text.
     */
    private static final int MSG_UPLOAD_SUCCESS = 10001;
    private static final int MSG_UPLOAD_FAILED = 10002;
    private static final int MSG_SESSION_FAILED = 10003;

    /**
     * 添加的图片.
     */
    private List<AttachInfo> mAttachInfos = new ArrayList<>();

    /**
     * Kept in a field because, when images are attached, postAnswer runs later from the handler
     * after the upload finishes, not inside commitAnswer.
     */
    private String complaintType;

    /**
     * Set by init and copied into every ComplaintPostInfo; it stays null if init was never called.
     */
    private String mAnswerId;

    /**
     * Shared by commitAnswer and retryUpload, so both first uploads and retries reach the handler
     * the same way.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {
        @Override
        public void uploadSuccess(List<Dentry> dentryList) {
            Message msg = new Message();
            msg.what = MSG_UPLOAD_SUCCESS;
            // The Dentry-to-attachment conversion runs on the callback's thread, before the
            // message is queued; the handler only receives the finished list.
            msg.obj = dentryToAttachUploadInfo(dentryList);
            mHandler.sendMessage(msg);
        }

        @Override
        public void uploadFail(final String msg) {
            Message message = new Message();
            message.what = MSG_UPLOAD_FAILED;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        /**
         * Dentry转附件信息.
         */
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentryList) {
            List<AttachUploadInfo> result = new ArrayList<>();
            // A null or empty upload result gives an empty, non-null list, so postAnswer still
            // calls setAttachments, with no items.
            if (dentryList == null || dentryList.isEmpty()) {
                return result;
            }
            for (Dentry dentry : dentryList) {
                AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                // Null entries are skipped, so the result can be shorter than the input list.
                if (dentry != null) {
                    AttachSessionInfo uploadSession = new AttachSessionInfo();
                    String downloadUrl = null;
                    // A failed download-URL lookup is only logged; the attachment is still added,
                    // with a null access_url.
                    try {
                        //获取文件的下载地址
                        downloadUrl = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);
                    } catch (Exception e) {
                        Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                    }
                    uploadSession.setAccess_url(downloadUrl);
                    uploadSession.setDist_path(CsUtil.getInstance().getDistPath());
                    attachUploadInfo.setUpload_session(uploadSession);

                    AttachDentryInfo uploadAttachInfo = new AttachDentryInfo();
                    uploadAttachInfo.setDentry_id(dentry.getDentryId().toString());
                    uploadAttachInfo.setName(dentry.getName());

                    // Without an INode, the md5, mime and size stay unset on the attachment.
                    if (dentry.getINode() != null) {
                        uploadAttachInfo.setMd5(dentry.getINode().getMd5());
                        uploadAttachInfo.setMime(dentry.getINode().getMIME());
                        // The long size is narrowed to int, so a size above Integer.MAX_VALUE
                        // wraps around.
                        uploadAttachInfo.setSize((int) dentry.getINode().getSize());
                    }
                    attachUploadInfo.setUpload_info(uploadAttachInfo);
                    attachUploadInfo.setSource_file_name(dentry.getName());
                    result.add(attachUploadInfo);
                }
            }
            return result;
        }
    };

    /**
     * 处理附件上传结果.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS: // 附件上传成功.
                    // The cast holds because MSG_UPLOAD_SUCCESS is only sent with the list built
                    // by dentryToAttachUploadInfo.
                    postAnswer((List<AttachUploadInfo>) msg.obj);
                    break;
                case MSG_UPLOAD_FAILED: //附件上传失败.
                    getView().dismissLoading();
                    // The dialog shows the failure text from uploadFail; its retry path is
                    // retryUpload.
                    getView().showRetryDialog((String) msg.obj);
                    break;
                case MSG_SESSION_FAILED: //附件上传session获取失败.
                    getView().dismissLoading();
                    getView().showToast((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected FaqComplaintViewModel createViewModel() {
        return new FaqComplaintViewModel();
    }

    public void init(String answerId) {
        this.mAnswerId = answerId;
    }

    @Override
    public void refreshData() {
        if (NetWorkUtil.checkNetWork(false)) {
            showSuccessView();
        } else {
            showFailureView();
        }
    }

    /**
     * 提交申诉反馈.
     */
    public void commitAnswer(String complaintType) {
        // With no network it returns before saving the type or showing any loading.
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }

        this.complaintType = complaintType;

        // Each AttachInfo's url holds a local path or Uri string, as set in addPhotoImage, and
        // that string is what gets uploaded.
        List<AttachInfo> images = getView().getImages();
        if (images != null && images.size() > 0) {
            // This loading stays on screen until the handler either posts or dismisses it.
            getView().showLoading(R.string.sdk_common_upload_uploading);
            List<String> imgList = new ArrayList();
            for (AttachInfo info : images) {
                imgList.add(info.getUrl());
            }
            CsUtil.getInstance().batchSyncFiles(getView(), imgList, mUploadFilesListener);
        } else {
            // With no images, the complaint is posted at once and no attachments are set.
            postAnswer(null);
        }
    }

    /**
     * Activity results are forwarded here; cancelled results and request codes other than 10 and
     * 11 are ignored.
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent intent) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 10) { //拍照
            Log.d(TAG, "--拍照回调！");
            // The camera case ignores the Intent; the view supplies the captured image itself.
            getView().addCurrentImageFromCamera();
        } else if (requestCode == 11) { //选择图片.
            Log.d(TAG, "--选择图片回调！");
            if (intent != null) {
                List<String> list = getSelectImageList(intent);
                if (list != null && !list.isEmpty()) {
                    List<AttachInfo> images = new ArrayList<>();
                    for (String path : list) {
                        AttachInfo image = new AttachInfo();
                        image.setUrl(path);
                        images.add(image);
                    }
                    getView().addImages(images, false);
                }
            }
        }
    }

    /**
     * 从返回的data中解析出选择的本地图片路径
     */
    private static List<String> getSelectImageList(Intent data) {
        // Always returns a non-null list, which is empty when the Intent or the picker result has
        // nothing.
        List<String> temList = new ArrayList<String>();
        if (data != null) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if (result != null && result.getPickerDataList() != null && !result.getPickerDataList().isEmpty()) {
                for (IPickerData f : result.getPickerDataList()) {
                    // Picked items without a Uri are dropped.
                    if (f.getUri() != null) {
                        temList.add(f.getUri().toString());
                    }
                }
            }
        }
        return temList;
    }

    /**
     * 申诉反馈回答
     */
    private void postAnswer(final List<AttachUploadInfo> attachUploadInfos) {
        // Dismissing first replaces the upload message with the posting message; when there are no
        // images nothing is showing yet.
        getView().dismissLoading();
        getView().showLoading(R.string.slp_faq_posting_complaint);
        ComplaintPostInfo info = new ComplaintPostInfo();
        if (attachUploadInfos != null) {
            info.setAttachments(attachUploadInfos);
        }
        info.setAnswerId(mAnswerId);
        // Content and phone are read from the view model bindings at post time, so edits made
        // during the upload are included.
        info.setContent(mViewModel.content.get());
        info.setReservedPhone(mViewModel.phone.get());
        info.setComplaintType(complaintType);

        SlpTeacherNetBiz.postComplaint(info, new IBizCallback<String, ComplaintActivity>(getViewRef()) {

            @Override
            public void onSuccess(String configInfo) {
                getView().dismissLoading();
                Intent data = new Intent();
                // The caller can read this extra to tell that the complaint was accepted.
                data.putExtra("KEY_FAQ_CENTER_COMPLAINT_OK", true);
                getView().setResult(Activity.RESULT_OK, data);
                getView().finishActivity();
            }

            @Override
            protected int defaultErrorPrompt(String configInfo) {
                return R.string.slp_post_complaint_err;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String module) {
                // The base failure handling runs first, then the loading is cleared; the activity
                // stays open so the user can submit again.
                super.onFailure(errorCode, errorMsg, module);
                getView().dismissLoading();
            }
        });
    }


    /**
     * 重试上传附件
     */
    public void retryUpload() {
        // It reuses mUploadFilesListener, so a retried upload still ends in postAnswer or in
        // another retry dialog.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }
}
