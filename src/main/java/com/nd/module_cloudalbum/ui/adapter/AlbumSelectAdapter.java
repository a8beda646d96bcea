/*
 * Lists albums to choose from in a RecyclerView. Position 0 is always the required header, and
 * position 1 becomes an add-album tile when hasPermission allows album creation. The remaining
 * positions map onto data. That permission decides whether the tile exists and how adapter
 * positions shift to data indexes, so getItemCount, getItemViewType and onBindViewHolder all
 * depend on it. mSelectedPosition is a data index that marks the chosen album with a check image
 * and an accessibility checked state.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.List;

public class AlbumSelectAdapter extends RecyclerView.Adapter {
    public final static int TYPE_HEAD = 1;
    public final static int TYPE_FIRST = 2;
    public final static int TYPE_ITEM = 3;

    private final Context mContext;
    private final List<Album> data;
    private final View mHeadView;
    private final AlbumOwner mAlbumOwner;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Data index of the selected album; it starts at 0, so the first album is selected by default.
     */
    public int mSelectedPosition = 0;
    /**
     * Holds the album from the latest bind instead of a local variable; only an index inside data
     * replaces it, and otherwise it keeps the previous bind's album.
     */
    private Album album;
    private String mBizContextId;

    /**
     * The header is mandatory because getItemViewType always types position 0 as TYPE_HEAD.
     */
    public AlbumSelectAdapter(Context context, AlbumOwner owner, List data, View headView, String bizContextId) {
        if (headView == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        mHeadView = headView;
        this.mAlbumOwner = owner;
        this.mContext = context;
        this.data = data;
        mBizContextId = bizContextId;
    }

    private boolean hasPermissionAddAlbum() {
        if (hasPermission("GRP_ALBUM_CREATE")) {
            return true;
        }
        return false;
    }

    /**
     * The delegate reads mSelectedPosition when node info is built, so accessibility services see
     * the current selection without a rebind.
     */
    private void setAccessibilityDelegate(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                if (mSelectedPosition == position) {
                    info.setChecked(true);
                } else {
                    info.setChecked(false);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Example: a header, 4 albums and create permission give 1 + 4 + 1 = 6. With null or empty
        // data only the header is counted, and the add tile is dropped as well.
        int size = mHeadView != null ? 1 : 0;
        if (data != null && data.size() > 0) {
            size += data.size();
            if (hasPermissionAddAlbum()) {
                size += 1;
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("getItemViewType", "position=" + position);
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1 && hasPermission("GRP_ALBUM_CREATE")) {
            return TYPE_FIRST;
        } else {
            return TYPE_ITEM;
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Unlike hasPermission, this returns true for community owners without any RBAC check.
     */
    public boolean hasAnyPermissionsOf(String... permission) {
        if (mAlbumOwner == null) {
            return false;
        } else if (mAlbumOwner.getType().equals("OWNER_TYPE_GROUP")) {
            GroupPermissionCache cache = GroupPermissionCache.getInstance();
            return cache.hasAnyPermission(mAlbumOwner.getUri(), ImUtil.getCurrentUidStr(), permission);
        } else {
            return true;
        }
    }

    /**
     * A null owner is denied, and group owners use the cached group permissions for the current
     * user. Community owners ignore the argument and get the album-create RBAC right. Any other
     * owner type is allowed.
     */
    public boolean hasPermission(String permission) {
        if (mAlbumOwner == null) {
            return false;
        } else if (mAlbumOwner.getType().equals("OWNER_TYPE_GROUP")) {
            GroupPermissionCache cache = GroupPermissionCache.getInstance();
            return cache.hasPermission(mAlbumOwner.getUri(), ImUtil.getCurrentUidStr(), permission);
        } else if (mAlbumOwner.getType().equalsIgnoreCase("OWNER_TYPE_COMMUNITY")) {
            if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_create")) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_HEAD;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            return;
        }
        UploadViewHolder uploadHolder = (UploadViewHolder) holder;
        if (getItemViewType(position) == TYPE_FIRST) {
            uploadHolder.photoView.setBackgroundResource(R.drawable.cloudalbum_selctor_add_album);
            uploadHolder.titleView.setText(R.string.cloudalbum_add_album);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null)
                        mOnItemClickLitener.onItemAddAlbum();
                }
            });
            // Removes any accessibility delegate left by an earlier album bind, so the add tile is
            // not reported as checkable.
            holder.itemView.setAccessibilityDelegate(null);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Example: with create permission, position 2 maps to data index 0; without it,
            // position 1 does.
            final int realPosition = position - (hasPermissionAddAlbum() ? 2 : 1);
            if (realPosition < data.size() && realPosition >= 0) {
                album = data.get(realPosition);
            }

            // Compares data indexes, so the selection does not depend on whether the add tile is
            // present.
            if (mSelectedPosition == realPosition) {
                uploadHolder.selectedView.setVisibility(View.VISIBLE);
            } else {
                uploadHolder.selectedView.setVisibility(View.GONE);
            }

            if (album != null) {
                if (album.getCategory() == 1) {
                    uploadHolder.titleView.setText(R.string.cloudalbum_default_album);
                } else {
                    CommonUtils.setTextWithEmotion(uploadHolder.titleView, album.getTitle());
                }
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    String src = CommonUtils.getImageNormalUrl(album.getImage().getSrc(),
                            CommonUtils.DEFAULT_THUMB_SIZE);
                    ImageUtils.showImage(uploadHolder.photoView, src);
                } else {
                    // Clearing the image stops a recycled holder from keeping another album's
                    // cover.
                    uploadHolder.photoView.setImageDrawable(null);
                }
            }
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, realPosition);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mOnItemClickLitener.onItemLongClick(holder.itemView, realPosition);
                        // Returns false, so the long press is not consumed.
                        return false;
                    }
                });
            }
            setAccessibilityDelegate(holder, realPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("onCreateViewHolder", "viewType=" + viewType);
        if (viewType == TYPE_HEAD) {
            // The header holder wraps the view given to the constructor; every other type inflates
            // the same upload item layout.
            return new HeadViewHolder(mHeadView);
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.cloudalbum_item_upload, parent, false);
        UploadViewHolder viewHolder = new UploadViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemAddAlbum();
    }


    class UploadViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public SquareImageView photoView;
        public ImageView selectedView;

        public UploadViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv);
            this.photoView = (SquareImageView) view.findViewById(R.id.iv_photo);
            this.selectedView = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }
}
