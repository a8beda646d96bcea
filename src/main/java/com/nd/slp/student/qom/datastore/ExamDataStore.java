/*
 * Downloads one exam by id, parses the JSON into an ExamPaper whose guide steps form a single
 * linked chain, and reports the paper or an error to one IRequestDataListener. startExam enqueues
 * the request. The response body goes to buildPaperData, which wraps convertData in an Observable
 * handed to RequestClient.ioToMainThread; the listener is called from the Subscriber. convertData
 * first builds the paper-level steps, then each part and its steps, then linkPartGuideStep splices
 * the part chains into the paper chain. The call and the subscriber are kept in fields so clear()
 * can cancel the request or stop delivery.
 */
package com.nd.slp.student.qom.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.doexam.ExamPart;
import com.nd.slp.student.qom.doexam.IRequestDataListener;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;
import com.nd.slp.student.qom.guidestep.ConditionGuideStep;
import com.nd.slp.student.qom.guidestep.ConditionProperty;
import com.nd.slp.student.qom.guidestep.ContentGuideStep;
import com.nd.slp.student.qom.guidestep.ContentProperty;
import com.nd.slp.student.qom.guidestep.PartConditionOption;
import com.nd.slp.student.qom.guidestep.PartGuideProperty;
import com.nd.slp.student.qom.guidestep.PartGuideStep;
import com.nd.slp.student.qom.guidestep.RememberGuideStep;
import com.nd.slp.student.qom.guidestep.RememberProperty;
import com.nd.slp.student.qom.guidestep.TestGuideStep;
import com.nd.slp.student.qom.guidestep.TestProperty;
import com.nd.slp.student.qom.network.QualityService;

import java.lang.reflect.Type;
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
 * 负责获取初始化试卷对象
 */
public class ExamDataStore {

    private static final String TAG = "ExamDataStore";

    /**
     * Holds the listener from the most recent startExam; every callback and subscriber reads it at
     * delivery time, so a second startExam redirects results of an earlier request still in
     * flight.
     */
    private IRequestDataListener mDataListener;

    public ExamDataStore() {

    }

