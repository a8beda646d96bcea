/*
 * Shows one step of a quality exam's guide, either by loading an exam paper through the shared
 * ExamAction instance or from a step passed in the intent. handleExtras fills the fields that
 * onCreate then uses to choose between three paths: load by quality type, show the passed step, or
 * show an empty view. After loading, the paper is tagged with the quality type and a marked flag,
 * and the singleton's current step decides which fragment fills R.id.rl_overview. Part steps are
 * never shown: they are skipped by advancing to the next step. Leaving with back clears the
 * singleton's state.
 */
package com.nd.slp.student.qualityexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.doexam.ExamPart;
import com.nd.slp.student.qualityexam.doexam.IRequestDataListener;
import com.nd.slp.student.qualityexam.fragment.StepConditionFragment;
import com.nd.slp.student.qualityexam.fragment.StepContentFragment;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ConditionGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ContentGuideStep;
import com.nd.slp.student.qualityexam.guidestep.PartGuideStep;
import com.nd.slp.student.qualityexam.model.MyExamsModel;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;

public class GuideStepActivity extends TitleActivity {
    private static final String TAG = "GuideStepActivity";
    private static final String KEY_QUALITYTYPE = "key_quality_type";
    private static final String KEY_EXAMID= "key_exam_id";
    private static final String KEY_EXAM_STATUS= "key_exam_status";
    private static final String KEY_CONTENT_GUIDE= "key_content_guide";

    private String mQualityType;
    private String mExamId;
    private String mExamStatus;
    private ExamAction mExamAction;
    private BaseGuideStep mContentGuideStep;

