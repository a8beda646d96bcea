/*
 * Shows a list of pair-memory items in a vertical list. The factory stores the whole ArrayList as
 * a Serializable argument. onCreate copies it into mDatas, and initView hands that same list to
 * RvPairMemoryAdapter. Unlike the other question fragments, the data is read in onCreate rather
 * than initData, and no base question is set.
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

public class PairMemoryFragment extends BaseDoQuestionFragment {

    /**
     * Created in the constructor, so it is never null, even when there are no arguments.
     */
    private ArrayList<PairMemoryQuestion> mDatas;

    public PairMemoryFragment() {
        mDatas = new ArrayList<PairMemoryQuestion>();
    }

    public static PairMemoryFragment newInstance(ArrayList<PairMemoryQuestion> items) {
        PairMemoryFragment pairMemoryFragment = new PairMemoryFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_QUESTION_MODEL , items);
        pairMemoryFragment.setArguments(data);
        return pairMemoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            ArrayList<PairMemoryQuestion> questions =(ArrayList<PairMemoryQuestion>) getArguments().getSerializable(KEY_QUESTION_MODEL);
            if (questions != null) {
                // Clearing first means a repeated onCreate does not duplicate entries.
                mDatas.clear();
                mDatas.addAll(questions);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_memory;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findView(R.id.rv_pair_memory);
        FragmentActivity context = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RvPairMemoryAdapter(context, mDatas));
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void submitAnswer() {
        //暂无提交答案
    }

}
