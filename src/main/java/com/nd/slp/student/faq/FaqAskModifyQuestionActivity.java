/*
 * Runs the screen where a student posts a new question or edits an existing one, chosen by the
 * "question_operate_type" intent extra. onCreate binds the layout, init fills the fields from the
 * intent, and initCourseData selects the course spinner. The title-bar commit button runs
 * checkData, then a confirm dialog, then commitQuestion. commitQuestion either uploads the
 * pictures through CsUtil, whose listener then calls postQuestion or modifyQuestion, or calls one
 * of them directly. Both requests finish the activity with RESULT_OK on success, and
 * mCommonLoadingState, shared by every step, blocks the back key while LOADING.
 */
package com.nd.slp.student.faq;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.model.AttachUploadInfo;
import com.nd.slp.student.baselibrary.utils.CsUtil;
import com.nd.slp.student.baselibrary.widget.UploadFilesListener;
import com.nd.slp.student.faq.databinding.ActivityFaqAskModifyQuestionBinding;
import com.nd.slp.student.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.QuestionIdInfo;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.slp.student.faq.network.bean.QuestionModifyInfo;
import com.nd.slp.student.faq.network.bean.QuestionPostInfo;
import com.nd.slp.student.faq.util.NetWorkUtil;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.slp.student.faq.vm.CommonVisibleInviteBean;
import com.nd.slp.student.faq.widget.dialog.ConfirmDialog;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Title:答疑模块提问、修改问题界面
 */

public class FaqAskModifyQuestionActivity extends BaseBindingActivity {
    private ActivityFaqAskModifyQuestionBinding mBinding;
    private CommonCodeModel mCommonCodeModel;
    private CommonTitleBar mTitleBar;
    /**
     * Course chosen in the spinner. It is set by initCourseData and switchCourse, and read by
     * postQuestion and clickInviteTeacher, so initCourseData must run before either can be used.
     */
    private CommonCodeItemBean mCurrentCourse;
    /**
     * Stays null in post mode. In edit mode it holds the question from the intent, and
     * checkModify, checkImgModify, getDeleteItem and modifyQuestion compare against it or read it.
     */
    private QuestionItemBean mOldQuestionDetailInfo;
    /**
     * "post" selects the new-question branch everywhere. init treats any other value as an edit,
     * but checkData only skips the confirm dialog for exactly "edit".
     */
    private String mType;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Holds the visible range and the invited teacher uid and name. It is bound to the layout and
     * sent with a new question.
     */
    private final CommonVisibleInviteBean mCommonVisibleInviteBean = new CommonVisibleInviteBean();

    /**
     * switchCourse ignores every call while this is false. It becomes true at the end of the first
     * initCourseData and is never reset.
     */
    private boolean mInitialize = false;   //决定是否是第一次进行初始化

    /**
     * Result extras read in onActivityResult: the range code comes from the range picker (request
     * 104), and the user id and name come from the teacher picker (request 105).
     */
    public static final String RESULT_PARAM_VISIBLE_RANGE_CODE = "rangeCode";
    public static final String RESULT_PARAM_VISIBLE_RANGE_NAME = "rangeName";