    public void startExam(Context context, String examid, IRequestDataListener listener) {
        mDataListener = listener;
        // Kept in a field so clear() can cancel this request; a later startExam overwrites it, and
        // only the newest call can then be cancelled.
        mExamCall = RequestClient.buildService(context, QualityService.class)
                .getExamModel(examid);
        mExamCall
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // After clear() cancels the call, the listener is not told anything, in
                        // either callback.
                        if (call.isCanceled()) {
                            return;
                        }
                        try {
                            // For an unsuccessful HTTP status, Retrofit's body() is null, so the
                            // NullPointerException lands in the catch below and is reported
                            // through onFail with its message.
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
                        if (call.isCanceled()) {
                            return;
                        }
                        if (mDataListener != null) {
                            mDataListener.onFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * 子线程解析Json.完成处理之后，再回到主线程处理数据
     * @param jsonString 服务端返回的试卷JSON
     */
    private void buildPaperData(final String jsonString) {
        // The source emits exactly one paper and completes; any exception from convertData,
        // including a JSON parse error, becomes onError and reaches the listener's onFail.
        Observable<ExamPaper> mObservable = Observable.create(new Observable.OnSubscribe<ExamPaper>() {
            @Override
            public void call(Subscriber<? super ExamPaper> subscriber) {
                try {
                    Log.d(TAG, "Observable.OnSubscribe call ");
                    ExamPaper mPaper = convertData(jsonString);
                    // convertData returns null when there is no "paper" node; RxJava 1 allows a
                    // null item, so the listener then gets onSucess(null) rather than onFail.
                    subscriber.onNext(mPaper);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

        // Each parse replaces this field, so clear() unsubscribes only the latest one.
        examSubscriber = new Subscriber<ExamPaper>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "examSubscriber onCompleted ");

            }

            @Override
            public void onError(Throwable e) {
                if (mDataListener != null) {
                    mDataListener.onFail(e.getMessage());
                }
                Log.d(TAG, "examSubscriber onError ");
            }

            @Override
            public void onNext(ExamPaper paper) {
                Log.d(TAG, "examSubscriber onNext ");
                if (mDataListener != null) {
                    mDataListener.onSucess(paper);
                }
            }
        };
        RequestClient.ioToMainThread(mObservable, examSubscriber);
    }

    /**
     * Raw type; used only for unsubscribe() in clear().
     */
    private Subscriber examSubscriber;

    private Call<ResponseBody> mExamCall;

    /**
     * 把服务端获取到的JSON对象解析成Dao类
     * @param jsonString 服务端返回的试卷JSON
     * @return 试卷对象，没有paper节点时为null
     * @throws Exception JSON解析失败时
     */
    private ExamPaper convertData(String jsonString) throws Exception {
        ExamPaper paper = null;
        JSONObject paperObject;

        // Missing fields fall back to the opt* defaults: "" for strings and 0 for status.
        JSONObject mJsonObject = new JSONObject(jsonString);
        paperObject = mJsonObject.optJSONObject("paper");
        if (paperObject != null) {
            paper = new ExamPaper();
            paper.setExamId(mJsonObject.optString("exam_id"));
            paper.setSessionId(mJsonObject.optString("session_id"));
            paper.setStatus(paperObject.optInt("status"));
            paper.setName(paperObject.optString("name"));
            paper.setPaperId(paperObject.optString("id"));

            JSONArray partsArray = paperObject.optJSONArray("parts");

            JSONArray guideStepsArray = paperObject.optJSONArray("guide_steps");

            // The order matters: paper-level steps must already exist and parts must already be
            // built before linkPartGuideStep. setGuideSteps adds to paper.getGuideSteps(), so that
            // list must be non-null whenever the array has entries.
            setGuideSteps(paper.getGuideSteps(),guideStepsArray);

            setPaperParts(paper, partsArray);
            linkPartGuideStep(paper);

            if (paper.getGuideSteps() != null && !paper.getGuideSteps().isEmpty()) {
                // Walks the finished chain from its head and only logs each step's class. It
                // relies on the chain ending in a step whose next is null.
                testAfterLinkGuideStep(paper.getGuideSteps().get(0));
            }
        } else {
            Log.d(TAG, " paperObject is null");
        }
        return paper;
    }

    private void testAfterLinkGuideStep(BaseGuideStep baseGuideStep) {
        if(baseGuideStep != null) {
            Log.d(TAG, "testAfterLinkGuideStep guidestep class:" +baseGuideStep.getClass().getSimpleName());
        }
        if(baseGuideStep.getNextStep() != null) {
            testAfterLinkGuideStep(baseGuideStep.getNextStep());
        } else {
            Log.d(TAG, "testAfterLinkGuideStep 没有下一个节点了");
        }

    }

    /**
     *
     * @param mPaper mPaper
     * 把每个Part的GuideStep链接到主链上面
     */
    private void linkPartGuideStep(ExamPaper mPaper) {
        // Example: paper steps [content A, part_guide index 0, part_guide index 1], part 0 steps
        // [T0], part 1 steps [T1]. setGuideSteps produced A->P0->P1. Here P0.next becomes T0,
        // replacing P1. P1.next becomes T1, and T0, the last step of part 0, gets next = P1. The
        // result is A->P0->T0->P1->T1.
        List<BaseGuideStep> guideSteps = mPaper.getGuideSteps();
        if(guideSteps != null) {
            for(int i = 0; i < guideSteps.size(); i ++) {
                BaseGuideStep baseGuideStep = guideSteps.get(i);
                if(baseGuideStep instanceof PartGuideStep) {
                    PartGuideStep  partGuideStep = (PartGuideStep) baseGuideStep;
                    // A part_guide step with no "properties" object has no property and is left
                    // linked only to the next paper-level step.
                    if(partGuideStep.getProperty() != null) {
                        int part_index = partGuideStep.getProperty().getPart_index();
                        if(mPaper.getParts() != null && mPaper.getParts().size()>part_index) {
                            ExamPart currentPart = mPaper.getParts().get(part_index);
                            if(currentPart.getGuideSteps() != null && currentPart.getGuideSteps().size() > 0) {
                                // Replaces the link that setGuideSteps made to the following
                                // paper-level step, sending the chain into this part's steps.
                                partGuideStep.setNextStep(currentPart.getGuideSteps().get(0));
                            }
                            // 把前一个Part的最后一个引导步骤连接到当前PartGuideStep节点
                            if(part_index > 0) {
                                ExamPart beforePart = mPaper.getParts().get(part_index-1);
                                List<BaseGuideStep> mSteps = beforePart.getGuideSteps();
                                if(mSteps != null && mSteps.size() > 0) {
                                    int lastIndex = mSteps.size();
                                    // The step set here may instead be reached by a later
                                    // PartGuideStep with a larger index. When the same index
                                    // appears twice, the later one wins.
                                    BaseGuideStep beforeLastGuideStep = beforePart.getGuideSteps().get(lastIndex - 1);
                                    beforeLastGuideStep.setNextStep(partGuideStep);
                                }
                            }
                        } else {
                            Log.d(TAG, "没找到对应的Part下标");
                        }
                    }
                }
            }
        }
    }

    /**
     * 把JSON数组中的GuideStep转化成Java对象，依次链接后加入列表
     * @param guideList 接收GuideStep的列表
     * @param guideArrays GuideStep的JSON数组
     * @return 始终返回null
     */
    private BaseGuideStep setGuideSteps(List<BaseGuideStep> guideList,JSONArray guideArrays) {
        BaseGuideStep mBaseGuideStep = null;
        // A null or empty array leaves guideList untouched. Entries that are not objects, or whose
        // step type yields no step, are skipped, and the neighbours on either side are linked
        // directly.
        if(guideArrays != null && guideArrays.length() > 0) {
            BaseGuideStep nextGuide = null;
            for(int i = 0; i < guideArrays.length(); i ++) {
                JSONObject guideJsonObject = guideArrays.optJSONObject(i);
                if(guideJsonObject != null) {
                    mBaseGuideStep= buildGuideStep(guideJsonObject);
                    if(mBaseGuideStep != null) {
                        //把当前节点链接到上一次循环的节点之后
                        if(nextGuide != null) {
                            // nextGuide is the previously added step, so each step points to the
                            // one after it in array order; the last step's next is left as it was.
                            nextGuide.setNextStep(mBaseGuideStep);
                        }
                        guideList.add(mBaseGuideStep);
                        nextGuide = mBaseGuideStep;
                    }
                }

            }
        }
        return null;
    }

    private void setPaperParts(ExamPaper mPaper, JSONArray partsArray) {
        if(partsArray != null && partsArray.length() > 0) {
            Gson gson = new Gson();
            for(int i = 0;i < partsArray.length();i++) {
                JSONObject partJsonObject = partsArray.optJSONObject(i);
                if(partJsonObject != null) {
                    // Gson fills the part's plain fields. The "guide_steps" array is then rebuilt
                    // as typed steps by setGuideSteps, because each step type needs its own
                    // subclass.
                    ExamPart examPart = gson.fromJson(partJsonObject.toString(),ExamPart.class);
                    if(examPart != null) {
                        JSONArray guideStepsArray = partJsonObject.optJSONArray("guide_steps");
                        setGuideSteps(examPart.getGuideSteps(),guideStepsArray);
                        for(Object object : examPart.getGuideSteps()) {
                            if(object instanceof BaseGuideStep) {
                                BaseGuideStep mBaseGuideStep = (BaseGuideStep) object;
                                // Uses the JSON array position i, not the position in
                                // mPaper.getParts().
                                mBaseGuideStep.setPartIndex(i);
                            }
                            if(object instanceof TestGuideStep) {
                                TestGuideStep mTestGuideStep = (TestGuideStep) object;
                                // Test and condition steps get this part's question list, so they
                                // can be read later without going back to the part.
                                mTestGuideStep.setQuestions(examPart.getQuestions());
                            } else if(object instanceof ConditionGuideStep) {
                                ConditionGuideStep mConditionGuideStep = (ConditionGuideStep) object;
                                mConditionGuideStep.setQuestions(examPart.getQuestions());
                                // Re-reads configs.condition_options from the part JSON for every
                                // condition step in the part; each step gets its own parsed list.
                                mConditionGuideStep.setConditionOptions(getConditionStepOptions(partJsonObject));
                            }

                        }
                        mPaper.getParts().add(examPart);
                    }

                }
            }
        }
    }

    /**
     * Returns null when the part has no "configs" object or that object has no "condition_options"
     * array. Otherwise it returns the array parsed by Gson through a TypeToken, since a generic
     * List type cannot be passed as a Class.
     */
    private List<PartConditionOption> getConditionStepOptions(JSONObject partJsonObject) {
        List<PartConditionOption> options = null;
        JSONObject configsObject = partJsonObject.optJSONObject("configs");
        if(configsObject != null) {
            JSONArray optionsArray = configsObject.optJSONArray("condition_options");
            if(optionsArray != null) {
                Type mType = new TypeToken<List<PartConditionOption>>() {}.getType();
                Gson gson = new Gson();
                options = gson.fromJson(optionsArray.toString(),mType);
            }
        }
        return options;
    }

    /**
     * 解析JSON,返回GuideStep 可能不同的类型，比如PartGuideStep,RememberGuideStep,ConditonGuideStep
     * @param guideJsonObject GuideStep的JSON对象
     * @return 对应类型的GuideStep，类型为空或未知时为null
     */
    private BaseGuideStep buildGuideStep(JSONObject guideJsonObject) {
        BaseGuideStep mBaseGuidestep = null;
        String stepType = guideJsonObject.optString("step_type");
        JSONObject propertiesObject = guideJsonObject.optJSONObject("properties");
        // An empty or missing step_type returns null without logging, while an unknown non-empty
        // type is logged below and also returns null. The match is exact and case-sensitive.
        if(!TextUtils.isEmpty(stepType)) {
            switch(stepType) {
                case "part_guide" : {
                    // In every branch, a missing "properties" object still creates the step but
                    // leaves its property unset.
                    mBaseGuidestep = new PartGuideStep();
                    if(propertiesObject != null) {
                        PartGuideProperty property = new Gson().fromJson(propertiesObject.toString(), PartGuideProperty.class);
                        mBaseGuidestep.setProperty(property);
                    }
                }
                break;
                case "content" : {
                    mBaseGuidestep = new ContentGuideStep();
                    if(propertiesObject!= null) {
                        ContentProperty property = new Gson().fromJson(propertiesObject.toString(),ContentProperty.class);
                        mBaseGuidestep.setProperty(property);
                    }
                }
                break;
                case "remember_guide" : {
                    mBaseGuidestep = new RememberGuideStep();
                    if(propertiesObject != null) {
                        RememberProperty property = new Gson().fromJson(propertiesObject.toString(), RememberProperty.class);
                        mBaseGuidestep.setProperty(property);
                    }
                }
                break;
                case "condition_questionnaire_guide" :{
                    mBaseGuidestep = new ConditionGuideStep();
                    if(propertiesObject != null) {
                        ConditionProperty property = new Gson().fromJson(propertiesObject.toString(),ConditionProperty.class);
                        mBaseGuidestep.setProperty(property);
                    }
                }
                break;
                case "test": {
                    mBaseGuidestep = new TestGuideStep();
                    if(propertiesObject != null) {
                        TestProperty testProperty = new Gson().fromJson(propertiesObject.toString(),TestProperty.class);
                        mBaseGuidestep.setProperty(testProperty);
                    }
                }
                break;
                default:
                    Log.e(TAG, "not find guidestep type:" + stepType);
            }
        }
        return mBaseGuidestep;
    }

    /**
     * Cancels the pending request and stops delivery of a pending parse result. The listener
     * reference itself is kept.
     */
    public void clear() {
        // Once cancelled, the isCanceled checks in both callbacks drop any late result.
        if(mExamCall != null) {
            mExamCall.cancel();
        }
        if(examSubscriber != null) {
            examSubscriber.unsubscribe();
        }
    }
}
