/*
 * Lays out an emotion question as RecyclerView rows: a head row with the question body, one slider
 * row per option, and a foot row with the total score. initScore builds the row data and the score
 * array. When the question has no answer, it first creates one with every option set to 1. Moving
 * a slider stores its shown value at that option's index and recomputes the total. It also
 * refreshes the foot row and, for the last question in a QualityDoExamActivity, calls
 * answerLastestQuestion. setData swaps in another question and rebuilds all of this.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.question.EmotionAnswer;
import com.nd.slp.student.qualityexam.question.EmotionQuestion;
import com.nd.slp.student.qualityexam.widget.NumberSeekBar;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public class RvEmotionAdapter extends RecyclerView.Adapter<RvEmotionAdapter.RvHolder> {
    private static final String TAG = "RvEmotionAdapter";

    /**
     * Head is position 0 and foot is the last position; every row between them is an option row.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_FOOT = 2;
    private static final int TYPE_ITEM = 1;
    /**
     * Prefixes for the left and right labels of each option, resolved once from the application
     * context when the class loads.
     */
    private static final String NOT_A_ALL = AppContextUtils.getContext().getResources().getString(R.string.slp_quality_exam_not_at_all);
    private static final String VERY = AppContextUtils.getContext().getResources().getString(R.string.slp_quality_exam_very);

    private FragmentActivity mHostActivity;
    /**
     * Body at index 0 followed by the options, so option k (counting from 0) sits at row k+1.
     */
    private List<String> mData = null;
    private EmotionQuestion question;
    /**
     * One score per option, indexed by row position - 1, taken from the question's submitted
     * answer.
     */
    private int[] mScore = null;
    private int mTotalScore;

    private final LayoutInflater mLayoutInflater;

    class RvHolder extends RecyclerView.ViewHolder {
        TextView tvOptionRight;
        NumberSeekBar ns;
        TextView tvMinValue;
        TextView tvMaxValue;
        TextView tvMainOption;

        /**********
         * 头部控件
         **********/
        ImageView ivHeadPhoto;
        TextView tvHeadTips;
        /**********
         * 底部控件
         **********/
        View rlHeadTotalScore;
        TextView tvHeadTotalScore;
        TextView tvTotalTip;

        /**
         * Only the views for the given row type are looked up and the rest stay null; tv_main is
         * looked up for every type.
         */
        public RvHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == TYPE_ITEM) {
                tvMinValue = (TextView) itemView.findViewById(R.id.tv_min_value);
                ns = (NumberSeekBar) itemView.findViewById(R.id.ns_emotion);
                tvMaxValue = (TextView) itemView.findViewById(R.id.tv_max_value);
                tvOptionRight = (TextView) itemView.findViewById(R.id.tv_option_right);
            } else if (viewType == TYPE_FOOT) {
                rlHeadTotalScore = itemView.findViewById(R.id.rl_total_score);
                tvHeadTotalScore = (TextView) itemView.findViewById(R.id.tv_total_score);
                tvTotalTip = (TextView) itemView.findViewById(R.id.tv_total_tip);
            }

            tvMainOption = (TextView) itemView.findViewById(R.id.tv_main);
        }
    }

    /**
     * question must be set before initScore, which reads its body, options and answer.
     */
    public RvEmotionAdapter(FragmentActivity activity, EmotionQuestion question) {
        this.mHostActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.question = question;
        initScore();
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEAD) {
            view = mLayoutInflater.inflate(R.layout.item_rv_emotion_head, parent, false);
        } else if (viewType == TYPE_ITEM) {
            view = mLayoutInflater.inflate(R.layout.item_rv_emotion_option, parent, false);
        } else if (viewType == TYPE_FOOT) {
            view = mLayoutInflater.inflate(R.layout.item_rv_emotion_foot, parent, false);
        }

        return new RvHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RvHolder holder, final int position) {
        // The head row renders the question body as HTML through HtmlTextHelper.
        if (isHead(position)) {
            HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvMainOption, 0, mData.get(position), mHostActivity);
            return;
        }

        if (isFoot(position)) {
            holder.tvHeadTotalScore.setText(mTotalScore + "");
            // A total of exactly 10 gets the filled style with white text; any other total gets
            // the gray style, so the foot row must be rebound whenever the total changes.
            if (mTotalScore == 10) {
                holder.rlHeadTotalScore.setBackgroundResource(R.drawable.shape_rectangle_round_fill);
                holder.tvTotalTip.setTextColor(mHostActivity.getResources().getColor(R.color.slp_light_blue));
                holder.tvHeadTotalScore.setTextColor(Color.WHITE);
            } else {
                holder.rlHeadTotalScore.setBackgroundResource(R.drawable.shape_rectangle_round_gray);
                holder.tvTotalTip.setTextColor(mHostActivity.getResources().getColor(R.color.slp_def_text));
                holder.tvHeadTotalScore.setTextColor(Color.BLACK);
            }
            return;
        }

        // Option row: the left label is NOT_A_ALL plus the option and the right label is VERY plus
        // the option, each passed through cleanHtml.
        String strMain = mData.get(position);

        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvMainOption, 0, cleanHtml(NOT_A_ALL + strMain), mHostActivity);
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvOptionRight, 0, cleanHtml(VERY + strMain), mHostActivity);

        // position - 1 maps this row to its option's score.
        holder.ns.setProgress(mScore[position - 1]);

        // A new listener is attached on every bind and captures this row's position. Only user
        // moves change the score, so the setProgress call above does not feed back into it.
        holder.ns.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 1、记录对应的值
                    NumberSeekBar seekBar1 = (NumberSeekBar) seekBar;
                    // The value from getProgressShown, not the raw progress, is what gets stored.
                    mScore[position - 1] = seekBar1.getProgressShown();
                    // 2、 更新总分 （含更新答题状态）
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

    @Override
    public int getItemCount() {
        // Counts data plus one foot row: 3 options give 4 data entries and 5 rows (0 head, 1 to 3
        // options, 4 foot).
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


    /**
     * Nulls mScore so initScore takes the new question's answer instead of keeping the old array,
     * then redraws every row.
     */
    public void setData(EmotionQuestion question) {
        this.question = question;
        mScore = null;
        initScore();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds mData from scratch. mTotalScore is summed only when mScore is null on entry, which
     * holds in the constructor and after setData.
     */
    private void initScore() {
        mData = new ArrayList<>();
        mData.add(question.getBody());
        List<String> options = question.getOptions();
        mData.addAll(options);

        mTotalScore = 0;

        //如果 submit_answer 为空：
        if (question.getSubmitAnswer() == null) {
            //新建一个 mSubmitAnswer
            EmotionAnswer answer = new EmotionAnswer();
            question.setSubmitAnswer(answer);

            //使用 1 填充 answers 数组
            answer.setAnswers(new int[mData.size() - 1]);
            // Array length is the option count (mData minus the body), and each entry starts at 1,
            // so a fresh 4-option answer totals 4.
            for (int i = 1; i < mData.size(); i++) {
                answer.getAnswers()[i - 1] = 1;
            }
        }

        //初始化 mScore
        if (mScore == null) {
            // The starting total is the sum of the saved or default scores.
            mScore = question.getSubmitAnswer().getAnswers();
            for (int temp : mScore) {
                mTotalScore += temp;
            }
        }
    }

    /**
     * Removes every <p> and </p>, trims, and wraps the result in one paragraph; with prefix X,
     * "<p>calm</p>" becomes "<p>Xcalm</p>".
     */
    private String cleanHtml(String html) {
        return "<p>" + html.replace("<p>", "").replace("</p>", "").trim() + "</p>";
    }


    /**
     * Sums all scores afresh and redraws only the foot row. It notifies the host only when this is
     * the last question and the host is a QualityDoExamActivity.
     */
    public void updateTotalScore() {
        mTotalScore = 0;
        for (int temp : mScore) {
            mTotalScore += temp;
        }

        //更新 totolScore 显示
        notifyItemChanged(getItemCount() - 1);//最后一个 item 的 foot

        //更新答题状态
        if (question.isLastQuestion() && mHostActivity instanceof QualityDoExamActivity) {
            ((QualityDoExamActivity) mHostActivity).answerLastestQuestion();
        }
    }

    private void getWidth(TextView tvMainOption, String strMain) {
        Rect bounds = new Rect();
        Paint paint = tvMainOption.getPaint();
        paint.getTextBounds(strMain, 0, strMain.length(), bounds);
        Log.d(TAG, "getWidth width: " + Integer.toString(bounds.width()) + "  text: " + strMain);
    }

    private int getOptionMaxLength() {
        int result = 0;
        for (int i = 0, count = mData.size(); i < count; i++) {
            String option = mData.get(i);
            if (option.length() > result) {
                result = option.length();
            }
        }
        return result;
    }

    private boolean isHead(int position) {
        return position == 0;
    }
}
