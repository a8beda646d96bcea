/*
 * Screen for writing a new question or editing an existing one. The intent extra
 * "question_operate_type" chooses the mode: "post" means a new question, and any other value loads
 * the question passed in "question_detail_info" for editing. Tapping the title-bar right button
 * runs submitQuestion, which first resolves a knowledge id into mClassBookChapter. The chain then
 * runs postQuestion(), checkData, the confirm dialog and commitQuestion, which uploads images when
 * needed. The upload listener sends post mode to recommendQuestion and getRecommendRes, which open
 * a recommendation screen or post directly, and sends edit mode to modifyQuestion. The steps share
 * mClassBookChapter, mCommonVisibleInviteBean, mListCodeTitleInfo and mCommonLoadingState, and
 * each network step hands off to the next from its Rx callback on the main thread.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.faq.baselibrary.model.AttachSessionInfo;
import com.nd.slp.faq.baselibrary.model.AttachUploadInfo;
import com.nd.slp.faq.bean.QuestionTypeParam;
import com.nd.slp.faq.biz.FaqIntentHelp;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqAskModifyQuestionBinding;
import com.nd.slp.faq.fragment.FaqCenterBookChapterFragment;
import com.nd.slp.faq.fragment.FaqClassSettingBookChapterFilterFragment;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.AbilityKnowBean;
import com.nd.slp.faq.network.bean.Intention;
import com.nd.slp.student.faq.network.bean.QuestionIdInfo;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionModifyInfo;
import com.nd.slp.faq.network.bean.QuestionPostInfo;
import com.nd.slp.faq.network.bean.ResourceListBean;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.SlpFaqRecommendQuestionsBean;
import com.nd.slp.faq.util.FaqDateUtil;
import com.nd.slp.faq.util.NdrUtils;
import com.nd.slp.faq.util.NetWorkUtil;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.slp.faq.vm.AskSubjectModel;
import com.nd.slp.faq.vm.CommonVisibleInviteBean;
import com.nd.slp.faq.widget.dialog.ConfirmDialog;
import com.nd.slp.sdk.networkx.data.CodeTitleInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the chapter-picker and chapter-filter fragment callbacks, so both fragments report
 * back here and are popped from mFragmentManager by their class-name back-stack tag.
 */
public class FaqAskModifyQuestionActivity extends BaseBindingActivity implements FaqCenterBookChapterFragment.OnChapterFragmentListener, FaqClassSettingBookChapterFilterFragment.OnFilterFragmentListener {
    /**
     * Static reference to the live screen, set in onCreate and cleared in onDestroy only while it
     * still points at the instance being destroyed.
     */
    public static FaqAskModifyQuestionActivity mInstance = null;
    /**
     * Extra key holding the cropped photo path returned for request code 108; an empty value
     * reopens the camera instead.
     */
    public static final String RESULT_CORP_PHOTO = "corp_photo";

    /**
     * Extra keys read from the teacher picker (request code 105) and the student picker (request
     * code 107) results.
     */
    public static final String RESULT_PARAM_USER_ID = "userId";
    public static final String RESULT_PARAM_USER_NAME = "userName";
    /**
     * Extra key for the visible-range picker result (request code 104); the name key is declared
     * beside it but only the code is read here.
     */
    public static final String RESULT_PARAM_VISIBLE_RANGE_CODE = "rangeCode";
    public static final String RESULT_PARAM_VISIBLE_RANGE_NAME = "rangeName";
    /**
     * Extra key for the serialized list of question types returned for request code 106.
     */
    public static final String RESULT_QUESTION_TYPE_LIST = "question_type_list";

    private static final String TAG = FaqAskModifyQuestionActivity.class.getSimpleName();
    /**
     * Drives the loading overlay; while it is LOADING, onKeyDown swallows the back key so the
     * screen cannot be left mid-request.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Holds the visible range plus the invited teacher and student; it is bound to the layout and
     * copied into every post request.
     */
    private final CommonVisibleInviteBean mCommonVisibleInviteBean = new CommonVisibleInviteBean();
    private SlpFaqActivityFaqAskModifyQuestionBinding mBinding;
    private AskSubjectModel mCommonCodeModel;
    private CommonTitleBar mTitleBar;
    private NdrUtils mNdrUtils;
    /**
     * Stays false until initCourseData or initStudentFaq has run, so switchCourse ignores spinner
     * callbacks fired while the initial selection is being applied.
     */
    private boolean mInitialize = false;
    /**
     * "post" for a new question; checkData compares against "edit" for the no-changes shortcut,
     * and every other place treats any non-"post" value as edit mode.
     */
    private String mType;
    /**
     * The question being edited; init leaves it null in post mode, and the edit-only checks
     * dereference it without a null check.
     */
    private QuestionItemBean mOldQuestionDetailInfo;
    /**
     * Set once the question-type picker returns, which makes checkModify report a change even when
     * the text and images are unchanged.
     */
    private boolean mIsModifyQuestionType;
    /**
     * Selected question types; setSelectSubject and switchCourse replace it with an empty list,
     * and only entries whose isHidden() is true are sent to the server.
     */
    private List<CodeTitleInfo> mListCodeTitleInfo;
    /**
     * Selected course; a null value or an empty code blocks inviting, chapter picking and posting
     * with a "no subject" toast.
     */
    private CommonCodeItemBean mCurrentCourse;
    private PopupWindow mPopupWindow;
    /**
     * Ability key chosen in the ability popup; it is forwarded unchanged to getRecommendRes and
     * the recommendation screen, and it is null if no popup entry was tapped.
     */
    private String mAbility;
    private FaqRequestService mRequestService;
    private FragmentManager mFragmentManager;
    private FaqCenterBookChapterFragment mBookChapterFragment;
    /**
     * Textbook, chapter and knowledge selection shared by the chapter fragment callbacks,
     * submitQuestion and the post requests; several entry points create it lazily, and its
     * knowledge id becomes the only question tag.
     */
    private RoleMaterialBean.ClassBookChapter mClassBookChapter;
    /**
     * Receives the result of CsUtil.batchSyncFiles and retryUpload; the same instance is reused
     * for retries, so a retried upload ends in the same post or modify branch.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {
        @Override
        public void uploadSuccess(List<Dentry> dentrys) {
            // A new question goes through recommendation first, while an edited question is sent
            // straight to modifyQuestion with the freshly uploaded files as new attachments.
            if ("post".equals(mType)) {
                recommendQuestion(dentryToAttachUploadInfo(dentrys));
            } else {
                modifyQuestion(dentryToAttachUploadInfo(dentrys));
            }

        }

        @Override
        public void uploadFail(String ErrorMessage) {
            // Loading is cleared before the dialog so the back key works again; choosing OK
            // retries through CsUtil with this same listener.
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showRetryDialog(ErrorMessage);
        }

        // Converts uploaded entries into attachment descriptors. A null or empty input gives an
        // empty list rather than null, and null entries are skipped, so the output can be shorter
        // than the input.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> dentrys) {
            List<AttachUploadInfo> attachUploadInfoList = new ArrayList<>();
            if (dentrys == null || dentrys.isEmpty()) {
                return attachUploadInfoList;
            }

            for (Dentry dentry : dentrys) {
                AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                AttachSessionInfo attachSessionInfo = null;
                AttachDentryInfo attachDentryInfo = null;
                if (dentry != null) {
                    attachSessionInfo = new AttachSessionInfo();
                    String access_url = null;
                    try {
                        // If the download URL lookup throws, the error is only logged and the
                        // attachment is still added with a null access URL.
                        access_url = CSClient.getDownloadUrlByDentryId(
                                CsUtil.getInstance().getCsServiceName()
                                , dentry.getDentryId().toString()
                                , 0, null, null);
                    } catch (Exception e) {
                        Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                    }
                    attachSessionInfo.setAccess_url(access_url);
                    attachSessionInfo.setDist_path(CsUtil.getInstance().getDistPath());
                    attachUploadInfo.setUpload_session(attachSessionInfo);

                    attachDentryInfo = new AttachDentryInfo();
                    attachDentryInfo.setDentry_id(dentry.getDentryId().toString());
                    attachDentryInfo.setName(dentry.getName());
                    if (dentry.getINode() != null) {
                        attachDentryInfo.setMd5(dentry.getINode().getMd5());
                        attachDentryInfo.setMime(dentry.getINode().getMIME());
                        // The inode size is narrowed from long to int, so a file larger than
                        // 2147483647 bytes would be stored with a wrapped value.
                        attachDentryInfo.setSize((int) dentry.getINode().getSize());
                    }
                    attachUploadInfo.setUpload_info(attachDentryInfo);
                    // The source file name repeats the stored entry name; md5, MIME type and size
                    // stay unset when the entry has no inode.
                    attachUploadInfo.setSource_file_name(dentry.getName());
                    attachUploadInfoList.add(attachUploadInfo);
                }

            }
            return attachUploadInfoList;
        }
    };

    /**
     * Order matters here: init must run before initCourseData, because initCourseData reads mType
     * and mOldQuestionDetailInfo. initStudentFaq runs afterwards so that a course passed by the
     * caller overrides the default selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused text field visible above the keyboard without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mInstance = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_ask_modify_question);
        mCommonCodeModel = new AskSubjectModel(this.getResources(), false);
        mTitleBar = new CommonTitleBar(getResources());
        mNdrUtils = new NdrUtils(this);
        mTitleBar.setRightText(getString(R.string.slp_faq_question_commit));

        init(getIntent());
        // The binding variables are set only after init has filled the model objects.
        mBinding.setActivity(this);
        mBinding.setVisibleInviteBean(mCommonVisibleInviteBean);
        mBinding.setCommonCodeModel(mCommonCodeModel);

        // Attaches the shared loading view and title bar to their view stubs; mCommonLoadingState
        // and mTitleBar drive them from then on.
        setState(mBinding.stateViewStub, mCommonLoadingState);
        setTitleBar(mBinding.titleViewStub, mTitleBar);
        initCourseData();
        /*===================       学生互动跳转提问           ===================*/
        initStudentFaq(getIntent());
        mRequestService = RequestClient.buildService(this, FaqRequestService.class);

        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores old fragments; each one is removed in its
        // own transaction so that a newly opened chapter picker does not stack on top of a stale
        // one.
        if (savedInstanceState != null) {
            //  防止重启后多个fragment叠加
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        // Runs last, so the visible range ends up as "all" in every case, including edit mode,
        // where init first copied the question's stored range.
        if (!"all".equals(mCommonVisibleInviteBean.getVisibleRange())) {
            mCommonVisibleInviteBean.setVisibleRange("all");
        }
    }

