/*
 * Uploads a batch of attachment files to a content service one file at a time and reports the
 * results through an UploadFilesListener. batchSyncFiles records the file paths and fetches a
 * session through RequestClient when none is cached, then uploadFiles handles the file at
 * mUploadPosition. Paths starting with "http" are skipped as already uploaded; other paths are
 * compressed by ImageOptimizeCmd and uploaded under the session's dist_path, the current uid and a
 * UUID name. FileUploadListener turns each response into an AttachUploadInfo, advances the
 * position and starts the next file, so the batch is chained by callbacks. All of this state lives
 * in one shared instance, so only one batch can be in progress at a time.
 */
package com.nd.slp.student.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.R;
import com.nd.slp.student.baselibrary.SessionRequestService;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.student.exam.cs.CompressImageHelper;
import com.nd.slp.student.baselibrary.model.AttachSessionInfo;
import com.nd.slp.student.baselibrary.model.AttachUploadInfo;
import com.nd.slp.student.baselibrary.widget.UploadFilesListener;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CsUtil {

    private final static String TAG = "CsManager";

    /**
     * Created on the first getInstance call and reused by every later one, so every field below
     * carries state from one batch to the next.
     */
    private static CsUtil mCsManager = null;
    /**
     * Cached between batches; null makes the next batchSyncFiles fetch a new session. It is set in
     * onNext and cleared when a chain finishes in FileUploadListener.
     */
    private AttachSessionInfo mCsSession = null;
    /**
     * Holds one result per uploaded file, in upload order. The same list object is cleared, not
     * replaced, at the start of each batch, so a listener that keeps the reference from
     * uploadSuccess will see it emptied by the next batch.
     */
    private List<AttachUploadInfo> mAttachUploadInfos;
    private List<String> mUploadFiles;
    private UploadFilesListener mUploadFilesListener;
    private Context mContext;
    /**
     * Index into mUploadFiles of the file being handled. It advances only after a success or a
     * skipped remote URL and stays put on failure, which is what lets retryUpload repeat the
     * failed file.
     */
    private int mUploadPosition = 0;

    /** 压缩图片大小 256 KB */
    private final static int COMP_IMG_SIZE = 256 * 1024;

    public static CsUtil getInstance() {
        if (mCsManager == null) {
            mCsManager = new CsUtil();
        }
        return mCsManager;
    }

    /**
     * Drops the session, the results and the progress so the next batchSyncFiles starts fresh and
     * fetches a new session; mContext is kept.
     */
    public void reset() {
        mCsSession = null;
        mAttachUploadInfos = null;
        mUploadFilesListener = null;
        mUploadFiles = null;
        mUploadPosition = 0;
    }

    /**
     * 上传文件，并获取相关数据。
     * 1. 获取CS服务所需要的session；
     * 1. 获取目标dentry，与上传的session的存放的路径相同；
     * 1. 上传文件。
     */
    public void batchSyncFiles(final Context context, final List<AttachmentBean> attachInfos, UploadFilesListener uploadFilesListener) {
        mContext = context;
        mUploadFilesListener = uploadFilesListener;

        // A null or empty list returns before any other state is touched, so no listener callback
        // fires, although the context and listener above are already replaced.
        if ((attachInfos == null) || (attachInfos.size() <= 0)) {
            return;
        }

        // 保存上传结果
        if (mAttachUploadInfos == null) {
            mAttachUploadInfos = new ArrayList<>();
        }
        mAttachUploadInfos.clear();
        mUploadPosition = 0;

        if (attachInfos != null) {
            // A new path list is built for every batch from each bean's URL, in the same order as
            // attachInfos.
            mUploadFiles = new ArrayList<>();
            for (AttachmentBean attachInfo : attachInfos) {
                mUploadFiles.add(attachInfo.getUrl());
            }
        }

        // 当session为空，从后台获取
        if (mCsSession == null) {
            // The session request runs on the io scheduler and is observed on the main thread, so
            // the callbacks below and the first uploadFiles call run on the main thread.
            SessionRequestService service = RequestClient.buildService(context, SessionRequestService.class);
            Observable<AttachSessionInfo> observable = service.getSession();
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AttachSessionInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "--获取CS服务session失败！");
                            // The session stays null after an error, so the next batchSyncFiles
                            // tries the fetch again.
                            mUploadFilesListener.getSessionInfoErr(mContext.getResources().getString(R.string.slp_upload_sessinon_failed));
                        }

                        @Override
                        public void onNext(AttachSessionInfo sessionInfo) {
                            // A null session ends the flow here with no listener callback.
                            if (sessionInfo != null) {
                                mCsSession = sessionInfo;

                                // mUploadPosition was reset to 0 above, so this starts with the
                                // first attachment.
                                uploadFiles(context, attachInfos.get(mUploadPosition).getUrl());
                            }
                        }

                    });
        } else {
            uploadFiles(context, attachInfos.get(mUploadPosition).getUrl());
        }
    }

    // 压缩其中一个文件，若文件已是压缩类型，如一个文件已在云端，则进行下一个文件的上传
    private void uploadFiles(final Context context, final String myFile) {
        // An empty path does nothing: no callback fires and the position does not advance.
        if (!TextUtils.isEmpty(myFile)) {
            // Both "http" and "https" URLs match this prefix test and take the skip branch below.
            if (!myFile.startsWith("http")) {    // 本地文件需要压缩
                ImageOptimizeCmd cmd = new ImageOptimizeCmd(context, myFile);
                cmd.post(new CommandCallback<String>() {
                    public void onSuccess(final String compFile) {
                        // 根据文件路径，获取文件名和Session目录及内容，构造Dentry
                        String fileName = getFileName(myFile);
                        String uuidName = getUUIDName(myFile);

                        Dentry request = new Dentry.DentryBuilder()
                                .setName(fileName)
                                .setScope(1)
                                .build();
                        ExtendUploadData extendUploadData = new ExtendUploadData();
                        StringBuilder sb = new StringBuilder();
                        // Builds the remote path dist_path/uid/uuidName. For example, dist_path
                        // "/docs", uid 42 and "/sdcard/a.jpg" give "/docs/42/<uuid>.jpg".
                        sb
                                .append(mCsSession.getDist_path())
                                .append(File.separator)
                                .append(CurrentUserBiz.getCurrentUid())
                                .append(File.separator)
                                .append(uuidName);

                        extendUploadData.setFilePath(sb.toString());      // 文件路径
                        extendUploadData.setOtherName(fileName);       // 文件名

                        // 上传监听
                        FileUploadListener noteFileUploadListener = new FileUploadListener(compFile);

                        // 上传图片
                        if (NetWorkUtil.checkNetWork(false)) {
                            try {
                                // The session id must be a UUID string for UUID.fromString to
                                // accept it.
                                request.upload(compFile, extendUploadData, context, UUID.fromString(mCsSession.getSession_id()),
                                        noteFileUploadListener);
                            } catch (DaoException e) {
                                e.printStackTrace();
                                uploadFailed();
                            }
                        } else {
                            uploadFailed();
                        }
                    }

                    public void onFail(Exception e) {
                        uploadFailed();
                    }
                });
            } else {        // 已经上传的图片直接计数
                // Remote URLs add nothing to mAttachUploadInfos and move straight to the next
                // entry, so a run of them is walked by recursion.
                mUploadPosition++;
                if ((mUploadFiles != null) && (mUploadPosition < mUploadFiles.size())) {
                    uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
                } else {
                    mUploadFilesListener.uploadSuccess(mAttachUploadInfos);
                }
            }
        }
    }

    /**
     * Builds the retry prompt as the failure prefix, then the name of the file at mUploadPosition,
     * then the retry suffix. The bounds check leaves the name empty when the position is past the
     * end.
     */
    private void uploadFailed() {
        String fileName = "";
        if (mUploadPosition < mUploadFiles.size()) {
            fileName = getFileName(mUploadFiles.get(mUploadPosition));
        }
        String upload_err = mContext.getResources().getString(R.string.slp_upload_img_failed)
                + fileName
                + mContext.getResources().getString(R.string.slp_upload_confirm_retry);
        mUploadFilesListener.uploadFail(upload_err);
    }

    // 重试上传
    public void retryUpload(UploadFilesListener uploadFilesListener) {
        // Replaces the listener and resumes at mUploadPosition with the stored context. It needs
        // an earlier batchSyncFiles, because it reads mUploadFiles.
        mUploadFilesListener = uploadFilesListener;

        if (mUploadPosition < mUploadFiles.size()) {
            uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
        }
    }

    /**
     * 获取文件名
     * @param path 路径
     * @return 文件名
     */
    private String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }

    /**
     * 获取UUID文件名，保留原文件名的文件后缀
     * @param path 路径
     * @return UUID文件名
     */
    private String getUUIDName(String path) {
        String uuidName;
        uuidName = UUID.randomUUID().toString();

        // Only the last path segment is examined, and it keeps everything from its first dot
        // onward. "/a/b.tar.gz" gives "<uuid>.tar.gz", while "photo.png" has no separator and
        // gives a bare UUID.
        if (path.contains(File.separator)) {
            String[] sepArr = path.split(File.separator);
            String fileName = sepArr[sepArr.length - 1];

            int index = fileName.indexOf(".");
            if (index != -1) {
                uuidName += fileName.substring(index, fileName.length());
            }
        }

        return uuidName;
    }

    /**
     * 文件上传
     */
    class FileUploadListener implements IDataProcessListener {
        private final static String TAG = "FileUploadListener";
        /**
         * Holds the compressed path passed in from uploadFiles, so the names logged and stored by
         * this listener come from the compressed file.
         */
        private String myFile = null;
        public FileUploadListener(String file) {
            myFile = file;
        }

        public void onNotifyBeginExecute(String url, String localPath, boolean isFile) {
            Log.d(TAG, "--文件【上传开始】：" + myFile);
        }

        public void onNotifyProgress(String method, String path, boolean isDown, long progress, long total) {
        }

        /**
         * The position is not advanced, so retryUpload tries this same file again.
         */
        public void onNotifyPostFail(String url, String localPath, boolean isFile, Exception exception) {
            Log.d(TAG, "--文件【上传失败】：" + myFile);
            String fileName = getFileName(myFile);
            String upload_err = mContext.getResources().getString(R.string.slp_upload_img_failed)
                    + fileName
                    + mContext.getResources().getString(R.string.slp_upload_confirm_retry);
            mUploadFilesListener.uploadFail(upload_err);
        }

        public void onNotifyPostExecute(String httpUrl, String localPath, boolean isFile, Object result) {
            Log.d(TAG, "--文件【上传完成】：" + myFile + ", Url=" + httpUrl);

            ObjectMapper objectMapper = new ObjectMapper();
            // Fields in the response that Dentry does not declare are ignored instead of failing
            // the parse.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            try {
                Dentry dentry = objectMapper.readValue(result.toString(), Dentry.class);
                AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                // If the response maps to null, the chain still moves on, but this file adds no
                // result.
                if (dentry != null) {
                    // 生成Session
                    AttachSessionInfo csSession = new AttachSessionInfo();
                    String accessUrl = mCsSession.getAccess_url();
                    // String.replace swaps every "upload" for the download form; for example,
                    // ".../upload" becomes ".../download?dentryId=<id>".
                    accessUrl = accessUrl.replace("upload", "download?dentryId=" + dentry.getDentryId());
                    csSession.setAccess_url(accessUrl);
                    csSession.setDist_path(mCsSession.getDist_path());
                    csSession.setSession_id(mCsSession.getSession_id());
                    // 构造数据对象
                    attachUploadInfo.setUpload_session(csSession);
                    attachUploadInfo.setUpload_info(getAttachDetryInfo(dentry));
                    attachUploadInfo.setSource_file_name(getFileName(myFile));
                    // 保存单个文件上传结果
                    mAttachUploadInfos.add(attachUploadInfo);
                }

                // 检测是否需要上传下一个文件
                mUploadPosition++;
                if (mUploadPosition < mUploadFiles.size()) {
                    uploadFiles(mContext, mUploadFiles.get(mUploadPosition));
                } else {
                    // 全部上传完成
                    mCsSession = null;
                    mUploadFilesListener.uploadSuccess(mAttachUploadInfos);
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                String fileName = getFileName(myFile);
                String err = mContext.getResources().getString(R.string.slp_upload_img_failed) + fileName;
                mUploadFilesListener.uploadFail(err);
            }
        }

        /**
         * If the dentry has no INode, the md5, mime and size fields stay unset. The long size is
         * narrowed to int, which holds values only up to 2,147,483,647.
         */
        private AttachDentryInfo getAttachDetryInfo(Dentry dentry) {
            AttachDentryInfo attachDentryInfo = new AttachDentryInfo();
            // 复制信息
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

    /**
     * 图片压缩
     */
    class ImageOptimizeCmd extends RequestCommand<String> {
        private Context context;
        private String filePath;
        public ImageOptimizeCmd(Context c, String file) {
            this.context = c;
            this.filePath = file;
        }

        /**
         * Compresses toward COMP_IMG_SIZE (256 KB); the returned path becomes the compFile that
         * uploadFiles uploads.
         */
        public String execute() throws Exception {
            return CompressImageHelper.CompressImage(context, filePath, COMP_IMG_SIZE);
        }
    }
}
