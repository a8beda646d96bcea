/*
 * Binds recommended micro-course items to recycler rows. Each row shows a title, test and question
 * counts, a progress percentage with a matching bar width, and a preview image. The data list is
 * held by reference. A click listener set through setOnItemClickListener is attached during
 * binding and reports the bound position.
 */
package com.nd.slp.student.ot.adapter;

import android.support.percent.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseBean;

import java.util.List;

public class MicroCourseAdapter extends RecyclerView.Adapter<MicroCourseAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so changes to it need the usual adapter
     * notification before they show.
     */
    private final List<RecommendMicroCourseBean> mDataList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Caches the row's views once at creation so that binding avoids repeated findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView resourceTitle;
        TextView finishedUnitTest;
        TextView replyQuestion;
        TextView percentText;
        ImageView percentImage;
        ViewGroup rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.ot_micro_resource_item_thumbnail);
            resourceTitle = (TextView) itemView.findViewById(R.id.ot_micro_resource_item_resource_title);
            finishedUnitTest = (TextView) itemView.findViewById(R.id.slp_ot_micro_course_item_finished_unit_test);
            replyQuestion = (TextView) itemView.findViewById(R.id.slp_ot_micro_course_item_reply_question);
            percentText = (TextView) itemView.findViewById(R.id.ot_micro_resource_item_percent_text);
            percentImage = (ImageView) itemView.findViewById(R.id.ot_micro_resource_item_percent_image);
            rootLayout = (ViewGroup) itemView.findViewById(R.id.ot_micro_course_item_root_layout);
        }

    }

    public MicroCourseAdapter(List<RecommendMicroCourseBean> microCourseBeans) {
        mDataList = microCourseBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_micro_course_recycler_normal_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions beyond the list and null items leave the row as previously bound or as
        // inflated.
        if (position < mDataList.size()) {
            RecommendMicroCourseBean model = mDataList.get(position);
            if (model != null) {
                // Each text is filled in its own try block, so a NullPointerException while
                // building one field blanks only that field.
                try {
                    holder.resourceTitle.setText(model.getTitle());
                } catch (NullPointerException e) {
                    holder.resourceTitle.setText("");
                }
                try {
                    holder.finishedUnitTest.setText(String.format(holder.itemView.getContext().getString(R.string.slp_ot_micro_course_item_finished_unit_test),
                            model.getFinished_unit_test_count(),
                            model.getUnit_test_count()));
                } catch (NullPointerException e) {
                    holder.finishedUnitTest.setText("");
                }
                try {
                    holder.replyQuestion.setText(String.format(holder.itemView.getContext().getString(R.string.slp_ot_micro_course_item_reply_question),
                            model.getReply_question_count(),
                            model.getQuestion_count()));
                } catch (NullPointerException e) {
                    holder.replyQuestion.setText("");
                }
                // Progress is a fraction: 0.375 gives (int) 37.5 = 37, shown as "37%", because the
                // cast truncates rather than rounds.
                int progressPercent = (int) (model.getProgress() * 100);
                holder.percentText.setText(progressPercent + "%");

                // New layout params are built on every bind. They place the bar below the
                // thumbnail and against the parent bottom, set its width percent to the progress
                // fraction, and fix its height at 15 percent.
                PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ot_micro_resource_item_thumbnail);
                layoutParams.getPercentLayoutInfo().widthPercent = model.getProgress();
                layoutParams.getPercentLayoutInfo().heightPercent = 0.15f;
                holder.percentImage.setLayoutParams(layoutParams);
                // A null content loads no preview and shows the placeholder instead.
                try {
                    Glide.with(holder.itemView.getContext())
                            .load(model.getContent().getPreview())
                            .placeholder(R.mipmap.downing_lose)
                            .into(holder.thumbnail);
                } catch (NullPointerException e) {
                    Glide.with(holder.itemView.getContext())
                            .load((String) null)
                            .placeholder(R.mipmap.downing_lose)
                            .into(holder.thumbnail);
                }
                // The listener is attached only if it is already set when the row binds, so
                // setOnItemClickListener must be called before rows appear; a click reports the
                // position captured at bind time.
                if (mOnItemClickListener != null) {
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
