/*
 * Shows a condition question: its HTML body goes in a text view and its content goes in a
 * two-column grid filled by RvFamilyAdapter. The factory stores the question in the arguments.
 * initView creates the grid manager and list, and initData reads the question back, registers it
 * with the base class, installs the span rule and attaches the adapter. initData uses mGridLayout
 * and mRvFamily, so it depends on initView having run first.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qualityexam.BaseDoQuestionFragment;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.RvFamilyAdapter;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;
import com.nd.slp.student.qualityexam.question.PairMemoryQuestion;

import java.util.ArrayList;

public class ConditionFragment extends BaseDoQuestionFragment {
    private static final String TAG = "ConditionFragment";
    private TextView mTvBody;
    private RecyclerView mRvPair;
    private RecyclerView mRvFamily;
    private FragmentActivity mHostActivity;
    private GridLayoutManager mGridLayout;

    public ConditionFragment() {
    }

    /**
     * The question travels as a Serializable argument, so the fragment can be recreated from its
     * arguments alone.
     */
    public static ConditionFragment newInstance(ConditionQuestion question) {
        ConditionFragment fragment = new ConditionFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_QUESTION_MODEL, question);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    protected void initView() {
        super.initView();
        mHostActivity = getActivity();
        mTvBody = findView(R.id.tv_body);
        mRvFamily = findView(R.id.rv_family);
        mGridLayout = new GridLayoutManager(mHostActivity, 2);
        mRvFamily.setLayoutManager(mGridLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle argument = getArguments();
        if (argument != null) {
            final ConditionQuestion conditionQuestion = (ConditionQuestion) argument.getSerializable(KEY_QUESTION_MODEL);
            setBaseQuestion(conditionQuestion);

            mGridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //每组的首项独占一行，其他内容实现两列布局
                    if (position % (conditionQuestion.getOptions().size() + 1) == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            RvFamilyAdapter adapter = new RvFamilyAdapter(getActivity(), conditionQuestion);
            mRvFamily.setAdapter(adapter);
            // 用于处理带有图片或颜色或字体的question.body
            HtmlTextHelper.setHtmlTextAndImageLightBox(mTvBody, 0, conditionQuestion.getBody(), mHostActivity);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * 注释说明: 测试数据生成
     */
    private void initTestData() {
        ArrayList<PairMemoryQuestion> random = new ArrayList<PairMemoryQuestion>();
        for (int i = 0; i < 30; i++) {
            PairMemoryQuestion question = new PairMemoryQuestion();
            question.tempLeft = "mo " + i;
            question.tempRight = "mo " + i;
            random.add(question);
        }
    }
}
