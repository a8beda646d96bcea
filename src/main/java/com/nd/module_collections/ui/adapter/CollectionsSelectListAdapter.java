/*
 * Lists favorites in a ListView for selection, reusing a content-type-specific list item view per
 * row. getItemViewType maps each favorite's content type to a number so that convertView is only
 * handed back for a row of the same type, and getView binds the favorite to that view or builds a
 * new one through createViewHolder. showCheckBox and hideCheckBox set the public flag and refresh;
 * getView binds every row with the divider shown and the check box hidden.
 */
package com.nd.module_collections.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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

public class CollectionsSelectListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Favorite> mList;
    public boolean isShowCheckBox;

    public CollectionsSelectListAdapter(Context context, List<Favorite> list) {
        this.mContext = context;
        this.mList = list;
        this.isShowCheckBox = false;
    }

    /**
     * Replaces the list reference without refreshing; the caller must call notifyDataSetChanged.
     */
    public void setData(List<Favorite> list) {
        this.mList = list;
    }

    public void showCheckBox() {
        isShowCheckBox = true;
        notifyDataSetChanged();
    }

    public void hideCheckBox() {
        isShowCheckBox = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Assumes mList is not null; the constructor and setData store whatever list is given.
        return mList.size();
    }

    @Override
    public Favorite getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter requires every value from getItemViewType to be below this count; here values
     * run from 0 to 7, so the supported type set must hold at least eight entries.
     */
    @Override
    public int getViewTypeCount() {
        return ContentType.sSupportedContentTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // UNKNOWN and any type without a case stay at 0, which createViewHolder still maps to a
        // matching view.
        int itemViewType = 0;
        switch (ContentType.getTypeByString(mList.get(position).content_type)) {
            case TEXT: {
                itemViewType = 1;

                break;
            }
            case LINK: {
                itemViewType = 2;

                break;
            }
            case IMAGE: {
                itemViewType = 3;

                break;
            }
            case AUDIO: {
                itemViewType = 4;

                break;
            }
            case FILE: {
                itemViewType = 5;

                break;
            }
            case VIDEO: {
                itemViewType = 6;

                break;
            }
            case RICHTEXT: {
                itemViewType = 7;

                break;
            }
        }

        return itemViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on getItemViewType: the ListView only passes back a view built for a row
        // of the same type.
        ICollectionListItem holder = (ICollectionListItem) convertView;
        Favorite favorite = mList.get(position);
        // Clears the favorite's checked flag on each bind, changing the shared model object.
        favorite.isChecked = false;
        if (holder == null) {
            holder = createViewHolder(favorite);
        }

        holder.setData(favorite, true, false);

        return (View) holder;
    }

    /**
     * Mirrors the type mapping in getItemViewType, so a recycled view always has the class its
     * type number stands for.
     */
    private ICollectionListItem createViewHolder(Favorite favorite) {
        ListItemBase listItemBase = null;
        ContentType contentType = ContentType.getTypeByString(favorite.content_type);
        switch (contentType) {
            case TEXT:
                listItemBase = new ListItemText(mContext);
                break;

            case LINK:
                listItemBase = new ListItemLink(mContext);

                break;

            case IMAGE:
                listItemBase = new ListItemImage(mContext);

                break;

            case AUDIO:
                listItemBase = new ListItemAudio(mContext);

                break;

            case FILE:
                listItemBase = new ListItemFile(mContext);

                break;

            case VIDEO:
                listItemBase = new ListItemVideo(mContext);

                break;

            case RICHTEXT:
                listItemBase = new ListItemRichText(mContext);

                break;

            case UNKNOWN:
                listItemBase = new ListItemUnknown(mContext);

                break;

            default:
                listItemBase = new ListItemText(mContext);

                break;
        }

        return listItemBase;
    }

}
