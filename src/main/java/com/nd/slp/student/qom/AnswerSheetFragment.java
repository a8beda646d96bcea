/*
 * Shows the part title and a grid of question cells, reading the title, question list and current
 * position directly from the host activity's Intent extras by literal keys. initData builds an
 * AnswerSheetAdapter with the current position and wires the click handler. Tapping a cell either
 * shows a toast in image-search mode, or returns the tapped position as an OK result and finishes
 * the activity. The answer type sits in a field that setAnswerType changes and the click handler
 * reads at tap time.
 */
package com.nd.slp.student.qom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.slp.student.qom.question.BaseQuestion;

import java.util.ArrayList;

public class AnswerSheetFragment extends BaseFragment {

    private static final String TAG = "AnswerSheetFragment";

    public static final String CATEGORY_TITLE = "category_title";

    private TextView mTvCategoryTitle;
    private GridView mGvSheet;

    private int mCurrentPostion;

    private int mAnswerType = AnswerSheetActivity.TYPE_ANSWER_NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_answer_sheet;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getExtras() is dereferenced directly, so the activity must be started with extras, as
        // newIntent provides.
        String title = getActivity().getIntent().getExtras().getString("key_part_title");

        mTvCategoryTitle.setText(title);

    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bd = getActivity().getIntent().getExtras();

        ArrayList<BaseQuestion> questionList = (ArrayList<BaseQuestion>) bd.getSerializable("key_question_list");
        int currentPosition = bd.getInt("key_current_position");

        AnswerSheetAdapter adapter = new AnswerSheetAdapter(getActivity(), questionList);
        adapter.setmCurrentPosition(currentPosition);
        mGvSheet.setAdapter(adapter);

        mGvSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mode is read on each tap, so a setAnswerType call made after the grid is
                // built still takes effect.
                if (mAnswerType == AnswerSheetActivity.TYPE_ANSWER_IMAGE_SEARCH) {
                    Toast.makeText(getActivity(), R.string.slp_qom_exam_quality_answer_sheet_forbidden_jump, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The position is the zero-based grid index, which matches the index in the
                    // question list.
                    intent.putExtra("key_pick_position", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    public void setAnswerType(int type) {

        this.mAnswerType = type;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvCategoryTitle = (TextView) findView(R.id.tv_category_title);
        mGvSheet = (GridView) findView(R.id.gv_answer_sheet);

        // 去掉点击条目时的选中背景
        mGvSheet.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
}
