/*
 * Shows a content step of the guided exam as HTML text, with buttons to start the next step or
 * open the report. The step comes in through the fragment arguments and is read back in onCreate.
 * initView renders it and sets up the report button, and initEvent wires both buttons. The next
 * step is taken from the shared ExamAction instance when the start button is clicked.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.BaseGuideStepFragment;
import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.QualityReportActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;
import com.nd.slp.student.qom.guidestep.ContentGuideStep;
import com.nd.slp.student.qom.guidestep.RememberGuideStep;
import com.nd.slp.student.qom.guidestep.TestGuideStep;
import com.nd.slp.student.htmltext.HtmlTextHelper;

public class StepContentFragment extends BaseGuideStepFragment {
    private static final String TAG = "StepContentFragment";
    private static final String KEY_CONTENT_GUIDE = "key_content_guide";
    private ContentGuideStep mContentStep;
    private View btnOpenReport;
    private View btnStartTest;

    public static StepContentFragment newInstance(ContentGuideStep contentGuideStep) {
        StepContentFragment fragment = new StepContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONTENT_GUIDE, contentGuideStep);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentStep = (ContentGuideStep) getArguments().getSerializable(KEY_CONTENT_GUIDE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_content_step;
    }

    @Override
    protected void initView() {
        TextView contentTV = (TextView) findView(R.id.tv_content);

        // The content is rendered only when both the step and its property exist; otherwise the
        // text view is left as it is.
        if (mContentStep != null && mContentStep.getProperty() != null) {
            HtmlTextHelper.setHtmlTextAndImageLightBox(contentTV, 0, mContentStep.getProperty()
                            .getContent(),
                    getActivity());
        }

        btnOpenReport = findView(R.id.btn_open_report);
        btnStartTest = findView(R.id.btn_start_test);

        ExamPaper paper = ExamAction.getInstance().getExamPaper();

        // For any part after the first (part index above 0), the report button is hidden.
        // Visibility and the enabled state below are set separately, so a hidden button can still
        // be enabled.
        if (mContentStep != null && paper != null && mContentStep.getPartIndex() > 0) {
            btnOpenReport.setVisibility(View.GONE);
        }

        // Without an exam paper, or before the paper is marked, the button is disabled.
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
            public void onClick(View v) {

                // Test and remember steps both open the exam activity and close this screen. Any
                // other next step only logs a message and leaves the user on this page.
                BaseGuideStep step = ExamAction.getInstance().nextGuideStep();
                Log.d(TAG, "ContentGuideStep的下一个节点 :" + step.getClass().getSimpleName());
                if (step instanceof TestGuideStep) {
                    TestGuideStep testGuideStep = (TestGuideStep) step;
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), testGuideStep));
                    getActivity().finish();
                }else if(step instanceof RememberGuideStep){
                    RememberGuideStep rememberGuideStep = (RememberGuideStep) step;
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), rememberGuideStep));
                    getActivity().finish();
                }
                else {
                    Log.d(TAG, "ContentGuideStep的下一个节点不是TestGuideStep,开始测试点击无效");
                }
            }
        });

        btnOpenReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the paper name and id at click time and passes them to the report screen,
                // exam id first.
                String courseWareName = ExamAction.getInstance().getExamPaper().getName();
                String examNo = ExamAction.getInstance().getExamPaper().getExamId();

                startActivity(QualityReportActivity.getReportIntent(getActivity(), examNo, courseWareName));
            }
        });
    }
}
