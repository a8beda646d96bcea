/*
 * Shows an emotion question as a list: a header with the question body, one seek-bar row per
 * option, and a footer with the sum of all option scores. Scores are taken from the question's
 * submit answer, which is created with every option at 1 when missing. Dragging a bar writes that
 * row's score, recomputes the total and refreshes the footer. On the last question it also asks a
 * QualityDoExamActivity host to answer. setData swaps in another question and rebuilds rows and
 * scores.
 */
package com.nd.slp.student.qom.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.question.EmotionAnswer;
import com.nd.slp.student.qom.question.EmotionQuestion;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qom.widget.NumberSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 情绪模块专用adapter
 */
public class RvEmotionAdapter extends RecyclerView.Adapter<RvEmotionAdapter.RvHolder> {
    private static final String TAG = "RvEmotionAdapter";
    private final LayoutInflater mLayoutInflater;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;
    /**
     * Holds the question body at index 0 followed by the option texts, so for head and option rows
     * the adapter position is the index into this list.
     */
    private List<String> mData = null;
    /**
     * One score per option; the option at adapter position p uses index p - 1.
     */
    private int[] mScore = null;
    private FragmentActivity mHostActivity;
    /**
     * Sum of mScore, shown in the footer and highlighted when it equals 10.
     */
    private int mTotalScore;
    private EmotionQuestion question;

