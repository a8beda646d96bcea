/*
 * Shows the guide steps that come before a quality exam. It starts in one of two ways. Given a
 * quality type and exam id, it sets the title from the type, loads the paper through the shared
 * ExamAction singleton and shows the current step. Given a serialized guide step and no type, it
 * shows that step at once. Part steps are skipped by advancing ExamAction, while content and
 * condition steps each get a fragment in rl_overview, and leaving with back clears the paper held
 * in ExamAction.
 */
package com.nd.slp.student.qom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.doexam.ExamPart;
import com.nd.slp.student.qom.doexam.IRequestDataListener;
import com.nd.slp.student.qom.fragment.StepConditionFragment;
import com.nd.slp.student.qom.fragment.StepContentFragment;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;
import com.nd.slp.student.qom.guidestep.ConditionGuideStep;
import com.nd.slp.student.qom.guidestep.ContentGuideStep;
import com.nd.slp.student.qom.guidestep.PartGuideStep;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 学生端-练习引导步骤页面
 */
public class GuideStepActivity extends TitleActivity {

    /**
     * Extra keys read back in handleExtras; KEY_CONTENT_GUIDE carries a Serializable
     * BaseGuideStep.
     */
    private static final String KEY_QUALITYTYPE = "key_quality_type";
    private static final String KEY_EXAMID = "key_exam_id";
    private static final String KEY_EXAM_STATUS = "key_exam_status";
    private static final String KEY_CONTENT_GUIDE = "key_content_guide";

    /**
     * Singleton that holds the loaded paper and the current guide step; it is taken in onCreate.
     */
    private ExamAction mExamAction;
    private String mQualityType;
    private String mExamId;
    private String mExamStatus;

    private BaseGuideStep mContentGuideStep;

    private static final String TAG = "GuideStepActivity";

    /**
     * 获取跳转
     */
    public static Intent getIntent(Context context, MyExamsModel.ItemsBean item) {
        // Carries only the exam id and status. The id drives the paper request in initData.
        Intent intent = new Intent(context, GuideStepActivity.class);
        intent.putExtra(KEY_EXAMID, item.getId());
        intent.putExtra(KEY_EXAM_STATUS, item.getStatus());
        return intent;
    }

