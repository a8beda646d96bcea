/*
 * Lists the albums of group members in a RecyclerView. Each row shows the album title and cover,
 * the owner's avatar, and the owner's group nickname. The nickname loads asynchronously through a
 * Subscription stored in the row's holder; it is cancelled and replaced every time the holder is
 * bound again. The last row is created with its own view type so that it can carry a bottom
 * margin.
 */
package com.nd.module_cloudalbum.ui.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import rx.Subscription;

/**
 * 群相册成员列表适配器
 */

public class GroupMemberAlbumListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 0;
    /**
     * View type of the last row, which receives a 65 dp bottom margin in onCreateViewHolder.
     */
    public static final int TYPE_SET_MARGIN = 1;

    private final Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private final List<Album> data;
    /**
     * Group used to resolve each owner's nickname.
     */
    private String mGroupId;

    public GroupMemberAlbumListAdapter(Context context, List data, String groupId) {
        this.mContext = context;
        this.mGroupId = groupId;
        this.data = data;
    }

    /**
     * Reached only through the click listener, which is attached only when a listener has been
     * set. The position is the data index because this adapter has no header.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder, int position, View v) {
        mOnItemClickLitener.onItemClick(holder.itemView, position);
    }

    private void dispatchName(String groupId, long uid, MemberAlbumViewHolder holder) {
        //防止复用时之前未完成的订阅返回 重置用户名称的设置
        if (holder.nameSubscription != null) {
            holder.nameSubscription.unsubscribe();
            holder.nameSubscription = null;
        }
        // The numeric uid, for example "1001", is shown right away and stays visible until the
        // nickname lookup replaces it.
        holder.tvOwnerName.setText(String.valueOf(uid));
        holder.nameSubscription = ImUtil.displayGroupNickNameRX(groupId, String.valueOf(uid), holder.tvOwnerName);
    }

    public List<Album> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (data == null) {
            return 0;
        }
        return this.data.size();
    }

    /**
     * With 4 albums, positions 0–2 are TYPE_ITEM and position 3 is TYPE_SET_MARGIN; with a single
     * album, position 0 is already TYPE_SET_MARGIN.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 0) {
            return TYPE_SET_MARGIN;
        }
        if (position >= this.data.size() - 1) {
            return TYPE_SET_MARGIN;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MemberAlbumViewHolder memberAlbumViewHolder = (MemberAlbumViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType != TYPE_ITEM && viewType != TYPE_SET_MARGIN) {
            return;
        }

        // Adapter position equals the data index here because there is no header or footer.
        final Album album = this.data.get(position);
        if (album != null) {

            if (album.getCategory() == 1) {
                memberAlbumViewHolder.tvAlbumTitle.setText(R.string.cloudalbum_default_album);
            } else if (album.getCategory() != 3) {
                // Same width cap as the album grid: half the window, minus twice the name
                // decoration, minus the grid spacing.
                int minWidth = DimenUtils.getWindowWidth(mContext) / 2
                        - 2 * mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration)
                        - mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);
                String albumTitle = (String) TextUtils.ellipsize(album.getTitle(), memberAlbumViewHolder.tvAlbumTitle.getPaint(), minWidth, TextUtils.TruncateAt.END);
                CommonUtils.setTextWithEmotion(memberAlbumViewHolder.tvAlbumTitle, albumTitle);
            } else {
                memberAlbumViewHolder.tvAlbumTitle.setText(R.string.cloudalbum_portrait_my_portrait);
            }

            if (album.getCategory() == 3) {
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    String coverImage = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    ImageUtils.showImage(memberAlbumViewHolder.ivPhoto, coverImage);
                } else {
                    memberAlbumViewHolder.ivPhoto.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
                }
            } else {
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    String coverImage = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    ImageUtils.showImage(memberAlbumViewHolder.ivPhoto, coverImage);
                } else {
                    memberAlbumViewHolder.ivPhoto.setImageDrawable(null);
                }
            }

            // Long.parseLong throws NumberFormatException for a null or non-numeric user id, and
            // nothing here catches it.
            long uid = Long.parseLong(album.getUserId());
            ContentServiceAvatarManager.displayAvatar(uid, memberAlbumViewHolder.ivAvatar, true, CsManager.CS_FILE_SIZE.SIZE_320);
            dispatchName(mGroupId, uid, memberAlbumViewHolder);
        }

        if (mOnItemClickLitener != null) {
            // The lambda captures the position passed to this bind.
            holder.itemView.setOnClickListener(view -> {
                dispatchItemClick(holder, position, view);
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so ordinary rows have no layout params until the layout
        // manager supplies defaults; margin rows get explicit MarginLayoutParams below.
        View viewItem = View.inflate(mContext, R.layout.cloudalbum_item_group_member_albumlist, null);
        MemberAlbumViewHolder albumItemViewHolder = new MemberAlbumViewHolder(viewItem);

        if (position == TYPE_SET_MARGIN) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, DimenUtils.dip2px(parent.getContext(), 65f));
            viewItem.setLayoutParams(layoutParams);
        }

        return albumItemViewHolder;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MemberAlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvOwnerName;
        public TextView tvAlbumTitle;
        public ImageView ivPhoto;
        /**
         * The holder's in-flight nickname lookup; dispatchName cancels it before starting a new
         * one, so a late result cannot overwrite the name of the row's next album.
         */
        public Subscription nameSubscription;

        public MemberAlbumViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            if (view == null) {
                return;
            }

            tvOwnerName = (TextView) view.findViewById(R.id.tv_owner_name);
            tvAlbumTitle = (TextView) view.findViewById(R.id.tv_album_title);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            LinearLayout layoutOperate = (LinearLayout) view.findViewById(R.id.rl_operate_album);
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete_album);
            TextView tvRename = (TextView) view.findViewById(R.id.tv_rename_album);

        }
    }

}
