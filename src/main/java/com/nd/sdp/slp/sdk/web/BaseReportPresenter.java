/*
 * Presenter base for report web pages: each public method takes a JS callback name (type) and the
 * JSON argument string sent from the page, and turns the call into native work. Most calls are
 * forwarded unchanged as app-wide events through triggerHandler, or through toLearningResource
 * under its own event name. A few parse the JSON and run view work on the UI thread through
 * runOnUiThread. The openView* methods build an exam-component page URI and open it. Every path
 * goes through getView().getViewActivity(), so a view must be attached when a call arrives;
 * methods with empty bodies do nothing unless a subclass overrides them.
 */
package com.nd.sdp.slp.sdk.web;

import android.util.Log;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReportPresenter<V extends IBaseView> extends BasePresenter<V> {

    /**
     * 到学习资源
     */
    public void toLearningResource(String type, String json){
        // The type and raw json are wrapped unparsed, so the receiver of
        // "onLearningResourceJSCallBack" must interpret the JSON itself.
        MapScriptable callback = new MapScriptable();
        callback.put("type", type);
        callback.put("json", json);
        AppFactory.instance().getIApfEvent().triggerEvent(getView().getViewActivity(),
                "onLearningResourceJSCallBack", callback);
    }

    /**
     * 到试题
     */
    public void toQuestion(String type, String json){
        // These delegating methods differ only in which JS callback name reaches them; the type
        // value lets one event listener tell them apart.
        triggerHandler(type, json);
    }

    /**
     * 到错题
     */
    public void toErrorQuestion(String type, String json){
        triggerHandler(type, json);
    }

    /**
     * 推荐试卷
     */
    public void toRecommendUnittest(String type, String json) {
        triggerHandler(type, json);
    }

    /**
     * 下载报告
     */
    public void toDownloadReport(String type, String json) {
        triggerHandler(type, json);
    }

    /**
     * 导出加载提示
     * @param type JS事件回调name
     * @param json JS传入的参数
     */
    public void toChangeOperateStatus(String type, String json) {
        try {
            // operate_status is required: bad JSON or a missing key throws JSONException here,
            // which is only logged, so no loading state changes.
            JSONObject jsonObject = new JSONObject(json);
            final String status = jsonObject.getString("operate_status");
            // The bridge call may come off the main thread, so dialogs and toasts are posted to
            // the UI thread. getView() is checked again inside run because the view can detach
            // before the Runnable executes.
            getView().getViewActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getView() == null) {
                        return;
                    }
                    // "start" shows the generating dialog; "end" and "error" both close it before
                    // their toast. Any other value changes nothing.
                    switch (status) {
                        case "start":
                            getView().showLoading(R.string.slp_sdk_common_report_generating);
                            break;
                        case "end":
                            getView().dismissLoading();
                            getView().showToast(R.string.slp_sdk_common_report_generated_success);
                            break;
                        case "error":
                            getView().dismissLoading();
                            getView().showToast(R.string.slp_sdk_common_report_generated_error);
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 在新页面打开链接
     * @param type JS事件回调name
     * @param json JS传入的参数
     */
    public void toOpenNewTab(String type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // title is optional and defaults to ""; href is required, and its absence throws
            // JSONException and is logged, so no page opens.
            final String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            final String href = jsonObject.getString("href");
            getView().getViewActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getView() == null) {
                        return;
                    }
                    CommonWebActivity.start(getView().getViewActivity(), title, href);
                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    //到个人信息
    public void goToPersonInfo(String type, String json){

    }

    /**
     * H5页面加载状态
     */
    public void onWebPageLoadingStatusChange(String status) {

    }

    /**
     * 打开学习资源
     */
    public void toOpenLearningResource(String type, String json) {
        triggerHandler(type, json);
    }

    /**
     * 领取推荐试卷
     * @param type JS事件回调name
     * @param json JS传入的参数
     */
    public void openPaperDraw(String type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // paper_id is required. The claim request below is built on the UI thread with an
            // empty string as its third argument, and a successful result is only logged, with
            // nothing shown to the user.
            final String paperId = jsonObject.getString("paper_id");
            getView().getViewActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getView() == null) {
                        return;
                    }
                    new ReceiveRecommendUnitExam(getView().getViewActivity(), paperId, ""
                            , new ReceiveRecommendUnitExam.OnReceiveListener() {
                        @Override
                        public void onReceive(boolean bsuccess) {
                            if (bsuccess) {
                                Log.d(TAG, "ReceiveRecommendUnitExam:" + bsuccess);
                            }
                        }
                    });
                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * 错题查看（学生）
     * @param type JS事件回调name
     * @param json JS传入的参数
     */
    public void toErrorQuestionStudents(String type, String json) {
        triggerHandler(type, json);
    }

    /**
     * 按水平查看集体学生信息
     * @param type JS事件回调name
     * @param json JS传入的参数
     */
    public void toStudentsByLevel(String type, String json) {
        triggerHandler(type, json);
    }

    /**
     * 将h5回调作为事件分发
     */
    public void triggerHandler(String type, String json){
        // Shared route for most bridge calls: type and json go unchanged into a MapScriptable and
        // are fired as "slp_exam_on_handle_js_bridge_callback" against the current activity,
        // leaving the handling to the listeners of that event.
        Log.d(TAG, "triggerHandler slp_exam_on_handle_js_bridge_callback(type=" + type + ", json=" + json + ")");
        MapScriptable callback = new MapScriptable();
        callback.put("type", type);
        callback.put("json", json);
        AppFactory.instance().getIApfEvent().triggerEvent(getView().getViewActivity(),
                "slp_exam_on_handle_js_bridge_callback", callback);
    }

    /**
     * 查看班级学生
     */
    public void openViewStudents(String type, String json) {
        Gson json2map = new Gson();
        // Gson parses JSON numbers into Double, so each key read below must hold a JSON string for
        // its (String) cast to succeed. A missing key becomes "".
        Map params = json2map.fromJson(json, Map.class);
        String abilityCode = (params.containsKey("ability_code")) ? (String) params.get("ability_code") : "";
        String classId = (params.containsKey("class_id")) ? (String) params.get("class_id") : "";
        String className= (params.containsKey("class_name")) ? (String) params.get("class_name") : "";
        String course = (params.containsKey("course")) ? (String) params.get("course") : "";
        String eduPeriod= (params.containsKey("edu_period")) ? (String) params.get("edu_period") : "";
        String examId = (params.containsKey("exam_id")) ? (String) params.get("exam_id") : "";
        String grade= (params.containsKey("grade")) ? (String) params.get("grade") : "";
        String rangeId= (params.containsKey("range_id")) ? (String) params.get("range_id") : "";
        String rangeType= (params.containsKey("range_type")) ? (String) params.get("range_type") : "";
        String testType= (params.containsKey("test_type")) ? (String) params.get("test_type") : "";
        String groupBy = (params.containsKey("group_by")) ? (String) params.get("group_by") : "";
        String subGroupName = (params.containsKey("subGroupName")) ? (String) params.get("subGroupName") : "";
        // MessageFormat fills placeholders {0}–{12} in argument order. The literal "viewStudents"
        // fills onType ({11}) and abilityCode fills ability_code ({12}); the result is then opened
        // by goPage.
        String dest = MessageFormat.format(SlpComponent.EXAM.getComponentUri()+"/exam_student_activity?class_id={0}&class_name={1}&course={2}&edu_period={3}&exam_id={4}&grade={5}&range_id={6}&range_type={7}&test_type={8}&group_by={9}&subGroupName={10}&onType={11}&ability_code={12}",
                classId, className, course, eduPeriod, examId, grade, rangeId, rangeType, testType, groupBy, subGroupName, "viewStudents", abilityCode);
        AppFactory.instance().getIApfPage().goPage(getView().getViewActivity(), dest);
    }

    /**
     * 查看综合表现学生列表
     */
    public void openViewCompositiveStudents(String type, String json) {
        Gson json2map = new Gson();
        Map params = json2map.fromJson(json, Map.class);
        String abilityCode = (params.containsKey("ability_code")) ? (String) params.get("ability_code") : "";
        String course = (params.containsKey("course")) ? (String) params.get("course") : "";
        String eduPeriod= (params.containsKey("edu_period")) ? (String) params.get("edu_period") : "";
        //入学年份entry_year当做course使用
        String entryYear= (params.containsKey("entry_year")) ? (String) params.get("entry_year") : "";
        String classId = (params.containsKey("class_id")) ? (String) params.get("class_id") : "";
        String grade= (params.containsKey("grade")) ? (String) params.get("grade") : "";
        String rangeId= (params.containsKey("range_id")) ? (String) params.get("range_id") : "";
        String rangeType= (params.containsKey("range_type")) ? (String) params.get("range_type") : "";
        String groupBy = (params.containsKey("group_by")) ? (String) params.get("group_by") : "";
        String groupIds = (params.containsKey("group_ids")) ? (String) params.get("group_ids") : "";
        // The fixed value "viewCompositiveStudents" fills onType ({9}), and ability_code takes
        // argument index 11, abilityCode, the last argument passed.
        String dest = MessageFormat.format(SlpComponent.EXAM.getComponentUri()+"/exam_student_activity?course={0}&edu_period={1}&entry_year={2}&class_id={3}&grade={4}&range_id={5}&range_type={6}&group_by={7}&group_ids={8}&onType={9}&ability_code={11}",
                course, eduPeriod, entryYear, classId, grade, rangeId, rangeType, groupBy, groupIds,"viewCompositiveStudents", UserInfoCacheBiz.instance().getUserInfo().getCourse(), abilityCode);
        AppFactory.instance().getIApfPage().goPage(getView().getViewActivity(), dest);
    }

    /**
     * 分享周报/月报/成长周报
     */
    public void shareWeeklyReport(String type, String json) {

    }

    /**
     * 到全段排行榜/全部班级排行榜
     */
    public void openRankList(String type, String json) {

    }
}
