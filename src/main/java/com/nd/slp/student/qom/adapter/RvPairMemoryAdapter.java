/*
 * Lists the pairs of a pair-memory question, each row showing the left and right sides of one
 * PairMemoryQuestion as HTML text with images. setData replaces the list and redraws every row,
 * while a null list passed to the constructor becomes an empty one.
 */
package com.nd.slp.student.qom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.question.PairMemoryQuestion;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.htmltext.MixedUtils;

import java.util.ArrayList;
import java.util.List;

public class RvPairMemoryAdapter extends RecyclerView.Adapter<RvPairMemoryAdapter.PairViewHolder> {
    private FragmentActivity mHostActivity;
    private LayoutInflater mLayoutInflater;
    private List<PairMemoryQuestion> mData;
    private int mLastSelectPosition = -1;
    private int screenWidth = 0;
    public RvPairMemoryAdapter(FragmentActivity activity, List<PairMemoryQuestion> imageItems) {
        mHostActivity =activity;
        mData = imageItems;
        if (mData == null) {
            mData = new ArrayList<PairMemoryQuestion>();
        }
        mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Width share per item is (screenWidth - maxItemCount * 2 * decoration) / (maxItemCount + 1),
     * and the screen width is read once and cached. Example: two items, 10 dp as 30 px and a 1080
     * px screen give (1080 - 120) / 3 = 320 px.
     */
    public int getTVMaxWidth(int maxItemCount, final int decorationWidth){
        if(screenWidth == 0){
            screenWidth = MixedUtils.getScreenDimention(mHostActivity)[0] ;
        }
        return (screenWidth - maxItemCount * 2 * MixedUtils.dpToPx(mHostActivity, decorationWidth)) / (maxItemCount + 1);
    }

    public void setData(List<PairMemoryQuestion> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.slp_qom_item_rv_pair_memory, parent, false);
        return new PairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, final int position) {
        PairMemoryQuestion pairMemoryQuestion = mData.get(position);
        // Both sides get the same width limit, sized for two items per row with 10 dp of
        // decoration; it is recomputed on each bind from the cached screen width.
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvLeft, getTVMaxWidth(2, 10), pairMemoryQuestion.tempLeft, mHostActivity);
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvRight, getTVMaxWidth(2, 10), pairMemoryQuestion.tempRight, mHostActivity);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class PairViewHolder extends RecyclerView.ViewHolder {

        View rlItem;
        View llAnswer;
        TextView tvLeft;
        TextView tvRight;

        public PairViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item_view);
            llAnswer = itemView.findViewById(R.id.ll_answer);
            tvLeft = (TextView) itemView.findViewById(R.id.tv_html_left);
            tvRight = (TextView) itemView.findViewById(R.id.tv_html_right);
        }
    }
}
