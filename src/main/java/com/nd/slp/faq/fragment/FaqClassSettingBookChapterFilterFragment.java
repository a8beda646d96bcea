/*
 * Lets the user pick a textbook through a cascade of tag levels (period, grade, subject, version,
 * child version) and then a book, and hands the result to the host through
 * OnFilterFragmentListener. On the first onCreateView it loads a service config to get the
 * container id, then the root action, and then requests the tag levels one after another; each
 * level's request path is the root code plus the ids already chosen, joined by "/". initViewLayout
 * draws a level as a three-column grid, picks its default, and starts the next request, so one
 * chain runs down to getNdrToken, which signs a token and searches the books. When a level request
 * fails, getMapTagBean rebuilds that level from earlier responses kept in mMap. A click on a cell
 * resets the tag beans of its level and those below and restarts the chain from there; every
 * request sits in one CompositeSubscription that onDestroy cancels.
 */
package com.nd.slp.faq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.R;
import com.nd.slp.faq.databinding.SlpFragmentFaqBookClassChapterFilterBinding;
import com.nd.slp.faq.network.FaqNdrRequestService;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.NdrInfoBean;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.ServiceConfigBean;
import com.nd.slp.faq.network.bean.TagCascadesBean;
import com.nd.slp.faq.network.bean.TagViewActionBean;
import com.nd.slp.faq.network.bean.TagViewBookBean;
import com.nd.slp.faq.util.EncryptHelper;
import com.nd.slp.faq.util.HostUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the current choice of each level as a tag or item id in mPeriod, mGrade, mSubject,
 * mVersion, mChildVersion and mBook; those ids build the request paths and the book filter.
 * Period, grade and subject also keep a display name, which onClickFilterConfirm copies into the
 * chapter together with mBookName.
 */
public class FaqClassSettingBookChapterFilterFragment extends BaseBindingFragment {

    /**
     * Bundle keys under which newInstance stores the starting chapter and the teacher course code;
     * onCreate reads both back with the same keys.
     */
    private static final String ARG_FILTER_BOOK_CLASS_CHAPTER = "filter_book_class_chapter";
    private static final String ARG_FILTER_COURSE = "filter_course";
    private String TAG = "ResClassBookChapterFilterFragment";
    private SlpFragmentFaqBookClassChapterFilterBinding mBinding;
    private RoleMaterialBean.ClassBookChapter mClassBookChapter;
    /**
     * Container id from the service config with every "/" turned into "_"; it forms the action
     * search query, goes into the book request and is copied into the confirmed chapter.
     */
    private String mContainerId;
    /**
     * Selected period id. An empty string means the level is skipped, so it is left out of request
     * paths and the book filter; it starts null, which TextUtils.isEmpty treats the same way.
     */
    private String mPeriod;
    /**
     * Display name of the chosen period; createGradeLayout compares it with a resource string to
     * decide whether a grade level exists, and it becomes the chapter's education period.
     */
    private String mPeriodStr;
    private String mGrade;
    private String mGradeStr;
    private String mSubject;
    private String mSubjectStr;
    private String mVersion;
    private String mChildVersion;
    private String mBook;
    private String mBookName;

    /**
     * Built by RequestClient.buildFaqService for the NDR host from HostUtils; serves the action
     * search and the per-level tag requests.
     */
    private FaqNdrRequestService mNdrRequestService;
    /**
     * Built without auth through buildServiceNoAuth for the same host; the book search sends its
     * own signed "token ..." value instead.
     */
    private FaqNdrRequestService mNdrRequestNoAuthService;
    /**
     * Built from the application context; serves the coverage config and the encrypted NDR token.
     */
    private FaqRequestService mRequestService;

    /**
     * Cells of each grid, rebuilt by initViewLayout; the click listeners walk the list of their
     * level to move the checked background to the clicked cell and reset the others.
     */
    private final List<TextView> mPeriodViews = new ArrayList<>();
    private final List<TextView> mGradeViews = new ArrayList<>();
    private final List<TextView> mSubjectViews = new ArrayList<>();
    private final List<TextView> mVersionViews = new ArrayList<>();
    private final List<TextView> mChildVersionViews = new ArrayList<>();
    private final List<TextView> mBookViews = new ArrayList<>();
    /**
     * Holds every request started here so that onDestroy can cancel the ones still running.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Per-level tag data. Besides holding a successful response, each bean is the target into
     * which initBean appends hierarchies when a level request fails, which is why the click
     * listeners replace them with fresh empty beans before reloading.
     */
    private TagCascadesBean mTagPeriodBean = new TagCascadesBean();
    private TagCascadesBean mTagGradeBean = new TagCascadesBean();
    private TagCascadesBean mTagSubjectBean = new TagCascadesBean();
    private TagCascadesBean mTagVersionBean = new TagCascadesBean();
    private TagCascadesBean mTagChildVersionBean = new TagCascadesBean();
    /**
     * Last book search result; OnClickBookListener looks up the clicked book's title here.
     */
    private TagViewBookBean mTagBookBean;

    /**
     * Successful responses filed by initTagBean under "selected id + level label", for example
     * "p1" + PERIOD for period id p1. getMapTagBean reads them back as fallbacks when a level
     * request fails. Entries are only added or overwritten, never removed, so keys from earlier
     * selections stay.
     */
    private Map<String, TagCascadesBean> mMap = new HashMap<>();

