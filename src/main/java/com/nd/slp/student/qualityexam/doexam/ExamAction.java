/*
 * Singleton that holds the exam paper being taken and a cursor on its current guide step.
 * getPagper asks a new ExamDataStore to start the exam for a record id. On success it keeps the
 * paper, points the cursor at the paper's first guide step and reports true to the caller; a null
 * paper reports false, and failure messages are passed straight through. Steps form a chain
 * followed through each step's getNextStep: nextGuideStep moves the cursor along it, and
 * hasNextStep and getNextStep look one step ahead without moving it. clear resets the paper, the
 * cursor and the latest store.
 */
package com.nd.slp.student.qualityexam.doexam;

import android.content.Context;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qualityexam.datastore.ExamDataStore;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;

public class ExamAction {

    private static final String TAG="ExamAction";
    private BaseGuideStep mCurrentGuideStep; // 当前答题步骤
    private ExamPaper mExamPaper; //试卷
    private ExamDataStore examDataStore;

    private ExamAction(){

    }

    /**
     * Holder class idiom: INSTANCE is built when getInstance first touches this class, and the
     * JVM's class initialisation makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final ExamAction INSTANCE = new ExamAction();
    }

    public static ExamAction getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void getPagper(Context context , String recordId , final IRequestDataListener dataListener){
        // Each call replaces the data store, so clear() only clears the latest one. clear()
        // skips the store when getPagper has not run yet.
        examDataStore = new ExamDataStore();
        examDataStore.startExam(context, recordId, new IRequestDataListener<ExamPaper>() {
            @Override
            public void onSucess(ExamPaper examPager) {
                Log.d(TAG , "examSubscriber onError ");
                // A null paper is not reported through onFail; callers get onSucess(false) and
                // must check the boolean.
                if(examPager != null){
                    mExamPaper = examPager;
                    // With a null or empty step list the cursor is left as it was, still set from
                    // any earlier paper.
                    if(mExamPaper.getGuideSteps() != null && mExamPaper.getGuideSteps().size() > 0){
                        setCurrentGuideStep(mExamPaper.getGuideSteps().get(0));
                    }
                    dataListener.onSucess(true);
                }else{
                    dataListener.onSucess(false);
                }
            }

            @Override
            public void onFail(String e) {
                dataListener.onFail(e);
            }
        });
    }

    /**
     * At the end of the chain this sets the cursor to null, after which hasNextStep returns false
     * and getNextStep returns null.
     */
    public BaseGuideStep nextGuideStep(){
        mCurrentGuideStep = getNextStep();
        return mCurrentGuideStep;
    }

    public void clear(){
        mExamPaper = null;
        mCurrentGuideStep = null;
        if(examDataStore != null){
            examDataStore.clear();
        }
    }

    public ExamPaper getExamPaper(){
        return mExamPaper;
    }

    /**
     * Same first-step rule as getPagper but without a request; a null paper or empty step list
     * leaves the cursor unchanged and only logs.
     */
    public void setExamPaper(ExamPaper examPaper){
        this.mExamPaper = examPaper;
        if(mExamPaper != null && mExamPaper.getGuideSteps() != null && mExamPaper.getGuideSteps().size() > 0){
            setCurrentGuideStep(this.mExamPaper.getGuideSteps().get(0));// 取出第一个GuideStep
        }else{
            Log.e(TAG , "====>  Paper的GuideStep为空!!!");
        }
    }
    public boolean hasNextStep(){
        if(mCurrentGuideStep != null && mCurrentGuideStep.getNextStep() != null){
            return true;
        }
        return false;
    }

    public BaseGuideStep getNextStep(){
        if(mCurrentGuideStep != null){
             return mCurrentGuideStep.getNextStep();
        }
        return null;
    }

    public BaseGuideStep getCurrentGuideStep(){
        return mCurrentGuideStep;
    }

    public void setCurrentGuideStep(BaseGuideStep currentGuideStep){
        this.mCurrentGuideStep = currentGuideStep;
    }


    public Object getQuestion(){

        return null;
    }
}
