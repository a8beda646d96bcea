/*
 * Opens the photo picker as soon as the activity is created, then uploads what was picked. A
 * single photo goes to CloudalbumUploadPhotoActivity, started for a result. Two or more go to
 * AlbumListViewModel as one batch, shown behind a progress dialog the user cannot cancel. During a
 * batch, an EventBus receiver turns "action_upload_photo_success" events into progress text on
 * that dialog; it is registered in onCreate and removed in onDestroy. The activity finishes after
 * the batch result toast, a canceled or empty pick, or the single-upload screen returning, so it
 * lives for one pick-and-upload round.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.module_cloudalbum.BasicViewModel;
import com.nd.module_cloudalbum.CloudalbumBasicActivity;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.viewmodel.AlbumListViewModel;
import com.nd.module_cloudalbum.ui.widget.ProgressDialog;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片并上传到某些容器的主页
 */
public class UploadPhotoActivity extends CloudalbumBasicActivity {

    /**
     * Request codes that let onActivityResult tell a picker return from a single-upload return.
     */
    private final int REQUEST_CHOOSE_PICTURE = 1000;
    private final int REQUEST_UPLOAD_PHOTO_SINGLE = 1001;

    private ProgressDialog mLoadingProgress;
    private AlbumListViewModel mVm;

    /**
     * Kept in a field so onDestroy unregisters the same receiver instance that onCreate
     * registered.
     */
    private final EventReceiver mEventReceiver = (eventName, data) -> onUploadEvent(eventName, data);

    /**
     * Passed to CloudalbumUploadPhotoActivity.launchForResult so the single-upload screen is
     * started from this activity and its result returns here under REQUEST_UPLOAD_PHOTO_SINGLE.
     */
    private BaseAction mUploadPhotoSingleAction = new BaseAction() {
        @Override
        public Context getContextAction() {
            return getApplicationContext();
        }

        @Override
        public boolean isActivityAlive() {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !isDestroyed() && !isFinishing();
            } else {
                return !isFinishing();
            }
        }

