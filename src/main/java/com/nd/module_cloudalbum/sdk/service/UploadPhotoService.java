/*
 * Compresses two local images, uploads both, and once both uploads have returned a stored entry,
 * posts them together as a portrait and announces the outcome. onHandleIntent reads the two paths,
 * a photo and a business context from the intent, then swaps each path for its compressed copy
 * when compression produced one. It then starts both uploads with this service as their listener.
 * onNotifySuccess records each returned entry by task id and calls uploadPortrait, which does
 * nothing until entries exist for both current task ids. A session error from the upload layer
 * restarts both uploads at most twice, and each outcome is posted on the event bus under one
 * action name.
 */
package com.nd.module_cloudalbum.sdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.auth.CSUploader;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Portrait;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpComRx;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.datatransfer.utils.EvnUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import rx.Subscriber;

public class UploadPhotoService extends IntentService implements IUploadProcessListener{

    /**
     * Paths to upload. After onHandleIntent they point at the compressed copies where compression
     * succeeded. inputUri becomes the small image of the portrait and outputUri its origin image.
     */
    private String inputUri;
    private String outputUri;
    /**
     * Compressed copies made for this request; they are deleted when the portrait post emits a
     * result.
     */
    private String compressedInputPath;
    private String compressedOutputPath;
    private Photo photo;
    private String inputTaskId;
    private String outputTaskId;

    /**
     * Entries returned by successful uploads, keyed by task id, so the portrait is built only once
     * both the input and the output task id have an entry.
     */
    private HashMap<String, Dentry> dentryMap = new HashMap<>();
    /**
     * Task ids from upload rounds abandoned by a retry; failures reported for them are ignored.
     */
    private HashSet<String> staleTaskIds = new HashSet<>();
	private String bizContextId;
    /**
     * Counts forced retries; onNotifyFail retries only while this is below 2.
     */
    private int retryCount;
    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public UploadPhotoService(String name) {
        super(name);
    }
    public UploadPhotoService() {
        super("UploadPhotoService");
    }

    public static Image buildImage(String imagePath, Dentry dentry, boolean isForceJpg) {
        Image image = new Image();
        if (!LocalFileUtil.isExistFile(imagePath)) {
            return null;
        }
        String md5 = Md5.getFileMD5(new File(imagePath));
        if (dentry == null) {
            return null;
        }

        String src = "dentry://" + dentry.getDentryId();
        String mime = LocalFileUtil.getFileExtensionName(imagePath);
        image.setMd5(md5);
        image.setSrc(src);
        if (isForceJpg) {
            image.setMime("jpg");
        }else {
            image.setMime(mime);
        }
        image.setHeight(CommonUtils.getImageHeight(imagePath));
        image.setWidth(CommonUtils.getImageWidth(imagePath));
        image.setSize(CommonUtils.getImageSize(imagePath));

        return image;
    }

    /***
     * 从上传的文件中获取各个字段并生成一个portrait对象
     * @param dentry_small
     * @param dentry_origin
     * @return
     */
    private Portrait buildPortrait(Dentry dentry_small, Dentry dentry_origin) {
        Portrait portrait = new Portrait();
        // The origin image is built from outputUri with its mime forced to jpg, and the small one
        // from inputUri with its own extension. If either file is gone, no portrait is built.
        Image originImage = buildImage(outputUri, dentry_origin, true);
        Image smallImage = buildImage(inputUri, dentry_small, false);
        if (originImage ==null || smallImage == null) {
            return null;
        }
        // The photo read from the intent is changed in place and carries the origin image.
        photo.setImage(originImage);
        portrait.setOrigin(photo);
        portrait.setSmall(smallImage);
        return portrait;
    }

    /**
     * 上传文件
     * @param filePath
     * @param listener
     * @return
     * @throws DaoException
     * @throws IllegalStateException
     */
    private String uploadFile(Context context ,String filePath, IUploadProcessListener listener) throws DaoException, IllegalStateException {
        // With no network, a toast is shown and an empty task id is returned instead of starting
        // an upload.
        if (!EvnUtils.isNetworkAvailable(context)) {
            ToastUtils.display(context, R.string.cloudalbum_net_warn_no_network);
            return "";
        }
        // Starts the upload under this service's business context; progress, success and failure
        // come back through the listener with the returned task id.
        return CSUploader.uploadFileWithToken(filePath, listener, bizContextId);
    }

    private void deleteTempFiles() {
        FileUtil.deleteFile(compressedInputPath);
        FileUtil.deleteFile(compressedOutputPath);
    }

