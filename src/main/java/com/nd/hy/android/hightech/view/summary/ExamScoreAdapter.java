/*
 * Feeds a sticky-header grid: the library asks for the number of headers and the item count under
 * each. Positions run through all parts without a break, so a flat position is both a question's
 * shown number minus one and its key in the score array. The screen sets the parts, score infos
 * and mark mode, and must refresh the grid itself because none of the setters notify it.
 */
package com.nd.hy.android.hightech.view.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.AnswerScoreInfo;
import com.nd.ele.android.hightech.problem.manager.AnswerStatusConverter;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.ele.exam.data.model.Paper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card of an exam handed in: the paper's parts as headers, their questions numbered through the paper,
 * each coloured by its answer result (in mark mode only answered or not). A question carries its place in the
 * paper as its tag and tells the click listener.
 */
public class ExamScoreAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private final LayoutInflater mInflater;
    private final View.OnClickListener mOnClickListener;
    private List<Paper.PaperPart> mPaperParts = new ArrayList<>();
    private SerialSparseArray<AnswerScoreInfo> mScoreInfos;
    private boolean mMarkMode;

    public ExamScoreAdapter(Context context, View.OnClickListener onClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnClickListener = onClickListener;
    }

    public void setPaperParts(List<Paper.PaperPart> paperParts) {
        mPaperParts = paperParts == null ? new ArrayList<>() : paperParts;
    }

    public void setScoreInfos(SerialSparseArray<AnswerScoreInfo> scoreInfos) {
        mScoreInfos = scoreInfos;
    }

    public void setMarkMode(boolean markMode) {
        mMarkMode = markMode;
    }

    @Override
    public int getNumHeaders() {
        return mPaperParts.size();
    }

    @Override
    public int getCountForHeader(int header) {
        // A part with no question ids gives an empty section rather than failing.
        List<String> ids = mPaperParts.get(header).getQuestionIds();
        return ids == null ? 0 : ids.size();
    }

    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent) {
        // A recycled header view is reused as it is, and the layout's root must be a TextView for
        // the cast to hold.
        TextView view = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.hyhts_item_answer_card_header, parent, false));
        view.setText(mPaperParts.get(header).getTitle());
        return view;
    }

    @Override
    public int getCount() {
        // Sums every part's questions on each call. For example, parts of 5 and 3 questions give 8
        // cells, at positions 0 to 7.
        int count = 0;
        for (int header = 0; header < getNumHeaders(); header++) {
            count += getCountForHeader(header);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With no score array set, this gives null, which is drawn as unanswered.
        return mScoreInfos == null ? null : mScoreInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView : mInflater.inflate(R.layout.hyhts_item_answer_card, parent, false);
        TextView number = item.findViewById(R.id.tv_answer_card_item);
        // Numbers continue across parts: in the 5-and-3 example, the first question of the second
        // part is at position 5 and shows 6.
        number.setText(String.valueOf(position + 1));
        number.setBackgroundResource(backgroundOf((AnswerScoreInfo) getItem(position)));
        // The tag is the zero-based position, not the shown number, so a click handler can read it
        // straight back as an index.
        number.setTag(position);
        number.setOnClickListener(mOnClickListener);
        return item;
    }

    private int backgroundOf(AnswerScoreInfo scoreInfo) {
        // Unanswered is checked first and takes precedence in every mode.
        int result = scoreInfo == null ? AnswerStatusConverter.RESULT_UNDONE : scoreInfo.getResult();
        if (result == AnswerStatusConverter.RESULT_UNDONE) {
            return R.color.hyhts_answer_undone;
        }
        // In mark mode, correctness is hidden: any answered result, right or wrong, shows as done,
        // as does a plain done result in either mode.
        if (mMarkMode || result == AnswerStatusConverter.RESULT_DONE) {
            return R.color.hyhts_answer_done;
        }
        switch (result) {
            case AnswerStatusConverter.RESULT_RIGHT:
                return R.color.hyhts_answer_right;
            case AnswerStatusConverter.RESULT_HALF_RIGHT:
                return R.color.hyhts_answer_half_right;
            // Every other result value, not only a wrong one, falls through to the wrong colour.
            default:
                return R.color.hyhts_answer_wrong;
        }
    }
}
