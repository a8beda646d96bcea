/*
 * Shows a screen of buttons that each open a page of the high-tech-student component. afterCreate
 * binds five text views to click handlers. Each handler builds a cmp URI with String.format and
 * passes it to AppFactory.goPage along with the host activity. Two handlers read an exam id or
 * list type from an EditText and fall back to a fixed literal when the field is empty; the other
 * handlers use only fixed literals.
 */
package com.nd.hy.android.hightech.view.sample;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;

public class SampleCmpFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_sample_cmp;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TextView tvGotoExamErrorAnalyse = findViewById(R.id.tv_goto_exam_error_analyse);
        TextView tvGotoExamErrorAnalyseByQuizId = findViewById(R.id.tv_goto_exam_error_analyse_by_quiz_id);
        TextView tvGotoExamList = findViewById(R.id.tv_goto_exam_list);
        TextView tvGotoExamSummary = findViewById(R.id.tv_goto_exam_summary);
        TextView tvGotoExamUnitList = findViewById(R.id.tv_goto_exam_unit_list);
        //错题分析cmp
        tvGotoExamErrorAnalyse.setOnClickListener(v -> onErrorAnalyseClick(v));
        //错题选择性分析cmp
        tvGotoExamErrorAnalyseByQuizId.setOnClickListener(v -> onErrorAnalyseByQuizIdClick(v));
        tvGotoExamList.setOnClickListener(v -> onExamListClick(v));
        tvGotoExamSummary.setOnClickListener(v -> onExamSummaryClick(v));
        tvGotoExamUnitList.setOnClickListener(v -> onExamUnitListClick(v));
    }

    /**
     * Reads et_exam_id when the button is clicked, not during setup, so the last typed value is
     * used. An empty field falls back to the fixed exam id. The session id is always the same
     * literal.
     */
    final void onErrorAnalyseClick(View v) {
        EditText editText = findViewById(R.id.et_exam_id);
        String examId = editText.getText().toString();
        if (TextUtils.isEmpty(examId)) {
            examId = "2b6cfc3b-faf7-4435-8a66-f2ed0ef931d4";
        }
        // %1$s and %2$s are positional, so the exam id fills examId and the second argument fills
        // session_id. Neither value is URL-encoded.
        String cmp = String.format("cmp://com.nd.hy.component.high-tech-student/error_analyse?examId=%1$s&session_id=%2$s", examId, "dd25e96f-eed6-4f8f-8115-ca7ef6a7aeaf");
        AppFactory.instance().goPage(getActivity(), cmp);
    }

    /**
     * Uses no input field. The exam id, session id and a comma-separated pair of question ids are
     * all fixed literals.
     */
    final void onErrorAnalyseByQuizIdClick(View v) {
        String cmp = String.format("cmp://com.nd.hy.component.high-tech-student/error_analyse?examId=%1$s&session_id=%2$s&question_ids=%3$s",
                "2b6cfc3b-faf7-4435-8a66-f2ed0ef931d4",
                "dd25e96f-eed6-4f8f-8115-ca7ef6a7aeaf",
                "1988b1c8-59fb-49f7-a5f1-73a5897b6934,5fdc2367-374f-4d3b-b73e-1568ac171082");
        AppFactory.instance().goPage(getActivity(), cmp);
    }

    final void onExamListClick(View v) {
        EditText editText = findViewById(R.id.et_exam_list_type);
        String examListType = editText.getText().toString();
        // With a blank et_exam_list_type the URI becomes exam_list?exam_list_type=UNITTEST.
        if (TextUtils.isEmpty(examListType)) {
            examListType = "UNITTEST";
        }
        String cmp = String.format("cmp://com.nd.hy.component.high-tech-student/exam_list?exam_list_type=%1$s", examListType);
        AppFactory.instance().goPage(getActivity(), cmp);
    }

    /**
     * Uses the same et_exam_id field and the same fallback id as onErrorAnalyseClick, so both
     * pages open for the same exam.
     */
    private void onExamSummaryClick(View v) {
        EditText editText = findViewById(R.id.et_exam_id);
        String examId = editText.getText().toString();
        if (TextUtils.isEmpty(examId)) {
            examId = "2b6cfc3b-faf7-4435-8a66-f2ed0ef931d4";
        }
        String cmp = String.format("cmp://com.nd.hy.component.high-tech-student/exam_summary?examId=%1$s", examId);
        AppFactory.instance().goPage(getActivity(), cmp);
    }

    private void onExamUnitListClick(View v) {
        // course is formatted from an empty string, so the URI ends in course= with no value.
        // knowledge is a fixed literal.
        String cmp = String.format("cmp://com.nd.hy.component.high-tech-student/exam_unit_list?knowledge=%1$s&course=%2$s", "PHK010101", "");
        AppFactory.instance().goPage(getActivity(), cmp);
    }


}
