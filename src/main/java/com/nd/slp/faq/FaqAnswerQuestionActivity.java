/*
 * Lets a user write a new answer to a question, or edit an existing one, with a thinking text, an
 * answer text and attached images. onCreate reads the question id, course, period and an optional
 * answer from the intent; initAnswer stores them and keeps a copy of the original attachments. The
 * title's right button runs checkData, then a confirm dialog, then commitAnswer, which requests
 * the question detail and then either posts straight away or uploads the images first.
 * mUploadFilesListener turns uploaded files into attachment models and calls postAnswer, which
 * edits when mAnswerId is set and creates otherwise, then returns RESULT_OK and finishes.
 */
package com.nd.slp.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.faq.baselibrary.model.AttachSessionInfo;
import com.nd.slp.faq.baselibrary.model.AttachUploadInfo;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqAnswerQuestionBinding;
import com.nd.slp.faq.knowledge.SimpleKnowledgeData;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.AnswerPostInfo;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.util.NetWorkUtil;
import com.nd.slp.faq.widget.dialog.ConfirmDialog;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Title:FaqAnswerQuestionActivity</p>
 * <p>Description: 回答问题</p>
 */
public class FaqAnswerQuestionActivity extends BaseBindingActivity {

    private static final String TAG = FaqAnswerQuestionActivity.class.getSimpleName();

    private SlpFaqActivityFaqAnswerQuestionBinding mBinding;//View的绑定接口

    private CommonTitleBar mTitleBar;

    /**
     * Bound to the state view stub in onCreate; set to LOADING before an upload or post and back
     * to FINISHED on every post result and on upload failure.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Extra key read for request code 108; an empty value reopens the camera instead of adding a
     * photo.
     */
    public static final String RESULT_CORP_PHOTO = "corp_photo";

    private static final int MSG_UPLOAD_SUCCESS = 10001;
    private static final int MSG_UPLOAD_FAILED = 10002;
    private static final int MSG_SESSION_FAILED = 10003;
    /**
     * Tree returned with request code 13 and handed back on the next knowledge selection, so the
     * previous choice can be shown again.
     */
    private TreeNode rootNode;
    //已分配的知识点
    private final List<SimpleKnowledgeData> selectedKnowledge = new ArrayList<>();
    /**
     * Read from the intent together with eduPeriod and only forwarded to the knowledge selection
     * screen.
     */
    private String course;
    private String eduPeriod;