    public RvEmotionAdapter(FragmentActivity hostActivity, EmotionQuestion question) {
        mHostActivity = hostActivity;
        mLayoutInflater = LayoutInflater.from(mHostActivity);
        this.question = question;
        initScore();
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEAD) {
            view = mLayoutInflater.inflate(R.layout.slp_qom_item_rv_emotion_head, parent, false);
        } else if (viewType == TYPE_ITEM) {
            view = mLayoutInflater.inflate(R.layout.slp_qom_item_rv_emotion_option, parent, false);
        } else if (viewType == TYPE_FOOT) {
            view = mLayoutInflater.inflate(R.layout.slp_qom_item_rv_emotion_foot, parent, false);
        }
        RvHolder holder = new RvHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RvHolder holder, final int position) {
        if (isHead(position)) {
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvMainOption, 0
                    , mData.get(position), mHostActivity);
        } else if (isFoot(position)) {
            // A total of 10 is drawn filled with a light blue tip; any other total is drawn gray
            // with default text colors.
            holder.tvHeadTotalScore.setText("" + mTotalScore);
            if (mTotalScore == 10) {
                holder.rlHeadTotalScore.setBackgroundResource(R.drawable.slp_qom_shape_rectangle_round_fill);
                holder.tvTotalTip.setTextColor(mHostActivity.getResources().getColor(R.color.slp_qom_light_blue));
                holder.tvHeadTotalScore.setTextColor(Color.WHITE);
            } else {
                holder.rlHeadTotalScore.setBackgroundResource(R.drawable.slp_qom_shape_rectangle_round_gray);
                holder.tvTotalTip.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
                holder.tvHeadTotalScore.setTextColor(Color.BLACK);
            }
        } else {
            String info = mData.get(position);
            // Both labels prefix the option text with a string resource and are rewrapped by
            // cleanHtml before rendering.
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvMainOption, 0
                    , cleanHtml(mHostActivity.getResources().getString(R.string.slp_qom_exam_quality_not_a_all) + info)
                    , mHostActivity);
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOptionRight, 0
                    , cleanHtml(mHostActivity.getResources().getString(R.string
                            .slp_qom_exam_quality_personal_very) + info), mHostActivity);
            holder.ns.setProgress(mScore[position - 1]);
            // A new listener is set on each bind, replacing the one from whatever row this holder
            // showed before, so the captured position matches the row now displayed.
            holder.ns.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags count, so the setProgress call above does not change scores.
                    // The stored score is the bar's shown value rather than its raw progress.
                    if (fromUser) {
                        mScore[position - 1] = ((NumberSeekBar) seekBar).getProgressShown();
                        updateTotalScore();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    private boolean isHead(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The body and options fill positions 0 to n and the footer adds one more; e.g. 4 options
        // give 6 items: head 0, options 1 to 4, footer 5.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHead(position)) {
            return TYPE_HEAD;
        } else if (isFoot(position)) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    private boolean isFoot(int position) {
        return position == getItemCount() - 1;
    }

    public void setData(EmotionQuestion question) {
        this.question = question;
        // Clearing mScore lets initScore load the new question's scores; otherwise the previous
        // question's scores would stay.
        mScore = null;
        initScore();
        notifyDataSetChanged();
    }

    private void initScore() {
        mData = new ArrayList<>();
        mData.add(question.getBody());
        List<String> mOptions = question.getOptions();

        mData.addAll(mOptions);
        mTotalScore = 0;
        if (question.getSubmitAnswer() == null) {
            EmotionAnswer emotionAnswer = new EmotionAnswer();
            question.setSubmitAnswer(emotionAnswer);
            // A fresh answer gets one slot per option, each set to 1, so 4 options start at a
            // total of 4.
            question.getSubmitAnswer().setAnswers(new int[mData.size() - 1]);
            for (int i = 1; i < mData.size(); i++) {
                question.getSubmitAnswer().getAnswers()[i - 1] = 1;
            }
        }
        // Scores and their total are only taken while mScore is still null, which is on the first
        // call and after each new question.
        if (mScore == null) {
            mScore = question.getSubmitAnswer().getAnswers();

            for (int score : mScore) {
                mTotalScore += score;
            }
        }
    }

    class RvHolder extends RecyclerView.ViewHolder {
        TextView tvHeadTips;
        TextView tvHeadTotalScore;
        TextView tvMainOption;
        ImageView ivHeadPhoto;
        View rlHeadTotalScore;
        TextView tvMinValue;
        NumberSeekBar ns;
        TextView tvMaxValue;
        TextView tvOptionRight;
        TextView tvTotalTip;

        public RvHolder(View itemView, int viewType) {
            super(itemView);
            // Option views are looked up only for option rows and total views only for the footer;
            // other fields stay null for the other row types.
            if (viewType == TYPE_ITEM) {
                tvMinValue = itemView.findViewById(R.id.tv_min_value);
                ns = itemView.findViewById(R.id.ns_emotion);
                tvMaxValue = itemView.findViewById(R.id.tv_max_value);
                tvOptionRight = itemView.findViewById(R.id.tv_option_right);
            } else if (viewType == TYPE_FOOT) {
                rlHeadTotalScore = itemView.findViewById(R.id.rl_total_score);
                tvHeadTotalScore = itemView.findViewById(R.id.tv_total_score);
                tvTotalTip = itemView.findViewById(R.id.tv_total_tip);
            }
            tvMainOption = itemView.findViewById(R.id.tv_main);
        }
    }

    /**
     * Removes every p tag and wraps the trimmed result in one paragraph, e.g. "A<p>calm</p> "
     * becomes "<p>Acalm</p>".
     */
    private String cleanHtml(String source) {
        return "<p>" + source.replace("<p>", "").replace("</p>", "").trim() + "</p>";
    }

    /**
     * Recomputes the sum from scratch and refreshes only the footer row. For the last question the
     * host is asked to answer after every change.
     */
    public void updateTotalScore() {
        mTotalScore = 0;
        for (int score : mScore) {
            mTotalScore += score;
        }
        notifyItemChanged(getItemCount() - 1);
        if (question.isLastQuestion() && mHostActivity instanceof QualityDoExamActivity) {
            // 尝试提交最后一题
            ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
        }
    }

    /**
     * Measures the text with the view's paint and only logs the width.
     */
    private void getWidth(TextView tvMinValue, String minText) {
        Rect bounds = new Rect();
        tvMinValue.getPaint().getTextBounds(minText, 0, minText.length(), bounds);
        Log.d(TAG, "getWidth width: " + bounds.width() + "  text: " + minText);
    }

    /**
     * Returns the length of the longest string in mData, the question body included.
     */
    private int getOptionMaxLength() {
        int maxLength = 0;
        for (int i = 0, size = mData.size(); i < size; i++) {
            String text = mData.get(i);
            if (text.length() > maxLength) {
                maxLength = text.length();
            }
        }
        return maxLength;
    }
}
