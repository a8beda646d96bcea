/*
 * Runs the teacher's answer screen for one question. It loads an existing answer or marks a new
 * one, checks the typed idea and content, uploads the picked images and audio, and then creates or
 * edits the answer. commitAnswer first fetches the question again. On success it batch-uploads the
 * view's attachments through CsUtil, and mUploadFilesListener converts the returned Dentry list
 * and passes it through mHandler to postAnswer. postAnswer builds the request from the view model,
 * the selected knowledge and the recommended resources. It calls the edit endpoint when an answer
 * id is known and the create endpoint otherwise. init must run first because it sets the question
 * id and the edit or new mode.
 */
package com.nd.slp.faq.teacher.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.faq.R;
import com.nd.slp.faq.knowledge.SimpleKnowledgeData;
import com.nd.slp.faq.teacher.FaqCenterAnswerActivity;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.entity.AnswerPostInfo;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.AttachSessionInfo;
import com.nd.slp.faq.teacher.entity.AttachUploadInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.KnowledgeTagInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel;
import com.nd.slp.faq.util.FaqDateUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqCenterAnswerPresenter extends BaseDatabindingPresenter<FaqCenterAnswerActivity, FaqCenterAnswerViewModel> {


    /**
     * Set by init and used both for the question fetch and for the answer request.
     */
    private String mQuestionId;
    /**
     * A non-empty id means an existing answer is being edited, and it makes postAnswer choose the
     * edit endpoint over the create endpoint.
     */
    private String mAnswerId;
    /**
     * True only when init received a null answerInfo; in that case checkData also requires at
     * least one selected knowledge point.
     */
    private boolean isNewAnswer;
    /**
     * Sent as the high-quality recommendation flag, but only on the create path.
     */
    private boolean mIsQuality;
    /**
     * Holds the view's question types as read at commit time.
     */
    private List<String> mQuestionTags;
    /**
     * Final list whose contents setKnowledge replaces; postAnswer turns each entry's code into one
     * tag.
     */
    private final List<SimpleKnowledgeData> selectKnowledge = new ArrayList<>();
    /**
     * The attachments the answer had when init loaded it, kept as the baseline that
     * getDeleteAttachments compares the view's current images against.
     */
    private List<AttachInfo> mAttachInfos = new ArrayList<>();
    /**
     * Only the keys are used, and they become the recommended resource ids; setRecommendRes
     * replaces this reference with the caller's map.
     */
    private Map<String, Object> selectRecommendRes = new HashMap<>();
    /**
     * Values for msg.what that let mHandler tell the upload listener's callbacks apart.
     */
    private static final int MSG_UPLOAD_SUCCESS = 10001;
    private static final int MSG_UPLOAD_FAILED = 10002;
    private static final int MSG_SESSION_FAILED = 10003;

    public static int mAnswerCount = 0;

    @Override
    protected FaqCenterAnswerViewModel createViewModel() {
        return new FaqCenterAnswerViewModel();
    }

    /**
     * Fills the view model and view from an existing answer, or flags a new answer when answerInfo
     * is null. Content and idea are only set when non-empty, so an empty field keeps the view
     * model's current value.
     */
    public void init(String questionId, FaqCenterAnswerInfo answerInfo) {
        mQuestionId = questionId;
        if (answerInfo != null) {
            mAnswerId = answerInfo.getAnswer_id();
            if (!TextUtils.isEmpty(answerInfo.getContent())) {
                mViewModel.content.set(answerInfo.getContent());
            }
            if (!TextUtils.isEmpty(answerInfo.getAnswerIdea())) {
                mViewModel.answerIdea.set(answerInfo.getAnswerIdea());
            }

            // 展示图片信息
            if (answerInfo.getAttachments() != null && answerInfo.getAttachments().size() > 0) {
                // Clearing before addAll makes the baseline exactly the loaded attachments, even
                // if init runs more than once.
                mAttachInfos.clear();
                mAttachInfos.addAll(answerInfo.getAttachments());
                getView().addImages(answerInfo.getAttachments(), false);

            }

        } else {
            isNewAnswer = true;
        }
        // Called last, once the question id, answer id and mode are in place.
        firstInitData();
    }

    @Override
    public void refreshData() {
        if (NetWorkUtil.checkNetWork(false)) {
            showSuccessView();
        } else {
            showFailureView();
        }
    }

    /**
     * Returns without doing anything when the network check fails. The question is fetched before
     * any upload, so permission or missing-question errors show up before files are sent.
     */
    public void commitAnswer() {
        // 检查网络
        if (!NetWorkUtil.checkNetWork(true))
            return;

        mQuestionTags = getView().getQuestionTypes();
        SlpTeacherNetBiz.getFaqCenterQuestion(mQuestionId,
                new IBizCallback<FaqCenterQuestionDetailResponse, FaqCenterAnswerActivity>(getViewRef()) {
                    @Override
                    public void onSuccess(FaqCenterQuestionDetailResponse faqCenterQuestionResponse) {
                        // 上传图片和音频
                        List<String> imageFilePaths = new ArrayList<>();
                        // The audio is appended to the image list so that one batch upload covers
                        // both; postAnswer later splits the audio back out by file name.
                        List<AttachInfo> images = getView().getImages();
                        if (getView().getAudio() != null){
                            if (images == null)
                                images = new ArrayList<>();
                            images.add(getView().getAudio());
                        }
                        // With nothing to upload it posts straight away with null, so the request
                        // carries no attachments list at all.
                        if (images != null && images.size() > 0) {
                            getView().showLoading(R.string.sdk_common_upload_uploading);
                            for (AttachInfo attachInfo : images) {
                                imageFilePaths.add(attachInfo.getUrl());
                            }
                            // The result arrives asynchronously through mUploadFilesListener,
                            // which hands it to mHandler and from there to postAnswer.
                            CsUtil.getInstance().batchSyncFiles((Context) getView(), imageFilePaths, mUploadFilesListener);

                        } else {
                            postAnswer(null);
                        }
                    }

                    @Override
                    protected int defaultErrorPrompt(String errorCode) {
                        if ("FEP/NO_PERMISSION_READ".equals(errorCode)) {
                            return R.string.slp_faq_center_no_permission_read;
                        } if ("FEP/QUESTION_NOT_EXIST".equals(errorCode)) {
                            return R.string.QUESTION_NOT_EXIST;
                        } else if ("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(errorCode)) {
                            return R.string.slp_faq_question_similarity;
                        } else if ("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(errorCode)) {
                            return R.string.slp_faq_question_similarity;
                        } else {
                            return super.defaultErrorPrompt(errorCode);
                        }
                    }

                    @Override
                    public void onFailure(int code, String body, String errorCode) {
                        super.onFailure(code, body, errorCode);
                    }
                });

    }


    /**
     * Gatekeeper before posting: the teacher's time window, idea length, content length, knowledge
     * selection and sensitive words are checked in that order, and only the first failure is
     * reported. If all pass, an existing answer goes straight to the confirm dialog and a new one
     * goes to the answer steps screen.
     */
    public void checkData(FaqCenterAnswerInfo answerInfo) {

        // Server time is used, so the device clock does not decide whether the window is open.
        long serverTime = ServerTimeUtils.getCurrentServerTime(AppFactory.instance().getIApfApplication().getApplicationContext());
        List<Double> lists = JurisdictionUtils.getTeacherTime(getView());
        // The window check is skipped for district users or when no hours are configured. The
        // first two entries are the start and end hours, with minutes fixed at 0, so a list of 8.0
        // and 22.0 gives the toast suffix "8:00-22:00".
        if (!JurisdictionUtils.isDistrictList(getView()) && lists!=null && lists.size()>0) {
            if (!FaqDateUtil.isCurrentInTimeScope(lists.get(0).intValue(), 0, lists.get(1).intValue(), 0, serverTime)) {
                Toast toast = Toast.makeText(getView(), getView().getString(R.string.slp_faq_teacher_answer_toast)
                        + lists.get(0).intValue() + ":00-" + lists.get(1).intValue() + ":00", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
        }
        // The text is trimmed before its length is measured, so padding with spaces does not reach
        // the 50-character minimum for the idea or the 20-character minimum for the content.
        if (TextUtils.isEmpty(mViewModel.answerIdea.get().trim())
                || mViewModel.answerIdea.get().trim().length() < 50) {
            getView().showToast(R.string.slp_faq_answer_question_input_hint_think_new);
        } else {
            if (TextUtils.isEmpty(mViewModel.content.get().trim())) {
                getView().showToast(R.string.slp_faq_post_answer_no_answer);
            } else if (mViewModel.content.get().trim().length() < 20) {
                getView().showToast(R.string.slp_post_answer_less_way_20);
            } else if (isNewAnswer && selectKnowledge.isEmpty()) {
                getView().showToast(R.string.slp_faq_plus_knowledge_empty_tips);
            } else if(!SensitiveWordUtils.detect(getView(),
                    mViewModel.answerIdea.get().trim() + mViewModel.content.get().trim(),
                    getView().getString(R.string.slp_title_faq_center),"ugc")){
                if(answerInfo != null ){
                    getView().showPostCofirmDialog();
                }else {
                    getView().goToAnswerSteps();
                }
            }
        }
    }

    /**
     * Shows the confirm dialog directly without running any of checkData's checks.
     */
    public void postQuestion(){
        getView().showPostCofirmDialog();
    }

    /**
     * Copies the given items rather than keeping the caller's list, and clears first so an earlier
     * selection does not remain.
     */
    public void setKnowledge(List<SimpleKnowledgeData> knowledges) {
        selectKnowledge.clear();
        selectKnowledge.addAll(knowledges);
    }

    public void setRecommendRes(Map<String, Object> recommendRes) {
        selectRecommendRes = recommendRes;
    }

    /**
     * Turns a finished picker or camera activity into images on the view. Results other than OK
     * are ignored.
     */
    public void addPhotoImage(int requestCode, int resultCode,Intent data){

        // -1: Activity.RESULT_OK
        if(resultCode != -1)return;

        // Request code 11 is the picker result, and each returned URI string becomes an AttachInfo
        // with only its url set.
        if(requestCode == 11){
            Log.d(TAG,"--选择图片回调！");
            if (data != null) {
                List<String> list = getSelectImageList(data);
                if (list == null || list.isEmpty()){
                    return;
                }
                List<AttachInfo> imageInfos = new ArrayList<>();
                for (String path : list) {
                    AttachInfo imageInfo = new AttachInfo();
                    imageInfo.setUrl(path);
                    imageInfos.add(imageInfo);
                }
                getView().addImages(imageInfos, false);
            }

        }else if(requestCode == 10){
            Log.d(TAG,"--拍照回调！");

             // Request code 10 is the camera result; the view adds the captured image itself, and
             // data is not read.
             getView().addCurrentImageFromCamera();

        }
    }

    /**
     * 从选择图片返回的Intent取到本次选择的图片路径列表
     *
     * @param data 选择图片返回的Intent
     * @return 返回本次选择的图片路径列表 List<String>
     */
    private static List<String> getSelectImageList(Intent data) {
        // Never returns null: the result is empty when there is no intent or no picker data, and
        // picker entries without a URI are skipped.
        List<String> result = new ArrayList<>();
        if (data != null) {
            PhotoIncludeVideoResult photoIncludeVideoResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if (photoIncludeVideoResult != null
                    && photoIncludeVideoResult.getPickerDataList() != null
                    && !photoIncludeVideoResult.getPickerDataList().isEmpty()) {
                for (IPickerData picker : photoIncludeVideoResult.getPickerDataList()) {
                    if (picker.getUri() != null) {
                        result.add(picker.getUri().toString());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Upload callbacks only post messages, and mHandler does the view work when it handles them.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadFail(String s) {
            Message message = new Message();
            message.what = MSG_UPLOAD_FAILED;
            message.obj = s;
            mHandler.sendMessage(message);
        }

        @Override
        public void uploadSuccess(List<Dentry> list) {
            Message message = new Message();
            message.what = MSG_UPLOAD_SUCCESS;
            message.obj = dentryToAttachUploadInfo(list);
            mHandler.sendMessage(message);
        }

        // Builds one AttachUploadInfo per non-null Dentry, so null entries make the result shorter
        // than the input, and null or empty input gives an empty list.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> list){

            List<AttachUploadInfo> result = new ArrayList<>();
            if(list == null || list.isEmpty())return result;

            for(Dentry dentry : list){
                AttachUploadInfo uploadInfo = new AttachUploadInfo();

                if(dentry != null){

                    AttachSessionInfo session = new AttachSessionInfo();
                    String accessUrl = null;
                    // If building the download URL throws, the error is logged and the item is
                    // still added with a null access URL.
                    try {
                        accessUrl = CSClient.getDownloadUrlByDentryId(
                                CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);
                    }catch (Exception e){
                        Log.e(TAG,"getDownloadUrlByDentryId:" + e.getMessage());
                    }
                    session.setAccess_url(accessUrl);
                    session.setDist_path(CsUtil.getInstance().getDistPath());
                    uploadInfo.setUpload_session(session);

                    AttachDentryInfo dentryInfo = new AttachDentryInfo();
                    dentryInfo.setDentry_id(dentry.getDentryId().toString());
                    dentryInfo.setName(dentry.getName());
                    // Without an INode the md5, MIME type and size stay unset; when present, the
                    // long size is narrowed to int.
                    if (dentry.getINode() != null){
                        dentryInfo.setMd5(dentry.getINode().getMd5());
                        dentryInfo.setMime(dentry.getINode().getMIME());
                        dentryInfo.setSize((int)dentry.getINode().getSize());
                    }
                    uploadInfo.setUpload_info(dentryInfo);
                    uploadInfo.setSource_file_name(dentry.getName());
                    result.add(uploadInfo);
                }
            }
            return result;
        }

    };

    /**
     * Dispatches the listener's messages. Success goes on to postAnswer, while an upload failure
     * closes the loading state and offers a retry, unless the view is already gone.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:

                    postAnswer((List<AttachUploadInfo>) msg.obj);
                    break;
                case MSG_SESSION_FAILED:
                    getView().dismissLoading();
                    getView().showToast((String) msg.obj);
                    break;
                case MSG_UPLOAD_FAILED:
                    if (getView() == null) {
                        break;
                    }
                    getView().dismissLoading();
                    getView().showRetryDialog((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds and sends the answer request, and does nothing once the view is detached. The upload
     * spinner is replaced with the posting spinner before the request is built.
     */
    private void postAnswer(List<AttachUploadInfo> uploadInfos) {
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
        getView().showLoading(R.string.slp_faq_posting_question);

        AnswerPostInfo answerPostInfo = new AnswerPostInfo();
        // Uploads whose source name contains "mp3" become the voice file, and everything else goes
        // into attachments. For example, a.jpg and b.mp3 give attachments [a.jpg] and voice b.mp3.
        // If several names match, the last one wins.
        if (uploadInfos != null) {
            answerPostInfo.setAttachments(new ArrayList<AttachUploadInfo>());
            for (AttachUploadInfo attachUploadInfo : uploadInfos) {
                if (attachUploadInfo.getSource_file_name() != null
                        && attachUploadInfo.getSource_file_name().contains("mp3")) {
                    answerPostInfo.setVoice_file(attachUploadInfo);
                } else {
                    answerPostInfo.getAttachments().add(attachUploadInfo);
                }
            }
        }

        answerPostInfo.setContent(mViewModel.content.get());
        answerPostInfo.setAnswerIdea(mViewModel.answerIdea.get());

        // Each knowledge item becomes a tag that carries only its code.
        List<KnowledgeTagInfo> answerTags = new ArrayList<>();
        for (SimpleKnowledgeData mKnowledge : selectKnowledge) {
            KnowledgeTagInfo answerTag = new KnowledgeTagInfo();
            answerTag.setKnowledge_code(mKnowledge.getCode());
            answerTags.add(answerTag);
        }
        answerPostInfo.setTags(answerTags);

        List<String> sourceIds = new ArrayList<>();
        for (Map.Entry<String, Object> entry : selectRecommendRes.entrySet()) {
            sourceIds.add(entry.getKey());
        }
        answerPostInfo.setRecommendResourceIds(sourceIds);

        // Edit path: the request lists any original attachments that are no longer shown, and the
        // field is set only when that list is non-empty.
        if (!(TextUtils.isEmpty(mAnswerId))) {
            // 编辑之前的答案
            List<String> delete_attachments = getDeleteAttachments();

            // 如果存在需要删除的附件
            if (delete_attachments != null && delete_attachments.size() > 0) {
                answerPostInfo.setDelete_attachments(delete_attachments);
            }
            // On success it returns an OK result with the new-answer flag set to true and finishes
            // the activity.
            SlpTeacherNetBiz.putEditQuestionAnswer(mQuestionId, mAnswerId,
                    answerPostInfo, new IBizCallback<String, FaqCenterAnswerActivity>(getViewRef()) {
                        @Override
                        public void onSuccess(String status) {
                            getView().dismissLoading();
                            Intent intent = new Intent();
                            intent.putExtra("KEY_FAQ_CENTER_ANSWER_NEW", true);
                            getView().setResult(-1, intent);
                            getView().finishActivity();
                        }

                        @Override
                        protected int defaultErrorPrompt(String errorCode) {
                            if ("FEP/NO_PERMISSION_READ".equals(errorCode)) {
                                return R.string.slp_faq_center_no_permission_read;
                            } if ("FEP/QUESTION_NOT_EXIST".equals(errorCode)) {
                                return R.string.QUESTION_NOT_EXIST;
                            } else if ("FEP/ATTACHMENT_INFO_INCOMPLETE".equals(errorCode)) {
                                return R.string.slp_faq_center_attachment_info_incomplete;
                            } else if ("FEP/SIMILARITY_NOT_PASS".equals(errorCode)) {
                                return R.string.slp_faq_post_answer_similarity_not_pass;
                            } else if ("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(errorCode)) {
                                return R.string.slp_faq_question_similarity;
                            } else {
                                return R.string.slp_faq_post_answer_err;
                            }
                        }

                        @Override
                        public void onFailure(int code, String body, String errorCode) {
                            // After the base failure handling the posting spinner is dismissed, so
                            // the user can try again.
                            super.onFailure(code, body, errorCode);
                            getView().dismissLoading();
                        }
                    });
        } else {
            // Create path: this request also carries the quality flag, the terminal name and the
            // answer type.
            answerPostInfo.setRecommendHighQuality(mIsQuality);
            answerPostInfo.setTerminal("App");
            List<String> types = getView().getQuestionTypes();
            // Joins the view's question types with commas and no trailing comma, so a, b, c gives
            // "a,b,c" and an empty list gives "".
            StringBuilder sb = new StringBuilder("");
            for(int i =0 ;i<types.size();i++){
                sb.append(types.get(i));
                if(i != (types.size()-1))sb.append(",");
            }
            answerPostInfo.setAnswer_type(sb.toString());
            SlpTeacherNetBiz.postQuestionAnswer(mQuestionId, answerPostInfo,
                    new IBizCallback<String, FaqCenterAnswerActivity>(getViewRef()) {
                        @Override
                        public void onSuccess(String status) {
                            getView().dismissLoading();
                            Intent intent = new Intent();
                            intent.putExtra("KEY_FAQ_CENTER_ANSWER_NEW", true);
                            getView().setResult(-1, intent);
                            getView().finishActivity();
                        }

                        @Override
                        protected int defaultErrorPrompt(String errorCode) {
                            if ("FEP/NO_PERMISSION_READ".equals(errorCode)) {
                                return R.string.slp_faq_center_no_permission_read;
                            } if ("FEP/QUESTION_NOT_EXIST".equals(errorCode)) {
                                return R.string.QUESTION_NOT_EXIST;
                            } else if ("FEP/ATTACHMENT_INFO_INCOMPLETE".equals(errorCode)) {
                                return R.string.slp_faq_center_attachment_info_incomplete;
                            } else if ("FEP/SIMILARITY_NOT_PASS".equals(errorCode)) {
                                return R.string.slp_faq_post_answer_similarity_not_pass;
                            } else if ("FEP/EXCEEDING_THE_LIMIT".equals(errorCode)) {
                                return R.string.slp_faq_teacher_answer_count_toast;
                            } else if ("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(errorCode)) {
                                return R.string.slp_faq_question_similarity;
                            } else {
                                return R.string.slp_faq_post_answer_err;
                            }
                        }

                        @Override
                        public void onFailure(int code, String body, String errorCode) {
                            super.onFailure(code, body, errorCode);
                            getView().dismissLoading();
                        }
                    });
        }

    }


    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setIsQuality(Boolean isQuality) {
        mIsQuality = isQuality;
    }

    public boolean getIsQuality() {
        return mIsQuality;
    }

    /**
     * Reuses the same listener, so a retried upload follows the same mHandler path to postAnswer.
     */
    public void retryUpload(){

        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }

    /**
     * For each original attachment it scans the view's current images by id, and the index
     * reaching the list size means no match was found. For example, originals x and y with current
     * x gives [y]. An original with an empty id never matches and is always listed, and a null
     * current list lists every original.
     */
    private List<String> getDeleteAttachments(){

        List<AttachInfo> currentList = getView().getImages();
        List<String> deleteIdList = new ArrayList<>();

        if(mAttachInfos != null && mAttachInfos.size() >0) {
            for (AttachInfo attachInfo : mAttachInfos) {
                int i = 0;
                if(currentList != null){
                    for (AttachInfo attachInfo1 : currentList){
                        if(!TextUtils.isEmpty(attachInfo.getId()) && attachInfo.getId().equals(attachInfo1.getId())){
                            break;
                        }
                        i++;
                    }
                }
                // 当前列表中已不存在的原附件需要删除
                if(currentList == null || i == currentList.size()){
                    deleteIdList.add(attachInfo.getId());
                }
            }
        }
        return  deleteIdList;
    }


}