    /**
     * 上传形象照数据
     * @param dentry_origin
     */
    private void uploadPortrait(Dentry dentry_origin, String bizContextId) {
        // Both lookups use the current task ids, so a success from one upload returns here with no
        // effect until the other upload has also succeeded.
        Dentry inputDentry = dentryMap.get(inputTaskId);
        Dentry outputDentry = dentryMap.get(outputTaskId);
        if (inputDentry == null || outputDentry == null) {
            return;
        }
        Portrait portrait = buildPortrait(inputDentry, outputDentry);
        if (portrait != null && portrait.getOrigin() != null && !TextUtils.isEmpty(portrait.getOrigin().getTask_id())) {
            Log.i("Robin", "设置形象照，taskId-->" + portrait.getOrigin().getTask_id());
        }
        // onNext deletes the compressed copies; onCompleted and onError each show a toast and post
        // the outcome.
        CloudalbumHttpComRx.postSetPortrait(portrait, bizContextId).subscribe(new Subscriber<Portrait>() {
            @Override
            public void onCompleted() {
                ToastUtils.display(R.string.cloudalbum_portrait_upload_success);
                notifyResult(true);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.display(R.string.cloudalbum_portrait_upload_fail);
                notifyResult(false);
            }

            @Override
            public void onNext(Portrait s) {
                deleteTempFiles();
            }
        });
    }

    /**
     * A forced retry raises the counter and marks the current task ids as stale before new ids
     * replace them, so late failures from the old round are ignored. The first run from
     * onHandleIntent passes false and changes neither.
     */
    private void retryUpload(boolean force) {
        if(force) {
            retryCount++;
            staleTaskIds.add(inputTaskId);
            staleTaskIds.add(outputTaskId);
        }
        uploadBothFiles();
    }

    private void uploadBothFiles() {
        try {
            // Both task ids are replaced here; entries stored under older ids stay in dentryMap
            // but are no longer looked up.
            inputTaskId = uploadFile(getApplicationContext(), inputUri, UploadPhotoService.this);
            outputTaskId = uploadFile(getApplicationContext(), outputUri, UploadPhotoService.this);
        } catch (DaoException e) {
            // A DaoException raised while starting an upload is logged and posted as a failure.
            Log.e("UploadPhotoService", String.valueOf(e.getMessage()));
            notifyResult(false);
        }
    }

    private void notifyResult(boolean result) {
        // Subscribers to action_add_portrait receive true for success and false for failure.
        EventBus.postEvent("action_add_portrait", result);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        inputUri = intent.getStringExtra("com.nd.module_cloudalbum.InputUri");
        outputUri = intent.getStringExtra("com.nd.module_cloudalbum.OutputUri");
        photo = intent.getParcelableExtra("com.nd.module_cloudalbum.InputUri_entity");
        bizContextId = intent.getStringExtra("bizContextId");
        boolean isOriginal = intent.getBooleanExtra("com.nd.module_cloudalbum.is_original", false);
        // An empty compression result keeps the original path, so the upload still goes ahead with
        // the uncompressed file.
        compressedInputPath = BitmapUtils.compressImageByPixel(AppFactory.instance().getApplicationContext(), inputUri, isOriginal);
        if (!TextUtils.isEmpty(compressedInputPath)) {
            inputUri = compressedInputPath;
        }
        compressedOutputPath = BitmapUtils.compressImageByPixel(AppFactory.instance().getApplicationContext(),outputUri, isOriginal);
        if (!TextUtils.isEmpty(compressedOutputPath)) {
            outputUri = compressedOutputPath;
        }
        retryUpload(false);
    }

    @Override
    public void onNotifyFail(String taskId,
                             Exception ex) {
        Log.e("UploadPhotoService", String.valueOf(ex.getMessage()));
        // Failures for task ids from an abandoned round are dropped so they cannot report failure
        // for the new round.
        if (staleTaskIds.contains(taskId)) {
            return;
        }
        // Only a DaoException whose error code contains SESSION is retried, and only while
        // retryCount is 0 or 1. The first such failure raises it to 1 and the second to 2; a third
        // is reported as a failure.
        if (retryCount < 2 && ex instanceof DaoException) {
            ExtraErrorInfo extraErrorInfo = ((DaoException) ex).getExtraErrorInfo();
            if (extraErrorInfo != null && extraErrorInfo.getCode().contains("SESSION")) {
                retryUpload(true);
                return;
            }
        }
        ToastUtils.display(R.string.cloudalbum_portrait_upload_fail);
        notifyResult(false);
    }

    @Override
    public void onNotifyProgress(String taskId, long transfeLen,
                                 long totalLen, float progress) {

    }

    @Override
    public void onNotifySuccess(String taskId, Dentry dentry) {
        // A success that carries no entry is handled as a failure.
        if(dentry == null){
            ToastUtils.display(R.string.cloudalbum_portrait_upload_fail);
            notifyResult(false);
            return;
        }
        dentryMap.put(taskId, dentry);
        Log.e("UploadPhotoService" , "taskId="+ taskId + "    dentry="+ dentry.getDentryId());
        uploadPortrait(dentry, bizContextId);
    }
}