    /**
     * Neither factory sets KEY_QUALITYTYPE, so the paper-loading path needs a caller that adds
     * that extra itself.
     */
    public static Intent getIntent(Context context, MyExamsModel.ItemsBean exam) {
        Intent intent = new Intent(context,GuideStepActivity.class);
        intent.putExtra(KEY_EXAMID, exam.getId());
        intent.putExtra(KEY_EXAM_STATUS, exam.getStatus());
        return intent;
    }
    public static Intent getIntent(Context context, BaseGuideStep guideStep) {
        Intent intent = new Intent(context,GuideStepActivity.class);
        // The step travels as a Serializable extra and is read back with getSerializable in
        // handleExtras.
        intent.putExtra(KEY_CONTENT_GUIDE, guideStep);
        return intent;
    }
    @Override
    protected void handleExtras(Bundle extras) {
        mQualityType = extras.getString(KEY_QUALITYTYPE);
        mExamId=extras.getString(KEY_EXAMID);
        mExamStatus=extras.getString(KEY_EXAM_STATUS);
        mContentGuideStep=(BaseGuideStep)extras.getSerializable(KEY_CONTENT_GUIDE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExamAction=ExamAction.getInstance();
        // A non-empty quality type takes priority over a passed step; if neither is present, the
        // title becomes the unknown title and the empty view is shown.
        if(!TextUtils.isEmpty(mQualityType)) {
            setContentView(R.layout.activity_overview);
            initView();
            initData();
        }else{
            if(mContentGuideStep!=null){
                setContentView(R.layout.activity_overview);
                showGuidestepFragment(mContentGuideStep);
            }else {
                setTitleText(R.string.slp_sdk_view_title_unknown);
                showEmptyView();
            }
        }

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
    }
    private void initView() {
        // Starts with the unknown title, so any type missing from the switch keeps it; the switch
        // cannot meet null because onCreate only calls this when mQualityType is non-empty.
        int resId=R.string.slp_sdk_view_title_unknown;
      switch (mQualityType){
          case "pair_memory":
              resId=R.string.quality_title_pair_memory;
              break;
          case "spacial" :
              resId=R.string.quality_title_space;
              break;
          case "matrix_reasoning":
              resId=R.string.quality_title_reasoning;
              break;
          case "home_environment":
              resId=R.string.quality_title_family_environ;
              break;
          case "visual_search":
              resId=R.string.quality_title_visual_search;
              break;
          case "image_search":
              resId=R.string.quality_title_image_search;
              break;
          case "personality":
              resId=R.string.quality_title_personality;
              break;
          case "emotion_understanding":
              resId=R.string.quality_title_emotional;
              break;
      }
        if(resId>0) {
            setTitleText(resId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only clears when a paper was loaded, so the next exam opened does not reuse this paper
        // or its step position.
        if(ExamAction.getInstance().getExamPaper()!=null) {
            ExamAction.getInstance().clear();
        }
    }

    private void initData() {
        if(!TextUtils.isEmpty(mExamId)){
            // Three outcomes: a true result shows the current step, a false result shows the empty
            // view, and a failure shows the error view.
            mExamAction.getPagper(getApplicationContext(), mExamId, new IRequestDataListener<Boolean>() {
                @Override
                public void onSucess(Boolean aBoolean) {
                    Log.d(TAG, "initData getPaper onSucess:" + aBoolean);
                    if(aBoolean) {
                        ExamPaper examPaper=ExamAction.getInstance().getExamPaper();
                        examPaper.setQomExamType(mQualityType);
                        // Only the exact status "Marked" sets the flag; any other status, or none,
                        // leaves the paper unchanged.
                        if(!TextUtils.isEmpty(mExamStatus)&&mExamStatus.equals("Marked")){
                            Log.d(TAG, "initData getPaper  examPaper.setHasMarked(true);");
                            examPaper.setHasMarked(true);
                        }
                        // Reads the step back from the singleton, because getPagper reports only
                        // success and not the step itself.
                        BaseGuideStep baseGuideStep=ExamAction.getInstance().getCurrentGuideStep();
                        showGuidestepFragment(baseGuideStep);
                    }else {
                        showEmptyView();
                    }
                }

                @Override
                public void onFail(String s) {
                    Log.d(TAG, "initData getPaper onFail:" + s);
                    showErrorView();
                }
            });
        }
    }
    private void showGuidestepFragment(BaseGuideStep baseGuideStep){
        Log.d(TAG, "getCurrentGuideStep class:" + baseGuideStep.getClass().getSimpleName());
        // A part step has nothing to display, so the singleton moves forward and the method calls
        // itself with the new current step. If it is the last step, nothing is shown.
        if(baseGuideStep instanceof PartGuideStep) {
            Log.d(TAG, "PartGuideStep partIndex :" + ((PartGuideStep) baseGuideStep).getProperty().getPart_index());
            if (mExamAction.hasNextStep()) {
                mExamAction.nextGuideStep();
                Log.d(TAG, "getNextGuide class:" + mExamAction.getCurrentGuideStep().getClass().getSimpleName());
                showGuidestepFragment(mExamAction.getCurrentGuideStep());
            }
        }else if(baseGuideStep instanceof ContentGuideStep) {
            ContentGuideStep contentGuideStep=(ContentGuideStep) baseGuideStep;
            // The title comes from the part at this index in the loaded paper, for example index 1
            // gives the second part's title.
            int partIndex=contentGuideStep.getPartIndex();
            // A missing paper or an index past the parts list is caught here, so the title stays
            // as it was but the content fragment is still shown.
            try {
                List<ExamPart> examParts = ExamAction.getInstance().getExamPaper().getParts();
                String title = examParts.get(partIndex).getTitle();
                setTitleText(title);
            }catch(Exception e) {
                e.printStackTrace();
            }
            replaceFragment(R.id.rl_overview, StepContentFragment.newInstance(contentGuideStep));
        }else if(baseGuideStep instanceof ConditionGuideStep) {
            // A step of any other type matches no branch and leaves the container unchanged.
            replaceFragment(R.id.rl_overview, StepConditionFragment.newInstance((ConditionGuideStep)baseGuideStep));
        }
    }
}
