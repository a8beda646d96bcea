/*
 * Holds the exam in progress as a process-wide singleton: getPagper fetches a paper through a
 * fresh ExamDataStore and, on success, stores it and makes its first guide step current. Steps
 * form a chain through getNextStep, so hasNextStep, getNextStep and nextGuideStep all read from
 * the current step, and only nextGuideStep moves it forward. clear drops the paper and the step
 * and clears the store that getPagper created, so it expects getPagper to have run first.
 */
package com.nd.slp.student.qom.doexam;

import android.content.Context;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.datastore.ExamDataStore;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;

/**
 * 考试操作（全局单例）
 * 1.获取  试卷
 * 2.操作  试卷
 * 3.销毁  试卷
 */

public class ExamAction {
    private static final String TAG = "ExamAction";

    private ExamPaper mExamPaper;//当前的试卷(在试卷拉取下来后进行赋值)
    private BaseGuideStep mCurrentGuideStep;//当前的Step(在试卷拉取下来后)
    private ExamDataStore examDataStore;

    private ExamAction() {

    }

    /**
     * The holder class is initialized only on the first call, so the instance is created lazily,
     * and JVM class initialization makes that creation happen once.
     */
    public static ExamAction getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ExamAction INSTANCE = new ExamAction();
    }


    /**
     * 根据传入的 paperId 拉取试卷，成功后以第一个Step作为当前Step
     *
     * @param context
     * @param paperId
     * @param dataListener 回调是否拿到试卷
     */
    public void getPagper(Context context, String paperId, final IRequestDataListener dataListener) {
        // Each call replaces the previous data store, and clear later acts on this latest one.
        examDataStore = new ExamDataStore();
        examDataStore.startExam(context, paperId, new IRequestDataListener<ExamPaper>() {
            @Override
            public void onSucess(ExamPaper data) {
                com.nd.sdp.slp.common.utils.Log.d(TAG, "examSubscriber onError ");

                // A null paper is reported as onSucess(false), not onFail. A paper with no steps
                // still reports true but leaves the current step unchanged.
                if (data != null) {
                    mExamPaper = data;
                    if (data.getGuideSteps() != null && data.getGuideSteps().size() > 0) {
                        mCurrentGuideStep = data.getGuideSteps().get(0);
                    }
                    dataListener.onSucess(true);
                } else {
                    dataListener.onSucess(false);
                }
            }

            @Override
            public void onFail(String reason) {
                dataListener.onFail(reason);
            }
        });
    }

    public BaseGuideStep nextGuideStep() {
        //取下一个step，更新为当前step并返回
        BaseGuideStep guideStep = getNextStep();
        // At the end of the chain this stores null; after that, hasNextStep returns false and
        // further calls keep returning null.
        mCurrentGuideStep = guideStep;
        return guideStep;
    }

    public void clear(){
        mExamPaper = null;
        mCurrentGuideStep = null;
        examDataStore.clear();
    }

    public ExamPaper getExamPaper() {
        return mExamPaper;
    }

    public void setExamPaper(ExamPaper examPaper) {
        this.mExamPaper = examPaper;
        if(mExamPaper != null && mExamPaper.getGuideSteps() != null && mExamPaper.getGuideSteps().size() > 0) {
            setCurrentGuideStep(mExamPaper.getGuideSteps().get(0));
        } else {
            Log.e(TAG, "====>  Paper的GuideStep为空!!!");

        }
    }
    

    public boolean hasNextStep() {
        if (mCurrentGuideStep != null) {
            if (mCurrentGuideStep.getNextStep() == null) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 在Step链表中，取下一个Step
     * @return
     */
    public BaseGuideStep getNextStep() {
        if(mCurrentGuideStep != null) {
            return mCurrentGuideStep.getNextStep();
        } else {
            return null;
        }

    }

    public BaseGuideStep getCurrentGuideStep() {
        return mCurrentGuideStep;
    }

    public void setCurrentGuideStep(BaseGuideStep currentGuideStep) {
        mCurrentGuideStep = currentGuideStep;
    }

    public Object getQuestion(){
        return null;
    }

}