    public  static  Intent getIntent(Context context, BaseGuideStep contentGuideStep) {
        Intent intent = new Intent(context, GuideStepActivity.class);
        // The step must be Serializable to travel as an extra, and handleExtras casts it back to
        // BaseGuideStep.
        intent.putExtra(KEY_CONTENT_GUIDE, contentGuideStep);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        // Bundle getters return null for an absent key, so any missing extra leaves its field
        // null.
        mQualityType = savedInstanceState.getString(KEY_QUALITYTYPE);
        mExamId = savedInstanceState.getString(KEY_EXAMID);
        mExamStatus = savedInstanceState.getString(KEY_EXAM_STATUS);
        mContentGuideStep = (BaseGuideStep)savedInstanceState.getSerializable(KEY_CONTENT_GUIDE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before the branches below, because initData and showGuidestepFragment both use
        // it.
        mExamAction = ExamAction.getInstance();

        // An empty type selects the path that loads nothing: show the step that was passed in, or,
        // when there is none, an empty view with the unknown title.
        if (TextUtils.isEmpty(mQualityType)){
            if (mContentGuideStep != null) {
                setContentView(R.layout.slp_qom_activity_overview);
                showGuidestepFragment(mContentGuideStep);

            } else {
                setTitleText(R.string.slp_sdk_view_title_unknown);
                showEmptyView();
            }
        } else {
            setContentView(R.layout.slp_qom_activity_overview);
            initView();
            initData();
        }

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
    }

    private void initView() {
        int titleResIds = 0;
        // Each known quality type string picks its title, and any other value falls to the unknown
        // title.
        switch (mQualityType){
            case "home_environment":
                titleResIds = R.string.slp_qom_exam_quality_title_family_environ;
                break;
            case "personality":
                titleResIds = R.string.slp_qom_exam_quality_title_personality;
                break;
            case "spacial":
                titleResIds = R.string.slp_qom_exam_quality_title_space;
                break;
            case "matrix_reasoning":
                titleResIds = R.string.slp_qom_exam_quality_title_reasoning;
                break;
            case "emotion_understanding":
                titleResIds = R.string.slp_qom_exam_quality_title_emotional;
                break;
            case "image_search":
                titleResIds = R.string.slp_qom_exam_quality_title_image_search;
                break;
            case "visual_search":
                titleResIds = R.string.slp_qom_exam_quality_title_visual_search;
                break;
            case "pair_memory":
                titleResIds = R.string.slp_qom_exam_quality_title_pair_memory;
                break;
            default:
                titleResIds = R.string.slp_sdk_view_title_unknown;
                break;
        }
        if (titleResIds > 0){
            setTitleText(titleResIds);
        }
    }

    private void initData() {
        //调用接口获取对应的试卷并初始化考试类
        if (!TextUtils.isEmpty(mExamId)) {
            mExamAction.getPagper(getApplicationContext(), mExamId, new IRequestDataListener<Boolean>() {
                @Override
                public void onSucess(Boolean result) {
                    Log.d(TAG, "initData getPaper onSucess:" + result);
                    if (result) {
                        ExamPaper examPaper = ExamAction.getInstance().getExamPaper();
                        // Type and marked state are set on the loaded paper before the current
                        // step is read and shown.
                        examPaper.setQomExamType(mQualityType);
                        // Only the exact status "Marked" sets the flag. An empty or different
                        // status leaves the paper's flag untouched.
                        if(!TextUtils.isEmpty(mExamStatus) && mExamStatus.equals("Marked")) {
                            Log.d(TAG, "initData getPaper  examPaper.setHasMarked(true);");
                            examPaper.setHasMarked(true);
                        }
                        BaseGuideStep guideStep = ExamAction.getInstance().getCurrentGuideStep();
                        showGuidestepFragment(guideStep);
                    } else {
                        showEmptyView();
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    Log.d(TAG, "initData getPaper onFail:" + errorMsg);
                    showErrorView();
                }
            });
        }
    }

    private void showGuidestepFragment(BaseGuideStep guideStep) {
        Log.d(TAG, "getCurrentGuideStep class:" + guideStep.getClass().getSimpleName());
        // A part step has no screen of its own. The singleton advances and the method recurses on
        // the new current step, so several part steps in a row are skipped one by one, and if no
        // step follows, nothing is shown.
        if (guideStep instanceof PartGuideStep) {
            Log.d(TAG, "PartGuideStep partIndex :" + ((PartGuideStep) guideStep).getProperty().getPart_index());
            if (mExamAction.hasNextStep()) {
                mExamAction.nextGuideStep();
                Log.d(TAG, "getNextGuide class:" + mExamAction.getCurrentGuideStep().getClass().getSimpleName());
                showGuidestepFragment(mExamAction.getCurrentGuideStep());
            }
        } else if (guideStep instanceof ContentGuideStep) {
            ContentGuideStep contentGuideStep = (ContentGuideStep) guideStep;
            int partIndex = contentGuideStep.getPartIndex();
            // Any failure while looking up the part, such as a null paper or an index outside the
            // parts list, is only printed. The title then stays as it was, and the fragment is
            // still shown.
            try {
                ExamPart part = (ExamPart) ExamAction.getInstance().getExamPaper().getParts().get(partIndex);
                String partTitle = part.getTitle();
                setTitleText(partTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // rl_overview comes from slp_qom_activity_overview, which both calling paths set as
            // the content view first.
            replaceFragment(R.id.rl_overview, StepContentFragment.newInstance(contentGuideStep));
        } else if (guideStep instanceof ConditionGuideStep) {
            ConditionGuideStep conditionGuideStep = (ConditionGuideStep) guideStep;
            replaceFragment(R.id.rl_overview, StepConditionFragment.newInstance(conditionGuideStep));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the normal back handling and clears the singleton only while it still
        // holds a paper.
        if (ExamAction.getInstance().getExamPaper() != null) {
            ExamAction.getInstance().clear();
        }
    }
}
