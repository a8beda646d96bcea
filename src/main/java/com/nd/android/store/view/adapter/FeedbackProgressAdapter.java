/*
 * Shows order feedback entries as a vertical progress timeline in a ListView-style BaseAdapter.
 * setFeedbacks replaces the whole list and redraws; a null list counts as empty. getView inflates
 * a row or reuses one, styles it by its position, and fills in the time and content from the
 * OrderFeedback. Row 0 is the current step: it gets the selected dot and focus text colour, and
 * its connector line starts 8dp lower. The last row shortens the line to 5dp, and a list of one
 * entry hides the line entirely.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.android.store.R;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.storesdk.bean.order.OrderFeedback;

import java.util.List;

/**
 * 订单反馈进度Adapter.
 */
public class FeedbackProgressAdapter extends BaseAdapter {

    /**
     * This context is used to resolve drawables, colours and dp sizes on every getView call.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<OrderFeedback> feedbacks;

    public FeedbackProgressAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFeedbacks(List<OrderFeedback> feedbacks) {
        this.feedbacks = feedbacks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feedbacks == null ? 0 : feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks == null ? null : feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressViewHolder viewHolder;
        // A reused view with no tag is treated as if there were no view at all. A fresh row is
        // inflated, so a holder is only read from rows this adapter built itself.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ProgressViewHolder();
            convertView = inflater.inflate(R.layout.foshi_progress_item_view, parent, false);
            viewHolder.lineView = convertView.findViewById(R.id.fsdl_foshi_progress_item);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_foshi_progress_item);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_foshi_progress_item_time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_foshi_progress_item_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProgressViewHolder) convertView.getTag();
        }

        // Casting to FrameLayout.LayoutParams requires the line's parent in
        // foshi_progress_item_view to be a FrameLayout. Both branches set topMargin because a
        // recycled row keeps the margin from its previous position.
        FrameLayout.LayoutParams lineLayoutParams = (FrameLayout.LayoutParams) viewHolder.lineView.getLayoutParams();
        if (position == 0) {
            lineLayoutParams.topMargin = DensityUtils.dpToPx(context, 8);
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fszx_icon_point_selected));
            viewHolder.contentView.setTextColor(ContextCompat.getColor(context, R.color.store_foshi_mine_tab_text_color_focus));
        } else {
            lineLayoutParams.topMargin = 0;
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fszx_icon_point_nornal));
            viewHolder.contentView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        viewHolder.lineView.setLayoutParams(lineLayoutParams);

        // Example with 3 entries: rows 0 and 1 get MATCH_PARENT height and row 2 gets 5dp. With 1
        // entry, row 0 is both first and last, so its line is GONE.
        if (position == getCount() - 1) {
            if (1 == getCount()) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.lineView.getLayoutParams().height = DensityUtils.dpToPx(context, 5);
            }
        } else {
            // Each branch sets both visibility and height, so a row reused from the last position
            // gets its full line back.
            viewHolder.lineView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        // getItem returns null only when feedbacks is null. In that case getCount is 0, so no row
        // asks for an item.
        OrderFeedback feedback = (OrderFeedback) getItem(position);
        // DateTimeUtil.formatDefaultTime formats the entry's update time. The content text colour
        // was already set above by position.
        viewHolder.timeView.setText(DateTimeUtil.formatDefaultTime(feedback.getUpdateTime()));
        viewHolder.contentView.setText(feedback.getContent());

        return convertView;
    }

    class ProgressViewHolder {
        private View lineView;
        private ImageView iconView;
        private TextView timeView;
        private TextView contentView;
    }
}
