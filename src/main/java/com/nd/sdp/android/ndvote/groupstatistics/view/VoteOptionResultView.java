/*
 * Builds the group vote result panel from one inflated layout that holds two vertical lists side
 * by side. One list draws a coloured bar and title for each option; the other shows the option's
 * vote count and percentage. setData gives the first five options their bar backgrounds and orders
 * the options by vote count from the result map. It then hands the same ordered list to both
 * adapters, so row n in each list is the same option. The bar adapter scales each bar against the
 * largest count, and the text adapter sizes its percent column from the longest percent string.
 * Row clicks in either list report the vote id and item id to one shared listener.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvote.util.ViewUtil;
import com.nd.sdp.android.ndvote.view.RoundImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群统计结果选项view
 */
public class VoteOptionResultView extends FrameLayout {

    private Context mContext;
    /**
     * Both lists are created and given layout managers in initView; each setData call replaces
     * their adapters.
     */
    private RecyclerView mTextRecyclerView;
    private RecyclerView mColorRecyclerView;


    public VoteOptionResultView(Context context) {
        this(context, null);
    }

    /**
     * Inflation happens in the constructor, so setData can be called as soon as the view exists.
     */
    public VoteOptionResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_option_result, this);
        mTextRecyclerView = (RecyclerView) findViewById(R.id.rv_text);
        mTextRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mColorRecyclerView = (RecyclerView) findViewById(R.id.rv_color);
        mColorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setData(boolean isFromDialog, VoteInfo voteInfo, OnResultItemClickListener listener) {
        // With no result or no items, it returns before touching the adapters, so whatever was
        // bound before stays on screen.
        if (voteInfo == null || voteInfo.getResult() == null || null == voteInfo.getItems() || voteInfo.getItems().size() <= 0) {
            return;
        }

        // Backgrounds follow the item order of the vote, not the sorted order, so an option keeps
        // its colour whatever its rank. Only the first five items get one of the five backgrounds
        // here.
        int index = 0;
        for (VoteItem item : voteInfo.getItems()) {
            if (index == 0) {
                item.setBgDrawableRes(R.drawable.ndvote_group_interactive_result_bg_org);
            } else if (index == 1) {
                item.setBgDrawableRes(R.drawable.ndvote_group_interactive_result_bg_pup);
            } else if (index == 2) {
                item.setBgDrawableRes(R.drawable.ndvote_group_interactive_result_bg_blue);
            } else if (index == 3) {
                item.setBgDrawableRes(R.drawable.ndvote_group_interactive_result_bg_red);
            } else if (index == 4) {
                item.setBgDrawableRes(R.drawable.ndvote_group_interactive_result_bg_green);
            }
            index++;
        }

        List<VoteItem> voteItemList = new ArrayList<>(voteInfo.getItems().size());
        VoteResult voteResult = voteInfo.getResult();

        // The list is sorted by item id first and then by vote count. This relies on
        // Collections.sort being stable, so options with equal counts stay in ascending id order.
        // For counts {7:2, 3:5, 5:2} the final order is 3, 5, 7.
        List<Map.Entry<Long, Long>> temp = new ArrayList<>(voteResult.getItemsRes().entrySet());
        Collections.sort(temp,(o1,o2)-> {
             return o1.getKey().compareTo(o2.getKey());
        });


        // 按票数从多到少排序
        Collections.sort(temp, (o1, o2) -> {
            Long a = o1.getValue();
            Long b = o2.getValue();
            // A null count is treated as zero, so options with no recorded count sort to the end.
            a = a == null ? 0L : a;
            b = b == null ? 0L : b;

            // The comparator returns 1 when a is smaller, which gives descending order. Equality
            // is checked through longValue() so that two Long objects are compared by value.
            if(a<b) return 1;
            else if (a.longValue()==b.longValue()) return 0;
            else return -1;
        });

        // Each sorted result entry is matched back to its VoteItem by id. Entries that match no
        // item are dropped, and items missing from the result map never reach either list.
        for(Map.Entry<Long, Long> a : temp) {
            long itemId = a.getKey();
            for(VoteItem voteItem : voteInfo.getItems()){
                if (voteItem.getItemId() == itemId) {
                    voteItemList.add(voteItem);
                    break;
                }
            }
        }

        // The text adapter receives the same voteItemList instance as the bar adapter, which keeps
        // the two lists aligned row by row.
        TextAdapter textAdapter = new TextAdapter(getContext(), voteInfo.getId(), voteItemList, voteResult);
        textAdapter.setListener(listener);
        mTextRecyclerView.setAdapter(textAdapter);

        // The listener is set before setAdapter, so the very first bind already sees it and
        // attaches click handlers.
        ColorAdapter colorAdapter = new ColorAdapter(getContext(), voteInfo, voteItemList, isFromDialog);
        colorAdapter.setListener(listener);
        mColorRecyclerView.setAdapter(colorAdapter);
    }


    /**
     * 适配器
     */
    private static class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<VoteItem> mList;
        private String mVoteId;
        private VoteResult mVoteResult;
        private OnResultItemClickListener mListener;
        /**
         * One pixel width for the percent column, computed once in the constructor and applied to
         * every row so the column lines up.
         */
        private int mPercentWidth;

        public void setListener(OnResultItemClickListener listener) {
            mListener = listener;
        }


        public void onItemClick(String voteId, long itemId) {
            if (null != mListener) {
                mListener.onItemClick(voteId, itemId);
            }
        }


        TextAdapter(Context context, String voteId, List<VoteItem> list, VoteResult voteResult) {
            mContext = context;
            mVoteId = voteId;
            mInflater = LayoutInflater.from(context);
            mList = list;
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mVoteResult = voteResult;
            // allCount is the total number of votes, the denominator for every option's
            // percentage.
            long allCount = voteResult.getNum();

            // intMax starts at 3, so the column never gets narrower than the three-character case;
            // each option's percent string can only raise it.
            int intMax = 3;
            try {
                for (int i = 0; i < mList.size(); i++) {
                    VoteItem voteItem = mList.get(i);

                    String percentFraction = GroupUtil.getVotePercentFraction(mVoteResult.getItemsRes().get(voteItem.getItemId()), allCount);
                    if (intMax < percentFraction.length()) {
                        intMax = percentFraction.length();
                    }
                }
            } catch (NumberFormatException e) {
            }

            // 按百分比文字的最大长度决定百分比控件宽度
            if (intMax == 3) {
                // A length of 3 gives 45dp, 4 gives 52dp and anything longer gives 60dp, each
                // converted to pixels for the current screen.
                mPercentWidth = ViewUtil.dip2px(mContext, 45);
            } else if (intMax == 4) {
                mPercentWidth = ViewUtil.dip2px(mContext, 52);
            } else {
                mPercentWidth = ViewUtil.dip2px(mContext, 60);
            }
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.ndvote_layout_group_vote_option_result_text, parent, false);
            TextViewHolder textViewHolder = new TextViewHolder(view);
            return textViewHolder;
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            final VoteItem voteItem = mList.get(position);
            long allCount = mVoteResult.getNum();
            // count is null for an option with no entry in the result map; it is passed unchanged
            // to the percent formatter and the count label.
            Long count = mVoteResult.getItemsRes().get(voteItem.getItemId());
            String percentFraction = GroupUtil.getVotePercentFraction(count, allCount);



            holder.mTvCount.setText(mContext.getResources().getString(R.string.ndvote_group_item_ticket_label, count));
            ViewGroup.LayoutParams layoutParams = holder.mTvPercent.getLayoutParams();
            // The width is rewritten on every bind because a recycled holder keeps the layout
            // params it had before.
            layoutParams.width = mPercentWidth;
            holder.mTvPercent.setLayoutParams(layoutParams);
            holder.mTvPercent.setText(mContext.getResources().getString(R.string.ndvote_group_item_percent_label_1, percentFraction));
            // A click handler is attached only when a listener exists; it reports this adapter's
            // vote id and the bound row's item id.
            if (null != mListener) {
                holder.itemView.setOnClickListener(v -> {
                        onItemClick(mVoteId, voteItem.getItemId());
                });
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class TextViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvPercent;
            private TextView mTvCount;

            TextViewHolder(View itemView) {
                super(itemView);
                mTvPercent = (TextView) itemView.findViewById(R.id.tv_vote_option_percent);
                mTvCount = (TextView) itemView.findViewById(R.id.tv_vote_option_count);
            }
        }
    }


    /**
     * 适配器
     */
    private static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

        /**
         * Largest count among the listed options, used as the full-length reference for every bar.
         * It stays 0 when no option has votes.
         */
        private long mMaxCount = 0;
        private boolean mIsDialog;
        private Context mContext;
        private LayoutInflater mInflater;
        private List<VoteItem> mList;
        private VoteResult mVoteResult;
        private OnResultItemClickListener mListener;
        private VoteInfo mVoteInfo;
        private String mVoteId;
        /**
         * Screen density, used only to cap the bar weight in onBindViewHolder.
         */
        private float mDensity;

        public void setListener(OnResultItemClickListener listener) {
            mListener = listener;
        }

        public void onItemClick(String voteId, long itemId) {
            if (null != mListener) {
                mListener.onItemClick(voteId, itemId);
            }
        }

        ColorAdapter(Context context, VoteInfo voteInfo, List<VoteItem> list, boolean isDialog) {
            mContext = context;
            mIsDialog = isDialog;
            mVoteInfo = voteInfo;
            mVoteId = voteInfo.getId();
            mDensity = context.getResources().getDisplayMetrics().density;
            mInflater = LayoutInflater.from(context);
            mVoteResult = voteInfo.getResult();
            mList = list;

            // Options without an entry in the result map are skipped when finding the maximum.
            for (VoteItem voteItem : mList) {
                Long count = mVoteResult.getItemsRes().get(voteItem.getItemId());
                if (count != null && count > mMaxCount) {
                    mMaxCount = count;
                }
            }
        }


        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.ndvote_layout_group_vote_option_result_color, parent, false);
            ColorViewHolder colorViewHolder = new ColorViewHolder(view);
            return colorViewHolder;
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            final VoteItem voteItem = mList.get(position);

            // When the vote's item type is 1, each option's image is loaded from its dentry id.
            // Outside a dialog, tapping the image opens it through GroupUtil.showImage.
            if (mVoteInfo.getItemType() == 1) {
                holder.mIvImage.setVisibility(View.VISIBLE);
                ImageUtil.displayIconByDentryId(voteItem.getDentryId(), holder.mIvImage);
                if (!mIsDialog) {
                    holder.mIvImage.setOnClickListener(v -> {
                            GroupUtil.showImage(mContext, voteItem.getDentryId());
                    });
                }
            } else {
                holder.mIvImage.setVisibility(View.GONE);
            }
            holder.mTvTitle.setText(voteItem.getItemText());
            // The same background is set on both the full bar and the zero-vote strip, so the
            // colour matches whichever of the two is shown.
            Drawable bg = holder.mTvTitle.getContext().getResources().getDrawable(voteItem.getBgDrawableRes());
            holder.mIvBg.setBackground(bg);
            holder.mIvBgZero.setBackground(bg);

            Long count = mVoteResult.getItemsRes().get(voteItem.getItemId());

            // When an option has no votes, or no option has any, only the zero-vote strip is shown
            // and the selected mark is hidden. This branch also keeps a zero maximum out of the
            // weight calculation.
            if (mMaxCount == 0 || count == null || count == 0) {
                holder.mIvBg.setVisibility(View.GONE);
                holder.mIvBgZero.setVisibility(View.VISIBLE);
                holder.mIvSelected.setVisibility(View.GONE);
            } else {
                // The weight is applied to the empty spacer beside the bar, so the spacer's size
                // relative to the bar in the constraint chain sets how much of the row stays
                // blank. The weight is capped at 2.2 times the density, for example 6.6 at density
                // 3.
                float weight = GroupUtil.getVoteColorWeight(count, mMaxCount);
                if(weight > 2.2f*mDensity) {
                    weight = 2.2f*mDensity;
                }
                holder.mIvBg.setVisibility(View.VISIBLE);
                holder.mIvBgZero.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mIvBgEmpty.getLayoutParams();
                layoutParams.horizontalWeight = weight;
                holder.mIvBgEmpty.setLayoutParams(layoutParams);

                // The selected mark appears only on options the current user voted for, and only
                // when that option has votes.
                if(mVoteResult.isVoted(voteItem.getItemId())) {
                    holder.mIvSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvSelected.setVisibility(View.GONE);
                }
            }
            if (null != mListener) {
                holder.itemView.setOnClickListener(v -> {
                        onItemClick(mVoteId, voteItem.getItemId());
                });
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the views of one bar row. mIvBgZero replaces mIvBg when the option has no votes,
         * and mIvBgEmpty is the weighted spacer.
         */
        class ColorViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView mIvImage;
            private TextView mTvTitle;
            private ImageView mIvBg;
            private ImageView mIvBgZero;
            private ImageView mIvBgEmpty;
            private ImageView mIvSelected;

            ColorViewHolder(View itemView) {
                super(itemView);
                mIvImage = (RoundImageView) itemView.findViewById(R.id.iv_vote_option_image);
                mTvTitle = (TextView) itemView.findViewById(R.id.tv_vote_option_title);
                mIvBg = (ImageView) itemView.findViewById(R.id.iv_vote_option_bg);
                mIvBgZero = (ImageView) itemView.findViewById(R.id.iv_vote_option_zero);
                mIvBgEmpty = (ImageView) itemView.findViewById(R.id.iv_vote_option_empty);
                mIvSelected = (ImageView) itemView.findViewById(R.id.tv_vote_option_selected);
            }
        }

    }
}
