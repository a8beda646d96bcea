/*
 * Activity that crops a picture into a square. onCreate reads the source URI from the "mCropUri"
 * extra and the output size from "outputX"/"outputY", then loads and decodes the image in a
 * background task, correcting its EXIF rotation. fitImageToView scales and centres the image
 * inside the CropView overlay through imageMatrix; touches then pan, pinch-zoom or double-tap-zoom
 * that same matrix. Saving grabs the whole window as a bitmap, cuts out the square under the
 * CropView frame, scales it to the output size, writes it to the cache directory and returns the
 * file URI in the "mCropUri" result extra.
 */
package com.product.android.ui.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.image.util.ImageUtil;
import com.common.android.utils.MediaPathResolver;
import com.common.android.utils.primitive.ProgressTask;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.common.toast.ToastUtil2;

import java.io.File;
import java.io.InputStream;

import lib.dependency.nd.com.forumui.R;

/**
 * 裁切图片的Activity类
 * 
 */
public class CropImageActivity extends SocialBaseCompatActivity implements
		View.OnClickListener, View.OnTouchListener {
	
	private Button saveButton;
	/*
	 * 编辑者使用的成员变量
	 */
	private TextView saveToAlbumText;
	private ImageView cropImageView;
	private CropView cropView;
	private ImageButton returnButton;

	/**
	 * Kept so onClick can tell whether a save is still running and not start a second one.
	 */
	private SaveCroppedImageTask saveTask;
	
	
	
	/*
	 * 全局成员变量
	 */
	private int outputWidth = 640;
	private int outputHeight = 640;

	/*
	 * 缩放移动功能
	 */
	private Matrix imageMatrix = new Matrix();
	/**
	 * Snapshot of imageMatrix taken when a drag or pinch starts; each move rebuilds from it, so
	 * offsets and scales are measured from the gesture start rather than piling up.
	 */
	private Matrix savedMatrix = new Matrix();
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch.
	 */
	private int touchMode = 0;
	private boolean zoomed = false;
	/**
	 * Time of the previous ACTION_DOWN, used to detect a double tap.
	 */
	private long lastTouchTime = 0;
	private float maxZoom = 3.0f;
	private float baseScale;
	private float startDistance;
	private float offsetX;
	private float offsetY;

	/*
	 * 是否保存到相册
	 */
	private boolean savedToAlbum = false;

	/*
	 * 状态栏高度
	 */
	private int statusBarHeight = 0;

	/*
	 * 源图片
	 */
	private Bitmap sourceBitmap = null;

    Uri sourceUri = null;

	/*
	 * 使用Handler处理源图片显示的问题
	 */
	private Handler handler = new Handler() {
		// fitImageToView posts message 1 when the CropView is not laid out yet; handling it
		// retries the fit on a later pass of the main thread's loop.
		public void handleMessage(Message msg) {
			// 当Msg是1的时候代表是Handler本身的操作，这时就直接执行去拼接矩阵
			if (msg.what == 1) {
				fitImageToView();
			}
		};
	};

	/**
	 * 加载源图片
	 */
	class LoadSourceImageTask extends ProgressTask {
		public LoadSourceImageTask(Context context, int message) {
			super(context, message);
		}

		/**
		 * 成功
		 */
		@Override
		protected void onSuccess() {
			cropImageView.setImageBitmap(sourceBitmap);
			fitImageToView();
		}

		/**
		 * 失败
		 */
		@Override
		protected void showError(int failCode) {
			finish();
		}

		/**
		 * 加载源图片
		 * 
		 * @return
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return loadSourceImage((Void[]) params);
		}

		/**
		 * 加载源图片
		 * 
		 * @param params
		 * @return
		 */
		protected Integer loadSourceImage(Void... params) {
			// 解码图片
			sourceBitmap = decodeSourceUri(sourceUri);
			// Returns -1 when the URI cannot be decoded and 0 otherwise; showError closes the
			// activity.
			if (sourceBitmap == null) {
				return -1;
			}
			// 根据图片的EXIF信息修正图片的旋转角度
			File imgFile = new File(MediaPathResolver.getImagePath(CropImageActivity.this, sourceUri));
			// Rotation is fixed only when the URI resolves to an existing file and its EXIF angle
			// is positive; otherwise the bitmap is used as decoded.
			if (imgFile.exists()) {
				int angle = ImageUtil
						.getRotationDegree(imgFile.getAbsolutePath());
				if (angle > 0) {
					sourceBitmap = ImageUtil
							.rotateBitmap(sourceBitmap, angle);
				}
			}
			return 0;
		}
	}

	/**
	 * 保存剪切的图片
	 * 
	 * 
	 */
	class SaveCroppedImageTask extends ProgressTask {
		/**
		 * Set by saveCroppedImage and read by onSuccess to build the result intent.
		 */
		private Uri outputUri;

		public SaveCroppedImageTask(Context context, int message) {
			super(context, message);
		}

		/**
		 * 成功
		 */
		@Override
		protected void onSuccess() {
			// 返回裁剪结果
			Intent intent = new Intent();
			intent.putExtra("mCropUri",
					outputUri.toString());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

		/**
		 * 失败
		 */
		@Override
		protected void showError(int failCode) {
			if (FAIL_CODE == failCode) {
				ToastUtil2.showToast(mContext, R.string.forum_pic_crop_fail);
			}
		}

		/**
		 * 保存剪切的图片
		 * 
		 * @return
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return saveCroppedImage((Void[]) params);
		}
		private final int FAIL_CODE = -1;
		/**
		 * 保存剪切的图片
		 * 
		 * @param params
		 * @return
		 */
		protected Integer saveCroppedImage(Void... params) {
			// 截取剪切框内的图片
			Bitmap bitmap = cropBitmap();
			// No CropView or no window capture yields FAIL_CODE, and showError then shows a
			// crop-failed toast.
			if (bitmap == null) {
				return FAIL_CODE;
			}

			// 将图片大小重新定义为指定大小
			if (bitmap.getHeight() != outputWidth
					&& bitmap.getWidth() != outputHeight) {
				// Scaling runs only when the height differs from outputWidth and the width differs
				// from outputHeight; with 640 by 640, a 600 by 640 crop is kept as it is. The
				// unscaled bitmap is recycled once replaced.
				Bitmap bitmap2 = ImageUtil.scaleBitmap(bitmap, outputWidth,
						outputHeight);
				bitmap.recycle();
				bitmap = bitmap2;
			}
			outputUri = TempCropFileSaver.saveBitmapToCache(mContext,
					bitmap);
            // 回收对象
            if (bitmap != null && !bitmap.isRecycled()) {
                // saveBitmapToCache already recycles the bitmap, so the isRecycled check stops a
                // second recycle here.
                bitmap.recycle();
            }
			return 0;
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.forum_activity_portrait_crop);

        // An alpha of 77 out of 255 gives about 30% opacity.
        TextView tvMoveZoom = (TextView) findViewById(R.id.tv_move_zoom);

        //设置背景透明度约30%
        tvMoveZoom.getBackground().setAlpha(77);
		
		/*
		 * 是否保存到相册
		 */
		saveToAlbumText = (TextView) findViewById(R.id.tv_save_to_album);
		saveToAlbumText.setOnClickListener(this);

		/*
		 * 源图片显示区域
		 */
		cropImageView = (ImageView) findViewById(R.id.src_img);
		cropImageView.setOnTouchListener(this);

		/*
		 * 返回按钮
		 */
		returnButton = (ImageButton) findViewById(R.id.imgBtn_portrait_return);

        //设置背景完全透明
        returnButton.getBackground().setAlpha(0);
		returnButton.setOnClickListener(this);

		// Without a source URI there is nothing to crop, so the activity shows a message and
		// closes before any loading starts.
		if (getIntent()==null || !getIntent().hasExtra("mCropUri")) {
			ToastUtil2.showMessage(CropImageActivity.this,getResources().getString(R.string.forum_portrait_no_picture));
			finish();
			return;
		}

		Intent intent = getIntent();
        String uriString = intent.getStringExtra("mCropUri");
        sourceUri = Uri.parse(uriString);
		/*
		 * 输出图片宽和高
		 */
		outputWidth = intent.getIntExtra("outputX", outputWidth);
		// Both sizes fall back to 640 when the caller passes no outputX or outputY.
		outputHeight = intent.getIntExtra("outputY", outputHeight);

		/*
		 * SAVE按钮
		 */
		saveButton = (Button) findViewById(R.id.btn_crop_save);
		saveButton.setOnClickListener(this);

		/*
		 * 异步：加载源图片
		 */
		new LoadSourceImageTask(CropImageActivity.this,R.string.forum_wait_for_loading_image)
				.execute(new Void[0]);
	}

	/**
	 * 目标剪切图片初始化时，处于居中状态。
	 */
	private void fitImageToView() {
		// 获得剪切框宽度、高度
		cropView = (CropView) findViewById(R.id.iv_crop_image);
		// Called from the load task and again from the handler until the CropView has a width.
		if (cropView == null) {
			return;
		}
		int cropWidth = cropView.getWidth();
		int cropHeight = cropView.getHeight();
		// A width of 0 means layout has not happened yet, so the fit is retried through the
		// handler instead of dividing by zero.
		if (cropWidth == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
			// 重绘
			return;
		}
		// 图片的宽度、高度
		float sourceWidth = sourceBitmap.getWidth();
		float sourceHeight = sourceBitmap.getHeight();
		// 计算伸缩率
		float scaleW = cropWidth / sourceWidth;
		// baseScale is the smaller ratio, so the whole image fits. Example: a 1080 by 1920 view
		// and a 2160 by 2160 image give 0.5 and about 0.89, so 0.5.
		float scaleH = cropHeight / sourceHeight;

		baseScale = (scaleW < scaleH) ? scaleW : scaleH;
		// Only when the image is between 1 and 3 times larger than the view is the double-tap zoom
		// lowered; with baseScale 0.5 it becomes (2 + 0.5) / 2 = 1.25.
		if (baseScale < 1 && 1 / baseScale < maxZoom) {
			// 图片需要缩小时，重新计算最大放大倍数
			maxZoom = (float) ((1 / baseScale + 0.5) / 2);
		}

		// Centres the scaled image; in the example the 1080-pixel-wide image gives offsetX 0 and
		// offsetY (1920 - 1080) / 2 = 420.
		offsetX = (cropWidth - sourceWidth * baseScale) / 2;
		offsetY = (cropHeight - sourceHeight * baseScale) / 2;

		// Scale first, then translate, so the offsets are in screen pixels after scaling;
		// toggleZoom rebuilds the same matrix from baseScale and the offsets.
		imageMatrix.postScale(baseScale, baseScale);
		imageMatrix.postTranslate(offsetX, offsetY);
		cropImageView.setImageMatrix(imageMatrix);

		// Caches the status bar height that toggleZoom and cropBitmap subtract or add.
		updateStatusBarHeight();
	}

	/*
	 * 触屏事件监听
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView imageView = (ImageView) view;
		// Masking the action keeps only the action type, so second-finger down and up events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 双击，缩放移动
			long delta = event.getEventTime() - lastTouchTime;
			// Two downs less than 250 ms apart count as a double tap and toggle the zoom instead
			// of starting a drag.
			if (delta < 250) {
				toggleZoom(event.getX(), event.getY());
			} else {
				savedMatrix.set(imageMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
			}
			lastTouchTime = event.getEventTime();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 双指缩放
			startDistance = spacing(event);
			// Fingers closer than 10 pixels are ignored, which also keeps startDistance from being
			// near zero when it later divides.
			if (startDistance > 10) {
				savedMatrix.set(imageMatrix);
				midPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动
			if (touchMode == 1) {
				// The drag offset is the finger's total travel since ACTION_DOWN, applied to the
				// saved matrix.
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (touchMode == 2) {
				// 按住缩放
				float distance = spacing(event);
				// The zoom factor is the current finger gap over the gap at pinch start; a gap of
				// 150 against a start of 100 scales 1.5 times about the start midpoint.
				if (distance > 10f) {
					imageMatrix.set(savedMatrix);
					float scale = distance / startDistance;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		}
		imageView.setImageMatrix(imageMatrix);
		// Returning true consumes the event, which keeps the following move and up events coming
		// to this listener.
		return true;
	}

	@Override
	protected void initTheme() {
		super.initTheme();
		// The translucent style is set after the base theme so it takes effect over it.
		setTheme(R.style.forum_translucent);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_crop_save) {
			// 保存
			if (saveTask == null
					|| saveTask.getStatus() != AsyncTask.Status.RUNNING) {
				// A new task is made on each save because an AsyncTask can run only once.
				saveTask = new SaveCroppedImageTask(CropImageActivity.this,
						R.string.forum_wait);
				saveTask.execute(new Void[0]);
			}
		} else if (id == R.id.imgBtn_portrait_return) {
			// 返回
			finish();
		} else if (id == R.id.tv_save_to_album) {
			// 保存到相册按钮
			savedToAlbum = !savedToAlbum;
			if (savedToAlbum) {
				saveToAlbumText
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.forum_portrait_round_select, 0, 0,
								0);
			} else {
				saveToAlbumText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.forum_portrait_round_no, 0, 0, 0);
			}
		}
	}

	/**
	 * 解码源文件
	 * 
	 * @param uri
	 * @return
	 */
    private Bitmap decodeSourceUri(Uri uri) {
        
        Bitmap bitmap = null;
        try {
            // Any failure to open or decode the URI is logged and gives null, which the load task
            // reports as -1.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

	/**
	 * 切换缩放比率
	 * 
	 * @param x
	 * @param y
	 */
	private void toggleZoom(float x, float y) {
		// Zooming out rebuilds the fitted matrix from baseScale and the offsets, dropping any pan
		// or pinch made meanwhile.
		if (zoomed) {
			imageMatrix.reset();
			imageMatrix.postScale(baseScale, baseScale);
			imageMatrix.postTranslate(offsetX, offsetY);
			zoomed = false;
		} else {
			zoomed = true;
			float s = maxZoom;
			// The y anchor is measured below the status bar, while x is taken as given.
			float translateY = -(y - statusBarHeight) * (s - 1);
			imageMatrix.postScale(s, s);
			// Scaling about the origin then shifting by -x(s - 1) keeps the tapped x fixed: with s
			// 1.25 and x 400, 400 becomes 500 and shifts back by 100.
			imageMatrix.postTranslate(-(x * (s - 1)), translateY);
		}
	}

	/**
	 * 按两点之间的距离
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		// Distance between the first two pointers; points (0, 0) and (30, 40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 计算按两点的中间点
	 * 
	 * @param point
	 * @param event
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 截取剪切框所在区域的图片，使用户圈选的区域所见即所得
	 * 
	 * @return 剪切出的图片
	 */
	private Bitmap cropBitmap() {
		// 更新状态栏高度
		updateStatusBarHeight();

		// cropView is set only by fitImageToView, so a save before the image is fitted returns
		// null.
		if (cropView != null) {
			// 获得窗口的图片
			Bitmap allBitmap = captureWindowBitmap();
			Bitmap cropedBitmap = null;
			// The capture covers the whole window including the status bar, so the frame's view
			// coordinates are shifted down by statusBarHeight. The 3-pixel inset on each side,
			// which makes the side cropSize - 6, keeps CropView's 3-pixel frame lines out of the
			// crop.
			if (allBitmap != null) {
				// 得到剪切框所在区域的图片
				cropedBitmap = Bitmap.createBitmap(allBitmap, cropView.cropLeft
						+ 3, cropView.cropTop + statusBarHeight + 3,
						cropView.cropSize - 6, cropView.cropSize - 6);

			}

			// The capture is recycled unless createBitmap returned the very same bitmap object.
			if (allBitmap != null && cropedBitmap != allBitmap
					&& !allBitmap.isRecycled()) {
				allBitmap.recycle();
			}
			return cropedBitmap;
		}
		return null;
	}

	/**
	 * 更新状态栏高度
	 */
	private void updateStatusBarHeight() {
		// The top of the visible display frame is taken as the status bar height.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
	}

	/**
	 * 获得整个窗口的图片
	 * 
	 * @return 图片
	 */
	private Bitmap captureWindowBitmap() {
		View view = getWindow().getDecorView();
		// Turning the drawing cache off then on throws away the old cache, so buildDrawingCache
		// draws the current image position.
		view.setDrawingCacheEnabled(false);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Frees the decoded source image when the activity ends.
        if(sourceBitmap!=null && !sourceBitmap.isRecycled()){
            sourceBitmap.recycle();
            sourceBitmap=null;
        }
	}
}
