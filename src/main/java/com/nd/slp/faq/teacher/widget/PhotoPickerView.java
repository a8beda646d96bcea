/*
 * Shows a row of picked photo thumbnails followed by an add button, which stays the last child so
 * that the image count is read as the child count minus one. Tapping the add button hides the
 * keyboard, checks camera and storage permissions when the host is a BaseFragmentActivity, and
 * then opens PhotoPickerPopupWindow. Clicks in the popup come back to onClick and are handed to
 * PhotoPickerUtils, and the host feeds results back through addCurrentImageFromCamera or
 * addImages. Thumbnail size is fixed once in onSizeChanged from the view width, and images added
 * before that wait in a cache. Deleting an image goes through a confirm dialog fragment when the
 * host implements IDialogFragment.
 */
package com.nd.slp.faq.teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.teacer.base.BaseFragmentActivity;
import com.nd.sdp.slp.sdk.teacer.intf.ICheckPermission;
import com.nd.sdp.slp.sdk.teacer.intf.ICheckPermissionListener;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.baselibrary.utils.PhotoPickerUtils;
import com.nd.slp.faq.util.SoftInputUtil;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerView extends LinearLayout implements OnClickListener,
        ICheckPermissionListener {

    private static final String TAG = "PhotoPickerView";
    private ImageView mAddPictureImageView;
    private PhotoPickerUtils mPhotoPickerUtils;
    private PhotoPickerPopupWindow mPhotoPickerPopupWindow;
    /**
     * Side length of each thumbnail; it is 0 until the first onSizeChanged with a non-zero width,
     * and it is not recomputed after that.
     */
    private int mItemSize = 0;
    /**
     * Upper limit of images; set it before the first size change, because mItemSize is derived
     * from it only once.
     */
    private int mMaxItemCount = 5;
    private int mMarginPerPhoto = 20;
    /**
     * Images handed to addImages before mItemSize was known; they are loaded and the cache is
     * emptied on the first size change.
     */
    private List<AttachInfo> mImagesUrlCache;
    private static final String DIALOG_TAG_PIC_DELETE = "pic_delete";
    /**
     * These static fields carry the item to delete, its parent and the add button to
     * CustomConfirmListener, which has no fields of its own. They are set right before the confirm
     * dialog is shown and are read in onOk.
     */
    private static View view;
    private static ViewGroup viewGroup;
    private static ImageView addPictureImageView;

    /**
     * Request code for the camera and storage permission check; the permission callbacks here do
     * not look at it.
     */
    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;

    public PhotoPickerView(Context context) {
        super(context);
        init();
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void getPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        // Only reached when the context is a BaseFragmentActivity, and the cast throws
        // ClassCastException if that context is not an ICheckPermission. The answer arrives in
        // onPermissionGranted, which opens the popup.
        ICheckPermission iCheckPermission = (ICheckPermission) getContext();
        iCheckPermission.setCheckPermissionListener(this);
        iCheckPermission.checkEssentialPermission(permissions, REQUEST_ESSENTIAL_PERMISSION);
    }

    private void init() {
        mAddPictureImageView = new ImageView(getContext());
        mAddPictureImageView.setImageResource(R.drawable.slp_faq_ic_take_photo);
        mAddPictureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                if (context instanceof Activity) {
                    SoftInputUtil.hideSoftInput((Activity) context);
                }
                // Hosts other than BaseFragmentActivity skip the permission check and open the
                // popup at once.
                if (context instanceof BaseFragmentActivity) {
                    getPermissions();
                } else {
                    showPhotoPickerPopupWindow();
                }
            }
        });
        // The add button is the first child here and stays last because every image is inserted
        // before it.
        addView(mAddPictureImageView);

        mPhotoPickerUtils = new PhotoPickerUtils();
    }

    /**
     * 显示PopupWindow
     * 
     */
    private void showPhotoPickerPopupWindow() {
        // The anchor view supplies the window to show in; the popup fills the screen and is placed
        // at the bottom centre.
        getPhotoPickerPopupWindow().showAtLocation(mAddPictureImageView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs once, because the guard on mItemSize keeps later size changes from resizing
        // thumbnails. With the defaults and a width of 1080: (1080 - 4 * 20) / 5 = 200 px per
        // item, and the gaps between five items take 80 px.
        if (mItemSize <= 0 && w > 0) {
            // 计算每个图片需要的大小（包含边距）
            mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
            Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");

            // Children added before the size was known, including the add button, get their width
            // and height set to the new size.
            for (int i = 0; i < getChildCount(); i++) {
                final View childView = getChildAt(i);
                childView.getLayoutParams().width = mItemSize;
                childView.getLayoutParams().height = mItemSize;
            }

            // 对之前暂时缓存的图片列表统一加载
            if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
                // Passing false keeps the add button and any images already present; clear() then
                // empties the cache so the same list is not loaded twice.
                addImages(mImagesUrlCache, false);
                mImagesUrlCache.clear();
            }
        }
    }

    /**
     * 设置一行中显示的图片数量
     * 
     * @param count
     */
    public void setMaxItemCount(int count) {
        mMaxItemCount = count;
    }

    /**
     * 获取拍照、从相册中选择相片的popupwindow
     * 
     * @return
     */
    public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
        if (mPhotoPickerPopupWindow == null) {
            mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
        }
        return mPhotoPickerPopupWindow;
    }

    /**
     * 添加摄像头中拍摄的当前图片
     */
    public void addCurrentImageFromCamera() {
        // The path PhotoPickerUtils recorded for its last takePhoto call; an empty or null path
        // means there is nothing to add.
        String currentImageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
        Log.d(TAG, "--currentImageUrl = " + currentImageUrl);

        if (!TextUtils.isEmpty(currentImageUrl)) {
            final AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUrl(currentImageUrl);
            addImage(attachInfo);
        }
    }

    /**
     * 添加一张图片
     * 
     * @param attachInfo
     *            图片信息
     */
    public void addImage(final AttachInfo attachInfo) {
        // 如果url为空字符串或null，则没有图片
        if (!TextUtils.isEmpty(attachInfo.getUrl())) {
            Log.d(TAG, "--addImage = " + attachInfo.getUrl());
            // The child count includes the add button, so with the default limit of 5 this admits
            // images 1 to 5. Adding the fifth image (5 children) hides the add button, and a sixth
            // attempt (6 children) is ignored without notice.
            if (getChildCount() <= mMaxItemCount) {
                mAddPictureImageView.setVisibility(getChildCount() == mMaxItemCount ? GONE : VISIBLE);// 达到个数限制隐藏增加图标

                // 添加按钮始终在最后一位显示，故index应该是child的数量减一
                final int index = getChildCount() < 0 ? 0 : getChildCount() - 1;

                final PhotoItemViewHolder viewHolder = new PhotoItemViewHolder();
                viewHolder.root = LayoutInflater.from(getContext()).inflate(
                        R.layout.slp_faq_item_photo, null);
                viewHolder.image = (ImageView) viewHolder.root.findViewById(R.id.iv_photo);
                viewHolder.delete = (ImageView) viewHolder.root.findViewById(R.id.iv_delete);
                // Fixed at insertion and not updated when earlier images are removed; the picture
                // explorer opens at the view's current position instead.
                viewHolder.index = index;
                viewHolder.url = attachInfo.getUrl();
                viewHolder.attachmentId = attachInfo.getId();
                viewHolder.delete.setTag(viewHolder);
                viewHolder.delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hosts implementing IDialogFragment ask for confirmation first; other
                        // hosts remove the image at once.
                        if (getContext() instanceof IDialogFragment) {
                            IDialogFragment iDialogFragment = (IDialogFragment) getContext();
                            viewGroup = PhotoPickerView.this;
                            PhotoPickerView.view = ((PhotoItemViewHolder) view.getTag()).root;
                            // Hands the item, this view and the add button to
                            // CustomConfirmListener through the static fields before the dialog
                            // appears.
                            addPictureImageView = mAddPictureImageView;
                            iDialogFragment.showDialogFragment(DIALOG_TAG_PIC_DELETE,
                                    ConfirmDialogFragment.newInstance(getResources().getString(
                                            R.string.sdk_common_picture_confirm_delete),
                                            new CustomConfirmListener()));
                        } else {
                            removeView(((PhotoItemViewHolder) view.getTag()).root);
                            // Removing any image frees a slot, so the add button is shown again.
                            mAddPictureImageView.setVisibility(VISIBLE);
                        }
                    }
                });

                // Only the image is sized to mItemSize; the right padding on the root adds the gap
                // between items.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mItemSize, mItemSize);
                if (getChildCount() <= mMaxItemCount) {
                    viewHolder.root.setPadding(0, 0, mMarginPerPhoto, 0);
                }

                viewHolder.image.setLayoutParams(params);
                viewHolder.root.setTag(viewHolder);
                viewHolder.root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 查看大图
                        ArrayList<String> images = new ArrayList<String>();
                        // Rebuilt on each tap from the current children, so the list and the
                        // opened position still match after deletions. The list is never null
                        // here, because the tapped item and the add button make at least two
                        // children.
                        for (AttachInfo attachInfo : getImagePathList()) {
                            images.add(attachInfo.getUrl());
                        }
                        AppFactoryUtils.goPictureExplorerActivity(getContext(), images,
                                indexOfChild(view));
                    }
                });
                addView(viewHolder.root, index);

                // Every load skips the memory cache; the placeholder shows until loading finishes,
                // and the error image shows on failure.
                Monet.with(getContext()).load(attachInfo.getUrl())
                        .placeHolder(R.drawable.slp_faq_ic_image_loading)
                        .error(R.drawable.slp_faq_ic_image_failed)// 可以根据加载失败的原因来给出特定的图片
                        .skipMemoryCache(true).listener(new LoadListener() {
                            @Override
                            public void onProgress(long progress, long total) {
                            }

                            @Override
                            public void onFinish(LoadResult result) {
                            }

                            @Override
                            public void onException(LoadException e) {
                                // 可以根据加载失败的原因来处理
                                Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + attachInfo.getUrl());
                                // Retries once after 4000 ms. The retry has no listener, so a
                                // second failure just leaves the error image in place.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 再次加载
                                        Monet.with(getContext()).load(attachInfo.getUrl())
                                                .placeHolder(R.drawable.slp_faq_ic_image_loading)
                                                .error(R.drawable.slp_faq_ic_image_failed)// 可以根据加载失败的原因来给出特定的图片
                                                .skipMemoryCache(true).into(viewHolder.image);
                                    }
                                }, 4000);
                            }
                        }).into(viewHolder.image);
            }
        }
    }

    /**
     * 添加图片列表
     * 
     * @param images
     *            图片列表
     * @param needToClearAllImages
     *            添加之前是否需要清除已有的图片
     */
    public void addImages(List<AttachInfo> images, boolean needToClearAllImages) {
        // Clearing happens even when images is null or empty, so addImages(null, true) just
        // removes all images.
        if (needToClearAllImages) {
            clearAllImages();
        }

        // 由于PhotoPickerView本身的大小要在onMeasure()方法调用后才会计算
        // 而子视图图片的控件大小是根据容器的大小而定的
        // 故需要在mItemSize未确定时暂时缓存等待onMeasure()方法调用后再批量加载
        if (images != null && images.size() > 0) {
            if (mItemSize > 0) {
                for (int i = 0; i < images.size(); i++) {
                    addImage(images.get(i));
                }
            } else {
                // Replaces any earlier pending list rather than appending to it, so only the last
                // list given before sizing is loaded.
                mImagesUrlCache = images;
            }
        }
    }

    /**
     * 清空所有的图片
     */
    private void clearAllImages() {
        // 如果子View数量大于1，则表明内部有添加额图片
        final int childCount = getChildCount() - 1;
        if (childCount > 0) {
            removeViews(0, childCount);
        }
    }

    /**
     * 重置：清除所有图片并激活添加按钮
     */
    public void reset() {
        clearAllImages();
        mAddPictureImageView.setVisibility(VISIBLE);
    }

    /**
     * 获取包含的所有图片的绝对路径
     * 
     * @return
     */
    public ArrayList<AttachInfo> getImagePathList() {
        // 图片个数与子View数量的关系是：图片个数 = 子View数量 - 1
        final int itemCount = getChildCount() - 1;
        if (itemCount > 0) {
            ArrayList<AttachInfo> attachInfos = new ArrayList<AttachInfo>();
            for (int i = 0; i < itemCount; i++) {
                final View view = getChildAt(i);
                if (view != null && view.getTag() != null) {
                    PhotoItemViewHolder viewHolder = (PhotoItemViewHolder) view.getTag();
                    AttachInfo attachInfo = new AttachInfo();
                    attachInfo.setId(viewHolder.attachmentId);
                    attachInfo.setUrl(viewHolder.url);
                    attachInfos.add(attachInfo);
                }
            }
            return attachInfos;
        }
        // Returns null, not an empty list, when no image is shown.
        return null;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (R.id.btn_take_photo == id) {// 拍照
            getPhotoPickerPopupWindow().dismiss();
            // Casts the context to Activity; the photo result must be passed back by the host, for
            // example through addCurrentImageFromCamera.
            mPhotoPickerUtils.takePhoto((Activity) getContext());

        } else if (R.id.btn_select_photo == id) {// 从相册中选择
            getPhotoPickerPopupWindow().dismiss();
            // Remaining slots: with the limit of 5 and 3 images (4 children), the album picker may
            // return up to 2.
            int availablePhotoCount = mMaxItemCount - (getChildCount() - 1);// 可用图片数
            if (0 < availablePhotoCount) {
                mPhotoPickerUtils.selectPhoto((Activity) getContext(), availablePhotoCount, null);
            } else {
                Toast.makeText(getContext(), R.string.sdk_common_photo_count_full, Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (R.id.btn_cancel == id || R.id.ll_content == id) {// 取消
            // Cancel and ll_content only close the popup.
            getPhotoPickerPopupWindow().dismiss();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        showPhotoPickerPopupWindow();
    }

    /**
     * Denial or cancellation leaves the popup closed and shows nothing.
     */
    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionRequestCancel(int requestCode) {

    }

    class PhotoItemViewHolder {
        public View root; // 包括删除按钮的根View
        public ImageView image; // 图片View
        public ImageView delete; // 删除按钮
        public int index; // 该ViewHolder对应的View在父容器中的index
        public String url; // 该ViewHolder绑定的图片url
        public String attachmentId; // 该ViewHolder绑定的图片id
    }

    /**
     * Static and without fields, so an instance can be serialized into the fragment arguments; it
     * acts on the item stored in the static fields. Both buttons close the dialog fragment through
     * the IDialogFragment taken from the stored parent's context.
     */
    private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {
        @Override
        public void onOk(int requestCode) {
            viewGroup.removeView(view);
            // A removed image frees a slot, so the add button is shown again.
            addPictureImageView.setVisibility(VISIBLE);
            IDialogFragment iDialogFragment = (IDialogFragment) viewGroup.getContext();
            iDialogFragment.dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

        @Override
        public void onCancel(int requestCode) {
            IDialogFragment iDialogFragment = (IDialogFragment) viewGroup.getContext();
            iDialogFragment.dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }
    }

}
