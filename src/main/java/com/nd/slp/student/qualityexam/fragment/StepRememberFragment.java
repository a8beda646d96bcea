/*
 * Shows a single PairMemoryQuestion in a vertical RecyclerView. newInstance stores the question
 * under "key_question_model". initView creates the adapter with no data, and initData reads the
 * question back, registers it with the base class through setBaseQuestion and gives it to the
 * adapter as a one-item list.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qualityexam.BaseDoQuestionFragment;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.RvPairMemoryAdapter;
import com.nd.slp.student.qualityexam.question.PairMemoryQuestion;

import java.util.ArrayList;
import java.util.Collections;

public class StepRememberFragment extends BaseDoQuestionFragment {

    /**
     * Created in initView and filled in initData, so initView has to run first or setData would
     * find it null.
     */
    private RvPairMemoryAdapter mAdapter;

    public static StepRememberFragment newInstance(PairMemoryQuestion question) {
        StepRememberFragment ret = new StepRememberFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_question_model", question);
        ret.setArguments(args);
        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_memory;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_pair_memory);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data and is given its items later, in initData.
        recyclerView.setAdapter(mAdapter = new RvPairMemoryAdapter(activity, null));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments, the base question is never set and the list stays empty.
        if (bundle != null) {
            PairMemoryQuestion baseQuestion = (PairMemoryQuestion) bundle.getSerializable("key_question_model");
            setBaseQuestion(baseQuestion);
            // The adapter takes a list, so the single question is wrapped in a one-element list.
            mAdapter.setData(Collections.singletonList(baseQuestion));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    private void initTestData() {
        ArrayList<PairMemoryQuestion> testData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            PairMemoryQuestion question = new PairMemoryQuestion();
            question.tempLeft = "mo " + i;
            question.tempRight = "mo " + i;
            testData.add(question);
        }
        mAdapter.setData(testData);
    }
}
