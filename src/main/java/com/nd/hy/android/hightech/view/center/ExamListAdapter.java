/*
 * Fills a recycler list with exam rows and turns the raw course and status codes into display
 * names, using a code table the screen supplies separately. Rows are appended with addItems and
 * emptied with clear. Each bound row stores its exam as the view's tag, so the one shared click
 * listener reads the exam from whichever view was clicked.
 */
package com.nd.hy.android.hightech.view.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.hightech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rows of an exam list: each exam's title, its course's and its status's names from the service's codes (the
 * term test's statuses, else the unit test's); a row carries its exam as its tag and tells the click listener.
 */
public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamHolder> {

    private final LayoutInflater mInflater;
    private final View.OnClickListener mOnClickListener;
    private final String mStatusCodeType;
    private final List<ExamInfo> mExams = new ArrayList<>();
    private HashMap<String, List<HighTechCode.CodeItem>> mCodeItemsMap = new HashMap<>();

    public ExamListAdapter(Context context, View.OnClickListener onClickListener, String testType) {
        mInflater = LayoutInflater.from(context);
        mOnClickListener = onClickListener;
        // Any test type other than "TERMTEST", null included, reads its statuses from the
        // unit-exam code type.
        mStatusCodeType = "TERMTEST".equals(testType) ? "exam_status" : "unit_exam_status";
    }

    public void setCodeItemsMap(HashMap<String, List<HighTechCode.CodeItem>> codeItemsMap) {
        // A null map is replaced by an empty one so nameOf never has to check the map itself;
        // every lookup then falls back to the raw code.
        mCodeItemsMap = codeItemsMap == null ? new HashMap<>() : codeItemsMap;
    }

    public int getDataCount() {
        return mExams.size();
    }

    /**
     * Neither this nor addItems notifies the adapter, so the caller must call a notify method
     * afterwards or the list keeps showing stale rows.
     */
    public void clear() {
        mExams.clear();
    }

    public void addItems(List<ExamInfo> exams) {
        if (exams != null) {
            mExams.addAll(exams);
        }
    }

    @Override
    public int getItemCount() {
        return mExams.size();
    }

    @Override
    public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(mInflater.inflate(R.layout.hyhts_item_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamHolder holder, int position) {
        ExamInfo exam = mExams.get(position);
        holder.title.setText(exam.getTitle());
        holder.course.setText(nameOf("course", exam.getCourse()));
        holder.status.setText(nameOf(mStatusCodeType, exam.getStatus()));
        holder.itemView.setTag(exam);
        holder.itemView.setOnClickListener(mOnClickListener);
    }

    /** The code's name, or the code itself when the service named none. */
    private String nameOf(String codeType, String code) {
        // Searches that type's items in order, and the first item with a matching code wins. For
        // example, with status code "2" and items ("1","A") and ("2","B"), the row shows "B"; with
        // an unknown "3" it shows "3".
        List<HighTechCode.CodeItem> items = mCodeItemsMap.get(codeType);
        if (items != null && code != null) {
            for (HighTechCode.CodeItem item : items) {
                if (code.equals(item.getCode())) {
                    return item.getName();
                }
            }
        }
        // A null code also reaches this line, so the text view is given null.
        return code;
    }

    static class ExamHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView course;
        final TextView status;

        ExamHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_exam_title);
            course = itemView.findViewById(R.id.tv_exam_course);
            status = itemView.findViewById(R.id.tv_exam_status);
        }
    }
}
