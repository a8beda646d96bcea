/*
 * Shows favorites in a RecyclerView, building a different list item view for each content type.
 * getItemViewType maps a favorite's content_type string to one of the constants,
 * onCreateViewHolder builds the matching ListItem view and wraps it in Holder, and
 * onBindViewHolder passes the favorite, a divider flag and the check box flag to it. Click and
 * long-click listeners are attached at bind time and report the position bound. setData swaps the
 * list without refreshing; showCheckBox and hideCheckBox rebind every row.
 */
package com.nd.module_collections.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.sdk.bean.ContentType;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.widget.ListItem.ICollectionListItem;
import com.nd.module_collections.ui.widget.ListItem.ListItemAudio;
import com.nd.module_collections.ui.widget.ListItem.ListItemBase;
import com.nd.module_collections.ui.widget.ListItem.ListItemFile;
import com.nd.module_collections.ui.widget.ListItem.ListItemImage;
import com.nd.module_collections.ui.widget.ListItem.ListItemLink;
import com.nd.module_collections.ui.widget.ListItem.ListItemRichText;
import com.nd.module_collections.ui.widget.ListItem.ListItemText;
import com.nd.module_collections.ui.widget.ListItem.ListItemUnknown;
import com.nd.module_collections.ui.widget.ListItem.ListItemVideo;

import java.util.List;

public class CollectionsListAdapter extends RecyclerView.Adapter {

    /**
     * Read during each bind; change it through showCheckBox or hideCheckBox so rows are rebound.
     */
    public boolean isShowCheckBox;

    /**
     * View types run from 10000 (NORMAL) to 10008 (UNKNOWN); NORMAL has no case of its own in
     * createViewHolder and falls to the text item.
     */
    private final int ITEM_TYPE_NORMAL = 1000 * 10;
    private final int ITEM_TYPE_LINK = 1000 * 10 + 1;
    private final int ITEM_TYPE_IMAGE = 1000 * 10 + 2;
    private final int ITEM_TYPE_AUDIO = 1000 * 10 + 3;
    private final int ITEM_TYPE_VIDEO = 1000 * 10 + 4;
    private final int ITEM_TYPE_FILE = 1000 * 10 + 5;
    private final int ITEM_TYPE_TEXT = 1000 * 10 + 6;
    private final int ITEM_TYPE_RICH_TEXT = 1000 * 10 + 7;
    private final int ITEM_TYPE_UNKNOWN = 1000 * 10 + 8;

    private Context mContext;
    /**
     * Held by reference, not copied; getData returns this same list.
     */
    private List<Favorite> data;
    private OnItemClickLintener mOnItemClickLintener;
    private OnItemLongClickLintener mOnItemLongClickLintener;

    private String TAG = CollectionsListAdapter.class.getSimpleName();

    public CollectionsListAdapter(Context context, List<Favorite> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // createViewHolder returns the list item view, which becomes Holder.itemView.
        return new Holder(createViewHolder(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder viewHolder = (Holder) holder;

        // 点击事件回调
        if (mOnItemClickLintener != null) {
            // Set only when a listener exists at bind time, so a listener set later takes effect
            // on rows as they are rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so it stays the bound
                    // position until the row is rebound.
                    mOnItemClickLintener.onItemClick(position, v);
                }
            });
        }

        // 长按事件回调
        if (mOnItemLongClickLintener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickLintener.onItemLongClick(position, v);
                    // Returning true consumes the long press, so no click fires when the finger
                    // lifts.
                    return true;
                }
            });
        }

        // 显示ListItem
        if (viewHolder.itemView != null && viewHolder.itemView instanceof ICollectionListItem) {
            // 隐藏下划线
            boolean showDividerLine = getItemCount() - 1 == position ? false : true;
            // 显示CheckBox
            ((ICollectionListItem) viewHolder.itemView).setData(data.get(position), showDividerLine, isShowCheckBox);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionType(position);
    }

    /**
     * Returns a plain View; types with no case, such as ITEM_TYPE_NORMAL, get a text item.
     */
    private View createViewHolder(int viewType) {

        ListItemBase vh = null;

        switch (viewType) {

            case ITEM_TYPE_LINK:
                vh = new ListItemLink(mContext);
                break;
            case ITEM_TYPE_IMAGE:
                vh = new ListItemImage(mContext);
                break;
            case ITEM_TYPE_AUDIO:
                vh = new ListItemAudio(mContext);
                break;
            case ITEM_TYPE_VIDEO:
                vh = new ListItemVideo(mContext);
                break;
            case ITEM_TYPE_FILE:
                vh = new ListItemFile(mContext);
                break;
            case ITEM_TYPE_TEXT:
                vh = new ListItemText(mContext);
                break;
            case ITEM_TYPE_RICH_TEXT:
                vh = new ListItemRichText(mContext);
                break;
            case ITEM_TYPE_UNKNOWN:
                vh = new ListItemUnknown(mContext);
                break;
            default:
                vh = new ListItemText(mContext);
                break;
        }

        return vh;
    }

    /**
     * A null list or a null favorite at the position gives ITEM_TYPE_NORMAL, which is later drawn
     * as a text item.
     */
    private int getPositionType(int position) {
        int type = ITEM_TYPE_NORMAL;
        if (data == null || data.get(position) == null) {
            return type;
        }

        // For example, a content type that maps to IMAGE gives 10002, which createViewHolder turns
        // into a ListItemImage.
        ContentType mContentType = ContentType.getTypeByString(data.get(position).content_type);
        switch (mContentType) {
            case TEXT:
                type = ITEM_TYPE_TEXT;

                break;
            case LINK:
                type = ITEM_TYPE_LINK;

                break;
            case IMAGE:
                type = ITEM_TYPE_IMAGE;

                break;
            case AUDIO:
                type = ITEM_TYPE_AUDIO;

                break;
            case VIDEO:
                type = ITEM_TYPE_VIDEO;

                break;
            case FILE:
                type = ITEM_TYPE_FILE;

                break;
            case RICHTEXT:
                type = ITEM_TYPE_RICH_TEXT;

                break;
            case UNKNOWN:
                type = ITEM_TYPE_UNKNOWN;

                break;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getPositionType is not reached with a null list during
        // normal layout.
        return data == null ? 0 : data.size();
    }

    /**
     * Rebinds every row so each item redraws its check box.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void hideCheckBox() {
        isShowCheckBox = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickLintener(OnItemClickLintener mOnItemClickLintener) {
        this.mOnItemClickLintener = mOnItemClickLintener;
    }

    public void setOnItemLongClickLintener(OnItemLongClickLintener mOnItemLongClickLintener) {
        this.mOnItemLongClickLintener = mOnItemLongClickLintener;
    }

    public List<Favorite> getData() {
        return data;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh after swapping lists.
     */
    public void setData(List<Favorite> data) {
        this.data = data;
    }

    /**
     * Plain holder; all binding goes through the ICollectionListItem view it wraps.
     */
    static class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

    }

    /**
     * item 点击事件
     */
    public interface OnItemClickLintener {
        void onItemClick(int position, View v);
    }

    /**
     * item 长按事件
     */
    public interface OnItemLongClickLintener {
        void onItemLongClick(int position, View v);
    }

}
