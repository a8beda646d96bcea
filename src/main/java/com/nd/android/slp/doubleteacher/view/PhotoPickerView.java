/*
 * Shows a row of square photo thumbnails followed by an add button, and lets the user add photos
 * by camera or gallery through a popup, delete them, and open them in a picture viewer. The add
 * button is created first and each photo is inserted just before the last child, so the button
 * stays last and the photo count is the child count minus one, which addImage, clearAllImages,
 * getImagePathList and the popup's select handler all rely on. Thumbnail size is fixed once from
 * the first non-zero width, and images passed to addImages before that are cached and added from
 * onSizeChanged. A tap on the add button hides the soft keyboard and, in a BaseBindingActivity,
 * asks for camera and storage permissions before showing the popup.
 */
package com.nd.android.slp.doubleteacher.view;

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

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.fragment.ConfirmDialogFragment;
import com.nd.android.slp.doubleteacher.fragment.IDialogFragment;
import com.nd.android.slp.doubleteacher.util.PhotoPickerUtils;
import com.nd.sdp.slp.common.intf.ICheckPermission;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;
import com.nd.slp.exam.teacher.widget.ConfirmDialog;
import com.nd.slp.faq.util.SoftInputUtil;

/**
 * 多张图片选择组件
 */
public class PhotoPickerView extends LinearLayout implements View.OnClickListener, ICheckPermissionListener {
    private static final String TAG = "PhotoPickerView";
    /**
     * Request code passed with the permission check; the shown callbacks ignore it, so any grant
     * opens the popup.
     */
    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;//申请必要权限
    private PhotoPickerUtils mPhotoPickerUtils;
    private ImageView mAddPictureImageView;
    private PhotoPickerPopupWindow mPhotoPickerPopupWindow;
    /**
     * Images handed to addImages before the thumbnail size is known; onSizeChanged adds them and
     * then clears this list.
     */
    private List<AttachmentBean> mImagesUrlCache;
    /**
     * Side length in pixels of each thumbnail; 0 until the first layout with a non-zero width sets
     * it, after which it is never recomputed.
     */
    private int mItemSize = 0;
    /**
     * 最多能够选择的图片数量，默认为5
     */
    private int mMaxItemCount = 5;

