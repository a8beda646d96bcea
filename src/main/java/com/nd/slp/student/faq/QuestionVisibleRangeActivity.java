/*
 * Shows the choices for a question's visible range and returns the chosen range to the caller. The
 * layout binding receives this activity instance, which provides onClickRange for picking a range.
 * Picking a range sets RESULT_OK with the range's code and name and finishes. Back and the title's
 * left button both finish with RESULT_CANCELED and no data.
 */
package com.nd.slp.student.faq;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.slp.student.faq.databinding.ActivityQuestionVisibleRangeBinding;

/**
 * 选择问题的可见范围
 */
public class QuestionVisibleRangeActivity extends BaseBindingActivity {

    private static final String KEY_CURRENT_VISIBLE_RANGE = "current_visible_range";

    private ActivityQuestionVisibleRangeBinding mBinding;

    /**
     * 跳转到该页面，选择完后可回传数据
     *
     * @param context           context
     * @param curVisibleRange   当前可见性
     * @param requestCode       跳转码
     */
    public static void launchForResult(Activity context, String curVisibleRange, int requestCode) {

        Intent intent = new Intent(context, QuestionVisibleRangeActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtra(KEY_CURRENT_VISIBLE_RANGE, curVisibleRange);
        intent.putExtras(bundle);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_question_visible_range);

        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.slp_faq_question_visible_range_title);
    }

    /**
     * 选择可见范围
     * @param rangeCode code，用于传递到上一个activity
     * @param rangeName name，用于传递到上一个activity
     */
    public void onClickRange(String rangeCode, String rangeName) {
        Intent intent = new Intent();
        // The caller must read these literal keys, "rangeCode" and "rangeName", from the returned
        // intent.
        intent.putExtra("rangeCode", rangeCode);
        intent.putExtra("rangeName", rangeName);

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onClickTitleLeft(View view) {
        // Same result as onBackPressed: cancelled, with no intent data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
