/*
 * Shows a row of photo thumbnails followed by an add-picture image that always stays the last
 * child. Tapping the add image requests camera and storage permissions when hosted in an Activity,
 * then opens PhotoPickerPopupWindow, whose button clicks come back to onClick to take or select
 * photos. Photos enter through addImage, or through addImages, which holds the list until
 * onSizeChanged has fixed the square item size. Deleting a photo asks for confirmation through a
 * ConfirmDialogFragment when the context implements IDialogFragment, passing the target view to
 * the serializable listener through static fields.
 */
package com.nd.slp.student.exam.widget.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.util.PhotoPickerUtils;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.slp.student.exam.widget.IDialogFragment;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "PhotoPickerView";
	public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;

	private PhotoPickerUtils mPhotoPickerUtils;
	/**
	 * Zero means the size is still unknown; onSizeChanged sets it once.
	 */
	private int mItemSize = 0;
	private ImageView mAddPictureImageView;
	private int mMaxItemCount = 5;
	/**
	 * Used both as each photo's right padding and in the item size formula.
	 */
	private int mMarginPerPhoto = 20;
	private PhotoPickerPopupWindow mPhotoPickerPopupWindow;

	/**
	 * Images passed to addImages before the size was known, replayed in onSizeChanged.
	 */
	private List<AttachmentBean> mImagesUrlCache;

	private static final String DIALOG_TAG_PIC_DELETE = "pic_delete";
	/**
	 * These static fields carry the pending deletion to CustomConfirmListener, which holds no view
	 * reference. They are shared by all instances, and each delete request overwrites them.
	 */
	private static ViewGroup viewGroup;
	private static View view;
	private static ImageView addPictureImageView;

	public PhotoPickerView(Context context) {
		super(context);
		init();
	}

	public PhotoPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PhotoPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Added first, and photos are always inserted at getChildCount() - 1, so this image stays
		// last and getChildCount() - 1 counts the photos.
		mAddPictureImageView = new ImageView(getContext());
		mAddPictureImageView.setImageResource(R.drawable.ic_take_photo);
		mAddPictureImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Context context = getContext();
				if (context instanceof Activity){
					Activity activity = (Activity)context;
					SoftInputUtil.hideSoftInput(activity);
					NdPermissions.request(activity, new String[]{
									Manifest.permission.CAMERA,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE},
							() -> PhotoPickerView.this.showPhotoPickerPopupWindow(),
							() -> Log.e(TAG, "权限未授权，无法弹出拍照与选图操作"));
				}else{
					// Without an Activity no permission request can be made, so the popup is shown
					// directly.
					try{
						PhotoPickerView.this.showPhotoPickerPopupWindow();
					}catch (Exception e){
						e.printStackTrace();
					}
				}

			}
		});
		addView(mAddPictureImageView);

		mPhotoPickerUtils = new PhotoPickerUtils();
	}

	private void showPhotoPickerPopupWindow() {
		getPhotoPickerPopupWindow().showAtLocation(mAddPictureImageView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//无论怎么变，只根据第一次的view宽度，进行item大小的计算。
		if (mItemSize <= 0 && w > 0) {
			// Example: w = 1080, 5 items, margin 20 gives (1080 - 4 * 20) / 5 = 200 px per item.
			mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
			Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");

			for (int i = 0; i < getChildCount(); ++i) {
				View child = getChildAt(i);
				child.getLayoutParams().width = mItemSize;
				child.getLayoutParams().height = mItemSize;
			}

			// mImagesUrlCache is the caller's own list, assigned in addImages, so clear() also
			// empties that list.
			if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
				addImages(mImagesUrlCache, false);
				mImagesUrlCache.clear();
			}
		}
	}

	/**
	 * The new limit only affects later adds, and the item size too if called before the first size
	 * change.
	 */
	public void setMaxItemCount(int mMaxItemCount) {
		this.mMaxItemCount = mMaxItemCount;
	}

	public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
		if (mPhotoPickerPopupWindow == null) {
			// This view is the popup's click listener, so its buttons are handled in onClick
			// below.
			mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
		}
		return mPhotoPickerPopupWindow;
	}

	public void addCurrentImageFromCamera() {
		String currentImageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
		Log.d(TAG, "--currentImageUrl = " + currentImageUrl);
		if (!TextUtils.isEmpty(currentImageUrl)) {
			AttachmentBean attachmentBean = new AttachmentBean();
			attachmentBean.setUrl(currentImageUrl);
			addImage(attachmentBean);
		}
	}
	public String getCurImageFromCamera() {
		return mPhotoPickerUtils.getCurrentTakePhotoUrl();
	}

	public void addImage(final AttachmentBean attachInfo) {
		if (!TextUtils.isEmpty(attachInfo.getUrl())) {
            Log.d(TAG, "--addImage = " + attachInfo.getUrl());
			// Child count includes the add image. With max 5 and 4 photos the count is 5, so this
			// photo is allowed and the add image is hidden because the row is now full.
			if (getChildCount() <= mMaxItemCount) {
				mAddPictureImageView.setVisibility(getChildCount() == mMaxItemCount ? View.GONE : View.VISIBLE);
				int index = getChildCount() < 0 ? 0 : getChildCount() - 1;
				final PhotoItemViewHolder viewHolder = new PhotoItemViewHolder();
				viewHolder.root = LayoutInflater.from(getContext()).inflate(R.layout.item_photo, null);
				viewHolder.image = (ImageView) viewHolder.root.findViewById(R.id.iv_photo);
				viewHolder.delete = (ImageView) viewHolder.root.findViewById(R.id.iv_delete);
				// This index is fixed at insertion and not updated when earlier photos are removed;
				// the picture explorer opens at the view's current position instead.
				viewHolder.index = index;
				viewHolder.url = attachInfo.getUrl();
				viewHolder.attachmentId = attachInfo.getId();
				viewHolder.delete.setTag(viewHolder);
				viewHolder.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The static fields are filled before the dialog opens because
						// CustomConfirmListener.onOk reads them.
						if (getContext() instanceof IDialogFragment){
							IDialogFragment dialogFragment = (IDialogFragment)getContext();
							view = ((PhotoItemViewHolder)v.getTag()).root;
							viewGroup = PhotoPickerView.this;
							addPictureImageView = mAddPictureImageView;
							String dialogTag = DIALOG_TAG_PIC_DELETE;
							dialogFragment.showDialogFragment(dialogTag, ConfirmDialogFragment.newInstance(getResources().getString(R.string.sdk_common_picture_confirm_delete), new CustomConfirmListener()));
						}else{
							// Without a dialog host the photo is removed at once, and the add
							// image comes back because a slot is free.
							removeView(((PhotoItemViewHolder) v.getTag()).root);
							mAddPictureImageView.setVisibility(View.VISIBLE);
						}
					}
				});

				final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mItemSize, mItemSize);
				if (getChildCount() <= mMaxItemCount) {
					viewHolder.root.setPadding(0, 0, mMarginPerPhoto, 0);
				}

				viewHolder.image.setLayoutParams(params);
				viewHolder.root.setTag(viewHolder);
				viewHolder.root.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> list = new ArrayList<>();
						final List<AttachmentBean> items = getImagePathList();
						for(AttachmentBean item : items) {
							list.add(item.getUrl());
						}
						// The list is never null here, because a photo was just clicked. The photo's
						// current position is the start, as earlier photos may have been deleted.
						AppFactoryUtils.goPictureExplorerActivity(getContext(), list, indexOfChild(v));
					}
				});
				addView(viewHolder.root, index);

				// Loads with placeholder and error images. On failure one more load is posted 4
				// seconds later, and that retry has no listener, so it is not repeated.
				Monet.with(getContext())
						.load(attachInfo.getUrl())
						.placeHolder(R.drawable.ic_image_loading)
						.error(R.drawable.ic_image_failed)
						.listener(new LoadListener() {
							@Override
							public void onProgress(long current, long total) {

							}

							@Override
							public void onFinish(LoadResult result) {
							}

							@Override
							public void onException(LoadException exception) {
								//图片加载失败时，延迟重新加载图片
								Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + exception.getMessage());
								PhotoPickerView.this.postDelayed(() -> Monet.with(PhotoPickerView.this.getContext()).
										load(attachInfo.getUrl()).
										placeHolder(R.drawable.ic_image_loading).
										error(R.drawable.ic_image_failed).
										into(viewHolder.image), 4000);
							}
						}).into(viewHolder.image);
			}
		}
	}



    /**
     * With needClearAll true, existing photos are removed first. While the size is unknown the
     * list replaces any earlier cache instead of being added.
     */
    public void addImages(List<AttachmentBean> imagesUrlInfo, boolean needClearAll) {
        if (needClearAll) {
            clearAllImages();
        }

        if (imagesUrlInfo != null && imagesUrlInfo.size() > 0) {
            if (mItemSize > 0) {
                for (int i = 0; i < imagesUrlInfo.size(); ++i) {
                    addImage(imagesUrlInfo.get(i));
                }
            } else {
                mImagesUrlCache = imagesUrlInfo;
            }
        }
    }

	/**
	 * Removes every child except the last one, the add image; with no photos the count is 0 and
	 * nothing is removed.
	 */
	private void clearAllImages() {
		int childCount = getChildCount() - 1;
        if (childCount > 0)
		removeViews(0, childCount);
	}

	/**
	 * clearAllImages leaves the add image's visibility unchanged, so it is made visible here.
	 */
	public void reset() {
		clearAllImages();
		mAddPictureImageView.setVisibility(View.VISIBLE);
    }

	
	/**
	 * Returns null rather than an empty list when there are no photos. The beans are rebuilt from
	 * each item's holder, and the loop stops before the add image.
	 */
	public ArrayList<AttachmentBean> getImagePathList() {
		int childCount = getChildCount() - 1;
		if (childCount <= 0) {
			return null;
		}

		ArrayList<AttachmentBean> pathList = new ArrayList<>();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt != null && childAt.getTag() != null) {
				PhotoItemViewHolder viewHolder = (PhotoItemViewHolder) childAt.getTag();
				AttachmentBean attachmentBean = new AttachmentBean();
				attachmentBean.setId(viewHolder.attachmentId);
				attachmentBean.setUrl(viewHolder.url);
				pathList.add(attachmentBean);
			}
		}
		return pathList;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_take_photo == id) {
			getPhotoPickerPopupWindow().dismiss();
			// Assumes the context is an Activity; on another context this cast throws.
			mPhotoPickerUtils.takePhoto((Activity) getContext());
		} else if (R.id.btn_select_photo == id) {
			getPhotoPickerPopupWindow().dismiss();
			// Remaining slots: with max 5 and 3 photos the child count is 4, giving 5 - (4 - 1) =
			// 2.
			int maxSelectCount = mMaxItemCount - (getChildCount() - 1);
			if (maxSelectCount > 0) {
				mPhotoPickerUtils.selectPhoto((Activity) getContext(), maxSelectCount, null);
			} else {
				Toast.makeText(getContext(), R.string.sdk_common_photo_count_full, Toast.LENGTH_SHORT).show();
			}
		} else if (R.id.btn_cancel == id || R.id.ll_content == id) {
			getPhotoPickerPopupWindow().dismiss();
		}
	}

	class PhotoItemViewHolder {
		public View root;
		public ImageView image;
		public int index;
		public String url;
		public ImageView delete;
		public String attachmentId;
	}

	/**
	 * Static and serializable so it can go into the fragment's argument Bundle. It reaches the
	 * view only through the static fields set before the dialog opens, and dismisses the fragment
	 * by its tag in both callbacks.
	 */
	private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {
		private static final long serialVersionUID = 3425610757149267367L;

		@Override
		public void onOk(int requestCode) {
			PhotoPickerView.viewGroup.removeView(view);
			PhotoPickerView.addPictureImageView.setVisibility(View.VISIBLE);
			((IDialogFragment) viewGroup.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
		}

		@Override
		public void onCancel(int requestCode) {
			((IDialogFragment) viewGroup.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
		}
	}
}
