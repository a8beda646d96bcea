/*
 * Uploads a batch of files to the content service one at a time through a process-wide instance
 * whose fields hold the batch: the file list, the index of the file in progress, the collected
 * Dentry results, the listener and the context. batchSyncFiles resets the index and starts the
 * chain. uploadFiles compresses a local file with ImageOptimizeCmd and hands it to CSClient, and
 * FileUploadListener advances the index and starts the next file, so each file starts only after
 * the previous one finishes. Entries starting with "http" are skipped; on failure the index stays
 * on the failed file so retryUpload resumes from it, and reset clears the batch.
 */
package com.nd.sdp.slp.sdk.biz.cs;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.R;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.sdk.networkx.NetworkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Description: uploads files to the content service (cs)
 */
public class CsUtil {

    /**
     * Passed to CompressImage as its maxSize argument.
     */
    private static final int COMP_IMG_SIZE = 256 * 1024;
    private static final String TAG = "CsManager";
    private static CsUtil mCsManager;
    private List<Dentry> mUploadDentries;
    private UploadFilesListener mUploadFilesListener;
    private List<String> mUploadFiles;
    /**
     * Index into mUploadFiles of the file being uploaded; it equals the list size once all files
     * are done.
     */
    private int mUploadPosition = 0;
    private static final String COMMON = "common";
    private Context mContext;

    /**
     * Lazily created shared instance, so all callers share one batch state.
     */
    public static CsUtil getInstance() {
        if (mCsManager == null) {
            mCsManager = new CsUtil();
        }
        return mCsManager;
    }

    public void reset() {
        mUploadDentries = null;
        mUploadFilesListener = null;
        mUploadFiles = null;
        mUploadPosition = 0;
    }


    public void batchSyncFiles(Context context, List<String> myFile, UploadFilesListener uploadFilesListener) {

        this.mContext = context;
        this.mUploadFilesListener = uploadFilesListener;

        if (myFile != null && myFile.size() > 0) {
            if (mUploadDentries == null) {
                mUploadDentries = new ArrayList<>();
            }
            // Results from any earlier batch are dropped before the new one starts.
            mUploadDentries.clear();

            mUploadPosition = 0;
            if (mUploadFiles == null) {
                mUploadFiles = new ArrayList<>();
            }
            mUploadFiles.clear();
            // Copies the paths so later changes to the caller's list do not affect the running
            // batch. A null or empty list does nothing, and the listener is never called.
            mUploadFiles.addAll(myFile);

            uploadFiles(context, myFile.get(mUploadPosition));
        }
    }

