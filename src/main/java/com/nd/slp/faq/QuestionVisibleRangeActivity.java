/*
 * Shows a screen for choosing who a question is visible to and returns the choice through the
 * activity result. A caller starts it with launchForResult. A range button calls onClickRange,
 * which sends back the range code and its display name with RESULT_OK. The title-bar back button
 * and the system back key both return RESULT_CANCELED with no data. The student option is hidden
 * when JurisdictionUtils.isJurisdiction is set.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.slp.faq.databinding.SlpFaqActivityQuestionVisibleRangeBinding;

public class QuestionVisibleRangeActivity  extends BaseBindingActivity {
    private static final String KEY_CURRENT_VISIBLE_RANGE = "current_visible_range";
    private SlpFaqActivityQuestionVisibleRangeBinding mBinding;
    public static void launchForResult(Activity activity, String currentVisibleRange, int requestCode){
        Intent intent = new Intent(activity, QuestionVisibleRangeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_CURRENT_VISIBLE_RANGE, currentVisibleRange);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_question_visible_range);
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub,R.string.slp_faq_question_visible_range_title);
        // The flag is read only once in onCreate, so if it changes while the screen is open, the
        // button does not appear or disappear.
        if(JurisdictionUtils.isJurisdiction){
            mBinding.slpFaqStudentBtn.setVisibility(View.GONE);
        }else{
            mBinding.slpFaqStudentBtn.setVisibility(View.VISIBLE);
        }
    }

    public void onClickRange(String key, String value){
        Intent intent = new Intent();
        // Callers read the result back under "rangeCode" and "rangeName". These names are not in
        // KeyConfig, so both sides must be kept in step by hand.
        intent.putExtra("rangeCode", key);
        intent.putExtra("rangeName", value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickTitleLeft(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
