/*
 * Renders a spoken question for teacher marking. It adds a header showing the question type name,
 * then an embedded exercise player that loads an analysis view built from the student's answer and
 * the question location, then the explanation, education period and tag views that the display
 * config turns on. The player is kept in a field shared with an event-bus receiver, which pauses
 * it when a mark_activity_on_pause event arrives. onDestroy unregisters that receiver and destroys
 * the player.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer;
import com.nd.slp.exam.base.bean.ExerciseDuplicateData;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * @Descrition: 口语题展示组件
 */
public class SpokenQuestionDisplay extends BaseQuestionDisplay {

    /**
     * Created in showQuestionAnswer and null until then, so the pause receiver and onDestroy both
     * check for null before using it.
     */
    private ExerciseWeaverContainer mExerciseWeaverContainer;

    public SpokenQuestionDisplay(QuestionAndMarkInfo questionAndMarkInfo, QuestionDisplayConfig questionDisplayConfig) {
        super(questionAndMarkInfo, questionDisplayConfig);
    }

    @Override
    void beforeDisplay(QuestionContainView view) {

    }

    @Override
    void displayQuestion(QuestionContainView container) {
        List<QuestionItemInfo> questionItemInfoList = mQuestionAndMarkInfo.getQuestionItemList();
        if (EmptyUtil.isEmpty(questionItemInfoList)) {
            return;
        }
        // mSubQuestionIndex selects the sub-question item; a null entry ends display with nothing
        // added.
        QuestionItemInfo questionItem = questionItemInfoList.get(mSubQuestionIndex);
        if (questionItem == null) {
            return;
        }

        showQuestionBody(container, questionItem);
        showQuestionAnswer(container, questionItem);

        if (mQuestionDisplayConfig != null) {
            //explain
            if (mQuestionDisplayConfig.isShowExplanation()) {
                container.addView(QuestionUtils.getExplanationView(container.getContext(), questionItem.getExplanation()));
            }

            //教学阶段
            if (mQuestionDisplayConfig.isShowEduPeriod()) {
                // When the paper summary is missing, the education period view is built from an
                // empty string.
                container.addView(QuestionUtils.getEduPeriodView(container.getContext(), ExamDataBiz.instance().getPaperSummaryInfo() == null ? "" : ExamDataBiz.instance().getPaperSummaryInfo().getEdu_period()));
            }

            //标签
            if (mQuestionDisplayConfig.isShowTag()) {
                View tagview = QuestionUtils.getTagView(container.getContext(), questionItem);
                container.addView(tagview);
            }
        }
        // Registered only after the player has been created, so a pause event posted from here on
        // can reach it; the event carries no payload.
        EventBus.registerReceiver(pauseReceiver, "mark_activity_on_pause");

    }

    /**
     * Pauses the player whenever mark_activity_on_pause is posted, and does nothing before the
     * player exists.
     */
    private EventReceiver<Void> pauseReceiver = new EventReceiver<Void>() {
        @Override
        public void onEvent(String s, Void aVoid) {
            if (mExerciseWeaverContainer != null) {
                mExerciseWeaverContainer.pause();
            }
        }
    };

    @Override
    public void onDestroy() {
        EventBus.unregisterReceiver(pauseReceiver);
        if (mExerciseWeaverContainer != null) {
            mExerciseWeaverContainer.destroy();
        }
    }

    @Override
    void afterDisplay(QuestionContainView view) {

    }

    //显示题干
    private void showQuestionBody(QuestionContainView view, QuestionItemInfo questionItemInfo) {
        // The body text is passed empty, so this view shows only the question type name as its
        // title.
        final Context context = view.getContext();
        String questionTypeName = QuestionUtils.getQuestionTypeName(context, questionItemInfo.getQuestion_type());
        View questionView = QuestionUtils.getCommonView(context, "", questionTypeName);
        view.addQuestionBody(questionView);
    }

    //显示答案和解析
    private void showQuestionAnswer(QuestionContainView view, QuestionItemInfo questionItemInfo) {
        Context context = view.getContext();
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.slp_te_spoken_question_container, null, false);
        ViewGroup viewGroup = (ViewGroup) contentView.findViewById(R.id.slp_tea_spoken_container);
        // The container's context is cast to Activity, so this display must be placed in a view
        // hosted by an Activity, or a ClassCastException is thrown.
        mExerciseWeaverContainer = new ExerciseWeaverContainer((Activity) context, viewGroup);

        // The player receives JSON made of the parsed student answer (possibly null) and this
        // question's id.
        Answer answer = new Answer();
        answer.userAnswer = getUserAnswer(mQuestionAndMarkInfo);
        answer.questionId = mQuestionAndMarkInfo.getQuestionInfo().getId();
        String jsonAnswer = new Gson().toJson(answer);

        // The player expects a 1-based sub-question number: subQuestionPosition 0 becomes 1 and 2
        // becomes 3, while a standalone question passes null.
        Integer suqQueNo = mQuestionAndMarkInfo.getQuestionCardInfo().isSubQuestion ? mQuestionAndMarkInfo.getQuestionCardInfo().subQuestionPosition + 1 : null;
        String exerciseDuplicateData = getExerciseDuplicateData(mQuestionAndMarkInfo.getQuestionInfo().getLocation(), suqQueNo);
        mExerciseWeaverContainer.loadAnalysis(jsonAnswer, exerciseDuplicateData);
        view.addView(contentView);
    }

    private String getExerciseDuplicateData(String location, Integer suqQueNo) {
        // The location is rewritten by UrlUtils, then packed with the app id from the environment
        // config into ExerciseDuplicateData and serialized to JSON.
        String compatibleHttp = UrlUtils.replaceRefPathWithCsHost(location);
        String env = AppFactory.instance().getConfigManager().getEnvironment("appid");
        ExerciseDuplicateData exerciseDuplicateData = new ExerciseDuplicateData(compatibleHttp, "", env, suqQueNo);
        return new Gson().toJson(exerciseDuplicateData);
    }

    /**
     * For a standalone question this reads the first mark item. For a sub-question it reads the
     * item at subQuestionPosition, but only when that index is inside the list. It returns null
     * when the card or mark list is missing, the index is out of range, or the answer is empty.
     */
    private Object getUserAnswer(QuestionAndMarkInfo questionAndMarkInfo) {
        String answerContent = null;
        if (questionAndMarkInfo != null && questionAndMarkInfo.getQuestionCardInfo() != null && !EmptyUtil.isEmpty(questionAndMarkInfo.getMarkItemList())) {
            if (!questionAndMarkInfo.getQuestionCardInfo().isSubQuestion) {
                answerContent = questionAndMarkInfo.getMarkItemList().get(0).getAnswer();
            } else {
                int index = questionAndMarkInfo.getQuestionCardInfo().subQuestionPosition;
                if (index < questionAndMarkInfo.getMarkItemList().size()) {
                    answerContent = questionAndMarkInfo.getMarkItemList().get(index).getAnswer();
                }
            }
        }
        if (!TextUtils.isEmpty(answerContent)) {
            // The stored answer is JSON text, and Gson parses it into generic maps, lists, strings
            // or numbers. This lets it be re-serialized as structure inside the Answer JSON rather
            // than as a quoted string.
            return new Gson().fromJson(answerContent, Object.class);
        }
        return null;
    }
}
