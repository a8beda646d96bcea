/*
 * Shows a row of photo thumbnails followed by an add button, which stays the last child because
 * init adds it first and each thumbnail is inserted just before it. Tapping the add button hides
 * the keyboard and asks a BaseBindingActivity host for camera and storage permissions. It then
 * opens a popup whose buttons report back through onClick to take or pick photos. A camera shot
 * goes to a crop screen, and a cropped URL enters through addCurrentImageFromCorp into addImage.
 * Thumbnail size is known only after the first size pass, so images supplied earlier are cached
 * and added from onSizeChanged; deletion goes through a confirmation dialog whose listener reads
 * static fields set at tap time.
 */
package com.nd.slp.faq.baselibrary.widget.view;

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
import com.nd.slp.faq.R;
import com.nd.slp.faq.baselibrary.utils.PhotoPickerUtils;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.slp.faq.baselibrary.widget.IDialogFragment;
import com.nd.slp.faq.biz.FaqIntentHelp;
import com.nd.slp.faq.teacher.widget.PhotoPickerPopupWindow;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

/**
 * Several paths cast getContext() to Activity, ICheckPermission or IDialogFragment, so the host
 * context must implement whichever type the path being used needs.
 */
public class PhotoPickerView extends LinearLayout implements View.OnClickListener, ICheckPermissionListener {
    /**
     * 图片删除确认弹窗的标签
     */
    private static final String DIALOG_TAG_PIC_DELETE = "pic_delete";

    /**
     * Request code passed to checkEssentialPermission; the permission callbacks below never look
     * at it.
     */
    public static final int REQUEST_ESSENTIAL_PERMISSION = 9999;
    private ImageView mAddPictureImageView;
    private PhotoPickerUtils mPhotoPickerUtils;
    private PhotoPickerPopupWindow mPhotoPickerPopupWindow;
    /**
     * Counts thumbnails only, not the add button; it also divides the width in onSizeChanged, so
     * changing it after the first size pass leaves the item size as first computed.
     */
    private int mMaxItemCount = 5;
    /**
     * 组件布局中，每个图片的宽度，由组件总宽度计算得出
     */
    private int mItemSize = 0;
    /**
     * 组件布局中，图片和图片之间填充的宽度 = 20
     */
    private int mMarginPerPhoto = 20;

    private static final String TAG = "PhotoPickerView";
    /**
     * Holds the caller's own list passed to addImages before the item size is known; onSizeChanged
     * empties that same list after adding its items.
     */
    private List<AttachmentBean> mImagesUrlCache;
    /**
     * Shared by all instances: the delete handler stores the tapped item, this container and its
     * add button here just before showing the dialog, and the static CustomConfirmListener reads
     * them in onOk; each new tap overwrites them.
     */
    private static View view;
    private static ViewGroup viewGroup;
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
     * Registers this view as the permission listener first, so the outcome arrives in
     * onPermissionGranted or the other callbacks below.
     */
    private void getPermissions() {
        List<String> required = new ArrayList<>();
        required.add(Manifest.permission.CAMERA);
        required.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ICheckPermission checkPermission = ((ICheckPermission) getContext());
        checkPermission.setCheckPermissionListener(this);
        checkPermission.checkEssentialPermission(required, REQUEST_ESSENTIAL_PERMISSION);
    }

    private void init() {
        mAddPictureImageView = new ImageView(getContext());
        mAddPictureImageView.setImageResource(R.drawable.slp_faq_ic_take_photo);
        mAddPictureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    SoftInputUtil.hideSoftInput((Activity) context);
                }
                // Only BaseBindingActivity hosts go through the permission check; any other
                // context opens the popup at once.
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

