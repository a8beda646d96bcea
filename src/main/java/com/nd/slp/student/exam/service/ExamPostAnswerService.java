/*
 * Uploads a student's stored offline exam answers and submits them to the server on the service's
 * worker thread, either one question or every stored answer of an exam. onHandleIntent builds a
 * list of answer intent beans and loads each answer through ExamOfflineAnswerManager. For each
 * answer, tryUploadAttachment pushes spoken audio and other local attachment files through
 * CSClient with retries, and the answer is then sent with a blocking Retrofit call. An accepted
 * answer has its locked file deleted, while a failed one has it restored and its question id and
 * error code recorded in a PostAnswerReceiverIntentBean. That bean is broadcast only for
 * whole-exam runs.
 */
package com.nd.slp.student.exam.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.exception.ThreadInfoUtil;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.ErrorResponseBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.exam.base.ExamConst;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamAnswerAttachmentDataItemBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.network.bean.ExamUploadInfoBean;
import com.nd.slp.student.exam.network.data.SpokenUserAnswerData;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交答案
 */
public class ExamPostAnswerService extends IntentService {

    /**
     * 提交的某道题目的意图bean
     */
    public static final String ARG_INTENT_KEY = "OFFLINE_ANSWER_INTENT";

    /**
     * 当道题的题号
     */
    public static final String QUESTION_NUM = "QUESTION_NUM";
    /**
     * 文件上传场景
     */
    private static final int CS_CLIENT_SCOPE = 1;
    /**
     * 重试上传作答相关附件最多重试次数
     */
    private static final int MAX_TRY_UPLOAD_TIME = 3;

    private static final String TAG = ExamPostAnswerService.class.getSimpleName();
    /**
     * Upload settings fetched by executeUpload on its first call, using that call's exam and
     * session ids, and reused by every later upload until onDestroy; uploadSpokenAnswer reads its
     * path only after executeUpload has returned a Dentry, which implies the field is set.
     */
    private ExamUploadInfoBean mExamUploadInfoBean;
    private ExamRequestService mRequestService;
    /**
     * Bound to the main looper so the Toast posted from the worker thread in postAnswerErrorHint
     * is shown on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero-based index, shown to the user as questionNum + 1; onHandleIntent only overwrites it
     * when the intent carries QUESTION_NUM, otherwise the value from this instance's previous
     * intent stays.
     */
    private int questionNum = -1;//为-1时，不提示错误
    /**
     * Retry counter for tryUploadAttachment; reset to 0 before each answer so every answer gets
     * its own retry budget.
     */
    private int tryUploadAttachmentTime = 0;

    public ExamPostAnswerService(){
        super(TAG);
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        // Builds the Retrofit service up front; later getRequestService calls return the same
        // instance.
        getRequestService();
    }

    /**
     * Lazily creates the request service with double-checked locking on the ExamRequestService
     * class object; onDestroy sets the field back to null.
     */
    private ExamRequestService getRequestService() {
        if(mRequestService == null) {
            synchronized (ExamRequestService.class) {
                if(mRequestService == null) {
                    mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);
                }
            }
        }

