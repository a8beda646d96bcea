/*
 * Knowledge-point picker that hosts WrongCenterKnowledgeFragment and returns its outcome to the
 * launching screen. The fragment is built from five intent extras, and the select-quotas flag
 * defaults to false. Cancelling returns code 1101 with no data. Choosing a point returns 1102 with
 * a FilterConditions.KnowledgeCondition under INTENT_KEY_RESPONSE_KNOWLEDGE. Going back finishes
 * without setting a result.
 */
package com.nd.slp.exam.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.exam.base.bean.FilterConditions;
import com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment;
import com.nd.slp.teacher.exam.R;

/**
 * 知识点筛选页面
 */

public class WrongCenterKnowledgeActivity extends FragmentActivity implements WrongCenterKnowledgeFragment.OnKnowledgeFragmentListener {
    /**
     * Result codes that the caller checks in its activity-result handling, alongside the
     * INTENT_KEY_* names used for the extras both ways.
     */
    public static final int RESULT_RESPONE_CODE_CANCEL = 1101;
    public static final int RESULT_RESPONE_CODE_CHECKED = 1102;

    public static final String INTENT_KEY_COURSE_CODE = "INTENT_KEY_COURSE_CODE";
    public static final String INTENT_KEY_EDU_PERIOD = "INTENT_KEY_EDU_PERIOD";
    public static final String INTENT_KEY_QUOTAS_CODE = "INTENT_KEY_QUOTAS_CODE";
    public static final String INTENT_KEY_KNOWLEDGE_CODE = "INTENT_KEY_KNOWLEDGE_CODE";
    public static final String INTENT_KEY_IS_SELECT_QUOTAS = "INTENT_KEY_IS_SELECT_QUOTAS";//是否允许选择维度，还是知识点必须有维度
    public static final String INTENT_KEY_RESPONSE_KNOWLEDGE = "INTENT_KEY_RESPONSE_KNOWLEDGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.slp_activity_wrong_center_knowledge);

        WrongCenterKnowledgeFragment fragment = WrongCenterKnowledgeFragment.newInstance(
                getIntent().getStringExtra(INTENT_KEY_COURSE_CODE),
                getIntent().getStringExtra(INTENT_KEY_EDU_PERIOD),
                getIntent().getStringExtra(INTENT_KEY_QUOTAS_CODE),
                getIntent().getStringExtra(INTENT_KEY_KNOWLEDGE_CODE),
                getIntent().getBooleanExtra(INTENT_KEY_IS_SELECT_QUOTAS, false));
        addFragment(R.id.fl_container, fragment);
    }

    /**
     * Adds the fragment into the given container in a single transaction, without adding it to the
     * back stack.
     */
    private void addFragment(int layoutId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(layoutId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onKnowledgeCancel() {
        setResult(RESULT_RESPONE_CODE_CANCEL);
        finish();
    }

    /**
     * No setResult call here, so the caller receives the activity's default cancelled result and
     * not RESULT_RESPONE_CODE_CANCEL.
     */
    @Override
    public void onKnowledgeGoBack() {
        finish();
    }

    /***
     * 知识点选择
     *
     * @param knowledge 知识点
     */
    @Override
    public void onKnowledgeSelected(KnowledgeChildRealm knowledge) {
        FilterConditions.KnowledgeCondition responseResult = new FilterConditions.KnowledgeCondition();
        responseResult.setKnowledgeCode(knowledge.getCode());
        responseResult.setKnowledgeName(knowledge.getName());


        // Quota fields are filled only when the point has exactly one quota. With zero quotas, or
        // with two or more, all three quota fields are set to empty strings.
        if (knowledge.getQuotas().isEmpty() || knowledge.getQuotas().size() != 1) {
            //0个或多个quota要全部清空
            responseResult.setQuotaCode("");
            responseResult.setQuotaName("");
            responseResult.setQuotaBizCode("");
        } else {
            //一个quota
            responseResult.setQuotaCode(knowledge.getQuotas().get(0).getCode());
            responseResult.setQuotaBizCode(knowledge.getQuotas().get(0).getBizCode());
            responseResult.setQuotaName(knowledge.getQuotas().get(0).getDescription());
        }

        Intent result = new Intent();
        result.putExtra(INTENT_KEY_RESPONSE_KNOWLEDGE, responseResult);
        setResult(RESULT_RESPONE_CODE_CHECKED, result);
        finish();

    }
}
