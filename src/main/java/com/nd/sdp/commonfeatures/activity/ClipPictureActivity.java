/*
 * Loads an image from the file path in the launching Intent and shows it upright and scaled to fit
 * behind a fixed square crop frame drawn by ClipView. The user can drag and pinch it, then
 * confirm, and the frame area is cut from a screenshot and saved to a file whose path is returned
 * as the result. onCreate runs bindViews and then initData, which decodes the bitmap, binds
 * listeners and calls updateClipImage. updateClipImage reposts itself through mHandler until
 * ClipView has a width. mImageMatrix is set by updateClipImage and then changed by onTouch.
 */
package com.nd.sdp.commonfeatures.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nd.sdp.commonfeatures.R;
import com.nd.sdp.commonfeatures.utils.DisplayUtils;
import com.nd.sdp.commonfeatures.utils.ImageUtils;
import com.nd.sdp.commonfeatures.view.ClipView;
import com.nd.sdp.commonfeatures.view.CommonTitle;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片裁剪界面.
 */
public class ClipPictureActivity extends FragmentActivity implements View.OnTouchListener {
	/**
	 * 选择被裁剪图片
	 */
	private Bitmap mPrimaryBitmap;
	private ImageView mPictureView;
	// 用于剪切图片的View
	private ClipView mClipView;

	/**
	 * mImageMatrix is the matrix shown on mPictureView; mSavedMatrix holds it at gesture start so
	 * each move is applied to that start state rather than piling up.
	 */
	private Matrix mImageMatrix = new Matrix();
	private Matrix mSavedMatrix = new Matrix();
	private int mTouchMode = 0; // 0=NONE, 1=DRAG, 2=ZOOM

	private PointF mStartPoint = new PointF();
	private PointF mMidPoint = new PointF();
	/**
	 * Finger spacing when the second pointer went down; the zoom factor is the current spacing
	 * divided by this.
	 */
	private float mOldDist = 1f;

