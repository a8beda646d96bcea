/*
 * Builds one editable row per vote option inside a LinearLayout and keeps those rows in mViewList,
 * index-aligned with the item list, so rows are reused instead of inflated again. setList and add
 * create rows for new items, and notifyDataSetChanged then empties the container and re-adds each
 * cached row after rebinding it to the item at its index. Typing in a row writes back to the item
 * whose index is stored as the EditText's tag. Image and delete taps go to the listener together
 * with the live item list.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VotePublishOptionsViewAdapter {
    /**
     * Items are changed in place: text edits call setItemText and setItemChar on them.
     */
    private List<VoteItem> mList;
    /**
     * Cached rows, where index i belongs to mList item i. It can hold more rows than there are
     * items, and only the first getCount() rows are shown.
     */
    private List<View> mViewList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnPublishOptionsAdapterListener mListener;
    private LinearLayout mContainer;
    /**
     * When true, each row shows the image picker icon.
     */
    private boolean isPicType = false;


    VotePublishOptionsViewAdapter(Context context, LinearLayout container,
                                         OnPublishOptionsAdapterListener listener, boolean isPicVote) {
        this.mContext = context;
        this.mContainer = container;
        this.mListener = listener;
        this.isPicType = isPicVote;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * With a non-null list, an out-of-range position throws from List.get.
     */
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public void setList(List<VoteItem> list) {
        this.mList = list;

        if (mList != null && mList.size() > 0) {
            // Walks every item, but only items beyond the existing rows get a new row. Rows
            // already built are kept and re-bound. A null or empty list skips this and
            // leaves the container unchanged.
            for (int i = 0, size = mList.size(); i < size; i++) {
                VoteItem item = list.get(i);
                if (item.getItemText() != null) {
                    // Copies the text into the char field that getView reads for display.
                    item.setItemChar(item.getItemText());
                }
                if (i >= mViewList.size()) {
                    View view = getView(i, null);
                    mViewList.add(view);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void add(VoteItem item) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (item.getItemText() != null) {
            item.setItemChar(item.getItemText());
        }
        mList.add(item);

        // The new item's index is getCount() - 1, e.g. 3 once the list has grown to 4.
        mViewList.add(getView(getCount() - 1, null));

        notifyDataSetChanged();
    }

    /**
     * Needs a cached row for every index of mList, which setList and add create before calling
     * here. Every child is removed and re-added, so the on-screen order follows the list.
     */
    void notifyDataSetChanged() {
        mContainer.removeAllViews();
        if (mList != null && mList.size() > 0) {

            for (int i = 0; i < mList.size(); i++) {
                View view = getView(i, mViewList.get(i));
                mContainer.addView(view);
            }
        }
    }

    private View getView(int position, View convertView) {
        ViewHolder holder;

        if ( convertView == null) {
            convertView = mInflater.inflate(R.layout.ndvote_vote_publish_options_list_item, null);
            holder = new ViewHolder();
            holder.addIcon = (ImageView) convertView.findViewById(R.id.ndvote_publish_options_list_item_pic);
            holder.itemText = (EditText) convertView.findViewById(R.id.ndvote_publish_options_list_item_text);
            // The watcher reads this tag, not a captured index, to find the item to update, so a
            // reused row follows its new position.
            holder.itemText.setTag(position);
            holder.delIcon = (ImageView) convertView.findViewById(R.id.ndvote_publish_options_list_item_delItem);
            final ViewHolder textHolder = holder;
            // Limit 0 turns the watcher's length check off, so it only forwards edits.
            holder.itemText.addTextChangedListener(new VoteTextWatcher(holder.itemText, 0, new VoteTextWatcher.OnTextWatcherListener() {

                @Override
                public void afterTextChanged(Editable editable) {
                    int tag = (int) textHolder.itemText.getTag();
                    if (!TextUtils.isEmpty(editable.toString())) {
                        mList.get(tag).setItemText(editable.toString());
                    } else {
                        mList.get(tag).setItemText("");
                    }
                    mList.get(tag).setItemChar(editable);
                }
            }));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Set before setText below, because setText fires the watcher, which writes the shown
            // text back into mList at this tag.
            holder.itemText.setTag(position);
        }

        final VoteItem item = mList.get(position);
        if (isPicType) {
            holder.addIcon.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getDentryId())) {
                ImageUtil.displayPublishImage(item.getDentryId(), holder.addIcon);
            } else {
                holder.addIcon.setImageResource(R.drawable.ndvote_add_photo_selector);
            }

            // The lambda captures this bind's item and position, and each rebind replaces it.
            holder.addIcon.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddItemImg(mList, item, position);
                }
            });
        } else {
            holder.addIcon.setVisibility(View.GONE);
        }
        CharSequence charSequence = item.getItemChar();
        if (!TextUtils.isEmpty(charSequence)) {
            holder.itemText.setText(charSequence);
        } else {
            holder.itemText.setText("");
            // Positions are zero-based, so the first row's hint gets 1.
            String hint = mContext.getResources().getString(R.string.ndvote_publish_options_ItemEditTextHint, position + 1);
            holder.itemText.setHint(hint);
        }

        // Delete appears only when there are three or more options; with exactly two, no row shows
        // it.
        if (getCount() > 2) {
            holder.delIcon.setVisibility(View.VISIBLE);
            holder.delIcon.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteItem(mList, item, position);
                }
            });
        } else {
            holder.delIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    List<EditText> getEditTextList(){
        final int count = getCount();
        List<EditText> editTexts = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            // Rows come from the cache, not from the container's children.
            View view = mViewList.get(i);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                editTexts.add(holder.itemText);
            }
        }

        return editTexts;
    }


    /**
     * Neither callback changes the adapter. The listener gets the backing list, the item bound to
     * the row and its position at bind time.
     */
    public interface OnPublishOptionsAdapterListener {
        void onAddItemImg(List<VoteItem> itemList, VoteItem item, int position);

        void onDeleteItem(List<VoteItem> itemList, VoteItem item, int position);
    }

    private static class ViewHolder {
        ImageView addIcon;
        EditText itemText;
        ImageView delIcon;
    }

}
