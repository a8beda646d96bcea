/*
 * Shows matched pairs, one PairMemoryQuestion per row, with the row's tempLeft and tempRight HTML
 * rendered side by side. Each side's width is bounded by getTVMaxWidth, which measures the screen
 * on its first call and caches the width.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.htmltext.MixedUtils;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.question.PairMemoryQuestion;

import java.util.ArrayList;
import java.util.List;

public class RvPairMemoryAdapter extends RecyclerView.Adapter<RvPairMemoryAdapter.PairViewHolder> {
    private FragmentActivity mHostActivity;
    private LayoutInflater mLayoutInflater;
    private List<PairMemoryQuestion> mData;
    private int mLastSelectPosition = -1;
    private int screenWidth = 0;

    public RvPairMemoryAdapter(FragmentActivity mHostActivity, List<PairMemoryQuestion> questions) {
        this.mHostActivity = mHostActivity;
        mData = questions;
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mLayoutInflater = LayoutInflater.from(mHostActivity);
    }

    /**
     * Worked example: with a 1080 px screen and dpToPx(10) returning 30, the call getTVMaxWidth(2,
     * 10) gives (1080 - 4 × 30) / 3 = 960 / 3 = 320 px.
     */
    public int getTVMaxWidth(int columnCount, int dpSpacing) {
        if (screenWidth == 0) {
            screenWidth = MixedUtils.getScreenDimention(mHostActivity)[0];
        }
        return (screenWidth - (columnCount * 2) * MixedUtils.dpToPx(mHostActivity, dpSpacing)) / (columnCount + 1);
    }

    public void setData(List<PairMemoryQuestion> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_pair_memory, parent, false);
        return new PairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, final int position) {
        PairMemoryQuestion question = mData.get(position);
        // Both sides use the same two-column width, so the left and right texts are bounded alike.
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvLeft, getTVMaxWidth(2, 10), question.tempLeft, mHostActivity);
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.tvRight, getTVMaxWidth(2, 10), question.tempRight, mHostActivity);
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
