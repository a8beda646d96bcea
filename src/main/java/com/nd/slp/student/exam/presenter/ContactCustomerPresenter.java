/*
 * Builds and sends a help request made of the user's text and any photos they picked. submit
 * creates a fresh PostConsultInfo from the view's content. If photos were added it uploads them in
 * a batch first, and the upload listener turns the stored entries into attachments before posting.
 * With no photos it posts the text at once. A failed upload shows a retry dialog that restarts the
 * upload through the same listener. mPhotoList fills from activity results in addPhotoImage, and
 * mPostConsultInfo must be created by submit before any upload callback arrives.
 */
package com.nd.slp.student.exam.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.AttachDentryInfo;
import com.nd.slp.exam.teacher.entity.AttachSessionInfo;
import com.nd.slp.exam.teacher.entity.AttachUploadInfo;
import com.nd.slp.exam.teacher.entity.PostConsultInfo;
import com.nd.slp.exam.teacher.widget.ConfirmDialog;
import com.nd.slp.sdk.networkx.IBizCallback;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.view.IContactCustomerView;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

public class ContactCustomerPresenter extends BasePresenter<IContactCustomerView> {

    /**
     * Same value as Android's Activity.RESULT_OK; any other result code makes addPhotoImage return
     * without doing anything.
     */
    private static final int RESULT_OK = -1;

    /**
     * 用户上传的图片
     */
    public List<String> mPhotoList = new ArrayList<>();

    /**
     * Recreated on every submit; the upload listener writes attachments into it and startSubmit
     * sends it, so both depend on submit having run first.
     */
    private PostConsultInfo mPostConsultInfo;

    public void init() {
        firstInitData();
    }

    @Override
    public void refreshData() {
        // Nothing is fetched here; the screen is shown as loaded at once.
        showSuccessView();
    }

    public void submit() {
        // Progress shown here is hidden again in uploadFail, in the post's onSuccess and in its
        // onFailure.
        getView().showProgress();
        mPostConsultInfo = new PostConsultInfo();
        mPostConsultInfo.setContent(getView().getContent());
        // An empty photo list skips the upload step, and the request goes out with content only.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            postPhoto();
        } else {
            startSubmit();
        }
    }

    /**
     * This one listener serves both the first batch upload and the dialog's retry, so a retried
     * upload ends in the same conversion and post.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<Dentry> dentries) {
            // Attachments must be set before startSubmit, because the post reads the request as it
            // stands at that moment.
            mPostConsultInfo.setAttachments(dentryToAttachUploadInfo(dentries));
            startSubmit();
        }

        @Override
        public void uploadFail(String msg) {
            Log.d(TAG, "上传图片失败：" + msg);
            getView().hideProgress();
            // The retry dialog's OK button shows progress again before uploading.
            showRetryDialog(msg);
        }

        // Turns each stored entry into an attachment holding session data (download URL, dist
        // path) and file data (id, name, and md5, MIME and size when an inode is present). Null
        // entries are skipped, and null or empty input returns an empty list.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentries) {
            List<AttachUploadInfo> attachments = new ArrayList<>();
            if (dentries != null && !dentries.isEmpty()) {
                for (Dentry dentry : dentries) {
                    AttachUploadInfo uploadInfo = new AttachUploadInfo();
                    if (null == dentry) {
                        continue;
                    }

                    AttachSessionInfo sessionInfo = new AttachSessionInfo();
                    String downloadUrl = null;
                    // If looking up the download URL throws, the error is logged and access_url
                    // stays null, but the attachment is still added.
                    try {
                        downloadUrl = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);
                    } catch (Exception e) {
                        Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                    }
                    sessionInfo.setAccess_url(downloadUrl);
                    sessionInfo.setDist_path(CsUtil.getInstance().getDistPath());
                    uploadInfo.setUpload_session(sessionInfo);

                    AttachDentryInfo dentryInfo = new AttachDentryInfo();
                    dentryInfo.setDentry_id(dentry.getDentryId().toString());
                    dentryInfo.setName(dentry.getName());
                    if (dentry.getINode() != null) {
                        dentryInfo.setMd5(dentry.getINode().getMd5());
                        dentryInfo.setMime(dentry.getINode().getMIME());
                        // The long size is narrowed to int, so sizes beyond Integer.MAX_VALUE
                        // bytes lose their high bits.
                        dentryInfo.setSize((int) dentry.getINode().getSize());
                    }
                    uploadInfo.setUpload_info(dentryInfo);

                    uploadInfo.setSource_file_name(dentry.getName());
                    attachments.add(uploadInfo);
                }
            }
            return attachments;
        }
    };

    private void postPhoto() {
        // Uploads every path in mPhotoList using the application context; the result arrives
        // through mUploadFilesListener.
        CsUtil.getInstance().batchSyncFiles(getView().getContext().getApplicationContext(), mPhotoList, mUploadFilesListener);
    }

    public void startSubmit() {
        // Posts mPostConsultInfo as it is at call time; this public method expects submit to have
        // built it.
        SlpTeacherNetBiz.postConsults(mPostConsultInfo, new IBizCallback<String, IToastView>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "提交成功:" + s);
                Toast.makeText(getView().getContext(), R.string.slp_te_complete_mark_success, Toast.LENGTH_SHORT).show();
                getView().hideProgress();
                getView().submitSuccess();
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                super.onFailure(i, s, s1);
                Log.d(TAG, "提交失败:" + i + s + s1);
                getView().hideProgress();
                // The toast shows the third failure argument, the detail string, rather than the
                // message.
                Toast.makeText(getView().getContext(), s1, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示上传失败, 重试对话框
     */
    public void showRetryDialog(String msg) {
        // OK restarts the upload with retryUpload and the shared listener; cancel does nothing, so
        // progress stays hidden and nothing is posted.
        ConfirmDialog confirmDialog = new ConfirmDialog(getView().getContext(), new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int btnId) {
                getView().showProgress();
                CsUtil.getInstance().retryUpload(mUploadFilesListener);
            }

            @Override
            public void onCancel(int btnId) {

            }
        });
        // The message is the failure text passed from uploadFail.
        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }

    /**
     * 添加图片
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 10 lets the view add the captured image itself; mPhotoList is not
            // touched here.
            case 10:
                Log.d(TAG, "--拍照回调！");
                getView().addCurrentImageFromCamera();
                break;
            // Request code 11 appends the picked URIs to mPhotoList for upload and also wraps each
            // one in an AttachmentBean so the view can display it.
            case 11:
                Log.d(TAG, "--选择图片回调！");
                if (data != null) {
                    List<String> imageList = getSelectImageList(data);
                    if (imageList != null && !imageList.isEmpty()) {
                        mPhotoList.addAll(imageList);
                        List<AttachmentBean> pathList = new ArrayList<>();
                        for (String path : imageList) {
                            AttachmentBean photoBean = new AttachmentBean();
                            photoBean.setUrl(path);
                            pathList.add(photoBean);
                        }
                        getView().addImages(pathList, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从照片或者媒体库中获取选中的图片列表
     */
    private static List<String> getSelectImageList(Intent data) {
        // Never returns null: it returns an empty list when there is no picker result, and items
        // whose URI is null are skipped.
        List<String> imageList = new ArrayList<>();
        if (null != data) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
            List<IPickerData> selectImageList;
            if (null != result && null != result.getPickerDataList() && !result.getPickerDataList().isEmpty()) {
                selectImageList = result.getPickerDataList();
                for (IPickerData imgData : selectImageList) {
                    if (null != imgData.getUri()) {
                        imageList.add(imgData.getUri().toString());
                    }
                }
            }
        }
        return imageList;
    }
}
