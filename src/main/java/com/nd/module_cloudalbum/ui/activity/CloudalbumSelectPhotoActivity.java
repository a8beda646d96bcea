/*
 * Lets the user pick one picture and hands it to the crop screen, then passes that screen's result
 * back to the caller. On first creation it opens the photo picker. From the first picked item it
 * builds a Photo with the saved portrait album id, the current user id and the image's URI. It
 * then starts the crop screen. The crop screen's result code and data become this activity's own
 * result. Any other outcome simply finishes.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAbsActivity;
import com.nd.module_cloudalbum.ui.util.PhotoPickerHelper;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCropIntent;

/**
 * 上传形象照：选一张图片，裁成正方形后上传为形象照；结果（"result"，失败时带 "error"）交回调用方
 */
public class CloudalbumSelectPhotoActivity extends CloudalbumAbsActivity {
    /**
     * Both request codes let onActivityResult tell the picker's answer from the crop screen's.
     */
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 1;
    private static final int REQUEST_CODE_CROP = 2;
    /** 裁剪页以布尔结果返回上传是否成功 */
    private static final int UCROP_TYPE_RESULT = 1111;

    public static void launch(Context context, String bizContextId) {
        context.startActivity(new Intent(context, CloudalbumSelectPhotoActivity.class).putExtra("bizContextId", bizContextId));
    }

    public static void launch(Activity activity, int requestCode, String bizContextId) {
        activity.startActivityForResult(new Intent(activity, CloudalbumSelectPhotoActivity.class)
                .putExtra("bizContextId", bizContextId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_transparent);
        // After a recreation the picker is already open, so it is not started a second time.
        if (savedInstanceState == null) {
            PhotoPickerManger.startPhotoPicker(this, REQUEST_CODE_CHOOSE_PICTURE, PhotoPickerHelper.buildPicker(1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && resultCode == RESULT_OK) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
            // A null or empty pick falls through to finish() with no result set.
            if (result != null && !result.getPickerDataList().isEmpty()) {
                Photo photo = new Photo();
                // The album id is null when the preference is absent.
                photo.setAlbumId(SharedPreferenceUtil.getStringPreference(this, SharedPreferenceUtil.GUIDE_INFO,
                        SharedPreferenceUtil.GET_PORTRAIT_ALBUM_ID_GUIDE, null));
                photo.setUserId(ImUtil.getCurrentUidStr());
                Image image = new Image();
                image.setSrc(result.getPickerDataList().get(0).getUri().toString());
                photo.setImage(image);
                startActivityForResult(UCropIntent.buildIntent(this, photo, getPhotoTask(), result.isOriginal(), mBizContextId)
                        .putExtra("com.nd.module_cloudalbum.UcropType", UCROP_TYPE_RESULT), REQUEST_CODE_CROP);
                // Returning keeps this activity alive so it can receive the crop screen's result.
                return;
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // A cancelled crop is also passed back unchanged.
            setResult(resultCode, data);
        }
        // Reached after a picker cancel, an empty pick, a crop result or any other request code.
        finish();
    }
}
