/*
 * Hosts a photo picker fragment and turns its selection into an activity result. Callers launch
 * through the static start or startWithConfig helpers. These first request storage permissions,
 * then launch with either a PickerConfig or legacy extras; initComponent builds a config from the
 * legacy extras when none is passed. The fragment reports selection counts through onSelectChange,
 * which updates the done and crop buttons it gets from getCompleteButtonView. Done returns the
 * selection in three result formats. Crop sends the first selected image to a cropping activity,
 * and when that succeeds returns the cropped path with the original path.
 */
package com.nd.sdp.slp.sdk.view.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.entity.Result;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.utils.PhotoPickerIntent;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.hy.component.cropimage.CropImageIntentBuilder;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.sdp.slp.sdk.view.R;

import java.io.File;
import java.util.ArrayList;

public class SlpPhotoPickerActivity extends CommonBaseCompatActivity implements IPhotoPickerCallback {

    /** 操作类型：选择 */
    public static final String OPERATION_TYPE_SELECT = "SELECT";
    /** 操作类型：剪切 */
    public static final String OPERATION_TYPE_CROP = "CROP";

    /**
     * Result extra that tells the caller which path finished: SELECT from the done button, CROP
     * from a successful crop.
     */
    public static final String EXTRA_OPERATION_TYPE = "OPERATION_TYPE";

    /**
     * 得到原图地址
     */
    @Deprecated
    public static final String IMAGE_ORIGINAL_PATH = "originalPath";

    /**
     * 剪切图片地址
     */
    @Deprecated
    public static final String CROP_IMAGE_PATH = "crop_image_path";


    /**
     * This key and the SHOW_CAMERA, SHOW_VIDEO and IS_ORIGINAL keys are read as input only when no
     * CONFIG extra is present.
     */
    @Deprecated
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    @Deprecated
    public static final String KEY_IS_ORIGINAL = "IS_ORIGINAL";

    @Deprecated
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    @Deprecated
    public static final String KEY_SELECTED_PHOTOS_V2 = "SELECTED_PHOTOS_V2";  //PhotoPickerResult

    /**
     * 选择的“图片+视频”地址，使用key“selected_photo_include_video” 通过intent GetExtra可以得到PhotoIncludeVideoResult 对象
     */
    @Deprecated
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";

    @Deprecated
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    @Deprecated
    public static final String EXTRA_SHOW_VIDEO = "SHOW_VIDEO";

    /** 通过config来配置 */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";

    /**
     * Limit used when neither a config nor a MAX_COUNT extra gives one.
     */
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * The fragment is added under this tag, so after recreation the restored instance is found
     * instead of a new one being made.
     */
    private static final String TAG_PICKFRAGMENT = "pickFragment";

    /** 支持的最大图片选择数目 */
    private int mChooseMaxCount;
    /**
     * Path of the first selected image at crop time, returned beside the cropped path.
     */
    private String mOriginalPath;
    /**
     * Output target given to the crop activity; its path becomes the crop result. It is not kept
     * in saved state, so after recreation it is null and the path is taken from the returned data
     * instead.
     */
    private Uri mSaveUri;

    /**
     * 根据该版本号进行图片选择判断
     */
    private String photoVersion="1.0";
    /**
     * CROP_REQUEST_CODE is handled in this activity; results with any other request code are
     * forwarded to the fragment.
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    public static final int CROP_REQUEST_CODE = 102;

    /**
     * Holder for both buttons, inflated with no parent. This class does not attach it; the
     * fragment gets it through getCompleteButtonView.
     */
    private View mDoneBtnView;
    private Button mDoneBtn;
    private Button mCropBtn;

    private SlpPhotoPickerFragment photoPickerFragment;

    /**
     * After a first launch this is either the passed config or one built from legacy extras. After
     * recreation with no CONFIG extra it stays null, so the button label falls back to picker_done
     * and the v2 single-pick check is false.
     */
    private PickerConfig mPickerConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent replaces the fragment into R.id.container.
        // initEvent must run after initComponent, because it needs the buttons that initComponent
        // inflates.
        setContentView(R.layout.picker_activity_photo_picker);

