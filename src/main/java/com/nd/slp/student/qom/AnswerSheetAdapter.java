/*
 * Backs the answer sheet grid. Each cell shows the 1-based question number, and a mark icon when
 * the question is marked. Its background and text colour depend on whether the question counts as
 * answered and whether it is the current one. The current position is set from outside before the
 * grid is filled and is compared with each cell's position in getView. Cells are recycled through
 * a ViewHolder stored as the view's tag.
 */
package com.nd.slp.student.qom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.student.qom.question.BaseAnswer;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.qom.question.EmotionAnswer;

import java.util.ArrayList;

class AnswerSheetAdapter extends BaseAdapter {

    private ArrayList<BaseQuestion> data;
    private LayoutInflater mInflater;

    private Resources mResources;

    /**
     * Index of the question being answered; only that cell gets the answering style, and a value
     * outside the list range leaves every cell without it.
     */
    private int mCurrentPosition;

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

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
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A freshly inflated view keeps its child lookups in a ViewHolder tag, so recycled views
        // skip findViewById.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.slp_qom_item_answer_sheet, null, false);
            viewHolder = new ViewHolder();
            viewHolder.rlItem = convertView.findViewById(R.id.rl_item_answer_sheet);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.ivMark = (ImageView) convertView.findViewById(R.id.iv_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BaseQuestion question = data.get(position);
        boolean hasAnswer = hasAnswer(question);
        // 设置文本
        viewHolder.tv.setText((position + 1) + "");

        // 统一重设为默认的样式。
        viewHolder.tv.setTextColor(mResources.getColor(R.color.slp_qom_answer_sheet_color_default));
        // Both text colour and background are reset first because a recycled view may still carry
        // the answered or current style of the cell it showed before.
        viewHolder.rlItem.setBackgroundResource(R.drawable.slp_qom_shape_answer_sheet_default);

        // 之前做过的题目 使用已作答背景、白色文字
        if (hasAnswer) {
            viewHolder.rlItem.setBackgroundResource(R.drawable.slp_qom_shape_answer_sheet_has_answered);
            viewHolder.tv.setTextColor(Color.WHITE);
        }

        // 特殊再处理 当前题目使用作答中的样式
        if (position == mCurrentPosition) {
            // 之前做过的当前题目 文字使用主题色
            if (hasAnswer) {
                // Example: with mCurrentPosition 2 and the third question answered, the answered
                // style set above is overwritten here with the answering-has-answered background
                // and theme-colour text.
                viewHolder.rlItem.setBackgroundResource(R.drawable.slp_qom_shape_answer_sheet_answering_has_answered);
                viewHolder.tv.setTextColor(mResources.getColor(R.color.slp_theme_color));
            } else {
                viewHolder.rlItem.setBackgroundResource(R.drawable.slp_qom_shape_answer_sheet_answering);
                viewHolder.tv.setTextColor(mResources.getColor(R.color.slp_qom_answer_sheet_color_answering));
            }
        }

        // 最后处理标记图标
        if (question.isMark()) {
            viewHolder.ivMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMark.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * No submit answer means unanswered. An EmotionAnswer counts only if hasCorrectSubmitAnswer is
     * true, and this is checked before the question type. A ConditionQuestion defers to its own
     * hasSubmitAnswer. Any other non-null answer counts as answered.
     */
    private boolean hasAnswer(BaseQuestion question) {
        BaseAnswer answer = question.getSubmitAnswer();

        if (answer == null) {
            return false;
        } else {
            if (answer instanceof EmotionAnswer) {
                return ((EmotionAnswer) answer).hasCorrectSubmitAnswer();
            } else if (question instanceof ConditionQuestion) {
                return ((ConditionQuestion) question).hasSubmitAnswer();
            } else {
                return true;
            }
        }
    }

    class ViewHolder {
        View rlItem;
        TextView tv;
        ImageView ivMark;
    }
}
