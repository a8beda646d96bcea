/*
 * Shows a content guide step as HTML text and offers two buttons: one moves on to the next guide
 * step and one opens the exam report. newInstance stores the step in the arguments and onCreate
 * reads it back. initView renders the content and sets up the report button. initEvent asks the
 * shared ExamAction for the next step and opens QualityDoExamActivity for a test or memory step,
 * finishing the current activity. The report handler opens QualityReportActivity for the current
 * paper.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qualityexam.BaseGuideStepFragment;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.QualityReportActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ContentGuideStep;
import com.nd.slp.student.qualityexam.guidestep.RememberGuideStep;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;

public class StepContentFragment extends BaseGuideStepFragment {
    /**
     * Must match the key read in onCreate.
     */
    private static final String KEY_CONTENT_GUIDE = "key_content_guide";
    private static final String TAG = "StepContentFragment";
    private View btnOpenReport;
    private View btnStartTest;

    private ContentGuideStep mContentStep;

    public static StepContentFragment newInstance(ContentGuideStep contentGuideStep) {
        StepContentFragment ret = new StepContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT_GUIDE, contentGuideStep);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle set by newInstance.
        mContentStep = (ContentGuideStep) this.getArguments().getSerializable(KEY_CONTENT_GUIDE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_step;
    }

    @Override
    protected void initView() {
        TextView contentTv = (TextView) findView(R.id.tv_content);
        if (mContentStep != null && mContentStep.getProperty() != null) {
            // Content is rendered as HTML with images into the text view; if the step or its
            // property is null, the text view keeps its layout default.
            HtmlTextHelper.setHtmlTextAndImageLightBox(contentTv, 0,
                    mContentStep.getProperty().getContent(), getActivity());
        }
        btnOpenReport = findView(R.id.btn_open_report);
        btnStartTest = findView(R.id.btn_start_test);

        ExamPaper paper = ExamAction.getInstance().getExamPaper();
        // The report button is only shown for the first part, index 0; for example, a step with
        // partIndex 2 hides it.
        if (mContentStep != null && paper != null && mContentStep.getPartIndex() > 0) {
            btnOpenReport.setVisibility(View.GONE);
        }

        // A missing paper is treated as not marked, so the button is disabled.
        if (paper != null && paper.isHasMarked()) {
            btnOpenReport.setEnabled(true);
        } else {
            btnOpenReport.setEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        btnStartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseGuideStep step = ExamAction.getInstance().nextGuideStep();
                Log.d(TAG, "ContentGuideStep的下一个节点 :" + step.getClass().getSimpleName());
                // Test and memory steps both open the exam activity and close this screen. Any
                // other kind of step only logs, so the click does nothing.
                if (step instanceof TestGuideStep) {
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), (TestGuideStep) step));
                    getActivity().finish();
                } else if (step instanceof RememberGuideStep) {
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), (RememberGuideStep) step));
                    getActivity().finish();
                } else {
                    Log.d(TAG, "ContentGuideStep的下一个节点不是TestGuideStep,开始测试点击无效");
                }
            }
        });

        btnOpenReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the paper from ExamAction again at click time rather than using the one
                // checked in initView.
                String name = ExamAction.getInstance().getExamPaper().getName();
                String examId = ExamAction.getInstance().getExamPaper().getExamId();
                startActivity(QualityReportActivity.getReportIntent(getActivity(), examId, name));
            }
        });
    }
}