    /**
     * Prefills the invited student when the caller passes both an id and a name; without either
     * one nothing changes. The course extra is optional.
     */
    private void initStudentFaq(Intent intent) {
        String uid = intent.getStringExtra("KEY_FAQ_ASK_QUESTION_STUDENT_ID");
        String name = intent.getStringExtra("KEY_FAQ_ASK_QUESTION_STUDENT_NAME");
        String course = intent.getStringExtra("KEY_FAQ_ASK_QUESTION_STUDENT_COURSE");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
            return;
        }
        mCommonVisibleInviteBean.setStudentUid(uid);
        mCommonVisibleInviteBean.setStudentName(name);

        if (!TextUtils.isEmpty(course)) {
            // getPositionByCourse falls back to 0, so an unknown course code selects the first
            // course; the course list must not be empty, or the get call throws.
            int position = getPositionByCourse(course);
            mCurrentCourse = mCommonCodeModel.getAvailableCourses().get(position);
            setSelectSubject(position);
            setSelectSubjectEnable("post".equals(mType));
            if (!mInitialize) {
                mInitialize = true;
            }
        }
    }

    /**
     * Spinner selection callback; all of the work happens in switchCourse.
     */
    public void onCourseSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switchCourse(position);
    }

    /**
     * The title-bar right button is the submit action.
     */
    @Override
    public void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        submitQuestion();
    }

    /**
     * Validates the text the same way checkData does, then loads the user's saved textbook info
     * for the selected course and opens the chapter picker. Lengths are counted after trimming:
     * for example, a title of "  abcd " trims to 4 characters, which is below 5 and shows the
     * title-limit toast.
     */
    public void onClickGotoStpes(View view) {
        if (TextUtils.isEmpty(getQuestionTitle().trim())) {
            showToast(R.string.slp_faq_post_question_no_title);
            focusOnTitle();
        } else if (TextUtils.isEmpty(getQuestionDescribe().trim())) {
            showToast(R.string.slp_faq_post_question_no_describe);
            focusOnContent();
        } else if (getQuestionTitle().trim().length() < 5) {
            showToast(R.string.slp_faq_post_question_title_limit);
            focusOnTitle();
        } else if (getQuestionDescribe().trim().length() < 10) {
            showToast(R.string.slp_faq_post_question_describe_limit);
            focusOnContent();
        } else {
            if (mClassBookChapter == null) {
                mClassBookChapter = new RoleMaterialBean.ClassBookChapter();
            }

            // The textbook info comes from the FAQ host service; on error the picker still opens,
            // using whatever mClassBookChapter already holds.
            RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                    .getBookInfoUser(getSelectSubject())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RoleMaterialBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            initBookChapterFragment(mClassBookChapter);
                        }

                        @Override
                        public void onNext(RoleMaterialBean roleMaterialBean) {
                            // Only these six fields are copied from the server; any chapter or
                            // knowledge fields from an earlier pick stay as they were.
                            if (roleMaterialBean != null) {
                                mClassBookChapter.setCourse(roleMaterialBean.getCourse());
                                mClassBookChapter.setEdu_period(roleMaterialBean.getEdu_period());
                                mClassBookChapter.setGrade(roleMaterialBean.getGrade());
                                mClassBookChapter.setTeaching_material_code(roleMaterialBean.getTeaching_material_code());
                                mClassBookChapter.setTeaching_material_name(roleMaterialBean.getTeaching_material_name());
                                mClassBookChapter.setTitle(roleMaterialBean.getTeaching_material_name());
                            }
                            // Turns the period code into its display label. P1 gives the P1
                            // string, and any code other than P1, P2 or P3 gives "". The P3 check
                            // being a separate if does not change the result, because the codes
                            // are exclusive. getEdu_period() must not be null at this point.
                            String ndpEdition = "";
                            if (mClassBookChapter.getEdu_period().equals("P1")) {
                                ndpEdition = getString(R.string.slp_res_center_filter_period_p1);
                            } else if (mClassBookChapter.getEdu_period().equals("P2")) {
                                ndpEdition = getString(R.string.slp_res_center_filter_period_p2);
                            }
                            if (mClassBookChapter.getEdu_period().equals("P3")) {
                                ndpEdition = getString(R.string.slp_res_center_filter_period_p3);
                            }
                            // Each NdrUtils call receives a listener that writes the chosen id
                            // back into mClassBookChapter whenever the user picks a value in that
                            // layout.
                            NdrUtils.getPeriodLayout(ndpEdition, new NdrUtils.OnNdrClickListener() {
                                @Override
                                public void onClick(String id, String name) {
                                    mClassBookChapter.setEdu_period(id);
                                }
                            });
                            // getGrade reads mClassBookChapter's grade code, which was just copied
                            // from the server.
                            String grade = getGrade();
                            NdrUtils.getGradeLayout(ndpEdition, grade, new NdrUtils.OnNdrClickListener() {
                                @Override
                                public void onClick(String id, String name) {
                                    mClassBookChapter.setGrade(id);
                                }
                            });
                            // Finds the course display name for the chapter's course code among
                            // the courses of its period; if none matches, course stays "".
                            String course = "";
                            List<CommonCodeItemBean> courseList = UserInfoBiz.getInstance().getAllCoursesByEduPeriod(mClassBookChapter.getEdu_period());
                            Iterator<CommonCodeItemBean> iterator = courseList.iterator();
                            while (iterator.hasNext()) {
                                CommonCodeItemBean itemBean = iterator.next();
                                if (itemBean.getCode().equals(mClassBookChapter.getCourse())) {
                                    course = itemBean.getName();
                                    break;
                                }
                            }
                            NdrUtils.getSubjectLayout(ndpEdition, grade, course, new NdrUtils.OnNdrClickListener() {
                                @Override
                                public void onClick(String id, String name) {
                                    mClassBookChapter.setCourse(id);
                                }
                            });
                            NdrUtils.getVerionChildLayout(ndpEdition, grade, course, mClassBookChapter.getTeaching_material_code(), new NdrUtils.OnNdrClickListener() {
                                @Override
                                public void onClick(String id, String name) {
                                    mClassBookChapter.setChild_verion(id);
                                }
                            });
                            NdrUtils.getTextBookLayout(ndpEdition, grade, course, mClassBookChapter.getTeaching_material_code(), mClassBookChapter.getChild_verion(), new NdrUtils.OnNdrClickListener() {
                                @Override
                                public void onClick(String id, String name) {
                                    mClassBookChapter.setTextbook_id(id);
                                    mClassBookChapter.setTextbook_name(name);
                                }
                            });
                            // Clears the textbook after the layouts are built, so the fragment
                            // opens with no textbook chosen; the textbook listener above may set
                            // it again later.
                            if (null != mClassBookChapter) {
                                mClassBookChapter.setTextbook_id("");
                                mClassBookChapter.setTextbook_name("");
                            }
                            initBookChapterFragment(mClassBookChapter);
                        }
                    });
        }
    }

    /**
     * Maps grade codes K1 through K12 to their display strings, and any other code to "".
     * mClassBookChapter and its grade must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public String getGrade() {
        String grade = "";
        switch (mClassBookChapter.getGrade()) {
            case "K1":
                grade = getString(R.string.slp_faq_k1);
                break;
            case "K2":
                grade = getString(R.string.slp_faq_k2);
                break;
            case "K3":
                grade = getString(R.string.slp_faq_k3);
                break;
            case "K4":
                grade = getString(R.string.slp_faq_k4);
                break;
            case "K5":
                grade = getString(R.string.slp_faq_k5);
                break;
            case "K6":
                grade = getString(R.string.slp_faq_k6);
                break;
            case "K7":
                grade = getString(R.string.slp_faq_k7);
                break;
            case "K8":
                grade = getString(R.string.slp_faq_k8);
                break;
            case "K9":
                grade = getString(R.string.slp_faq_k9);
                break;
            case "K10":
                grade = getString(R.string.slp_faq_k10);
                break;
            case "K11":
                grade = getString(R.string.slp_faq_k11);
                break;
            case "K12":
                grade = getString(R.string.slp_faq_k12);
                break;
        }
        return grade;
    }

    /**
     * Replaces the filter container's content with a new chapter picker and puts it on the back
     * stack under its class name. The cancel, go-back and selected callbacks pop it with flag 1,
     * which is POP_BACK_STACK_INCLUSIVE and removes that entry as well.
     */
    public void initBookChapterFragment(RoleMaterialBean.ClassBookChapter mClassBookChapter) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        mBookChapterFragment = FaqCenterBookChapterFragment.newInstance(mClassBookChapter, getSelectSubject());
        // The parameter shares its name with the field; the fragment receives whichever object the
        // caller passed.
        fragmentTransaction.replace(R.id.filter_container, mBookChapterFragment, FaqCenterBookChapterFragment.class.getName());
        fragmentTransaction.addToBackStack(FaqCenterBookChapterFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Time gate before validation, applied only when isDistrictList is false and a time list
     * exists. Times are whole hours, and the question continues to checkData only when the server
     * time is outside the window. For example, with times [8.0, 17.0], posting at 10:30 shows a
     * toast ending in "8:00-17:00" and stops, while posting at 18:00 goes on. A non-empty list
     * must hold at least two values.
     */
    private void postQuestion() {
        /*===================       功能权限             ===================*/
        long serverTime = ServerTimeUtils.getCurrentServerTime(AppFactory.instance().getIApfApplication().getApplicationContext());
        List<Double> times = JurisdictionUtils.getStudentTime(FaqAskModifyQuestionActivity.this);
        if (!JurisdictionUtils.isDistrictList(FaqAskModifyQuestionActivity.this)) {
            if (times != null && times.size() > 0 && !FaqDateUtil.isCurrentInTimeScope(times.get(0).intValue(), 0, times.get(1).intValue(), 0, serverTime)) {
                checkData();
            } else if (null != times && times.size() > 0) {
                Toast.makeText(FaqAskModifyQuestionActivity.this, getString(R.string.slp_faq_teacher_answer_toast) + times.get(0).intValue() + ":00-" + times.get(1).intValue() + ":00", Toast.LENGTH_SHORT).show();
            } else {
                checkData();
            }
        } else {
            checkData();
        }
    }

    /**
     * Closes the keyboard as the screen is left from the title-bar back button.
     */
    @Override
    public void onClickTitleLeft(View v) {
        super.onClickTitleLeft(v);
        SoftInputUtil.hideSoftInput(this);
    }

    /**
     * Opens the range picker with the current range preselected; the result comes back as request
     * code 104.
     */
    public void clickVisibleRange(View v) {
        QuestionVisibleRangeActivity.launchForResult(this, mCommonVisibleInviteBean.getVisibleRange(), 104);
    }

    /**
     * The teacher picker is filtered by course code, so a course is required; the current teacher
     * id is passed for preselection, and the result comes back as 105.
     */
    public void clickInviteTeacher(View v) {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            ToastUtil.showShort(R.string.slp_faq_post_question_no_subject);
            return;
        }
        FaqSelectTeacherActivity.launchForResult(this, mCurrentCourse.getCode(), mCommonVisibleInviteBean.getTeacherUid(), 105);
    }

    public void clickInviteStudent(View v) {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            showToast(R.string.slp_faq_post_question_no_subject);
            return;
        }
        // Student picker page URI built with the selected course code as its course query
        // parameter; its result comes back as request code 107 through the callback listener.
        String jumpUri = String.format(SlpComponent.STUDENT.getComponentUri() + "/select_study?course=%1$s", getSelectSubject());
        final PageUri pageUri = new PageUri(jumpUri);
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return FaqAskModifyQuestionActivity.this;
            }

            @Override
            public int getRequestCode() {
                return 107;
            }
        });
    }

    /**
     * In edit mode the stored question-type code is passed to the type picker so it can preselect
     * it; in post mode null is passed.
     */
    public void clickQuestionType(View v) {
        String code = null;
        if (mOldQuestionDetailInfo != null && mOldQuestionDetailInfo.getQuestionType() != null) {
            code = mOldQuestionDetailInfo.getQuestionType();
        }
        FaqIntentHelp.startAskQuestionTypeActivity(this, getSelectSubject(), mListCodeTitleInfo, code);
    }

    /**
     * Returning true for an Enter key event marks the editor action as handled, so Enter on a
     * hardware keyboard is consumed in the title field; every other action is passed on.
     */
    public void initComponent() {
        mBinding.questionTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setSelectSubjectEnable(boolean enable) {
        mBinding.courseSpinner.setEnabled(enable);
    }

    public void setTitebarTitle(int resId) {
        mTitleBar.setTitle(getResources(), resId);
    }

    /**
     * Any programmatic course change also clears the selected question types, because types are
     * picked per course.
     */
    public void setSelectSubject(int index) {
        mBinding.courseSpinner.setSelection(index);
        mListCodeTitleInfo = new ArrayList<>();
    }

    /**
     * @return selected course code
     */
    public String getSelectSubject() {
        String name = mBinding.courseSpinner.getSelectedItem() == null ? "" : mBinding.courseSpinner.getSelectedItem().toString();
        String code = CourseConfig.getCourseByName(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()), name);
        return code;
    }

    public void setQuestionTitle(String title) {
        mBinding.questionTitle.setText(title);
        if (!TextUtils.isEmpty(title)) {
            // Puts the cursor at the end of the prefilled title.
            mBinding.questionTitle.setSelection(title.length());
        }
    }

    public String getQuestionTitle() {
        Editable editable = mBinding.questionTitle.getText();
        return editable == null ? "" : editable.toString();
    }

    public void setQuestionDescribe(String describe) {
        mBinding.questionDescribe.setText(describe);
    }

    public String getQuestionDescribe() {
        Editable editable = mBinding.questionDescribe.getText();
        return editable == null ? "" : editable.toString();
    }

    public void addCurrentImageFromCamera() {
        mBinding.ppvAnswer.addCurrentImageFromCamera();
    }

    public void addImages(List<AttachmentBean> images, boolean network) {
        mBinding.ppvAnswer.addImages(images, network);
    }

    public List<AttachmentBean> getImages() {
        return mBinding.ppvAnswer.getImagePathList();
    }

    /**
     * A failed upload offers a retry. OK calls retryUpload with the same listener, and the dialog
     * is skipped while the activity is finishing, because showing a dialog for a finishing
     * activity is unsafe on Android.
     */
    public void showRetryDialog(String message) {
        final ConfirmDialog dialog = new ConfirmDialog(this,
                new ConfirmDialog.IConfirmListener() {
                    @Override
                    public void onOk(int which) {
                        retryUpload();
                    }

                    @Override
                    public void onCancel(int which) {
                    }
                });
        dialog.setMessage(message);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Final confirmation before sending. OK closes the ability popup if it is open and then starts
     * commitQuestion, which uploads images and sends the request.
     */
    public void showPostConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int which) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                commitQuestion(FaqAskModifyQuestionActivity.this);
            }

            @Override
            public void onCancel(int which) {
            }
        });
        dialog.setMessage(R.string.slp_faq_submit_confirm_post_question);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void focusOnTitle() {
        mBinding.questionTitle.requestFocus();
    }

    public void focusOnContent() {
        mBinding.questionDescribe.requestFocus();
    }

    /**
     * Results with any code other than RESULT_OK are ignored. For the handled request codes the
     * data intent and the extras each branch reads must be present, because they are dereferenced
     * without null checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
            case 11:
                addPhotoImage(requestCode, resultCode, data);
                break;

            case 104:
                String rangeCode = data.getStringExtra(RESULT_PARAM_VISIBLE_RANGE_CODE);
                // Switching to "student_visible" drops the invited teacher; choosing the range
                // that is already set changes nothing.
                if (!rangeCode.equals(mCommonVisibleInviteBean.getVisibleRange())) {
                    mCommonVisibleInviteBean.setVisibleRange(rangeCode);
                    if (rangeCode.equals("student_visible")) {
                        mCommonVisibleInviteBean.setTeacherUid(null);
                        mCommonVisibleInviteBean.setTeacherName(null);
                    }
                }
                break;
            case 105:
                // The teacher is replaced only when the returned id differs, so picking the same
                // teacher again is a no-op.
                if (!data.getStringExtra(RESULT_PARAM_USER_ID).equals(mCommonVisibleInviteBean.getTeacherUid())) {
                    mCommonVisibleInviteBean.setTeacherUid(data.getStringExtra(RESULT_PARAM_USER_ID));
                    mCommonVisibleInviteBean.setTeacherName(data.getStringExtra(RESULT_PARAM_USER_NAME));
                }
                break;
            case 108:
                // A crop result without a path sends the user back to the camera.
                if (!TextUtils.isEmpty(data.getStringExtra(RESULT_CORP_PHOTO))) {
                    mBinding.ppvAnswer.addCurrentImageFromCorp(data.getStringExtra(RESULT_CORP_PHOTO));
                } else {
                    mBinding.ppvAnswer.openTakePhoto();
                }
                break;
            case 106:
                // Marks the types as edited so checkModify counts it as a change, even if the
                // returned list matches the previous one.
                mIsModifyQuestionType = true;
                mListCodeTitleInfo = (List<CodeTitleInfo>) data.getExtras().getSerializable(RESULT_QUESTION_TYPE_LIST);
                break;
            case 107:
                String uid = data.getStringExtra(RESULT_PARAM_USER_ID);
                String name = data.getStringExtra(RESULT_PARAM_USER_NAME);
                // The student is replaced only when the id differs; the returned user id must be
                // non-null.
                if (!uid.equals(mCommonVisibleInviteBean.getStudentUid())) {
                    mCommonVisibleInviteBean.setStudentUid(uid);
                    mCommonVisibleInviteBean.setStudentName(name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Another instance may already have replaced the static reference, so it is cleared only when
     * it still refers to this one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * The back key is ignored while a request is in flight; any other key, or back while not
     * loading, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommonLoadingState.getState() == CommonLoadingState.State.LOADING) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up the form from the intent. Post mode clears the fields and allows a range choice.
     * Edit mode requires a non-null "question_detail_info" and copies its range, teacher, title,
     * content and attachments, and the range can no longer be changed.
     */
    public void init(Intent intent) {
        initComponent();
        mType = intent.getStringExtra("question_operate_type");
        QuestionItemBean questionItemBean = (QuestionItemBean) intent.getSerializableExtra("question_detail_info");
        mOldQuestionDetailInfo = null;
        if ("post".equals(mType)) {
            mCommonVisibleInviteBean.setVisibleRangeEnabled(true);
            setTitebarTitle(R.string.slp_faq_post_question);
            setQuestionTitle("");
            setQuestionDescribe("");
        } else {
            mOldQuestionDetailInfo = questionItemBean;
            mCommonVisibleInviteBean.setVisibleRange(questionItemBean.getTarget_range());
            mCommonVisibleInviteBean.setVisibleRangeEnabled(false);
            mCommonVisibleInviteBean.setTeacherUid(mOldQuestionDetailInfo.getAssign_teacher_id());
            mCommonVisibleInviteBean.setTeacherName(mOldQuestionDetailInfo.getAssign_teacher_name());
            setTitebarTitle(R.string.slp_faq_edit_question);
            setQuestionTitle(questionItemBean.getTitle());
            setQuestionDescribe(questionItemBean.getContent());
            // A shallow ArrayList clone is handed to the image view, so adding or removing images
            // there leaves the stored attachment list intact for getDeleteItem and checkImgModify
            // to compare against. The attachments must really be an ArrayList for the casts to
            // succeed.
            addImages((ArrayList<AttachmentBean>) ((ArrayList<AttachmentBean>) mOldQuestionDetailInfo.getAttachments()).clone(), true);
        }
    }

    /**
     * 初始化当前科目的选择
     */
    public void initCourseData() {
        if ("post".equals(mType)) {
            if ((mCommonCodeModel.getAvailableCourses() != null) && !(mCommonCodeModel.getAvailableCourses().isEmpty())) {
                mCurrentCourse = mCommonCodeModel.getAvailableCourses().get(0);
                setSelectSubject(0);
            }
        } else {
            //  选择默认科目
            int position = getPositionByCourse(mOldQuestionDetailInfo.getCourse());
            if ((mCommonCodeModel.getAvailableCourses() != null) && (mCommonCodeModel.getAvailableCourses().size() > position)) {
                mCurrentCourse = mCommonCodeModel.getAvailableCourses().get(position);
                setSelectSubject(position);
            }
        }
        setSelectSubjectEnable("post".equals(mType));
        if (!mInitialize) {
            mInitialize = true;
        }
    }

    /**
     * Reacts to a user course change after initialisation. It resets the question types and, in
     * post mode only, drops the invited teacher, because the teacher picker is course-specific.
     * The invited student is kept.
     */
    public void switchCourse(int position) {
        if (!mInitialize) {
            return;
        }

        mListCodeTitleInfo = new ArrayList<>();
        //  更新选择的科目
        mCurrentCourse = mCommonCodeModel.getAvailableCourses().get(position);
        if (mType.equals("post")) {
            mCommonVisibleInviteBean.setTeacherUid(null);
            mCommonVisibleInviteBean.setTeacherName(null);
        }
    }

    /**
     * Stops when the network check fails. Post mode uploads every image URL if there are any and
     * otherwise goes straight to recommendQuestion(null). Edit mode uploads only when
     * checkImgModify reports a change; otherwise, or when the image list is empty, it calls
     * modifyQuestion(null) and getDeleteItem works out the removals.
     */
    public void commitQuestion(Context context) {
        if (!NetWorkUtil.checkNetWork(true)) {
            return;
        }
        List<AttachmentBean> images = getImages();
        if ("post".equals(mType)) {
            if (images != null && images.size() > 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                List<String> paths = new ArrayList<>();
                for (AttachmentBean attachmentBean : images) {
                    paths.add(attachmentBean.getUrl());
                }
                CsUtil.getInstance().batchSyncFiles(context, paths, mUploadFilesListener);
            } else {
                recommendQuestion(null);
            }
        } else {
            if (checkImgModify()) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                if (images != null && images.size() > 0) {
                    List<String> paths = new ArrayList<>();
                    for (AttachmentBean attachmentBean : images) {
                        paths.add(attachmentBean.getUrl());
                    }
                    CsUtil.getInstance().batchSyncFiles(context, paths, mUploadFilesListener);
                } else {
                    modifyQuestion(null);
                }
            } else {
                modifyQuestion(null);
            }
        }
    }

    /**
     * Reports an edit when the title, content or course differs from the stored question, when the
     * type picker has returned, or when the images changed. The strings are compared exactly, so
     * adding only a trailing space still counts as a change.
     */
    private boolean checkModify() {
        if (!getQuestionTitle().equals(mOldQuestionDetailInfo.getTitle()) || !getQuestionDescribe().equals(mOldQuestionDetailInfo.getContent()) || !getSelectSubject().equals(mOldQuestionDetailInfo.getCourse())) {
            return true;
        }
        if (mIsModifyQuestionType) {
            return true;
        }
        return checkImgModify();
    }

    /**
     * Collects the ids of stored attachments that are no longer among the current images. For
     * example, stored ids [a, b] with current images [b, new] gives [a], and an empty current list
     * gives every stored id. A null stored entry makes the method return null, which the caller
     * checks for.
     */
    private List<String> getDeleteItem() {
        List<AttachmentBean> newImgPathList = getImages();
        List<String> deleteItem = new ArrayList<>();
        if (mOldQuestionDetailInfo == null || mOldQuestionDetailInfo.getAttachments() == null) {
            return deleteItem;
        }
        for (int i = 0; i < mOldQuestionDetailInfo.getAttachments().size(); i++) {
            AttachmentBean mOldImgPath = mOldQuestionDetailInfo.getAttachments().get(i);
            if (mOldImgPath == null) {
                return null;
            }
            if (newImgPathList != null && newImgPathList.size() > 0) {
                boolean findNoEqual = true;
                for (int endIndex = 0; endIndex < newImgPathList.size(); endIndex++) {
                    if (mOldImgPath.getId().equals(newImgPathList.get(endIndex).getId())) {
                        findNoEqual = false;
                        break;
                    }
                }
                if (findNoEqual) {
                    deleteItem.add(mOldImgPath.getId());
                }
            } else {
                deleteItem.add(mOldImgPath.getId());
            }
        }

        return deleteItem;
    }

    /**
     * Detects image changes without comparing ids. It returns true when the counts differ while
     * both lists are non-empty, when any current URL does not start with "http" (a newly picked
     * local file), or when every image was removed. For example, one stored image plus one new
     * "content:" URI returns true, while swapping between two remote images with the same count
     * returns false.
     */
    private boolean checkImgModify() {
        List<AttachmentBean> images = getImages();
        if (images != null && images.size() > 0) {
            if (mOldQuestionDetailInfo.getAttachments() != null && mOldQuestionDetailInfo.getAttachments().size() > 0 && mOldQuestionDetailInfo.getAttachments().size() != images.size()) {
                return true;
            }
            for (int i = 0; i < images.size(); i++) {
                String imgPath = images.get(i).getUrl();
                if (!imgPath.startsWith("http")) {
                    return true;
                }
            }
        } else if (mOldQuestionDetailInfo.getAttachments() != null && mOldQuestionDetailInfo.getAttachments().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Final validation before confirmation. A course is required, and the title must be non-blank
     * and at least 5 trimmed characters, the content non-blank and at least 10. An edit with no
     * changes just closes the screen. If SensitiveWordUtils.detect returns true, this method does
     * nothing further; otherwise the confirm dialog opens.
     */
    public void checkData() {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            showToast(R.string.slp_faq_post_question_no_subject);
            return;
        }
        if (TextUtils.isEmpty(getQuestionTitle().trim())) {
            showToast(R.string.slp_faq_post_question_no_title);
            focusOnTitle();
        } else if (TextUtils.isEmpty(getQuestionDescribe().trim())) {
            showToast(R.string.slp_faq_post_question_no_describe);
            focusOnContent();
        } else if (getQuestionTitle().trim().length() < 5) {
            showToast(R.string.slp_faq_post_question_title_limit);
            focusOnTitle();
        } else if (getQuestionDescribe().trim().length() < 10) {
            showToast(R.string.slp_faq_post_question_describe_limit);
            focusOnContent();
        } else if (("edit".equals(mType) && !checkModify())) {
            finish();
        } else if (("edit".equals(mType) && !checkModify())) {
            finish();
        } else if (SensitiveWordUtils.detect(this, (getQuestionTitle().trim() + getQuestionDescribe().trim()), getString(R.string.slp_title_faq_center), "ugc")) {
        } else {
            showPostConfirmDialog();
        }
    }

    /**
     * Returns true unless the type picker has returned with an empty list; without picker
     * interaction, any existing selection is accepted.
     */
    private boolean isEditQuestionTypeSelected() {
        if (mIsModifyQuestionType) {
            return mListCodeTitleInfo != null && mListCodeTitleInfo.size() > 0;
        }
        return true;
    }

    private boolean isQuestionTypeSelected() {
        return mListCodeTitleInfo != null && mListCodeTitleInfo.size() > 0;
    }

    /**
     * Returns the URLs of the stored attachments in order, or an empty list when there is no
     * stored question or it has no attachments.
     */
    private List<String> getImgPathList() {
        List<String> oldImgs = new ArrayList<>();
        if (mOldQuestionDetailInfo != null && mOldQuestionDetailInfo.getAttachments() != null) {
            for (int i = 0; i < mOldQuestionDetailInfo.getAttachments().size(); i++) {
                oldImgs.add(mOldQuestionDetailInfo.getAttachments().get(i).getUrl());
            }
        }
        return oldImgs;
    }

    /**
     * Linear search of the available courses by code, returning the first match or 0 when nothing
     * matches; course must not be null.
     */
    private int getPositionByCourse(String course) {
        int position = 0;
        int size = mCommonCodeModel.getAvailableCourses().size();
        for (int i = 0; i < size; i++) {
            if (course.equals(mCommonCodeModel.getAvailableCourses().get(i).getCode())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Request code 10 adds the photo just taken with the camera. Request code 11 wraps each picked
     * URI in an AttachmentBean and adds them with network set to false, which marks them as local
     * files.
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                //  照片回调
                Log.d(TAG, "--拍照回调！");
                addCurrentImageFromCamera();
                break;

            case 11:
                //  选择图片回调
                Log.d(TAG, "--选择图片回调！");
                if (data != null) {
                    List<String> mPicUrlList = getSelectImageList(data);
                    List<AttachmentBean> AttachmentBeenList = null;
                    if (mPicUrlList != null && !mPicUrlList.isEmpty()) {
                        AttachmentBeenList = new ArrayList<>();
                        for (String url : mPicUrlList) {
                            AttachmentBean attachmentBeen = new AttachmentBean();
                            attachmentBeen.setUrl(url);
                            AttachmentBeenList.add(attachmentBeen);
                        }
                        addImages(AttachmentBeenList, false);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取选择图片的数据列表
     *
     * @param data Intent
     * @return 选择图片的数据列表
     */
    private static List<String> getSelectImageList(Intent data) {
        List<String> imgUrlList = new ArrayList<>();
        if (data != null) {
            PhotoIncludeVideoResult photoPickerResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
            if (null != photoPickerResult
                    && null != photoPickerResult.getPickerDataList()
                    && !photoPickerResult.getPickerDataList().isEmpty()) {
                List<IPickerData> pickerDataList = photoPickerResult.getPickerDataList();
                for (IPickerData pickerData : pickerDataList) {
                    if (null != pickerData.getUri()) {
                        imgUrlList.add(pickerData.getUri().toString());
                    }
                }
            }
        }

        return imgUrlList;
    }

    /**
     * Builds and sends a new question. Attachments are included only when uploads happened. Types
     * are sent as a JSON array of code/name pairs, taken only from entries whose isHidden() is
     * true. mClassBookChapter must be non-null here, because its knowledge id becomes the single
     * tag. operationID links the new question back to the recommendation log entry.
     */
    private void postQuestion(List<AttachUploadInfo> list, final long operationID) {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            ToastUtil.showShort(R.string.slp_faq_post_question_no_subject);
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        final QuestionPostInfo postInfo = new QuestionPostInfo();
        if (list != null) {
            //  添加附件
            postInfo.setAttachments(list);
        }

        //  添加问题科目
        postInfo.setCourse(mCurrentCourse.getCode());

        //  添加问题描述
        postInfo.setContent(getQuestionDescribe());

        //  添加问题标题
        postInfo.setTitle(getQuestionTitle());

        //  添加问题类型
        if (mListCodeTitleInfo != null && mListCodeTitleInfo.size() > 0) {
            List<QuestionTypeParam> mListTypeParam = new ArrayList<>();
            for (int i = 0; i < mListCodeTitleInfo.size(); i++) {
                CodeTitleInfo codeTitleInfo = mListCodeTitleInfo.get(i);
                if (codeTitleInfo.isHidden()) {
                    QuestionTypeParam questionTypeParam = new QuestionTypeParam();
                    questionTypeParam.setCode(codeTitleInfo.getCode());
                    // For the "other" type entry the user's free text replaces the generic name.
                    // For example, an entry named with the other-type string and carrying the text
                    // "essay" is sent as name "essay".
                    questionTypeParam.setName(codeTitleInfo.getName().equals(getString(R.string.slp_faq_other_type)) ? codeTitleInfo.getOtherType() : codeTitleInfo.getName());
                    mListTypeParam.add(questionTypeParam);
                }
            }
            Gson gson = new Gson();
            postInfo.setQuestionType(gson.toJson(mListTypeParam));
        }

        //  添加可见范围
        postInfo.setTarget_range(mCommonVisibleInviteBean.getVisibleRange());

        //  添加邀请的教师或者学生
        postInfo.setAssign_teacher_id(mCommonVisibleInviteBean.getTeacherUid());
        postInfo.setAssignStudentId(mCommonVisibleInviteBean.getStudentUid());
        //提问
        FaqRequestService mFaqRequestService = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(),
                FaqRequestService.class);
        // The question tag list always holds exactly one element, the knowledge id, even when that
        // id is empty or null.
        postInfo.setTerminal("App");
        List<String> question_tags = new ArrayList<>();
        question_tags.add(mClassBookChapter.getKnowledgeId());
        postInfo.setQuestion_tags(question_tags);
        mFaqRequestService.postQuestion(postInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionIdInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_faq_post_question_err);
                    }

                    @Override
                    public void onNext(QuestionIdInfo questionId) {
                        // Records the new question id against the recommendation log with
                        // assessment -1 before closing the screen; the result of that call is not
                        // awaited.
                        updateQuestion(operationID, questionId.getQuestion_id(), -1);
                        showToast(R.string.slp_faq_post_question_post);
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        questionFinish();

                    }
                });
    }

    /**
     * Result code 0 in "question_operate" means a question was posted; modifyQuestion sends 1
     * instead.
     */
    public void questionFinish() {
        Intent intent = new Intent();
        intent.putExtra("question_operate", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 智能推荐
     */
    private void recommendQuestion(final List<AttachUploadInfo> list) {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            ToastUtil.showShort(R.string.slp_faq_post_question_no_subject);
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        final QuestionPostInfo questionPostInfo = new QuestionPostInfo();
        if (list != null) {
            //  添加附件
            questionPostInfo.setAttachments(list);
        }

        //  添加问题科目
        questionPostInfo.setCourse(mCurrentCourse.getCode());

        //  添加问题描述
        questionPostInfo.setContent(getQuestionDescribe());

        //  添加问题标题
        questionPostInfo.setTitle(getQuestionTitle());

        //  添加问题类型
        if (mListCodeTitleInfo != null && mListCodeTitleInfo.size() > 0) {
            List<QuestionTypeParam> mListTypeParam = new ArrayList<>();
            for (int i = 0; i < mListCodeTitleInfo.size(); i++) {
                CodeTitleInfo codeTitleInfo = mListCodeTitleInfo.get(i);
                if (codeTitleInfo.isHidden()) {
                    QuestionTypeParam questionTypeParam = new QuestionTypeParam();
                    questionTypeParam.setCode(codeTitleInfo.getCode());
                    questionTypeParam.setName(codeTitleInfo.getName().equals(getString(R.string.slp_faq_other_type)) ? codeTitleInfo.getOtherType() : codeTitleInfo.getName());
                    mListTypeParam.add(questionTypeParam);
                }
            }
            Gson gson = new Gson();
            // Question types are serialized exactly as in postQuestion, so the payload shown on
            // the recommendation screen matches what would be posted.
            questionPostInfo.setQuestionType(gson.toJson(mListTypeParam));
        }

        //  添加可见范围
        questionPostInfo.setTarget_range(mCommonVisibleInviteBean.getVisibleRange());

        //  添加邀请的教师或者学生
        questionPostInfo.setAssign_teacher_id(mCommonVisibleInviteBean.getTeacherUid());
        questionPostInfo.setAssignStudentId(mCommonVisibleInviteBean.getStudentUid());
        //提问
        FaqRequestService mFaqRequestService = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(),
                FaqRequestService.class);

        questionPostInfo.setTerminal("App");
        List<String> question_tags = new ArrayList<>();
        // The tag is the knowledge id resolved earlier in submitQuestion; mClassBookChapter must
        // exist here.
        question_tags.add(mClassBookChapter.getKnowledgeId());
        questionPostInfo.setQuestion_tags(question_tags);
        mFaqRequestService.recommedQuestion(questionPostInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SlpFaqRecommendQuestionsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(SlpFaqRecommendQuestionsBean similarQuestion) {
                        getRecommendRes(questionPostInfo, similarQuestion, list);
                    }
                });
    }

    /**
     * Fetches resources for the selected chapter and knowledge, then decides what to do. Resources
     * found: open the recommendation screen with the resources and the chapter. Otherwise similar
     * questions found: open the same screen with them. Neither: post directly, tagged with the
     * recommendation log id.
     */
    private void getRecommendRes(final QuestionPostInfo question, final SlpFaqRecommendQuestionsBean similarQuestion, final List<AttachUploadInfo> list) {
        RequestClient.buildService(this, FaqRequestService.class)
                .recommedRes(mClassBookChapter.getCourse(),
                        mClassBookChapter.getEdu_period(), false, 6, 0, mAbility,
                        mClassBookChapter.getTextbook_id(), mClassBookChapter.getChapterId(), mClassBookChapter.getKnowledgeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the resource request fails, the similar questions alone decide the
                        // outcome, and the screen opens without resources or chapter data.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if (similarQuestion != null && similarQuestion.getQuestions() != null && similarQuestion.getQuestions().size() > 0) {
                            FaqIntentHelp.startRecommendQuestionActivity(FaqAskModifyQuestionActivity.this,
                                    similarQuestion,
                                    question,
                                    null,
                                    null,
                                    mAbility,
                                    similarQuestion.operationLogId);
                        } else {
                            postQuestion(list, similarQuestion.operationLogId);
                        }
                    }

                    @Override
                    public void onNext(ResourceListBean resourceListBean) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if (resourceListBean != null && resourceListBean.getItems() != null && resourceListBean.getItems().size() > 0) {
                            FaqIntentHelp.startRecommendQuestionActivity(FaqAskModifyQuestionActivity.this,
                                    similarQuestion,
                                    question,
                                    resourceListBean,
                                    mClassBookChapter,
                                    mAbility,
                                    similarQuestion.operationLogId);
                        } else if (similarQuestion != null && similarQuestion.getQuestions() != null && similarQuestion.getQuestions().size() > 0) {
                            FaqIntentHelp.startRecommendQuestionActivity(FaqAskModifyQuestionActivity.this,
                                    similarQuestion,
                                    question,
                                    resourceListBean,
                                    mClassBookChapter,
                                    mAbility,
                                    similarQuestion.operationLogId);
                        } else {
                            postQuestion(list, similarQuestion.operationLogId);
                        }
                    }
                });
    }

    /**
     * Writes the posted question id into the recommendation operation log. Success and failure are
     * both ignored, so a logging failure never blocks posting.
     */
    private void updateQuestion(long operationId, String questionId, int assessment) {
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(),
                FaqRequestService.class).
                updateLogQuestion(operationId, assessment, questionId, "", "", 0, "", "", "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * Sends an edit. Title, content and types are always sent; new attachments only after an
     * upload; delete ids only when getDeleteItem finds removed stored attachments. Course and
     * visible range are not part of this request. On success it closes with "question_operate" set
     * to 1.
     */
    private void modifyQuestion(List<AttachUploadInfo> attachUploadList) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        QuestionModifyInfo modifyInfo = new QuestionModifyInfo();
        modifyInfo.setTitle(getQuestionTitle());
        modifyInfo.setContent(getQuestionDescribe());
        List<QuestionTypeParam> mListTypeParam;
        // When the type list is empty, no type field is set, so the stored type is not
        // overwritten.
        if (mListCodeTitleInfo != null && mListCodeTitleInfo.size() > 0) {
            mListTypeParam = new ArrayList<>();
            for (int i = 0; i < mListCodeTitleInfo.size(); i++) {
                CodeTitleInfo codeTitleInfo = mListCodeTitleInfo.get(i);
                if (codeTitleInfo.isHidden()) {
                    QuestionTypeParam questionTypeParam = new QuestionTypeParam();
                    questionTypeParam.setCode(codeTitleInfo.getCode());
                    questionTypeParam.setName(codeTitleInfo.getName().equals(getString(R.string.slp_faq_other_type)) ? codeTitleInfo.getOtherType() : codeTitleInfo.getName());
                    mListTypeParam.add(questionTypeParam);
                }
            }
            Gson gson = new Gson();
            modifyInfo.setQuestionType(gson.toJson(mListTypeParam));
        }
        if (attachUploadList != null) {
            modifyInfo.setNew_attachments(attachUploadList);
        }
        List<String> deleteItem = getDeleteItem();
        if (deleteItem != null && deleteItem.size() > 0) {
            modifyInfo.setDelete_attachments(deleteItem);
        }
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .modifyQuestion(mOldQuestionDetailInfo.getQuestion_id(), modifyInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_faq_post_question_err);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        Intent intent = new Intent();
                        intent.putExtra("question_operate", 1);
                        setResult(RESULT_OK, intent);
                        FaqAskModifyQuestionActivity.this.finish();
                    }
                });
    }

    /**
     * Same range logic as the request code 104 result: it only acts on a real change and drops the
     * teacher when switching to "student_visible".
     */
    public void onClickRange(String rangeCode) {
        if (!rangeCode.equals(mCommonVisibleInviteBean.getVisibleRange())) {
            mCommonVisibleInviteBean.setVisibleRange(rangeCode);
            if (rangeCode.equals("student_visible")) {
                mCommonVisibleInviteBean.setTeacherUid(null);
                mCommonVisibleInviteBean.setTeacherName(null);
            }
        }
    }

    /**
     * Re-runs the last batch upload through CsUtil, reporting to the same listener as the first
     * attempt.
     */
    public void retryUpload() {
        CsUtil.getInstance().retryUpload(mUploadFilesListener);
    }

    public void setQuestionPhotos(List<AttachUploadInfo> uploadInfos) {

    }

    /**
     * Both cancel and go-back pop the chapter picker inclusively and leave mClassBookChapter as it
     * was.
     */
    @Override
    public void onChapterCancel() {
        mFragmentManager.popBackStack(FaqCenterBookChapterFragment.class.getName(), 1);
    }

    @Override
    public void onChapterGoBack() {
        mFragmentManager.popBackStack(FaqCenterBookChapterFragment.class.getName(), 1);
    }

    /**
     * First step of submitting: resolves a knowledge id into mClassBookChapter, then calls
     * postQuestion() for the time gate and validation. Chapter ids are joined with commas, for
     * example ["c1","c2"] gives "c1,c2". With no chapter, the knowledge id is inferred from the
     * text through postIntention; with a chapter, it is looked up with getKnowledge. Failures
     * still continue to postQuestion().
     */
    private void submitQuestion() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        if (mClassBookChapter == null) {
            mClassBookChapter = new RoleMaterialBean.ClassBookChapter();
        }
        String chapterIds = mClassBookChapter.getChapterIds() == null ? "" : TextUtils.join(",", mClassBookChapter.getChapterIds());
        mClassBookChapter.setChapterId(chapterIds);
        if (TextUtils.isEmpty(mClassBookChapter.getChapterId())) {
            Intention intention = new Intention();
            // The student's period code is turned into its display label; any code other than P1,
            // P2 or P3 sends an empty section.
            String section = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period();
            switch (section) {
                case "P1":
                    section = getString(R.string.slp_res_center_filter_period_p1);
                    break;
                case "P2":
                    section = getString(R.string.slp_res_center_filter_period_p2);
                    break;
                case "P3":
                    section = getString(R.string.slp_res_center_filter_period_p3);
                    break;
                default:
                    section = "";
            }

            intention.setAbility_id("");
            intention.setConcept_name("");
            intention.setConcept_id("");
            intention.setSection(section);
            // The subject is sent as the spinner's display name, not the course code; the spinner
            // must have a selected item here.
            intention.setSubject(mBinding.courseSpinner.getSelectedItem().toString());
            intention.setQuestion_title(mBinding.questionTitle.getText().toString().trim());
            intention.setQuestion_content(mBinding.questionDescribe.getText().toString().trim());
            RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                    .postIntention(intention)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LinkedHashMap<String, String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup does not block submission; the question continues
                            // with whatever knowledge id the chapter already had.
                            postQuestion();
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }

                        @Override
                        public void onNext(LinkedHashMap<String, String> stringStringHashMap) {
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            // The old knowledge id and name are cleared first, so a response
                            // without "knowledge0" leaves both empty instead of keeping a stale
                            // value.
                            mClassBookChapter.setKnowledgeId("");
                            mClassBookChapter.setKnowledgeName("");
                            if (stringStringHashMap.containsKey("knowledge0")) {
                                mClassBookChapter.setKnowledgeId(stringStringHashMap.get("knowledge0"));
                                // postQuestion() runs only inside the cache callback, so the
                                // knowledge name is filled in before validation and posting
                                // continue.
                                KnowledgeCache.getCodeNameMap(getSelectSubject(), "", "2011", true, result -> {
                                    mClassBookChapter.setKnowledgeName(result.get(mClassBookChapter.getKnowledgeId()));
                                    postQuestion();
                                });
                            } else {
                                postQuestion();
                            }

                        }
                    });
        } else {
            RequestClient.buildService(this, FaqRequestService.class)
                    .getKnowledge(mClassBookChapter.getChapterId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AbilityKnowBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            postQuestion();
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }

                        @Override
                        public void onNext(AbilityKnowBean abilityKnowBean) {
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            mClassBookChapter.setKnowledgeId("");
                            mClassBookChapter.setKnowledgeName("");
                            if (!TextUtils.isEmpty(abilityKnowBean.getKnowledge_id())) {
                                // The returned knowledge id is stored both as container id and as
                                // knowledge id; the name is then resolved from the course's code
                                // map before continuing.
                                mClassBookChapter.setContainerId(abilityKnowBean.getKnowledge_id());
                                mClassBookChapter.setKnowledgeId(abilityKnowBean.getKnowledge_id());
                                KnowledgeCache.getCodeNameMap(mClassBookChapter.getCourse(), "", "2011", true, result -> {
                                    mClassBookChapter.setKnowledgeName(result.get(mClassBookChapter.getKnowledgeId()));
                                    postQuestion();
                                });
                            } else {
                                postQuestion();
                            }
                        }
                    });
        }
    }

    /**
     * Takes the chapter chosen in the picker as the new shared selection and shows its name as a
     * single item under the form; an empty name leaves that area blank.
     */
    @Override
    public void onChapterSelected(RoleMaterialBean.ClassBookChapter classBookChapter) {
        mFragmentManager.popBackStack(FaqCenterBookChapterFragment.class.getName(), 1);
        mClassBookChapter = classBookChapter;
        mBinding.slpFaqAddChapterLl.removeAllViews();
        if (!TextUtils.isEmpty(mClassBookChapter.getChapterName())) {
            View view = LayoutInflater.from(this).inflate(R.layout.slp_faq_chapter_tv_item_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.slp_faq_tv_chapter);
            textView.setText(mClassBookChapter.getChapterName());
            mBinding.slpFaqAddChapterLl.addView(view);
        }

    }

    /**
     * Builds the ability popup only once, with at most 5 entries taken in map iteration order.
     * Later calls reuse that popup and ignore the new map. Tapping an entry stores its key in
     * mAbility and calls postQuestion(). Each call toggles the popup between shown and dismissed.
     */
    private void showAbility(LinkedHashMap<String, String> stringStringHashMap) {
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(FaqAskModifyQuestionActivity.this).inflate(R.layout.slp_faq_pop_ability_layout, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout mAbilityLl = (LinearLayout) contentView.findViewById(R.id.slp_faq_pop_ability_ll);
            abilityCount = 0;
            Iterator<Map.Entry<String, String>> stringStringEntry = stringStringHashMap.entrySet().iterator();
            while (stringStringEntry.hasNext()) {
                Map.Entry<String, String> child = stringStringEntry.next();
                abilityCount += 1;
                TextView textView = new TextView(FaqAskModifyQuestionActivity.this);
                textView.setText(child.getValue());
                textView.setTextColor(Color.parseColor("#3fd1ad"));
                textView.setTag(child.getKey());
                textView.setPadding(0, 20, 0, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAbility = (String) v.getTag();
                        postQuestion();
                    }
                });
                mAbilityLl.addView(textView);
                // The count is checked after each entry is added, so the loop stops once 5 entries
                // are shown.
                if (abilityCount == 5) {
                    break;
                }
            }
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            View rootView = getWindow().getDecorView();
            // Gravity 0 at offset (0, 0) on the decor view makes the full-screen popup cover the
            // whole window.
            mPopupWindow.showAtLocation(rootView, 0, 0, 0);

        }
    }

    /**
     * Running count of entries added while showAbility builds its popup; it is reset to 0 at the
     * start of each build.
     */
    int abilityCount = 0;

    @Override
    public void onFilterClassBookChapterCancel() {
        mFragmentManager.popBackStack(FaqClassSettingBookChapterFilterFragment.class.getName(), 1);
    }

    /**
     * The filter returns display labels, so the period label and course name are mapped back to
     * codes before the chapter picker is reloaded. For example, the P2 label becomes "P2". Values
     * that match no label or course are passed on unchanged, and mBookChapterFragment must already
     * exist.
     */
    @Override
    public void onFilterClassBookChapterConfirm(RoleMaterialBean.ClassBookChapter classBookChapter) {
        mFragmentManager.popBackStack(FaqClassSettingBookChapterFilterFragment.class.getName(), 1);
        if (classBookChapter.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p1))) {
            classBookChapter.setEdu_period("P1");
        } else if (classBookChapter.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p2))) {
            classBookChapter.setEdu_period("P2");
        } else if (classBookChapter.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p3))) {
            classBookChapter.setEdu_period("P3");
        }
        List<CommonCodeItemBean> courseList = UserInfoBiz.getInstance().getAllCourses();
        for (CommonCodeItemBean itemBean : courseList) {
            if (classBookChapter.getCourse().equals(itemBean.getName())) {
                classBookChapter.setCourse(itemBean.getCode());
                break;
            }
        }
        mBookChapterFragment.initBookChapter(classBookChapter.getTextbook_id(), classBookChapter.getContainerId(), classBookChapter.getTextbook_name()
                , classBookChapter.getCourse(), classBookChapter.getEdu_period(), classBookChapter.getTitle());

    }

    /**
     * Opens the chapter picker without checking the question text. It requires a selected course,
     * then loads the saved textbook info and prepares the same layouts as onClickGotoStpes.
     */
    public void clickAddChapter(View v) {
        if (mCurrentCourse == null || TextUtils.isEmpty(mCurrentCourse.getCode())) {
            ToastUtil.showShort(R.string.slp_faq_post_question_no_subject);
            return;
        }

        if (mClassBookChapter == null) {
            mClassBookChapter = new RoleMaterialBean.ClassBookChapter();
        }


        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getBookInfoUser(getSelectSubject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleMaterialBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        initBookChapterFragment(mClassBookChapter);
                    }

                    @Override
                    public void onNext(RoleMaterialBean roleMaterialBean) {
                        if (roleMaterialBean != null) {
                            mClassBookChapter.setCourse(roleMaterialBean.getCourse());
                            mClassBookChapter.setEdu_period(roleMaterialBean.getEdu_period());
                            mClassBookChapter.setGrade(roleMaterialBean.getGrade());
                            mClassBookChapter.setTeaching_material_code(roleMaterialBean.getTeaching_material_code());
                            mClassBookChapter.setTeaching_material_name(roleMaterialBean.getTeaching_material_name());
                            mClassBookChapter.setTitle(roleMaterialBean.getTeaching_material_name());
                        }
                        // Period code to label mapping; a code other than P1, P2 or P3 leaves the
                        // label as "", and getEdu_period() must be non-null.
                        String ndpEdition = "";
                        if (mClassBookChapter.getEdu_period().equals("P1")) {
                            ndpEdition = getString(R.string.slp_res_center_filter_period_p1);
                        } else if (mClassBookChapter.getEdu_period().equals("P2")) {
                            ndpEdition = getString(R.string.slp_res_center_filter_period_p2);
                        }
                        if (mClassBookChapter.getEdu_period().equals("P3")) {
                            ndpEdition = getString(R.string.slp_res_center_filter_period_p3);
                        }
                        NdrUtils.getPeriodLayout(ndpEdition, new NdrUtils.OnNdrClickListener() {
                            @Override
                            public void onClick(String id, String name) {
                                mClassBookChapter.setEdu_period(id);
                            }
                        });
                        String grade = getGrade();
                        NdrUtils.getGradeLayout(ndpEdition, grade, new NdrUtils.OnNdrClickListener() {
                            @Override
                            public void onClick(String id, String name) {
                                mClassBookChapter.setGrade(id);
                            }
                        });
                        String course = "";
                        List<CommonCodeItemBean> courseList = UserInfoBiz.getInstance().getAllCoursesByEduPeriod(mClassBookChapter.getEdu_period());
                        Iterator<CommonCodeItemBean> iterator = courseList.iterator();
                        while (iterator.hasNext()) {
                            CommonCodeItemBean itemBean = iterator.next();
                            if (itemBean.getCode().equals(mClassBookChapter.getCourse())) {
                                course = itemBean.getName();
                                break;
                            }
                        }
                        NdrUtils.getSubjectLayout(ndpEdition, grade, course, new NdrUtils.OnNdrClickListener() {
                            @Override
                            public void onClick(String id, String name) {
                                mClassBookChapter.setCourse(id);
                            }
                        });
                        NdrUtils.getVerionChildLayout(ndpEdition, grade, course, mClassBookChapter.getTeaching_material_code(), new NdrUtils.OnNdrClickListener() {
                            @Override
                            public void onClick(String id, String name) {
                                mClassBookChapter.setChild_verion(id);
                            }
                        });
                        NdrUtils.getTextBookLayout(ndpEdition, grade, course, mClassBookChapter.getTeaching_material_code(), mClassBookChapter.getChild_verion(), new NdrUtils.OnNdrClickListener() {
                            @Override
                            public void onClick(String id, String name) {
                                mClassBookChapter.setTextbook_id(id);
                                mClassBookChapter.setTextbook_name(name);
                            }
                        });
                        // The textbook is cleared so the picker opens without a preselected
                        // textbook, just as in onClickGotoStpes.
                        if (null != mClassBookChapter) {
                            mClassBookChapter.setTextbook_id("");
                            mClassBookChapter.setTextbook_name("");
                        }
                        initBookChapterFragment(mClassBookChapter);
                    }
                });
    }

    /**
     * Stores the chosen chapter as the user's textbook info through the service built in onCreate;
     * the response and any error are ignored.
     */
    private void saveUserBookInfo(RoleMaterialBean.ClassBookChapter classBookChapter) {
        // 保存选择的章节
        mRequestService.postBookInfoUser(classBookChapter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RoleMaterialBean.ClassBookChapter>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RoleMaterialBean.ClassBookChapter classBookChapter1) {
            }
        });

    }
}
