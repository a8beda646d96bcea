/*
 * Answer-list adapter that adds support/oppose buttons and avatar/name taps to the base row. All
 * these views share one click listener that reads the row index from the view's tag and dispatches
 * by view id, but only when the listener passed in is an ItemClickListener. updateButtonUI shows
 * the vote counts and locks both buttons once either vote is recorded.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.util.List;

public class MicrocourseQuestionAnswerAdapter extends BaseQuestionAnswerAdapter {
    /**
     * Passed through the constructor as a NoticeItemListener; it gets vote and user callbacks only
     * because the click handler checks for this subtype.
     */
    public interface ItemClickListener extends NoticeItemListener {

        void onOpposeClick(int position, AnswerDetailInfo info);

        void onSupportClick(int position, AnswerDetailInfo info);

        void onCancelOpposeClick(int position, AnswerDetailInfo info);

        void onCancelSupportClick(int position, AnswerDetailInfo info);
    }

    public MicrocourseQuestionAnswerAdapter(Context context, List<AnswerDetailInfo> list, NoticeItemListener noticeItemListener) {
        super(context, list, noticeItemListener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        // The base class binds the shared fields and the attachment grid first.
        super.onBindItemViewHolder(viewHolder, position);
        // 用户头像/昵称  前往对回答者的个人主页
        ImageView iv_avatar = (ImageView) viewHolder.get(R.id.iv_user_icon);
        TextView tv_name = (TextView) viewHolder.get(R.id.tv_name);
        // Tags are refreshed on every bind because recycled views move between rows and the shared
        // listener relies on them.
        iv_avatar.setTag(position);
        tv_name.setTag(position);
        // hasOnClickListeners keeps the shared listener from being attached again on each bind.
        if (!iv_avatar.hasOnClickListeners()) {
            iv_avatar.setOnClickListener(clickListener);
        }
        if (!tv_name.hasOnClickListeners()) {
            tv_name.setOnClickListener(clickListener);
        }
        Button oneLevelPraiseView = (Button) viewHolder.get(R.id.btn_support);
        Button oneLevelBelittleView = (Button) viewHolder.get(R.id.btn_oppose);
        AnswerDetailInfo oneLevelInfo = getItem(position);
        if (oneLevelInfo != null) {
            // The buttons are looked up again from the row view inside updateButtonUI, so it can
            // also be called on its own to refresh one row after a vote.
            updateButtonUI(mContext, viewHolder.getConvertView(), position);
        }
        oneLevelPraiseView.setTag(position);
        oneLevelBelittleView.setTag(position);
        if (!oneLevelPraiseView.hasOnClickListeners()) {
            oneLevelPraiseView.setOnClickListener(clickListener);
        }
        if (!oneLevelBelittleView.hasOnClickListeners()) {
            oneLevelBelittleView.setOnClickListener(clickListener);
        }
    }

    /**
     * Only onNormalClick is overridden.
     */
    private OnRepeatClickListener clickListener = new OnRepeatClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag();
            // The instanceof test also excludes null; a plain NoticeItemListener gets no callback
            // from these views.
            if (mNoticeItemListener != null && mNoticeItemListener instanceof ItemClickListener) {
                ItemClickListener itemClickListener = (ItemClickListener) mNoticeItemListener;
                AnswerDetailInfo info = getItem(position);
                if (v.getId() == R.id.btn_support) {
                    // A recorded vote turns the tap into a cancel request; otherwise a new vote is
                    // requested.
                    if (info.getIs_supported() == 1) {
                        itemClickListener.onCancelSupportClick(position, getItem(position));
                    } else {
                        itemClickListener.onSupportClick(position, getItem(position));
                    }
                } else if (v.getId() == R.id.btn_oppose) {
                    if (info.getIs_opposed() == 1) {
                        itemClickListener.onCancelOpposeClick(position, getItem(position));
                    } else {
                        itemClickListener.onOpposeClick(position, getItem(position));
                    }
                } else if (v.getId() == R.id.iv_user_icon) {// 用户头像/昵称  前往对回答者的个人主页
                    itemClickListener.onUserClick(position, getItem(position));
                } else if (v.getId() == R.id.tv_name) {
                    itemClickListener.onUserClick(position, getItem(position));
                }
            }
        }
    };

    @Override
    int getItemLayoutId() {
        return R.layout.item_microcourse_question_answer;
    }

    /**
     * Example: is_supported 1 makes support orange and oppose grey, and disables both; is_opposed
     * 1 reverses the colors and also disables both; neither gives both buttons mid-grey and
     * enabled. Support is checked first, so it wins if both flags are 1.
     */
    public void updateButtonUI(Context context, View convertView, int position) {
        AnswerDetailInfo data = getItem(position);
        Button oneLevelPraiseView = (Button) convertView.findViewById(R.id.btn_support);
        Button oneLevelBelittleView = (Button) convertView.findViewById(R.id.btn_oppose);
        // Counts go through format strings, so the labels contain the current support and oppose
        // totals.
        oneLevelPraiseView.setText(context.getString(R.string.slp_splice_support_num_format2, data.getSupport_count()));
        oneLevelBelittleView.setText(context.getString(R.string.slp_splice_oppose_num_format2, data.getOppose_count()));
        if (data.getIs_supported() == 1) {// 点赞了
            oneLevelPraiseView.setTextColor(context.getResources().getColor(R.color.slp_color_ff6600));
            oneLevelBelittleView.setTextColor(context.getResources().getColor(R.color.slp_color_999999));
            oneLevelPraiseView.setEnabled(false);
            oneLevelBelittleView.setEnabled(false);
        } else if (data.getIs_opposed() == 1) {
            oneLevelPraiseView.setTextColor(context.getResources().getColor(R.color.slp_color_999999));
            oneLevelBelittleView.setTextColor(context.getResources().getColor(R.color.slp_color_ff6600));
            oneLevelPraiseView.setEnabled(false);
            oneLevelBelittleView.setEnabled(false);
        } else {
            oneLevelPraiseView.setTextColor(context.getResources().getColor(R.color.slp_color_666666));
            oneLevelBelittleView.setTextColor(context.getResources().getColor(R.color.slp_color_666666));
            oneLevelPraiseView.setEnabled(true);
            oneLevelBelittleView.setEnabled(true);
        }
    }
}
