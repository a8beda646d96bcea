/*
 * Hosts the answer sheet screen. The static newIntent packs a part title, a current position and a
 * serializable question list into the Intent. onCreate inflates the layout, sets the status bar
 * and title, then adds an AnswerSheetFragment to the rl_container view. The fragment reads those
 * same extras from this activity's Intent by literal strings, so the key values here must stay in
 * step with them. setAnswerType keeps the mode locally and passes it on to the fragment once one
 * exists.
 */
package com.nd.slp.student.qom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;

public class AnswerSheetActivity extends TitleActivity {

    public static final String KEY_PART_TITLE = "key_part_title";

    public static final String KEY_QUESTION_LIST = "key_question_list";
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    /**
     * Key under which the tapped grid position is returned in the result Intent; the fragment
     * writes it as the same literal string.
     */
    public static final String KEY_PICK_POSITION = "key_pick_position";

    // 正常进入的解析模式
    public static final int TYPE_ANSWER_NORMAL = 0;
    // 图片搜题的解析模式
    public static final int TYPE_ANSWER_IMAGE_SEARCH = 1;

    private int mAnswerType = TYPE_ANSWER_NORMAL;

    private String mPartTitle;

    private ArrayList<BaseQuestion> questionList;

    private AnswerSheetFragment mAnswerSheetFragment;

    /**
     * The list is stored as a Serializable extra, so every BaseQuestion in it must be serializable
     * for the Intent to be delivered.
     */
    public static Intent newIntent(Context context, String title, int currentPosition, ArrayList<BaseQuestion> questionList) {

        Intent intent = new Intent(context, AnswerSheetActivity.class);

        intent.putExtra(KEY_PART_TITLE, title);

        intent.putExtra(KEY_QUESTION_LIST, questionList);

        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_qom_activity_answer_sheet);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.slp_qom_exam_quality_answer_sheet);

        initView();
        initData();
    }

    @Override
    protected void handleExtras(Bundle bd) {
        super.handleExtras(bd);

        mPartTitle = bd.getString(KEY_PART_TITLE);

        questionList = (ArrayList<BaseQuestion>) bd.getSerializable(KEY_QUESTION_LIST);
    }

    private void initView() {

        mAnswerSheetFragment = new AnswerSheetFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_container, mAnswerSheetFragment)
                .commit();
    }

    private void initData() {
    }

    public void setAnswerType(int type) {

        this.mAnswerType = type;

        // The fragment is only created in onCreate, so a call made earlier changes just the local
        // field and the fragment keeps its normal-mode default.
        if (mAnswerSheetFragment != null) {

            mAnswerSheetFragment.setAnswerType(type);
        }
    }
}
