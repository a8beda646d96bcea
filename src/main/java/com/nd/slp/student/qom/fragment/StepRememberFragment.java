/*
 * Shows one pair-memory question in a vertical list. initView builds the list and an adapter with
 * no data. initData then takes the question from the arguments, sets it as the base question and
 * gives it to the adapter as a one-item list. mAdapter is only assigned in initView, so initData
 * needs initView to have run first.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvPairMemoryAdapter;
import com.nd.slp.student.qom.question.PairMemoryQuestion;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 配对记忆
 */

public class StepRememberFragment extends BaseDoQuestionFragment {

    /**
     * The adapter starts with a null list; initData hands it the question of the arguments.
     */
    private RvPairMemoryAdapter mAdapter;

    /**
     * The question is stored under the same argument key that initData reads back.
     */
    public static StepRememberFragment newInstance(PairMemoryQuestion baseQuestion) {
        StepRememberFragment fragment = new StepRememberFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", baseQuestion);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_pair_memory;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView rvPairMemory = (RecyclerView) findView(R.id.rv_pair_memory);
        FragmentActivity context = getActivity();

        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        rvPairMemory.setLayoutManager(manager);

        mAdapter = new RvPairMemoryAdapter(context, null);
        rvPairMemory.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // Without arguments, neither the base question nor the adapter data is set.
        if (bundle != null) {
            PairMemoryQuestion question = (PairMemoryQuestion) bundle.getSerializable("key_question_model");
            setBaseQuestion(question);
            mAdapter.setData(Collections.singletonList(question));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }


    /**
     * Fills the adapter with 30 questions whose left and right text are the same; for example,
     * index 7 gives "mo 7" on both sides.
     */
    private void initTestData() {
        ArrayList<PairMemoryQuestion> questionList = new ArrayList<>();

        for (int i = 0; i < 30; i++) {
            PairMemoryQuestion question = new PairMemoryQuestion();
            question.tempLeft = "mo " + i;
            question.tempRight = "mo " + i;
            questionList.add(question);
        }

        mAdapter.setData(questionList);
    }
}
