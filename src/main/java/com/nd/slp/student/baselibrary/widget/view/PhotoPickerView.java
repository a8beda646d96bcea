/*
 * Shows a row of photo thumbnails followed by one trailing add button, up to a maximum count of
 * photos. Tapping the add button hides the soft keyboard and opens a take/select/cancel popup,
 * after a camera and storage permission check when the host is a BaseBindingActivity. Photos enter
 * through addImage or addImages. Thumbnail size is computed once in onSizeChanged, and lists given
 * before that are cached and replayed. New photos are inserted just before the add button, so it
 * stays the last child and the photo count is always getChildCount() minus one.
 */
package com.nd.slp.student.baselibrary.widget.view;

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

import com.nd.sdp.slp.common.intf.ICheckPermission;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.R;
import com.nd.slp.student.baselibrary.utils.PhotoPickerUtils;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.slp.student.baselibrary.widget.IDialogFragment;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持添加网络图片、多选、预览、删除、拍照的控件
 */

public class PhotoPickerView extends LinearLayout implements View.OnClickListener, ICheckPermissionListener {
    /**
     * Request code passed to checkEssentialPermission; the result comes back through
     * onPermissionGranted, onPermissionDenied or onPermissionRequestCancel.
     */
    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;
    private final static String TAG = "PhotoPickerView";
    private final static String DIALOG_TAG_PIC_DELETE = "pic_delete";
    /**
     * Zero means the view has not been sized yet; addImages caches its list until this becomes
     * positive.
     */
    private int mItemSize = 0;
    private int mMaxItemCount = 5;
    /**
     * Gap in pixels, used both as each photo's right padding and in the item size calculation.
     */
    private int mMarginPerPhoto = 20;
    private ImageView mAddPictureImageView;
    private PhotoPickerUtils mPhotoPickerUtils;
    private PhotoPickerPopupWindow mPhotoPickerPopupWindow;

