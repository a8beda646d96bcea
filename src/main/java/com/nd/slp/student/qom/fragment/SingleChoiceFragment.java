/*
 * Shows a single-choice question as a grid whose first cell holds the stem and whose other cells
 * hold the options. newInstance stores the question, and optionally an exam type, in the
 * arguments, and initView creates the grid. initData reads them back, turns the type into adapter
 * flags, creates the adapter and, when a question is present, calls updateQuestion, which puts
 * body and options into one list for updateData. updateData then sets the column count and a span
 * rule on the shared GridLayoutManager and passes the same count to the adapter.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvSingleChoiceAdapter;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选Fragment
 */

public class SingleChoiceFragment extends BaseDoQuestionFragment {
    private static final String TAG = "SingleChoice";
    /**
     * Argument key for the exam type; only the value "personality" changes the layout.
     */
    public static final String KEY_QOM_EXAM_TYPE = "key_qom_exam_type";
    public static final String QUALITY_TEST_TYPE = "quality_test_type";

    public static final String ONE_OPTION_PER_LINE = "one_option_per_line";

    public static final String OPTION_INDEX_POSITION_UP = "option_index_position";
    public static final String SHOW_DEFAULT_OPTION_RECTANGLE = "show_default_option_rectangle";

    //================控件=================
    private RecyclerView mRvSingle;

    //================参数=================
    private QualityService mClientService;
    private RvSingleChoiceAdapter mAdapter;
    private GridLayoutManager mGridLayoutMgr;

    private boolean mOneOptionPerLine = false;

    /**
     * Stores only the test type, under QUALITY_TEST_TYPE, and no question, so initData finds no
     * question and skips updateQuestion.
     */
    public static SingleChoiceFragment newInstance(int qualityTestType) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(QUALITY_TEST_TYPE, qualityTestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SingleChoiceFragment newInstance(String qomExamType,SingleChoiceQuestion questionModel) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();

        Bundle bundle = new Bundle();
        // An empty type is left out, which initData treats like any type other than "personality".
        if(!TextUtils.isEmpty(qomExamType)) {
            bundle.putString(KEY_QOM_EXAM_TYPE, qomExamType);
        }
        bundle.putSerializable("key_question_model", questionModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SingleChoiceFragment newInstance(SingleChoiceQuestion questionModel) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", questionModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.slp_qom_fragment_common_signle_choice;
    }

    @Override
    protected void initView() {
        super.initView();

        mRvSingle = (RecyclerView) findView(R.id.rv_single_choice);
        // Four columns is only a starting value; updateData replaces the span count once the
        // question is known.
        mGridLayoutMgr = new GridLayoutManager(getActivity(), 4);
        mRvSingle.setLayoutManager(mGridLayoutMgr);
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        if(bundle != null) {

            String qomExamType = bundle.getString(KEY_QOM_EXAM_TYPE);

            // For other types this bundle stays empty and no flag is set.
            Bundle bundleParams = new Bundle();
            if("personality".equals(qomExamType)){
                // Also kept on the fragment, because updateData reads it to force a single column.
                mOneOptionPerLine = true;

                bundleParams.putBoolean(ONE_OPTION_PER_LINE, true);
                bundleParams.putBoolean(OPTION_INDEX_POSITION_UP, true);
                bundleParams.putBoolean(SHOW_DEFAULT_OPTION_RECTANGLE, true);
            }

            mAdapter = new RvSingleChoiceAdapter(getActivity(), null, bundleParams);
            mRvSingle.setAdapter(mAdapter);
            SingleChoiceQuestion question = (SingleChoiceQuestion) bundle.getSerializable("key_question_model");
            setBaseQuestion(question);
            // updateQuestion reads getBody() and getOptions(), so it runs only when the arguments
            // hold a question.
            if (question != null) {
                updateQuestion(question);
            }

            mAdapter.setSingleChoiceQuestion(question);

        }
    }

    /**
     * 首次
     * @param question 单选题 ，包含 题干（body）和选项（options）
     */
    private void updateQuestion(SingleChoiceQuestion question ) {
        List<String> contents = new ArrayList<>();
        contents.add(question.getBody());
         contents.addAll(question.getOptions());

        updateData(contents);

    }

    private void updateData(List<String> contents) {

        mAdapter.setData(contents);
        //分几列
        int spanLine = contents.size() /2;
        // In personality mode every entry, the body and each option, gets a row of its own.
        if(mOneOptionPerLine) {
            spanLine = 1;
        }

        mGridLayoutMgr.setSpanCount(spanLine);
        mAdapter.setLineCount(spanLine);

        // Copied into a final local for the lookup. Position 0, the body, spans every column and
        // each option takes one cell, so with 3 columns and 5 options the options fill rows of 3
        // and 2.
        final int finalSpanLine = spanLine;
        mGridLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0) {//第一条独占一行
                    return finalSpanLine;
                }
                return 1;
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

}