    /**
     * Right padding in pixels after each thumbnail, also subtracted from the width when thumbnails
     * are sized.
     */
    private int mMarginPerPhoto = 20;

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
     * Registers this view as the listener before requesting, so the host reports the result to
     * onPermissionGranted, which opens the popup; the context must implement ICheckPermission or
     * the cast throws ClassCastException.
     */
    private void getPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ICheckPermission) getContext()).setCheckPermissionListener(this);
        ((ICheckPermission) getContext()).checkEssentialPermission(list, REQUEST_ESSENTIAL_PERMISSION);
    }

    /**
     * Adds the add button as the only child, making it the last child that photos are later
     * inserted before.
     */
    private void init() {
        mAddPictureImageView = new ImageView(getContext());
        mAddPictureImageView.setImageResource(R.drawable.slp_double_teacher_ic_take_photo);
        mAddPictureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    SoftInputUtil.hideSoftInput((Activity) context);
                }
                // Only BaseBindingActivity hosts go through the permission request; other contexts
                // open the popup directly.
                if (context instanceof BaseBindingActivity) {
                    getPermissions();
                } else {
                    showPhotoPickerPopupWindow();
                }
            }
        });

        addView(mAddPictureImageView);

        mPhotoPickerUtils = new PhotoPickerUtils();
    }

    private void showPhotoPickerPopupWindow() {
        // The popup is anchored to the add button and shown at the bottom centre of the window.
        getPhotoPickerPopupWindow().showAtLocation(mAddPictureImageView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizing runs only once: after mItemSize becomes positive, later size changes keep the
        // first value.
        if (mItemSize <= 0 && w > 0) {
            //宽<=0为初始化时执行，>0为布局完成后执行
            //确定每个图片的大小
            mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
            // With w = 1080, five items and a margin of 20, the size is (1080 - 4 * 20) / 5 = 200
            // pixels.
            Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");
            //子控件尺寸调整
            for (int i = 0; i < getChildCount(); i++) {
                // Resizes children that already exist, including the add button, because they were
                // added while the size was still 0.
                View v = getChildAt(i);
                v.getLayoutParams().width = mItemSize;
                v.getLayoutParams().height = mItemSize;
            }

            //将缓存中的数据添加进来
            if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
                // Passes false so photos added in the meantime are kept; the cache is then cleared
                // so it is not added twice.
                addImages(mImagesUrlCache, false);
                mImagesUrlCache.clear();
            }
        }
    }

    /**
     * 设置最多可以选择的图片数量，默认为5张
     */
    public void setMaxItemCount(int maxItemCount) {
        // Changes thumbnail size only if called before the first non-zero width, since mItemSize
        // is computed once.
        mMaxItemCount = maxItemCount;
    }

    public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
        // Created lazily with this view as its click listener, so the popup buttons reach onClick
        // below.
        if (mPhotoPickerPopupWindow == null) {
            mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
        }
        return mPhotoPickerPopupWindow;
    }

    /**
     * 添加一张图片
     */
    public void addCurrentImageFromCamera() {
        // Uses the URL PhotoPickerUtils recorded for the last camera shot; nothing is added when
        // it is empty.
        String currentImageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
        Log.d(TAG, "--currentImageUrl = " + currentImageUrl);
        if (!TextUtils.isEmpty(currentImageUrl)) {
            AttachmentBean attachmentBean = new AttachmentBean();
            attachmentBean.setUrl(currentImageUrl);
            addImage(attachmentBean);
        }
    }

    /**
     * 添加单张图片
     */
    public void addImage(final AttachmentBean attachInfo) {
        // Attachments without a URL are skipped.
        if (TextUtils.isEmpty(attachInfo.getUrl())) {
            return;
        }
        Log.d(TAG, "--addImage = " + attachInfo.getUrl());

        // The checks use the count before insertion: with a maximum of 5, six children means five
        // photos plus the button and the photo is dropped, while five children means this is the
        // fifth photo, so the button is hidden next.
        if (getChildCount() > mMaxItemCount) {
            return;
        }

        //隐藏或显示添加图标，最多只能选择mMaxItemCount张图片
        mAddPictureImageView.setVisibility((getChildCount() == mMaxItemCount) ? GONE : VISIBLE);

        // Inserting at childCount - 1 puts the photo just before the add button; with two photos
        // and the button, the new photo goes to index 2 and the button moves to 3.
        final int index = (getChildCount() < 0) ? 0 : (getChildCount() - 1);
        final PhotoItemViewHolder viewHolder = new PhotoItemViewHolder();
        // The holder is set as tag on both the root and the delete button, carrying the URL and
        // attachment id used for deletion and by getImagePathList.
        viewHolder.root = LayoutInflater.from(getContext()).inflate(R.layout.slp_double_teacher_item_photo, null);
        viewHolder.image = (ImageView) viewHolder.root.findViewById(R.id.iv_photo);
        viewHolder.delete = (ImageView) viewHolder.root.findViewById(R.id.iv_delete);
        // index is the position at insertion time; a tap passes the item's current position to the
        // picture explorer, as earlier photos may have been deleted since.
        viewHolder.index = index;
        viewHolder.url = attachInfo.getUrl();
        viewHolder.attachmentId = attachInfo.getId();
        viewHolder.delete.setTag(viewHolder);
        viewHolder.delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除照片
                if (PhotoPickerView.this.getContext() instanceof IDialogFragment) {
                    // With a dialog host, removal waits for confirmation: the photo view, this
                    // parent and the add button are stored in static fields read by
                    // CustomConfirmListener, so a later delete tap on any instance replaces them.
                    IDialogFragment iDialogFragment = (IDialogFragment) getContext();
                    viewGroup = PhotoPickerView.this;
                    view = ((PhotoItemViewHolder) v.getTag()).root;
                    addPictureImageView = mAddPictureImageView;
                    iDialogFragment.showDialogFragment(DIALOG_TAG_PIC_DELETE, ConfirmDialogFragment.newInstance(getResources().getString(R.string.sdk_common_picture_confirm_delete), new CustomConfirmListener()));
                } else {
                    // Without a dialog host the photo is removed at once, and the add button is
                    // shown since a slot is now free.
                    PhotoPickerView.this.removeView(((PhotoItemViewHolder) v.getTag()).root);
                    mAddPictureImageView.setVisibility(VISIBLE);
                }
            }
        });

        // The thumbnail image is mItemSize square; addImages defers its calls until this is
        // positive.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mItemSize, mItemSize);
        if (getChildCount() <= mMaxItemCount) {
            // Right padding spaces the thumbnails apart by mMarginPerPhoto.
            viewHolder.root.setPadding(0, 0, mMarginPerPhoto, 0);
        }
        viewHolder.image.setLayoutParams(params);

        viewHolder.root.setTag(viewHolder);
        viewHolder.root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the URLs of all photos plus the tapped item's current child index, which
                // matches its position in that list because photos come before the add button.
                ArrayList<String> urlList = new ArrayList<>();
                for (AttachmentBean bean : getImagePathList()) {
                    urlList.add(bean.getUrl());
                }
                AppFactoryUtils.goPictureExplorerActivity(getContext(), urlList, indexOfChild(v));
            }
        });

        addView(viewHolder.root, index);
        // Loads with placeholder and error images; on a failure it retries once after 4000 ms, and
        // the retry has no listener, so a second failure is not retried.
        Monet.with(getContext()).load(attachInfo.getUrl())
                .placeHolder(R.drawable.slp_double_teacher_ic_image_loading)
                .error(R.drawable.slp_double_teacher_ic_image_failed)
                .listener(new LoadListener() {
                    @Override
                    public void onProgress(long bytesRead, long totalBytes) {
                    }

                    @Override
                    public void onFinish(LoadResult result) {
                    }

                    @Override
                    public void onException(LoadException e) {
                        Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + e.getMessage());
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Monet.with(getContext()).load(attachInfo.getUrl())
                                        .placeHolder(R.drawable.slp_double_teacher_ic_image_loading)
                                        .error(R.drawable.slp_double_teacher_ic_image_failed)
                                        .into(viewHolder.image);
                            }
                        }, 4000);
                    }
                }).into(viewHolder.image);
    }

    /**
     * With clearFirst, existing photos are removed even if the list is empty or must be cached;
     * before the first layout the list itself is kept and later added by onSizeChanged.
     */
    public void addImages(List<AttachmentBean> imagesUrl, boolean clearFirst) {

        if (clearFirst) {
            clearAllImages();
        }

        if (imagesUrl != null && imagesUrl.size() > 0) {
            if (mItemSize > 0) {
                for (int i = 0; i < imagesUrl.size(); i++) {
                    addImage(imagesUrl.get(i));
                }
            } else {
                mImagesUrlCache = imagesUrl;
            }
        }
    }

    /**
     * 清空所有图片
     */
    private void clearAllImages() {
        // Removes every child before the last one, the add button; with no photos count is 0 and
        // nothing is removed.
        int count = getChildCount() - 1;
        if (count > 0) {
            removeViews(0, count);
        }
    }

    /**
     * Also shows the add button, which may have been hidden when the maximum was reached.
     */
    public void reset() {
        clearAllImages();
        mAddPictureImageView.setVisibility(VISIBLE);
    }


    /**
     * Rebuilds attachments from the holders of all children before the add button; returns null,
     * not an empty list, when there are no photos.
     */
    public ArrayList<AttachmentBean> getImagePathList() {
        ArrayList<AttachmentBean> list = null;

        int count = getChildCount() - 1;
        if (count > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                if (v != null && v.getTag() != null) {
                    PhotoItemViewHolder iv = (PhotoItemViewHolder) v.getTag();
                    AttachmentBean bean = new AttachmentBean();
                    bean.setId(iv.attachmentId);
                    bean.setUrl(iv.url);
                    list.add(bean);
                }
            }
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.btn_take_photo == i) {
            getPhotoPickerPopupWindow().dismiss();
            // The cast assumes the context is an Activity.
            mPhotoPickerUtils.takePhoto((Activity) getContext());
        } else if (R.id.btn_select_photo == i) {
            getPhotoPickerPopupWindow().dismiss();
            // Remaining slots: with a maximum of 5 and four children (three photos), up to 2 can
            // be selected; with none left a toast is shown instead.
            int selectCount = mMaxItemCount - (getChildCount() - 1);
            if (selectCount > 0) {
                mPhotoPickerUtils.selectPhoto((Activity) getContext(), selectCount, null);
            } else {
                Toast.makeText(getContext(), R.string.sdk_common_photo_count_full, Toast.LENGTH_SHORT).show();
            }

        } else if (R.id.btn_cancel == i || R.id.ll_content == i) {
            getPhotoPickerPopupWindow().dismiss();
        }
    }

    /**
     * Per-photo data stored as the view tag; url and attachmentId feed getImagePathList.
     */
    class PhotoItemViewHolder {
        public View root;
        public ImageView image;
        public ImageView delete;
        public int index;
        public String url;
        public String attachmentId;
    }

    private static final String DIALOG_TAG_PIC_DELETE = "pic_delete";

    //以下静态变量供删除确认回调使用
    private static ViewGroup viewGroup;
    private static View view;
    private static ImageView addPictureImageView;

    /**
     * Confirm callback for the delete dialog; it acts only on the static fields set by the most
     * recent delete tap.
     */
    private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {
        @Override
        public void onOk(int requestCode) {
            // Removes the stored photo, shows the add button again and closes the dialog by its
            // tag.
            viewGroup.removeView(view);
            addPictureImageView.setVisibility(VISIBLE);
            ((IDialogFragment) (viewGroup.getContext())).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

        /**
         * Cancel only closes the dialog and keeps the photo.
         */
        @Override
        public void onCancel(int requestCode) {
            ((IDialogFragment) (viewGroup.getContext())).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }
    }

    /**
     * Any grant opens the popup, whatever the request code.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        showPhotoPickerPopupWindow();
    }

    /**
     * Denial and cancellation leave the popup closed.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionRequestCancel(int requestCode) {

    }
}
