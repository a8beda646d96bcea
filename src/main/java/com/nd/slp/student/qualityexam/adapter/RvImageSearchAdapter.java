/*
 * Shows image options, loading each URL with Glide into a square whose size is computed from the
 * screen width, and keeps one highlighted position. Tapping an item with a URL moves the highlight
 * by refreshing only the old row and the new row. Any tap then compares the tapped URL with the
 * item given to setTargetImageItem, and on a match increments the correct count on the question's
 * submit answer. So a target must be set before an item with a URL is tapped. When the host is
 * QualityDoExamActivity, taps are ignored for 800 ms, after which tapping resumes and the activity
 * is asked to go to the next question.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.htmltext.MixedUtils;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.question.ImageItem;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RvImageSearchAdapter extends RecyclerView.Adapter<RvImageSearchAdapter.RvImageHolder> {
    /**
     * The activity is held weakly, and every use reads it through get().
     */
    private final WeakReference<FragmentActivity> mHostActivity;
    private final LayoutInflater mLayoutInflater;
    private List<ImageItem> mData = null;
    /**
     * -1 means no item is highlighted yet; this value is compared with each bound position.
     */
    private int mCurrentSelectPosition = -1;
    private int mLastSelectPosition = -1;

    private int mIvMaxWidth;
    private boolean isClickable = true;

    private static final String TAG = "RvImageSearchAdapter";
    private ImageSearchQuestion imageSearchQuestion;
    private ImageItem tarImageItem;
    /**
     * Set on the first getIVMaxWidth call; 0 means the screen has not been measured yet.
     */
    private int screenWidth = 0;
    /**
     * Margin in dp, subtracted once for each side of the screen.
     */
    int extraMargin = 30;

    /**
     * @param mData 题干图像和所有的选项图像
     */
    public RvImageSearchAdapter(FragmentActivity activity, List<ImageItem> mData,
                                ImageSearchQuestion imageSearchQuestion) {
        this.mHostActivity = new WeakReference<>(activity);
        this.imageSearchQuestion = imageSearchQuestion;
        mLayoutInflater = LayoutInflater.from(activity);
        this.mData = mData;
        // Computed once, for 5 columns with 5 dp spacing, and used as both override dimensions in
        // every Glide load.
        mIvMaxWidth = getIVMaxWidth(5, 5);
        if (mData == null) {
            this.mData = new ArrayList<>();
        }
    }

    public void setData(List<ImageItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setTargetImageItem(ImageItem tarImageItem) {
        this.tarImageItem = tarImageItem;
    }

    @Override
    public RvImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_image_search, parent, false);
        return new RvImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RvImageHolder holder, final int position) {
        String url = mData.get(position).getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Equal override dimensions give a square box. fitCenter keeps the aspect ratio, and
            // placeholder(0) sets no placeholder drawable.
            Glide.with(mHostActivity.get()).load(url).override(mIvMaxWidth, mIvMaxWidth).fitCenter()
                    .placeholder(0)
                    .error(R.drawable.image_load_fail)
                    .into(holder.iv);
        } else {
            // Clearing the image stops a recycled holder from showing the picture of an earlier
            // position.
            holder.iv.setImageDrawable(null);
        }

        // The current selection is highlighted on bind; every other item has its background cleared.
        if (position == mCurrentSelectPosition) { //当前选中的条目
            holder.rlImageOption.setBackgroundResource(R.drawable.shape_answer_selected);
        } else {
            holder.rlImageOption.setBackgroundResource(0);
        }
        holder.rlImageOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickable) {
                    return;
                }

                // refreshSelectUI returns early for an empty URL, but updateSubmitAnswer still
                // runs; its own URL check also skips counting that tap.
                refreshSelectUI(position);
                updateSubmitAnswer(position);

                if (mHostActivity.get() != null && mHostActivity.get() instanceof QualityDoExamActivity) {
                    // A single flag shared by all rows, so during the delay no item in the list
                    // responds.
                    isClickable = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickable = true;
                            ((QualityDoExamActivity) mHostActivity.get()).clickNextQuestion();
                        }
                    }, 800);
                }
            }
        });
    }

    /**
     * Worked example: if the screen is 1080 px wide, dpToPx(5) returns 15 and dpToPx(30) returns
     * 90, the result is (1080 - 10 × 15 - 90 × 2) / 6 = 750 / 6 = 125 px.
     */
    public int getIVMaxWidth(int columnCount, int dpSpacing) {
        if (screenWidth == 0) {
            screenWidth = MixedUtils.getScreenDimention(mHostActivity.get())[0];
        }
        return (screenWidth - (columnCount * 2) * MixedUtils.dpToPx(mHostActivity.get(), dpSpacing)
                - MixedUtils.dpToPx(mHostActivity.get(), extraMargin) * 2) / (columnCount + 1);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void refreshSelectUI(int position) {
        if (TextUtils.isEmpty(mData.get(position).getUrl())) { //url为空，则不需要点击
            return;
        }
        // Tapping the item that is already highlighted changes nothing.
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
     * 往提交答案中添加答案
     */
    private void updateSubmitAnswer(int position) {
        //答案不是index，而是url
        ImageItem imageItem = mData.get(position);
        // Matching is by URL, not by index. Each tap on the matching image increments the count
        // again, and taps on other images change nothing.
        if(!TextUtils.isEmpty(imageItem.getUrl()) && imageItem.getUrl().equals(tarImageItem.getUrl())) {
            imageSearchQuestion.getSubmitAnswer().addCorrectCout();
        }
    }

    class RvImageHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        View rlImageOption;

        public RvImageHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_image_option);
            rlImageOption = itemView.findViewById(R.id.rl_image_option);
        }
    }
}