    /**
     * Replaced in initAnswer by the "question_id" extra, which is null if the intent lacks it.
     */
    private String mQuestionId = "";
    /**
     * Attachments of the answer being edited, as received; getDeleteAttachments compares them with
     * the current images to find the ones the user removed.
     */
    private List<AttachmentBean> mAttachInfos = new ArrayList<>();
    private String mAnswerId;//回答id 不为空则为编辑回答
    /**
     * The same listener serves the first batch upload and retryUpload, so a successful retry still
     * ends in postAnswer.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<Dentry> list) {
            // Even when the conversion yields an empty list it is non-null, so postAnswer still
            // sets it as the attachments.
            postAnswer(dentryToAttachUploadInfo(list));
        }

        @Override
        public void uploadFail(String errMsg) {
            // Loading stops before the dialog so its OK button can start the retry from a clean
            // state.
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showRetryDialog(errMsg);
        }

        /**
         * dentry对象转换成模型
         */
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentries) {
            List<AttachUploadInfo> listAttachInfo = new ArrayList<>();
            // Builds one upload model per non-null dentry, in input order; a null or empty input
            // gives an empty list.
            if (dentries == null || dentries.isEmpty()) {
                return listAttachInfo;
            }
            for (Dentry dentry : dentries) {
                AttachUploadInfo file = new AttachUploadInfo();

                // Null entries are skipped, so the output can be shorter than the input.
                if (dentry == null) {
                    continue;
                }
                AttachSessionInfo upload_session = new AttachSessionInfo();
                String pUrl = null;
                // If the download url lookup throws, the error is logged, access url stays null
                // and the entry is still added.
                try {
                    pUrl = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentry.getDentryId().toString(), 0, null, null);
                } catch (Exception e) {
                    Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                }
                upload_session.setAccess_url(pUrl);
                upload_session.setDist_path(CsUtil.getInstance().getDistPath());
                file.setUpload_session(upload_session);

                AttachDentryInfo upload_info = new AttachDentryInfo();
                upload_info.setDentry_id(dentry.getDentryId().toString());
                upload_info.setName(dentry.getName());
                if (dentry.getINode() != null) {
                    upload_info.setMd5(dentry.getINode().getMd5());
                    upload_info.setMime(dentry.getINode().getMIME());
                    // Narrowing cast: a size above Integer.MAX_VALUE would not keep its value.
                    upload_info.setSize((int) dentry.getINode().getSize());
                }
                file.setUpload_info(upload_info);
                file.setSource_file_name(dentry.getName());

                listAttachInfo.add(file);
            }
            return listAttachInfo;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_answer_question);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding.setActivity(this);
        // Connects mCommonLoadingState to the stub so its state changes show on screen.
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mTitleBar = new CommonTitleBar(getResources(), R.string.slp_faq_answer_question);
        // The right text acts as the submit button handled in onClickTitleRight.
        mTitleBar.setRightText(getResources(), R.string.slp_faq_question_commit);
        setTitleBar(mBinding.titleViewStub, mTitleBar);

        String questionnId = getIntent().getStringExtra("question_id");
        course = getIntent().getStringExtra("course");
        eduPeriod = getIntent().getStringExtra("edu_period");
        AnswerBean bean = null;
        // An "answer_info" extra means edit mode; the texts are filled here and the images added
        // without clearing, then initAnswer adds the same list again with clearAll set.
        if (getIntent().hasExtra("answer_info")) {
            bean = (AnswerBean) getIntent().getSerializableExtra("answer_info");
            if (bean != null) {//编辑逻辑
                if(!TextUtils.isEmpty(bean.getContent())) {
                    mBinding.edtAnswer.setText(bean.getContent());
                }
                if(!TextUtils.isEmpty(bean.getAnswerIdea())) {
                    mBinding.edtThinking.setText(bean.getAnswerIdea());
                }
                if(bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    addImages(bean.getAttachments(), false);
                }
            }
        }
        // Runs even when bean is null, which leaves mAnswerId null and selects the create path in
        // postAnswer.
        initAnswer(questionnId, bean);
    }

    @Override
    public void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        checkData();
    }

    /**
     * 获取回答答案
     */
    public String getPostAnswer() {
        // Returns null if the view or its text is missing; checkData calls trim on the result
        // directly.
        if (mBinding.edtAnswer != null && mBinding.edtAnswer.getText() != null) {
            return mBinding.edtAnswer.getText().toString();
        }
        return null;
    }

    /**
     * 获取回答思路
     */
    public String getPostThinking() {
        if (mBinding.edtThinking != null && mBinding.edtThinking.getText() != null) {
            return mBinding.edtThinking.getText().toString();
        }
        return null;
    }

    /**
     * 图片控件添加当前拍照图片
     */
    public void addCurrentImageFromCamera() {
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }

    /**
     * 图片控件添加图片
     *
     * @param attachmentBeans 图片地址Bean
     * @param clearAll        是否清掉之前的图片
     */
    public void addImages(List<AttachmentBean> attachmentBeans, boolean clearAll) {
        mBinding.ppvAnswer.addImages(attachmentBeans,clearAll);
    }

    /**
     * 获取图片集合
     *
     * @return 图片集合
     */
    public List<AttachmentBean> getImages() {
        // The list returned here feeds both the upload in commitAnswer and the removal check in
        // getDeleteAttachments.
        return mBinding.ppvAnswer.getImagePathList();
    }

    public void showRetryDialog(String err) {
        // Cancel does nothing and loading is already finished; OK re-runs the upload through
        // retryUpload.
        ConfirmDialog dlg = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onCancel(int dialogCancelType) {
            }

            @Override
            public void onOk(int dialogOkType) {
                retryUpload();
            }
        });
        dlg.setMessage(err);
        dlg.show();
    }

    public void showPostCofirmDialog() {
        // OK starts commitAnswer with this activity as the upload context.
        ConfirmDialog dlg = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onCancel(int dialogCancelType) {
            }

            @Override
            public void onOk(int dialogOkType) {
                commitAnswer(FaqAnswerQuestionActivity.this);
            }
        });
        dlg.setMessage(R.string.slp_faq_post_answer_confirm);
        dlg.show();
    }

    /**
     * activity 的onActivityResult回调，将结果Intent传入该方法
     *
     * @param requestCode 请求码
     * @param resultCode  返回结果码
     * @param data        返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 11 come from the photo view's camera and picker; addPhotoImage decides
        // which by the code.
        if (10 == requestCode
                || 11 == requestCode) {
            if (resultCode == RESULT_OK) {
                addPhotoImage(requestCode, resultCode, data);
            }
        } else if (13 == requestCode) {//知识点
            if (resultCode == RESULT_OK) {
                // The previous selection is replaced, not merged, and the chips are redrawn from
                // the new list.
                rootNode = (TreeNode) data.getSerializableExtra("root_node");
                selectedKnowledge.clear();
                selectedKnowledge.addAll(data.<SimpleKnowledgeData>getParcelableArrayListExtra("selected_knowledge"));
                knowledgeItemsLayout();
            }
        } else if (108 == requestCode && data != null) {
            String corpPhoto = data.getStringExtra(RESULT_CORP_PHOTO);
            if (!TextUtils.isEmpty(corpPhoto)) {
                mBinding.ppvAnswer.addCurrentImageFromCorp(data.getStringExtra(RESULT_CORP_PHOTO));
            } else {
                mBinding.ppvAnswer.openTakePhoto();
            }
        }
    }

    public void knowledgeItemsLayout() {
        // All chips are removed first so a knowledge item dropped in the selector does not stay on
        // screen.
        mBinding.answerKnowledgeItemsLayout.removeAllViews();
        for (SimpleKnowledgeData data : selectedKnowledge) {
            mBinding.answerKnowledgeItemsLayout.addView(generateKnowledgeFlag(data.getName()));
        }
    }

    private ViewGroup generateKnowledgeFlag(String name) {
        // Inflated with no parent; the caller adds it to the knowledge layout.
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.slp_faq_answer_knowledge_item, null);
        TextView nameView = (TextView) view.findViewById(R.id.answer_knowledge_item_name);
        nameView.setText(name);
        return view;
    }

    /**
     * 提交回答
     *
     * @param context 上下文
     */
    public void commitAnswer(final Context context) {
        // With network, the question detail is requested first and the rest runs only in its
        // onNext. With no images the answer is posted directly; otherwise the image urls are
        // uploaded and mUploadFilesListener posts the answer once the upload succeeds. A failed
        // detail request shows the generic post error message.
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }
        FaqRequestService service = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        service.getQuestionDetail(mQuestionId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(R.string.slp_faq_post_answer_err);
                    }

                    @Override
                    public void onNext(QuestionItemBean bean) {
                        // Runs on the main thread after the detail request returns; the question
                        // bean itself is not used.
                        List<AttachmentBean> attachmentBeans = getImages();
                        if (attachmentBeans == null || attachmentBeans.size() <= 0) {//没有图片 直接发文本
                            postAnswer(null);
                            return;
                        }
                        // Loading is shown here only for the upload path; the no-image path gets
                        // it from postAnswer.
                        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                        List<String> imagePaths = new ArrayList<>();
                        for (AttachmentBean attachmentBean : attachmentBeans) {
                            // Every image currently in the view is passed by its url, including
                            // ones kept from the edited answer.
                            imagePaths.add(attachmentBean.getUrl());
                        }
                        CsUtil.getInstance().batchSyncFiles(context, imagePaths, mUploadFilesListener);
                    }
                });
    }

    /**
     * @param questionnId 问题id
     * @param bean        编辑提交
     */
    public void initAnswer(String questionnId, AnswerBean bean) {
        this.mQuestionId = questionnId;
        if (bean != null) {
            // A non-empty answer id switches postAnswer to the edit request.
            mAnswerId = bean.getAnswer_id();
            if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                // Replaces any earlier copy so the removal check compares against this answer's
                // attachments only.
                mAttachInfos.clear();
                mAttachInfos.addAll(bean.getAttachments());
                addImages(bean.getAttachments(), true);
            }
        }

        // The return value is ignored here; commitAnswer checks the network again before sending.
        NetWorkUtil.checkNetWork(true);
        //标记知识点(老师回答时)
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            mBinding.answerKnowledgeRootLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.answerKnowledgeRootLayout.setVisibility(View.GONE);
        }
    }

    public void checkData() {
        // Rules are checked in order and only the first failure is shown: trimmed thinking of at
        // least 50 characters, then a non-empty answer, then a trimmed answer of at least 20. For
        // example 60 characters of thinking and an answer of "  abc  " trims to 3 and shows the
        // 20-character message.
        if (TextUtils.isEmpty(getPostThinking().trim()) || getPostThinking().trim().length() < 50) {
            showToast(R.string.slp_faq_answer_question_input_hint_think_new);
            return;
        }
        if (TextUtils.isEmpty(getPostAnswer().trim())) {
            showToast(R.string.slp_faq_post_answer_no_answer);
            return;
        }

        if (getPostAnswer().trim().length() < 20) {
            showToast(R.string.slp_post_answer_less_way_20);
            return;
        }

        // The trimmed texts are joined with no separator and checked together; a true result stops
        // the commit.
        if (SensitiveWordUtils.detect(this, getPostThinking().trim() + getPostAnswer().trim(),
                getString(R.string.slp_title_faq_center), "ugc")) {
            return;
        }
        // Posting happens only after the user confirms this dialog.
        showPostCofirmDialog();
    }

    public void addPhotoImage(int requestCode, int resultCode, Intent intent) {
        // Repeats the check in onActivityResult so other callers with a failed result do nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                Log.d(TAG, "--拍照回调！");
                addCurrentImageFromCamera();
                break;
            case 11:
                Log.d(TAG, "--选择图片回调！");
                if (intent != null) {
                    // Each picked uri becomes an AttachmentBean holding only a url, appended to
                    // the images already shown.
                    List<String> selectImageList = getSelectImageList(intent);
                    if (selectImageList == null || selectImageList.isEmpty()) {
                        return;
                    }
                    List<AttachmentBean> attachmentBeans = new ArrayList<>();
                    for (String s : selectImageList) {
                        AttachmentBean attachmentBean = new AttachmentBean();
                        attachmentBean.setUrl(s);
                        attachmentBeans.add(attachmentBean);
                    }
                    addImages(attachmentBeans, false);
                }
                break;
        }
    }

    private static List<String> getSelectImageList(Intent intent) {
        List<String> list = new ArrayList<>();
        if (intent != null) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(intent);
            // A null result or empty pick list yields an empty list, which addPhotoImage treats as
            // nothing picked.
            if (result == null || result.getPickerDataList() == null || result.getPickerDataList().isEmpty()) {
                return list;
            }
            List<IPickerData> dataList = result.getPickerDataList();
            for (IPickerData data : dataList) {
                // Items without a uri are dropped silently.
                if (data.getUri() != null) {
                    list.add(data.getUri().toString());
                }
            }
        }
        return list;
    }

    private void postAnswer(List<AttachUploadInfo> list) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        AnswerPostInfo info = new AnswerPostInfo();
        // Null on the no-image path, which leaves the attachments unset.
        if (list != null) {
            info.setAttachments(list);
        }
        info.setContent(getPostAnswer());
        info.setAnswerIdea(getPostThinking());
        FaqRequestService service = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        // Edit path: ids of removed original images are sent only if there is at least one, and
        // the role is TEACHER if the user matches it and STUDENT otherwise.
        if(!TextUtils.isEmpty(mAnswerId)) {//更新答案
            List<String> list1 = getDeleteAttachments();
            if(list1 != null && list1.size() > 0) {
                info.setDelete_attachments(list1);
            }
            String roleType = UserInfoBiz.getInstance().isMatchingRole("TEACHER") ? "TEACHER" : "STUDENT";
            service.editAnswer(roleType,mQuestionId, mAnswerId, info).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            // Known server error codes get their own message; any other error
                            // shows the generic post error.
                            if ("FEP/SIMILARITY_NOT_PASS".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                                showToast(R.string.slp_faq_post_answer_similarity_not_pass);
                            } else if("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                                showToast(R.string.slp_faq_question_similarity);
                            } else {
                                showToast(R.string.slp_faq_post_answer_err);
                            }
                        }

                        @Override
                        public void onNext(Void aVoid) {
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            Intent result = new Intent();
                            // Both paths return RESULT_OK with "question_operate" set to 0 and
                            // close the screen.
                            result.putExtra("question_operate", 0);
                            setResult(RESULT_OK, result);
                            finish();
                        }
                    });
            return;
        }
        String roleType = UserInfoBiz.getInstance().isMatchingRole("TEACHER") ? "TEACHER" : "STUDENT";
        // Only new answers carry the terminal value; the edit request does not set it.
        info.setTerminal("App");
        service.answerQuestion(roleType,mQuestionId, info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if ("FEP/SIMILARITY_NOT_PASS".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                            showToast(R.string.slp_faq_post_answer_similarity_not_pass);
                        } else if ("FEP/EXCEEDING_THE_LIMIT".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                            showToast(R.string.slp_faq_teacher_answer_count_toast);
                        } else if("FEP/IDEA_AND_CONTENT_SIMILARITY".equals(SdpErrorCodeUtil.getSdpNativeCode(e))) {
                            showToast(R.string.slp_faq_question_similarity);
                        } else {
                            showToast(R.string.slp_faq_post_answer_err);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        Intent result = new Intent();
                        result.putExtra("question_operate", 0);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
    }

    private List<String> getDeleteAttachments() {
        // For each original attachment, j counts the current images until one with the same id is
        // found; reaching the list size means no match, so the id is added to the result. For
        // example originals A and B with current images [A, local] give j = 0 for A and j = 2 for
        // B, so the result is [B]. With no current images every original id is returned.
        List<AttachmentBean> images = getImages();//现在的图片集合
        List<String> deleteImages = new ArrayList<>();
        if(mAttachInfos != null && mAttachInfos.size() > 0) {//原有图片集合
            for (AttachmentBean attachmentBean : mAttachInfos) {
                int j = 0;
                if(images != null) {
                    for (AttachmentBean bean1 : images) {
                        if(!TextUtils.isEmpty(attachmentBean.getId())) {//判断是否为网络图片
                            if(attachmentBean.getId().equals(bean1.getId())) {
                                break;
                            }
                        }
                        j++;
                    }
                }
                if(images == null || j == images.size()) {//图片没有 或者 原有图片已删除
                    deleteImages.add(attachmentBean.getId());
                }
            }
        }
        return deleteImages;
    }

    public void retryUpload() {
        // CsUtil repeats the upload and reports to the shared listener, so success still leads to
        // postAnswer.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }

    public void onClickKnowledgePlus(View v) {
        // Passes course, period, the last tree and the current selection; the reply arrives in
        // onActivityResult with code 13.
        startActivityForResult(FaqSelectKnowledgeActivity.getIntent(this, course, eduPeriod, rootNode, selectedKnowledge), 13);
    }

}
