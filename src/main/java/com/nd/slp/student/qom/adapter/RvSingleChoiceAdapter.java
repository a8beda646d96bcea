/*
 * Shows a single-choice question as a list in which row 0 is the question stem and each later row
 * is an option labelled by letter, so row 1 is "A" and row 2 is "B". The constructor's Bundle
 * decides where the letter sits, whether options get a rectangle background, and whether each
 * option fills the full width. Tapping an option moves the highlight through updateSelectAnswer,
 * then stores the letter as a new SingleChoiceAnswer on the question given to
 * setSingleChoiceQuestion, so that setter has to run before the first tap. A stored answer is
 * turned back into a row position with the inverse of the letter calculation.
 */
package com.nd.slp.student.qom.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.question.SingleChoiceAnswer;
import com.nd.slp.student.qom.question.SingleChoiceQuestion;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.htmltext.MixedUtils;

import java.util.ArrayList;
import java.util.List;

public class RvSingleChoiceAdapter extends RecyclerView.Adapter<RvSingleChoiceAdapter.RvItemHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;

    private int mLastSelectPosition = -1;
    /**
     * Adapter position of the highlighted option, or -1 when none. It counts the head row, so
     * option A is 1.
     */
    private int mCurrentSelectPosition = -1;
    private SingleChoiceQuestion singleChoiceQuestion;
    private List<String> mData;
    private FragmentActivity mHostActivity;
    private final LayoutInflater mLayoutInflater;

    private boolean mOptionIndexUp = false;
    private boolean mShowOptionRect = false;
    private boolean mOneOptionPerLine = false;
    /**
     * Multiplies the padding and divides the width in getTVMaxWidth for option rows. setLineCount
     * issues no notify, so a new value reaches only rows bound afterwards.
     */
    private int mLineCount = 1;
    /**
     * Screen width in pixels, read once on the first getTVMaxWidth call. 0 means it has not been
     * read yet.
     */
    private int screenWidth = 0;

    /**
     * The bundle must not be null; a missing key reads as false. A null list becomes an empty one
     * so getItemCount works before setData.
     */
    public RvSingleChoiceAdapter(FragmentActivity activities, List<String> data, Bundle bundle) {
        mData = data;
        mHostActivity = activities;
        mOptionIndexUp = bundle.getBoolean("option_index_position");
        mShowOptionRect = bundle.getBoolean("show_default_option_rectangle");
        mOneOptionPerLine = bundle.getBoolean("one_option_per_line");
        mLayoutInflater = LayoutInflater.from(mHostActivity);
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    public void setData(List<String> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    /**
     * Restores the highlight from a saved answer without notifying, so it shows on the next bind.
     * For example, "B" gives 'B' - 'A' + 1 = 2, the row of option B behind the head row.
     */
    public void setSingleChoiceQuestion(SingleChoiceQuestion singleChoiceQuestion) {
        this.singleChoiceQuestion = singleChoiceQuestion;
        SingleChoiceAnswer singleChoiceAnswer = singleChoiceQuestion.getSubmitAnswer();
        if (singleChoiceAnswer != null) {
            String answer = singleChoiceAnswer.getAnswer();

            if (!TextUtils.isEmpty(answer)) {
                mCurrentSelectPosition = answer.charAt(0) - 'A' + 1;
            }
        }

    }

    @Override
    public RvItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The head row and the option rows use different layouts. The holder is told which one it
        // has so it looks up only the views that exist.
        View view = viewType == TYPE_HEAD ? mLayoutInflater.inflate(R.layout.slp_qom_item_rv_head_single_choice, parent, false) : mLayoutInflater.inflate(R.layout.slp_qom_item_rv_single_choice, parent, false);
        RvItemHolder holder = new RvItemHolder(view, mOptionIndexUp, mShowOptionRect, viewType == TYPE_HEAD);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RvItemHolder holder, int position) {
        final String data = mData.get(position);

        if (isHeadView(position)) {
            // The stem always gets the one-column width, whatever mLineCount is.
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, getTVMaxWidth(1, 15), data, mHostActivity);
        } else {
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOption, getTVMaxWidth(mLineCount, 15), data, mHostActivity);
            //index最小值为1   A的ascii码为65
            final String indexStr = String.valueOf((char) (position + 'A' - 1));
            holder.tvOptionIndexTop.setText(indexStr);
            // Both letter views are filled. The holder has already hidden one of them according to
            // mOptionIndexUp.
            holder.tvOptionIndexBottom.setText(indexStr);

            // The current selection gets the selected style; every other row is restored to the
            // default style, since a recycled holder may still show the selected one.
            if (position == mCurrentSelectPosition) {
                holder.rlOption.setBackgroundResource(R.drawable.slp_qom_shape_answer_selected);
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_theme_color));
            } else {
                holder.tvOption.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
                holder.rlOption.setBackgroundResource(mShowOptionRect ? R.drawable.slp_qom_shape_rectangle_quality_text : 0);
            }

            // The same handler goes on the option text below, so a tap on either the row or the
            // text selects the option. The captured position is the one from this bind, and each
            // rebind replaces the listener.
            holder.rlItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectAnswer(position);
                    addAnswer(indexStr);
                }
            });

            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectAnswer(position);
                    addAnswer(indexStr);
                }
            });
        }
    }

    /**
     * Tapping the already selected option does nothing. mLastSelectPosition records the old row,
     * which is notified so it rebinds as unselected and loses its highlight.
     */
    private void updateSelectAnswer(int position) {
        if (position != mCurrentSelectPosition) {
            mLastSelectPosition = mCurrentSelectPosition;

            // -1 means nothing was selected before, so there is no old row to refresh.
            if (mCurrentSelectPosition >= 0) {
                notifyItemChanged(mCurrentSelectPosition);
            }
            mCurrentSelectPosition = position;
            notifyItemChanged(position);
        }
    }

    /**
     * Every tap builds a new answer object that replaces the question's previous one. Answering
     * the last question also calls the host activity, but only when the host is a
     * QualityDoExamActivity.
     */
    private void addAnswer(String indexStr) {
        SingleChoiceAnswer singleChoiceAnswer = new SingleChoiceAnswer();
        singleChoiceAnswer.setAnswer(indexStr);
        singleChoiceQuestion.setSubmitAnswer(singleChoiceAnswer);

        if (singleChoiceQuestion.isLastQuestion()
                && mHostActivity instanceof QualityDoExamActivity) {
            ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
        }

        Log.d("SetChoiceIndex", "singleChoiceQuestion:" + singleChoiceQuestion.getId() + " add Answer:" + indexStr);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_NORMAL;
        if (isHeadView(position)) {
            viewType = TYPE_HEAD;
        }
        return viewType;
    }

    /**
     * Width = (screen - lineCount * 2 * padding) / (lineCount + 1), using integer division. For
     * example, a 1080 px screen with 15dp equal to 45 px gives (1080 - 90) / 2 = 495 for one line,
     * or (1080 - 180) / 3 = 300 for two.
     */
    public int getTVMaxWidth(int lineCount, int padding) {
        if (screenWidth == 0) {
            screenWidth = MixedUtils.getScreenDimention(mHostActivity)[0];
        }
        int textViewWidth = (screenWidth - lineCount * 2 * MixedUtils.dpToPx(mHostActivity, padding)) / (lineCount + 1);
        return textViewWidth;
    }

    public void setLineCount(int lineCount) {
        this.mLineCount = lineCount;
    }

    /**
     * Head holders set only tvOption and leave the other views null. onBindViewHolder touches
     * those views only for option rows.
     */
    class RvItemHolder extends RecyclerView.ViewHolder {
        TextView tvOption;
        TextView tvOptionIndexTop;
        TextView tvOptionIndexBottom;

        View rlOption;
        View rlItemView;

        public RvItemHolder(View itemView, boolean mOptionIndexUp, boolean mShowOptionRect, boolean isHead) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tv_option);
            if (!isHead) {
                rlItemView = itemView.findViewById(R.id.rl_item_view);
                tvOptionIndexTop = (TextView) itemView.findViewById(R.id.tv_option_index_top);
                tvOptionIndexBottom = (TextView) itemView.findViewById(R.id.tv_option_index_bottom);

                rlOption = itemView.findViewById(R.id.rl_option);
                // This is the starting background. onBindViewHolder sets it again for unselected
                // rows to undo a highlight left on a recycled view.
                rlOption.setBackgroundResource(mShowOptionRect ? R.drawable.slp_qom_shape_rectangle_quality_text : 0);

                // Exactly one of the two letter views stays visible.
                if (mOptionIndexUp) {
                    tvOptionIndexBottom.setVisibility(View.GONE);
                } else {
                    tvOptionIndexTop.setVisibility(View.GONE);
                }

                // This flag is read from the enclosing adapter, unlike the two flags passed in as
                // parameters.
                if (mOneOptionPerLine) {
                    ViewGroup.LayoutParams layoutParams = rlOption.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rlOption.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Only position 0 is the head row.
     */
    private boolean isHeadView(int position) {
        return (position == 0);
    }
}
