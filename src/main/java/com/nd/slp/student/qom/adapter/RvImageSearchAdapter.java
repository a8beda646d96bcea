/*
 * Shows the candidate images of an image-search question as a grid. A tap moves the single
 * highlight, counts as correct when the tapped URL equals the target item's URL, and, inside the
 * exam activity, advances to the next question after a delay. mCurrentSelectPosition is the only
 * selection state, and onBindViewHolder reads it to pick each background. isClickable is shared
 * between taps and the delayed task so that further taps are ignored during the 800 ms pause.
 * setTargetImageItem must have been called before a tap reaches updateSubmitAnswer, which reads
 * the target's URL.
 */
package com.nd.slp.student.qom.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.question.ImageItem;
import com.nd.slp.student.qom.question.ImageSearchQuestion;
import com.nd.slp.student.htmltext.MixedUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RvImageSearchAdapter extends RecyclerView.Adapter<RvImageSearchAdapter.RvImageHolder> {
    private static final String TAG = "RvImageSearchAdapter";
    /**
     * Held weakly so the adapter does not keep the activity alive; every use calls get() again.
     */
    private final WeakReference<FragmentActivity> mHostActivity;
    private final LayoutInflater mLayoutInflater;
    private List<ImageItem> mData = null;
    private ImageItem tarImageItem;
    private int mCurrentSelectPosition = -1;
    private int mLastSelectPosition = -1;
    private ImageSearchQuestion imageSearchQuestion;
    private boolean isClickable = true;
    private int screenWidth = 0;
    /**
     * Square size in pixels that every image is loaded at, computed once in the constructor.
     */
    private int mIvMaxWidth;
    /**
     * Margin in dp, counted once on each screen edge. As a field initializer it is already set
     * when the constructor calls getIVMaxWidth.
     */
    int extraMargin = 30;

    public RvImageSearchAdapter(FragmentActivity activity, List<ImageItem> data, ImageSearchQuestion imageSearchQuestion) {
        mHostActivity = new WeakReference<FragmentActivity>(activity);
        this.imageSearchQuestion = imageSearchQuestion;
        mLayoutInflater = LayoutInflater.from(activity);
        mData = data;
        // Sized for five items per row with 5 dp of decoration on each side.
        mIvMaxWidth = getIVMaxWidth(5, 5) ;
        if (mData == null) {
            mData = new ArrayList<ImageItem>();
        }
    }

    public void setData(List<ImageItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setTargetImageItem(ImageItem targetImageItem) {
        this.tarImageItem = targetImageItem;
    }

    @Override
    public RvImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.slp_qom_item_rv_image_search,
                parent, false);
        return new RvImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RvImageHolder holder, final int position) {
        String imageUrl = mData.get(position).getUrl();

        // Items without a URL skip loading; a failed load shows the failure drawable.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mHostActivity.get())
                    .load(imageUrl)
                    .override(mIvMaxWidth, mIvMaxWidth)
                    .fitCenter()
                    .placeholder(0)
                    .error(R.drawable.slp_qom_image_load_fail)
                    .into(holder.iv);
        }

        // The current selection is highlighted; every other position has its background cleared.
        if (position == mCurrentSelectPosition) {
            holder.rlImageOption.setBackgroundResource(R.drawable.slp_qom_shape_answer_selected);
        } else {
            holder.rlImageOption.setBackgroundResource(0);
        }

        holder.rlImageOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!isClickable){
                    return;
                }
                // Selection is updated before scoring, and scoring runs whether or not the
                // highlight moved.
                refreshSelectUI(position);
                updateSubmitAnswer(position);
                if (mHostActivity.get() != null && mHostActivity.get() instanceof QualityDoExamActivity) {//滞后判断一下，滞住当前条目
                    // Taps stay blocked until the delayed task runs, so one tap advances to the
                    // next question only once.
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
     * Width per image is the screen width, minus decoration on both sides of each item and
     * extraMargin on both edges, divided by maxItemCount + 1. Example: on a 1080 px screen where 5
     * dp is 15 px and 30 dp is 90 px, (1080 - 5*2*15 - 90*2) / 6 = 750 / 6 = 125 px. The screen
     * width is cached after the first call.
     */
    public int getIVMaxWidth(int maxItemCount, final int decorationWidth){
        if(screenWidth == 0){
            screenWidth = MixedUtils.getScreenDimention(mHostActivity.get())[0] ;
        }
        return (screenWidth - maxItemCount * 2 * MixedUtils.dpToPx(mHostActivity.get(), decorationWidth)
                - MixedUtils.dpToPx(mHostActivity.get(), extraMargin) * 2) / (maxItemCount + 1);
    }

    @Override
    public int getItemCount() {
        return mData.size();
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


    /**
     * Rebinds only the old and new highlighted rows. Tapping an item with no URL, or the item
     * already selected, changes nothing.
     */
    private void refreshSelectUI(int position) {
        final String currentURL = mData.get(position).getUrl();
        if (TextUtils.isEmpty(currentURL) || position == mCurrentSelectPosition) {
            return;
        }
        mLastSelectPosition = mCurrentSelectPosition;
        if (mLastSelectPosition >= 0) {
            notifyItemChanged(mLastSelectPosition);
        }
        mCurrentSelectPosition = position;
        notifyItemChanged(mCurrentSelectPosition);
    }


    private void updateSubmitAnswer(int position) {
        final ImageItem selectedItem = mData.get(position);
        // An empty URL never counts; each accepted tap on the image whose URL matches the target
        // adds one to the correct count.
        if (!TextUtils.isEmpty(selectedItem.getUrl()) && selectedItem.getUrl().equals(tarImageItem.getUrl())) {
            imageSearchQuestion.getSubmitAnswer().addCorrectCout();
        }
    }
}