	private String pageName = this.getClass().getSimpleName();
	/**
	 * Created during construction, so it uses that thread's looper; message 1 is posted only by
	 * updateClipImage to retry once ClipView is laid out.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				updateClipImage();
				break;

			default:
				break;
			}
		}
	};

	private String mPrimaryBitmapPath;
	private int mScaleSize;

	private CommonTitle mTitleBar;

	/**
	 * 标题栏左右按钮的点击处理
	 */
	protected CommonTitle.TitleButtonCallback mTitleBtnCallback = new CommonTitle.TitleButtonCallback() {
		@Override
		public void onTitleButtonClick(int clickType) {
			// 257 cancels with RESULT_CANCELED; 258 crops and returns the file path under the
			// "BITMAP" extra.
			if (257 == clickType) {
				cancelAndFinish();
			} else if (258 == clickType) {
				// The crop comes from a screenshot of the whole activity, so it holds what the
				// frame shows after panning and zooming, not pixels of mPrimaryBitmap.
				Bitmap clipBitmap = mClipView.cropBitmap(ImageUtils.takeScreenShot(ClipPictureActivity.this));
				// mScaleSize comes from the "scale_size" extra; 0, the default, keeps the clipSize
				// square, and 200 gives 200x200.
				if (mScaleSize > 0) {
					clipBitmap = Bitmap.createScaledBitmap(clipBitmap, mScaleSize, mScaleSize, true);
				}
				// 写bitmap到文件中去
				try {
					// An IOException while creating or writing the file turns the result into a
					// cancel.
					String outputFilePath = createOutputFile();
					ImageUtils.saveBitmap(clipBitmap, outputFilePath, 0);

					Intent dataIntent = new Intent();
					dataIntent.putExtra("BITMAP", outputFilePath);
					setResult(RESULT_OK, dataIntent);
					LogHandler.d("ClipPictureActivity", "clip success,return and finish");
					finish();
				} catch (IOException ex) {
					LogHandler.e("ClipPictureActivity", ex.getMessage() + "");
					cancelAndFinish();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_clip_picture);

		bindViews();

		initData();

		DisplayUtils.onActivityCreate(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		DisplayUtils.onPageEvent(this, "onPageStart", pageName);
		DisplayUtils.onPageEvent(this, "onresume", null);
	}

	@Override
	public void onPause() {
		super.onPause();

		DisplayUtils.onPageEvent(this, "onPageEnd", pageName);
		DisplayUtils.onPageEvent(this, "onpause", null);
	}

	@Override
	protected void onDestroy() {
		// Drops a pending retry so updateClipImage does not run after the fields below are
		// cleared.
		mHandler.removeMessages(1);
		// 将图片资源释放
		try {
			if (mPrimaryBitmap != null && !mPrimaryBitmap.isRecycled()) {
				mPrimaryBitmap.recycle();
			}
			mPrimaryBitmap = null;
			mPictureView = null;

			mImageMatrix.reset();
			mImageMatrix = null;
			mSavedMatrix.reset();
			mSavedMatrix = null;

			mStartPoint = null;
			mMidPoint = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void bindViews() {
		mPictureView = (ImageView) findViewById(R.id.iv_picture);
		mTitleBar = (CommonTitle) findViewById(R.id.clip_title);
	}

	/**
	 * 处理业务逻辑
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent == null) {
			// intent为空就立即finish防止操作数据对象为空的情况
			LogHandler.e("ClipPictureActivity", "intent is null!!!finish!!!");
			finish();
			
		} else {
			mPrimaryBitmapPath = intent.getStringExtra("primary_bitmap_path");
			LogHandler.d("ClipPictureActivity", "mPrimaryBitmapPath = " + mPrimaryBitmapPath);

			// With an empty path nothing is decoded, mPrimaryBitmap stays null and the check after
			// updateClipImage finishes the activity.
			if (!TextUtils.isEmpty(mPrimaryBitmapPath)) {
				FileInputStream inputStream = null;
				try {
					inputStream = new FileInputStream(mPrimaryBitmapPath);
					// A missing file or undecodable data both leave mPrimaryBitmap null, which the
					// check below handles.
					mPrimaryBitmap = BitmapFactory.decodeStream(inputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				if (mPrimaryBitmap == null) {
					LogHandler.e("ClipPictureActivity", "mPrimaryBitmap is null!!!finish!!!");
					finish();
					return;
				}
			} 
			mPictureView.setImageBitmap(mPrimaryBitmap);
			mPictureView.postInvalidate();
			
			bindListeners();
			// Called while ClipView usually still has width 0 during onCreate, so this normally
			// only queues the retry message.
			updateClipImage();

			if (mPrimaryBitmap == null) {
				// 图片为空就立即finish防止操作数据对象为空的情况
				LogHandler.e("ClipPictureActivity", "mPrimaryBitmap is null!!!finish!!!");
				finish();
				return;
			} else {
				// Read only once a bitmap exists.
				mScaleSize = intent.getIntExtra("scale_size", 0);
			}
		}
	}

	/**
	 * 初始化界面事件
	 */
	protected void bindListeners() {
		mPictureView.setOnTouchListener(this);
		mPictureView.requestFocus();
		mTitleBar.setTitleBtnCallback(mTitleBtnCallback);
	}

	/** 根据剪切View的尺寸布置剪切区域并显示旋转、缩放后的图片. */
	private void updateClipImage() {
		// ClipView is looked up lazily here, not in bindViews.
		if (mClipView == null) {
			mClipView = (ClipView) findViewById(R.id.clip_circle_view);
		}

		// 图片内容显示（包括黑色区域）的宽度和高度
		int mContentW = mClipView.getWidth();
		int mContentH = mClipView.getHeight();

		// A width of 0 means layout has not happened yet; the else branch retries.
		if (mContentW != 0 && mClipView != null) {
			// 状态栏的高度
			int statusBarHeight = ImageUtils.getStatusBarHeight(this);
			// 屏幕宽度、高度、状态栏和actionBar的高度 布置剪切图区域
			mClipView.layoutClipArea(ImageUtils.getScreenSize(this).x, ImageUtils.getScreenSize(this).y, mTitleBar.getMeasuredHeight(), statusBarHeight);

			// The rotation and fit are baked into a new bitmap, so mPrimaryBitmap is upright and
			// sized to the content area before any touch matrix applies.
			Matrix matrix = new Matrix();

			Uri uri = Uri.fromFile(new File(mPrimaryBitmapPath));
			int degree = ImageUtils.readPictureDegree(this, uri, mPrimaryBitmapPath);
			LogHandler.d("ClipPictureActivity","degree = " + degree);
			if (mPrimaryBitmap == null) {
				LogHandler.e("ClipPictureActivity", "mPrimaryBitmap is null!!!finish!!!");
				finish();
				return;
			}
			// Rotates about the bitmap's centre by the degree read for the file.
			matrix.postRotate(degree, mPrimaryBitmap.getWidth() / 2, mPrimaryBitmap.getHeight() / 2);

			// 判断缩放比例，根据屏幕量控制显示内容区域
			ImageUtils.scaleToFit(matrix, mPrimaryBitmap, mContentW, mContentH);

			try
			{
				mPrimaryBitmap = Bitmap.createBitmap(mPrimaryBitmap, 0, 0, mPrimaryBitmap.getWidth(), mPrimaryBitmap.getHeight(), matrix, true);
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			mPictureView.setImageBitmap(mPrimaryBitmap);

			// 重设图片的矩阵
			ImageUtils.scaleToFit(mImageMatrix, mPrimaryBitmap, mContentW, mContentH);
			mPictureView.getImageMatrix().reset();
			mPictureView.setImageMatrix(mImageMatrix);
			mPictureView.invalidate();
		} else {
			// 剪切View尚未完成布局，稍后重试
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			// Sent without delay, so the retry runs on the next pass of the looper and repeats
			// until ClipView has a width.
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 拖动和缩放图片的操作
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// ACTION_MASK strips the pointer index bits so a second finger's down and up are matched
		// whichever pointer it is.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mSavedMatrix.set(mImageMatrix);
			mStartPoint.set(event.getX(), event.getY());
			mTouchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mOldDist = ImageUtils.spacing(event);
			// Spacing of 10 px or less is ignored, which keeps the later division by mOldDist away
			// from tiny values.
			if (mOldDist > 10f) {
				mSavedMatrix.set(mImageMatrix);
				ImageUtils.midPoint(mMidPoint, event);
				mTouchMode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; a finger left down does not drag until the next
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mTouchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchMode == 1) {
				mImageMatrix.set(mSavedMatrix);
				// Offset is from the gesture start: a finger moving from (100,100) to (130,90)
				// shifts the saved matrix by (30,-10).
				mImageMatrix.postTranslate(event.getX() - mStartPoint.x, event.getY() - mStartPoint.y);
			} else if (mTouchMode == 2) {
				// ...when multi fingers at the same time
				Matrix mtx = new Matrix(mImageMatrix);// 先用临时的mtx来设为决策的矩阵
				float newDist = ImageUtils.spacing(event);
				if (newDist > 10f) {// 多根手指的距离>10
					mtx.set(mSavedMatrix);
					// Spacing growing from 200 to 300 gives 1.5, applied around the midpoint
					// recorded at the second finger's down.
					float tScale = newDist / mOldDist;
					mtx.postScale(tScale, tScale, mMidPoint.x, mMidPoint.y);
				}

				// 判断新的矩阵缩放大小限制
				// m矩阵数组是为了获取到mtx当前的缩放情况
				float[] m = new float[9];
				mtx.getValues(m);
				// The matrix's total scale must stay within 0.1 to 2 on both axes, or the last
				// accepted matrix is kept: 1.6 times 1.5 gives 2.4 and is rejected.
				if (!(m[Matrix.MSCALE_X] > 2) && !(m[Matrix.MSCALE_Y] > 2) && !(m[Matrix.MSCALE_X] < 0.1f) && !(m[Matrix.MSCALE_Y] < 0.1f)) {
					mImageMatrix = new Matrix(mtx);
				}
			}
			break;
		default:
			break;
		}
		view.setImageMatrix(mImageMatrix);
		// Returning true keeps move and up events coming to this listener.
		return true;
	}

	/**
	 * 取消并关闭界面
	 */
	private void cancelAndFinish() {
		this.setResult(RESULT_CANCELED);
		this.finish();
	}


	/**
	 * 获得保存裁剪图片的文件路径
	 *
	 * @throws java.io.IOException
	 */
	private String createOutputFile() throws IOException {
		// The name comes from DisplayUtils.createFileName under the external storage root; if a
		// file with that name already exists, it is reused.
		File f = new File(Environment.getExternalStorageDirectory(), DisplayUtils.createFileName());

		if (!f.exists()) {
			f.createNewFile();
		}

		return f.getPath();
	}
}
