/*
 * Shows a single-choice question as a grid: the first cell holds the question body and the rest
 * hold the options. The factories put the question and an optional part code into the arguments.
 * initView creates a 4-column grid. initData then builds the adapter's option bundle, with the
 * "personality" part code switching to one option per line plus two more flags. It then attaches
 * the adapter and passes it the question. updateData recomputes the column count from the list
 * size and makes the body span a full row.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.student.qualityexam.BaseDoQuestionFragment;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.RvSingleChoiceAdapter;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceFragment extends BaseDoQuestionFragment {

    private static final String TAG = "SingleChoice";

    private RecyclerView mRvSingle;
    private RvSingleChoiceAdapter mAdapter;
    private QualityService mClientService;
    private GridLayoutManager mGridLayoutMgr;
    /**
     * Argument key for the part code; the next constant is only written by the int factory and is
     * not read back in initData, and the three after it are flag keys inside the adapter's bundle.
     */
    public static final String KEY_QOM_EXAM_TYPE = "key_qom_exam_type";
    public static final String QUALITY_TEST_TYPE = "quality_test_type";
    public static final String ONE_OPTION_PER_LINE = "one_option_per_line";
    public static final String OPTION_INDEX_POSITION_UP = "option_index_position";
    public static final String SHOW_DEFAULT_OPTION_RECTANGLE = "show_default_option_rectangle";
    private boolean mOneOptionPerLine = false;

    public SingleChoiceFragment() {
    }

    /**
     * This factory stores no question, so initData finds null, skips updateQuestion and passes
     * null to the adapter.
     */
    public static SingleChoiceFragment newInstance(int qualityTestType) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QUALITY_TEST_TYPE, qualityTestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SingleChoiceFragment newInstance(String partCode, SingleChoiceQuestion question) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        Bundle data = new Bundle();
        // An empty part code is not stored, so initData reads null and falls back to the default
        // layout.
        if (!TextUtils.isEmpty(partCode)) {
            data.putString(KEY_QOM_EXAM_TYPE, partCode);
        }
        data.putSerializable(KEY_QUESTION_MODEL, question);
        fragment.setArguments(data);
        return fragment;
    }

    public static SingleChoiceFragment newInstance(SingleChoiceQuestion question) {
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_QUESTION_MODEL, question);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_signle_choice;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvSingle = findView(R.id.rv_single_choice);
        // The starting 4 columns are replaced by updateData once a question is shown.
        mGridLayoutMgr = new GridLayoutManager(getActivity(), 4);
        mRvSingle.setLayoutManager(mGridLayoutMgr);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle argument = getArguments();
        if (argument != null) {
            String partCode = argument.getString(KEY_QOM_EXAM_TYPE);
            Bundle bundle = new Bundle();
            // Calling equals on the constant keeps a missing part code (null) from throwing.
            if ("personality".equals(partCode)) {
                mOneOptionPerLine = true;
                bundle.putBoolean(ONE_OPTION_PER_LINE, true);
                bundle.putBoolean(OPTION_INDEX_POSITION_UP, true);
                bundle.putBoolean(SHOW_DEFAULT_OPTION_RECTANGLE, true);
            }
            mAdapter = new RvSingleChoiceAdapter(getActivity(), null, bundle);
            mRvSingle.setAdapter(mAdapter);
            SingleChoiceQuestion question = (SingleChoiceQuestion) argument.getSerializable(KEY_QUESTION_MODEL);
            setBaseQuestion(question);
            if (question != null) {
                updateQuestion(question);
            }
            // Runs even when the question is null, so the adapter's question is always
            // overwritten.
            mAdapter.setSingleChoiceQuestion(question);
        }
    }

    /**
     * 更新UI
     *
     * @param question
     */
    private void updateQuestion(SingleChoiceQuestion question) {
        // The body goes first, at position 0, which is the cell the span rule stretches across the
        // row.
        List<String> datas = new ArrayList<>();
        datas.add(question.getBody());
        datas.addAll(question.getOptions());
        updateData(datas);
    }

    private void updateData(List<String> datas) {
        mAdapter.setData(datas);
        // Integer division of the cell count: body + 5 options = 6 gives 3 columns (body row, then
        // 3 + 2 options), and body + 3 options = 4 gives 2 columns (body row, then 2 + 1).
        int spanCount = datas.size() / 2;
        if (mOneOptionPerLine) {
            spanCount = 1;
        }
        mGridLayoutMgr.setSpanCount(spanCount);
        // The adapter gets the same column count so its cells match the grid.
        mAdapter.setLineCount(spanCount);
        // spanCount is reassigned above, so the anonymous lookup needs this final copy to capture
        // it.
        final int finalSpanCount = spanCount;
        mGridLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return finalSpanCount;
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
