/*
 * Shows one question in a QuestionScrollView, passing it a separate header container. newInstance
 * packs the display mode, the body flag and the serializable question, mark, card and config
 * objects into the fragment arguments. afterCreateView hands those arguments to the presenter, and
 * render is the view callback that pushes the data into the scroll view. Later changes arrive
 * through update, setQuestionBodyShow or replaceArgumentData, and whether the question body is
 * shown is a flag kept in the presenter.
 */
package com.nd.slp.exam.teacher.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.intf.IQuestionDisplayUpdate;
import com.nd.slp.exam.teacher.presenter.NewQuestionAnswerPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionAnswerView;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.widget.QuestionScrollView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.teacher.exam.R;

public class NewQuestionAnswerFragment extends BaseFragment<INewQuestionAnswerView, NewQuestionAnswerPresenter>
        implements INewQuestionAnswerView, IQuestionDisplayUpdate {
    private QuestionScrollView mQslQuestion;
    private FrameLayout mQslHeader;

    public static NewQuestionAnswerFragment newInstance(int displayMode, QuestionInfo questionInfo,
                                                        QuestionEleanMarkInfo stuMarkInfo, boolean isShowBody,
                                                        QuestionCardInfo questionCardInfo,
                                                        QuestionDisplayConfig displayConfig) {
        // Overload without exam mark info; it passes null, so exam_mark_info is stored as a key
        // with a null value.
        return newInstance(displayMode, questionInfo, stuMarkInfo, isShowBody, null, questionCardInfo, displayConfig);
    }

    public static NewQuestionAnswerFragment newInstance(int displayMode, QuestionInfo questionInfo,
                                                        QuestionEleanMarkInfo stuMarkInfo, boolean isShowBody,
                                                        ExamMarkInfo examMarkInfo, QuestionCardInfo questionCardInfo,
                                                        QuestionDisplayConfig displayConfig) {
        NewQuestionAnswerFragment fragment = new NewQuestionAnswerFragment();
        Bundle bundle = new Bundle();
        // These key strings are shared with replaceArgumentData, which rewrites four of them, so a
        // rename must be made in both places.
        bundle.putInt("question_display_mode", displayMode);
        bundle.putBoolean("question_show_body", isShowBody);
        bundle.putSerializable("question_info", questionInfo);
        bundle.putSerializable("question_stu_mark_info", stuMarkInfo);
        bundle.putSerializable("exam_mark_info", examMarkInfo);
        bundle.putSerializable("question_card_info", questionCardInfo);
        // This is the only upper-case key, and it must be spelled identically wherever it is read.
        bundle.putSerializable("KEY_QUESTION_DISPLAY_CONFIG", displayConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewQuestionAnswerPresenter createPresenter() {
        return new NewQuestionAnswerPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_te_fragment_new_question_answer;
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        // The views are looked up in the content view passed in, not the base root, so they are
        // available before the presenter receives the arguments.
        mQslQuestion = (QuestionScrollView) view.findViewById(R.id.qsl_question);
        mQslHeader = (FrameLayout) view.findViewById(R.id.qsl_header);
        mPresenter.init(getArguments());
    }

    @Override
    public void render(int displayMode, QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo,
                       ExamMarkInfo examMarkInfo, QuestionCardInfo questionCardInfo,
                       QuestionDisplayConfig displayConfig) {
        // Body visibility is applied first, from the presenter's flag, before the mode and the
        // data are set.
        updateQuestionBodyShow();
        mQslQuestion.setMode(displayMode);
        mQslQuestion.render(questionInfo, stuMarkInfo, mQslHeader, examMarkInfo, questionCardInfo, displayConfig);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // After state restoration this calls the presenter's updateUI and forces the content panel
        // visible, replacing the loading or error state that onCreateView set.
        LogUtil.d(TAG, "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        mPresenter.updateUI();
        showContentView();
    }

    /**
     * 替换fragment传递的参数
     */
    public void replaceArgumentData(int displayMode, QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo,
            boolean showBody) {
        // Only mutates the existing arguments bundle, and nothing is re-rendered. A fragment
        // without arguments stays without them, and the exam mark, card and config entries are
        // left unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("question_display_mode", displayMode);
            bundle.putBoolean("question_show_body", showBody);
            bundle.putSerializable("question_info", questionInfo);
            bundle.putSerializable("question_stu_mark_info", stuMarkInfo);
        }
    }

    @Override
    public void update(QuestionInfo questionInfo, QuestionEleanMarkInfo stuMarkInfo) {
        // Data is updated first, then the UI, so updateUI works from the new question and mark
        // info.
        mPresenter.updateData(questionInfo, stuMarkInfo);
        mPresenter.updateUI();
    }

    @Override
    public void setQuestionBodyShow(boolean show) {
        // The flag is stored in the presenter before it is applied, so a later render keeps the
        // same choice.
        mPresenter.setShowQuestionBody(show);
        updateQuestionBodyShow();
    }

    private void updateQuestionBodyShow() {
        // Null before afterCreateView; until then the flag is only stored and takes effect on the
        // first render.
        if (mQslQuestion != null) {
            if (mPresenter.isShowQuestionBody()) {
                mQslQuestion.showQuestionBody();
            } else {
                mQslQuestion.hideQuestionBody();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards view teardown to the question view; the presenter stays attached until the base
        // class's onDestroy.
        mQslQuestion.onDestroy();
    }
}
