/*
 * Fetches the questions of one test step and turns the JSON reply into typed BaseQuestion objects.
 * getQuestions takes the exam and session ids from the paper held by ExamAction and the question
 * ids from the step, then sends one request. The reply body is parsed by convertData inside an Rx
 * Observable, which is handed with questionSubscriber to RequestClient.ioToMainThread. Each array
 * entry is read twice: once as a QuestionModel for id and type, and once through getQuestion,
 * which picks the subclass from question_type. clear() unsubscribes and drops the listener field,
 * which every callback except onFailure reads.
 */
package com.nd.slp.student.qualityexam.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.doexam.ExamPartQuestion;
import com.nd.slp.student.qualityexam.doexam.IRequestDataListener;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;
import com.nd.slp.student.qualityexam.model.QuestionModel;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;
import com.nd.slp.student.qualityexam.question.EmotionQuestion;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;
import com.nd.slp.student.qualityexam.question.SeqRememberQuestion;
import com.nd.slp.student.qualityexam.question.SingleChoiceQuestion;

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

public class QuestionDataStore {
    private static final String TAG = "QuestionDataStore";

    private IRequestDataListener mDataListener;
    private Subscriber questionSubscriber;

    public void getQuestions(Context context, TestGuideStep testGuideStep, IRequestDataListener requestDataListener) {

        // Stored before the checks, but the checks below report through the parameter directly and
        // return before any request is sent.
        mDataListener = requestDataListener;

        ExamPaper examPaper = ExamAction.getInstance().getExamPaper();
        if(examPaper == null){
            requestDataListener.onFail("Paper object is null");
            return;
        }
        if(testGuideStep == null){
            requestDataListener.onFail("TestGuideStep object is null");
            return;
        }

        if(testGuideStep.getQuestions() == null){
            requestDataListener.onFail(" TestGuideStep getQuestions() is null");
            return;
        }

        // Each id is followed by a comma, so ids 11 and 12 give "11,12,". An empty question list
        // still sends a request.
        StringBuilder questionIds = new StringBuilder();
        for (ExamPartQuestion examPartQuestion : testGuideStep.getQuestions()) {
            questionIds.append(examPartQuestion.getId()).append(",");
        }
        Log.d(TAG,"QuestionIds :"+questionIds.toString());

        QualityService qualityService = RequestClient.buildService(context, QualityService.class);


        Call<ResponseBody> paperJsonModel = qualityService.getQuestion(examPaper.getExamId(), examPaper.getSessionId(), questionIds.toString());
        paperJsonModel.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply has a null body, so the NullPointerException is caught and
                    // reported like a parse error.
                    String json = response.body().string();

                    buildPaperData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mDataListener != null) {
                        mDataListener.onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Uses the listener passed in rather than the field, so a network failure is still
                // reported after clear().
                requestDataListener.onFail(t.getMessage());
            }
        });

    }



    private void buildPaperData(final String examJson) {
        // Emits the parsed list once, possibly empty, or passes the JSON error to onError.
        Observable<List<BaseQuestion>> observable = Observable.create(new Observable.OnSubscribe<List<BaseQuestion>>() {
            @Override
            public void call(Subscriber<? super List<BaseQuestion>> subscriber) {
                try {
                    Log.d(TAG, "Observable.OnSubscribe call ");

                    List<BaseQuestion> baseQuestionList = convertData(examJson);
                    subscriber.onNext(baseQuestionList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
        questionSubscriber = new Subscriber<List<BaseQuestion>>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "questionSubscriber onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                if(mDataListener != null){
                    mDataListener.onFail(e.getMessage());
                }
                e.printStackTrace();

                Log.d(TAG, "questionSubscriber onError ");
            }

            @Override
            public void onNext(List<BaseQuestion> baseQuestions) {
                Log.d(TAG, "questionSubscriber onNext ");
               if(mDataListener != null){
                   mDataListener.onSucess(baseQuestions);
               }
            }
        };
        RequestClient.ioToMainThread(observable, questionSubscriber);

    }


    public void clear() {
        if (questionSubscriber != null) {
            questionSubscriber.unsubscribe();
        }
        if(mDataListener != null){
            // With the field null, later onResponse errors and subscriber events are dropped
            // without notice.
            mDataListener = null;
        }
    }


    /**
     * 将Http返回的题目Json数组转换为BaseQuestion列表
     */
    private List<BaseQuestion> convertData(String examJson) throws Exception {
        // The reply must be a top-level JSON array; an object or other text throws, and the error
        // reaches onFail.
        JSONArray questionArray = new JSONArray(examJson);
        List<BaseQuestion> baseQuestions = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < questionArray.length(); i++) {

            JSONObject questionJsonObject = questionArray.optJSONObject(i);
            if (questionJsonObject != null) {
                // Gson reads the whole entry for id and question_type, which are copied onto the
                // subclass object because getQuestion parses only "properties".
                QuestionModel questionModel = gson.fromJson(questionJsonObject.toString(), QuestionModel.class);
                BaseQuestion baseQuestion = getQuestion(questionJsonObject);
                // Entries with an unknown type or no properties give null and are left out, so the
                // result can be shorter than the list of requested ids.
                if (baseQuestion != null) {
                    baseQuestion.setId(questionModel.getId());
                    baseQuestion.setQuestion_type(questionModel.getQuestion_type());
                    baseQuestions.add(baseQuestion);
                }
            }
        }

        return baseQuestions;
    }

    private BaseQuestion getQuestion(JSONObject questionJsonObject) {
        BaseQuestion baseQuestion = null;
        String question_type = questionJsonObject.optString("question_type");
        // For a nested object, optString returns its JSON text, which Gson parses below into the
        // chosen class.
        String properties = questionJsonObject.optString("properties");
        if (!TextUtils.isEmpty(question_type) && !TextUtils.isEmpty(properties)) {
            Gson gson = new Gson();
            // Five question types are handled here; any other type leaves baseQuestion null
            // without logging.
            switch (question_type) {
                case "SingleChoice":
                    baseQuestion = gson.fromJson(properties, SingleChoiceQuestion.class);
                    break;
                case "SequenceRemember":
                    baseQuestion = gson.fromJson(properties, SeqRememberQuestion.class);
                    break;
                case "FindDifference":
                    baseQuestion = gson.fromJson(properties, ImageSearchQuestion.class);
                    break;
                case "ConditionQuestionnaire":
                    baseQuestion = gson.fromJson(properties, ConditionQuestion.class);
                    break;
                case "EmotionUnderstanding":
                    baseQuestion = gson.fromJson(properties, EmotionQuestion.class);
                    break;
                default:
                    break;
            }
        }else{
            Log.d(TAG,"解析QuestionJsonObject取得空数据");
        }

        return baseQuestion;
    }
}