    //图片需要等到getSize获取后添加。
    private List<AttachmentBean> mImagesUrlCache;
    /**
     * Static so the static CustomConfirmListener can reach the pending deletion; these fields are
     * shared by every instance, so only one delete confirmation can be pending at a time.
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

    /**
     * The host context must implement ICheckPermission; this view registers itself as the listener
     * before the check, so a grant arrives at onPermissionGranted.
     */
    private void getPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ICheckPermission)getContext()).setCheckPermissionListener(this);
        ((ICheckPermission)getContext()).checkEssentialPermission(permissions, REQUEST_ESSENTIAL_PERMISSION);
    }

    /**
     * 初始化
     */
    private void init() {

        // Created and added first, so it starts as child 0 and ends up last as photos are inserted
        // ahead of it.
        mAddPictureImageView = new ImageView(getContext());
        mAddPictureImageView.setImageResource(R.drawable.slp_ic_take_photo);
        mAddPictureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    SoftInputUtil.hideSoftInput((Activity) context);
                }
                // For a BaseBindingActivity host the popup opens only after permissions are
                // granted; other hosts get the popup at once.
                if(getContext() instanceof BaseBindingActivity){
                    getPermissions();
                }
                else {
                    showPhotoPickerPopupWindow();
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
        // Runs the sizing once: after the first positive width, later size changes keep the
        // original item size.
        if (mItemSize > 0 || w <= 0) {
            return;
        }
        //求出组件中每个图片的大小
        mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
        Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");
        // Resizes children added before measurement, including the add button.
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            view.getLayoutParams().width = mItemSize;
            view.getLayoutParams().height = mItemSize;
        }

        // Replays the deferred list without clearing, then clears it; the cache is the caller's
        // own list, so that list is emptied too.
        if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
            addImages(mImagesUrlCache, false);
            mImagesUrlCache.clear();
        }
    }

    /**
     * 设置添加图片的最大数量
     *
     * @param maxItemCount
     */
    public void setMaxItemCount(int maxItemCount) {
        // Affects later count checks, but not mItemSize once the view has been sized.
        this.mMaxItemCount = maxItemCount;
    }

    public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
        // Created lazily with this view as click listener, so the popup's buttons are handled in
        // onClick below.
        if (mPhotoPickerPopupWindow == null) {
            mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
        }
        return mPhotoPickerPopupWindow;
    }

    /**
     * 从相机获取图片后，调用该方法显示图片
     */
    public void addCurrentImageFromCamera() {
        // The path recorded by the last takePhoto call; an empty value adds nothing.
        String currentImageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
        Log.d(TAG, "--currentImageUrl = " + currentImageUrl);
        if (!TextUtils.isEmpty(currentImageUrl)) {
            AttachmentBean bean = new AttachmentBean();
            bean.setUrl(currentImageUrl);
            addImage(bean);
        }


    }

    /**
     * 逻辑：
     * 1. 添加时，添加到图片列表的前一位
     * 2. 图片列表的位置：添加按钮加到最后，所以 -
     * 2.1 如果这次加的图片是第一张，即图片的位置为0，
     * 2.2 否则图片的位置等于图片个数减1
     *
     * @param attachInfo
     */
    public void addImage(final AttachmentBean attachInfo) {
        if (TextUtils.isEmpty(attachInfo.getUrl())) {
            return;
        }
        Log.d(TAG, "--addImage = " + attachInfo.getUrl());
        // The child count includes the add button. With a maximum of 5, a count of 6 already means
        // 5 photos, so nothing more is added.
        if (getChildCount() > mMaxItemCount) {
            return;
        }
        // Example: with a maximum of 5 and 4 photos plus the button (count 5), this adds the fifth
        // photo and hides the button.
        mAddPictureImageView.setVisibility(getChildCount() == mMaxItemCount ? GONE : VISIBLE);
        // The add button's current position, so the new photo goes directly before it; with only
        // the button present this is 0.
        final int currentIndex = getChildCount() < 0 ? 0 : getChildCount() - 1;
        final PhotoItemViewHolder viewHolder = new PhotoItemViewHolder();
        viewHolder.root = LayoutInflater.from(getContext()).inflate(R.layout.item_photo, null);
        viewHolder.image = (ImageView) viewHolder.root.findViewById(R.id.iv_photo);
        viewHolder.delete = (ImageView) viewHolder.root.findViewById(R.id.iv_delete);
        viewHolder.index = currentIndex;
        viewHolder.url = attachInfo.getUrl();
        viewHolder.attachmentId = attachInfo.getId();
        viewHolder.delete.setTag(viewHolder);
        viewHolder.delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts that can show dialog fragments ask for confirmation; otherwise the photo
                // is removed immediately.
                if (getContext() instanceof IDialogFragment) {
                    IDialogFragment dialogHandler = (IDialogFragment) getContext();
                    // Stored before the dialog opens because the static listener's onOk reads
                    // these fields to know what to remove.
                    viewGroup = PhotoPickerView.this;
                    view = ((PhotoItemViewHolder) (v.getTag())).root;
                    addPictureImageView = mAddPictureImageView;
                    dialogHandler.showDialogFragment(DIALOG_TAG_PIC_DELETE, ConfirmDialogFragment.newInstance(
                            getResources().getString(R.string.sdk_common_picture_confirm_delete), new CustomConfirmListener()));
                } else {
                    removeView(((PhotoItemViewHolder) (v.getTag())).root);
                    // Removing a photo frees a slot, so the add button becomes visible again.
                    mAddPictureImageView.setVisibility(VISIBLE);
                }
            }
        });

        // Uses the measured size; addImages defers its lists until mItemSize is positive.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(mItemSize, mItemSize);
        if (getChildCount() <= mMaxItemCount) {
            viewHolder.root.setPadding(0, 0, mMarginPerPhoto, 0);
        }
        viewHolder.image.setLayoutParams(imageLayoutParams);
        // The holder on the root is what getImagePathList reads to rebuild each attachment.
        viewHolder.root.setTag(viewHolder);
        viewHolder.root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imagePathList = new ArrayList<>();
                for (AttachmentBean bean : getImagePathList()) {
                    imagePathList.add(bean.getUrl());
                }
                // The photo's current position, as earlier photos may have been deleted since it
                // was added.
                AppFactoryUtils.goPictureExplorerActivity(getContext(), imagePathList, indexOfChild(v));
            }
        });

        addView(viewHolder.root, currentIndex);

        // Loads with placeholder and error images. On failure it retries once after 4000 ms
        // without a listener, so a second failure leaves the error image with no further retry.
        Monet.with(getContext()).load(attachInfo.getUrl()).placeHolder(R.drawable.slp_ic_image_loading).
                error(R.drawable.slp_ic_image_failed).
                listener(new LoadListener() {
                    @Override
                    public void onException(LoadException e) {
                        Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + e.getMessage());
                        postDelayed(() -> {
                            Monet.with(getContext()).load(attachInfo.getUrl()).placeHolder(R.drawable.slp_ic_image_loading).
                                    error(R.drawable.slp_ic_image_failed).into(viewHolder.image);
                        }, 4000);

                    }

                    @Override
                    public void onFinish(LoadResult loadResult) {

                    }

                    @Override
                    public void onProgress(long l, long l1) {

                    }
                }).
                into(viewHolder.image);

    }

    public void addImages(List<AttachmentBean> attachments, boolean clearAllIfExists) {
        // Clearing happens before the null or empty check, so passing true with no attachments
        // still removes all photos.
        if (clearAllIfExists) {
            //即将显示的图片要清除所有已显示的图片
            clearAllImages();
        }
        if (attachments == null || attachments.size() <= 0) {
            return;
        }
        // Before sizing, the list is only stored, and a second call before then replaces the
        // earlier cached list.
        if (mItemSize > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                addImage(attachments.get(i));
            }
        } else {
            mImagesUrlCache = attachments;
        }
    }

    private void clearAllImages() {
        // Removes every child except the last, which is the add button; the button's visibility is
        // left to the caller, as reset does.
        int childCount = getChildCount() - 1;
        if (childCount > 0) {
            removeViews(0, childCount);
        }
    }

    /**
     * 重置控件
     */
    public void reset() {
        clearAllImages();
        mAddPictureImageView.setVisibility(VISIBLE);
    }

    /**
     * 获取添加的图片列表
     *
     * @return
     */
    public ArrayList<AttachmentBean> getImagePathList() {
        // Returns null rather than an empty list when no photos are present.
        int childCount = getChildCount() - 1;
        if (childCount > 0) {
            ArrayList<AttachmentBean> resultList = new ArrayList<>();
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                // Only photo roots carry a holder tag; untagged children are skipped.
                if (child != null && child.getTag() != null) {
                    PhotoItemViewHolder tag = (PhotoItemViewHolder) child.getTag();
                    AttachmentBean mAttachment = new AttachmentBean();
                    mAttachment.setId(tag.attachmentId);
                    mAttachment.setUrl(tag.url);
                    resultList.add(mAttachment);
                }
            }
            return resultList;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_take_photo == id) {
            getPhotoPickerPopupWindow().dismiss();
            // The host context must be an Activity here, since PhotoPickerUtils needs one to
            // launch the camera.
            mPhotoPickerUtils.takePhoto((Activity) getContext());
        } else if (R.id.btn_select_photo == id) {
            getPhotoPickerPopupWindow().dismiss();
            // Example: with a maximum of 5 and 3 photos (count 4), 5 - 3 = 2 more may be selected.
            int availableCount = mMaxItemCount - (getChildCount() - 1);
            if (availableCount > 0) {
                mPhotoPickerUtils.selectPhoto((Activity) getContext(), availableCount, null);
            }
            else {
                Toast.makeText(getContext(), R.string.sdk_common_photo_count_full, Toast.LENGTH_SHORT).show();
            }
        } else if (R.id.btn_cancel == id || R.id.ll_content == id) {
            getPhotoPickerPopupWindow().dismiss();
        }
    }

    @Override
    public void onPermissionGranted(int i) {
        // Denial or cancellation below does nothing, so the popup opens only on a grant.
        showPhotoPickerPopupWindow();
    }

    @Override
    public void onPermissionDenied(int i) {

    }

    @Override
    public void onPermissionRequestCancel(int i) {

    }

    /**
     * Acts on the view, container and add button saved in the static fields by the delete click
     * handler.
     */
    private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {
        @Override
        public void onOk(int requestCode) {
            // Removes the chosen photo, shows the add button for the freed slot and closes the
            // dialog by its tag.
            viewGroup.removeView(view);
            addPictureImageView.setVisibility(VISIBLE);
            IDialogFragment dialogHandler = (IDialogFragment) viewGroup.getContext();
            dialogHandler.dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

        @Override
        public void onCancel(int requestCode) {
            IDialogFragment dialogHandler = (IDialogFragment) viewGroup.getContext();
            dialogHandler.dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }
    }

    /**
     * Attached as the tag of both the item root and its delete button, so click handlers can find
     * the item; index is fixed when the item is added and does not follow later deletions.
     */
    class PhotoItemViewHolder {
        public View root;
        public ImageView image;
        public ImageView delete;
        public int index;
        public String url;
        public String attachmentId;
    }
}
