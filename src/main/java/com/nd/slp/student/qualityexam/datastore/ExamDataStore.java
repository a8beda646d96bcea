/*
 * Loads one exam paper from the quality service and turns its JSON into an ExamPaper whose guide
 * steps form one linked chain. startExam sends the request, and the reply body goes to
 * buildPaperData. buildPaperData runs convertData inside an Rx Observable and hands it, with
 * examSubscriber, to RequestClient.ioToMainThread. convertData builds paper-level steps with
 * setGuideSteps and parts with setPaperParts, and only then joins them in linkPartGuideStep, which
 * needs both lists. A failure at any stage reaches the listener's onFail, and a parsed paper
 * reaches onSucess; mDataListener and examSubscriber are shared by these calls.
 */
package com.nd.slp.student.qualityexam.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.doexam.ExamPart;
import com.nd.slp.student.qualityexam.doexam.IRequestDataListener;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ConditionGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ConditionProperty;
import com.nd.slp.student.qualityexam.guidestep.ContentGuideStep;
import com.nd.slp.student.qualityexam.guidestep.ContentProperty;
import com.nd.slp.student.qualityexam.guidestep.PartConditionOption;
import com.nd.slp.student.qualityexam.guidestep.PartGuideProperty;
import com.nd.slp.student.qualityexam.guidestep.PartGuideStep;
import com.nd.slp.student.qualityexam.guidestep.RememberGuideStep;
import com.nd.slp.student.qualityexam.guidestep.RememberProperty;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;
import com.nd.slp.student.qualityexam.guidestep.TestProperty;
import com.nd.slp.student.qualityexam.network.QualityService;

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

public class ExamDataStore {
    private static final String TAG = "ExamDataStore";

    /**
     * Set by each startExam call, and every callback reads this field, so a second startExam sends
     * the results of an earlier pending request to the newer listener.
     */
    private IRequestDataListener mDataListener;
    /**
     * Holds only the subscriber of the latest buildPaperData run, which is the one clear()
     * unsubscribes.
     */
    private Subscriber examSubscriber;