    /**
     * Config key sent to getServiceConfig; the first returned entry's property value becomes the
     * container id.
     */
    private static final String ELEARNING_NDR_COVERAGE = "elearning_ndr_coverage";
    /**
     * First action found for the container; its code is the root of every tag request path.
     */
    private TagViewActionBean mTagViewActionBean;
    /**
     * Localized level labels loaded in onCreate. They serve twice: as the suffix of mMap keys and
     * as the zh-CN hierarchy name that initBean matches, so both uses depend on the same resource
     * text.
     */
    private String PERIOD;
    private String GRADE;
    private String SUBJECT;
    private String VERSION;
    private String CHILD_VERSION;
    /**
     * Course code from the arguments and the course name resolved for it; when the name is set,
     * the subject grid preselects the cell with exactly that name.
     */
    private String mTeacherCourseCode;
    private String mTeacherCourseStr;
    /**
     * Localized name for the student's grade code, or null for any code outside the K1 to K12
     * cases; when set, the grade grid preselects the cell with exactly that name.
     */
    private String mStudentGrade;

    /**
     * Stores both values in the argument bundle as Serializable; onCreate sets up the request
     * services only when arguments exist, so creating the fragment through this factory is what
     * makes the later requests possible.
     */
    public static FaqClassSettingBookChapterFilterFragment newInstance(RoleMaterialBean.ClassBookChapter classBookChapter,
                                                                       String teacherCourseCode) {
        FaqClassSettingBookChapterFilterFragment fragment = new FaqClassSettingBookChapterFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_BOOK_CLASS_CHAPTER, classBookChapter);
        args.putSerializable(ARG_FILTER_COURSE, teacherCourseCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the host context to implement OnFilterFragmentListener and throws a
     * RuntimeException naming the context otherwise, so confirm and cancel have a receiver while
     * attached.
     */
    @Override
    protected void onAttachToContext(Context context) {
        if (context instanceof FaqClassSettingBookChapterFilterFragment.OnFilterFragmentListener) {
            mListener = (FaqClassSettingBookChapterFilterFragment.OnFilterFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFilterFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including the subscription holder and the three request services that
        // onCreateView's chain uses, runs only when arguments are present.
        if (getArguments() != null) {
            mClassBookChapter = (RoleMaterialBean.ClassBookChapter) getArguments().getSerializable(ARG_FILTER_BOOK_CLASS_CHAPTER);
            mTeacherCourseCode = (String) getArguments().getSerializable(ARG_FILTER_COURSE);
            mCompositeSubscription = new CompositeSubscription();
            mRequestService = RequestClient.buildService(this.getContext().getApplicationContext(),
                    FaqRequestService.class);
            mNdrRequestService = RequestClient.buildFaqService(HostUtils.getGaojjNdrServiceHost(),
                    FaqNdrRequestService.class);
            mNdrRequestNoAuthService = RequestClient.buildServiceNoAuth(HostUtils.getGaojjNdrServiceHost(),
                    FaqNdrRequestService.class);

            // Labels have to be loaded before any response arrives, since initBean and initTagBean
            // use them as match text and key suffixes.
            PERIOD = getActivity().getString(R.string.slp_res_center_filter_period_label);
            GRADE = getActivity().getString(R.string.slp_res_center_filter_grade);
            SUBJECT = getActivity().getString(R.string.slp_res_center_filter_category_course_text);
            VERSION = getActivity().getString(R.string.slp_res_center_filter_version);
            CHILD_VERSION = getActivity().getString(R.string.slp_res_center_filter_child_version);
            // Reads the student's grade code from the user info and maps it to its localized name;
            // a code with no case leaves mStudentGrade null, so no grade cell is preselected by
            // name.
            String grade = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getGrade();
            switch (grade) {
                case "K1":
                    mStudentGrade = getString(R.string.slp_faq_k1);
                    break;
                case "K2":
                    mStudentGrade = getString(R.string.slp_faq_k2);
                    break;
                case "K3":
                    mStudentGrade = getString(R.string.slp_faq_k3);
                    break;
                case "K4":
                    mStudentGrade = getString(R.string.slp_faq_k4);
                    break;
                case "K5":
                    mStudentGrade = getString(R.string.slp_faq_k5);
                    break;
                case "K6":
                    mStudentGrade = getString(R.string.slp_faq_k6);
                    break;
                case "K7":
                    mStudentGrade = getString(R.string.slp_faq_k77);
                    break;
                case "K8":
                    mStudentGrade = getString(R.string.slp_faq_k88);
                    break;
                case "K9":
                    mStudentGrade = getString(R.string.slp_faq_k99);
                    break;
                case "K10":
                    mStudentGrade = getString(R.string.slp_faq_k10);
                    break;
                case "K11":
                    mStudentGrade = getString(R.string.slp_faq_k11);
                    break;
                case "K12":
                    mStudentGrade = getString(R.string.slp_faq_k12);
                    break;
            }
            // The course name is resolved only when a course code was passed; otherwise
            // mTeacherCourseStr stays null and the subject grid keeps its first entry as default.
            if (!TextUtils.isEmpty(mTeacherCourseCode)) {
                initTeacherCourse();
            }
        }
    }

    /**
     * Scans all courses for the first whose code equals mTeacherCourseCode and keeps its name;
     * with no match the name stays null. Called only after the code is read and found non-empty,
     * since equals is called on it.
     */
    private void initTeacherCourse() {
        List<CommonCodeItemBean> allCourseList = UserInfoBiz.getInstance().getAllCourses();
        for (CommonCodeItemBean courseList : allCourseList) {
            if (mTeacherCourseCode.equals(courseList.getCode())) {
                mTeacherCourseStr = courseList.getName();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created once and reused when the view is recreated, so the request chain
        // starts only on the first onCreateView and later recreations return the grids already
        // built.
        if (mBinding == null) {
            mBinding = (SlpFragmentFaqBookClassChapterFilterBinding) DataBindingUtil.inflate(inflater,
                    R.layout.slp_fragment_faq_book_class_chapter_filter,
                    container,
                    false);
            mBinding.setFragment(this);
            getNdrServiceConfig();
        }
        return mBinding.getRoot();
    }

    /**
     * 查询NDR配置方案
     */
    private void getNdrServiceConfig() {
        // First step of the chain: loads the coverage config, derives mContainerId and continues
        // with getTagPath. On failure the chain stops here with a network toast and no row is
        // filled.
        Subscription subscription = mRequestService.getServiceConfig(ELEARNING_NDR_COVERAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ServiceConfigBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "1" + e.toString());
                        showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(List<ServiceConfigBean> serviceConfigBeans) {
                        // Only the first config entry is used; for example a property value
                        // "a/b/c" gives the container id "a_b_c".
                        mContainerId = serviceConfigBeans.get(0).getPropertyValue().replaceAll("/", "_");
                        getTagPath();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 教材ndr目录树根节点
     */
    private void getTagPath() {
        // Searches actions for the container, passing the id both with a "container%" prefix and
        // as is; only the first action is kept and the chain moves on to the period level. A
        // failure stops the chain with a toast.
        Subscription subscription = mNdrRequestService.seachActions("zh-CN", 1, 0, 10, ("container%" + mContainerId),
                mContainerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TagViewActionBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(List<TagViewActionBean> actions) {
                        mTagViewActionBean = actions.get(0);
                        createPeriodLayout();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 教育阶段tag信息
     */
    private void createPeriodLayout() {
        // Loads the period level from the root code alone. On success initViewLayout draws the
        // grid, picks the default period and starts the grade request; initTagBean then files the
        // response under the chosen period.
        Subscription subscription = mNdrRequestService.getNdrInfo(mTagViewActionBean.getCode(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a period level the row is hidden, the period id is cleared so
                        // paths leave it out, and the grade level is requested straight from the
                        // root code.
                        mPeriod = "";
                        mBinding.slpLlNdrPeriod.setVisibility(View.GONE);
                        createGradeLayout();
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mTagPeriodBean = tagCascadesBean;
                        // initViewLayout has to run first because it sets mPeriod, which
                        // initTagBean uses in the map key. The grade request it starts is
                        // delivered later on the main thread, after this onNext has stored the
                        // entry.
                        initViewLayout(mTagPeriodBean, mBinding.filterCenterPeriodLayout, 0, mBinding.slpLlNdrPeriod);
                        initTagBean(0, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 年级tag信息
     */
    private void createGradeLayout() {
        // Path is the root code plus "/" and the period id when one is set; for example root "r"
        // and period "p1" give "r/p1".
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the grade id is cleared first, so it stays empty unless the
                        // rebuilt data has a first entry; mTagGradeBean is filled from the stored
                        // period response's grade hierarchies and drawn, hiding the row if nothing
                        // matched, and the chain still moves on to subject.
                        mGrade = "";
                        getMapTagBean(1, mTagGradeBean);
                        initViewLayout(mTagGradeBean, mBinding.filterCenterGradeLayout, 1, mBinding.slpLlNdrGrade);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        // The row is shown again here because an earlier pass may have hidden it.
                        mBinding.slpLlNdrGrade.setVisibility(View.VISIBLE);
                        // When the chosen period's name equals the slp_res_center_filter_period_p3
                        // text, the response is treated as the subject level: the grade row is
                        // hidden, the grade id cleared so later paths and the book filter skip it,
                        // and drawing it as type 2 continues the chain at version.
                        if (getActivity().getString(R.string.slp_res_center_filter_period_p3).equals(mPeriodStr)) {
                            mGrade = "";
                            mBinding.slpLlNdrGrade.setVisibility(View.GONE);
                            mTagSubjectBean = tagCascadesBean;
                            initViewLayout(mTagSubjectBean,
                                    mBinding.filterCenterSubjectLayout,
                                    2,
                                    mBinding.slpLlNdrSubject);
                            initTagBean(2, tagCascadesBean);
                        } else {
                            mTagGradeBean = tagCascadesBean;
                            initViewLayout(mTagGradeBean, mBinding.filterCenterGradeLayout, 1, mBinding.slpLlNdrGrade);
                            initTagBean(1, tagCascadesBean);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 学科tag信息
     */
    private void createSubjectLayout() {
        // Path adds each non-empty chosen id in level order; for example root "r", period "p1" and
        // an empty grade give "r/p1".
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        if (!TextUtils.isEmpty(mGrade)) {
            code = code + "/" + mGrade;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the subject bean is rebuilt from stored responses through
                        // getMapTagBean's fallbacks and drawn; the chain still goes on to version.
                        mSubject = "";
                        getMapTagBean(2, mTagSubjectBean);
                        // No row container is passed, so the subject row's visibility is left as
                        // it is on this path.
                        initViewLayout(mTagSubjectBean, mBinding.filterCenterSubjectLayout, 2, null);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mTagSubjectBean = tagCascadesBean;
                        initViewLayout(mTagSubjectBean, mBinding.filterCenterSubjectLayout, 2, null);
                        initTagBean(2, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 版本tag信息
     */
    private void createVersionLayout() {
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        if (!TextUtils.isEmpty(mGrade)) {
            code = code + "/" + mGrade;
        }
        if (!TextUtils.isEmpty(mSubject)) {
            code = code + "/" + mSubject;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same fallback one level down; initViewLayout hides the version row when
                        // nothing is found and the chain continues to child version.
                        mVersion = "";
                        getMapTagBean(3, mTagVersionBean);
                        initViewLayout(mTagVersionBean, mBinding.filterCenterVersionLayout, 3,
                                mBinding.slpLlNdrVersion);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        // Shown again here because an earlier failed pass may have hidden the row.
                        mBinding.slpLlNdrVersion.setVisibility(View.VISIBLE);
                        mTagVersionBean = tagCascadesBean;
                        initViewLayout(mTagVersionBean, mBinding.filterCenterVersionLayout, 3,
                                mBinding.slpLlNdrVersion);
                        initTagBean(3, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 册次tag信息
     */
    private void createChildVersionLayout() {
        // Path holds up to four chosen ids after the root, for example "r/p1/g1/s1/v1" when all
        // are set.
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        if (!TextUtils.isEmpty(mGrade)) {
            code = code + "/" + mGrade;
        }
        if (!TextUtils.isEmpty(mSubject)) {
            code = code + "/" + mSubject;
        }
        if (!TextUtils.isEmpty(mVersion)) {
            code = code + "/" + mVersion;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the child version bean is rebuilt from stored responses;
                        // initViewLayout then requests the token and books, so books still load,
                        // with the child version left out of the filter when nothing is found.
                        mChildVersion = "";
                        getMapTagBean(4, mTagChildVersionBean);
                        initViewLayout(mTagChildVersionBean,
                                mBinding.filterCenterChildVersionLayout,
                                4,
                                mBinding.slpLlNdrChildVersion);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mBinding.slpLlNdrChildVersion.setVisibility(View.VISIBLE);
                        mTagChildVersionBean = tagCascadesBean;
                        initViewLayout(mTagChildVersionBean,
                                mBinding.filterCenterChildVersionLayout,
                                4,
                                mBinding.slpLlNdrChildVersion);
                        initTagBean(4, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Rebuilds level i (1 grade, 2 subject, 3 version, 4 child version) from responses already in
     * mMap, trying the nearest chosen level first and walking up until initBean finds a hierarchy
     * with that level's label. initBean picks the bean to fill from the label.
     */
    private void getMapTagBean(int i, TagCascadesBean tagCascadesBean) {
        switch (i) {
            case 1:
                // Grade data can only come from the stored period entry, for example key "p1" +
                // PERIOD.
                initBean(mMap.get(mPeriod + PERIOD), GRADE);
                break;
            case 2:
                // Subject tries the grade response filed under the period id, then under the grade
                // id, then the period entry; the first lookup that yields a subject hierarchy ends
                // the search.
                if (!initBean(mMap.get(mPeriod + GRADE), SUBJECT)) {
                    if (!initBean(mMap.get(mGrade + GRADE), SUBJECT)) {
                        initBean(mMap.get(mPeriod + PERIOD), SUBJECT);
                    }
                }
                break;
            case 3:
                // Version walks the subject, grade and period entries in that order.
                if (!initBean(mMap.get(mSubject + SUBJECT), VERSION)) {
                    if (!initBean(mMap.get(mGrade + GRADE), VERSION)) {
                        initBean(mMap.get(mPeriod + PERIOD), VERSION);
                    }
                }
                break;
            case 4:
                // Child version walks the version, subject, grade and period entries in that
                // order, stopping at the first that yields a child version hierarchy.
                if (!initBean(mMap.get(mVersion + VERSION), CHILD_VERSION)) {
                    if (!initBean(mMap.get(mSubject + SUBJECT), CHILD_VERSION)) {
                        if (!initBean(mMap.get(mGrade + GRADE), CHILD_VERSION)) {
                            initBean(mMap.get(mPeriod + PERIOD), CHILD_VERSION);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copies, into the level bean named by label s, every hierarchy of bean whose zh-CN name
     * equals s, and returns true if at least one was copied. A null bean or one without
     * hierarchies returns false, which lets getMapTagBean try the next key.
     */
    private boolean initBean(TagCascadesBean bean, String s) {
        boolean flag = false;
        if (bean != null && bean.getHierarchies() != null) {
            TagCascadesBean chooseBean = null;
            // The target is picked by comparing s with the label fields, so s has to be one of the
            // five labels loaded in onCreate.
            if (s.equals(PERIOD)) {
                chooseBean = mTagPeriodBean;
            } else if (s.equals(GRADE)) {
                chooseBean = mTagGradeBean;
            } else if (s.equals(SUBJECT)) {
                chooseBean = mTagSubjectBean;
            } else if (s.equals(VERSION)) {
                chooseBean = mTagVersionBean;
            } else if (s.equals(CHILD_VERSION)) {
                chooseBean = mTagChildVersionBean;
            }

            // Fresh beans start without a hierarchy list, so one is created before appending.
            if (chooseBean.getHierarchies() == null) {
                chooseBean.setHierarchies(new ArrayList<>());
            }
            // Hierarchies are appended, not replaced; repeated calls on one bean accumulate
            // entries, which the click listeners avoid by swapping in new beans first.
            for (TagCascadesBean.HierarchiesBean hierarchiesBean : bean.getHierarchies()) {
                if (hierarchiesBean.getGlobalHierarchyName().getZhCN().equals(s)) {
                    flag = true;
                    chooseBean.getHierarchies().add(hierarchiesBean);
                }
            }
        }
        return flag;
    }

    /**
     * Files a successful level response in mMap under the newly chosen id plus the level label; it
     * runs after initViewLayout, so the ids are already the new defaults.
     */
    private void initTagBean(int i, TagCascadesBean tagBean) {
        switch (i) {
            case 0:
                mMap.put(mPeriod + PERIOD, tagBean);
                break;
            case 1:
                // A grade response is filed under three keys: it replaces the period entry, and it
                // is reachable by period id or grade id with the grade label, which are the first
                // two lookups getMapTagBean tries for subject.
                mMap.put(mPeriod + PERIOD, tagBean);
                mMap.put(mGrade + GRADE, tagBean);
                mMap.put(mPeriod + GRADE, tagBean);
                break;
            case 2:
                mMap.put(mSubject + SUBJECT, tagBean);
                break;
            case 3:
                mMap.put(mVersion + VERSION, tagBean);
                break;
            case 4:
                mMap.put(mChildVersion + CHILD_VERSION, tagBean);
                break;
        }
    }

    /**
     * 获取教材token
     */
    private void getNdrToken() {
        // Last step of the chain: fetches the encrypted NDR token, derives a request signature
        // from it and loads the books with that signature. It runs after the child version level
        // is drawn and after a child version click.
        Subscription subscription = mRequestService.getNdrToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceConfigBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed token request clears the book row and shows a network message.
                    @Override
                    public void onError(Throwable e) {
                        clearBookRow();
                    }

                    @Override
                    public void onNext(ServiceConfigBean value) {
                        try {
                            String accessToken = value.getAccessToken();
                            EncryptHelper encryptHelper =
                                    new EncryptHelper("ENCRYPT_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
                            // The decrypted token is split on ";" and its first two fields go into
                            // the signature, together with the method, the current time in
                            // milliseconds and the request path. A token with fewer than two
                            // fields throws here. Any exception in this block is printed and the
                            // book row is then cleared.
                            String s1 = encryptHelper.decrypt(accessToken).trim();
                            // An empty decrypted token ends here without loading books or clearing
                            // the row, so the previous book grid stays on screen.
                            if (!TextUtils.isEmpty(s1)) {
                                String generate = encryptHelper.generate(String.valueOf(1),
                                        "POST",
                                        String.valueOf(System.currentTimeMillis()),
                                        "/v1.0/1/search/query",
                                        s1.split(";")[0],
                                        s1.split(";")[1]);
                                //[+=/] 替换'  -  _
                                generate = generate.replace("+", "-").replaceAll("=",
                                        "").replaceAll("/", "_").replaceAll("\r|\n", "");
                                createBooksLayout(generate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            clearBookRow();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Clears the book choice, draws an empty book grid, which hides the book row, and shows the
     * network toast.
     */
    private void clearBookRow() {
        mBook = "";
        initBookViewLayout(null, mBinding.filterCenterBookLayout, mBinding.slpLlNdrBook);
        showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
    }

    /**
     * 教材目录tag信息
     */
    private void createBooksLayout(String token) {
        // Builds the search filter from the chosen tag ids in level order, leaving out empty ones,
        // and posts it with the signed token for the container.
        NdrInfoBean ndrInfoBean = new NdrInfoBean();
        String filter = "(resource.resource_type_code eq 'teachingmaterials') and (";

        if (!TextUtils.isEmpty(mPeriod)) {
            filter += ("and resource_container.tags eq '"
                    + mPeriod + "' ");
        }
        if (!TextUtils.isEmpty(mGrade)) {
            filter += ("and resource_container.tags eq '"
                    + mGrade + "' ");
        }
        if (!TextUtils.isEmpty(mSubject)) {
            filter += ("and resource_container.tags eq '"
                    + mSubject + "' ");
        }
        if (!TextUtils.isEmpty(mVersion)) {
            filter += ("and resource_container.tags eq '"
                    + mVersion + "' ");
        }
        if (!TextUtils.isEmpty(mChildVersion)) {
            filter += ("and resource_container.tags eq '"
                    + mChildVersion + "' ");
        }
        filter += (")");
        // Each tag clause starts with "and ", so the first would read "and (and ..."; this removes
        // the extra "and". For example period "p1" and subject "s1" give
        // "(resource.resource_type_code eq 'teachingmaterials') and (resource_container.tags eq
        // 'p1' and resource_container.tags eq 's1' )". With no ids the filter ends in "and ()".
        filter = filter.replaceFirst("and \\(and ", "and (");
        ndrInfoBean.setFilter(filter);

        // The signature is sent as "token " followed by it, through the service built without
        // auth.
        String t = "token " + token;
        Subscription subscription = mNdrRequestNoAuthService.postNdrBook(t, mContainerId, ndrInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagViewBookBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search only clears the chosen book id; the grid from the
                        // previous search stays.
                        mBook = "";
                    }

                    @Override
                    public void onNext(TagViewBookBean value) {
                        mTagBookBean = value;
                        initBookViewLayout(mTagBookBean, mBinding.filterCenterBookLayout, mBinding.slpLlNdrBook);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Draws the book grid from items with a non-empty id; the first such item becomes the chosen
     * book and its title the book name. Unlike initViewLayout it starts no further request.
     */
    private void initBookViewLayout(TagViewBookBean data, TableLayout layout, LinearLayout layout_ndr) {
        List<CommonCodeItemBean> list = new ArrayList<>();
        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
            int index = 0;
            for (TagViewBookBean.ItemsBean enumerationBean : data.getItems()) {
                if (!TextUtils.isEmpty(enumerationBean.getId())) {
                    // Only the first usable item sets mBook, so a new search resets the book
                    // choice to its first result.
                    if (index == 0) {
                        mBook = enumerationBean.getId();
                    }
                    index++;
                    CommonCodeItemBean bean = new CommonCodeItemBean();
                    bean.setCode(enumerationBean.getId());
                    bean.setName(enumerationBean.getGlobal_title().getZhCN());
                    list.add(bean);
                }
            }
        }

        // With no usable item the book row is hidden, which is how clearBookRow's null data
        // empties it.
        if (list.size() > 0) {
            layout_ndr.setVisibility(View.VISIBLE);
        } else {
            layout_ndr.setVisibility(View.GONE);
        }

        // Old cells are removed before new rows are added so a reload replaces the grid instead of
        // extending it.
        layout.removeAllViews();
        TableRow mTableRow = null;
        TableLayout.LayoutParams rowLayoutParam = null;
        for (int i = 0; i < list.size(); i++) {
            CommonCodeItemBean itemBean = list.get(i);
            // A new row with weight sum 3 starts at every third item (i = 0, 3, 6, ...), and each
            // cell takes weight 1, so cells share the width in thirds.
            switch (i % 3) {
                case 0:
                    mTableRow = new TableRow(getActivity());
                    mTableRow.setWeightSum(3);
                    rowLayoutParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    rowLayoutParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_10dp);
                    break;
                default:
                    break;
            }

            TextView tv = (TextView) getActivity().getLayoutInflater()
                    .inflate(R.layout.slp_res_center_filter_course_item, null);
            tv.setText(itemBean.getName());
            tv.setTag(itemBean.getCode());
            tv.setOnClickListener(new OnClickBookListener());
            String s = mBook;
            // mBookName follows the first listed item, matching the default mBook chosen above.
            if (i == 0) {
                mBookName = itemBean.getName();
            }
            if (itemBean.getCode().equals(s)) {
                tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            // Names longer than four characters use the smaller text size so they fit a third of
            // the row.
            if (itemBean.getName().length() > 4) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller));
            }

            TableRow.LayoutParams tvLayoutParams = new TableRow.LayoutParams(0,
                    getResources().getDimensionPixelSize(R.dimen.slp_faq_35dp),
                    1.0f);
            tvLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_10dp);
            tvLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_4dp);
            mTableRow.addView(tv, tvLayoutParams);

            mBookViews.add(tv);

            // A row is added once it holds its third cell (leftCol == 1) or at the last item, and
            // a short last row is padded with empty cells. For example with 4 items, i = 3 gives
            // leftCol = 3, so two empty cells follow; with 5 items, i = 4 gives leftCol = 2 and
            // one empty cell.
            int leftCol = 3 - i % 3;
            if (leftCol == 1 || i == list.size() - 1) {
                // pad the last row with empty cells
                if (leftCol != 1 && i == list.size() - 1) {
                    for (int j = 0; j < leftCol - 1; j++) {
                        TextView item = new TextView(getActivity());
                        mTableRow.addView(item, tvLayoutParams);
                    }
                }
                layout.addView(mTableRow, rowLayoutParam);
            }
        }
    }

    /**
     * Draws one tag level as a three-column grid, settles that level's selection and starts the
     * next level's request; type is the level (0 period, 1 grade, 2 subject, 3 version, 4 child
     * version, 5 book). layout_ndr is the row to show or hide, or null to leave visibility alone.
     */
    private void initViewLayout(TagCascadesBean data, TableLayout layout, int type, LinearLayout layout_ndr) {
        List<CommonCodeItemBean> list = new ArrayList<>();
        // Only the children of the first hierarchy are listed; children without a tag id are
        // skipped and do not advance the index.
        if (data != null
                && data.getHierarchies() != null
                && data.getHierarchies().size() > 0
                && data.getHierarchies().get(0).getChildren() != null) {
            int index = 0;
            for (TagCascadesBean enumerationBean : data.getHierarchies()
                    .get(0)
                    .getChildren()) {
                if (!TextUtils.isEmpty(enumerationBean.getTagId())) {
                    // The period default is the second listed entry (index 1), not the first; with
                    // only one entry mPeriod keeps whatever value it had.
                    if (type == 0 && index == 1) {
                        mPeriod = enumerationBean.getTagId();
                        mPeriodStr = enumerationBean.getGlobalTagName().getZhCN();
                    }
                    // Other levels default to the first listed entry; version and child version
                    // keep only the id, as they have no display-name field.
                    if (index == 0) {
                        switch (type) {
                            case 0:
                                break;
                            case 1:
                                mGrade = enumerationBean.getTagId();
                                mGradeStr = enumerationBean.getGlobalTagName().getZhCN();
                                break;
                            case 2:
                                mSubject = enumerationBean.getTagId();
                                mSubjectStr = enumerationBean.getGlobalTagName().getZhCN();
                                break;
                            case 3:
                                mVersion = enumerationBean.getTagId();
                                break;
                            case 4:
                                mChildVersion = enumerationBean.getTagId();
                                break;
                            case 5:
                                mBook = enumerationBean.getTagId();
                                break;
                        }
                    }
                    index++;
                    CommonCodeItemBean bean = new CommonCodeItemBean();
                    bean.setCode(enumerationBean.getTagId());
                    bean.setName(enumerationBean.getGlobalTagName().getZhCN());
                    list.add(bean);
                }
            }

        }

        // Visibility follows the list alone, so an empty level hides its row while the chain below
        // still continues.
        if (layout_ndr != null) {
            if (list.size() > 0) {
                layout_ndr.setVisibility(View.VISIBLE);
            } else {
                layout_ndr.setVisibility(View.GONE);
            }
        }

        // The grid and that level's cell list are rebuilt together, so the click listener only
        // walks the cells now shown.
        layout.removeAllViews();
        switch (type) {
            case 0:
                mPeriodViews.clear();
                break;
            case 1:
                mGradeViews.clear();
                break;
            case 2:
                mSubjectViews.clear();
                break;
            case 3:
                mVersionViews.clear();
                break;
            case 4:
                mChildVersionViews.clear();
                break;
            case 5:
                mBookViews.clear();
                break;
        }
        TableRow mTableRow = null;
        TableLayout.LayoutParams rowLayoutParam = null;
        for (int i = 0; i < list.size(); i++) {
            CommonCodeItemBean itemBean = list.get(i);
            switch (i % 3) {
                case 0:
                    mTableRow = new TableRow(getActivity());
                    mTableRow.setWeightSum(3);
                    rowLayoutParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    rowLayoutParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_10dp);
                    break;
                default:
                    break;
            }

            TextView tv = (TextView) getActivity().getLayoutInflater()
                    .inflate(R.layout.slp_res_center_filter_course_item, null);
            tv.setText(itemBean.getName());
            tv.setTag(itemBean.getCode());
            // s is the level's current selection; each cell whose code equals it gets the checked
            // background.
            String s = "";
            switch (type) {
                case 0:
                    tv.setOnClickListener(new OnClickPeriodListener());
                    s = mPeriod;
                    break;
                case 1:
                    tv.setOnClickListener(new OnClickGradeListener());
                    s = mGrade;
                    break;
                case 2:
                    tv.setOnClickListener(new OnClickSubjectListener());
                    s = mSubject;
                    break;
                case 3:
                    tv.setOnClickListener(new OnClickVersionListener());
                    s = mVersion;
                    break;
                case 4:
                    tv.setOnClickListener(new OnClickChildVersionListener());
                    s = mChildVersion;
                    break;
                case 5:
                    tv.setOnClickListener(new OnClickBookListener());
                    s = mBook;
                    break;
            }
            if (itemBean.getCode().equals(s)) {
                tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            // For subjects a teacher course name overrides the default: the cell with exactly that
            // name becomes the selection and every other cell is drawn unchecked. If no name
            // matches, mSubject keeps the first entry while no cell is drawn checked.
            if (type == 2 && !TextUtils.isEmpty(mTeacherCourseStr)) {
                if (itemBean.getName().equals(mTeacherCourseStr)) {
                    mSubject = itemBean.getCode();
                    mSubjectStr = itemBean.getName();
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            // Grades work the same way with the student's grade name; a match replaces the
            // first-entry default before the subject request is built from mGrade.
            if (type == 1 && !TextUtils.isEmpty(mStudentGrade)) {
                if (itemBean.getName().equals(mStudentGrade)) {
                    mGrade = itemBean.getCode();
                    mGradeStr = itemBean.getName();
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    tv.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            if (itemBean.getName().length() > 4) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller));
            }

            TableRow.LayoutParams tvLayoutParams = new TableRow.LayoutParams(0,
                    getResources().getDimensionPixelSize(R.dimen.slp_faq_35dp),
                    1.0f);
            tvLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_10dp);
            tvLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_faq_4dp);
            mTableRow.addView(tv, tvLayoutParams);

            switch (type) {
                case 0:
                    mPeriodViews.add(tv);
                    break;
                case 1:
                    mGradeViews.add(tv);
                    break;
                case 2:
                    mSubjectViews.add(tv);
                    break;
                case 3:
                    mVersionViews.add(tv);
                    break;
                case 4:
                    mChildVersionViews.add(tv);
                    break;
                case 5:
                    mBookViews.add(tv);
                    break;
            }

            // Same row closing and padding as the book grid: a row is added at its third cell or
            // at the last item, padded with empty cells when short.
            int leftCol = 3 - i % 3;
            if (leftCol == 1 || i == list.size() - 1) {
                // pad the last row with empty cells
                if (leftCol != 1 && i == list.size() - 1) {
                    for (int j = 0; j < leftCol - 1; j++) {
                        TextView item = new TextView(getActivity());
                        mTableRow.addView(item, tvLayoutParams);
                    }
                }
                layout.addView(mTableRow, rowLayoutParam);
            }
        }
        // The next level is requested only after the selection is settled, because its path is
        // built from the ids set above. Type 4 leads to the token and book search; type 5 ends the
        // chain.
        switch (type) {
            case 0:
                createGradeLayout();
                break;
            case 1:
                createSubjectLayout();
                break;
            case 2:
                createVersionLayout();
                break;
            case 3:
                createChildVersionLayout();
                break;
            case 4:
                getNdrToken();
                break;
            case 5:
                break;
        }
    }

    /**
     * Switching period: ignores cells without a tag, moves the checked background, resets all five
     * tag beans so later fallbacks do not append to stale hierarchies, and reloads from the grade
     * level down.
     */
    private class OnClickPeriodListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            // Clicking the selected cell again does nothing, so the levels below are not reloaded.
            if (code.equals(mPeriod)) {
                return;
            }
            for (TextView v : mPeriodViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mPeriod = code;
                    mPeriodStr = v.getText().toString().trim();
                    mTagPeriodBean = new TagCascadesBean();
                    mTagGradeBean = new TagCascadesBean();
                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createGradeLayout();
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Same pattern for grade: resets the grade bean and those below, keeps the period data, and
     * reloads from subject.
     */
    private class OnClickGradeListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            if (code.equals(mGrade)) {
                return;
            }
            for (TextView v : mGradeViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mGrade = code;
                    mGradeStr = v.getText().toString().trim();
                    mTagGradeBean = new TagCascadesBean();
                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createSubjectLayout();
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Same pattern for subject: resets the subject, version and child version beans and reloads
     * from version.
     */
    private class OnClickSubjectListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            if (code.equals(mSubject)) {
                return;
            }
            for (TextView v : mSubjectViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mSubject = code;
                    mSubjectStr = v.getText().toString().trim();

                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createVersionLayout();
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * A version change resets the version and child version beans and reloads child versions,
     * which in turn reload books.
     */
    private class OnClickVersionListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            if (code.equals(mVersion)) {
                return;
            }
            for (TextView v : mVersionViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mVersion = code;
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createChildVersionLayout();
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * A child version change resets only its own bean and goes straight to the token and book
     * search.
     */
    private class OnClickChildVersionListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            if (code.equals(mChildVersion)) {
                return;
            }
            for (TextView v : mChildVersionViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mChildVersion = code;
                    mTagChildVersionBean = new TagCascadesBean();
                    getNdrToken();
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Selecting a book only updates mBook and mBookName and makes no request; the name is looked
     * up by id in mTagBookBean, the last search result.
     */
    private class OnClickBookListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String code = (String) view.getTag();
            if (code == null) {
                return;
            }
            if (code.equals(mBook)) {
                return;
            }
            for (TextView v : mBookViews) {
                if (code.equals(v.getTag())) {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mBook = code;
                    for (TagViewBookBean.ItemsBean itemsBean : mTagBookBean.getItems()) {
                        if (!TextUtils.isEmpty(itemsBean.getId()) && itemsBean.getId().equals(code)) {
                            mBookName = itemsBean.getGlobal_title().getZhCN();
                            break;
                        }
                    }
                } else {
                    v.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Notifies the host only while attached; after onDetach the call does nothing.
     */
    public void onClickFilterCancel(View view) {
        if (mListener != null) {
            mListener.onFilterClassBookChapterCancel();
        }
    }

    /**
     * Copies the current selection into the chapter passed at creation, or into a new one when
     * none was passed, and hands it to the host. The book name serves as both textbook name and
     * title; version and child version ids are not copied.
     */
    public void onClickFilterConfirm(View view) {
        if (mListener != null) {
            if (mClassBookChapter == null) {
                mClassBookChapter = new RoleMaterialBean.ClassBookChapter();
            }
            mClassBookChapter.setContainerId(mContainerId);
            mClassBookChapter.setTextbook_id(mBook);
            mClassBookChapter.setTextbook_name(mBookName);

            mClassBookChapter.setCourse(mSubjectStr);

            String gradeStr = mGradeStr;
            mClassBookChapter.setGrade(gradeStr);
            mClassBookChapter.setEdu_period(mPeriodStr);
            mClassBookChapter.setTitle(mBookName);

            mListener.onFilterClassBookChapterConfirm(mClassBookChapter);
        }
    }

    /**
     * Cancels every request still running so no callback touches the binding after destroy;
     * super.onDestroy runs after that.
     */
    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Dropping the listener here turns the confirm and cancel handlers into no-ops once detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private OnFilterFragmentListener mListener;

    /**
     * Implemented by the host context, as onAttachToContext enforces; receives the filled chapter
     * on confirm or a cancel notice.
     */
    public interface OnFilterFragmentListener {
        void onFilterClassBookChapterConfirm(RoleMaterialBean.ClassBookChapter bookChapter);

        void onFilterClassBookChapterCancel();
    }

}
