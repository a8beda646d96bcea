/*
 * Lists a single-choice question: row 0 is the stem, and each later row is an option lettered A,
 * B, C… by its position. Display flags from the Bundle (index above or below, default option
 * frame, full-width options) are read once in the constructor and applied as holders are built.
 * setSingleChoiceQuestion turns a previously submitted letter back into the selected position. A
 * tap moves the highlight by refreshing only the old row and the new row, replaces the question's
 * submit answer with the tapped letter and, on the last question, notifies a QualityDoExamActivity
 * host. The question must be set before any tap.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.htmltext.MixedUtils;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.question.SingleChoiceAnswer;
import com.nd.slp.student.qualityexam.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

public class RvSingleChoiceAdapter extends RecyclerView.Adapter<RvSingleChoiceAdapter.RvItemHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    private int mLastSelectPosition = -1;
    /**
     * Positions count the stem row, so option A is position 1; -1 means nothing is selected.
     */
    private int mCurrentSelectPosition = -1;

    private boolean mOptionIndexUp = false;
    private boolean mShowOptionRect = false;
    private boolean mOneOptionPerLine = false;
    private int mLineCount = 1;//一行几个TextView 默认是一个

    private FragmentActivity mHostActivity;
    private final LayoutInflater mLayoutInflater;
    private List<String> mData;

    private SingleChoiceQuestion singleChoiceQuestion;
    private int screenWidth = 0;

    public RvSingleChoiceAdapter(FragmentActivity mHostActivity, List<String> mData, Bundle bundle) {
        this.mData = mData;
        this.mHostActivity = mHostActivity;

        // Bundle.getBoolean returns false for a missing key, so any flag that is absent keeps its
        // default.
        mOptionIndexUp = bundle.getBoolean("option_index_position");
        mShowOptionRect = bundle.getBoolean("show_default_option_rectangle");
        mOneOptionPerLine = bundle.getBoolean("one_option_per_line");

        mLayoutInflater = LayoutInflater.from(this.mHostActivity);
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
    }

    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setSingleChoiceQuestion(SingleChoiceQuestion question) {
        this.singleChoiceQuestion = question;

        //提交答案
        SingleChoiceAnswer submitAnswer = singleChoiceQuestion.getSubmitAnswer();
        if(submitAnswer != null) {
            String answerStr = submitAnswer.getAnswer();
            if(!TextUtils.isEmpty(answerStr)) {
                int aPos = 'A';
                // The +1 skips the stem row. An answer of "C" gives 2 + 1 = 3, the row that shows
                // C.
                mCurrentSelectPosition = (answerStr.charAt(0) - aPos) + 1;
            }
        }
    }

    @Override
    public RvItemHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEAD) {
            view = mLayoutInflater.inflate(R.layout.item_rv_head_single_choice, viewParent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_rv_single_choice, viewParent, false);
        }
        // The stem flag tells the holder to skip the option-only view lookups, so in stem holders
        // those fields stay null.
        return new RvItemHolder(view, mOptionIndexUp, mShowOptionRect, viewType == TYPE_HEAD);
    }

    @Override
    public void onBindViewHolder(RvItemHolder holder, final int position) {
        final String data = mData.get(position);
        if (isHeadView(position)) {
            // The stem is always sized for one column; options use mLineCount.
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, getTVMaxWidth(1, 15), data, mHostActivity);
        } else {
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, getTVMaxWidth(mLineCount, 15), data, mHostActivity);

            //答案
            final String sAnswer = String.valueOf((char) ('A' + position - 1));

            // Both index labels are filled, but the holder constructor has already hidden one of
            // them according to mOptionIndexUp.
            holder.tvOptionIndexTop.setText(sAnswer);
            holder.tvOptionIndexBottom.setText(sAnswer);

            // Other rows are reset to the default background and color.
            if (position == mCurrentSelectPosition) { //当前选中的条目
                holder.rlOption.setBackgroundResource(R.drawable.shape_answer_selected);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_theme_color));
            } else {
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
                // Rows that are not selected get back the default frame only when mShowOptionRect
                // is set.
                holder.rlOption.setBackgroundResource(mShowOptionRect ? R.drawable.shape_rectangle_quality_text : 0);
            }

            // The same action is bound to the row and to the option text, so a tap on either one
            // selects the option.
            holder.rlItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectAnswer(position);
                    addAnswer(sAnswer);
                }
            });

            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectAnswer(position);
                    addAnswer(sAnswer);
                }
            });
        }
    }

    private void updateSelectAnswer(int position) {
        // A repeated tap skips the redraw, but addAnswer still runs afterwards and can notify the
        // host again.
        if (position != mCurrentSelectPosition) {
            mLastSelectPosition = mCurrentSelectPosition;
            if (mLastSelectPosition >= 0) {
                notifyItemChanged(mLastSelectPosition);
            }
            mCurrentSelectPosition = position;
            notifyItemChanged(mCurrentSelectPosition);
        }
    }

    /**
     * 添加回答
     */
    private void addAnswer(String answer) {
        // A new answer object replaces the earlier one each time, so only the latest letter is
        // kept.
        SingleChoiceAnswer submitAnswer = new SingleChoiceAnswer();
        submitAnswer.setAnswer(answer);
        singleChoiceQuestion.setSubmitAnswer(submitAnswer);

        //是最后一道题，则通知宿主Activity
        if (singleChoiceQuestion.isLastQuestion()) {
            if (mHostActivity instanceof QualityDoExamActivity) {
                ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
            }
        }

        String singleQid = singleChoiceQuestion.getId();
        Log.d("SetChoiceIndex", "singleChoiceQuestion:" + singleQid + " add Answer:" + answer);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeadView(position) == true ? TYPE_HEAD : TYPE_NORMAL;
    }

    /**
     * 获取TextView，最大的宽度
     * @param lineCount textview一行的数量
     * @param dpSpacing textview之间的划线dp
     */
    public int getTVMaxWidth(int lineCount, int dpSpacing) {
        // Worked example: with a 1080 px screen and dpToPx(15) returning 45, getTVMaxWidth(1, 15)
        // gives (1080 - 2 × 45) / 2 = 990 / 2 = 495 px.
        if (screenWidth == 0) {
            int[] dimensions = MixedUtils.getScreenDimention(mHostActivity);
            screenWidth = dimensions[0];
        }
        return (screenWidth - (lineCount * 2) * MixedUtils.dpToPx(mHostActivity, dpSpacing)) / (lineCount + 1);
    }

    /**
     * Only rows bound after this call use the new width; nothing is redrawn here.
     */
    public void setLineCount(int lineCount) {
        this.mLineCount = lineCount;
    }

    private boolean isHeadView(int position) {
        // Only position 0 is the stem, so getItemViewType returns TYPE_HEAD for it alone.
        return (position == 0);
    }

    class RvItemHolder extends RecyclerView.ViewHolder {
        View rlItemView;
        View rlOption;
        TextView tvOptionIndexTop;
        TextView tvOptionIndexBottom;

        TextView tvOption;

        public RvItemHolder(View itemView, boolean optionIndexUp, boolean showOptionRect, boolean showHead) {
            super(itemView);

            tvOption = (TextView) itemView.findViewById(R.id.tv_option);
            if (!showHead) {

                rlItemView = itemView.findViewById(R.id.rl_item_view);

                tvOptionIndexTop = (TextView) itemView.findViewById(R.id.tv_option_index_top);
                tvOptionIndexBottom = (TextView) itemView.findViewById(R.id.tv_option_index_bottom);

                rlOption = itemView.findViewById(R.id.rl_option);
                // This sets the starting frame only; onBindViewHolder sets the background again on
                // every bind.
                rlOption.setBackgroundResource(showOptionRect ? R.drawable.shape_rectangle_quality_text : 0);
                if (optionIndexUp) {
                    tvOptionIndexBottom.setVisibility(View.GONE);
                } else {
                    tvOptionIndexTop.setVisibility(View.GONE);
                }

                // Reads the outer adapter's flag, so full-width options take effect only on
                // holders created after the constructor has read the Bundle.
                if (mOneOptionPerLine) {
                    ViewGroup.LayoutParams params = rlOption.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rlOption.setLayoutParams(params);
                }
            }
        }
    }
}
