/*
 * Loads an image into a gesture crop view, crops it to an output URI, then hands the cropped file
 * and the photo entity to UploadPhotoService and waits for the upload outcome on the EventBus.
 * onCreate builds the views first, then reads the intent, sets the starting gestures and covers
 * the screen with a blocking view. That view stops input until the image finishes loading. The
 * menu's complete action crops and starts the upload and shows a progress dialog. An
 * "action_add_portrait" event then dismisses the dialog, sets the activity result and finishes;
 * the receiver is registered while the intent is read and unregistered in onDestroy.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.service.UploadPhotoService;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.UCrop;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.callback.BitmapCropCallback;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.widget.GestureCropImageView;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.widget.OverlayView;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.widget.TransformImageView;
import com.nd.module_cloudalbum.ui.widget.ImageCrop.widget.UCropView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudalbumUCropActivity extends CloudalbumUCropBaseActivity {

	private static final String TAG = "CloudalbumUCropActivity";

	/**
	 * Restricts annotated int values to SCALE, ROTATE or ALL for lint; NONE is not in the set, and
	 * SOURCE retention means nothing is kept at runtime.
	 */
	@IntDef({SCALE, ROTATE, ALL})
	@Retention(RetentionPolicy.SOURCE)
	public @interface GestureTypes {
	}

	public static final int NONE = 0;
	public static final int SCALE = 1;
	public static final int ROTATE = 2;
	public static final int ALL = 3;
	/**
	 * An allowed-gestures array from the intent is accepted only when it has exactly this many
	 * entries.
	 */
	private static final int TABS_COUNT = 3;

	private Uri mInputUri;
	private Uri mOutputUri;
	private String mOutPutPath;
	private int mType;

	/**
	 * Default gesture per tab index; setInitialState reads index 0, so by default scaling is on
	 * and rotation is off.
	 */
	private int[] mAllowedGestures = new int[]{SCALE, ROTATE, ALL};

	private UCropView mUCropView;
	private GestureCropImageView mGestureCropImageView;
	private OverlayView mOverlayView;

	private Bitmap.CompressFormat mCompressFormat;
	private int mCompressQuality;
	private View mBlockingView;
	private Photo mPhoto;
	private Dialog mUploadRemindDialog;
	// 是否以原图上传
	private boolean mIsOriginal;
	private MaterialDialog mProgressDlg;
	private long mLastClickTime;
	/**
	 * Taps on the complete action closer together than this many milliseconds are ignored.
	 */
	public static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the EventBus from delivering upload results to a destroyed activity.
        unregisterEvents();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudalbum_activity_ucrop_photobox);

		Intent intent = getIntent();

		// Must run before setImageData, because processOptions and setImageUri use
		// mGestureCropImageView and mOverlayView.
		setupViews();

		setImageData(intent);
		setInitialState();
		// Input stays blocked until onLoadComplete makes the blocking view non-clickable.
		addBlockingView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cloudalbum_menu_crop_photo, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void setupViews() {
		setTitle(getString(R.string.cloudalbum_ucrop_title));

        mUCropView = findView(R.id.ucrop);
        if (mUCropView != null) {
            mGestureCropImageView = mUCropView.getCropImageView();
            mOverlayView = mUCropView.getOverlayView();
        }

        mGestureCropImageView.setTransformImageListener(mImageListener);

		//上传中...
		if (mProgressDlg == null) {
			mProgressDlg = new MaterialDialog.Builder(this)
					.progress(true, 0)
					.cancelable(false)
					.content(getString(R.string.cloudalbum_uploading))
					.build();
			mProgressDlg.setCancelable(false);
		}
	}

	/**
	 * Adds view that covers everything below the Toolbar.
	 * When it's clickable - user won't be able to click/touch anything below the Toolbar.
	 * Need to block user input while loading and cropping an image.
	 */
	private void addBlockingView() {
		if (mBlockingView == null) {
			mBlockingView = new View(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
			mBlockingView.setLayoutParams(lp);
			// A clickable view consumes touches, so the crop view underneath gets none while this
			// is set.
			mBlockingView.setClickable(true);
		}

		((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(mBlockingView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.crop_photo_complete_action) {

            long timeNow = System.currentTimeMillis();
            // Example: last accepted tap at 10000 ms, next at 11500 gives 1500, which is not over
            // 2000, so it is ignored; a tap at 12001 is accepted. The first tap passes because
            // mLastClickTime starts at 0.
            if (timeNow - mLastClickTime > MIN_CLICK_DELAY_TIME) {
                mLastClickTime = timeNow;

                final Runnable crop_runnable = new Runnable() {
                    @Override
                    public void run() {
                        cropAndSaveImage();
                    }
                };

                // With a task id, cropping runs only after the user confirms in the reminder
                // dialog; the dialog is created once, reused, and not shown twice.
                if (!TextUtils.isEmpty(mPhotoTaskId)) {
                    if (mUploadRemindDialog == null) {
                        mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(this, crop_runnable);
                    }
                    if (!mUploadRemindDialog.isShowing()) {
                        mUploadRemindDialog.show();
                    }
                } else {
                    crop_runnable.run();
                }
            }
		}

		// The superclass result is returned even when an item was handled here.
		return super.onOptionsItemSelected(item);
	}

	private void setImageData(@NonNull Intent intent) {
		mInputUri = intent.getParcelableExtra("com.nd.module_cloudalbum.InputUri");
		mOutputUri = intent.getParcelableExtra("com.nd.module_cloudalbum.OutputUri");
		mPhoto = intent.getParcelableExtra("com.nd.module_cloudalbum.InputUri_entity");
		mIsOriginal = intent.getBooleanExtra("com.nd.module_cloudalbum.is_original", false);

		processOptions(intent);

		// finish() does not return early, so the aspect-ratio, size and event registration steps
		// below still run.
		if (mInputUri == null || mOutputUri == null) {
			finish();
		} else {
			try {
                mGestureCropImageView.setImageUri(mInputUri, mOutputUri);
			} catch (IllegalThreadStateException e) {
				finish();
			}
		}

		if (intent.getBooleanExtra("com.nd.module_cloudalbum.AspectRatioSet", false)) {
			float ratioX = intent.getFloatExtra("com.nd.module_cloudalbum.AspectRatioX", 0);
			float ratioY = intent.getFloatExtra("com.nd.module_cloudalbum.AspectRatioY", 0);

			// Both parts must be positive. For example, 16 and 9 give a target ratio of about
			// 1.78; anything else passes 0 instead.
			if (ratioX > 0 && ratioY > 0) {
				mGestureCropImageView.setTargetAspectRatio(ratioX / ratioY);
			} else {
				mGestureCropImageView.setTargetAspectRatio(0);
			}
		}

		if (intent.getBooleanExtra("com.nd.module_cloudalbum.MaxSizeSet", false)) {
			int maxSizeX = intent.getIntExtra("com.nd.module_cloudalbum.MaxSizeX", 0);
			int maxSizeY = intent.getIntExtra("com.nd.module_cloudalbum.MaxSizeY", 0);

			// Both limits must be positive; otherwise the view keeps its current limits and only a
			// warning is logged.
			if (maxSizeX > 0 && maxSizeY > 0) {
				mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
				mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
			} else {
				Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
			}
		}

        // Defaults to -1; the value 1111 makes the event receiver return a success flag instead of
        // the output path.
        mType = intent.getIntExtra("com.nd.module_cloudalbum.UcropType", -1);

	    registerEvents();

	}

	public void setResultForActivity(String path) {
        Intent intent = new Intent().putExtra("com.nd.module_cloudalbum.OutputUri", path);
        setResult(RESULT_OK, intent);
    }

    /**
     * Boolean result mode; on failure an "error" message is added. Both outcomes use RESULT_OK, so
     * callers must read the "result" extra.
     */
    public void setResultForActivity(boolean bSuc) {
		Intent intent = new Intent();
        intent.putExtra("result", bSuc);

        if (!bSuc) {
            intent.putExtra("error", getString(R.string.cloudalbum_portrait_upload_fail));
        }

        setResult(RESULT_OK, intent);
    }

	private void setInitialState() {
		setAllowedGestures(0);
	}

	/**
	 * Use {@link #mAllowedGestures} array to enable/disable transformations
	 *
	 * @param tabIndex - index of current tab
	 */
	private void setAllowedGestures(int tabIndex) {
		// ALL enables both gestures, SCALE only scaling, ROTATE only rotation and NONE neither.
		// tabIndex must be 0 to 2.
		mGestureCropImageView.setScaleEnabled(mAllowedGestures[tabIndex] == ALL || mAllowedGestures[tabIndex] == SCALE);
		mGestureCropImageView.setRotateEnabled(mAllowedGestures[tabIndex] == ALL || mAllowedGestures[tabIndex] == ROTATE);
	}


	/**
	 * This method extracts all data from the incoming intent and setups views properly.
	 */
	private void processOptions(@NonNull Intent intent) {
		// Bitmap compression options
		String compressionQualityName = intent.getStringExtra("com.nd.module_cloudalbum.CompressionFormatName");
		Bitmap.CompressFormat selectedCompressFormat = null;
		if (!TextUtils.isEmpty(compressionQualityName)) {
			// The name must match a CompressFormat constant exactly, such as "JPEG" or "PNG";
			// valueOf throws IllegalArgumentException for any other non-empty name.
			selectedCompressFormat = Bitmap.CompressFormat.valueOf(compressionQualityName);
		}
		mCompressFormat = (selectedCompressFormat == null) ? UCrop.DEFAULT_COMPRESS_FORMAT : selectedCompressFormat;

		// Quality defaults to 90 when the extra is absent.
		mCompressQuality = intent.getIntExtra("com.nd.module_cloudalbum.CompressionQuality", 90);

		// Gestures options
		int[] allowedGestures = intent.getIntArrayExtra("com.nd.module_cloudalbum.AllowedGestures");
		// A null array or one whose length is not three leaves the default gestures in place.
		if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
			mAllowedGestures = allowedGestures;
		}

		// Crop image view options
		mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.nd.module_cloudalbum.MaxBitmapSize", 0));

		mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.nd.module_cloudalbum.MaxScaleMultiplier", 10.0F));

		mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.nd.module_cloudalbum.ImageToCropBoundsAnimDuration",
                500));

		// Overlay view options
        mOverlayView.setDimmedColor(intent.getIntExtra("com.nd.module_cloudalbum.DimmedLayerColor", getResources().getColor(R.color.cloudalbum_ucrop_color_default_dimmed)));

        mOverlayView.setOvalDimmedLayer(intent.getBooleanExtra("com.nd.module_cloudalbum.OvalDimmedLayer", false));

        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.nd.module_cloudalbum.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.nd.module_cloudalbum.CropFrameColor", getResources().getColor(R.color.cloudalbum_ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.nd.module_cloudalbum.CropFrameStrokeWidth",
                getResources().getDimensionPixelSize(R.dimen.cloudalbum_ucrop_default_crop_frame_stoke_width)));


	}

	private void cropAndSaveImage() {
		// Blocks input again so the image cannot be moved while the crop is being written.
		mBlockingView.setClickable(true);
		supportInvalidateOptionsMenu();

		mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, mOutputUri, new BitmapCropCallback() {

			@Override
			public void onBitmapCropped() {
				if (mInputUri == null || mOutputUri == null) {
					finish();
				} else if (!isFinishing()) {
					mOutPutPath = "file://" + mOutputUri.getPath();
					startUpdownloadService(mOutPutPath);
					// The dialog stays up until mRefreshReceiver gets the upload outcome.
					mProgressDlg.show();
				}
			}

			@Override
			public void onCropFailure(Exception e) {
				finish();
			}

		});
	}

    public void startUpdownloadService(String path) {
        Intent upload_service_intent = new Intent(this, UploadPhotoService.class);
        // The input is passed as the full URI string, but the output only as a plain path with no
        // scheme.
        upload_service_intent.putExtra("com.nd.module_cloudalbum.InputUri", mInputUri.toString());
        upload_service_intent.putExtra("com.nd.module_cloudalbum.OutputUri", mOutputUri.getPath());
        //照片上传的多任务
        if (mPhotoTaskId != null) {
            mPhoto.setTask_id(mPhotoTaskId);
        }
        if (mPhotoTaskName != null) {
            mPhoto.setTask_name(mPhotoTaskName);
        }
        if (mPhotoTaskNameMulti != null) {
            mPhoto.setTask_name_multi(mPhotoTaskNameMulti.getMap());
        }
        upload_service_intent.putExtra("com.nd.module_cloudalbum.InputUri_entity", mPhoto);
        upload_service_intent.putExtra("com.nd.module_cloudalbum.is_original", mIsOriginal);
        upload_service_intent.putExtra("bizContextId", mBizContextId);

        startService(upload_service_intent);
    }


    private final EventReceiver mRefreshReceiver = new EventReceiver() {
		@Override
		public void onEvent(String s, Object o) {
			if (CloudalbumUCropActivity.this != null && !CloudalbumUCropActivity.this.isFinishing()) {

				if (mProgressDlg != null && mProgressDlg.isShowing()) {
					mProgressDlg.dismiss();
				}

			    // The event payload is cast to boolean, so the sender must post a Boolean.
			    boolean bSuc = (boolean) o;

                // In mode 1111 a result is always set; otherwise a result is set only on success,
                // and the activity finishes either way.
                if (mType == 1111) {
                    setResultForActivity(bSuc);
                } else {
                    if (bSuc) {
                        setResultForActivity(mOutPutPath);
                    }
                }

                CloudalbumUCropActivity.this.finish();
			}
		}
	};

    public void registerEvents() {
        // Listens on the "action_add_portrait" event name, which carries the upload outcome.
        EventBus.registerReceiver(mRefreshReceiver, "action_add_portrait");
    }

    public void unregisterEvents() {
        EventBus.unregisterReceiver(mRefreshReceiver);
    }

	private final TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
		@Override
		public void onRotate(float currentAngle) {

		}

		@Override
		public void onScale(float currentScale) {

		}

		@Override
		public void onLoadComplete() {
			// Fades the crop view in to full opacity over 300 ms, then unblocks input and
			// refreshes the menu.
			mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
			mBlockingView.setClickable(false);
			supportInvalidateOptionsMenu();
		}

		@Override
		public void onLoadFailure(@NonNull Exception e) {
			// A load failure closes the screen without setting a result.
			finish();
		}

	};

}
