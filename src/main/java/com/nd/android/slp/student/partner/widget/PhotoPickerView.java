/*
 * Lays out a row of picked photo thumbnails followed by an add button, which stays the last child
 * so each image is inserted just before it. Tapping the add button opens a popup whose buttons
 * come back through onClick to take a photo or pick local ones through PhotoPickerUtils; the host
 * then adds the results with addCurrentImageFromCamera or addImages. Thumbnail size is fixed once
 * the first nonzero width arrives, and images added before then are cached and replayed in
 * onSizeChanged. Deleting goes through a confirm dialog when the context implements
 * IDialogFragment, with the target handed to the dialog listener through static fields.
 */
package com.nd.android.slp.student.partner.widget;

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

import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.intf.IDialogFragment;
import com.nd.slp.student.baselibrary.utils.PhotoPickerUtils;
import com.nd.slp.student.baselibrary.widget.view.ConfirmDialog;
import com.nd.slp.student.baselibrary.widget.view.ConfirmDialogFragment;
import com.nd.slp.student.baselibrary.widget.view.PhotoPickerPopupWindow;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PhotoPickerView
 * @Description: 照片选择控件
 */
public class PhotoPickerView extends LinearLayout implements View.OnClickListener, ICheckPermissionListener {
    private static final String DIALOG_TAG_PIC_DELETE = "pic_delete";
    private static final String TAG = "PhotoPickerView";
    /**
     * Images handed to addImages before the thumbnail size is known, replayed and emptied in
     * onSizeChanged; this is the caller's own list, so that list is emptied too.
     */
    private List<AttachInfo> mImagesUrlCache;
    private PhotoPickerUtils mPhotoPickerUtils;
    /**
     * Created lazily by getPhotoPickerPopupWindow, which passes this view to it.
     */
    private PhotoPickerPopupWindow mPhotoPickerPopupWindow;
    //控件大小
    private int mItemSize = 0;
    //允许显示的最大图片数量
    private int mMaxItemCount = 5;
    //每张照片之间的间隔
    private int mMarginPerPhoto = 20;
    //添加图片按钮
    private ImageView mAddPictureImageView;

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
     * Starts with the add button as the only child; insertIndex and the count - 1 in
     * clearAllImages and getImagePathList rely on it staying the last child.
     */
    private void init() {
        mAddPictureImageView = new ImageView(getContext());
        mAddPictureImageView.setImageResource(R.drawable.slp_ic_take_photo);
        mAddPictureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPickerPopupWindow();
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

        //确定每个控件（图片）的大小
        if (mItemSize <= 0 && w > 0) {
            mItemSize = (w - (mMaxItemCount - 1) * mMarginPerPhoto) / mMaxItemCount;
            Log.d(TAG, "--onMeasure()：确定组件中每个图片的大小 = " + mItemSize + "，并对目前容器中所有的子视图作一次调整！");
            // Resizes children already present, including the add button, to the new square size.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.getLayoutParams().width = mItemSize;
                view.getLayoutParams().height = mItemSize;
            }

            // Replays images that arrived before the size was known; clearExist is false because
            // nothing has been shown yet.
            if (mImagesUrlCache != null && mImagesUrlCache.size() > 0) {
                addImages(mImagesUrlCache, false);
                mImagesUrlCache.clear();
            }
        }
    }

    /**
     * Only changes the item size if called before the first onSizeChanged, since mItemSize is
     * computed once.
     */
    public void setMaxItemCount(int maxItemCount) {
        this.mMaxItemCount = maxItemCount;
    }

    public PhotoPickerPopupWindow getPhotoPickerPopupWindow() {
        if (mPhotoPickerPopupWindow == null) {
            mPhotoPickerPopupWindow = new PhotoPickerPopupWindow(getContext(), this);
        }
        return mPhotoPickerPopupWindow;
    }

    /**
     * Adds the URL PhotoPickerUtils reports for the latest camera capture; nothing is added when
     * that URL is empty.
     */
    public void addCurrentImageFromCamera() {
        String currentImageUrl = mPhotoPickerUtils.getCurrentTakePhotoUrl();
        Log.d(TAG, "--currentImageUrl = " + currentImageUrl);
        if (!TextUtils.isEmpty(currentImageUrl)) {
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setUrl(currentImageUrl);
            addImage(attachInfo);
        }
    }

    public void addImage(AttachInfo attachInfo) {
        // Entries without a URL are ignored.
        if (TextUtils.isEmpty(attachInfo.getUrl())) {
            return;
        }

        Log.d(TAG, "--addImage = " + attachInfo.getUrl());

        //设置最多 mMaxItemCount 张
        if (getChildCount() <= mMaxItemCount) {

            //因为默认有一个“添加图片按钮”存在，所以超过 mMaxItemCount - 1 张则隐藏按钮
            mAddPictureImageView.setVisibility(getChildCount() == mMaxItemCount ? View.GONE : View.VISIBLE);

            //控制图片的位置
            int insertIndex = getChildCount() < 0 ? 0 : getChildCount() - 1;

            // The child count includes the add button, so with the default limit of five, adding
            // goes ahead while at most four images exist: at four images (count 5) the button is
            // hidden before the fifth goes in, and at five (count 6) further calls do nothing. The
            // insert index is count - 1, just before the add button.
            final PhotoItemViewHolder viewHolder = new PhotoItemViewHolder();
            viewHolder.root = LayoutInflater.from(getContext()).inflate(R.layout.slp_stu_partner_item_photo, null);
            viewHolder.image = (ImageView) viewHolder.root.findViewById(R.id.iv_photo);
            viewHolder.delete = (ImageView) viewHolder.root.findViewById(R.id.iv_delete);
            // This is the position at insertion time. A tap passes the item's current position as
            // the starting picture, as earlier images may have been deleted since.
            viewHolder.index = insertIndex;
            viewHolder.url = attachInfo.getUrl();
            viewHolder.attachmentId = attachInfo.getId();

            // The holder is read back from the tag at click time, so the handler always removes
            // this item's own root.
            viewHolder.delete.setTag(viewHolder);
            viewHolder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //需要让用户确认是否真删除
                    if (getContext() instanceof IDialogFragment) {
                        // The parent, item and add button go into static fields because
                        // CustomConfirmListener is static and reads them in onOk; another delete
                        // tap before answering overwrites them.
                        IDialogFragment dialogBase = (IDialogFragment) getContext();
                        deleteItemParent = PhotoPickerView.this;
                        deleteItemView = ((PhotoItemViewHolder) v.getTag()).root;
                        addPictureImageView = mAddPictureImageView;
                        dialogBase.showDialogFragment(DIALOG_TAG_PIC_DELETE, ConfirmDialogFragment.newInstance(getResources().getString(R.string.sdk_common_picture_confirm_delete), new CustomConfirmListener()));
                    }
                    //直接删除
                    else {
                        // Without a dialog host the item goes at once, and the add button comes
                        // back since there is room for one more.
                        removeView(((PhotoItemViewHolder) v.getTag()).root);
                        mAddPictureImageView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Square of mItemSize; before onSizeChanged this would be 0, which is why addImages
            // defers until the size is known.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mItemSize, mItemSize);
            if (getChildCount() <= mMaxItemCount) {
                // Right padding spaces the thumbnails by mMarginPerPhoto.
                viewHolder.root.setPadding(0, 0, mMarginPerPhoto, 0);
            }

            viewHolder.image.setLayoutParams(layoutParams);
            viewHolder.root.setTag(viewHolder);
            viewHolder.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the URL list fresh on each tap, so it reflects deletions;
                    // indexOfChild matches list order because images fill the children before the
                    // add button.
                    ArrayList<String> images = new ArrayList<>();
                    for (AttachInfo attInfo : getImagePathList()) {
                        images.add(attInfo.getUrl());
                    }
                    AppFactoryUtils.goPictureExplorerActivity(getContext(), images, indexOfChild(v));
                }
            });

            // Inserting before the add button keeps it last.
            addView(viewHolder.root, insertIndex);

            Monet.with(getContext())
                    .load(attachInfo.getUrl())
                    .placeHolder(com.nd.slp.student.baselibrary.R.drawable.slp_ic_image_loading)
                    .error(com.nd.slp.student.baselibrary.R.drawable.slp_ic_image_failed)
                    .listener(new LoadListener() {
                        @Override
                        public void onProgress(long progress, long max) {

                        }

                        @Override
                        public void onFinish(LoadResult loadResult) {

                        }

                        @Override
                        public void onException(LoadException e) {
                            // Retries once after four seconds; the retry has no listener, so a
                            // second failure leaves the error drawable with no further tries.
                            Log.d(TAG, "--图片加载失败，延迟4秒后再次加载：" + e.getMessage());
                            postDelayed(() -> Monet.with(getContext())
                                    .load(attachInfo.getUrl())
                                    .placeHolder(com.nd.slp.student.baselibrary.R.drawable.slp_ic_image_loading)
                                    .error(com.nd.slp.student.baselibrary.R.drawable.slp_ic_image_failed)
                                    .into(viewHolder.image), 4_000);
                        }
                    }).into(viewHolder.image);
        }
    }

    /**
     * With clearExist, existing images are removed first; a null or empty list then adds nothing.
     * Before the size is known the list is only stored, and another call in that state replaces
     * the stored one.
     */
    public void addImages(List<AttachInfo> images, boolean clearExist) {
        if (clearExist) {
            clearAllImages();
        }

        if (images != null && images.size() > 0) {
            if (mItemSize > 0) {
                for (int i = 0; i < images.size(); i++) {
                    addImage(images.get(i));
                }
            } else {
                mImagesUrlCache = images;
            }
        }
    }

    /**
     * Removes every child except the last, the add button; with no images count is 0 and nothing
     * is removed.
     */
    public void clearAllImages() {
        int count = getChildCount() - 1;
        if (count > 0) {
            removeViews(0, count);
        }
    }

    /**
     * Returns null, not an empty list, when there are no images. Children without a tag, such as
     * the add button, are skipped, and each entry is a new AttachInfo built from the holder.
     */
    public ArrayList<AttachInfo> getImagePathList() {
        int count = getChildCount() - 1;
        if (count > 0) {
            ArrayList<AttachInfo> imagePathList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                if (v != null && v.getTag() != null) {
                    PhotoItemViewHolder viewHolder = (PhotoItemViewHolder) v.getTag();
                    AttachInfo attachInfo = new AttachInfo();
                    attachInfo.setId(viewHolder.attachmentId);
                    attachInfo.setUrl(viewHolder.url);
                    imagePathList.add(attachInfo);
                }
            }
            return imagePathList;
        }

        return null;
    }

    /**
     * Handles the popup's buttons, each branch dismissing the popup first. Taking or picking
     * photos casts the context to Activity, so this view must live in an Activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_take_photo == id) {       //获取新照片
            getPhotoPickerPopupWindow().dismiss();
            //获取新的照片
            mPhotoPickerUtils.takePhoto((Activity) getContext());

        } else if (R.id.btn_select_photo == id) {      //选择本地照片
            getPhotoPickerPopupWindow().dismiss();

            //选择本地照片
            //获取允许选择的剩余数量
            int remainCount = mMaxItemCount - (getChildCount() - 1);
            // Remaining slots are the limit minus the images (children less the add button); with
            // limit 5 and 3 images, 2 may be picked, and at 0 a toast explains the limit instead.
            if (remainCount > 0) {
                mPhotoPickerUtils.selectPhoto((Activity) getContext(), remainCount, null);
            } else {
                // 提示图片数量已达上限，无法再选
                Toast.makeText(getContext(),
                        R.string.sdk_common_photo_count_full,
                        Toast.LENGTH_SHORT).show();
            }

        } else if (R.id.btn_cancel == id) {     //取消
            getPhotoPickerPopupWindow().dismiss();

        } else if (R.id.ll_content == id) {     //背景布局
            getPhotoPickerPopupWindow().dismiss();

        }
    }

    /**
     * Opens the popup once permission is granted; the request code is not used.
     */
    @Override
    public void onPermissionGranted(int i) {
        showPhotoPickerPopupWindow();
    }

    @Override
    public void onPermissionDenied(int i) {
        // Denial and cancelling show the same no-permission toast.
        ToastManager.getInstance().showToast(getContext(),R.string.slp_photo_no_permissions);
    }

    @Override
    public void onPermissionRequestCancel(int i) {
        ToastManager.getInstance().showToast(getContext(),R.string.slp_photo_no_permissions);
    }

    /**
     * Reads the deletion target from the static fields set by the delete button; onOk removes the
     * item and shows the add button again, and both answers dismiss the dialog by its tag.
     */
    private static class CustomConfirmListener implements ConfirmDialog.IConfirmListener {

        @Override
        public void onOk(int requestCode) {
            deleteItemParent.removeView(deleteItemView);
            addPictureImageView.setVisibility(View.VISIBLE);
            ((IDialogFragment) deleteItemParent.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

        @Override
        public void onCancel(int requestCode) {
            ((IDialogFragment) deleteItemParent.getContext()).dismissDialogFragment(DIALOG_TAG_PIC_DELETE);
        }

    }

    /**
     * Set as the tag of each item root and delete button; url and attachmentId are what
     * getImagePathList reports.
     */
    class PhotoItemViewHolder {
        public ImageView image;
        public ImageView delete;
        public int index;
        public String url;
        public String attachmentId;
        public View root;
    }

    /**
     * Shared by all instances, holding the latest delete target between the tap and the dialog's
     * answer.
     */
    private static ViewGroup deleteItemParent;
    private static View deleteItemView;
    private static ImageView addPictureImageView;
}