        initComponent(savedInstanceState);
        initEvent();
    }

    private void initEvent(){
        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment's current selection and original-size flag are read at click time,
                // not cached.
                completeBtnClick(photoPickerFragment.getSelectPhotoList(), photoPickerFragment.getOriginal());
            }
        });
        mCropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropBtnClick(photoPickerFragment.getSelectPhotoList(), photoPickerFragment.getOriginal());
            }
        });
    }

    private void initComponent(Bundle savedInstanceState) {
        // Null when the caller used legacy extras instead of startWithConfig.
        mPickerConfig = (PickerConfig) getIntent().getSerializableExtra(EXTRA_KEY_CONFIG);

        mDoneBtnView = getLayoutInflater().inflate(R.layout.slp_sdk_view_photo_picker_done_button, null, false);
        mDoneBtn = (Button) mDoneBtnView.findViewById(R.id.picker_done);
        mCropBtn = mDoneBtnView.findViewById(R.id.crop_image);
        // The buttons start disabled with the plain label because nothing is selected yet. With
        // legacy extras mPickerConfig is still null at this point, so the label is picker_done.
        setBtnTextBy(0);

        // Returning false leaves the touch unconsumed, so the click listener set in initEvent
        // still fires.
        mDoneBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mCropBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // A config takes precedence over legacy extras for both the limit and the version; without
        // one, photoVersion keeps its "1.0" default.
        if (mPickerConfig != null) {
            mChooseMaxCount = mPickerConfig.getMaxCount();
            photoVersion =mPickerConfig.photoVersion();
        } else {
            mChooseMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        }

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag, and the replace below commits that same instance again.
        if (savedInstanceState != null) {
            photoPickerFragment = (SlpPhotoPickerFragment) getSupportFragmentManager().findFragmentByTag(TAG_PICKFRAGMENT);
        } else {
            // Legacy extras are turned into a config here, so the fragment always receives a
            // PickerConfig; missing extras default to camera on, video on and original off.
            if (mPickerConfig == null) {
                boolean showCam = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
                boolean showVideo = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, true);
                boolean isOriginal = getIntent().getBooleanExtra(KEY_IS_ORIGINAL, false);
                mPickerConfig = new PickerConfig.Builder().setShowCamera(showCam).setVideo(showVideo)
                        .setNeedOriginal(isOriginal).setMaxCount(mChooseMaxCount).build();
            }
            photoPickerFragment = (SlpPhotoPickerFragment) SlpPhotoPickerFragment.newInstance(mPickerConfig);
        }

        // commitAllowingStateLoss lets the transaction go ahead even if state has already been
        // saved; the change can then be lost on a later restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, photoPickerFragment, TAG_PICKFRAGMENT)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped before dispatch, including results meant for the fragment.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CROP_REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_OPERATION_TYPE, OPERATION_TYPE_CROP);
            String path = null;

            // The save Uri set in cropBtnClick is preferred; otherwise the path is read from the
            // returned intent's action string.
            if (mSaveUri != null) {
                path = mSaveUri.getPath();
            } else if (data != null) {
                path = data.getAction();
            }
            // With an empty path the activity stays open and no result is set.
            if (!TextUtils.isEmpty(path)) {
                intent.putExtra(CROP_IMAGE_PATH, path);
                intent.putExtra(IMAGE_ORIGINAL_PATH, mOriginalPath);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        } else {
            photoPickerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow goes through the same back logic as the hardware key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Launch activity
     *
     *
     * @param activity activity
     * @param maxCount Up to select several picture
     * @param requestCode requestCode
     */
    @Deprecated
    public static void start(final Context activity, final int maxCount, final int requestCode) {
        // Defaults isShowCamera to true. The chain then adds isOriginal as false and isShowVideo
        // as true before reaching the full overload.
        start(activity, maxCount, requestCode, true);
    }

    @Deprecated
    public static void start(final Context activity, final int maxCount, final int requestCode,
            final boolean isShowCamera) {
        start(activity, maxCount, requestCode, isShowCamera, false);
    }


    @Deprecated
    public static void start(final Context activity, final int maxCount, final int requestCode,
            final boolean isShowCamera, final boolean isOriginal) {
        start(activity, maxCount, requestCode, isShowCamera, isOriginal, true);
    }


    @Deprecated
    public static void start(final Fragment fragment, final int maxCount, final int requestCode,
            final boolean isShowCamera, final boolean isOriginal) {
        // Fragment variant; it defaults isShowVideo to true.
        start(fragment, maxCount, requestCode, isShowCamera, isOriginal, true);
    }


    @Deprecated
    public static void start(final Context activity, final int maxCount, final int requestCode,
            final boolean isShowCamera, final boolean isOriginal, final boolean isShowVideo) {
        // A Context that is not an Activity launches nothing and asks for no permission.
        if (activity instanceof Activity) {
            // The launch runs only in the granted callback. The denied callback is empty, so on
            // denial the caller gets no result at all.
            NdPermissions.request((Activity) activity,
                    getStoragePermissions(),
                    () -> {
                        // The legacy launcher passes its options through PhotoPickerIntent setters
                        // rather than a PickerConfig.
                        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
                        intent.setPhotoCount(maxCount);
                        intent.setShowCamera(isShowCamera);
                        intent.setIsOriginal(isOriginal);
                        intent.setShowVideo(isShowVideo);
                        ((Activity) activity).startActivityForResult(intent, requestCode);
                    },
                    () -> {
                    });
        }
    }


    @Deprecated
    public static void start(final Fragment fragment, final int maxCount, final int requestCode,
            final boolean isShowCamera, final boolean isOriginal, final boolean isShowVideo) {
        // A fragment with no activity launches nothing.
        if (fragment.getActivity() != null) {
            NdPermissions.request(fragment.getActivity(),
                    getStoragePermissions(),
                    () -> {
                        PhotoPickerIntent intent = new PhotoPickerIntent(fragment.getActivity());
                        intent.setPhotoCount(maxCount);
                        intent.setShowCamera(isShowCamera);
                        intent.setIsOriginal(isOriginal);
                        intent.setShowVideo(isShowVideo);
                        // Launching from the fragment sends the result to the fragment's
                        // onActivityResult rather than the activity's.
                        fragment.startActivityForResult(intent, requestCode);
                    },
                    () -> {
                    });
        }

    }

    /**
     * 使用PickerConfig用配置图片选择器的启动参数
     *
     * @param activity activity
     * @param requestCode requestcode
     * @param config 配置启动参数的config
     */
    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        // Unlike the Fragment overload, the activity is not checked first. The config travels as
        // the CONFIG extra that initComponent reads.
        NdPermissions.request(activity,
                getStoragePermissions(),
                () -> {
                    Intent intent = new Intent(activity, SlpPhotoPickerActivity.class);
                    intent.putExtra(EXTRA_KEY_CONFIG, config);
                    activity.startActivityForResult(intent, requestCode);
                },
                () -> {
                });
    }

    public static void startWithConfig(Fragment fragment, int requestCode, PickerConfig config) {
        if (fragment.getActivity() != null) {
            NdPermissions.request(fragment.getActivity(),
                    getStoragePermissions(),
                    () -> {
                        Intent intent = new Intent(fragment.getActivity(), SlpPhotoPickerActivity.class);
                        intent.putExtra(EXTRA_KEY_CONFIG, config);
                        fragment.startActivityForResult(intent, requestCode);
                    },
                    () -> {
                    });
        }
    }

    /**
     * Read and write external storage are requested together by every launcher in this class.
     */
    public static String[] getStoragePermissions() {
        return new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_CANCELED only when the fragment reports its directory view as
        // gone; otherwise the press is absorbed without calling super.
        if (photoPickerFragment != null && photoPickerFragment.isDirectoryGone()) {
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    public void onSelectChange(int selectNum) {
        // The fragment calls this each time its selection count changes.
        setBtnTextBy(selectNum);
    }

    public void setBtnTextBy(int count) {
        final int textID = mPickerConfig == null ? R.string.picker_done : mPickerConfig.getDoneTextRes();
        // Both buttons are enabled only while at least one item is selected.
        mDoneBtn.setEnabled(count>0);
        mCropBtn.setEnabled(count>0);
        // In the v2 single-pick flow the count is passed as 0, which keeps the count out of the
        // label.
        mDoneBtn.setText(getBtnText(textID, isV2SinglePicker() ? 0 : count));
    }

    /**
     * 判断是否为v2版本的单选照片流程
     *
     * @return 是否为v2版本的单选照片流程
     */
    private boolean isV2SinglePicker() {
        if (mPickerConfig == null) {
            return false;
        }
        // Both conditions are needed: a limit of 1 with version "1.0" still shows the count.
        return mPickerConfig.getMaxCount() == 1 && photoVersion.equals("2.0");
    }

    public String getBtnText(int text, int count) {
        String outStr = getResources().getString(text);
        // A zero count gives the bare label. Otherwise picker_done_with_count is filled with the
        // label, the count and mChooseMaxCount, e.g. label, 3 and 9 when three of nine are picked.
        if (count == 0) {
            return outStr;
        } else {
            return String.format(getResources().getString(R.string.picker_done_with_count), outStr, count, mChooseMaxCount);
        }
    }


    @Override
    public View getCompleteButtonView(){
        return mDoneBtnView;
    }

    /**
     * 点击完成按钮
     *
     * @param file  选择的图片路径列表
     * @param isUseOriginal 是否使用原图
     */
    private void completeBtnClick(ArrayList<IPickerData> file, boolean isUseOriginal) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OPERATION_TYPE, OPERATION_TYPE_SELECT);

        ArrayList<String> strFiles = new ArrayList<String>();
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        ArrayList<Result> list = new ArrayList<Result>();
        for(IPickerData data : file){
            strFiles.add(data.getPath());
            // Each path is looked up in the media store and turned into a content Uri, so uriList
            // keeps the same order as strFiles.
            MediaItem mediaItem = AndroidMediaStoreHelper.queryMediaFromPath(getApplicationContext(), data.getPath());
            uriList.add(AndroidMediaStoreHelper.convertUri(mediaItem.getMediaType(),mediaItem.getId()));
            //for old interface
            list.add(new Result(data.getPath(), isUseOriginal));
        }
        // The paths and Uris are paired by index.
        PhotoPickerResult v2Result = new PhotoPickerResult(strFiles,uriList,isUseOriginal);
        // The same selection goes out in three forms: a Result list, a PhotoPickerResult, and a
        // PhotoIncludeVideoResult built from the raw items.
        intent.putExtra(KEY_SELECTED_PHOTOS, list);
        intent.putExtra(KEY_SELECTED_PHOTOS_V2, v2Result);
        intent.putExtra(KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(file, isUseOriginal));

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 点击截取按钮： 目前只支持对选取的第一张图片进行剪裁
     *
     * @param file  选择的图片路径列表
     * @param isUseOriginal 是否使用原图
     */
    private void cropBtnClick(ArrayList<IPickerData> file, boolean isUseOriginal) {
        // A null or empty selection does nothing.
        if (file != null && file.size() > 0) {
            // Only the first selected item is cropped; any others are ignored.
            mOriginalPath = file.get(0).getPath();
            Uri originUrl = Uri.fromFile(new File(mOriginalPath));
            mSaveUri = Utils.getSaveUri(this);
            // With no save location the crop is skipped and nothing is shown to the user.
            if (mSaveUri == null) {
                return;
            }

            //配置裁剪参数
            CropImageIntentBuilder cropImageIntentBuilder = new CropImageIntentBuilder(0, 0, 0, 0, mSaveUri);
            cropImageIntentBuilder.setSourceImage(originUrl);
            Intent intent = cropImageIntentBuilder.getIntent(this);
            // The outcome returns to onActivityResult under CROP_REQUEST_CODE.
            startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("");
        // Home-as-up makes the arrow arrive in onOptionsItemSelected as android.R.id.home, which
        // routes it to onBackPressed.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
