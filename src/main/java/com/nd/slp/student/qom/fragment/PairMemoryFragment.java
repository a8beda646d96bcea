/*
 * Shows a pair-memory list: newInstance stores an ArrayList of PairMemoryQuestion in the
 * arguments, onCreate copies it into mDatas, and initView hands mDatas to an RvPairMemoryAdapter
 * on a vertical list. It reads its data in onCreate rather than in initData and calls no
 * setBaseQuestion.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvPairMemoryAdapter;
import com.nd.slp.student.qom.question.PairMemoryQuestion;

import java.util.ArrayList;

/**
 * 配对记忆Fragment(两两记忆)
 *
 */
public class PairMemoryFragment extends BaseDoQuestionFragment {

    /**
     * Filled in onCreate and then passed to the adapter in initView.
     */
    private ArrayList<PairMemoryQuestion> mDatas = new ArrayList<>();




    public static PairMemoryFragment newInstance(ArrayList<PairMemoryQuestion> questionList) {
        PairMemoryFragment fragment = new PairMemoryFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", questionList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            ArrayList<PairMemoryQuestion> pairMemoryQuestions = (ArrayList<PairMemoryQuestion>) bundle.getSerializable("key_question_model");

            if (null != pairMemoryQuestions) {
                // Clearing first keeps a second onCreate from appending the questions twice.
                mDatas.clear();
                mDatas.addAll(pairMemoryQuestions);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_pair_memory;
    }

    @Override
    protected void initView() {
        super.initView();

        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_pair_memory);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(new RvPairMemoryAdapter(activity,mDatas));

    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * Overridden with an empty body, so this fragment submits no answer.
     */
    @Override
    protected void submitAnswer() {

    }

}
