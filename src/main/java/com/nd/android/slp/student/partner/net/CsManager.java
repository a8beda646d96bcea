/*
 * Uploads a list of attachment files one at a time to a content service and reports the collected
 * upload records through an UploadFilesListener. One shared instance holds the session, the path
 * list, the current position and the results, so batchSyncFiles must run before retryUpload.
 * batchSyncFiles fetches a session if none is held, then uploadFiles handles the entry at the
 * current position. Entries starting with "http" are skipped; local ones are compressed and
 * uploaded, and FileUploadListener records each result and advances the position. On failure the
 * position stays put, so retryUpload resumes from the failed entry.
 */
package com.nd.android.slp.student.partner.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.AttachSessionInfo;
import com.nd.android.slp.student.partner.entity.AttachUploadInfo;
import com.nd.android.slp.student.partner.intf.UploadFilesListener;
import com.nd.sdp.slp.sdk.biz.cs.CompressImageHelper;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * cs服务管理类
 */
public class CsManager {
    private static final String TAG = "CsManager";
    private static CsManager mCsManager;
    private Context mContext;

    /**
     * Upload session reused across batches until a batch completes through the upload callback,
     * where it is cleared; reset also clears it.
     */
    private AttachSessionInfo mCsSession = null;
    /**
     * Records for uploaded files in upload order; http entries add none, so this list can be
     * shorter than the path list.
     */
    private List<AttachUploadInfo> mAttachUploadInfos;
    private UploadFilesListener mUploadFilesListener;

    /**
     * Path or URL of each attachment, copied from the AttachInfo list in batchSyncFiles.
     */
    private List<String> mUploadFiles;
    /**
     * Index of the entry being handled; advanced only after a success or a skip, so after a
     * failure it still points at the failed entry.
     */
    private int mUploadPosition = 0;

    /**
     * Size argument for CompressImageHelper.CompressImage: 256 × 1024 = 262144.
     */
    private final static int COMP_IMG_SIZE = 256 * 1024;

    /**
     * Lazily creates one shared instance, so every caller sees the same upload state.
     */
    public static CsManager getInstance() {
        if (mCsManager == null) {
            mCsManager = new CsManager();
        }
        return mCsManager;
    }

    /**
     * Clears all batch state, including the session, so the next batch fetches a new session;
     * mContext is kept.
     */
    public void reset() {
        mCsSession = null;
        mAttachUploadInfos = null;
        mUploadFilesListener = null;
        mUploadFiles = null;
        mUploadPosition = 0;
    }

    /**
     * 上传图片
     *
     * @param context
     * @param attachInfos
     * @param uploadFilesListener
     */
    public void batchSyncFiles(final Context context, final List<AttachInfo> attachInfos, UploadFilesListener uploadFilesListener) {
        mContext = context;
        mUploadFilesListener = uploadFilesListener;
        // A null or empty list returns with no callback, although the listener has already been
        // replaced.
        if (attachInfos != null) {
            if (attachInfos.size() > 0) {
                if (mAttachUploadInfos == null) {
                    mAttachUploadInfos = new ArrayList<AttachUploadInfo>();
                }
                // Earlier results are dropped and the position restarts at 0 for each new batch.
                mAttachUploadInfos.clear();
                mUploadPosition = 0;
                if (attachInfos != null) {
                    mUploadFiles = new ArrayList<String>();
                    for (AttachInfo attachInfo : attachInfos) {
                        mUploadFiles.add(attachInfo.getUrl());
                    }
                }
                if (mCsSession == null) {
                    // The session is fetched only when none is held; a null result on success
                    // leaves the batch unstarted with no callback.
                    SlpStudentNetBiz.getSession(new IBizCallback<AttachSessionInfo>() {
                        @Override
                        public void onSuccess(AttachSessionInfo result) {
                            if (result != null) {
                                mCsSession = result;
                                uploadFiles(context, attachInfos.get(mUploadPosition).getUrl());
                            }
                        }

                        @Override
                        public void onFailure(int httpStatuCode, String errCode,
                                              String errorMessage) {
                            Log.d("CsManager", "--获取CS服务session失败！");
                            mUploadFilesListener.getSessionInfoErr(mContext.getResources().getString(R.string.slp_upload_sessinon_failed));
                        }
                    });
                } else {
                    uploadFiles(context, attachInfos.get(mUploadPosition).getUrl());
                }
            }
        }
    }