    public void startExam(Context context, String examAndSessionId, IRequestDataListener iRequestDataListener) {
        mDataListener = iRequestDataListener;
        QualityService qualityService = RequestClient.buildService(context, QualityService.class);
        Call<ResponseBody> paperJsonModel = qualityService.getExamModel(examAndSessionId);
        paperJsonModel.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, so the NullPointerException
                    // that follows is caught below and reported through onFail, like a read or
                    // parse error.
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
                if (mDataListener != null) {
                    mDataListener.onFail(t.getMessage());
                }
            }
        });
    }

    private void buildPaperData(final String examJson) {
        // convertData runs when the observable is subscribed. It emits one ExamPaper and
        // completes, or emits null when the reply has no "paper" object, or passes the parse
        // exception to onError.
        Observable<ExamPaper> observable = Observable.create(new Observable.OnSubscribe<ExamPaper>() {
            @Override
            public void call(Subscriber<? super ExamPaper> subscriber) {
                try {
                    Log.d(TAG, "Observable.OnSubscribe call ");

                    ExamPaper examPaper = convertData(examJson);
                    subscriber.onNext(examPaper);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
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
            public void onNext(ExamPaper examPaper) {
                Log.d(TAG, "examSubscriber onNext ");
                if (mDataListener != null) {
                    // A null paper is passed through unchanged, so the listener can receive
                    // onSucess(null).
                    mDataListener.onSucess(examPaper);
                }
            }
        };
        RequestClient.ioToMainThread(observable, examSubscriber);

    }


    public void clear() {
        if (examSubscriber != null) {
            // Only the latest subscriber is unsubscribed; the listener field is kept.
            examSubscriber.unsubscribe();
        }
    }

    /**
     * 将Http返回的Exam对象转换为PaperEntity对象
     */
    private ExamPaper convertData(String examJson) throws Exception {


        // Text that is not a JSON object throws JSONException here, which buildPaperData turns
        // into onFail.
        JSONObject examJsonObject = new JSONObject(examJson);
        ExamPaper examPaper = null;

        // Missing keys do not throw, because optString and optInt fall back to defaults.
        String exam_id = examJsonObject.optString("exam_id");
        String session_id = examJsonObject.optString("session_id");

        JSONObject paperJsonObject = examJsonObject.optJSONObject("paper");
        if (paperJsonObject != null) {
            examPaper = new ExamPaper();
            examPaper.setExamId(exam_id);
            examPaper.setSessionId(session_id);

            examPaper.setStatus(paperJsonObject.optInt("status"));
            examPaper.setName(paperJsonObject.optString("name"));
            examPaper.setPaperId(paperJsonObject.optString("id"));
            JSONArray partsJsonArray = paperJsonObject.optJSONArray("parts");
            JSONArray guideStepsJsonArray = paperJsonObject.optJSONArray("guide_steps");
            // Paper-level steps are built first, then parts, because linkPartGuideStep needs both
            // lists to rewire the part_guide steps.
            setGuideSteps(examPaper.getGuideSteps(), guideStepsJsonArray);
            setPaperParts(examPaper, partsJsonArray);
            linkPartGuideStep(examPaper);
            // This walk only logs each step class. It is skipped when "guide_steps" is empty or
            // absent.
            if (!examPaper.getGuideSteps().isEmpty()) {
                testAfterLinkGuideStep(examPaper.getGuideSteps().get(0));
            }
        } else {
            Log.d(TAG, " paperObject is null");
        }

        return examPaper;
    }


    /**
     * Recurses once per step reachable through getNextStep, so after linking it also visits the
     * steps inside parts.
     */
    private void testAfterLinkGuideStep(BaseGuideStep baseGuideStep) {
        if (baseGuideStep != null) {
            Log.d(TAG, "testAfterLinkGuideStep guidestep class:" + baseGuideStep.getClass().getSimpleName());
        }
        if (baseGuideStep.getNextStep() != null) {
            testAfterLinkGuideStep(baseGuideStep.getNextStep());
        } else {
            Log.d(TAG, "testAfterLinkGuideStep 没有下一个节点了");
        }
    }


    /**
     * 连接每个Part节点的第一个元素
     */
    private void linkPartGuideStep(ExamPaper examPaper) {

        // For each part_guide step, its next step becomes the first step of the part at
        // part_index. This replaces the link setGuideSteps gave it, so later paper-level steps are
        // reached only through the part chain. When an earlier part_guide step was linked, the
        // last step of its part is pointed at this step.
        List<BaseGuideStep> guideSteps = examPaper.getGuideSteps();
        if (guideSteps != null) {
            // prePartIndex is the part reached by the previous linked part_guide step, and -1
            // until one is linked. Example: paper steps C0, P0 (part_index 0), P1 (part_index 1),
            // with part 0 steps a0, a1 and part 1 step b0. P0 links to a0, then P1 links to b0 and
            // a1 links to P1, giving C0, P0, a0, a1, P1, b0.
            int prePartIndex = -1;
            for (int i = 0; i < guideSteps.size(); i++) {
                BaseGuideStep baseGuideStep = guideSteps.get(i);
                if (baseGuideStep instanceof PartGuideStep) {

                    PartGuideStep partGuideStep = (PartGuideStep) baseGuideStep;
                    if (partGuideStep.getProperty() != null) {
                        int index = partGuideStep.getProperty().getPart_index();
                        // A part_index at or past the size of the parts list leaves this step's
                        // link as setGuideSteps made it and does not move prePartIndex.
                        if (examPaper.getParts() != null && examPaper.getParts().size() > index) {
                            ExamPart examPart = examPaper.getParts().get(index);
                            // A part with no steps keeps the setGuideSteps link, but prePartIndex
                            // still moves to that part.
                            if (examPart.getGuideSteps() != null && examPart.getGuideSteps().size() > 0) {
                                BaseGuideStep nextStep = examPart.getGuideSteps().get(0);
                                partGuideStep.setNextStep(nextStep);
                                // 连接ExamPart
                            }
                            // Two part_guide steps naming the same part in a row add no back link,
                            // and the last linked part's final step gets no onward link here.
                            if (prePartIndex >= 0 && prePartIndex != index) {
                                ExamPart preExamPart = examPaper.getParts().get(prePartIndex);
                                List<BaseGuideStep> baseGuideSteps = preExamPart.getGuideSteps();
                                if (baseGuideSteps != null && baseGuideSteps.size() > 0) {
                                    int nextIndex = baseGuideSteps.size();
                                    BaseGuideStep preBaseGuideStep = preExamPart.getGuideSteps().get(nextIndex - 1);
                                    preBaseGuideStep.setNextStep(partGuideStep);
                                }
                            }
                            prePartIndex = index;
                        } else {
                            Log.d(TAG, "没找到对应的Part下标");
                        }
                    }

                }

            }
        }
    }

    /**
     * 根据GuideStepArray对象将josn数据转换为GuideStep对象，并依次连接
     *
     * @return 总是返回null
     */
    private BaseGuideStep setGuideSteps(List<BaseGuideStep> guideSteps, JSONArray guideStepsJsonArray) {
        // Entries that are not objects, or whose type buildGuideStep does not know, are dropped
        // without breaking the chain. For content, an unknown type, then test, the content step
        // links straight to the test step.
        if (guideStepsJsonArray != null && guideStepsJsonArray.length() > 0) {
            BaseGuideStep preguideStep = null;

            for (int i = 0; i < guideStepsJsonArray.length(); i++) {
                JSONObject guideStepJsonObject = guideStepsJsonArray.optJSONObject(i);
                if (guideStepJsonObject != null) {
                    BaseGuideStep guideStep = buildGuideStep(guideStepJsonObject);
                    if (guideStep != null) {
                        if (preguideStep != null) {
                            preguideStep.setNextStep(guideStep);
                        }
                        // Steps are appended after whatever the list already holds, but linking
                        // starts fresh from the first valid step of this array.
                        guideSteps.add(guideStep);
                        preguideStep = guideStep;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 将JSON对象转换成ExamPart和ExamQuestion实体对象，并加入到paper的Part列表中
     */
    private void setPaperParts(ExamPaper paper, JSONArray partsJsonArray) {
        if (partsJsonArray != null && partsJsonArray.length() > 0) {
            // One Gson instance serves every part. Each part's JSON maps onto ExamPart, and its
            // "guide_steps" array is then parsed separately into typed steps.
            Gson gson = new Gson();
            for (int i = 0; i < partsJsonArray.length(); i++) {
                JSONObject partJsonObject = partsJsonArray.optJSONObject(i);
                if (partJsonObject != null) {
                    ExamPart examPart = gson.fromJson(partJsonObject.toString(), ExamPart.class);
                    if (examPart != null) {
                        JSONArray guideStepsArray = partJsonObject.optJSONArray("guide_steps");
                        // 在setGuideSteps方法内部已经建立了Part内部GuideStep的连接
                        setGuideSteps(examPart.getGuideSteps(), guideStepsArray);
                        // i is the position in the JSON "parts" array, and it is recorded on every
                        // step of that part.
                        for (BaseGuideStep guideStep : examPart.getGuideSteps()) {
                            if (guideStep instanceof BaseGuideStep) {
                                ((BaseGuideStep) guideStep).setPartIndex(i);
                            }

                            // Test and condition steps receive the list returned by
                            // examPart.getQuestions(). Condition steps also get the part's
                            // condition options, which are null when absent.
                            if (guideStep instanceof TestGuideStep) {
                                ((TestGuideStep) guideStep).setQuestions(examPart.getQuestions());
                            } else if (guideStep instanceof ConditionGuideStep) {
                                ((ConditionGuideStep) guideStep).setQuestions(examPart.getQuestions());
                                ((ConditionGuideStep) guideStep).setConditionOptions(getConditionStepOptions(partJsonObject));
                            }

                        }

                        paper.getParts().add(examPart);
                    }
                }
            }
        }
    }

    /**
     * 获取Part配置中的条件选项列表
     */
    private List<PartConditionOption> getConditionStepOptions(JSONObject partJsonObject) {
        JSONObject configsJsonObject = partJsonObject.optJSONObject("configs");
        if (configsJsonObject != null) {
            JSONArray conditionOptionArray = configsJsonObject.optJSONArray("condition_options");
            if (conditionOptionArray != null) {

                // An anonymous TypeToken keeps the generic List<PartConditionOption> type, so Gson
                // builds typed elements instead of plain maps.
                Type type = new TypeToken<List<PartConditionOption>>() {
                }.getType();
                List<PartConditionOption> conditionOptions = new Gson().fromJson(conditionOptionArray.toString(), type);
                return conditionOptions;
            }
        }
        // Null when "configs" or its "condition_options" array is missing.
        return null;
    }

    /**
     * 生成GuideStep对象
     */
    private BaseGuideStep buildGuideStep(JSONObject guideStepJsonObject) {
        BaseGuideStep baseGuideStep = null;
        // An absent "step_type" makes the switch below be skipped, so null is returned.
        String step_type = guideStepJsonObject.optString("step_type");
        JSONObject propertiesJsonObject = guideStepJsonObject.optJSONObject("properties");

        if (!TextUtils.isEmpty(step_type)) {

            // Each step_type maps to one step class and one property class. A step without a
            // "properties" object is still built but keeps no property, and an unknown type is
            // logged and gives null, which setGuideSteps drops.
            switch (step_type) {

                case "content":
                    baseGuideStep = new ContentGuideStep();
                    if (propertiesJsonObject != null) {
                        baseGuideStep.setProperty(new Gson().fromJson(propertiesJsonObject.toString(), ContentProperty.class));
                    }

                    break;
                case "test":
                    baseGuideStep = new TestGuideStep();
                    if (propertiesJsonObject != null) {
                        baseGuideStep.setProperty(new Gson().fromJson(propertiesJsonObject.toString(), TestProperty.class));
                    }
                    break;
                case "condition_questionnaire_guide":
                    baseGuideStep = new ConditionGuideStep();
                    if (propertiesJsonObject != null) {
                        baseGuideStep.setProperty(new Gson().fromJson(propertiesJsonObject.toString(), ConditionProperty.class));
                    }
                    break;
                case "remember_guide":
                    baseGuideStep = new RememberGuideStep();
                    if (propertiesJsonObject != null) {
                        baseGuideStep.setProperty(new Gson().fromJson(propertiesJsonObject.toString(), RememberProperty.class));
                    }
                    break;
                case "part_guide":
                    baseGuideStep = new PartGuideStep();
                    if (propertiesJsonObject != null) {
                        baseGuideStep.setProperty(new Gson().fromJson(propertiesJsonObject.toString(), PartGuideProperty.class));
                    }
                    break;
                default:
                    Log.e(TAG, "not find guidestep type:" + step_type);
            }
        }


        return baseGuideStep;
    }
}
