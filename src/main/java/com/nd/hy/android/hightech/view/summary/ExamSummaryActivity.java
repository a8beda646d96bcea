/*
 * Single-fragment activity that hosts ExamSummaryFragment for one exam. start puts the exam id
 * into the intent extras under EXAM_ID. @Restore binds that key to mExamId, and
 * createSummaryFragment hands the id on to the fragment.
 */
package com.nd.hy.android.hightech.view.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

public class ExamSummaryActivity extends BaseSingleFragmentActivity {

    @Restore("EXAM_ID")
    private String mExamId;

    @Override
    protected Fragment onCreateFragment() {
        return createSummaryFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }


    /**
     * Start {@link com.nd.hy.android.hightech.view.summary.ExamSummaryActivity}
     *
     * @param context 上下文对象.
     * @param examId  考试id.
     */
    public static void start(Context context, String examId) {

        Intent intent = new Intent(context, ExamSummaryActivity.class);
        Bundle bundle = new Bundle();
        // Stored under the same EXAM_ID key that @Restore reads on mExamId.
        bundle.putSerializable("EXAM_ID", examId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected ExamSummaryFragment createSummaryFragment() {
        return ExamSummaryFragment.newInstance(mExamId);
    }

}
