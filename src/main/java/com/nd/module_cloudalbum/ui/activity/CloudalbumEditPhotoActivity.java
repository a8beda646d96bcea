/*
 * Lets the user change a photo's title and description and choose the album it belongs to, then
 * sends the edit through the scan-photo presenter and hands the updated photo back to the caller.
 * launchForResult packs the photo and owner and task data into the intent. onCreate builds the
 * toolbar, reads the photo, wires a four-column album grid whose first cell is the editing header,
 * then creates the presenters and requests the album list. setAlbumList fills the shared
 * mAlbumList and preselects the photo's current album. Saving runs a length check and a
 * sensitive-word check before mPhoto is changed and editPhoto is called; updatePhoto returns
 * RESULT_OK and finishes.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumSelectAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumScanPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumUploadPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AccessibilityUtils;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑照片属性，修改照片信息或归类
 */
public class CloudalbumEditPhotoActivity extends CloudalbumAnalyzeActivity implements CloudalbumListPresenter.View,
		CloudalbumUploadPhotoPresenter.View, CloudalbumScanPhotoPresenter.View, View.OnClickListener {

	/** 传递照片用的常量key */
	public static final String BUNDLEKEY_PHOTO = "bundlekey_photo";
	public static final int REQUESTCODE_EDITPHOTO = 1001;
	/**
	 * Albums shown in the selection grid; the adapter is built on this same instance, so after
	 * initViews it is only changed in place (clear, addAll, add) and never reassigned.
	 */
	private List<Album> mAlbumList = new ArrayList<Album>();

	/** 编辑的照片对象 */
	private Photo mPhoto;

	/**
	 * Created in initData and released in onDestroy.
	 */
	private CloudalbumUploadPhotoPresenter mUploadPhotoPresenter;
	private CloudalbumScanPhotoPresenter mScanPhotoPresenter;
	private AlbumSelectAdapter mAlbumSelectAdapter;

	private EmotionAppcompatEditText mEdtName;
	private EmotionAppcompatEditText mEdtDes;
	private TextView mTvAlbumName;
	private ImageView mIvPhoto;
	/**
	 * Error label of the add-album dialog, handed over through the dialog callback; it stays null
	 * until then, so setAddAlbumErrTip checks it first.
	 */
	private TextView tvAddDialogErrorTips;
	/**
	 * Progress dialog built lazily by the first pending call and reused afterwards.
	 */
	private MaterialDialog mProgressDlg;
	/**是否添加过相册*/
    private boolean mIsAlbumAdded;
	/**
	 * Kept so addAlbum can dismiss the dialog once the create request answers.
	 */
	private NDStandardDialog mDialogAddAlbum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudalbum_activity_edit_photo);

		initToolBar();
		initViews();
		// initData must follow initViews, because it writes into the header views and its album
		// request ends in setAlbumList, which needs the adapter.
		initData();
	}

	/** 启动编辑页面并等待返回结果 */
	public static void launchForResult(Activity activity, Photo photo, int requestCode, String ownerUri,
			String ownerType, PhotoTask task, String bizContextId) {
		// Task extras are added only when a task is given, so the receiving side must treat them
		// as optional; the string keys must match the ones it reads.
		Intent intent = new Intent(activity, CloudalbumEditPhotoActivity.class);
		intent.putExtra(BUNDLEKEY_PHOTO, photo);
		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);
		if (task != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
		}
		intent.putExtra("bizContextId", bizContextId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cloudalbum_menu_edit_photo, menu);
		return true;
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before initData has created the presenters.
        if (mUploadPhotoPresenter != null) {
        	mUploadPhotoPresenter.onDestroy();
        }
		if (mScanPhotoPresenter != null) {
			mScanPhotoPresenter.onDestroy();
		}
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		if (android.R.id.home == itemId) {
			onBackPressed();
		} else if (R.id.action_editphoto_done == itemId) {
			saveChanges();
		}

		// Both handled items still fall through to the superclass, whose return value is used.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Returning RESULT_OK with refreshAlbumList lets the caller reload its albums even when
		// the user leaves without saving; without a new album no result is set here.
		if(mIsAlbumAdded){
		    Intent intent = new Intent();
	        intent.putExtra("refreshAlbumList", mIsAlbumAdded);
	        setResult(Activity.RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The header image is the only view that registers this activity as its click listener.
		if (R.id.iv_photo_add == v.getId()) {
			//跳转大图展示页面，查看该图片
			CloudalbumBigPhotoActivity.launch(CloudalbumEditPhotoActivity.this, mPhoto,mBizContextId);
		}
	}

	/*****************************************************************
	 *************************下面进行初始化*************************
	 *********************************************************************/
	private void initToolBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (null != getSupportActionBar()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		// The title is set on the toolbar itself, since the action bar title display is turned off
		// above.
		toolbar.setTitle(R.string.cloudalbum_edit_photo);
	}

	private void initViews() {
	    Bundle extras = getIntent().getExtras();
        // Without the photo extra mPhoto stays null and initData leaves the fields empty.
        if (null != extras && extras.containsKey(BUNDLEKEY_PHOTO)) {
            mPhoto = extras.getParcelable(BUNDLEKEY_PHOTO);
        }

		RecyclerView rvAlbum = (RecyclerView) findViewById(R.id.rv_editphoto);
		View headerView = getLayoutInflater().inflate(R.layout.cloudalbum_activity_edit_photo_head, null);

		// Four columns; the span lookup gives position 0, the header view, the full width and
		// every other cell one column.
		GridLayoutManager glm = new GridLayoutManager(this, 4);
		glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			@Override
			public int getSpanSize(int position) {
				int spanSize = 1;
				if (position == 0) {
					spanSize = 4;
				}
				return spanSize;
			}
		});
		rvAlbum.setLayoutManager(glm);

		// A fresh list is made before the adapter so the adapter holds this exact instance.
		mAlbumList = new ArrayList<>();
		mAlbumSelectAdapter = new AlbumSelectAdapter(this, getAlbumOwner(), mAlbumList, headerView, mBizContextId);
		rvAlbum.setAdapter(mAlbumSelectAdapter);

		mAlbumSelectAdapter.setOnItemClickLitener(new AlbumSelectAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
				// Selection only changes when the adapter reports view type 3 for position + 2;
				// position itself indexes mAlbumList.
				if (mAlbumSelectAdapter.getItemViewType(position + 2) == 3) {
					// Category 1 albums show the localized default-album label instead of their
					// title, the same rule setAlbumList uses.
					if (mAlbumList.get(position).getCategory() == 1) {
						CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
					} else {
						CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(position).getTitle());
					}
					mTvAlbumName.setVisibility(View.VISIBLE);
					mAlbumSelectAdapter.setSelectedPosition(position);
					// A full refresh redraws both the old and the new selection highlight.
					mAlbumSelectAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onItemAddAlbum() {
				showAddAlbumDialog();
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});

		// The input fields live in the header view, not the activity layout, so they are looked up
		// from headerView.
		mEdtName = (EmotionAppcompatEditText) headerView.findViewById(R.id.edt_editphoto_name);
		mEdtDes = (EmotionAppcompatEditText) headerView.findViewById(R.id.edt_editphoto_des);
		mTvAlbumName = (TextView) headerView.findViewById(R.id.tv_album_name);
		mIvPhoto = (ImageView) headerView.findViewById(R.id.iv_photo_add);
		mIvPhoto.setVisibility(View.VISIBLE);
		mIvPhoto.setOnClickListener(this);
	}

	private void initData() {
	    CloudalbumListPresenter listPresenter = new CloudalbumListPresenterImpl(this,mBizContextId);
		mUploadPhotoPresenter = new CloudalbumUploadPhotoPresenterImpl(this,mBizContextId);
		mScanPhotoPresenter = new CloudalbumScanPhotoPresenterImpl(this,mBizContextId);
		// The album list answers asynchronously through setAlbumList, which also selects the
		// photo's album and focuses the name field.
		listPresenter.getCloudalbumList(true);
		if (null != mPhoto) {
			if (!TextUtils.isEmpty(mPhoto.getTitle())) {
				CommonUtils.setTextWithEmotion(mEdtName,mPhoto.getTitle());
			}
			if (!TextUtils.isEmpty(mPhoto.getDescription())) {
				CommonUtils.setTextWithEmotion(mEdtDes,mPhoto.getDescription());
			}
			// The preview loads the normal-size URL built from the photo's image source.
			String url = CommonUtils.getImageNormalUrl(mPhoto.getImage().getSrc());
			ImageUtils.showImage(mIvPhoto, url);
		}
        mIsAlbumAdded = false;
	}

	/************************************************************************
	 ************************这里进行一些操作*********************************
	 **********************************************************************/
	/**
	 * 进行输入框获取光标和弹出软键盘的操作。
	 * */
	private void focusNameAndShowKeyboard() {
		// Puts the caret after the current name, e.g. a 6-character name gives selection 6, before
		// opening the keyboard.
		mEdtName.setSelection(CommonUtils.getEditTextContent(mEdtName).length());

		CommonUtils.showSoftboard(mEdtName);
	}

	/** 对编辑的图片更改修改后的信息并通知后台 */
	private void saveChanges() {
		final String limitWord = CommonUtils.getEditTextContent(mEdtDes);
		// Only the description is length-checked: 201 characters shows the too-long toast and
		// nothing is sent.
		if (limitWord.length() > 200) {
			ToastUtils.display(CloudalbumEditPhotoActivity.this, R.string.cloudalbum_description_toolong);

			return;
		}
		//进行敏感性校验
		List<EditText> editTexts = new ArrayList<>(2);
		// Name and description are checked together in one filter call.
		editTexts.add(mEdtName);
		editTexts.add(mEdtDes);
		// The filter reports one of three outcomes; only onNoCensor goes on to save, while errors
		// and hits just show a message and keep the screen open.
		SensitiveHelper.filterSensitiveInput(this, editTexts, new ISensitiveFilter() {
			@Override
			public void onError(String msg) {
				ToastUtils.display(mContext, msg);
			}

			@Override
			public void onHasCensor() {
				SensitiveHelper.showSensitiveError(mContext);
			}

			@Override
			public void onNoCensor() {
				dispatchWhenCensorChecked();
			}
		});

	}

	/**
     * 过审后的操作
     */
    private void dispatchWhenCensorChecked() {
        // mPhoto is changed locally before the request; the same texts are passed to editPhoto
        // again as separate arguments.
        mPhoto.setTitle(CommonUtils.getEditTextContent(mEdtName));
        mPhoto.setDescription(CommonUtils.getEditTextContent(mEdtDes));
        String oldAlbumId = mPhoto.getAlbumId();
        String newAlbumId = null;
        Album album = null;
        // The selected position is used only when it indexes into the list; e.g. with 3 albums and
        // position 5, album stays null.
        if (mAlbumList != null && !mAlbumList.isEmpty() && mAlbumSelectAdapter != null
                && mAlbumSelectAdapter.getSelectedPosition() < mAlbumList.size()) {
            album = mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition());
        }
        if (album != null) {
        	newAlbumId = album.getAlbumId();
        	mPhoto.setAlbumId(newAlbumId);
        } else {
        	// With no valid selection the photo keeps its album, so old and new ids are equal.
        	newAlbumId = oldAlbumId;
        }

		// The outcome comes back through updatePhoto.
		mScanPhotoPresenter.editPhoto(mPhoto,CommonUtils.getEditTextContent(mEdtName),CommonUtils.getEditTextContent(mEdtDes),oldAlbumId,newAlbumId);
    }

	/**
	 * 获取相册归类的对应位置
	 */
	private int getAlbumPosition(String albumId) {
		// Returns the list index of the matching album, and 1 when the id is empty, the list is
		// empty or nothing matches; e.g. the third album's id gives 2, an unknown id gives 1.
		int index = 1;
		if (TextUtils.isEmpty(albumId)) {
			return index;
		} else {
			if (null == mAlbumList || mAlbumList.isEmpty()) {
				return index;
			} else {
				for (int i = 0; i < mAlbumList.size(); i++) {
					if (albumId.equals(mAlbumList.get(i).getAlbumId())) {
						return i;
					}
				}
			}
		}

		return index;
	}

	/**显示添加相册的dialog*/
	private void showAddAlbumDialog() {
		mDialogAddAlbum = DialogFactory.createAddAlbumDialog(this, getString(R.string.cloudalbum_create_album), "", new AddAlbumDialogClickListener() {
			@Override
			public void contentCallback(String albumTitle) {
				mUploadPhotoPresenter.addAlbum(albumTitle);
			}

			@Override
			public void errorTextViewCallback(TextView tvErrorMessage) {
				tvAddDialogErrorTips = tvErrorMessage;
			}
		});
	}

	/***************************************************************************
	 ***********************************这里进行改变UI的操作**********************************
	 ******************************************************************************************/

	@Override
	public void loading(boolean pullToRefresh) {

	}

	@Override
	public void setAlbumList(List<Album> value) {
		// Cleared in place because the adapter shares this list.
		mAlbumList.clear();

		//过滤掉第一个类别为3的相册
		if(value != null && !value.isEmpty()){
			// Only the first category 3 album is removed from the incoming list; the break ends
			// the loop right after the removal so iteration never continues over the changed list.
			for (Album album : value) {
				if(album.getCategory() == 3){
					value.remove(album);
					break;
				}
			}
		}

        if (null != value) {
            // getNormalAlbumListFirstPosition runs after the clear, so it returns 0 and the albums
            // are inserted from the front.
            mAlbumList.addAll(getNormalAlbumListFirstPosition(), value);
        }
		mAlbumSelectAdapter.notifyDataSetChanged();

		// When the photo has no album id the default index 1 is selected; the size check keeps the
		// label update from reading past a shorter list.
		int position = getAlbumPosition(mPhoto != null ? mPhoto.getAlbumId() : null);
		mAlbumSelectAdapter.setSelectedPosition(position);
		if (mAlbumList != null && mAlbumList.size() > position) {
			mTvAlbumName.setVisibility(View.VISIBLE);
			if (mAlbumList.get(position).getCategory() == 1) {
				CommonUtils.setTextWithEmotion(mTvAlbumName, getString(R.string.cloudalbum_default_album));
			} else {
				CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(position).getTitle());
			}
		}

		// Focus and keyboard wait 200 ms on the name field's queue, after the grid refresh has
		// been posted.
		mEdtName.postDelayed(CloudalbumEditPhotoActivity.this::focusNameAndShowKeyboard, 200l);
	}

    /**
     * Counts the category 1 albums currently in mAlbumList, 0 when it is empty; e.g. one such
     * album among five gives 1.
     */
    public int getNormalAlbumListFirstPosition() {
        int position = 0;
        if (mAlbumList == null || mAlbumList.isEmpty()) {
            return position;
        }

        for (Album album : mAlbumList) {
            if (album.getCategory() == 1) {
                position++;
            }
        }
        return position;
    }

	@Override
	public void setEditAlbumErrTip(String tipString) {

	}

	@Override
	public void setAddAlbumErrTip(String tipString) {
        // Does nothing until the add-album dialog has handed over its error label.
        if(tvAddDialogErrorTips!=null){
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(tipString);
            // The tip is also announced so screen-reader users hear why the album was not created.
            AccessibilityUtils.announceForAccessibility((View)tvAddDialogErrorTips,tipString,0);
        }
	}

	@Override
	public void setDeleteAlbum() {

	}

	@Override
	public void addAlbum(Album item) {
		//添加相册结果回调
		if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
			mDialogAddAlbum.dismiss();
		}
		if (item == null) {
			ToastUtils.display(CloudalbumEditPhotoActivity.this, R.string.cloudalbum_add_album_failure);
		} else {

			// The new album goes in at index 1 and becomes the selection.
			mAlbumList.add(1, item);
			mAlbumSelectAdapter.notifyDataSetChanged();
			mAlbumSelectAdapter.setSelectedPosition(1);
            // Makes both back navigation and a successful save tell the caller to refresh its
            // album list.
            mIsAlbumAdded = true;
			ToastUtils.display(CloudalbumEditPhotoActivity.this, R.string.cloudalbum_add_album_success);
			int position = mAlbumSelectAdapter.getSelectedPosition();
			// The bounds check keeps the label update inside the list.
			if (position > 0 && position < mAlbumList.size()) {
				Album album = mAlbumList.get(position);
				if (album != null) {
					mTvAlbumName.setText(album.getTitle());
				}
			}
		}
	}

	@Override
	public void cleanPending() {
		if (mProgressDlg != null && mProgressDlg.isShowing()) {
			mProgressDlg.dismiss();
		}
	}

	@Override
	public void toast(String msg) {
		ToastUtils.display(CloudalbumEditPhotoActivity.this, msg);
	}

	@Override
	public void pending() {
		pending(R.string.cloudalbum_loading);
	}

	@Override
	public void pending(int msgId) {
		// Built once with the first message id; later calls with another id reuse the existing
		// dialog and its content.
		if (mProgressDlg == null) {
			mProgressDlg = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false)
					.content(getString(msgId)).build();

		}

		// The showing check prevents a second show of the same dialog.
		if (!mProgressDlg.isShowing()) {
			mProgressDlg.show();
		}
	}

	@Override
	public void updatePhoto(Photo updatedPhoto) {
		// The presenter's photo replaces mPhoto and travels back under BUNDLEKEY_PHOTO;
		// refreshAlbumList is added only when an album was created on this screen.
		mPhoto = updatedPhoto;
		ToastUtils.display(CloudalbumEditPhotoActivity.this, R.string.cloudalbum_editphoto_success);
		Intent intent = new Intent();
		intent.putExtra(BUNDLEKEY_PHOTO, mPhoto);
        if (mIsAlbumAdded) {
            intent.putExtra("refreshAlbumList", mIsAlbumAdded);
        }
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void setCategorySpecialAlbumList(List<Album> value) {

	}

	@Override
	public void errorToast(int resId) {
		// Uses the overload without a context, unlike the other toasts here.
		ToastUtils.display(resId);
	}

	@Override
	public void gotTempImagePath(String path) {

	}

	@Override
	public void firstUpload() {

	}

	@Override
	public void errorToast(String msg) {
		ToastUtils.display(CloudalbumEditPhotoActivity.this, msg);
	}

	@Override
	public void deletePhotoSuccessful() {

	}

	@Override
	public void getErpSelfiesSuccess(ResultGetTaskStatus resultGetErpSelfies) {
	}

	@Override
	public void coverSuccess(Album albumBean) {

	}

	@Override
	public void photoDownloaded() {

	}

	@Override
	public void closeView(Photo photo) {

	}

	@Override
	public void setPortraitData(PhotoExt portraitInfo) {

	}

	@Override
	public void toast(int msgId) {

	}

	@Override
	public void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExtList) {

	}

	@Override
	public void receiveAlbumListForUpload(List<Album> albumList) {

	}

	@Override
	public void updateAlbum(Album item) {

	}

	@Override
	public void addAlbumForPilot(Album item) {

	}

	@Override
	public void setAlbumAndPhotoExtList(Album album, List<PhotoExt> photoExtList) {

	}

	@Override
	public void sensitiveErrorCallback(Throwable e) {
		// Sensitive-word errors raised by the server are handed to SensitiveHelper.
		SensitiveHelper.handleServerSensitive(this, e);
	}
}
