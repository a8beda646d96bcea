/*
 * Builds each wrong-answer row at bind time from three parts. First comes the question view that
 * QuestionView produces from a marked-mode config. Next is a right-aligned line with the date and
 * exam name. For items of question type 50, a separator and a separately rendered view follow for
 * each sub-item. The container is cleared on every bind because all of its content is added in
 * code. The context and course code from the constructor feed every QuizDataConfig, the row's
 * WrongItemVM is set as the binding model last, and clicks go through onClickItem to an optional
 * listener.
 */
package com.nd.slp.student.exam.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpExamWrongItemBinding;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.network.bean.ExamWrongAnswerItemBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.factory.question.QuestionView;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.vm.WrongItemVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WrongCenterItemAdapter extends RecyclerViewExtAdapter<WrongCenterItemAdapter.ItemViewHolder> {
    private final List<WrongItemVM> mData;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private String mCourseCode;

    public WrongCenterItemAdapter(Context context, String course, List<WrongItemVM> data) {
        this.mContext = context;
        this.mCourseCode = course;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_exam_wrong_item, parent, false);
        binding.setVariable(BR.adapter, this);
        ItemViewHolder viewHolder = new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ItemViewHolder holder, int position) {
        SlpExamWrongItemBinding binding = (SlpExamWrongItemBinding) holder.getBinding();
        // The split line is hidden only on the first row, so separators appear only between rows.
        if (position == 0) {
            binding.itemSplitLine.setVisibility(View.GONE);
        } else {
            binding.itemSplitLine.setVisibility(View.VISIBLE);
        }
        // Holders are recycled and every child below is added in code. Without this call, a reused
        // row would keep the previous item's views and stack the new ones under them.
        binding.wrongAnswerItemRoot.removeAllViews();
        ExamWrongAnswerItemBean itemBean = mData.get(position).getItemBean();
        // The config is built fresh on each bind from the item's question and exam session id. The
        // parent-question and wrong-center flags are passed on to QuestionView through it.
        QuizDataConfig dataConfig = new QuizDataConfig.Builder()
                .setContext(mContext)
                .setCourse(mCourseCode)
                .setMode(ExamUtil.convertToQuizMode("Marked"))
                .setQuestion(itemBean.getQuestion())
                .setSessionId(itemBean.getExam_session_id())
                .setShowParentQuestion(true)
                .setIsWrongCenter(true)
                .create();
        new QuestionView().createView(binding.wrongAnswerItemRoot, dataConfig);
        TextView bottomDate = new TextView(mContext);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr;
        // The update date wins when it is non-empty; otherwise the create date is used.
        if (!TextUtils.isEmpty(itemBean.getUpdate_date()))
            dateStr = itemBean.getUpdate_date();
        else
            dateStr = itemBean.getCreate_date();
        try {
            // parse reads from the start of the string and ignores trailing text, so a value with
            // a time after yyyy-MM-dd shows only the day. A value that can't be parsed is shown as
            // received.
            Date date = simpleDateFormat.parse(dateStr);
            dateStr = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Two spaces separate the date from the exam name.
        bottomDate.setText(String.format("%s  %s", dateStr, itemBean.getExamName()));
        bottomDate.setGravity(Gravity.END);
        // getDimension already returns pixels, hence the PX unit, which keeps the size from being
        // scaled a second time.
        bottomDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.slp_text_size_small));
        bottomDate.setTextColor(mContext.getResources().getColor(R.color.slp_sdk_dark_grey));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dp2Pixel(8, mContext.getResources());
        binding.wrongAnswerItemRoot.addView(bottomDate, layoutParams);
        // 复合题：逐个子题加分隔线并单独渲染
        if (itemBean.getQuestion_type() == 50) {
            LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Pixel(4, mContext.getResources()));
            // The sub-items are copied into a separate list because each pass below clears and
            // refills the sub-item list of the config's question bean. Looping over this snapshot
            // keeps the loop on the original sub-items.
            List<ExamQuestionSubBean> list = new ArrayList<>();
            list.addAll(itemBean.getQuestion().getSub_items());
            for (ExamQuestionSubBean subBean : list) {
                View spView = new View(mContext);
                spView.setBackgroundColor(mContext.getResources().getColor(R.color.wrong_center_list_sub_question_split_line));
                splitLp.bottomMargin = dp2Pixel(8, mContext.getResources());
                binding.wrongAnswerItemRoot.addView(spView, splitLp);
                // Each pass narrows the question bean to one sub-item and gives it that sub-item's
                // question type. It then renders with the same config, so every sub-question gets
                // its own view under a separator.
                ExamQuestionBean examQuestionBean = dataConfig.getQuestionBean();
                examQuestionBean.getSub_items().clear();
                examQuestionBean.getSub_items().add(subBean);
                examQuestionBean.setQuestion_type(subBean.getQuestion_type());
                new QuestionView().createView(binding.wrongAnswerItemRoot, dataConfig);
            }
        }
        // The model variable is set last, after all the views built in code have been added.
        holder.getBinding().setVariable(BR.model, mData.get(position));
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 4 dp at density
     * 2.625 gives 10.5, which becomes 10 px, and 8 dp at density 3 gives 24 px.
     */
    public static int dp2Pixel(int dp, Resources resources) {
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }


    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Does nothing until setOnItemClickListener has supplied a listener.
     */
    public void onClickItem(View view, WrongItemVM v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, WrongItemVM v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
