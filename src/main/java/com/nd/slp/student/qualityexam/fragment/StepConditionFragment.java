/*
 * Shows a condition guide step as a list and lets the student either start the test once at least
 * one option is chosen or open the report after the paper is marked. newInstance puts the step
 * into the arguments, onCreate reads it back, initView builds the list and sets the report button
 * state, and initEvent wires the two buttons. Both handlers read the exam paper from the shared
 * ExamAction singleton. Starting the test hands the selected options on to the next step, which
 * must be a TestGuideStep, and replaces the current activity with the exam screen.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.PromptManager;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.adapter.ViewBindAdapter;
import com.nd.slp.student.qualityexam.BaseGuideStepFragment;
import com.nd.slp.student.qualityexam.QualityDoExamActivity;
import com.nd.slp.student.qualityexam.QualityReportActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.StepConditionBodyIView;
import com.nd.slp.student.qualityexam.adapter.StepConditionOptionIView;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ConditionGuideStep;
import com.nd.slp.student.qualityexam.guidestep.PartConditionOption;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;

import java.util.ArrayList;
import java.util.List;

public class StepConditionFragment extends BaseGuideStepFragment {
    /**
     * Key shared by newInstance when writing the step and onCreate when reading it, so both must
     * use the same string.
     */
    private static final String KEY_CONTENT_GUIDE = "key_content_guide";
    private static final String TAG = "StepContentFragment";
    private View btnOpenReport;
    private View btnStartTest;

    /**
     * Raw list that mixes types: the step's content object sits at index 0 and PartConditionOption
     * items follow, and the adapter's view types depend on that order.
     */
    private List mData = new ArrayList();

    private ConditionGuideStep mConditionGuideStep;

    public static StepConditionFragment newInstance(ConditionGuideStep conditionGuideStep) {
        StepConditionFragment ret = new StepConditionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONTENT_GUIDE, conditionGuideStep);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been created through newInstance; otherwise getArguments()
        // has no bundle to read.
        mConditionGuideStep = (ConditionGuideStep) this.getArguments().getSerializable(KEY_CONTENT_GUIDE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition_step;
    }

    @Override
    protected void initView() {
        btnOpenReport = findView(R.id.btn_open_report);
        btnStartTest = findView(R.id.btn_start_test);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        if (mConditionGuideStep != null) {
            // The content goes in first so it lands at position 0; for example, content plus three
            // options gives four rows, with options at positions 1 to 3. A null step leaves the
            // list empty.
            mData.add(mConditionGuideStep.getProperty().getContent());
            List<PartConditionOption> options = mConditionGuideStep.getConditionOptions();
            if (options != null) {
                mData.addAll(options);
            }
        }

        ViewBindAdapter adapter = new ViewBindAdapter(mData) {

            @Override
            protected int getViewType(int position) {
                // Position 0 is the content header (type 0) and every later row is an option (type
                // 1).
                if (position == 0) {
                    return 0;
                }
                return 1;
            }
        };
        // These type ids must match the values returned by getViewType above; the option rows get
        // the same step object this fragment holds.
        adapter.buildCustonTypeItemView(0, new StepConditionBodyIView(getActivity()));
        adapter.buildCustonTypeItemView(1, new StepConditionOptionIView(mConditionGuideStep));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The report can only be opened once the paper has been marked.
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
            public void onClick(View view) {
                if (mConditionGuideStep == null) {
                    return;
                }
                // A null or empty selection shows a toast and stops here, so the test never starts
                // without a chosen condition.
                if (mConditionGuideStep.getSelectOptions() == null ||
                        mConditionGuideStep.getSelectOptions().size() < 1) {
                    PromptManager.showLongToast(getActivity(), getString(R.string.quality_condition_not_select));
                    return;
                }

                // Asks the shared ExamAction for the step that follows this one.
                BaseGuideStep step = ExamAction.getInstance().nextGuideStep();
                if (step instanceof TestGuideStep) {
                    TestGuideStep testGuideStep = (TestGuideStep) step;
                    // Copies the chosen options onto the test step so the exam screen receives
                    // them together with the step.
                    testGuideStep.setSelectOptions(mConditionGuideStep.getSelectOptions());
                    startActivity(QualityDoExamActivity.getIntent(getActivity(), testGuideStep));
                    // Finishing removes this guide screen, so going back from the exam does not
                    // return here.
                    getActivity().finish();
                } else {
                    // Any other kind of next step leaves the click with no effect apart from this
                    // log entry.
                    Log.d(TAG, "ContentGuideStep的下一个节点不是TestGuideStep,开始测试点击无效");
                }
            }
        });

        btnOpenReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the name and the id come from the paper currently held by ExamAction.
                String name = ExamAction.getInstance().getExamPaper().getName();
                String examId = ExamAction.getInstance().getExamPaper().getExamId();
                startActivity(QualityReportActivity.getReportIntent(getActivity(), examId, name));
            }
        });
    }
}