    public static final String RESULT_PARAM_USER_ID = "userId";
    public static final String RESULT_PARAM_USER_NAME = "userName";
    /**
     * Receives the outcome of CsUtil.batchSyncFiles or retryUpload. On success it passes the
     * uploaded attachment info to postQuestion or modifyQuestion according to mType, so one
     * listener serves both modes.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void uploadSuccess(List<AttachUploadInfo> attachUploadInfos) {
            if ("post".equals(mType)) {
                postQuestion(attachUploadInfos);
            } else {
                modifyQuestion(attachUploadInfos);
            }
        }

        @Override
        public void uploadFail(String errMsg) {
            // Ends the loading state so the back key works again before the retry dialog asks
            // whether to upload again.
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showRetryDialog(errMsg);
        }

        @Override
        public void getSessionInfoErr(String errMsg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showToast(errMsg);
        }
    };

    public FaqAskModifyQuestionActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_ask_modify_question);

        mCommonCodeModel = new CommonCodeModel(getResources(), false);
        mTitleBar = new CommonTitleBar(this.getResources());
        mTitleBar.setRightText(this.getString(R.string.slp_question_commit));

        // init must run before initCourseData, because initCourseData reads mType and, in edit
        // mode, mOldQuestionDetailInfo, which init sets.
        init(getIntent());

        mBinding.setActivity(this);
        mBinding.setVisibleInviteBean(mCommonVisibleInviteBean);
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setState(mBinding.stateViewStub, mCommonLoadingState);
        setTitleBar(mBinding.titleViewStub, mTitleBar);
        initCourseData();
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
    }

    /**
     * Spinner selection callback; it only forwards the position, and switchCourse decides whether
     * it takes effect.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position, long id) {
        switchCourse(position);
    }

    @Override
    public void onClickTitleRight(View v) {
        super.onClickTitleRight(v);

        // Validation may show a toast, finish an unchanged edit, or open the confirm dialog;
        // nothing is sent from here directly.
        checkData();
    }

    @Override
    public void onClickTitleLeft(View v) {
        super.onClickTitleLeft(v);
        SoftInputUtil.hideSoftInput(this);
    }

    //选择可见范围
    public void clickVisibleRange(View v) {
        // Request code 104 is the case in onActivityResult that stores the chosen range.
        QuestionVisibleRangeActivity.launchForResult(this,
                mCommonVisibleInviteBean.getVisibleRange(),
                104);
    }

    //选择邀请老师
    public void clickInviteTeacher(View v) {
        // Request code 105 is handled in onActivityResult; mCurrentCourse must already be set,
        // which initCourseData guarantees in onCreate.
        FaqSelectTeacherActivity.launchForResult(this,
                mCurrentCourse.getCode(),
                mCommonVisibleInviteBean.getTeacherUid(),
                105);
    }

    /**
     * 初始化组件
     */
    public void initComponent() {
        // Consumes hardware Enter key events in the title field by returning true. IME actions
        // that arrive with a null event return false and keep their default handling.
        mBinding.questionTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    public void setSelectSubjectEnable(boolean enablable) {
        mBinding.courseSpinner.setEnabled(enablable);
    }

    /**
     * 设置titebar标题
     */
    public void setTitebarTitle(int title) {
        mTitleBar.setTitle(getResources(), title);
    }

    /**
     * 设置选择科目
     */
    public void setSelectSubject(int position) {
        mBinding.courseSpinner.setSelection(position);
    }

    /**
     * 获取选择科目
     */
    public String getSelectSubject() {
        // Returns the course value that CourseConfig maps from the spinner's displayed text
        // against all of the user's courses. When nothing is selected it maps the empty string.
        // checkModify compares the result with the old question's course.
        String selectSubject = "";
        Object obj = mBinding.courseSpinner.getSelectedItem();
        if (obj != null) {
            selectSubject = obj.toString();
        }
        return CourseConfig.getCourseByName(UserInfoBiz.getInstance().getAllCourses(), selectSubject);
    }

    /**
     * 设置问题标题
     */
    public void setQuestionTitle(String title) {
        mBinding.questionTitle.setText(title);
        // Places the cursor after prefilled text so typing continues at the end of an existing
        // title.
        if (!TextUtils.isEmpty(title)) {
            mBinding.questionTitle.setSelection(title.length());
        }
    }

    /**
     * 获取问题标题
     */
    public String getQuestionTitle() {
        String title = "";
        Editable editable = mBinding.questionTitle.getText();
        if (editable != null) {
            title = editable.toString();
        }
        return title;
    }

    /**
     * 设置问题描述
     */
    public void setQuestionDescribe(String describe) {
        mBinding.questionDescribe.setText(describe);
    }

    /**
     * 获取问题描述
     */
    public String getQuestionDescribe() {
        String describe = "";
        Editable editable = mBinding.questionDescribe.getText();
        if (editable != null) {
            describe = editable.toString();
        }
        return describe;
    }

    /**
     * 批量设置问题下的图片
     */
    public void setQuestionPhotos(List<AttachUploadInfo> attachUploadInfos) {

    }

    /**
     * 获取当前照片并放置到 GridView 中的 Item 项
     */
    public void addCurrentImageFromCamera() {
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }


    public void addImages(List<AttachmentBean> imagePathList, boolean clearAll) {
        mBinding.ppvAnswer.addImages(imagePathList, clearAll);
    }

    /**
     * 获取当前GridView下的图片路径
     */
    public List<AttachmentBean> getImages() {
        // This list is the single source for the current pictures. commitQuestion, checkImgModify
        // and getDeleteItem all read it.
        return mBinding.ppvAnswer.getImagePathList();
    }

    public void showRetryDialog(String msg) {
        // OK retries the failed upload with the same listener. Cancel does nothing, because
        // uploadFail has already set the state to FINISHED.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onOk(int requestCode) {
                retryUpload();
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });

