/*
 * Feeds an album's photos to a recycler list whose rows are built by an IWorksAdapter strategy
 * picked from the view type, Thumbnail or WaterFall, while the selection itself lives in the
 * inherited SelectableAdapter methods. The isSelect flag decides what a tap does: in select mode
 * PhotoClickListener toggles the photo's selection, notifies OnItemCheckListener and rebinds that
 * row. Otherwise it opens the scan activity for result with the whole list and the tapped
 * position. Every bind also tells the host list activity whether any photo is chosen and, in
 * select mode, exposes the row's checked state to accessibility services.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.ViewTypePortfolios;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

public class WorksAdapter extends SelectableAdapter {
    private final Context mContext;
    private final ArrayList<PhotoExt> mData;
    private final Album mAlbum;

    /**
     * Current row-building strategy; switchAdapter replaces it and OnCreateViewHolder asks it for
     * every new holder.
     */
    private IWorksAdapter adapter;
    private ViewTypePortfolios viewType;
    public boolean isSelect;

    private OnItemCheckListener mOnItemCheckListener;
    private OnInteractionItemCheckListener mOnInteractionItemCheckListener;

    private String mPortraitPhotoId;
    private final AlbumOwner mOwner;
    private final PhotoTask mPhotoTask;
    private String mBizContextId;
    private String mGroupId;

    public WorksAdapter(Context context, ArrayList<PhotoExt> data, Album album, ViewTypePortfolios viewType, String portraitPhotoId, AlbumOwner owner, PhotoTask
            photoTask, String bizContextId, String groupId) {
        super(context, data);
        mContext = context;
        mData = data;
        mAlbum = album;
        this.viewType = viewType;
        isSelect = false;
        mPortraitPhotoId = portraitPhotoId;
        mOwner = owner;
        mPhotoTask = photoTask;
        mBizContextId = bizContextId;
        mGroupId = groupId;
        // Called here so the strategy exists before the first OnCreateViewHolder.
        switchAdapter(viewType);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

        PhotoExt photo = getItem(position);

        CloudalbumPhotoListActivity activity = getRootActivity();
        // Runs on every bind, so the host activity's drawable state follows the chosen count: true
        // with nothing chosen, false once one or more are chosen; skipped when the context is not
        // a live CloudalbumPhotoListActivity.
        if (getChoosePhotoCount() == 0) {
            if (activity != null) {
                activity.setDrawableState(true);
            }
        } else {
            if (activity != null) {
                activity.setDrawableState(false);
            }
        }
        // Captured as final so the accessibility delegate below reports the state as of this bind.
        final boolean selected = isSelected(photo);
        if (holder instanceof IWorksAdapter.WorksViewHolder) {
            ((IWorksAdapter.WorksViewHolder) holder).setPhoto(mContext, mOwner, photo, isSelect, selected, mPortraitPhotoId);
        }
        holder.itemView.setOnClickListener(new PhotoClickListener(position));
        // Outside select mode a null delegate is set, which removes a checkable delegate a
        // recycled row may still carry from an earlier select-mode bind.
        View.AccessibilityDelegate delegate = null;
        if (isSelect) {
            delegate = new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCheckable(true);
                    info.setChecked(selected);
                }
            };
        }
        holder.itemView.setAccessibilityDelegate(delegate);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, mOnInteractionItemCheckListener);
    }

    /**
     * 获取RootActivity
     *
     * @return CloudalbumPhotoListActivity
     */
    public CloudalbumPhotoListActivity getRootActivity() {
        // Returns null unless the context is a CloudalbumPhotoListActivity that is not finishing,
        // so callers must check before using it.
        if (mContext == null) {
            return null;
        }
        if (mContext instanceof CloudalbumPhotoListActivity) {
            CloudalbumPhotoListActivity rootAct = (CloudalbumPhotoListActivity) mContext;
            if (!rootAct.isFinishing()) {
                return rootAct;
            }
        }
        return null;
    }

    public ViewTypePortfolios getViewType() {
        return viewType;
    }

    public void setCheckBox(boolean isSelect) {
        // Entering or leaving select mode starts from an empty selection, and all rows are rebound
        // to show or hide their checkboxes.
        this.isSelect = isSelect;
        clear();
        notifyDataSetChanged();
    }

    public void setOnInteractionItemCheckListener(OnInteractionItemCheckListener listener) {
        mOnInteractionItemCheckListener = listener;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        mOnItemCheckListener = listener;
    }

    public void setPortraitPhotoId(String portraitPhotoId) {
        mPortraitPhotoId = portraitPhotoId;
    }

    public void setSelectAll() {
        // Acts as a toggle: with 10 photos and 3 chosen it chooses all 10; with all 10 chosen it
        // clears them. With an empty list 0 < 0 fails, so it clears.
        if (getChoosePhotoCount() < mData.size()) {
            addAllPhoto(mData);
        } else {
            clear();
        }
        notifyDataSetChanged();
    }

    public void setViewType(ViewTypePortfolios type) {
        viewType = type;
        switchAdapter(type);
    }

    private void switchAdapter(ViewTypePortfolios newType) {
        // Only Thumbnail and WaterFall install a strategy; any other value keeps the previous one.
        switch (newType) {
            case Thumbnail:
                adapter = new WorksAdapterThumbnail(mOwner);
                break;
            case WaterFall:
                adapter = new WorksAdapterWaterfall(mOwner, mBizContextId, mGroupId);
                break;
        }
        notifyDataSetChanged();
    }

    public interface OnItemCheckListener {
        boolean onItemCheck();
    }

    public interface OnInteractionItemCheckListener {
        boolean onItemCheck(boolean checked);

        void onPostPraise(String groupId, PraiseAction action, PhotoExt photoExt, String iconUrl);

        void toAlbumCommentPage(PhotoExt photoExt);

        void onDownloadPhoto(PhotoExt photoExt);
    }

    class PhotoClickListener implements View.OnClickListener {
        private final int position;

        public PhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (isSelect) {
                // The position was captured when the row was bound, and notifyItemChanged rebinds
                // that row so the checkbox, accessibility state and activity drawable state catch
                // up.
                PhotoExt photoExt = mData.get(position);
                if (isSelected(photoExt)) {
                    removePhoto(photoExt);
                } else {
                    addPhoto(photoExt);
                }
                if (mOnItemCheckListener != null) {
                    mOnItemCheckListener.onItemCheck();
                }
                notifyItemChanged(position);
            } else {
                // mOwner must be non-null here because its uri and type are read; 1111 is passed
                // as the request code for the result.
                CloudalbumScanPhotoActivity.launchForResult(StyleUtils.contextThemeWrapperToActivity(mContext), mAlbum, mData, position, mPortraitPhotoId,
                        1111, mOwner.getUri(), mOwner.getType(), mPhotoTask, mBizContextId, mGroupId);
            }
        }
    }
}