    /**
     * 上传文件
     *
     * @param context
     * @param myFile
     */
    private void uploadFiles(Context context, String myFile) {

        if (!TextUtils.isEmpty(myFile)) {
            // A value not starting with "http" is a local file that must be uploaded; an http
            // entry is already remote and is skipped to the next entry.
            if (!myFile.startsWith("http")) {

                /**
                 * 真实的文件名
                 */
                String fileName = getFileName(myFile);
                // The remote name is a random UUID plus the original extension, while the original
                // file name travels as the entry name and as the other name.
                String uuidName = getUUIDName(myFile);
                LogUtil.e("NGW_TEST", "uploadFiles uuidName=" + uuidName);

                //图片压缩
                myFile = CompressImageHelper.CompressImage(context, myFile, COMP_IMG_SIZE);
                Dentry request = new Dentry.DentryBuilder().setName(fileName)
                        .setScope(1).build();

                ExtendUploadData extendUploadData = new ExtendUploadData();
                StringBuilder sb = new StringBuilder();
                // The remote path joins the session's dist path, the current user id and the UUID
                // name with the platform separator, e.g. "/d", "42" and "abc.jpg" give
                // "/d/42/abc.jpg" where the separator is '/'.
                sb.append(mCsSession.getDist_path()).append(java.io.File.separator)
                        .append(CommonBiz.getCurrentUid()).append(java.io.File.separator)
                        .append(uuidName);
                extendUploadData.setFilePath(sb.toString());
                extendUploadData.setOtherName(fileName);

                // The listener receives the compressed path, so its messages and the saved source
                // name use that path's file name.
                FileUploadListener noteFileUploadListener = new FileUploadListener(myFile);

                // With no network, or if the upload throws DaoException, the failure is reported
                // at the current position and nothing advances.
                if (NetWorkUtil.checkNetWork(false)) {
                    try {
                        // The session id string is parsed with UUID.fromString, which throws
                        // IllegalArgumentException on a string that is not a UUID.
                        request.upload(myFile, extendUploadData, context,
                                UUID.fromString(mCsSession.getSession_id()),
                                noteFileUploadListener);
                    } catch (DaoException e) {
                        e.printStackTrace();
                        uploadFailed();
                    }
                } else {
                    uploadFailed();
                }
            } else {
                // Skipping moves on recursively; after the last entry the collected results are
                // reported.
                mUploadPosition++;
                if (mUploadFiles != null && mUploadPosition < mUploadFiles.size()) {
                    uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
                } else {
                    mUploadFilesListener.uploadSuccess(mAttachUploadInfos);
                }
            }
        }
    }

    /**
     * 上传图片失败公共提示
     */
    private void uploadFailed() {
        String fileName = "";
        // If the position is already past the end, the message carries no file name.
        if (mUploadPosition < mUploadFiles.size()) {
            fileName = getFileName(mUploadFiles.get(mUploadPosition));
        }
        String err = mContext.getResources().getString(R.string.slp_upload_img_failed) + fileName + mContext.getResources().getString(R.string.slp_upload_confirm_retry);
        mUploadFilesListener.uploadFail(err);
    }

    /**
     * 重试上传图片
     *
     * @param uploadFilesListener
     */
    public void retryUpload(UploadFilesListener uploadFilesListener) {
        mUploadFilesListener = uploadFilesListener;
        // Resumes at the entry that failed; when the position is already past the end, nothing is
        // retried and no callback fires.
        if (mUploadPosition < mUploadFiles.size()) {
            uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
        }
    }

