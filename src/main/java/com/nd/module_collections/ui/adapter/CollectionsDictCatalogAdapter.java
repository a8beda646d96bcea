/*
 * Shows a list of favorite catalogs in a mode chosen by the flags mEdit, mMove and mReadOnly, plus
 * a trailing "new catalog" row in the default mode only. In edit mode each catalog's own select
 * flag records multi-selection, capped at 20, and level-1 catalogs are collapsed out of view. In
 * move mode a single index, mSelectPosition, records a radio-style choice. Row clicks are
 * interpreted by the current mode and reported through the optional OnClickCallback. The add,
 * remove and update methods match catalogs by catalog id and refresh the whole list.
 */
package com.nd.module_collections.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionsDictCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for a catalog row and for the single trailing create row.
     */
    private static final int TYPE_CATALOG = 1001;
    private static final int TYPE_NEW_CATALOG = 1002;

    private final Context mContext;
    private List<Catalog> mCatalogList;

    private boolean mEdit = false;
    /**
     * Setting any of mEdit, mMove or mReadOnly drops the trailing create row. bindView checks
     * mMove before mEdit.
     */
    private boolean mMove = false;

    //只读模式
    private boolean mReadOnly = false;

    /**
     * Index into mCatalogList of the move-mode choice, or -1 when nothing is chosen. It is kept as
     * a position, not an id.
     */
    private int mSelectPosition = -1;  //记录选中的

    public CollectionsDictCatalogAdapter(Context context) {
        mContext = context;
        mCatalogList = new ArrayList<>();
    }

    /**
     * Replaces the contents in place, so the same list object returned by getCatalogList stays
     * current; null yields an empty list.
     */
    public void setCatalogList(List<Catalog> catalogList) {
        mCatalogList.clear();
        if (catalogList != null) {
            mCatalogList.addAll(catalogList);
        }
        notifyDataSetChanged();
    }

    public void addCatalogList(List<Catalog> catalogList) {
        if (catalogList != null && catalogList.size() != 0) {
            mCatalogList.addAll(catalogList);
            notifyDataSetChanged();
        }
    }

    /**
     * A null catalog is ignored. A new catalog goes to index 0, so it shows first.
     */
    public void addCatalog(Catalog dictCatalog) {
        if (dictCatalog == null) {
            return;
        }
        //ID相同的不插入
        for (Catalog catalog : mCatalogList) {
            if (TextUtils.equals(catalog.getCatalog_id(), dictCatalog.getCatalog_id())) {
                return;
            }
        }
        mCatalogList.add(0, dictCatalog);
        notifyDataSetChanged();
    }

    public void remove(List<String> catalogIdList) {
        if (catalogIdList == null || catalogIdList.size() == 0) {
            return;
        }
        // Matches are collected first and removed afterward with removeAll, because removing
        // inside the for-each over mCatalogList would throw ConcurrentModificationException. Only
        // the first catalog per id is collected, and unknown ids are skipped.
        List<Catalog> dictCatalogList = new ArrayList<>();
        for (String catalogId : catalogIdList) {
            for (Catalog catalog : mCatalogList) {
                if (TextUtils.equals(catalog.getCatalog_id(), catalogId)) {
                    dictCatalogList.add(catalog);
                    break;
                }
            }
        }
        mCatalogList.removeAll(dictCatalogList);
        notifyDataSetChanged();
    }

    /**
     * Copies only the name, and only to the first catalog with the same id. The argument's id is
     * read for each comparison.
     */
    public void updateCatalog(Catalog catalog) {
        for (Catalog catalogItem : mCatalogList) {
            //修改ID相同的标题
            if (TextUtils.equals(catalogItem.getCatalog_id(), catalog.getCatalog_id())) {
                catalogItem.setName(catalog.getName());
                break;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
        if (!edit) {    //退出编辑状态时重置选择的收藏夹
            for (Catalog catalog : mCatalogList) {
                catalog.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Neither setMove nor setReadOnly calls notifyDataSetChanged. The row background is also
     * chosen when a holder is created, so these flags take effect only on later binds and on
     * holders created afterward.
     */
    public void setMove(boolean move) {
        mMove = move;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
    }

    /**
     * True when at least one catalog has level 0. bindView offers no checkbox for level-1
     * catalogs, so a list holding only level-1 catalogs reports false.
     */
    public boolean isEditable() {
        if (mCatalogList.size() > 0) {
            for (Catalog catalog : mCatalogList) {
                if (catalog.getLevel() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the ids of catalogs whose select flag is set, in list order, or an empty list if
     * none are set. The click handlers count this list to enforce the 20-item cap.
     */
    public List<String> getSelectedIds() {
        List<String> catalogIds = new ArrayList<>();
        if (mCatalogList.size() > 0) {
            for (Catalog catalog : mCatalogList) {
                if (catalog.isSelect()) {
                    catalogIds.add(catalog.getCatalog_id());
                }
            }
        }
        return catalogIds;
    }

    public Catalog getSelectedCatalog() {
        // Returns the move-mode choice while the index is still inside the list, otherwise null.
        if (mSelectPosition != -1 && mCatalogList.size() > mSelectPosition) {
            return mCatalogList.get(mSelectPosition);
        }
        return null;
    }

    public List<Catalog> getCatalogList() {
        return mCatalogList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType produces only these two types; any other type would leave viewHolder
        // null.
        if (viewType == TYPE_CATALOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_dict_item_catalog, parent, false);
            viewHolder = new CatalogViewHolder(view);
        }

        if (viewType == TYPE_NEW_CATALOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_dict_item_new_catalog, parent, false);
            viewHolder = new NewCatalogViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CatalogViewHolder) {
            CatalogViewHolder viewHolder = (CatalogViewHolder) holder;
            viewHolder.bindView(position);
        } else if (holder instanceof NewCatalogViewHolder) {
            NewCatalogViewHolder viewHolder = (NewCatalogViewHolder) holder;
            viewHolder.bindView(position);
        }
    }

    @Override
    public int getItemCount() {
        // The create row is counted only in the default mode. Example: 3 catalogs give 4 rows
        // normally and 3 rows in edit, move or read-only mode.
        if (mEdit) {
            return mCatalogList.size();
        } else if (mMove) {
            return mCatalogList.size();
        } else if (mReadOnly) {
            return mCatalogList.size();
        } else {
            return mCatalogList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position == size is reachable only when getItemCount added the extra row, so it maps to
        // the create row at the end.
        if (position == mCatalogList.size()) {
            return TYPE_NEW_CATALOG;
        }
        return TYPE_CATALOG;
    }

    class CatalogViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout mRlItemContent;
        final CheckBox mCbEdit;
        final ImageView mIvIcon;
        final TextView mTvTitle;
        final ImageView mIvNewTip;
        final TextView mTvCount;
        final TextView mTvRename;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            mRlItemContent = (RelativeLayout) itemView.findViewById(R.id.rl_item_content);
            mCbEdit = (CheckBox) itemView.findViewById(R.id.cb_edit);
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvNewTip = (ImageView) itemView.findViewById(R.id.iv_new_tip);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTvRename = (TextView) itemView.findViewById(R.id.tv_rename);

            // The background is fixed at creation from the flags at that moment; rebinding does
            // not change it.
            if (mMove || mReadOnly) {
                mRlItemContent.setBackgroundResource(R.drawable.collections_dict_rv_item_catalog_select_bg);
            } else {
                mRlItemContent.setBackgroundResource(R.drawable.collections_dict_rv_item_bg);
            }
        }

        /**
         * 改变高度
         */
        public void setVisibility(boolean visibility) {
            // Hiding also zeroes width and height in the layout params so the row takes no space.
            // Positions still stay aligned with mCatalogList. Showing restores WRAP_CONTENT height
            // and MATCH_PARENT width.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }

        public void bindView(final int position) {
            // position indexes mCatalogList directly. This works because the create row, the only
            // extra position, uses the other holder.
            final Catalog catalog = mCatalogList.get(position);

            // Move mode wins over edit mode. Here the checkbox acts as a radio button and is
            // checked only on mSelectPosition.
            if (mMove) {    //移动
                mCbEdit.setVisibility(View.VISIBLE);
                mCbEdit.setButtonDrawable(R.drawable.collections_dict_selector_btn_move_select);
                mCbEdit.setChecked(mSelectPosition == position);
                mTvRename.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
            } else { //管理
                if (mEdit) {
                    if (catalog.getLevel() == 1) {  // 管理情况不处理 level 为 1 的收藏夹
                        mCbEdit.setVisibility(View.GONE);
                        mTvRename.setVisibility(View.GONE);
                        mTvCount.setVisibility(View.VISIBLE);
                    } else {
                        // Catalogs of other levels show a multi-select checkbox that mirrors the
                        // catalog's select flag, plus the rename action, with the count hidden.
                        mCbEdit.setVisibility(View.VISIBLE);
                        mCbEdit.setButtonDrawable(R.drawable.collections_dict_selector_btn_multi);
                        mCbEdit.setChecked(catalog.isSelect());
                        mTvRename.setVisibility(View.VISIBLE);
                        mTvCount.setVisibility(View.GONE);
                    }
                } else {
                    mCbEdit.setVisibility(View.GONE);
                    mTvRename.setVisibility(View.GONE);
                    mTvCount.setVisibility(View.VISIBLE);
                }
            }
            // 编辑情况隐藏 level 为 1 的收藏夹
            boolean vBoolean = !mEdit || catalog.getLevel() != 1;
            // vBoolean is false only when editing a level-1 catalog. Example: with mEdit true, a
            // level-1 row collapses and a level-0 row stays.
            setVisibility(vBoolean);

            mTvTitle.setText(catalog.getName());
            mTvCount.setText(String.valueOf(catalog.getSize()));
            // The icon and the new-item tip appear only outside read-only and move modes, and the
            // tip also needs isExistNew().
            mIvIcon.setVisibility(!mReadOnly && !mMove ? View.VISIBLE : View.GONE);
            if (!mReadOnly && !mMove && catalog.isExistNew()) {
                mIvNewTip.setVisibility(View.VISIBLE);
            } else {
                mIvNewTip.setVisibility(View.GONE);
            }
            mIvIcon.setImageResource((catalog.getLevel() == 1) ?
                    R.drawable.collections_dict_icon_default_fav : R.drawable.collections_dict_icon_favorites);

            // Listeners are created again on each bind, so they capture this row's position and
            // catalog.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMove) {
                        // Tapping the chosen row again clears the choice to -1, and tapping
                        // another row moves it. The full refresh then unchecks the previously
                        // chosen row.
                        if (mSelectPosition != position) {
                            mSelectPosition = position;
                        } else {
                            mSelectPosition = -1;
                        }

                        if (mOnClickCallback != null) {
                            mOnClickCallback.onCatalogRadioSelect();
                        }
                        notifyDataSetChanged();
                    } else if (mEdit) {
                        List<String> selectedIds = getSelectedIds();
                        // Cap of 20: when 20 are already selected and this row is unchecked, the
                        // tap is refused. Unchecking a selected row always passes. Example: with
                        // 20 selected, tapping an unselected row shows the toast and changes
                        // nothing.
                        if (selectedIds.size() >= 20 && !mCbEdit.isChecked()) {
                            mCbEdit.setChecked(false);
                            ToastUtils.show(R.string.collections_dict_catalog_select_multi_action_tip);
                        } else {
                            // A row tap toggles the checkbox by hand and copies the result into
                            // the catalog, because getSelectedIds reads the catalog flag.
                            mCbEdit.setChecked(!mCbEdit.isChecked());
                            catalog.setSelect(mCbEdit.isChecked());     //监听客户端的回调 CheckBox时，所有选择改变后需要改变

                            if (mOnClickCallback != null) {
                                mOnClickCallback.onCatalogSelect();
                            }
                        }
                    } else if (mOnClickCallback != null) {
                        // In the default mode the tapped catalog goes to the host and every row is
                        // refreshed.
                        mOnClickCallback.onCatalogClick(mCatalogList.get(position));
                        notifyDataSetChanged();
                    }
                }
            });

            mCbEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton toggles its checked state before click listeners run, so
                    // isChecked() here is already the new state.
                    CheckBox checkBox = (CheckBox) v;

                    if (mMove) {
                        // Same radio rule as the row tap, but driven by the already-toggled
                        // checkbox.
                        if (checkBox.isChecked()) {
                            mSelectPosition = position;
                        } else {
                            mSelectPosition = -1;
                        }
                        if (mOnClickCallback != null) {
                            mOnClickCallback.onCatalogRadioSelect();
                        }
                        notifyDataSetChanged();
                    }

                    // This is not an else branch, so if both mMove and mEdit are set, both blocks
                    // run.
                    if (mEdit) {
                        List<String> selectedIds = getSelectedIds();
                        // The tap has already checked the box, so the cap test uses isChecked().
                        // When 20 are already selected it sets the box back to false.
                        if (selectedIds.size() >= 20 && checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            ToastUtils.show(R.string.collections_dict_catalog_select_multi_action_tip);
                        } else {
                            catalog.setSelect(checkBox.isChecked());
                            if (mOnClickCallback != null) {
                                mOnClickCallback.onCatalogSelect();
                            }
                        }
                    }

                }
            });

            mTvRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickCallback != null) {
                        // Reads the catalog at the bound position when the click happens.
                        mOnClickCallback.onCatalogRenameClick(mCatalogList.get(position));
                    }
                }
            });
        }
    }

    class NewCatalogViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout mLlNewCatalog;

        public NewCatalogViewHolder(View itemView) {
            super(itemView);
            mLlNewCatalog = (LinearLayout) itemView.findViewById(R.id.ll_new_catalog);
        }

        /**
         * position is unused here; the row only reports onCreateClick.
         */
        public void bindView(int position) {
            mLlNewCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickCallback != null) {
                        mOnClickCallback.onCreateClick();
                    }
                }
            });
        }
    }

    /**
     * Optional, and every use is null-checked. With no callback, clicks still update selection
     * state but notify nobody.
     */
    private OnClickCallback mOnClickCallback;

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
    }

    /**
     * onCatalogSelect follows edit-mode multi-select changes, onCatalogRadioSelect follows
     * move-mode choices, onCatalogClick follows default-mode taps, and onCreateClick follows the
     * trailing row.
     */
    public interface OnClickCallback {
        void onCatalogSelect();

        /**
         * radio选择
         */
        void onCatalogRadioSelect();

        void onCatalogRenameClick(Catalog catalog);

        void onCatalogClick(Catalog catalog);

        void onCreateClick();
    }
}
