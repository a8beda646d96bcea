/*
 * Fragment that shows the section title and the answer sheet grid, reading the title, question
 * list and current position straight from the host activity's intent extras. Tapping a cell
 * returns the tapped index to the caller as an OK result and closes the activity. In image search
 * mode a toast shows instead and nothing is returned.
 */
package com.nd.slp.student.qualityexam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.student.qualityexam.question.BaseQuestion;

import java.util.ArrayList;

/**
 * <p>描述：答题卡页</p>
 */
public class AnswerSheetFragment extends BaseFragment {
    public static final String CATEGORY_TITLE = "category_title";
    private static final String TAG = "AnswerSheetFragment";
    private TextView mTvCategoryTitle;
    private GridView mGvSheet;
    private int mCurrentPostion;
    private int mAnswerType = AnswerSheetActivity.TYPE_ANSWER_NORMAL;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses mGvSheet, so it relies on initView having run first.
        ArrayList<BaseQuestion> questionList = (ArrayList<BaseQuestion>) getActivity().getIntent().getExtras().getSerializable(AnswerSheetActivity.KEY_QUESTION_LIST);
        // getInt gives 0 when the extra is absent, which highlights the first cell.
        int currentPosition = getActivity().getIntent().getExtras().getInt(AnswerSheetActivity.KEY_CURRENT_POSITION);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(getActivity(), questionList);
        adapter.setmCurrentPosition(currentPosition);
        mGvSheet.setAdapter(adapter);
        mGvSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mAnswerType is read at tap time, so setAnswerType takes effect even after the
                // grid is built.
                if (mAnswerType == AnswerSheetActivity.TYPE_ANSWER_IMAGE_SEARCH) {
                    Toast.makeText(getActivity(), R.string.quality_answer_sheet_forbidden_jump, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The index is zero-based, while the cell shows i + 1.
                intent.putExtra(AnswerSheetActivity.KEY_PICK_POSITION, i);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public void setAnswerType(int type) {
        mAnswerType = type;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvCategoryTitle = (TextView) findView(R.id.tv_category_title);
        mGvSheet = (GridView) findView(R.id.gv_answer_sheet);
        // A transparent selector hides the grid's default press highlight, so only the adapter's
        // cell styling shows.
        mGvSheet.setSelector(new ColorDrawable(0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the activity's intent, not from AnswerSheetActivity's mPartTitle
        // field.
        String title = getActivity().getIntent().getExtras().getString(AnswerSheetActivity.KEY_PART_TITLE);
        mTvCategoryTitle.setText(title);
    }
}