        @Override
        public void startActivityForResultAction(Intent intent, int requestCode, Bundle bundle) {
            UploadPhotoActivity.this.startActivityForResult(intent, requestCode, bundle);
        }
    };

    private void onUploadEvent(String event, Object extra) {
        // Events that arrive once the activity is finishing are dropped, as are other event names
        // and null payloads.
        if (isFinishing() || event == null) {
            return;
        }

        if ("action_upload_photo_success".equals(event) && extra != null) {
            // The payload must be a String, or this cast throws ClassCastException.
            String progress = (String) extra;
            postProgress(progress);
        }
    }

    /**
     * Runs from the LiveData observer; uris is the picked list, needed to work out how many
     * failed.
     */
    private void onUploadResult(List<String> uris, BasicViewModel.OperationResult response) {
        dismissLoading();

        if (response.isSuccess()) {
            int count = 0;
            // The data is read as a raw List; null or empty counts as zero uploaded.
            List photos = (List) response.getData();
            if (photos != null && photos.size() > 0) {
                count = photos.size();
            }

            // Failures are the picked count minus the photos returned. For example, 5 picked and 3
            // returned gives "3 uploaded, 2 failed".
            int fail = uris.size() - count;
            ToastUtils.display(mContext, String.format(getString(R.string.cloudalbum_multi_photos_upload_done), count, fail));
        } else {
            // On failure a toast appears only for a non-empty message; the activity finishes
            // either way.
            if (!StringUtils.isEmpty(response.getMessage())) {
                ToastUtils.display(mContext, response.getMessage());
            }
        }

        finish();
    }

    private void dismissLoading() {
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }

    /**
     * 上传多张图片
     *
     * @param isOrigin     是否上传原图
     * @param local_images 选中的本地图片
     */
    private void doUploadPhotoBatch(boolean isOrigin, List<String> local_images) {
        // A null or empty list shows no dialog and adds no observer, and nothing here finishes the
        // activity.
        if (local_images == null || local_images.size() == 0) {
            return;
        }

        // The first progress text shows zero done out of the total, for example "（0/4)" for four
        // photos.
        showLoading(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), "（0/" + local_images.size() + ")"));

        // The observer is attached before the upload starts and is bound to this activity's
        // lifecycle; each call adds another observer.
        mVm.mUploadPictureResponse.observe(this, response -> onUploadResult(local_images, response));

        // The view model gets its own copy, while the observer keeps local_images for the failure
        // count.
        mVm.uploadPictures(isOrigin, new ArrayList<>(local_images));
    }

    private void goUploadSinglePhoto(boolean isOrigin, String localPath) {
        // Album lists are passed empty; owner, task and business id come from the base class
        // fields.
        CloudalbumUploadPhotoActivity.launchForResult(mUploadPhotoSingleAction,
                localPath, isOrigin, new ArrayList<Album>(0), new ArrayList<PilotAlbumExt>(0),
                REQUEST_UPLOAD_PHOTO_SINGLE, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
    }

    private void postProgress(String progress) {
        if (StringUtils.isEmpty(progress)) {
            return;
        }

        // Progress that arrives after the activity is finishing or destroyed, or after the dialog
        // closed, is not shown.
        if (!isFinishing() && !isDestroyed() && mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.setMessage(String.format(getResources().getString(R.string.cloudalbum_multi_photos_uploading), progress));
        }
    }

    private void showLoading(String message) {
        // Any dialog already showing is closed first, so at most one is up at a time.
        dismissLoading();

        mLoadingProgress = new ProgressDialog.Builder().setMessage(message).setCanceable(false).build(this);
        mLoadingProgress.show();
    }

    /**
     * 启动 Activity( 选择图片并上传 )
     *
     * @param context     上下文
     * @param ownerUri    容器URI
     * @param bizContextId 业务标识符
     */
    public static void startActivity(Context context, String ownerUri, String ownerType, String bizContextId) {
        Intent intent = new Intent();
        intent.setClass(context, UploadPhotoActivity.class);

        // These keys are the ones CloudalbumAbsActivity.onCreate reads into mOwnerUri, mOwnerType
        // and mBizContextId.
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);

        context.startActivity(intent);
    }

    /**
     * 启动 Activity( 选择图片并上传 )  给Activity返回结果
     *
     * @param context     上下文
     * @param ownerUri    接口路径
     * @param ownerType   容器类型
     * @param requestCode 请求码
     * @param bizContextId 业务标识符
     */
    public static void startActivityForResult(Activity context, String ownerUri, String ownerType, int requestCode, String bizContextId) {
        Intent intent = new Intent();
        intent.setClass(context, UploadPhotoActivity.class);

        // Same extras as startActivity; the caller's requestCode comes back to it when this
        // activity finishes.
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到选择图片屏
     */
    public void goChoosePicture() {
        PhotoPickerManger.startPhotoPicker(this, REQUEST_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker(9));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or missing data from either request ends the activity without uploading.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }

        if (requestCode == REQUEST_CHOOSE_PICTURE) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);

            if (result == null || result.getPickerDataList() == null || result.getPickerDataList().size() == 0) {
                finish();
            } else {
                int count = result.getPickerDataList().size();
                boolean isOringin = result.isOriginal();

                // Exactly one item goes to the single-upload screen by its URI string; more items
                // go to the batch upload.
                if (count == 1) {
                    goUploadSinglePhoto(isOringin, result.getPickerDataList().get(0).getUri().toString());
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    for (IPickerData pickerData : result.getPickerDataList()) {
                        list.add(pickerData.getUri().toString());
                    }

                    doUploadPhotoBatch(isOringin, list);
                }
            }
        } else if (requestCode == REQUEST_UPLOAD_PHOTO_SINGLE) {
            // The single-upload screen handled the upload, so this activity has nothing left to
            // do.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloudalbum_activity_transparent);
        // mVm must be set before the picker opens, because the picker result can start a batch
        // upload through it.
        mVm = getViewModel(AlbumListViewModel.class);

        // Full width, content height and centered, over the transparent layout set above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        goChoosePicture();

        // Progress events matter only while a batch upload's dialog is showing.
        EventBus.registerReceiver(mEventReceiver, new String[]{"action_upload_photo_success"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregisterReceiver(mEventReceiver);
    }
}