        confirmDialog.setMessage(msg);
        confirmDialog.show();
    }

    public void showPostConfirmDialog() {
        // Only OK starts sending; cancel leaves the form untouched for further editing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onOk(int requestCode) {
                commitQuestion(FaqAskModifyQuestionActivity.this);
            }

            @Override
            public void onCancel(int requestCode) {

            }
        });

        confirmDialog.setMessage(R.string.slp_faq_submit_confirm_post_question);
        confirmDialog.show();
    }

    public void focusOnTitle() {
        mBinding.questionTitle.requestFocus();
    }

    public void focusOnContent() {
        mBinding.questionDescribe.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored entirely, so the cases below rely on data being
        // present when RESULT_OK arrives.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 10 adds the camera picture and 11 adds the picker's paths; addPhotoImage
                // distinguishes the two.
                case 10:
                case 11:
                    addPhotoImage(requestCode, resultCode, data);
                    break;
                case 104:
                    // Nothing changes when the same range comes back. Switching to
                    // "student_visible" also clears the invited teacher, so a question visible to
                    // students never carries one.
                    String visibleRange = data.getStringExtra(RESULT_PARAM_VISIBLE_RANGE_CODE);
                    if (!visibleRange.equals(mCommonVisibleInviteBean.getVisibleRange())) {
                        mCommonVisibleInviteBean.setVisibleRange(visibleRange);
                        if (visibleRange.equals("student_visible")) {
                            mCommonVisibleInviteBean.setTeacherUid(null);
                            mCommonVisibleInviteBean.setTeacherName(null);
                        }
                    }
                    break;
                case 105:
                    // Replaces the teacher only when a different uid is returned; picking the
                    // current teacher again keeps the stored name.
                    String teacherUid = data.getStringExtra(RESULT_PARAM_USER_ID);
                    if (!teacherUid.equals(mCommonVisibleInviteBean.getTeacherUid())) {
                        mCommonVisibleInviteBean.setTeacherUid(data.getStringExtra(RESULT_PARAM_USER_ID));
                        mCommonVisibleInviteBean.setTeacherName(data.getStringExtra(RESULT_PARAM_USER_NAME));
                    }

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an upload or request is in flight, back is swallowed so the activity is not closed
        // before its callback runs. Every other case goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommonLoadingState.getState() == CommonLoadingState.State.LOADING) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化界面
     */
    public void init(Intent intent) {
        initComponent();
        mType = intent.getStringExtra("question_operate_type");
        QuestionItemBean questionDetailInfo = (QuestionItemBean)
                intent.getSerializableExtra("question_detail_info");

        // Cleared first so post mode never keeps an old question from an earlier call.
        mOldQuestionDetailInfo = null;
        if ("post".equals(mType)) {
            // Post mode lets the user pick the range and starts with empty fields.
            mCommonVisibleInviteBean.setVisibleRangeEnabled(true);
            setTitebarTitle(R.string.slp_post_question);
            setQuestionTitle("");
            setQuestionDescribe("");
        } else {
            // Edit mode requires a non-null question extra. The range is copied and locked, and
            // the invited teacher is preset from the old question.
            mOldQuestionDetailInfo = questionDetailInfo;
            mCommonVisibleInviteBean.setVisibleRange(mOldQuestionDetailInfo.getTarget_range());
            mCommonVisibleInviteBean.setVisibleRangeEnabled(false);
            mCommonVisibleInviteBean.setTeacherUid(mOldQuestionDetailInfo.getAssign_teacher_id());
            mCommonVisibleInviteBean.setTeacherName(mOldQuestionDetailInfo.getAssign_teacher_name());

            setTitebarTitle(R.string.slp_edit_question);
            setQuestionTitle(questionDetailInfo.getTitle());
            setQuestionDescribe(questionDetailInfo.getContent());
            // A shallow clone of the attachment ArrayList is given to the picture view. Edits to
            // the view's list therefore don't change the old question's list, which getDeleteItem
            // and checkImgModify compare against; the AttachmentBean objects themselves are
            // shared. The cast needs the attachments to be an ArrayList.
            List<AttachmentBean> list = (ArrayList<AttachmentBean>) ((ArrayList<AttachmentBean>)
                    mOldQuestionDetailInfo.getAttachments()).clone();
            addImages(list, true);
        }
    }

    /**
     * 初始化科目列表数据
     */
    public void initCourseData() {
        // Post mode starts on the first available course, so the course list must not be empty.
        if ("post".equals(mType)) {
            mCurrentCourse = (CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(0);
            setSelectSubject(0);

        } else {
            // getPositionByCourse returns 0 when the old course code is not found, so edit mode
            // then shows the first course.
            int position = getPositionByCourse(mOldQuestionDetailInfo.getCourse());
            mCurrentCourse = (CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(position);
            setSelectSubject(position);
        }

        // The spinner is enabled only in post mode. modifyQuestion never sends a course, so an
        // edit keeps its course.
        setSelectSubjectEnable("post".equals(mType));
        if (!mInitialize) {
            mInitialize = true;
        }
    }

    /**
     * 切换科目
     */
    public void switchCourse(int position) {
        // Does nothing before initialization. In post mode a new course clears the invited
        // teacher, because that teacher was picked with the previous course code.
        if (mInitialize) {
            mCurrentCourse = (CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(position);
            if (mType.equals("post")) {
                mCommonVisibleInviteBean.setTeacherUid(null);
                mCommonVisibleInviteBean.setTeacherName(null);
            }
        }

    }

    /**
     * 提问并在提问列表界面修改问题
     *
     * @param context Activity
     */
    public void commitQuestion(Context context) {
        // Without a network nothing is sent and the loading state is left unchanged.
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }

        List<AttachmentBean> attachInfos = getImages();
        if ("post".equals(mType)) {
            //上传照片
            //全是本地照片
            if (attachInfos != null && attachInfos.size() > 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                CsUtil.getInstance().batchSyncFiles(context, attachInfos, mUploadFilesListener);
            } else {
                postQuestion(null);
            }
        } else {

            //上传照片
            //修改前原问题中照片被删除或者添加了新的照片,需要上传
            if (checkImgModify()) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                if (attachInfos != null && attachInfos.size() > 0) {
                    CsUtil.getInstance().batchSyncFiles(context, attachInfos, mUploadFilesListener);
                } else {
                    modifyQuestion(null);
                }

            } else {
                // With unchanged pictures, getDeleteItem finds nothing to delete, so only the
                // title and content are sent.
                modifyQuestion(null);
            }
        }
    }

    /**
     * 检查修改前问题是否有修改过
     *
     * @return true修改，false未修改
     */
    private boolean checkModify() {
        // Called only from checkData in edit mode, where mOldQuestionDetailInfo is set. Any
        // difference in title, content, course or pictures counts as a change.
        if (!getQuestionTitle().equals(mOldQuestionDetailInfo.getTitle())
                || !getQuestionDescribe().equals(mOldQuestionDetailInfo.getContent())
                || !getSelectSubject().equals(mOldQuestionDetailInfo.getCourse())
                || checkImgModify()) {
            return true;
        }
        return false;
    }

    /**
     * 获取删除项
     */
    private List<String> getDeleteItem() {
        // Collects the ids of old attachments that no longer appear by id among the current
        // pictures. For example, old A, B, C and current A, C plus a local picture gives [B]. With
        // no current pictures, every old id is returned. A null old entry returns null, which
        // modifyQuestion treats as nothing to delete.
        List<AttachmentBean> attachInfos = getImages();
        List<String> delAttach = new ArrayList<>();

        if (mOldQuestionDetailInfo == null || mOldQuestionDetailInfo.getAttachments() == null) {
            return delAttach;
        }

        for (int i = 0; i < mOldQuestionDetailInfo.getAttachments().size(); i++) {
            boolean isDelete = true;
            AttachmentBean attachInfo = (AttachmentBean) mOldQuestionDetailInfo.getAttachments().get(i);
            if (attachInfo == null) {
                return null;
            }

            if (attachInfos != null && attachInfos.size() > 0) {
                for (int j = 0; j < attachInfos.size(); j++) {
                    if (attachInfo.getId().equals(attachInfos.get(j).getId())) {
                        isDelete = false;
                        break;
                    }
                }

                if (isDelete) {
                    delAttach.add(attachInfo.getId());
                }
            } else {
                delAttach.add(attachInfo.getId());
            }
        }
        return delAttach;
    }


    /**
     * 检查问题图片是否修改过
     *
     * @return true修改，false未修改
     */
    private boolean checkImgModify() {
        // With current pictures, a count that differs from a non-empty old list means a change.
        // Otherwise any url not starting with "http" is a newly added local file. For example, old
        // 2 and current 2 with one replaced by a gallery path gives an equal count but a local
        // url, so the result is true. With no current pictures, the result is true only if the old
        // question had some.
        List<AttachmentBean> attachInfos = getImages();
        if (attachInfos != null && attachInfos.size() > 0) {

            //如果原照片数量不等于现有没有删除且没有添加新照片，则说明有修改
            if (mOldQuestionDetailInfo.getAttachments() != null
                    && mOldQuestionDetailInfo.getAttachments().size() > 0
                    && mOldQuestionDetailInfo.getAttachments().size() != attachInfos.size()) {
                return true;
            }
            for (int i = 0; i < attachInfos.size(); i++) {
                if (!attachInfos.get(i).getUrl().startsWith("http")) {
                    return true;
                }
            }
        } else {// 如果原照片存在,则说明有图片被删除了，有修改
            if (mOldQuestionDetailInfo.getAttachments() != null &&
                    mOldQuestionDetailInfo.getAttachments().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查输入数据
     * 确定: 1.问题标题必填
     * 2.问题描述必填
     */
    public void checkData() {
        // Trimming rejects whitespace-only input. The title is checked first, so only the first
        // missing field gets a toast and focus.
        if (TextUtils.isEmpty(getQuestionTitle().trim())) {
            showToast(R.string.slp_post_question_no_title);
            focusOnTitle();
        } else if (TextUtils.isEmpty(getQuestionDescribe().trim())) {
            showToast(R.string.slp_post_question_no_describe);
            focusOnContent();
        } else {
            // An unchanged edit closes without setting a result. Every other case asks for
            // confirmation before sending.
            if ("edit".equals(mType) && !checkModify()) {
                finish();
            } else {
                showPostConfirmDialog();
            }
        }
    }


    /**
     * Returns the urls of the old question's attachments in order, or an empty list in post mode
     * or when it has none.
     */
    private List<String> getImgPathList() {
        List<String> pathList = new ArrayList<>();
        if (mOldQuestionDetailInfo == null || mOldQuestionDetailInfo.getAttachments() == null) {
            return pathList;
        }

        for (int i = 0; i < mOldQuestionDetailInfo.getAttachments().size(); i++) {
            pathList.add(((AttachmentBean) mOldQuestionDetailInfo.getAttachments().get(i)).getUrl());
        }
        return pathList;
    }

    /**
     * 根据科目找到对应的position
     *
     * @param course 根据科目获取科目Spinner的position
     */
    private int getPositionByCourse(String course) {
        // Linear search over course codes; course must be non-null. An unmatched code falls back
        // to position 0.
        int size = mCommonCodeModel.getAvailableCourses().size();
        for (int i = 0; i < size; i++) {
            if (course.equals(((CommonCodeItemBean) mCommonCodeModel.getAvailableCourses().get(i)).getCode())) {
                return i;
            }
        }
        return 0;
    }

    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 判断请求的来源
            switch (requestCode) {
                case 10: {
                    Log.d(TAG, "--拍照回调！");
                    // The picture view adds the image it is tracking from the camera capture.
                    addCurrentImageFromCamera();
                    break;
                }
                case 11: {
                    Log.d(TAG, "--选择图片回调！");
                    if (data != null) {
                        // Each picked path is wrapped in an AttachmentBean that has only its url
                        // set, and the beans are appended without clearing existing pictures.
                        // These local paths are what checkImgModify detects as new because they
                        // don't start with "http".
                        PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                        if (selectedImageResult != null) {
                            ArrayList<String> imagePathList = selectedImageResult.getPathList();
                            List<AttachmentBean> attachInfos = new ArrayList<>();
                            for (String imagePath :
                                    imagePathList) {
                                AttachmentBean attachInfo = new AttachmentBean();
                                attachInfo.setUrl(imagePath);
                                attachInfos.add(attachInfo);
                            }
                            addImages(attachInfos, false);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 提问
     */
    private void postQuestion(List<AttachUploadInfo> attachUploadInfos) {
        // Without a course, nothing is sent; the loading state set by a previous upload is cleared
        // and the screen stays open.
        if (mCurrentCourse == null) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            return;
        }

        // Set again here because the direct path from commitQuestion, with no pictures, has not
        // yet set LOADING.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        QuestionPostInfo questionPostInfo = new QuestionPostInfo();
        // Attachments are included only when an upload ran. The teacher uid below may be null when
        // no teacher was invited.
        if (attachUploadInfos != null) {
            questionPostInfo.setAttachments(attachUploadInfos);
        }
        questionPostInfo.setCourse(mCurrentCourse.getCode());
        questionPostInfo.setContent(getQuestionDescribe());
        questionPostInfo.setTitle(getQuestionTitle());
        questionPostInfo.setTarget_range(mCommonVisibleInviteBean.getVisibleRange());
        questionPostInfo.setAssign_teacher_id(mCommonVisibleInviteBean.getTeacherUid());

        //发送请求
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        Observable<QuestionIdInfo> observable = service.postQuestion(questionPostInfo);
        // The request runs on an IO thread, and the callbacks return to the main thread, where the
        // loading state, toasts and finish touch the UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionIdInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_post_question_err);
                    }

                    @Override
                    public void onNext(QuestionIdInfo result) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        Intent intent = new Intent();
                        // 0 tells the caller a new question was posted; modifyQuestion sends 1.
                        intent.putExtra("question_operate", 0);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

    }

    /**
     * 修改问题
     */
    private void modifyQuestion(List<AttachUploadInfo> attachUploadInfos) {
        // The request carries only the title, content, new attachments and deleted attachment ids;
        // course and range are not sent.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        QuestionModifyInfo questionModifyInfo = new QuestionModifyInfo();
        questionModifyInfo.setTitle(getQuestionTitle());
        questionModifyInfo.setContent(getQuestionDescribe());

        if (attachUploadInfos != null) {
            questionModifyInfo.setNew_attachments(attachUploadInfos);
        }

        // Deletions are recomputed from the current pictures at send time, so removals made after
        // an upload failure are still included.
        List<String> delAttach = getDeleteItem();
        if (delAttach != null && delAttach.size() > 0) {
            questionModifyInfo.setDelete_attachments(delAttach);
        }
        //发送请求
        FaqRequestService service = RequestClient.buildService(getApplicationContext(), FaqRequestService.class);
        // Uses the old question's id, so this path is valid only in edit mode.
        Observable<Void> observable = service.modifyQuestion(mOldQuestionDetailInfo.getQuestion_id(), questionModifyInfo);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_post_question_err);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        Intent intent = new Intent();
                        intent.putExtra("question_operate", 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }


    public void retryUpload() {
        // Retries through CsUtil with the same listener, so success again goes to postQuestion or
        // modifyQuestion according to mType.
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }
}