    private void uploadFiles(Context context, final String myFile) {

        // An empty path returns without advancing the index or calling the listener.
        if (TextUtils.isEmpty(myFile)) {
            return;
        }

        if (!myFile.startsWith("http")) {
            new ImageOptimizeCmd(context, myFile)
                    .post(new CommandCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The object key takes the extension of the source path, not of the
                            // compressed file.
                            String objectKey = getUUIDName(myFile);
                            // Builds "/<service>/common/<user id>/<key>", e.g.
                            // "/fep/common/123/<uuid>.jpg" for user id "123"; the id goes through
                            // Long.parseLong, so it must be numeric.
                            String distPath = File.separator + getCsServiceName() + File.separator +
                                    COMMON + File.separator +
                                    Long.parseLong(UserInfoBiz.getInstance().getUserInfo().getId()) +
                                    File.separator +
                                    objectKey;

                            FileUploadListener listener = new FileUploadListener(result);

                            // Without a network the upload is not attempted and the failure
                            // message is sent right away.
                            if (NetworkUtil.isNetworkEnable(context)) {
                                try {
                                    CSClient.uploadCoverByPath(getCsServiceName(), result,
                                            distPath, "", 1,
                                            listener,
                                            new GetSlpCsToken(), null);
                                } catch (Exception e) {
                                    uploadFailed();
                                }
                            } else {
                                uploadFailed();
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            uploadFailed();
                        }
                    });
        } else {
            // A remote URL counts as done without an upload and adds no Dentry, so the result list
            // can be shorter than the input list.
            mUploadPosition++;
            if (mUploadFiles != null && mUploadPosition < mUploadFiles.size()) {
                uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
            } else {
                mUploadFilesListener.uploadSuccess(mUploadDentries);
            }
        }
    }

    private void uploadFailed() {
        String fileName = "";
        // The message wraps the name of the file at the current index between two resource
        // strings; the index is not advanced, which lets retryUpload try the same file again.
        if (mUploadPosition < mUploadFiles.size()) {
            fileName = getFileName(mUploadFiles.get(mUploadPosition));
        }
        String msg = mContext.getResources().getString(R.string.sdk_common_upload_img_failed)
                + fileName
                + mContext.getResources().getString(R.string.sdk_common_upload_confirm_retry);
        mUploadFilesListener.uploadFail(msg);
    }

    /**
     * 重试上传cs
     */
    public void retryUpload(UploadFilesListener uploadFilesListener){
        this.mUploadFilesListener = uploadFilesListener;

        // Requires an earlier batchSyncFiles, since it reads mUploadFiles and mContext set by that
        // call; after a completed batch the index equals the size and nothing happens.
        if (mUploadPosition < mUploadFiles.size()) {
            uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
        }
    }

    private String getFileName(String file) {
        File f = new File(file);
        return f.getName();
    }

    private String getUUIDName(String file) {
        String uuid = UUID.randomUUID().toString();
        // Keeps everything from the first dot of the last path segment: "/x/a.tar.gz" gives
        // "<uuid>.tar.gz", while a name without a separator or without a dot gives the bare UUID.
        if (file.contains(File.separator)) {
            String[] names = file.split(File.separator);

            String lastName = names[names.length - 1];
            int type_index = lastName.indexOf(".");

            if (type_index != -1) {
                return uuid + lastName.substring(type_index);
            }

        }

        return uuid;
    }

    /**
     * 图片异步压缩
     */
    class ImageOptimizeCmd extends RequestCommand<String> {

        private Context context;

        public ImageOptimizeCmd(Context context, String filePath) {
            this.context = context;
            this.filePath = filePath;
        }

        private String filePath;

        /**
         * Runs the compression; its result path, or the exception it throws, reaches the onSuccess
         * or onFail callback passed to post.
         */
        @Override
        public String execute() throws Exception {

            return CompressImageHelper.CompressImage(context, filePath, COMP_IMG_SIZE);
        }
    }

    /**
     * 设置上传监听
     */
    class FileUploadListener implements IUploadProcessListener {

        private static final String TAG = "FileUploadListener";

        /**
         * Path actually uploaded (the compressed file, or the source if compression fell back),
         * used only for logging and messages.
         */
        private String myFile = null;

        public FileUploadListener(String myFile) {
            this.myFile = myFile;
        }

        @Override
        public void onNotifySuccess(String objectKey, Dentry dentry) {
            Log.d(TAG, "--文件【上传完成】：" + myFile + ", Url=" + myFile);
            try {
                // Appends the result, moves to the next file and starts it, or reports all results
                // once the last one has finished.
                mUploadDentries.add(dentry);

                mUploadPosition++;
                if (mUploadPosition < mUploadFiles.size()) {
                    uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
                } else {
                    mUploadFilesListener.uploadSuccess(mUploadDentries);
                }
            } catch (Exception e) {
                // Any exception while chaining to the next file ends the batch with a message that
                // lacks the retry suffix.
                Log.e(TAG, e.getMessage());

                String fileName = getFileName(myFile);
                String msg = mContext.getResources().getString(R.string.sdk_common_upload_img_failed)
                        + fileName;
                mUploadFilesListener.uploadFail(msg);
            }
        }

        @Override
        public void onNotifyFail(String objectKey, Exception e) {
            Log.d(TAG, "--文件【上传失败】：" + myFile);

            String fileName = getFileName(myFile);
            // Same message format as uploadFailed; the index stays put, so a retry restarts this
            // file.
            String msg = mContext.getResources().getString(R.string.sdk_common_upload_img_failed)
                    + fileName
                    + mContext.getResources().getString(R.string.sdk_common_upload_confirm_retry);

            mUploadFilesListener.uploadFail(msg);
        }

        @Override
        public void onNotifyProgress(String objectKey, long totalSize, long currentSize, float percent) {
        }
    }

    public String getCsServiceName() {
        // Reads "cs_service_name" from this component's configuration, defaulting to "fep".
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk")
                .getProperty("cs_service_name", "fep");
    }

    public String getDistPath() {
        String csName = getCsServiceName();
        // The same prefix that uploadFiles puts before the user id, e.g. "/fep/common".
        return File.separator + csName + File.separator + COMMON;
    }
}
