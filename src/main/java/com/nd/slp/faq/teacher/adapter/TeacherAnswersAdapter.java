/*
 * Lists a teacher's answers, one row each. A row shows the title, content, support and oppose
 * counts, answer time, an accepted mark and any deletion notice. updateData replaces the list and
 * refreshes the view, getRealItemCount reports that list's size, and every row uses view type 0.
 * Tapping a row opens the detail page of the answer's question through IntentHelp, but only when
 * the context is an Activity. Each holder looks up its child views once in initView, right after
 * it is created.
 */
package com.nd.slp.faq.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.biz.IntentHelp;
import com.nd.slp.faq.teacher.entity.TeacherAnwserInfo;

import java.util.List;

/**
 * 类描述：老师回答
 */
public class TeacherAnswersAdapter extends RecyclerViewExtAdapter<TeacherAnswersAdapter.AnswerViewHolder> {
    private final Context mContext;
    /**
     * Null until updateData is first called. The given list is stored as-is.
     */
    private List<TeacherAnwserInfo> dataAnswers;

    public TeacherAnswersAdapter(final Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slp_faq_item_teacher_answers, parent, false);
        AnswerViewHolder answerViewHolder = new AnswerViewHolder(view);
        // The holder's fields are filled only by initView, so it must run before any binding.
        answerViewHolder.initView(view);
        return answerViewHolder;
    }

    @Override
    public void onBindRealViewHolder(AnswerViewHolder holder, int position) {
        final TeacherAnwserInfo itemData = dataAnswers.get(position);
        if (itemData != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting the detail screen needs an Activity, so with any other context the
                    // tap does nothing.
                    if (mContext instanceof Activity) {
                        IntentHelp.toFaqCenterDetail((Activity) mContext, itemData.getQuestion_id());
                    }
                }
            });

            // The notice is hidden first, so a recycled row does not keep one from an earlier
            // item. When both reasons are set, the answer's reason wins, and the answer hint plus
            // that reason are shown.
            holder.rl_delete_reason.setVisibility(View.GONE);
            String hint = "";
            String reason = "";
            if (!TextUtils.isEmpty(itemData.getAnswer_delete_reason())) {
                holder.rl_delete_reason.setVisibility(View.VISIBLE);
                hint = mContext.getString(R.string.slp_faq_delete_answer_admin_hint);
                reason = itemData.getAnswer_delete_reason();
            } else if (!TextUtils.isEmpty(itemData.getQuestion_delete_reason())) {
                holder.rl_delete_reason.setVisibility(View.VISIBLE);
                hint = mContext.getString(R.string.slp_faq_delete_question_admin_hint);
                reason = itemData.getQuestion_delete_reason();
            }
            holder.slp_faq_delete_hint.setText(hint);
            // When neither reason is set, the text is just the prefix string, inside a hidden box.
            holder.tvDeleteReason.setText(mContext.getString(R.string.slp_faq_delete_why) + reason);

            // Only the value 1 counts as accepted. Any other value hides the mark.
            if (itemData.getIs_accepted() == 1) {
                holder.ivAdopt.setVisibility(View.VISIBLE);
            } else {
                holder.ivAdopt.setVisibility(View.GONE);
            }

            // Empty or null fields are set to "" so recycled rows do not keep text from a previous
            // item.
            if (!TextUtils.isEmpty(itemData.getTitle())) {
                holder.tvTitle.setText(itemData.getTitle());
            } else {
                holder.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(itemData.getContent())) {
                holder.tvContent.setText(itemData.getContent());
            } else {
                holder.tvContent.setText("");
            }

            // Both counts are turned into strings and fill the format resource's two arguments in
            // order: support first, then oppose.
            holder.tvSupportOppose.setText(mContext.getString(R.string.slp_teacher_answers_support, String.valueOf(itemData.getSupport_count())
                    , String.valueOf(itemData.getOppose_count())));
            if (!TextUtils.isEmpty(itemData.getCreateDateStr())) {
                holder.tvAnswerTime.setText(itemData.getCreateDateStr());
            } else {
                holder.tvAnswerTime.setText("");
            }
        }
    }

    /**
     * Replaces the list reference. Passing null is allowed and gives zero rows.
     */
    public void updateData(List<TeacherAnwserInfo> questions) {
        dataAnswers = questions;
        notifyDataSetChanged();
    }


    @Override
    public int getRealItemCount() {
        return dataAnswers == null ? 0 : dataAnswers.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    /**
     * Its view fields stay null until initView is called.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAdopt;
        TextView tvTitle;
        TextView tvContent;
        TextView tvSupportOppose;
        TextView tvAnswerTime;
        TextView tvDeleteReason;
        RelativeLayout rl_delete_reason;
        TextView slp_faq_delete_hint;
        LinearLayout layout;

        public AnswerViewHolder(View itemView) {
            super(itemView);
        }


        void initView(View view) {
            ivAdopt = (ImageView) view.findViewById(R.id.iv_adopt);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvSupportOppose = (TextView) view.findViewById(R.id.tv_support_oppose);
            tvAnswerTime = (TextView) view.findViewById(R.id.tv_answer_time);
            layout = (LinearLayout) view.findViewById(R.id.ll_top);
            tvDeleteReason = (TextView) view.findViewById(R.id.slp_faq_delete_reason);
            rl_delete_reason = (RelativeLayout) view.findViewById(R.id.rl_delete_reason);
            slp_faq_delete_hint = (TextView) view.findViewById(R.id.slp_faq_delete_hint);

        }


    }

}
