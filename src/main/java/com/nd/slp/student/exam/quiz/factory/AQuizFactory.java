/*
 * Builds one quiz's views into a single container. Each part goes to its own view creator:
 * question, answer and analysis. Subclasses choose the creators through the instance hooks that
 * every constructor calls. createQuiz runs the creators in a fixed order, adds the analysis only
 * in the two analysis modes, and then appends a teacher comment tag for type codes 25 and 20. A
 * null creator is skipped with a debug log, so a subclass leaves a part out by returning null.
 */
package com.nd.slp.student.exam.quiz.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.quiz.factory.question.QuestionView;

/**
 * 创建题目的抽象类
 */
public abstract class AQuizFactory {
    /**
     * Each creator is set once by a constructor; a null one makes createQuiz skip that part.
     */
    protected IViewCreator questionViewCreator;
    protected IViewCreator answerViewCreator;
    protected IViewCreator analyseViewCreator;
    /**
     * Set only by the (ExamMarkInfo, int) constructor; with the other constructors they stay null
     * and 0 when passed to the analysis creator.
     */
    private int mSubItem;
    private ExamMarkInfo mExamMarkInfo;

    /**
     * The hooks run before these two fields are assigned and before any subclass field
     * initializers, so a hook cannot read them.
     */
    public AQuizFactory(ExamMarkInfo examMarkInfo, int subItem) {
        answerViewCreator = instanceAnswerViewCreator();
        analyseViewCreator = instanceAnalyseViewCreator();
        questionViewCreator = instanceQuestionViewCreator();
        mExamMarkInfo = examMarkInfo;
        mSubItem = subItem;
    }

    public AQuizFactory() {
        answerViewCreator = instanceAnswerViewCreator();
        analyseViewCreator = instanceAnalyseViewCreator();
        questionViewCreator = instanceQuestionViewCreator();
    }

    /**
     * The base listener hook returns null, so a subclass using this constructor must override it
     * to get any question view.
     */
    public AQuizFactory(IQuizAnswerChangeListener listener) {
        answerViewCreator = instanceAnswerViewCreator();
        analyseViewCreator = instanceAnalyseViewCreator();
        questionViewCreator = instanceQuestionViewCreator(listener);
    }

    public IViewCreator getQuestionViewCreator() {
        return questionViewCreator;
    }

    public IViewCreator getAnswerViewCreator() {
        return answerViewCreator;
    }


    private void createQuestionView(ViewGroup container, QuizDataConfig quizDataConfig) {
        if (questionViewCreator != null) {
            questionViewCreator.createView(container, quizDataConfig);
        } else {
            Log.d("AQuizFactory", "questionType is " + quizDataConfig.getQuestionBean().getQuestion_type() + ", no question view!");
        }
    }

    private void createAnswerView(ViewGroup container, QuizDataConfig quizDataConfig) {
        if (answerViewCreator != null) {
            answerViewCreator.createView(container, quizDataConfig);
        } else {
            Log.d("AQuizFactory", "questionType is " + quizDataConfig.getQuestionBean().getQuestion_type() + ", no answer view!");
        }
    }

    private void createAnalyseView(ViewGroup container, QuizDataConfig quizDataConfig) {
        if (analyseViewCreator != null) {
            // Only the analysis creator gets the four-argument call carrying the stored mark info
            // and sub-item.
            analyseViewCreator.createView(container, quizDataConfig, mExamMarkInfo, mSubItem);
        } else {
            Log.d("AQuizFactory", "questionType is " + quizDataConfig.getQuestionBean().getQuestion_type() + ", no analyse view!");
        }
    }

    abstract IViewCreator instanceAnswerViewCreator();

    abstract IViewCreator instanceAnalyseViewCreator();


    /**
     * Every creator appends to the same container, so the order of these steps is the order on
     * screen.
     */
    public void createQuiz(ViewGroup container, QuizDataConfig quizDataConfig) {
        createQuestionView(container, quizDataConfig);
        createAnswerView(container, quizDataConfig);
        if (QuizMode.VIEW_ANALYSE == quizDataConfig.getMode() || QuizMode.VIEW_SUBMIT_ANALYSE == quizDataConfig.getMode()) {
            createAnalyseView(container, quizDataConfig);
        }
        // 主观题和填空题显示评语
        switch (quizDataConfig.getQuestionType()) {
            case 25:
            case 20:
                ExamQuestionMarkedBean examQuestionMarkedBean = quizDataConfig.getMarkedBean();
                // A null bean, a null comment, or one that trims to empty such as "  " adds
                // nothing.
                if (examQuestionMarkedBean != null && examQuestionMarkedBean.getComment() != null &&
                        examQuestionMarkedBean.getComment().trim().length() > 0) {
                    // Inflating with the container as root attaches the tag and returns the
                    // container, so the lookup below searches the whole container.
                    View commentView = LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout
                            .slp_quiz_subject_comment_tag, container);
                    TextView tv_comment = (TextView) commentView.findViewById(R.id.tv_comment);
                    tv_comment.setText(examQuestionMarkedBean.getComment());
                }
                break;
        }
    }


    protected IViewCreator instanceQuestionViewCreator() {
        return new QuestionView();
    }

    protected IViewCreator instanceQuestionViewCreator(IQuizAnswerChangeListener listener) {
        return null;
    }

    /**
     * No-op hooks that FactoryManager forwards to; subclasses may override them.
     */
    protected void destroy() {
    }

    protected void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
