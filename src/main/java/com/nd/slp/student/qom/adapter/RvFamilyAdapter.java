/*
 * Lays out a condition question as a flat grid of rows and records which option was tapped for
 * each condition. Each row holds one condition's title followed by every shared option. parseData
 * builds the flat list once, at construction. onBindViewHolder maps a position back to its row and
 * option index, using the same row length, mOptions.size() + 1, that isHead uses. A tap writes a
 * letter into the question's submit-answer map through addSubmitAnswer and redraws the list, and
 * isSelectItem reads that map back to choose the highlight, so the map holds all selection state.
 */
package com.nd.slp.student.qom.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.guidestep.PartConditionOption;
import com.nd.slp.student.qom.question.ConditionAnswer;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.htmltext.HtmlTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvFamilyAdapter extends RecyclerView.Adapter<RvFamilyAdapter.FamilyViewHolder> {
    /**
     * Flattened display list, filled only by parseData, so it reflects the question's options as
     * they were at construction.
     */
    private List<String> mData = null;
    private final LayoutInflater mInflater;
    private final FragmentActivity mHostActivity;
    private List<String> mOptions;
    private List<PartConditionOption> mSelectOptions;
    private final ConditionQuestion mConditionQuestion;

    public RvFamilyAdapter(FragmentActivity hostActivity, ConditionQuestion question) {
        mHostActivity = hostActivity;
        mInflater = hostActivity.getLayoutInflater();
        mConditionQuestion = question;

        parseData();
    }

    /**
     * Example: conditions X and Y with options a, b and c give [X, a, b, c, Y, a, b, c], which is
     * eight items in rows of four.
     */
    private void parseData() {
        mOptions = mConditionQuestion.getOptions();
        mSelectOptions = mConditionQuestion.getSelectOptions();
        mData = new ArrayList<>();
        int selectCount = mSelectOptions.size();
        for (int selectIndex = 0; selectIndex < selectCount; selectIndex++) {
            mData.add(mSelectOptions.get(selectIndex).getOptions_title());
            int size = mOptions.size();
            for (int optIndex = 0; optIndex < size; optIndex++) {
                mData.add(mOptions.get(optIndex));
            }
        }
    }

    @Override
    public FamilyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = mInflater.inflate(R.layout.slp_qom_item_family_rv, parent, false);
        return new FamilyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FamilyViewHolder holder, final int position) {
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, 0, mData.get(position), mHostActivity);

        // Worked example with three options (row length 4): position 6 gives row 6 / 4 = 1 and
        // option index 6 % 4 - 1 = 1, the second option of the second condition. On a head
        // position the index is -1, but that branch does not use it.
        int selectRows = (position) / (mOptions.size() + 1);
        int tempSelect = (position % (mOptions.size() + 1) - 1);
        if (isHead(position)) {
            // Heads are reset completely (no background, no listener, original text colour)
            // because a recycled holder may have been bound to an option before.
            holder.tvOption.setBackgroundResource(0);
            holder.tvOption.setOnClickListener(null);
            holder.tvOption.setTextColor(holder.defaultTextColors);
        } else {
            // The condition is looked up by row, so its code is the key the tap stores under.
            final PartConditionOption partConditionOption = mSelectOptions.get(selectRows);

            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = partConditionOption.getCode();
                    addSubmitAnswer(code, tempSelect);
                    // The whole list is rebound because the condition's previously selected option
                    // can sit at any other position in the row.
                    notifyDataSetChanged();
                }
            });

            if (isSelectItem(partConditionOption.getCode(), tempSelect)) {
                holder.tvOption.setBackgroundResource(R.drawable.slp_qom_shape_answer_selected);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_theme_color));
            } else {
                holder.tvOption.setBackgroundResource(R.drawable.slp_qom_shape_rectangle_quality_text);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
            }
        }
    }

    /**
     * Answers are stored as one letter per condition code, 'A' for index 0, and only the first
     * character is decoded; for example "C" gives 'C' - 'A' = 2. A missing or empty entry means
     * nothing is selected.
     */
    private boolean isSelectItem(String type, int index) {
        if (mConditionQuestion.getSubmitAnswer() != null) {
            HashMap<String, String> snapshotAnwerStr1 = mConditionQuestion.getSubmitAnswer().getAnswerMap();
            if (snapshotAnwerStr1 != null) {
                String subType = snapshotAnwerStr1.get(type);
                if (TextUtils.isEmpty(subType)) {
                    return false;
                }
                int submitPos = subType.charAt(0) - 0x41;
                return (snapshotAnwerStr1.containsKey(type) && submitPos == index);
            }
        }
        return false;
    }

    /**
     * Putting into the map replaces any earlier choice for the same code, so each condition keeps
     * exactly one answer. The answer object is created on the first tap if the question has none.
     */
    private void addSubmitAnswer(String type, int index) {
        if (mConditionQuestion.getSubmitAnswer() == null) {
            mConditionQuestion.setSubmitAnswer(new ConditionAnswer());
        }
        mConditionQuestion.getSubmitAnswer()
                .getAnswerMap().put(type, String.valueOf((char) (index + 0x41)));
        // On the last question the host activity is told about the answer right away, and only
        // when it is the exam activity.
        if (mConditionQuestion.isLastQuestion() && mHostActivity instanceof QualityDoExamActivity) {
            ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
        }
    }

    private boolean isHead(int pos) {
        int allOptionSize = mOptions.size() + 1;
        int rows = pos % allOptionSize;
        return (rows == 0);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;
        ColorStateList defaultTextColors;

        public FamilyViewHolder(final View itemView) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tv_family_option);
            // Captured from the inflated layout at creation, so heads can be restored to it after
            // the holder was recoloured as an option.
            defaultTextColors = tvOption.getTextColors();
        }
    }
}
