/*
 * Draws each answer row from a list owned by the caller: the content, the author (or a "me"
 * label), the time without seconds, and the support and oppose counts. The two buttons report the
 * bound position and an action code to the registered listener. Once an answer is marked supported
 * or opposed, both buttons are drawn locked.
 */
package com.nd.slp.student.ot.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.slp.student.baselibrary.utils.SingleClickContorl;
import com.nd.slp.student.ot.QuestionsAndAnswersActivity;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.QuestionsAndAnswersBean;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;

/**
 *  答疑项Adapter
 */
public class QuestionsAndAnswersAdapter extends RecyclerView.Adapter<QuestionsAndAnswersAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy, so the caller must notify the adapter after each
     * change.
     */
    private final List<QuestionsAndAnswersBean.ItemsBean> mItems;

    private OnItemClickListener mOnItemClickListener;

    public QuestionsAndAnswersAdapter(List<QuestionsAndAnswersBean.ItemsBean> items) {
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_qa_answer_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the end of the list are left unbound.
        if(position < mItems.size()) {
            final QuestionsAndAnswersBean.ItemsBean itemBean = mItems.get(position);
            holder.detailText.setText(itemBean.getContent());
            // When the current account's uid matches the answer's author id, the row shows the
            // "me" label instead of the author name.
            if(UCManager.getInstance().getCurrentUser().getUser().getUid() == itemBean.getAnswer_user_id()) {
                // 此条答案为用户本人发布
                holder.realnameText.setText(R.string.ot_qa_answer_user_me_label);
            } else {
                holder.realnameText.setText(itemBean.getAnswer_user_name());
            }
            String answerTime = itemBean.getCreate_date();
            // 去掉后面的秒
            answerTime = answerTime.replace("T", " ").substring(0, answerTime.lastIndexOf(":"));
            holder.timeText.setText(answerTime);
            // The format string takes the count, so the button label shows the current support
            // total, and the line below does the same for the oppose total.
            holder.agreementBtn.setText(String.format(holder.itemView.getResources().getString(R.string.ot_qa_button_agreement_text),
                                        itemBean.getSupport_count()));
            holder.disagreementBtn.setText(String.format(holder.itemView.getResources().getString(R.string.ot_qa_button_disagreement_text),
                                        itemBean.getOppose_count()));

            // 先设置监听，因为setOnClickListener会把按钮重新设为可点击
            if(mOnItemClickListener != null) {
                // The listeners capture the position of this bind, and the activity uses it to
                // index its own list.
                holder.agreementBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, QuestionsAndAnswersActivity.ACTION_AGREEMENT);
                    }
                });
                holder.disagreementBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(position, QuestionsAndAnswersActivity.ACTION_DISAGREEMENT);
                    }
                });
            }

            // Either flag locks both buttons. Both branches set clickable state and background
            // because a recycled holder keeps whatever a previous row left on it.
            if(itemBean.getIs_supported() == 1 || itemBean.getIs_opposed() == 1) {
                // 设置按钮为不可再赞/反对的状态
                holder.agreementBtn.setClickable(false);
                holder.disagreementBtn.setClickable(false);
                holder.agreementBtn.setBackgroundResource(R.drawable.slp_ot_button_disable_background);
                holder.disagreementBtn.setBackgroundResource(R.drawable.slp_ot_button_disable_background);
            } else {
                // 设置按钮为可以点击的状态
                holder.agreementBtn.setClickable(true);
                holder.disagreementBtn.setClickable(true);
                holder.agreementBtn.setBackgroundResource(R.drawable.slp_ot_button_background);
                holder.disagreementBtn.setBackgroundResource(R.drawable.slp_ot_button_background);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * With no listener set, bind attaches no click handlers to the buttons.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * intAction is ACTION_AGREEMENT or ACTION_DISAGREEMENT from QuestionsAndAnswersActivity.
         */
        void onItemClick(int position, int intAction);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView detailText;
        TextView realnameText;
        TextView timeText;
        Button agreementBtn;
        Button disagreementBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            detailText = (TextView) itemView.findViewById(R.id.ot_qa_answer_item_detail);
            realnameText = (TextView) itemView.findViewById(R.id.ot_qa_answer_item_realname);
            timeText = (TextView) itemView.findViewById(R.id.ot_qa_answer_item_time);
            agreementBtn = (Button) itemView.findViewById(R.id.ot_qa_answer_item_button_agreement);
            disagreementBtn = (Button) itemView.findViewById(R.id.ot_qa_answer_item_button_disagreement);
            // Applied once when the holder is created, not on each bind.
            SingleClickContorl.setSingleClick(agreementBtn, disagreementBtn);
        }
    }

}