        return mRequestService;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent.hasExtra(QUESTION_NUM)) {
            questionNum = intent.getIntExtra(QUESTION_NUM, -1);
        }

        // Intents without the answer bean do nothing beyond updating questionNum.
        if(intent.hasExtra(ARG_INTENT_KEY)) {
            //提交上下文
            PostAnswerReceiverIntentBean receiverBean = new PostAnswerReceiverIntentBean(true, null, null);

            ExamOfflineAnswerIntentBean offlineAnswerIntentBean = (ExamOfflineAnswerIntentBean) intent.getExtras().getSerializable(ARG_INTENT_KEY);

            // A missing bean ends handling without any broadcast.
            if (offlineAnswerIntentBean == null) {
                return;
            }

            List<ExamOfflineAnswerIntentBean> intentBeanList = new ArrayList<>();
            String intentTAG = "";
            // An empty question id means a whole-exam submission: the list is rebuilt from the
            // exam's stored answer files, and the same check later decides whether to stop on
            // failure and whether to broadcast.
            if (TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId())) {
                intentBeanList = getAllAnswerIntentBean(offlineAnswerIntentBean.getExamId(), offlineAnswerIntentBean.getExamSessionId());
                intentTAG = "【整份试卷】[count=" + intentBeanList.size() + "]";
            } else {
                intentBeanList.add(offlineAnswerIntentBean);
                intentTAG = "【单道题目】[qid=" + offlineAnswerIntentBean.getQuestionId() + "]";

            }

            Log.d(TAG, intentTAG + "开始上传与提交");

            // Network is checked once before the loop; an empty list skips both branches, so a
            // whole-exam broadcast still reports success.
            if(SlpNetworkManager.isNetwrokEnable(this) && !intentBeanList.isEmpty()) {
                for(ExamOfflineAnswerIntentBean intentBean:intentBeanList) {

                    ExamAnswerBean examAnswerBean = null;
                    // Answers the manager cannot load come back null and are skipped without
                    // touching receiverBean.
                    CombinePostAnswerBean combinePostAnswerBean = ExamOfflineAnswerManager.getInstance().getCombinePostAnswerBean(intentBean);
                    if(combinePostAnswerBean != null) {

                        examAnswerBean = combinePostAnswerBean.getAnswerBean();

                        try {

                            examAnswerBean.setQuestionBean(combinePostAnswerBean.getQuestionBean());
                            tryUploadAttachmentTime = 0;

                            // On attachment failure after all retries: show the hint, restore the
                            // locked file so the answer can be sent again later, and record the
                            // failure.
                            if (!tryUploadAttachment(intentTAG, examAnswerBean, intentBean)) {//作答附件上传失败
                                Log.e(TAG, intentTAG + "上传作答附件存在部分失败的情况");
                                postAnswerErrorHint();
                                ExamOfflineAnswerManager.getInstance().restoreLockedAnswerFile(intentBean);

                                receiverBean.setAllAnswerPostSuccessful(false);
                                receiverBean.setErrorQuestionId(examAnswerBean.getId());

                                // Network state is checked again after the failure to tell a lost
                                // connection from an upload error.
                                if (!SlpNetworkManager.isNetwrokEnable(this)) {
                                    receiverBean.setErrorCode("LOCAL/NETWORK_INVALID");
                                } else {
                                    receiverBean.setErrorCode("LOCAL/UPLOAD_EXAM_ATTACHMENT_ERROR");
                                }

                                // In whole-exam mode the first failing question stops the loop, so
                                // later answers keep their files and are not sent; a
                                // single-question list has only one entry anyway.
                                if (TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId())) {
                                    break;
                                }
                            } else {//作答附件上传成功
                                Log.d(TAG, intentTAG + "上传作答附件成功");

                                // Only non-spoken answers go through
                                // setAttachmentDataItemBean2Answer; spoken answers already had
                                // their ss entries rewritten with audio links by
                                // uploadSpokenAnswer.
                                if(!ExamConst.isSpokenQuestionType(examAnswerBean.getQuestionBean().getQuestion_type())) {
                                    examAnswerBean.setAttachmentDataItemBean2Answer();
                                }

                                List<ExamAnswerBean> answerList = new ArrayList<>();
                                answerList.add(examAnswerBean);

                                Log.d(TAG, intentTAG + "提交作答数据开始");

                                // Blocking PUT with a one-answer list; an IOException thrown here
                                // lands in the IOException handler below.
                                Response<Void> response = getRequestService().putExamAnswers(intentBean.getExamId(), intentBean.getExamSessionId(), answerList).execute();

                                ResponseBody errorBody;

                                // Retrofit sets errorBody for non-2xx responses, so a null
                                // errorBody means the answer was accepted.
                                if ((errorBody = response.errorBody()) != null) {//提交作答数据失败

                                    postAnswerErrorHint();

                                    // The body is read once into a string because it is needed
                                    // both for the report and for parsing the error code.
                                    String errorBodyStr = errorBody.string();

                                    String errorMsg = intentTAG + "提交作答数据失败：" + errorBodyStr + "  \n ThreadInfo:" + ThreadInfoUtil.INSTANCE.getAllThreadName();
                                    ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", errorMsg);

                                    ExamOfflineAnswerManager.getInstance().restoreLockedAnswerFile(intentBean);

                                    receiverBean.setAllAnswerPostSuccessful(false);
                                    receiverBean.setErrorQuestionId(examAnswerBean.getId());

                                    if (!SlpNetworkManager.isNetwrokEnable(this)) {
                                        receiverBean.setErrorCode("LOCAL/NETWORK_INVALID");
                                    } else {
                                        ErrorResponseBean errorResponseBean = null;
                                        try {
                                            // Takes the server's error code from the body; an
                                            // empty body makes Gson return null and malformed JSON
                                            // makes it throw, and both fall back to
                                            // LOCAL/POST_ANSWER_ERROR.
                                            errorResponseBean = new Gson().fromJson(errorBodyStr, ErrorResponseBean.class);
                                        } catch (JsonParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (errorResponseBean != null) {
                                            receiverBean.setErrorCode(errorResponseBean.getCode());
                                        } else {
                                            receiverBean.setErrorCode("LOCAL/POST_ANSWER_ERROR");
                                        }
                                    }

                                    if (TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId())) {
                                        break;
                                    }


                                } else {
                                    Log.d(TAG, intentTAG + "提交作答数据成功");
                                    // Only a fully accepted answer has its locked file deleted.
                                    ExamOfflineAnswerManager.getInstance().deleteLockedAnswerFile(intentBean);
                                }

                            }

                        } catch (IllegalAccessException e) {
                            // These two exceptions are only reported: receiverBean keeps its current state
                            // and the loop carries on with the next entry.
                            String errorMsg = intentTAG + "上传作答附件与提交作答数据过程中出现【IllegalAccessException】异常" + "  \n ThreadInfo:" + ThreadInfoUtil.INSTANCE.getAllThreadName();
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", errorMsg, e);
                            e.printStackTrace();
                        } catch (IOException e) {
                            // An IOException, from the PUT or from reading errorBody, is handled
                            // like a rejected submission: the file is restored, the failure
                            // recorded, and in whole-exam mode the loop stops.
                            String errorMsg = "executeUpload(String fileName, ExamOfflineAnswerIntentBean intentBean)方法出现异常" + " ThreadInfo: \n" + ThreadInfoUtil.INSTANCE.getAllThreadName()+"  intentBean:"+offlineAnswerIntentBean;
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", errorMsg, e);
                            e.printStackTrace();
                            ExamOfflineAnswerManager.getInstance().restoreLockedAnswerFile(intentBean);
                            receiverBean.setAllAnswerPostSuccessful(false);
                            receiverBean.setErrorQuestionId(examAnswerBean.getId());
                            receiverBean.setErrorCode(SlpNetworkManager.isNetwrokEnable(this) ? "LOCAL/POST_ANSWER_ERROR" : "LOCAL/NETWORK_INVALID");
                            if (TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId())) {
                                break;
                            }
                        } catch (IllegalStateException e) {
                            String errorMsg = intentTAG + "上传作答附件与提交作答数据过程中出现【IllegalStateException】异常";
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", errorMsg, e);
                            e.printStackTrace();
                        }
                    }
                }

            } else if(!SlpNetworkManager.isNetwrokEnable(this) && !intentBeanList.isEmpty()) {
                // Offline with answers pending: nothing is sent and the first entry's question id
                // is reported.
                receiverBean.setAllAnswerPostSuccessful(false);
                receiverBean.setErrorQuestionId(intentBeanList.get(0).getQuestionId());
                receiverBean.setErrorCode("LOCAL/NETWORK_INVALID");
            }

            // Only whole-exam runs broadcast the result, restricted to receivers holding the SLP
            // broadcast permission; single-question results are only logged and hinted.
            if(TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId())) {
                sendBroadcast(PostAnswerReceiver.getIntent(receiverBean), AppFactoryUtils.getSlpBroadcastPermissionName(AppContextUtils.getContext()));
            }
            Log.d(TAG, "结束上传与提交" + intentTAG + "   questionNum:" + questionNum+"   "+TextUtils.isEmpty(offlineAnswerIntentBean.getQuestionId()));
        }
    }

    /**
     * Shows a one-based question number, e.g. questionNum 4 shows 5; does nothing when questionNum
     * is -1.
     */
    private void postAnswerErrorHint() {
        if(questionNum == -1) {
            return;
        }
        handler.post(() -> Toast.makeText(
                this,
                getString(R.string.slp_exam_submit_error_num, (questionNum + 1)),
                Toast.LENGTH_SHORT)
                .show());
    }

    /**
     *  上传指定作答的所有附件
     * @param intentTAG
     * @param answerBean
     * @param intentBean
     * @return
     */
    private boolean tryUploadAttachment(String intentTAG, ExamAnswerBean answerBean, ExamOfflineAnswerIntentBean intentBean) {

        // Each attempt runs both uploads, since &= evaluates its right side even when result is
        // already false. The counter starts at 0 and is checked after an attempt, so four failures
        // in a row return false: attempts 1 to 3 raise it to 1, 2 and 3, and attempt 4 sees 3 >=
        // MAX_TRY_UPLOAD_TIME. Retries follow at once with no delay.
        boolean result = false;

        //口语题目作答需要上传附件
        result = uploadSpokenAnswer(answerBean, intentBean);

        Log.d(TAG, intentTAG + "上传作答附件开始");
        result &= uploadAttachment(answerBean.getSparseArrayAttachmentDataItem(), intentBean);

        if(result) {
            return true;
        } else if(tryUploadAttachmentTime >= MAX_TRY_UPLOAD_TIME){//尝试上传文件次数达到MAX_TRY_UPLOAD_TIME时，直接返回false
            return false;
        } else {
            tryUploadAttachmentTime++;
            return tryUploadAttachment(intentTAG, answerBean, intentBean);
        }

    }

    /**
     * 全部上传
     * @param attachmentDataItemBeenSparseArray
     * @param intentBean
     * @return
     */
    private boolean uploadAttachment(SparseArray<List<ExamAnswerAttachmentDataItemBean>> attachmentDataItemBeenSparseArray, ExamOfflineAnswerIntentBean intentBean) {
        // Walks the SparseArray by position through keyAt. Items with an empty url or one starting
        // with "http" are skipped as already remote; each other url is uploaded and the Dentry id
        // stored on the item. One failure makes the result false but the remaining items are still
        // uploaded; an empty array returns true.
        boolean result = true;
        for(int j=0; j<attachmentDataItemBeenSparseArray.size(); j++) {
            List<ExamAnswerAttachmentDataItemBean> attachmentDataItemBeanList = attachmentDataItemBeenSparseArray.get(attachmentDataItemBeenSparseArray.keyAt(j));
            for(ExamAnswerAttachmentDataItemBean itemBean:attachmentDataItemBeanList) {
                if(!TextUtils.isEmpty(itemBean.getUrl()) && !itemBean.getUrl().startsWith("http")) {
                    Dentry dentry = executeUpload(itemBean.getUrl(),intentBean);

                    if(dentry != null) {
                        itemBean.setId(dentry.getDentryId().toString());
                    } else {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    /**
     *  采用同步的方式上传口语作答附件
     * @param examAnswerBean
     * @param intentBean
     * @return
     */
    private boolean uploadSpokenAnswer(ExamAnswerBean examAnswerBean, ExamOfflineAnswerIntentBean intentBean) {

        Log.d(TAG, "上传口语作答的附件");

        // Spoken questions process only ss[0]; type 50 walks its sub items, pairing sub item i
        // with ss[i] and skipping indexes past ss or empty entries. Other types, or a null or
        // empty ss, return true. Each successful upload replaces its ss entry with the rewritten
        // JSON.
        boolean result = true;

        if(ExamConst.isSpokenQuestionType(examAnswerBean.getQuestionBean().getQuestion_type())) {
            if(examAnswerBean.getSs() != null && examAnswerBean.getSs().size() > 0) {

                String spokenAnswerJson = uploadSpokenAnswer(examAnswerBean.getSs().get(0), intentBean);
                // An empty ss[0] comes back empty from the string overload and so counts as a
                // failure, unlike empty type 50 entries, which are skipped.
                if(TextUtils.isEmpty(spokenAnswerJson)) {//上传失败
                    result = false;
                } else {
                    examAnswerBean.getSs().set(0, spokenAnswerJson);
                }
            }
        } else if(50 == examAnswerBean.getQuestionBean().getQuestion_type()) {
            for(int i=0; i<examAnswerBean.getQuestionBean().getSub_items().size(); i++) {
                if(ExamConst.isSpokenQuestionType(examAnswerBean.getQuestionBean().getSub_items().get(i).getQuestion_type())
                        && examAnswerBean.getSs() != null && i < examAnswerBean.getSs().size() && !TextUtils.isEmpty(examAnswerBean.getSs().get(i))) {

                    String spokenAnswerJson = uploadSpokenAnswer(examAnswerBean.getSs().get(i), intentBean);
                    if(TextUtils.isEmpty(spokenAnswerJson)) {
                        result = false;
                    } else {
                        examAnswerBean.getSs().set(i, spokenAnswerJson);
                    }

                }
            }
        }

        return result;
    }

    /**
     * Parses one spoken answer JSON and rewrites each attachment: content starting with "http" in
     * any case is cleared; other non-empty content is taken as a local file, uploaded, then
     * cleared with the download link stored in url. Returns the re-serialized JSON, the input
     * unchanged when there are no attachments, an empty input as is, or null as soon as an upload
     * or link lookup fails.
     */
    private String uploadSpokenAnswer(String ss, ExamOfflineAnswerIntentBean intentBean) {

        if(TextUtils.isEmpty(ss)){
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/AUDIO_UPLOAD_FAILED","口语作答数据为空，无法上传口语作答附件");
            return ss;
        }

        SpokenUserAnswerData spokenUserAnswerData = new Gson().fromJson(ss, SpokenUserAnswerData.class);
        String resultStr = null;
        JsonObject attachmentJsonObject = spokenUserAnswerData.getAttachments();
        if(attachmentJsonObject != null && attachmentJsonObject.size() >= 1) {
            for(Map.Entry<String, JsonElement> entry:attachmentJsonObject.entrySet()) {
                SpokenUserAnswerData.Attachment attachment = new Gson().fromJson(entry.getValue(), SpokenUserAnswerData.Attachment.class);

                if (!TextUtils.isEmpty(attachment.getContent())) {
                    if (attachment.getContent().toLowerCase().startsWith("http")) {
                        attachment.setContent("");
                        entry.setValue(new Gson().fromJson(new Gson().toJson(attachment), JsonElement.class));
                    } else {
                        Dentry dentry = executeUpload(attachment.getContent(), intentBean);
                        if (dentry == null) {//上传语音文件失败
                            return null;
                        }
                        // Service name is the first path segment, or the second when the path
                        // starts with the separator: "/svc/dir" splits into "", "svc", "dir" and
                        // gives "svc".
                        String service = mExamUploadInfoBean.getPath().split(File.separator)[0];
                        if (TextUtils.isEmpty(service)) {
                            service = mExamUploadInfoBean.getPath().split(File.separator)[1];
                        }
                        try {
                            String audioLink = CSClient.getDownloadUrlByPath(service, dentry.getPath(), 0, null, null, null);
                            attachment.setContent("");
                            attachment.setUrl(audioLink);
                            // The attachment is round-tripped through JSON to replace the entry's
                            // value in the attachments object.
                            entry.setValue(new Gson().fromJson(new Gson().toJson(attachment), JsonElement.class));
                            Log.d(TAG, entry.getValue().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMsg = "上传口语作答附件失败："+ss;
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/AUDIO_UPLOAD_FAILED",errorMsg,e);
                            return null;
                        }
                    }
                }
            }
            resultStr = new Gson().toJson(spokenUserAnswerData, SpokenUserAnswerData.class);
        } else {
            resultStr =ss;
        }
        return resultStr;
    }

    /**
     *  同步上传文件
     * @param fileName
     * @return
     */
    private Dentry executeUpload(String fileName, ExamOfflineAnswerIntentBean intentBean) {
        // Blocking upload of a local file. Settings are fetched on first use; if that fetch fails
        // the field stays null, null is returned, and the next call tries again. The remote path
        // is the settings path plus a random UUID and the local extension, e.g. "/svc/a" and
        // "/sd/rec.mp3" give "/svc/a/<uuid>.mp3".
        Log.d(TAG, "executeUpload");

        if (mExamUploadInfoBean == null) {
            mExamUploadInfoBean = getExamUploadInfoBean(intentBean);
        }

        if (mExamUploadInfoBean != null) {
            ExamGetSessionImpl getSessionImpl = new ExamGetSessionImpl(mExamUploadInfoBean);
            String path = mExamUploadInfoBean.getPath();
            String serviceName;
            if (path.startsWith(File.separator)) {
                serviceName = path.split(File.separator)[1];
            } else {
                serviceName = path.split(File.separator)[0];
            }


            final String remotePath = mExamUploadInfoBean.getPath() + File.separator +
                    UUID.randomUUID() + getFileType(fileName);
            String remoteDstPath = remotePath;
            try {
                return CSClient.uploadSync(serviceName, fileName, remoteDstPath, "slp_exam", CS_CLIENT_SCOPE, null, getSessionImpl);
            } catch (Exception e) {
                final String serviceNameCopyArr[] = new String[1];
                serviceNameCopyArr[0] = serviceName;
                String errorMsg = "executeUpload(String fileName, ExamOfflineAnswerIntentBean intentBean)方法出现异常，intentBean=" + (intentBean==null?"null":intentBean.toString());
                // Any upload exception is reported with the file name, remote path, service name
                // and local file size, then null is returned; File.length gives 0 for a missing
                // file.
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/IMAGE_UPLOAD_FAILED", errorMsg,e,"", map -> {
                    map.put("fileName", fileName);
                    map.put("remoteDstPath", remotePath);
                    map.put("serviceName", serviceNameCopyArr[0]);
                    map.put("fileSize", new File(fileName).length());

                    return null;
                });
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取上传文件的服务信息
     * @param intentBean
     * @return
     */
    private ExamUploadInfoBean getExamUploadInfoBean(ExamOfflineAnswerIntentBean intentBean) {
        Call<ExamUploadInfoBean> call = null;
        ExamUploadInfoBean uploadInfoBean = null;
        // Blocking GET of the upload settings; Retrofit gives a null body for non-2xx responses
        // and an IOException is reported, so both cases return null.
        call = getRequestService().getUploadInfo(intentBean.getExamId(), intentBean.getExamSessionId());
        try {
            Response<ExamUploadInfoBean> response = call.execute();
            uploadInfoBean = response.body();
        } catch (IOException e) {
            e.printStackTrace();
            String errorMsg = "getExamUploadInfoBean(ExamOfflineAnswerIntentBean intentBean)方法出现异常，intentBean="+intentBean;
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED",errorMsg,e);
        }
        return uploadInfoBean;
    }

    private List<ExamOfflineAnswerIntentBean> getAllAnswerIntentBean(String examId, String examSessionId) {
        // Rebuilds one intent bean per stored answer file: the question id is the part after
        // "_SLP_" with a trailing ".lock" removed, e.g. "a_SLP_q7.lock" gives "q7".
        Log.d(TAG, "getAllAnswerIntentBean");
        List<String> docuemntList = ExamOfflineAnswerManager.getInstance().getOfflineAnswersOfExam(examId, examSessionId);

        List<ExamOfflineAnswerIntentBean> examOfflineAnswerIntentBeans = new ArrayList<>();

        String questionId;

        for(String docummentName:docuemntList) {
            questionId = docummentName.split("_SLP_")[1];//第二部分是当道题目的 questionId
            if(questionId.endsWith(".lock")) {//删除锁标记
                questionId = questionId.substring(0, questionId.length()-5);
            }

            examOfflineAnswerIntentBeans.add(new ExamOfflineAnswerIntentBean(examId, examSessionId, questionId));
        }


        return examOfflineAnswerIntentBeans;
    }
    private String getShortName(String path) {
        // Text after the last separator, or the whole path when there is none, since lastIndexOf
        // then returns -1.
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    //返回带点的文件后缀，如 .xx；无后缀时返回空串
    private String getFileType(String path) {
        // The extension is taken from the short name only, so "/sd/v1.2/rec" gives an empty string
        // because "rec" has no dot.
        String fileName = getShortName(path);
        if (fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf("."));
        }
        return "";

    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Drops the cached upload settings and request service when the service stops.
        mExamUploadInfoBean = null;
        mRequestService = null;
        super.onDestroy();
    }
}
