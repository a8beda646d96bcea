/*
 * Screen that hosts the answer sheet grid for a list of questions. newIntent packs the section
 * title, the serialized question list and the current position as extras. The hosted fragment
 * reads them straight from this activity's intent and returns the tapped index under
 * KEY_PICK_POSITION as an OK result. The answer type set here is passed on to the fragment, which
 * uses it to decide whether jumping is allowed.
 */
package com.nd.slp.student.qualityexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * <p>描述：答题卡页</p>
 */
public class AnswerSheetActivity extends TitleActivity {

    public static final int TYPE_ANSWER_NORMAL = 0;//正常答题模式或者知识库答题模式
    public static final int TYPE_ANSWER_IMAGE_SEARCH = 1;//图片搜题界面的答题模式
    public static final String KEY_PART_TITLE = "key_part_title";
    public static final String KEY_QUESTION_LIST = "key_question_list";
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    /**
     * Result extra rather than input: holds the grid index the user tapped.
     */
    public static final String KEY_PICK_POSITION = "key_pick_position";
    private String mPartTitle;
    private ArrayList<BaseQuestion> questionList;

    private AnswerSheetFragment mAnswerSheetFragment;

    private int mAnswerType = TYPE_ANSWER_NORMAL;

    /**
     * The list travels as a Serializable extra, so each question in it must be serializable.
     */
    public static Intent newIntent(Context context, String categoryTitle, int currentPosition, ArrayList<BaseQuestion> questionList) {
        Intent intent = new Intent(context, AnswerSheetActivity.class);
        intent.putExtra(KEY_PART_TITLE, categoryTitle);
        intent.putExtra(KEY_QUESTION_LIST, questionList);
        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.quality_answer_sheet);
        initView();
        initData();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mPartTitle = extras.getString(KEY_PART_TITLE);
        // A missing extra leaves questionList null.
        questionList = (ArrayList<BaseQuestion>) extras.getSerializable(KEY_QUESTION_LIST);
    }

    private void initData() {
    }

    private void initView() {
        // After recreation the fragment manager already holds the fragment in rl_container, so it
        // is reused rather than added a second time.
        mAnswerSheetFragment = (AnswerSheetFragment) getSupportFragmentManager().findFragmentById(R.id.rl_container);
        if (mAnswerSheetFragment == null) {
            mAnswerSheetFragment = new AnswerSheetFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.rl_container, mAnswerSheetFragment).commit();
        }
    }

    public void setAnswerType(int type) {
        mAnswerType = type;
        // Reaches the fragment only once it exists; before that the type is kept only in
        // mAnswerType.
        if (mAnswerSheetFragment != null)
            mAnswerSheetFragment.setAnswerType(type);
    }
}
