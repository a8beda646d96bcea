/*
 * Shows a list of albums in a RecyclerView, with an optional header view above them and an
 * optional "add" footer row below them. Adapter positions are translated to data indexes by
 * removing the header offset, and the footer always takes the last position. The last album of an
 * odd-sized list gets its own view type, as does the footer, and both are given a bottom margin
 * when they are created. Callers register listeners and set the long-click index, the long-click
 * flag and the footer flag; each bind reads these values to decide which controls a row shows.
 */
package com.nd.module_cloudalbum.ui.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 *
 * 相册Adapter
 */

public class GroupAlbumDisplayAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOT = 3;

    /**
     * Used for the last album when the album count is odd: it is inflated like TYPE_ITEM but
     * receives a bottom margin in onCreateViewHolder.
     */
    public static final int TYPE_SET_MARGIN = 4;

    private View mHeadView;
    private final Context mContext;
    private final List<Album> data;
    /**
     * Data index (not adapter position) of the row whose rename/delete layout is shown; -1 shows
     * none, since data indexes start at 0.
     */
    private int mLongClickPosition = -1;
    private boolean isShowFooterView = false;
    /**
     * Only decides whether onItemLongClick is forwarded; the long press is consumed either way.
     */
    private boolean isLongClickAble = false;
    private onFooterViewClickInterface mOnFooterViewClickInterface;
    /**
     * Shared by every bind and overwritten each time, so it holds whichever album was bound last.
     */
    private Album album;
    /**
     * Set only once, from the first category 1 row bound while the guide preference is true, and
     * never cleared in this adapter.
     */
    private TextView tvDefaultAlbumTitle;
    /**
     * Both callbacks receive the data index, with the header offset already removed.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface onItemDeleteAlbumLintener {
        void onItemDeleteAlbum(View view, int position);
    }

    public void setOnItemDeleteLitener(onItemDeleteAlbumLintener onItemDeleteLitener) {
        mOnItemDeleteAlbumLintener = onItemDeleteLitener;
    }

    private onItemDeleteAlbumLintener mOnItemDeleteAlbumLintener;


    public interface onItemRenameAlbumLintener {
        void onItemRename(View view, int position);
    }

    public void setmOnItemRenameLitener(onItemRenameAlbumLintener onItemRenameLitener) {
        this.mOnItemRenameLitener = onItemRenameLitener;
    }

    private onItemRenameAlbumLintener mOnItemRenameLitener;

    public interface onFooterViewClickInterface {
        void onFootViewClickLintener();
    }

    public void setOnFooterViewClickInterface(onFooterViewClickInterface onFooterViewClickInterface) {
        mOnFooterViewClickInterface = onFooterViewClickInterface;
    }

    // 传入数据
    public GroupAlbumDisplayAdapter(Context context, List data) {
        this.mContext = context;
        this.data = data;
    }

    // 添加HeadView
    public void addHeaderView(View mHeadView) {
        this.mHeadView = mHeadView;
    }

    public ArrayList<Album> getData() {
        return (ArrayList<Album>) this.data;
    }

    public TextView getDefaultAlbumTitleTv() {
        return tvDefaultAlbumTitle;
    }

    public View getHeaderView() {
        return mHeadView;
    }

    /**
     * With a header, 5 albums and the footer shown, the count is 5 + 1 + 1 = 7.
     */
    @Override
    public int getItemCount() {
        // There are no rows at all when there are no albums, no header and the footer is hidden.
        if (this.data.isEmpty() && !isShowFooterView && mHeadView == null) {
            return 0;
        } else {
            return this.data.size() + (mHeadView != null ? 1 : 0) + (isShowFooterView ? 1 : 0);
        }
    }

    /**
     * Example with a header, 3 albums and the footer: position 0 is TYPE_HEAD, 1 and 2 are
     * TYPE_ITEM, 3 is TYPE_SET_MARGIN (odd count, last album) and 4 is TYPE_FOOT. Any position
     * past the albums falls through to TYPE_FOOT.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeadView == null) {
            if (position < this.data.size()) {
                if (isSetMarginItem(position)) {
                    return TYPE_SET_MARGIN;
                } else {
                    return TYPE_ITEM;
                }
            }

        } else {
            if (position == 0) {
                return TYPE_HEAD;
            }
            if (position <= this.data.size()) {
                if (isSetMarginItem(position)) {
                    return TYPE_SET_MARGIN;
                } else {
                    return TYPE_ITEM;
                }
            }
        }
        return TYPE_FOOT;
    }

    public int getLongClickPosition() {
        return mLongClickPosition;
    }

    public boolean hasHeadView() {
        return mHeadView != null;
    }

    /**
     * Takes an adapter position. With 3 albums and no header, only position 2 returns true; with a
     * header, only position 3 does. With an even count it returns false for every position.
     */
    public boolean isSetMarginItem(int position) {
        if (mHeadView == null) {
            if (this.data.size() % 2 == 1 && position == this.data.size() - 1) {
                return true;
            }
        } else {
            if (this.data.size() % 2 == 1 && position == this.data.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads "is_show_defaultalbum_guide" from the "guide_info" preferences and returns true when
     * the value was never stored.
     */
    public boolean isShowDefaultAlbumGuide(Context context) {
        return SharedPreferenceUtil.getBooleanPreference(context, "guide_info", "is_show_defaultalbum_guide", true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header view is supplied complete by the caller, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEAD) {
            return;
        }

        final AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
        if (getItemViewType(position) == TYPE_FOOT) {
            // throttleFirst passes the first tap and drops any further taps within the following
            // second, so a quick double tap fires the footer callback once.
            RxView.clicks(albumHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (null != mOnFooterViewClickInterface) {
                        mOnFooterViewClickInterface.onFootViewClickLintener();
                    }
                }
            });
            return;
        } else if (getItemViewType(position) == TYPE_ITEM || getItemViewType(position) == TYPE_SET_MARGIN) {
            ;
        } else {
            return;
        }

        // Converts the adapter position to a data index; with a header, position 3 maps to data
        // index 2.
        final int itemPosition;
        if (mHeadView != null) {
            itemPosition = position - 1;
        } else {
            itemPosition = position;
        }
        album = this.data.get(itemPosition);
        // Both branches are needed because holders are reused: without the GONE branch a recycled
        // row would keep the operate layout visible.
        if (mLongClickPosition == itemPosition) {
            albumHolder.layoutOperate.setVisibility(View.VISIBLE);
        } else {
            albumHolder.layoutOperate.setVisibility(View.GONE);
        }

        if (mOnItemDeleteAlbumLintener != null) {
            albumHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes itemPosition, captured at bind time, so the index is the one this row
                    // had when it was last bound.
                    mOnItemDeleteAlbumLintener.onItemDeleteAlbum(holder.itemView, itemPosition);
                }
            });

        }
        if (mOnItemRenameLitener != null) {
            albumHolder.tvRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemRenameLitener.onItemRename(holder.itemView, itemPosition);
                }
            });
        }
        if (this.album != null) {
            // Category 1 shows the fixed default-album string and category 3 the portrait string;
            // only other categories show the album's own title.
            if (album.getCategory() == 1) {
                albumHolder.tvTitle.setText(R.string.cloudalbum_default_album);
            } else if (album.getCategory() != 3) {
                // Maximum title width in pixels: half the window width, minus twice the name
                // decoration, minus the grid spacing. For example, a 1080 px window with an 8 px
                // decoration and 12 px spacing gives 540 − 16 − 12 = 512 px.
                int minWidth = DimenUtils.getWindowWidth(mContext) / 2
                        - 2 * mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration)
                        - mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);
                // Measures the title with the TextView's own paint and cuts it at the end with an
                // ellipsis so that it fits within minWidth.
                String albumTitle = (String) TextUtils.ellipsize(album.getTitle(), albumHolder.tvTitle.getPaint(), minWidth, TextUtils.TruncateAt.END);
                CommonUtils.setTextWithEmotion(albumHolder.tvTitle,albumTitle);
            } else {
                albumHolder.tvTitle.setText(R.string.cloudalbum_portrait_my_portrait);
            }

            // Only category 3 falls back to a default drawable when there is no cover. Other
            // categories clear the image view.
            if (album.getCategory() == 3) {
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    // Builds the cover URL from the image src at the default thumbnail size.
                    String coverImage = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    ImageUtils.showImage(albumHolder.ivPhoto, coverImage);
                } else {
                    albumHolder.ivPhoto.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
                }
            } else {
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    String coverImage = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    ImageUtils.showImage(albumHolder.ivPhoto, coverImage);
                } else {
                    albumHolder.ivPhoto.setImageDrawable(null);
                }
            }
        }
        if (mOnItemClickLitener != null) {
            // Listeners are set again on every bind so that the lambdas capture this bind's
            // itemPosition.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, itemPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isLongClickAble) {
                        mOnItemClickLitener.onItemLongClick(holder.itemView, itemPosition);
                    }
                    // Returning true consumes the long press even when long click is disabled, so
                    // a normal click does not fire after it.
                    return true;
                }
            });
        }
        // Keeps this row's title view so that callers can reach it through getDefaultAlbumTitleTv,
        // for example to anchor the default-album guide.
        if (album != null && album.getCategory() == 1) {
            if (isShowDefaultAlbumGuide(mContext)) {
                if (tvDefaultAlbumTitle == null) {
                    tvDefaultAlbumTitle = albumHolder.tvTitle;
                }
            }
        }
    }

    /**
     * The header holder wraps the caller's view itself. The footer inflates the add-album layout,
     * while items and margin rows share the album layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeaderViewHolder(mHeadView);
        }

        View view = LayoutInflater.from(mContext).inflate((viewType == TYPE_FOOT ? R.layout.cloudalbum_item_main_add_album : R.layout.cloudalbum_item_main), parent, false);
        AlbumItemViewHolder albumItemViewHolder = new AlbumItemViewHolder(view);
        // These params replace the ones produced by inflation: the width becomes MATCH_PARENT and
        // a 65 dp bottom margin is added.
        if (viewType == TYPE_FOOT || viewType == TYPE_SET_MARGIN) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, DimenUtils.dip2px(parent.getContext(), 65f));
            view.setLayoutParams(layoutParams);
        }
        return albumItemViewHolder;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setIsShowFooterView(Boolean isShowFooterView) {
        this.isShowFooterView = isShowFooterView;
    }

    /**
     * Expects a data index, not an adapter position; pass -1 to hide the operate layout on every
     * row.
     */
    public void setLongClickPosition(int longClickPosition) {
        mLongClickPosition = longClickPosition;
    }

    public void setLongClickable(boolean clickable) {
        isLongClickAble = clickable;
    }

    /**
     * The footer also uses this holder. For the footer, onBindViewHolder touches only itemView, so
     * any fields that are null there are never read.
     */
    class AlbumItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivPhoto;
        public LinearLayout layoutOperate;
        public TextView tvDelete;
        public TextView tvRename;

        public AlbumItemViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            layoutOperate = (LinearLayout) view.findViewById(R.id.rl_operate_album);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete_album);
            tvRename = (TextView) view.findViewById(R.id.tv_rename_album);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
