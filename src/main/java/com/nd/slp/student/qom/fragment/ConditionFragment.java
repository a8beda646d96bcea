/*
 * Shows a family-condition question: newInstance puts the ConditionQuestion into the arguments,
 * and initView builds a two-column grid. initData then reads the question back, registers it with
 * the base class, sets the grid's span rule and adapter, and renders the HTML body. initData
 * relies on mGridLayout, mRvFamily and mTvBody set in initView, so the base class has to call
 * initView first.
 */
package com.nd.slp.student.qom.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvFamilyAdapter;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.qom.question.PairMemoryQuestion;
import com.nd.slp.student.htmltext.HtmlTextHelper;

import java.util.ArrayList;

/**
 * 家庭条件
 */
public class ConditionFragment extends BaseDoQuestionFragment {
    private static final String TAG = "ConditionFragment";

    private FragmentActivity mHostActivity;
    private GridLayoutManager mGridLayout;


    //======= 控件 ========

    private TextView mTvBody;
    private RecyclerView mRvFamily;
    private RecyclerView mRvPair;


    //========静态方法==========
    public static ConditionFragment newInstance(ConditionQuestion question) {
        ConditionFragment fragment = new ConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_family;
    }

    @Override
    protected void initView() {
        super.initView();

        // The host activity is kept as the context for the grid layout and the HTML helper.
        mHostActivity = getActivity();
        mTvBody = (TextView) findView(R.id.tv_body);
        mRvFamily = (RecyclerView) findView(R.id.rv_family);
        // Two spans per row: a span size of 2 fills a whole row, and 1 fills half of it.
        mGridLayout = new GridLayoutManager(mHostActivity,2);
        mRvFamily.setLayoutManager(mGridLayout);
    }


    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();

        if(bundle != null) {

            // Reads the question under the same key that newInstance stored it with.
            final ConditionQuestion conditionQuestion = (ConditionQuestion) bundle.getSerializable("key_question_model");
            setBaseQuestion(conditionQuestion);

            //每组的第一项独占一行
            mGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The list is read as groups of options.size()+1 items whose first item takes
                    // the full row. With 3 options the groups are 4 long, so positions 0, 4, 8 and
                    // so on span 2, and the rest sit two to a row.
                    if(position%(conditionQuestion.getOptions().size()+1)==0){
                        return 2;
                    }else {
                        return 1;
                    }
                }
            });

            RvFamilyAdapter rvFamilyAdapter = new RvFamilyAdapter(getActivity(),conditionQuestion);
            mRvFamily.setAdapter(rvFamilyAdapter);

            //设置题干信息
            HtmlTextHelper.setHtmlTextAndImageLightBox(mTvBody, 0,conditionQuestion.getBody(), mHostActivity);
        }


    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }



    private void initTestData() {
        ArrayList<PairMemoryQuestion> pairMemoryData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            PairMemoryQuestion questionModel = new PairMemoryQuestion();
            questionModel.tempLeft = "mo "+i;
            questionModel.tempRight = "mo "+i;
            pairMemoryData.add(questionModel);
        }
    }



}
