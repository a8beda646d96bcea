/*
 * Opens a screen that hosts one ImprovedResFragment set up from intent extras. The getIntent
 * overloads funnel into the ten-argument form, except the four-value form that launch uses, which
 * writes only the course, knowledge code, name and exam title. initData, called from onCreate,
 * reads those extras back and passes them to the fragment.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.component.slp.student.fragment.ImprovedResFragment;
import com.nd.sdp.component.slp.student.model.BaseOpenResourceBean;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class ImprovedResActivity extends TitleActivity {
    private static final String KEY_SING_EXAM = "key_sing_exam";
    private String mCourseCode;
    private String mKnowledgeCode;
    private String mKnowledgeName;
    private String mExamTitle;
    private double mUtsRate;
    private static final String KEY_QUOTA_CODE = "KEY_QUOTA_CODE";
    private static final String KEY_EXAM_ID = "KEY_EXAM_ID";
    private static final String KEY_UTS_STATUS = "uts_status";
    private static final String KEY_UTS_RATE = "KEY_UTS_RATE";

    private String mUtsStatus = null;
    private String mQuotaCode;
    private String mExamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improved_resource);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
    }


    /**
     * Leaves the quota, exam id, status and rate unset, so initData reads them as null and 0.
     */
    public static Intent getIntent(Context context,String knowledgeCode,String knowledgeName,String course,String examTitle){
        Intent intent = new Intent(context,ImprovedResActivity.class);
        intent.putExtra("KEY_COURSE",course);
        intent.putExtra("key_knowledge_code",knowledgeCode);
        intent.putExtra("key_knowledge_name",knowledgeName);
        intent.putExtra("key_exam_title",examTitle);
        return intent;
    }
    /**
     * Takes the code, course, title, quota, rate, status and exam id from the bean, with an empty
     * knowledge name and singExam set to true.
     */
    public static Intent getIntent(Context context, BaseOpenResourceBean item) {
        return getIntent(context,item.getCode(),"",item.getCourse(),item.getTitle(),item.getQuota_code(),item.getUts_rate(),item.getUts_status(),true,item.getExam_id());
    }

    /**
     * Fills the remaining values with an empty status, singExam false and an empty exam id.
     */
    public static Intent getIntent(Context context,String knowledgeCode,String knowledgeName,String course,String examTitle,String quotaCode,double utsRate){
        return getIntent(context, knowledgeCode, knowledgeName, course, examTitle, quotaCode, utsRate, "",false,"");
    }

    /**
     * The extra keys written here must match the ones initData reads; singExam is stored under
     * KEY_SING_EXAM.
     */
    public static Intent getIntent(Context context,String knowledgeCode,String knowledgeName,String course,String examTitle,String quotaCode,double utsRate,String status, boolean singExam, String examId){
        Intent intent = new Intent(context,ImprovedResActivity.class);
        intent.putExtra("KEY_COURSE",course);
        intent.putExtra("key_knowledge_code",knowledgeCode);
        intent.putExtra("key_knowledge_name",knowledgeName);
        intent.putExtra("key_exam_title",examTitle);
        intent.putExtra(KEY_QUOTA_CODE,quotaCode);
        intent.putExtra(KEY_EXAM_ID,examId);
        intent.putExtra(KEY_UTS_STATUS,status);
        intent.putExtra(KEY_UTS_RATE,utsRate);
        intent.putExtra(KEY_SING_EXAM,singExam);
        return intent;
    }
    /**
     * Starts the screen from the caller's context with an empty exam title.
     */
    public static void launch(Context context,String knowledgeCode,String knowledgeName,String course){
        context.startActivity(getIntent(context,knowledgeCode,knowledgeName,course,""));

    }

    private void initData() {
        setTitleText(R.string.issue_discover_solo_resource);
        Intent intent = getIntent();
        // Any missing extra leaves its field null, and a missing rate becomes 0.
        if (intent != null){
            mCourseCode = intent.getStringExtra("KEY_COURSE");
            mKnowledgeCode = intent.getStringExtra("key_knowledge_code");
            mKnowledgeName = intent.getStringExtra("key_knowledge_name");
            mExamTitle = intent.getStringExtra("key_exam_title");
            mQuotaCode = intent.getStringExtra(KEY_QUOTA_CODE);
            mUtsRate = intent.getDoubleExtra(KEY_UTS_RATE, 0);
            mUtsStatus = intent.getStringExtra(KEY_UTS_STATUS);
            mExamId = intent.getStringExtra(KEY_EXAM_ID);
        }
        ImprovedResFragment fragment = ImprovedResFragment.getInstance(mKnowledgeCode, mKnowledgeName, mCourseCode, mExamTitle,mQuotaCode, mUtsStatus, mUtsRate, mExamId);
        // Each onCreate puts a fresh fragment into the container. commitAllowingStateLoss lets the
        // commit go through even after state has been saved, but then the commit is not recorded
        // in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container,fragment).commitAllowingStateLoss();


    }


}
