/*
 * Shows a condition question as one flat list in which each selectable option group gets a title
 * row followed by one row per shared answer choice. parseData flattens the question's group list
 * and choice list into mData once, at construction. onBindViewHolder maps each position back to a
 * group and a choice by arithmetic on the choice count plus one. Tapping a choice row stores that
 * choice as a letter in the question's ConditionAnswer map, keyed by the group's code, then
 * redraws every row so the highlights follow the map. When the question is the last one, a
 * QualityDoExamActivity host is also notified.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.guidestep.PartConditionOption;
import com.nd.slp.student.qualityexam.question.ConditionAnswer;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvFamilyAdapter extends RecyclerView.Adapter<RvFamilyAdapter.FamilyViewHolder> {

    private final FragmentActivity mHostActivity;
    private final LayoutInflater mInflater;
    private List<String> mOptions; //选项列表
    /**
     * Flattened rows: for each group, its title and then every choice, so the size is groups ×
     * (choices + 1).
     */
    private List<String> mData = null;
    private List<PartConditionOption> mSelectOptions; //可选选项
    private final ConditionQuestion mConditionQuestion;

    public RvFamilyAdapter(FragmentActivity fragmentActivity, ConditionQuestion conditionQuestion) {
        this.mHostActivity = fragmentActivity;
        this.mInflater = mHostActivity.getLayoutInflater();
        this.mConditionQuestion = conditionQuestion;
        parseData();
    }

    /**
     * Example: with 2 groups and choices c1..c3, mData becomes [T1, c1, c2, c3, T2, c1, c2, c3],
     * which is 8 rows in blocks of 4.
     */
    private void parseData() {
        //mData的第一条数据是可选选项的标题
        mOptions = mConditionQuestion.getOptions();
        mSelectOptions = mConditionQuestion.getSelectOptions();
        mData = new ArrayList<>();
        for (int i = 0, selectSize = mSelectOptions.size(); i < selectSize; i++) {
            mData.add(mSelectOptions.get(i).getOptions_title());
            for (int j = 0, size = mOptions.size(); j < size; j++) {
                mData.add(mOptions.get(j));
            }
        }
    }

    @Override
    public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_family_rv, parent, false);
        return new FamilyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FamilyViewHolder holder, final int position) {
        // Title rows and choice rows are both rendered as HTML with image lightbox, passing a
        // width of 0.
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, 0, mData.get(position), mHostActivity);
        if (isHead(position)) { //头部
            // Holders are recycled between title and choice positions, so a title row must clear
            // the background and the click listener and restore the text colors captured when the
            // holder was created.
            holder.tvOption.setBackgroundResource(0);
            holder.tvOption.setOnClickListener(null);
            holder.tvOption.setTextColor(holder.defaultTextColors);
        } else { //选项
            // With 3 choices the block size is 4. Position 6 gives group 6 / 4 = 1 and tempSelect
            // 6 % 4 - 1 = 1, the second choice of the second group.
            final PartConditionOption partConditionOption = mSelectOptions.get(position / (mOptions.size() + 1));
            final int tempSelect = position % (mOptions.size() + 1) - 1;
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = partConditionOption.getCode(); 
                    //选项添加答案
                    addSubmitAnswer(code, tempSelect);
                    // The whole list is redrawn because no position of the earlier selection in
                    // this group is kept to refresh on its own.
                    notifyDataSetChanged();
                }
            });
            if (isSelectItem(partConditionOption.getCode(), tempSelect)) {
                holder.tvOption.setBackgroundResource(R.drawable.shape_answer_selected);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_theme_color));
            } else {
                holder.tvOption.setBackgroundResource(R.drawable.shape_rectangle_quality_text);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
            }
        }
    }

    /**
     * 条件题选中的答案
     */
    private boolean isSelectItem(String code, int select) {
        // Only the first character of the stored answer counts. For "B", answerIndex is 'B' - 'A'
        // = 1, which matches tempSelect 1. With no answer object, no map, or an empty answer for
        // this code, the result is false.
        if (mConditionQuestion.getSubmitAnswer() != null) {
            HashMap<String, String> answerMap = ((ConditionAnswer) mConditionQuestion.getSubmitAnswer()).getAnswerMap();
            if(answerMap == null) {
                return false;
            }
            String answer = answerMap.get(code);
            if(TextUtils.isEmpty(answer)) {
                return false;
            }
            int answerIndex = answer.charAt(0) - 'A';
            if (answerMap.containsKey(code) && answerIndex == select) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加答案
     */
    private void addSubmitAnswer(String code, int select) {
        //往提交答案里面添加选项
        if (mConditionQuestion.getSubmitAnswer() == null) {
            // The answer object is created on the first tap, so later taps add to the same map and
            // a new tap for a code replaces that group's earlier letter.
            mConditionQuestion.setSubmitAnswer(new ConditionAnswer());
        }
        ((ConditionAnswer) mConditionQuestion.getSubmitAnswer()).getAnswerMap().put(code, String.valueOf((char) ('A' + select)));
        //是最后一道题，则通知宿主Activity
        if (mConditionQuestion.isLastQuestion()) {
            // With any other host the answer is still stored, but no notification is sent.
            if (mHostActivity instanceof QualityDoExamActivity) {
                ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
            }
        }
    }

    /**
     * Title rows sit at multiples of the block size. With 3 choices, positions 0, 4 and 8 are
     * titles.
     */
    private boolean isHead(int position) {
        return position % (mOptions.size() + 1) == 0;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;
        final ColorStateList defaultTextColors;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tv_family_option);
            // Read before any bind changes the color, so title rows can later restore the layout's
            // own colors.
            defaultTextColors = tvOption.getTextColors();
        }
    }
}