    /**
     * The popup sits at the bottom centre of the window; the add button only supplies the window
     * to show it in.
     */
    private void showPhotoPickerPopupWindow() {
        getPhotoPickerPopupWindow()
                .showAtLocation(
                        mAddPictureImageView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs once, since mItemSize stays positive after the first nonzero width. Example: w =
        // 1000, five items and a 20 margin give (1000 - 4 * 20) / 5 = 184.
        if (mItemSize <= 0 && w > 0) {
            // 确定组件中每个图片的大小
            mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
            Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");

            // 目前容器中所有的子视图作一次调整
            for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                View child = getChildAt(childIndex);
                child.getLayoutParams().width = mItemSize;
                child.getLayoutParams().height = mItemSize;
            }

            // 添加图片到容器
            if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
                // Images handed to addImages before layout are appended here without clearing the
                // row, then the cached list is emptied.
                addImages(mImagesUrlCache, false);
                mImagesUrlCache.clear();
            }
        }
    }

    /**
     * 设置图片最大数
     */
    public void setMaxItemCount(int count) {
        mMaxItemCount = count;
    }

    /**
     * 获取用户选择图片操作弹出框
     */
    public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
        // Created lazily and reused; this view is passed as its click listener, so its buttons
        // land in onClick.
        if (mPhotoPickerPopupWindow == null) {
            mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
        }
        return mPhotoPickerPopupWindow;
    }

    /**
     * 拍照后调用此函数，将拍得的照片交给裁剪界面
     */
    public void addCurrentImageFromCamera() {
        // The crop screen gets the file path of the last photo taken; the URL is read only for the
        // log.
        String imageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
        FaqIntentHelp.startCorpViewActivity((Activity) getContext(), mPhotoPickerUtils
                .getCurrentTakePhotoPath());
        Log.d(TAG, "--currentImageUrl = " + imageUrl);
    }

    /**
     * 裁剪后调用此函数，获取图片加进容器
     */
    public void addCurrentImageFromCorp(String imageUrl) {
        // Empty or null URLs are dropped, so no bean is built for them.
        if (!TextUtils.isEmpty(imageUrl)) {
            AttachmentBean photo = new AttachmentBean();
            photo.setUrl(imageUrl);
            addImage(photo);
        }
    }

    /**
     * 添加图片到容器
     */
    public void addImage(final AttachmentBean attachInfo) {
        if (TextUtils.isEmpty(attachInfo.getUrl())) {
            return;
        }
        // Capacity check below: the child count includes the add button, so with a limit of 5 and
        // 4 thumbnails the count is 5, the add goes ahead and the button is hidden because this
        // fills the last slot; with 5 thumbnails the count is 6 and nothing is added.
        Log.d(TAG, "--addImage = " + attachInfo.getUrl());


        // 判断当前图片数目是否可以添加
        if (this.getChildCount() <= mMaxItemCount) {
            // 达到最大数时隐藏添加按钮
            mAddPictureImageView.setVisibility(getChildCount() == mMaxItemCount
                    ? GONE : VISIBLE);

            // Inserting at childCount - 1 places the new thumbnail just before the add button,
            // keeping the button last.
            int index = getChildCount() - 1;
            if (getChildCount() < 0) {
                index = 0;
            }


            // The holder becomes the tag of both the root and the delete icon, so click handlers
            // and getImagePathList recover the URL and id from the views.
            PhotoItemViewHolder holder = new PhotoItemViewHolder();
            holder.root = LayoutInflater.from(getContext()).inflate(R.layout
                    .slp_faq_item_photo, null);
            holder.image = (ImageView) holder.root.findViewById(R.id.iv_photo);
            holder.delete = (ImageView) holder.root.findViewById(R.id.iv_delete);

            holder.index = index;
            holder.url = attachInfo.getUrl();
            holder.attachmentId = attachInfo.getId();

            holder.delete.setTag(holder);
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除图片
                    if (getContext() instanceof IDialogFragment){
                        IDialogFragment activity = (IDialogFragment) getContext();
                        // Read later by CustomConfirmListener.onOk, which removes the stored item
                        // and shows the stored add button.
                        viewGroup = PhotoPickerView.this;
                        view = ((PhotoItemViewHolder)v.getTag()).root;
                        addPictureImageView = mAddPictureImageView;
                        activity.showDialogFragment(DIALOG_TAG_PIC_DELETE, ConfirmDialogFragment.newInstance(getResources().getString(R.string.sdk_common_picture_confirm_delete), new CustomConfirmListener()));
                    }else {
                        // Without an IDialogFragment host the item goes at once; the add button is
                        // shown again because a slot is now free.
                        PhotoPickerView.this.removeView(((PhotoItemViewHolder)v.getTag()).root);
                        mAddPictureImageView.setVisibility(VISIBLE);
                    }
                }
            });

            // Sized from mItemSize, which is still 0 if addImage is called directly before the
            // first size pass; addImages avoids this by caching.
            FrameLayout.LayoutParams photoLayoutParams = new FrameLayout.LayoutParams(mItemSize, mItemSize);
            // Right padding of mMarginPerPhoto spaces each thumbnail from the next.
            if (getChildCount() <= mMaxItemCount) {
                holder.root.setPadding(0, 0, mMarginPerPhoto, 0);
            }
            holder.image.setLayoutParams(photoLayoutParams);
            holder.root.setTag(holder);
            holder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {// 进入图片浏览
                    ArrayList<String> stringList = new ArrayList<>();
                    for (AttachmentBean bean : getImagePathList()) {
                        stringList.add(bean.getUrl());
                    }

                    // The item's current position is the start page of the viewer, as earlier
                    // items may have been deleted since it was added.
                    AppFactoryUtils.goPictureExplorerActivity(getContext(), stringList, indexOfChild(v));
                }
            });

            this.addView(holder.root, index);

            // 加载图片
            Monet.with(getContext())
                    .load(attachInfo.getUrl())
                    .placeHolder(R.drawable.slp_faq_ic_image_loading)
                    .error(R.drawable.slp_faq_ic_image_failed)
                    .skipMemoryCache(true)
                    .listener(new LoadListener() {
                        @Override
                        public void onFinish(LoadResult loadResult) {

                        }

                        @Override
                        public void onException(LoadException e) {
                            Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + attachInfo.getUrl());
                            // Only one retry: the delayed load has no listener, so a second
                            // failure just leaves the error drawable.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Monet.with(getContext())
                                            .load(attachInfo.getUrl())
                                            .placeHolder(R.drawable.slp_faq_ic_image_loading)
                                            .error(R.drawable.slp_faq_ic_image_failed)
                                            .skipMemoryCache(true)
                                            .into(holder.image);
                                }
                            }, 4000);
                        }

                        @Override
                        public void onProgress(long l, long l1) {

                        }
                    })
                    .into(holder.image);
        }
    }

    public void addImages(List<AttachmentBean> list, boolean isClear) {

        // Clearing happens even when the new list turns out null or empty.
        if (isClear) {
            clearAllImages();
        }

        if (list == null || list.size() <= 0) {
            return;
        }

        // Before the first size pass the new list replaces any earlier cached one rather than
        // being merged with it.
        if (mItemSize > 0) {
            for (int index = 0; index < list.size(); index++) {
                addImage(list.get(index));
            }
        } else {
            mImagesUrlCache = list;
        }
    }

    private void clearAllImages() {
        // Removes every child but the last, the add button; with no thumbnails the count is 0 and
        // nothing is removed.
        int childCount = this.getChildCount() - 1;
        if (childCount > 0) {
            this.removeViews(0, childCount);
        }
    }

    /**
     * Also restores the add button, which addImage hides when the row is full.
     */
    public void reset() {
        clearAllImages();
        mAddPictureImageView.setVisibility(VISIBLE);
    }

    public ArrayList<AttachmentBean> getImagePathList() {
        // Gives null, not an empty list, when only the add button is present; otherwise one new
        // bean per tagged thumbnail in display order, with id and URL copied from its holder.
        int childCount = this.getChildCount() - 1;
        if (childCount > 0) {
            ArrayList<AttachmentBean> imagesList = new ArrayList<AttachmentBean>();
            for (int index = 0; index < childCount; index++) {
                View item = this.getChildAt(index);
                if (item != null && item.getTag() != null) {
                    PhotoItemViewHolder tag = (PhotoItemViewHolder) item.getTag();

                    AttachmentBean bean = new AttachmentBean();
                    bean.setId(tag.attachmentId);
                    bean.setUrl(tag.url);

                    imagesList.add(bean);
                }
            }
            return imagesList;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Ids come from the popup's views, since the popup was created with this view as its
        // listener.
        int viewId = view.getId();
        if (R.id.btn_take_photo == viewId) { // 打开摄像头
            getPhotoPickerPopupWindow().dismiss();

            mPhotoPickerUtils.takePhoto(((Activity) getContext()));
        } else if (R.id.btn_select_photo == viewId) { // 打开相册
            getPhotoPickerPopupWindow().dismiss();

            // Free slots are the limit minus thumbnails: a limit of 5 with 3 thumbnails (4
            // children) gives 2, which caps the gallery selection.
            int count = mMaxItemCount - (getChildCount() - 1);
            if (count > 0) {
                mPhotoPickerUtils.selectPhoto(((Activity) getContext()), count, null);
            } else {
                Toast.makeText(getContext(), R.string.sdk_common_photo_count_full, Toast
                        .LENGTH_SHORT).show();
            }
        } else if (R.id.btn_cancel == viewId || R.id.ll_content == viewId) { // 取消
            getPhotoPickerPopupWindow().dismiss();
        }
    }

    public void openTakePhoto() {
        // Goes straight to the camera without the permission request that the add button uses.
        getPhotoPickerPopupWindow().dismiss();
        mPhotoPickerUtils.takePhoto(((Activity) getContext()));
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        showPhotoPickerPopupWindow();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onPermissionRequestCancel(int requestCode) {

    }

    /**
     * Per-thumbnail data; index records the insert position, while clicks use the live position
     * instead.
     */
    class PhotoItemViewHolder {
        public int index;
        public View root;
        public ImageView image;
        public ImageView delete;

        public String attachmentId;
        public String url;
    }

    /**
     * Static, so it holds no view of its own and works only through the static fields set by the
     * latest delete tap.
     */
    private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {
        @Override
        public void onOk(int requestCode) {
            // Removes the stored item and frees a slot, then closes the dialog by the same tag
            // used to show it.
            viewGroup.removeView(view);
            addPictureImageView.setVisibility(VISIBLE);
            ((IDialogFragment) viewGroup.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

        @Override
        public void onCancel(int requestCode) {
            ((IDialogFragment) viewGroup.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }
    }
}
