/*
 * Shows the scoring-standard panel for one sub-question of a marked answer. newInstance packs the
 * display mode, question, student mark info, sub index and card info into the fragment arguments.
 * afterCreateView binds the views, sends score edits on to the host activity and gives the
 * arguments to the presenter. render is the view callback that draws the panel and the optional
 * question number. update and onViewStateRestored go back through the presenter to redraw.
 * getScore and getMarkRemarkData read the result from the first standard view in the scroll view.
 */
package com.nd.slp.exam.teacher.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.intf.IScoreStandardOperate;
import com.nd.slp.exam.teacher.presenter.NewQuestionScorePresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionScoreView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.ScoreStandardScrollView;
import com.nd.slp.exam.teacher.widget.score.OnItemChangeListener;
import com.nd.slp.exam.teacher.widget.score.ScoreStandardView;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkItem;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 评分标准
 */
public class NewQuestionScoreFragment extends BaseFragment<INewQuestionScoreView, NewQuestionScorePresenter> implements INewQuestionScoreView, IScoreStandardOperate {
    private ScoreStandardScrollView mSslScore;
    private TextView mTvQuestionIndex;


    /**
     * Writes the same five argument keys that replaceArgumentData overwrites, so both methods fill
     * one argument layout. That layout is what afterCreateView passes to the presenter.
     */
    public static NewQuestionScoreFragment newInstance(int displayMode, QuestionInfo questionInfo, QuestionEleanMarkInfo
            stuMarkInfo, int subIndex, QuestionCardInfo cardInfo) {
        NewQuestionScoreFragment fragment = new NewQuestionScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_display_mode", displayMode);
        bundle.putSerializable("question_info", questionInfo);
        bundle.putSerializable("question_stu_mark_info", stuMarkInfo);
        bundle.putSerializable("question_card_info", cardInfo);
        bundle.putInt("question_sub_index", subIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewQuestionScorePresenter createPresenter() {
        return new NewQuestionScorePresenter();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.slp_te_fragment_new_question_score;
    }


    @Override
    protected void afterCreateView(View view) {
        LogUtil.e(TAG, "afterCreateView fragment=" + this);
        super.afterCreateView(view);
        mTvQuestionIndex = (TextView) view.findViewById(R.id.tv_question_index);
        mSslScore = (ScoreStandardScrollView) view.findViewById(R.id.ssl_score);
        mSslScore.setOnscoreChangeListener(new OnItemChangeListener() {
            @Override
            public void onScoreStandardItemChange(float score, MarkRemarkSubItem subItem) {
                LogUtil.e(TAG, "afterCreateView fragment=" + this);
                // Score changes reach the activity only when it implements OnItemChangeListener.
                // Otherwise the change is dropped without notice.
                if (null != getViewActivity() && getViewActivity() instanceof OnItemChangeListener) {
                    ((OnItemChangeListener) getViewActivity()).onScoreStandardItemChange(score, subItem);
                }
            }
        });
        // Runs last, after both views are bound, so any render callback it triggers finds
        // mSslScore and mTvQuestionIndex non-null.
        mPresenter.init(getArguments());
    }

    @Override
    public void render(int displayMode, int subIndex, QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo, QuestionCardInfo cardInfo) {
        LogUtil.d(TAG, "评分标准 render subIndex=" + subIndex);
        mSslScore.setDisplayMode(displayMode);
        mSslScore.displaySingle(subIndex);
        mSslScore.render(questionInfo, stuMarkInfo, cardInfo);
        // The index label appears only when card info exists and uses the single-question-number
        // rule. A null cardInfo hides it.
        if (null != cardInfo && cardInfo.isSingleQuestionNumRule) {
            mTvQuestionIndex.setVisibility(View.VISIBLE);
            // The shown number is the card's virtual position offset by the sub index. For
            // example, virtualPosition 5 and subIndex 2 display 7 through the format string.
            mTvQuestionIndex.setText(getString(R.string.slp_te_splice_question_index, cardInfo.virtualPosition + subIndex));
        } else {
            mTvQuestionIndex.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // After the view state is restored, the presenter redraws from the data it already holds,
        // and the content view is shown in place of any loading state.
        mPresenter.updateUI();
        showContentView();
    }

    /**
     * Only changes the stored arguments, and only when a Bundle was set; nothing is redrawn. The
     * new values take effect the next time afterCreateView hands the arguments to the presenter.
     */
    public void replaceArgumentData(int displayMode, QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo, int subIndex, QuestionCardInfo cardInfo) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            bundle.putInt("question_display_mode", displayMode);
            bundle.putSerializable("question_info", questionInfo);
            bundle.putSerializable("question_stu_mark_info", stuMarkInfo);
            bundle.putInt("question_sub_index", subIndex);
            bundle.putSerializable("question_card_info", cardInfo);
        }
    }

    @Override
    public void update(QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo, int subIndex, QuestionCardInfo cardInfo) {
        LogUtil.e(TAG, "update subIndex=" + subIndex);
        // The data is stored in the presenter first, then updateUI redraws from it, so the order
        // of these two calls matters.
        mPresenter.updateData(questionInfo, stuMarkInfo, subIndex, cardInfo);
        mPresenter.updateUI();
    }

    @Override
    public float getScore() {
        // Defaults to 0 when there is no remark data, for example before the view exists or when
        // the list is empty.
        float score = 0;
        MarkRemarkItem markRemarkData = getMarkRemarkData();
        if (null != markRemarkData) {
            score = markRemarkData.getScore();
        }
        return score;
    }

    @Override
    public MarkRemarkItem getMarkRemarkData() {
        MarkRemarkItem data = null;
        if (null != mSslScore) {
            List<ScoreStandardView> viewList = mSslScore.getScoreStandardViewList();
            // Only the first ScoreStandardView is read, even if the scroll view holds several. The
            // result is null when the list is empty or mSslScore is not yet bound.
            if (!EmptyUtil.isEmpty(viewList)) {
                data = viewList.get(0).getMarkRemarkItem();
            }
        }
        return data;
    }

}
