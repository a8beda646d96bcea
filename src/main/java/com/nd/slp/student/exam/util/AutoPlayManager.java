/*
 * Process-wide holder that collects QuestionView instances into one list. Views are only ever
 * appended through addQuestionView, and nothing here reads or removes them.
 */
package com.nd.slp.student.exam.util;

import com.nd.slp.student.exam.quiz.factory.question.QuestionView;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayManager {
    private static AutoPlayManager instance;

    /**
     * Views stay in this list for as long as the singleton lives.
     */
    private List<QuestionView> mQuestionViewList = new ArrayList<>();

    /**
     * 单例模式，构造方法私有
     */
    private AutoPlayManager() {
    }

    /**
     * 静态工厂方法,获取单例对象
     */
    public static AutoPlayManager getInstance() {
        if (instance == null) {
            synchronized (AutoPlayManager.class) {
                if (instance == null) {
                    instance = new AutoPlayManager();
                }
            }
        }
        return instance;
    }

    public void addQuestionView(QuestionView questionView){
        // Duplicates are not checked, so the same view added twice appears twice.
        mQuestionViewList.add(questionView);
    }



}
