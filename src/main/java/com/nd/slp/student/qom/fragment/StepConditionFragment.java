/*
 * Shows a condition step of the guided exam as a list, and lets the student go on to the test or
 * open the report. The step object arrives through the fragment arguments and is read back in
 * onCreate. initView uses it to fill the list, and the start-test click handler uses it again. The
 * option row view gets the same step object, and the click handler later reads the selected
 * options from that step. Exam paper data and the next step both come from the shared ExamAction
 * instance.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.baselibrary.PromptManager;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.adapter.ViewBindAdapter;
import com.nd.slp.student.qom.BaseGuideStepFragment;
import com.nd.slp.student.qom.QualityDoExamActivity;
import com.nd.slp.student.qom.QualityReportActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.StepConditionBodyIView;
import com.nd.slp.student.qom.adapter.StepConditionOptionIView;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;
import com.nd.slp.student.qom.guidestep.ConditionGuideStep;
import com.nd.slp.student.qom.guidestep.PartConditionOption;
import com.nd.slp.student.qom.guidestep.TestGuideStep;

import java.util.ArrayList;
import java.util.List;

public class StepConditionFragment extends BaseGuideStepFragment {
    private static final String TAG = "StepContentFragment";
    private static final String KEY_CONTENT_GUIDE = "key_content_guide";
    private ConditionGuideStep mConditionGuideStep;
    private View btnOpenReport;
    private View btnStartTest;
    /**
     * Raw list that mixes the step's content at index 0 with the PartConditionOption items after
     * it, so it holds more than one element type.
     */
    private List mData = new ArrayList<>();

    /**
     * Stores the step as a Serializable argument, so it is restored with the fragment's arguments
     * when the system recreates the fragment.
     */
    public static StepConditionFragment newInstance(ConditionGuideStep contentGuideStep) {
        StepConditionFragment fragment = new StepConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONTENT_GUIDE, contentGuideStep);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConditionGuideStep = (ConditionGuideStep) getArguments().getSerializable(KEY_CONTENT_GUIDE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_condition_step;
    }

    @Override
    protected void initView() {
        btnOpenReport = findView(R.id.btn_open_report);
        btnStartTest = findView(R.id.btn_start_test);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);

        // With no step, the list stays empty and the recycler view shows no rows.
        if (mConditionGuideStep != null) {
            mData.add(mConditionGuideStep.getProperty().getContent());
            List<PartConditionOption> options = mConditionGuideStep.getConditionOptions();
            if (options != null) {
                mData.addAll(options);
            }
        }

        // first item is the condition body, the rest are the options
        ViewBindAdapter adapter = new ViewBindAdapter(mData) {
            @Override
            protected int getViewType(int position) {
                // Position 0 holds the content added first to mData and uses the body view, and
                // every later position is an option. For example, three options give four rows
                // with types 0, 1, 1, 1.
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };

        adapter.buildCustonTypeItemView(0, new StepConditionBodyIView(getActivity()));
        adapter.buildCustonTypeItemView(1, new StepConditionOptionIView(mConditionGuideStep));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The report button stays visible but can only be clicked once the exam paper reports that
        // it has been marked.
        if (ExamAction.getInstance().getExamPaper().isHasMarked()) {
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
                if (mConditionGuideStep == null) {
                    return;
                }

                // A null or empty selection stops here with a toast, so the test never starts
                // without at least one chosen option.
                if (mConditionGuideStep.getSelectOptions() == null
                        || mConditionGuideStep.getSelectOptions().size() < 1) {
                    PromptManager.showLongToast(getActivity(), getString(R.string.slp_qom_exam_quality_condition_not_select));
                    return;
                }

                // The selections are copied onto the following test step before the exam screen
                // opens, and finishing the host activity closes this guide screen.
                BaseGuideStep step = ExamAction.getInstance().nextGuideStep();
                if (step instanceof TestGuideStep) {
                    TestGuideStep testGuideStep = (TestGuideStep) step;
                    testGuideStep.setSelectOptions(mConditionGuideStep.getSelectOptions());
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), testGuideStep));
                    getActivity().finish();
                } else {
                    Log.d(TAG, "ContentGuideStep的下一个节点不是TestGuideStep,开始测试点击无效");
                }
            }
        });

        btnOpenReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and exam id are read at click time from the current exam paper and passed
                // to the report screen, exam id first.
                String courseWareName = ExamAction.getInstance().getExamPaper().getName();
                String examNo = ExamAction.getInstance().getExamPaper().getExamId();

                startActivity(QualityReportActivity.getReportIntent(getActivity(), examNo, courseWareName));
            }
        });
    }
}
