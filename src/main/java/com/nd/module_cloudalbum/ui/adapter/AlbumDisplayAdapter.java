/*
 * Shows a grid of albums in a RecyclerView, with an optional header view at position 0, one tile
 * per album in data, and any later position treated as the add-album footer tile. getItemCount
 * sets how many positions exist from the data, the header and the owner's create permission.
 * getItemViewType maps each position to header, item, margin item or footer, and
 * onCreateViewHolder and onBindViewHolder branch on that type. Every item callback reports the
 * index into data rather than the adapter position, and mLongClickPosition is compared against
 * that same index to show the rename/delete layer. The list is stored by reference, so the
 * caller's changes to it appear on the next count and bind.
 */
package com.nd.module_cloudalbum.ui.adapter;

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
import com.nd.module_cloudalbum.dao.PilotAlbumExtDao;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AlbumDisplayAdapter extends RecyclerView.Adapter {
    public final static int TYPE_HEAD = 1;
    public final static int TYPE_ITEM = 2;
    public final static int TYPE_FOOT = 3;
    /**
     * Type for the last album when data has an odd count; it binds like TYPE_ITEM, but its view
     * gets the footer's full width and bottom margin.
     */
    public final static int TYPE_SET_MARGIN = 4;
    private final Context mContext;
    private final List<Album> data;
    private final AlbumOwner mOwner;
    private View mHeadView;
    private OnItemClickListener mOnItemClickListener;
    private OnFooterViewClickInterface mOnFooterViewClickInterface;
    private OnItemDeleteAlbumListener mOnItemDeleteAlbumListener;
    private OnItemRenameAlbumListener mOnItemRenameListener;
    /**
     * Data index, not adapter position, of the album whose operate layer is shown; -1 matches no
     * album, so every layer stays hidden.
     */
    private int mLongClickPosition = -1;
    /**
     * When true, getItemCount returns a nonzero count even with empty data, so the header and add
     * tile can still appear.
     */
    private boolean isShowFooterView = false;
    /**
     * Gates only the long-click callback; onBindViewHolder consumes long presses whether or not
     * this is set.
     */
    private boolean isLongClickAble = false;
    /**
     * Title view of the first default album bound while the guide preference is true;
     * getDefaultAlbumTitleTv exposes it, and once set it is never replaced.
     */
    private TextView tvDefaultAlbumTitle;

    private String mBizContextId;

    /**
     * The list is kept without copying, and getData later casts it to ArrayList, so the caller
     * must pass an ArrayList.
     */
    public AlbumDisplayAdapter(Context context, List data, AlbumOwner owner, String bizContextId) {
        mBizContextId = bizContextId;
        this.mContext = context;
        this.data = data;
        this.mOwner = owner;
    }

    /**
     * 处理显示item的编辑图层显示和隐藏
     *
     * @param albumHolder viewHolder
     * @param position    position
     */
    private void toggleOperateLayer(AlbumViewHolder albumHolder, int position) {
        // position is the data index passed from onBindViewHolder. For a community owner, the
        // rename and delete buttons follow RBAC rights that are checked again on every bind. For
        // any other owner this method does not touch their visibility, so it stays as the layout
        // or an earlier bind left it.
        if (mLongClickPosition == position) {
            albumHolder.operateLayer.setVisibility(View.VISIBLE);
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwner.getType())) {
                boolean renameEnable = RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_rename");
                if (renameEnable) {
                    albumHolder.renameView.setVisibility(View.VISIBLE);
                } else {
                    albumHolder.renameView.setVisibility(View.GONE);
                }
                boolean deleteEnable = RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_delete");
                if (deleteEnable) {
                    albumHolder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    albumHolder.deleteView.setVisibility(View.GONE);
                }
            }
        } else {//隐藏编辑图层
            albumHolder.operateLayer.setVisibility(View.GONE);
        }
    }

    /**
     * @return 头部视图
     */
    public View getHeaderView() {
        return mHeadView;
    }

    /**
     * 设置底部正在加载视图
     */
    public void setIsShowFooterView(Boolean isShowFooterView) {
        // Takes a boxed Boolean, so passing null throws when it is unboxed into the field.
        this.isShowFooterView = isShowFooterView;
    }

    /**
     * 添加头部视图
     */
    public void addHeaderView(View headView) {
        mHeadView = headView;
    }

    /**
     * 获取数据
     */
    public ArrayList<Album> getData() {
        // Throws ClassCastException if the list given to the constructor is not an ArrayList.
        return (ArrayList<Album>) data;
    }

    @Override
    public int getItemCount() {
        // With empty data and the footer flag off, nothing is shown, not even the header. Example:
        // 5 albums, a header and create permission give 5 + 1 + 1 = 7 positions.
        if (!data.isEmpty() || isShowFooterView) {
            int length = data.size();
            if (mHeadView != null) {
                length += 1;
            }
            // At most one add tile is counted: for communities when the create right is held, and
            // for other owners when the owner URI is the current user. The check runs again on
            // every call.
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwner.getType())) {
                boolean createEnable = RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_album_create");
                if (createEnable) {//仅在有创建相册的权限时才显示加号图标
                    length += 1;
                }
            } else {
                boolean isCurrentUser = ImUtil.isCurrentUser(mOwner.getUri());
                if (isCurrentUser) {
                    length += 1;
                }
            }
            return length;
        }
        return 0;
    }

    public TextView getDefaultAlbumTitleTv() {
        return tvDefaultAlbumTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the albums fall through to TYPE_FOOT, which is the add tile counted last
        // in getItemCount.
        if (mHeadView == null) {
            if (position < data.size()) {
                if (isSetMarginItem(position)) {
                    return TYPE_SET_MARGIN;
                }
                return TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_HEAD;
            } else if (position <= data.size()) {
                if (isSetMarginItem(position)) {
                    return TYPE_SET_MARGIN;
                }
                return TYPE_ITEM;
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
     * position is an adapter position here, so the header shifts the last album by one. Example:
     * with 3 albums and no header, position 2 is the margin item; with a header it is position 3.
     * An even count has no margin item.
     */
    public boolean isSetMarginItem(int position) {
        if (mHeadView == null) {
            if ((data.size() % 2) == 1 && position == data.size() - 1) {
                return true;
            }
        } else {
            if ((data.size() % 2) == 1 && position == data.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断“默认相册”新手引导页是否需要展示
     *
     * @return 需要True
     */
    public boolean isShowDefaultAlbumGuide(Context context) {
        // Reads the flag from the guide_info preferences, and defaults to true when it has never
        // been written.
        return SharedPreferenceUtil.getBooleanPreference(context,
                "guide_info",
                "is_show_defaultalbum_guide", true);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header view comes from outside the adapter and needs no binding.
        if (getItemViewType(position) == TYPE_HEAD) {
            return;
        }

        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;

        if (getItemViewType(position) == TYPE_FOOT) {
            // throttleFirst passes at most one click per second to the footer listener, so a quick
            // double tap fires once.
            RxView.clicks(albumHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnFooterViewClickInterface != null) {
                        mOnFooterViewClickInterface.onFootViewClickLintener();
                    }
                }
            });
            return;
        }

        if (getItemViewType(position) == TYPE_ITEM || getItemViewType(position) == TYPE_SET_MARGIN) {
            // Converts the adapter position to a data index by removing the header slot; this
            // index goes to toggleOperateLayer and to every callback.
            final int clickPosition = (mHeadView != null ? (position - 1) : position);

            final Album item = data.get(clickPosition);
            toggleOperateLayer(albumHolder, clickPosition);

            // Delete and rename buttons get a click handler only when their listeners were set
            // before this bind.
            if (mOnItemDeleteAlbumListener != null) {
                RxView.clicks(albumHolder.deleteView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemDeleteAlbumListener.onItemDeleteAlbum(holder.itemView, clickPosition);
                    }
                });
            }

            if (mOnItemRenameListener != null) {
                RxView.clicks(albumHolder.renameView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemRenameListener.onItemRename(holder.itemView, clickPosition);
                    }
                });
            }

            if (item != null) {
                // Category 1 and 3 albums show fixed localized titles instead of their stored
                // title.
                if (item.getCategory() == 1) {
                    albumHolder.titleView.setText(R.string.cloudalbum_default_album);
                } else if (item.getCategory() == 3) {
                    albumHolder.titleView.setText(R.string.cloudalbum_portrait_my_portrait);
                } else {
                    /**
                     * 单列控件宽度=(评估时屏幕宽度/2)-2*Item的Margin-RecyclerView中Item之间的分割线宽度
                     */
                    int itemWidth = (DimenUtils.getWindowWidth(mContext) / 2)
                            - 2 * mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration) //Item左右Margin
                            - mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);
                    CharSequence albumTitle = TextUtils.ellipsize(item.getTitle(),
                            albumHolder.titleView.getPaint(),
                            itemWidth,
                            TextUtils.TruncateAt.END);
                    CommonUtils.setTextWithEmotion(albumHolder.titleView, (String) albumTitle);
                }

                //处理领航推荐专辑的显示
                if (item.getCategory() == 3) {
                    albumHolder.pilotLogoView.setVisibility(View.GONE);
                    albumHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.color1));
                    if (item.getImage() == null || TextUtils.isEmpty(item.getImage().getSrc())) {
                        albumHolder.photoView.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
                    } else {
                        String src = CommonUtils.getImageNormalUrl(item.getImage().getSrc(),
                                CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(albumHolder.photoView, src);
                    }
                } else if (item.getCategory() == 4 && !item.getPilotAlbumId().equals("0")) {
                    String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
                    PilotAlbumExt pilotAlbumExt = PilotAlbumExtDao.getPilotAlbumExtById(mContext, item.getPilotAlbumId(), mOwner, GlobalParam.getEnvironmentName(), bizType);
                    if (pilotAlbumExt != null && pilotAlbumExt.getStatus() > -1 && pilotAlbumExt.getStatus() < 2 && ImUtil.isCurrentUser(item.getUserId())) {
                        albumHolder.pilotLogoView.setVisibility(View.VISIBLE);
                    } else {
                        albumHolder.pilotLogoView.setVisibility(View.GONE);
                    }
                    albumHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.color17));
                    // Without an image source this branch leaves the photo view unchanged.
                    if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getSrc())) {
                        String src = CommonUtils.getImageNormalUrl(item.getImage().getSrc(),
                                CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(albumHolder.photoView, src);
                    }
                } else {
                    albumHolder.pilotLogoView.setVisibility(View.GONE);
                    albumHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.color1));
                    if (item.getImage() != null && !TextUtils.isEmpty(item.getImage().getSrc())) {
                        String src = CommonUtils.getImageNormalUrl(item.getImage().getSrc(),
                                CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(albumHolder.photoView, src);
                    } else {
                        // Clearing the drawable stops a recycled holder from showing the previous
                        // album's cover.
                        albumHolder.photoView.setImageDrawable(null);
                    }
                }
            }
            // Click and long-click handlers are attached only when an item listener exists.
            if (mOnItemClickListener != null) {
                RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                mOnItemClickListener.onItemClick(holder.itemView, clickPosition);
                            }
                        }
                );
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (isLongClickAble) {
                            mOnItemClickListener.onItemLongClick(holder.itemView, clickPosition);
                        }
                        // Returns true, so the long press is consumed even when isLongClickAble is
                        // false and no callback runs.
                        return true;
                    }
                });
            }
            // Captures the title view only once; later binds of default albums keep the first view
            // captured.
            if (item != null && item.getCategory() == 1 && isShowDefaultAlbumGuide(mContext)) {
                if (tvDefaultAlbumTitle == null) {
                    tvDefaultAlbumTitle = albumHolder.titleView;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_HEAD only arises when mHeadView is set, so this holder always wraps a real view.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(mHeadView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view;
            // The footer uses the add-album layout but still gets an AlbumViewHolder, because
            // onBindViewHolder casts every non-header holder to that type.
            if (viewType == TYPE_FOOT) {
                view = inflater.inflate(R.layout.cloudalbum_item_main_add_album, parent, false);
            } else {
                view = inflater.inflate(R.layout.cloudalbum_item_main, parent, false);
            }
            AlbumViewHolder viewHolder = new AlbumViewHolder(view);

            // Footer and margin items get new layout params with full width and a 65dp bottom
            // margin, replacing the params from inflation.
            if (viewType == TYPE_FOOT || viewType == TYPE_SET_MARGIN) {
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.setMargins(0, 0, 0, DimenUtils.dip2px(parent.getContext(), 65.0F));
                view.setLayoutParams(marginLayoutParams);
            }
            return viewHolder;
        }
    }

    /**
     * Takes a data index. This setter does not refresh any view, so the layer changes on the next
     * bind.
     */
    public void setLongClickPosition(int mLongClickPosition) {
        this.mLongClickPosition = mLongClickPosition;
    }

    public void setLongClickable(boolean longClickAble) {
        isLongClickAble = longClickAble;
    }

    public void setOnFooterViewClickInterface(OnFooterViewClickInterface mOnFooterViewClickInterface) {
        this.mOnFooterViewClickInterface = mOnFooterViewClickInterface;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteAlbumListener listener) {
        this.mOnItemDeleteAlbumListener = listener;
    }

    public void setmOnItemRenameListener(OnItemRenameAlbumListener listener) {
        this.mOnItemRenameListener = listener;
    }

    /**
     * Looks up the child views once per holder, so each bind reuses these references instead of
     * searching the view tree.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView titleView;
        public TextView deleteView;
        public TextView renameView;
        public LinearLayout operateLayer;
        public TextView pilotLogoView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv);
            this.photoView = (ImageView) view.findViewById(R.id.iv_photo);
            this.operateLayer = (LinearLayout) view.findViewById(R.id.rl_operate_album);
            this.deleteView = (TextView) view.findViewById(R.id.tv_delete_album);
            this.renameView = (TextView) view.findViewById(R.id.tv_rename_album);
            this.pilotLogoView = (TextView) view.findViewById(R.id.tv_pilot_recommendation_logo);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnFooterViewClickInterface {
        void onFootViewClickLintener();
    }

    /**
     * Both callbacks receive the data index, not the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface OnItemDeleteAlbumListener {
        void onItemDeleteAlbum(View view, int position);
    }

    public interface OnItemRenameAlbumListener {
        void onItemRename(View view, int position);
    }


}
