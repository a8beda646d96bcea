/*
 * Adapter that turns each question into a numbered answer sheet cell. getView styles a cell in
 * three passes where later ones win: a default look, an answered look decided by hasAnswer, then a
 * highlight for mCurrentPosition that itself varies with whether that question is answered. A mark
 * icon shows for questions flagged by isMark. Views are recycled through a ViewHolder kept in the
 * row's tag.
 */
package com.nd.slp.student.qualityexam;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.student.qualityexam.question.BaseAnswer;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;
import com.nd.slp.student.qualityexam.question.EmotionAnswer;

import java.util.ArrayList;

/**
 * <p>描述：答题卡列表Adapter</p>
 */
class AnswerSheetAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<BaseQuestion> data;
    /**
     * Starts at 0, so the first cell is highlighted until setmCurrentPosition is called.
     */
    private int mCurrentPosition;
    private Resources mResources;

    public AnswerSheetAdapter(Context context, ArrayList<BaseQuestion> data) {
        this.data = data;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid supplies the item's layout params.
            convertView = mInflater.inflate(R.layout.item_answer_sheet, null, false);
            holder = new ViewHolder();
            holder.rlItem = convertView.findViewById(R.id.rl_item_answer_sheet);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
            holder.ivMark = (ImageView) convertView.findViewById(R.id.iv_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseQuestion question = data.get(position);

        boolean isAnswered = hasAnswer(question);

        // Cells are numbered from 1, so position 0 shows "1".
        holder.tv.setText((position + 1) + "");
        // Text color and background are reset first because a recycled view may still carry the
        // answered or current styling of another question.
        holder.tv.setTextColor(mResources.getColor(R.color.answer_sheet_color_default));
        holder.rlItem.setBackgroundResource(R.drawable.shape_answer_sheet_default);

        if (isAnswered) {
            holder.rlItem.setBackgroundResource(R.drawable.shape_answer_sheet_has_answered);
            holder.tv.setTextColor(0xffffffff);
        }

        // A current question that is answered gets the answering-answered background and
        // theme-color text instead of the white text set above.
        if (position == mCurrentPosition) {
            if (isAnswered) {
                holder.rlItem.setBackgroundResource(R.drawable.shape_answer_sheet_answering_has_answered);
                holder.tv.setTextColor(mResources.getColor(R.color.slp_theme_color));
            } else {
                holder.rlItem.setBackgroundResource(R.drawable.shape_answer_sheet_answering);
                holder.tv.setTextColor(mResources.getColor(R.color.answer_sheet_color_answering));
            }
        }

        if (question.isMark()) {
            holder.ivMark.setVisibility(View.VISIBLE);
        } else {
            holder.ivMark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * No submitted answer means unanswered. An EmotionAnswer counts only if hasCorrectSubmitAnswer
     * is true, a ConditionQuestion defers to its own hasSubmitAnswer, and any other non-null
     * answer counts as answered. The EmotionAnswer check runs first, so it decides even for a
     * ConditionQuestion.
     */
    private boolean hasAnswer(BaseQuestion question) {
        boolean hasAnswered = false;
        BaseAnswer answer = question.getSubmitAnswer();
        if (answer == null) {
            hasAnswered = false;
        } else {
            if (answer instanceof EmotionAnswer) {
                hasAnswered = ((EmotionAnswer) answer).hasCorrectSubmitAnswer();

            } else if (question instanceof ConditionQuestion) {
                hasAnswered = ((ConditionQuestion) question).hasSubmitAnswer();
            } else {
                hasAnswered = true;
            }
        }

        return hasAnswered;
    }

    class ViewHolder {
        View rlItem;
        TextView tv;
        ImageView ivMark;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
