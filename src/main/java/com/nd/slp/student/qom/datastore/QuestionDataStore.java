/*
 * Fetches the questions of one TestGuideStep and turns them into typed BaseQuestion objects for a
 * listener. getQuestions takes the exam and session ids from the paper held by ExamAction and
 * sends the step's question ids as one comma-joined string. The response JSON array goes to
 * buildPaperData, which runs convertData inside an Observable given to
 * RequestClient.ioToMainThread. For each element, convertData reads id and type through
 * QuestionModel and picks the subclass in getQuestion. clear() unsubscribes and drops the
 * listener. The Call itself is not stored, so a request in flight still completes, but its result
 * reaches nobody.
 */
package com.nd.slp.student.qom.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.doexam.ExamPartQuestion;
import com.nd.slp.student.qom.doexam.IRequestDataListener;
import com.nd.slp.student.qom.guidestep.TestGuideStep;
import com.nd.slp.student.qom.model.QuestionModel;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.qom.question.EmotionQuestion;
import com.nd.slp.student.qom.question.ImageSearchQuestion;
import com.nd.slp.student.qom.question.SeqRememberQuestion;
import com.nd.slp.student.qom.question.SingleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * 负责获取每个Part的问题题目和对象
 */
public class QuestionDataStore {

    private static final String TAG = "QuestionDataStore";

    private IRequestDataListener mDataListener;

    public QuestionDataStore() {
    }

    /**
     * The three checks report failure right away through the listener argument, before any request
     * is sent.
     */
    public void getQuestions(Context context, final TestGuideStep guideStep,  final IRequestDataListener listener) {
        mDataListener = listener;
        ExamPaper paper = ExamAction.getInstance().getExamPaper();
        if(paper == null) {
            listener.onFail("Paper object is null");
            return;
        }
        if(guideStep == null) {
            listener.onFail("TestGuideStep object is null");
            return;
        }
        if(guideStep.getQuestions() == null) {
            listener.onFail(" TestGuideStep getQuestions() is null");
            return;
        }
        // Each id is followed by a comma, so ids 11 and 12 give "11,12,", and an empty question
        // list sends "".
        StringBuilder ids = new StringBuilder();
        for(ExamPartQuestion question : guideStep.getQuestions()) {
            ids.append(question.getId()).append(",");
        }

        Log.d(TAG, "QuestionIds :" + ids.toString());

        RequestClient.buildService(context, QualityService.class)
                .getQuestion(paper.getExamId(), paper.getSessionId(), ids.toString())
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An unsuccessful HTTP status gives a null body, and the resulting
                            // NullPointerException is reported through onFail.
                            String jsonString = response.body().string();
                            buildPaperData(jsonString);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mDataListener != null) {
                                mDataListener.onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (mDataListener != null) {
                            mDataListener.onFail(t.getMessage());
                        }
                    }
                });
    }

    private void buildPaperData(final String jsonString) {
        Observable<List<BaseQuestion>> mObservable = Observable.create(new Observable.OnSubscribe<List<BaseQuestion>>() {
            @Override
            public void call(Subscriber<? super List<BaseQuestion>> subscriber) {
                try {
                    Log.d(TAG, "Observable.OnSubscribe call ");
                    List<BaseQuestion> questions = convertData(jsonString);
                    subscriber.onNext(questions);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

        // Replaced on each response, so clear() unsubscribes only the latest parse.
        questionSubscriber = new Subscriber<List<BaseQuestion>>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "questionSubscriber onCompleted ");

            }

            @Override
            public void onError(Throwable e) {
                if (mDataListener != null) {
                    mDataListener.onFail(e.getMessage());
                }
                e.printStackTrace();
                Log.d(TAG, "questionSubscriber onError ");
            }

            @Override
            public void onNext(List<BaseQuestion> baseQuestionList) {
                Log.d(TAG, "questionSubscriber onNext ");
                if (mDataListener != null) {
                    mDataListener.onSucess(baseQuestionList);
                }
            }
        };
        RequestClient.ioToMainThread(mObservable, questionSubscriber);
    }

    private Subscriber questionSubscriber;

    /**
     * Expects a top-level JSON array; anything else throws and reaches onFail through onError.
     * Non-object elements and unrecognised question types are skipped, so the list can be shorter
     * than the ids requested, or empty.
     */
    private List<BaseQuestion> convertData(String jsonString) throws Exception{
        JSONArray jsonArray = new JSONArray(jsonString);
        List<BaseQuestion> questionList = new ArrayList<>();
        BaseQuestion question;
        QuestionModel questionModel;
        Gson gson = new Gson();
        for(int i = 0; i < jsonArray.length(); i++) {
            JSONObject questionJsonObject = jsonArray.optJSONObject(i);
            if(questionJsonObject != null) {
                questionModel = gson.fromJson(questionJsonObject.toString(),QuestionModel.class);
                question = getQuestion(questionJsonObject);
                if(question != null) {
                    // id and question_type come from the outer object, because the subclass is
                    // parsed from "properties" alone.
                    question.setId(questionModel.getId());
                    question.setQuestion_type(questionModel.getQuestion_type());
                    questionList.add(question);
                }
            }
        }
        return questionList;
    }

    private BaseQuestion getQuestion(JSONObject questionJsonObject) {
        BaseQuestion question = null;
        String questionType = questionJsonObject.optString("question_type");
        // optString also returns a nested "properties" object as JSON text, which Gson can parse;
        // when the key is missing it returns "", and the method returns null.
        String propertyJson = questionJsonObject.optString("properties");
        Gson gson = new Gson();
        if(TextUtils.isEmpty(questionType) || TextUtils.isEmpty(propertyJson)) {
            Log.d(TAG, "解析QuestionJsonObject取得空数据");
            return  null;
        }
        // The match is exact; a type with no case leaves question null, and convertData skips it.
        switch(questionType) {
            case "SingleChoice" : {
                question = gson.fromJson(propertyJson, SingleChoiceQuestion.class);
            }
            break;
            case "ConditionQuestionnaire" : {
                question = gson.fromJson(propertyJson, ConditionQuestion.class);
            }
            break;
            case "SequenceRemember" : {
                question = gson.fromJson(propertyJson, SeqRememberQuestion.class);
            }
            break;
            case "FindDifference" : {
                question = gson.fromJson(propertyJson, ImageSearchQuestion.class);
            }
            break;
            case "EmotionUnderstanding" : {
                question = gson.fromJson(propertyJson, EmotionQuestion.class);
            }
            break;
        }

        return question;
    }

    /**
     * After this call, callbacks still running find a null listener and report nothing, and
     * getQuestions must be called again to attach a new listener.
     */
    public void clear() {
        if(questionSubscriber != null) {
            questionSubscriber.unsubscribe();
        }
        if(mDataListener != null) {
            mDataListener = null;
        }
    }
}
