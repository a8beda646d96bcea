/*
 * Lists a paper's parts in a recycler view, one row for each part showing its title and a
 * formatted question count. The adapter keeps the list it was given, so any changes to that list
 * show up after the caller notifies the adapter.
 */
package com.nd.hy.android.hightech.view.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.ele.exam.data.model.Paper;
import com.nd.hy.android.hightech.R;

import java.util.List;

/**
 * The parts of an exam's paper: each part's title and its number of questions.
 */
public class PaperPartAdapter extends RecyclerView.Adapter<PaperPartAdapter.PartHolder> {

    private final List<Paper.PaperPart> mPaperParts;
    private final Context mContext;

    public PaperPartAdapter(List<Paper.PaperPart> paperParts, Context context) {
        mPaperParts = paperParts;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mPaperParts == null ? 0 : mPaperParts.size();
    }

    @Override
    public PartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartHolder(LayoutInflater.from(mContext).inflate(R.layout.hyhts_item_paper_part, parent, false));
    }

    @Override
    public void onBindViewHolder(PartHolder holder, int position) {
        Paper.PaperPart part = mPaperParts.get(position);
        // Counts the ids the part lists, counting null as zero; a part with 4 ids shows the count
        // string filled with 4.
        int count = part.getQuestionIds() == null ? 0 : part.getQuestionIds().size();
        holder.title.setText(part.getTitle());
        // The string resource takes the count as its format argument.
        holder.count.setText(mContext.getString(R.string.hyhts_question_count, count));
    }

    static class PartHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        PartHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_part_title);
            count = itemView.findViewById(R.id.tv_part_count);
        }
    }
}