    private String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }


    /**
     * 取uuid拼接文件后缀
     *
     * @param path
     */
    private String getUUIDName(String path) {
        String uuid = UUID.randomUUID().toString();
        // The extension is taken from the first dot of the last path segment, e.g.
        // "/a/photo.v1.jpg" gives "<uuid>.v1.jpg"; a path with no separator or no dot gets the
        // bare UUID.
        if (path.contains(java.io.File.separator)) {
            String[] sepArr = path.split(java.io.File.separator);
            String fileName = sepArr[sepArr.length - 1];
            int index = fileName.indexOf(".");
            if (index != -1) {
                uuid += fileName.substring(index, fileName.length());
            }
        }
        return uuid;
    }
    /**
     * 上传文件回调监听
     */
    class FileUploadListener implements IDataProcessListener {
        private final static String TAG = "FileUploadListener";

        private String myFile = null;

        public FileUploadListener(String myFile) {
            this.myFile = myFile;
        }

        @Override
        public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
            Log.d(TAG, "--文件【上传开始】：" + myFile);
        }

        @Override
        public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long currentSize, long totalSize) {

        }

        @Override
        public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) {
            Log.d(TAG, "--文件【上传失败】：" + myFile);

            String fileName = getFileName(myFile);
           // The position is not advanced here, so retryUpload repeats this entry.
           String err = mContext.getResources().getString(R.string.slp_upload_img_failed) + fileName + mContext.getResources().getString(R.string.slp_upload_confirm_retry);
            mUploadFilesListener.uploadFail(err);
        }

        @Override
        public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {
            Log.d(TAG, "--文件【上传完成】：" + myFile + ", Url=" + remoteUrl);

            ObjectMapper objectMapper = new ObjectMapper();
            // 忽略掉json串中新版本属性
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            Dentry dentry;
            try {
                // The upload result's text is parsed as a Dentry JSON object, with unknown fields
                // ignored by the setting above.
                dentry = objectMapper.readValue(result.toString(), Dentry.class);
                AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                if (dentry != null) {
                    AttachSessionInfo csSession = new AttachSessionInfo();
                    String accessUrl = mCsSession.getAccess_url();
                    accessUrl = accessUrl.replace("upload", "download?dentryId=" + dentry.getDentryId());
                    csSession.setAccess_url(accessUrl);
                    csSession.setDist_path(mCsSession.getDist_path());
                    csSession.setSession_id(mCsSession.getSession_id());
                    attachUploadInfo.setUpload_session(csSession);

                    attachUploadInfo.setUpload_info(getAttachDetryInfo(dentry));

                    //保存源文件名称
                    attachUploadInfo.setSource_file_name(getFileName(myFile));
                    mAttachUploadInfos.add(attachUploadInfo);
                }
                // The position advances even when the parsed dentry is null, so such a file adds
                // no record and is not retried.
                mUploadPosition++;
                if (mUploadPosition < mUploadFiles.size()) {
                    uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
                } else {
                    // Clearing the session after the last file makes the next batch fetch a new
                    // one.
                    mCsSession = null;
                    mUploadFilesListener.uploadSuccess(mAttachUploadInfos);
                }
            } catch (IOException e) {
                // A parse failure reports an error without the retry prompt and leaves the
                // position on this entry.
                Log.e(TAG, e.getMessage());
                String fileName = getFileName(myFile);
                String err = mContext.getResources().getString(R.string.slp_upload_img_failed) + fileName;
                mUploadFilesListener.uploadFail(err);
            }
        }

        /**
         * 获取图片信息
         *
         * @param dentry
         * @return
         */
        private AttachDentryInfo getAttachDetryInfo(Dentry dentry) {
            // Copies the id and name, and, when the inode is present, its MD5, MIME type and size,
            // with the size cast to int.
            AttachDentryInfo attachDentryInfo = new AttachDentryInfo();
            attachDentryInfo.setDentry_id(dentry.getDentryId().toString());
            attachDentryInfo.setName(dentry.getName());
            if (dentry.getINode() != null) {
                attachDentryInfo.setMd5(dentry.getINode().getMd5());
                attachDentryInfo.setMime(dentry.getINode().getMIME());
                attachDentryInfo.setSize((int) dentry.getINode().getSize());
            }
            return attachDentryInfo;
        }
    }
}
