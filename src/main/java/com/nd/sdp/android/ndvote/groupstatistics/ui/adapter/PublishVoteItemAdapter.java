/*
 * An editable list of options for composing a vote, kept in step with a MutableLiveData. setItems
 * must run first. It seeds three empty options when the LiveData has no value, copies the options
 * into mData, and appends a sentinel "add" row while there are fewer than five options. Text
 * edits, adds, removals and image picks change mData and then push a copy without the sentinel to
 * the LiveData. Picking an image takes two steps: a tap records the row index and calls the
 * listener, and updateImage later writes the returned dentry id into that row.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.votepublish.view.VoteTextWatcher;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvote.view.RoundImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：发起投票item列表adapter
 *
 */

public class PublishVoteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<VoteItem> mData;
    /**
     * Sentinel for the add row. getItemViewType spots it by its id, while contains and remove find
     * it by identity.
     */
    private VoteItem mAddItem;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ADD = 2;
    /**
     * Caps options at five: the add row shows only while there are fewer, so mData holds at most
     * five rows.
     */
    private static final int MAX_COUNT = 5;
    /**
     * 最小默认数量
     */
    public static final int DEFAULT_MIN_COUNT = 3;
    /**
     * 添加item默认id
     */
    public static final int EMPTY_ADD_ITEM_ID = -99;
    private MutableLiveData<List<VoteItem>> mListMutableLiveData;
    private Context mContext;

    private PublishVoteImageClickListener mImageClickListener;
    /**
     * Row waiting for an image result. It is set by an image tap and reset to -1 once updateImage
     * applies it.
     */
    private int mCurrentIndex;
    private boolean mIsVoteTypeText;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PublishVoteItemAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    public void setVoteTypeText(boolean isVoteTypeText) {
        mIsVoteTypeText = isVoteTypeText;
        notifyDataSetChanged();
    }

    public void setImageClickListener(PublishVoteImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
    }

    /**
     * Ignored when no row is pending. Because of the reset at the end, a second call without a new
     * tap does nothing.
     */
    public void updateImage(String dentryId) {
        if (mCurrentIndex == -1) {
            return;
        }
        mData.get(mCurrentIndex).setDentryId(dentryId);
        this.notifyItemChanged(mCurrentIndex);
        updateLiveData();
        mCurrentIndex = -1;
    }

    /**
     * 主动设置一次 livedata
     *
     * @param listMutableLiveData listMutableLiveData
     */
    public void setItems(MutableLiveData<List<VoteItem>> listMutableLiveData) {
        this.mListMutableLiveData = listMutableLiveData;
        // 初始化默认三个空选项
        if (listMutableLiveData.getValue() == null) {
            List<VoteItem> list = new ArrayList<>(DEFAULT_MIN_COUNT);
            for (int i = 0; i < DEFAULT_MIN_COUNT; i++) {
                list.add(new VoteItem());
            }
            listMutableLiveData.setValue(list);
        }
        mAddItem = new VoteItem();
        mAddItem.setItemId(EMPTY_ADD_ITEM_ID);
        // The list is copied, but the VoteItem objects are shared with the LiveData's list, so
        // text edits change those objects too.
        mData = new ArrayList<>(listMutableLiveData.getValue());

        // For example, 3 options give 4 rows with the add row, while 5 options give 5 rows and no
        // add row.
        if (listMutableLiveData.getValue().size() < MAX_COUNT) {
            mData.add(mAddItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View newExViews = mInflater.inflate(R.layout.ndvote_group_publish_vote_item_add, parent, false);
            return new AddViewHolder(newExViews);
        }
        View view = mInflater.inflate(R.layout.ndvote_group_publish_vote_item, parent, false);
        final VoteItemViewHolder holder = new VoteItemViewHolder(view);

        // Each new holder gets one watcher, which finds its row through the EditText tag set in
        // onBindViewHolder, since recycled holders move between positions. Tags beyond the current
        // list size are skipped.
        holder.etVoteItem.addTextChangedListener(new VoteTextWatcher(holder.etVoteItem, 0,
                s -> {
                    Object tagPosition = holder.etVoteItem.getTag();
                    if (tagPosition instanceof Integer && (int) tagPosition < mData.size()) {
                        // Empty input is stored as "", and itemChar always mirrors the stored
                        // text.
                        if (!TextUtils.isEmpty(s.toString())) {
                            mData.get((int) tagPosition).setItemText(s.toString());
                        } else {
                            mData.get((int) tagPosition).setItemText("");
                        }
                        mData.get((int) tagPosition).setItemChar(mData.get((int) tagPosition).getItemText());
                        updateLiveData();
                    }
                }));
        // The watcher is attached to the EditText view itself, so this holder, which wraps the
        // same view, still feeds it.
        return new PublishVoteItemAdapter.VoteItemViewHolder(view);
    }

    private void addItem() {
        // The sentinel is taken out so the new option lands before it, and it is put back only
        // while there are still fewer than the maximum.
        if (mData.contains(mAddItem)) {
            mData.remove(mAddItem);
        }
        // 新增一个空选项
        VoteItem addItem = new VoteItem();
        mData.add(addItem);
        if (mData.size() < MAX_COUNT) {
            mData.add(mAddItem);
        }
        this.notifyDataSetChanged();
        updateLiveData();
    }

    /**
     * The position comes from the click lambda captured at bind time. notifyDataSetChanged rebinds
     * every row, so captured positions and tags are refreshed after the shift.
     */
    private void removeItem(int position) {
        mData.remove(position);
        // 移除add时将add item添加到最后
        if (mData.size() < MAX_COUNT && !mData.contains(mAddItem)) {
            mData.add(mAddItem);
        }
        this.notifyDataSetChanged();
        updateLiveData();
    }

    private void updateLiveData() {
        if (mData.contains(mAddItem)) {
            // The sentinel is always last when present, so dropping the final element strips it.
            // For example, 3 options plus the add row give subList(0, 3).
            mListMutableLiveData.setValue(new ArrayList<>(mData.subList(0, mData.size() - 1)));
        } else {
            mListMutableLiveData.setValue(new ArrayList<>(mData));
        }
    }

    /**
     * Deletion is hidden while the add row is present and there are three or fewer options, which
     * keeps the minimum of three. A full list with no add row always allows deletion.
     */
    private boolean unDeleteAble() {
        // 除去可以删除Item
        return mData.contains(mAddItem) && mData.size() - 1 <= DEFAULT_MIN_COUNT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VoteItem item = mData.get(position);

        if (getItemViewType(position) == TYPE_ADD) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.tvAdd.setText(mContext.getResources()
                    .getString(R.string.ndvote_group_publish_add_item, MAX_COUNT + 1 - getItemCount()));
            addViewHolder.tvAdd.setOnClickListener(v -> addItem());
        } else {

            final VoteItemViewHolder voteItemViewHolder = (VoteItemViewHolder) holder;
            // The tag tells the shared text watcher which row this EditText edits now.
            voteItemViewHolder.etVoteItem.setTag(position);
            // The hint numbers rows from 1.
            voteItemViewHolder.etVoteItem.setHint(mContext.getString(R.string.ndvote_group_publish_item_hint, position + 1));
            voteItemViewHolder.etVoteItem.setText(item.getItemText());
            if (unDeleteAble()) {
                voteItemViewHolder.ivDelete.setVisibility(View.GONE);
            } else {
                voteItemViewHolder.ivDelete.setVisibility(View.VISIBLE);
            }
            voteItemViewHolder.ivDelete.setOnClickListener(view -> removeItem(position));

            // For a text-only vote the image picker is hidden and no image click is wired.
            if (mIsVoteTypeText) {
                voteItemViewHolder.ivImage.setVisibility(View.GONE);
            } else {
                voteItemViewHolder.ivImage.setVisibility(View.VISIBLE);
                ImageUtil.displayPublishImage(item.getDentryId(), voteItemViewHolder.ivImage);
                voteItemViewHolder.ivImage.setOnClickListener(view -> imageClickListener(position));
            }
        }
    }

    /**
     * The pending index is recorded only when a listener exists, so with no listener updateImage
     * has no new row to fill.
     */
    private void imageClickListener(int position) {
        if (mImageClickListener != null) {
            mCurrentIndex = position;
            mImageClickListener.onImageClick();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by id, so any item whose id is -99 renders as the add row.
        return mData.get(position).getItemId() == EMPTY_ADD_ITEM_ID ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * VoteItemViewHolder
     */
    class VoteItemViewHolder extends RecyclerView.ViewHolder {
        EditText etVoteItem;
        ImageView ivDelete;
        RoundImageView ivImage;

        VoteItemViewHolder(View itemView) {
            super(itemView);
            etVoteItem = itemView.findViewById(R.id.group_publish_list_item_text);
            ivDelete = itemView.findViewById(R.id.group_publish_list_item_del_item);
            ivImage = itemView.findViewById(R.id.iv_vote_image);
        }
    }

    /**
     * AddViewHolder
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdd;

        AddViewHolder(View itemView) {
            super(itemView);
            tvAdd = itemView.findViewById(R.id.group_publish_list_item_add);
        }
    }
}
