/*
 * Builds a cascading picker where a teacher chooses a period, grade, subject, version, child
 * version and finally a textbook, then reports the choice to the host activity. Loading is one
 * chain of asynchronous requests. The service config gives a container id, a search call gives the
 * root tag code, and each level's response fills a three-column grid and then requests the next
 * level with a path built from the current selections. When a level request fails, that level is
 * rebuilt from hierarchies cached in mMap, and the chain still moves on. A click on a level resets
 * the beans below it and reloads from the next level down.
 */
package com.nd.slp.res.fragment;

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
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.slp.res.databinding.SlpFragmentResBookClassChapterFilterBinding;
import com.nd.slp.res.network.ResNdrRequestService;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.TagCascadesBean;
import com.nd.slp.res.network.bean.NdrInfoBean;
import com.nd.slp.res.network.bean.ServiceConfigBean;
import com.nd.slp.res.network.bean.TagViewActionBean;
import com.nd.slp.res.network.bean.TagViewBookBean;
import com.nd.slp.res.utils.EncryptHelper;
import com.nd.slp.res.utils.HostUtils;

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
 * Its host must implement OnFilterFragmentListener and create it through newInstance. onConfirm
 * and onCancel are reached through the binding, which receives this fragment in onCreateView.
 */
public class ResClassSettingBookChapterFilterFragment extends BaseBindingFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_FILTER_BOOK_CLASS_CHAPTER = "filter_book_class_chapter";
    private static final String ARG_FILTER_COURSE = "filter_course";
    private String TAG = "ResClassBookChapterFilterFragment";

    /**
     * Level labels read from string resources in onCreate. They are the zh-CN hierarchy names that
     * initBean matches against, and also the suffixes of mMap keys, so they must equal the names
     * the tag service returns.
     */
    private String PERIOD;
    private String GRADE;
    private String SUBJECT;
    private String VERSION;
    private String CHILD_VERSION;
    /**
     * Config key passed to getServiceConfig to obtain the value that becomes mContainerId.
     */
    private static final String ELEARNING_NDR_COVERAGE = "elearning_ndr_coverage";

    private CompositeSubscription mCompositeSubscription;
    private ResRequestService mRequestService;
    private ResNdrRequestService mNdrRequestService;
    /**
     * Used only for the book search, which carries its own "token ..." header built in getNdrToken
     * rather than the normal session auth.
     */
    private ResNdrRequestService mNdrRequestNoAuthService;
    private FilterConditions.ClassBookChapter mClassBookChapter;

    private OnFilterFragmentListener mListener;

    private SlpFragmentResBookClassChapterFilterBinding mBinding;

    /**
     * The first search result. Its code is the root segment of every tag path requested for the
     * levels.
     */
    private TagViewActionBean mTagViewActionBean;
    private String mContainerId;
    /**
     * Selected tag ids per level. Null or empty means the level is left out of request paths and
     * of the book filter. The *Str fields hold display names, which are what onClickFilterConfirm
     * reports.
     */
    private String mPeriod;
    private String mPeriodStr;
    private String mGrade;
    private String mSubject;
    private String mSubjectStr;
    private String mVersion;
    private String mChildVersion;
    private String mBook;
    private String mBookName;

    /**
     * Kept so OnClickBookListener can look up the title of the book that was clicked.
     */
    private TagViewBookBean mTagBookBean;

    /**
     * Cell views per level that the click listeners scan to move the checked background and to
     * find the clicked code.
     */
    private final List<TextView> mPeriodViews = new ArrayList<TextView>();
    private final List<TextView> mGradeViews = new ArrayList<TextView>();
    private final List<TextView> mSubjectViews = new ArrayList<TextView>();
    private final List<TextView> mVersionViews = new ArrayList<TextView>();
    private final List<TextView> mChildVersionViews = new ArrayList<TextView>();
    private final List<TextView> mBookViews = new ArrayList<TextView>();

    /**
     * Per-level tag data. Each is replaced by a successful response, filled from mMap by
     * getMapTagBean when a request fails, and reset to an empty bean by the click listeners of the
     * levels above it.
     */
    private TagCascadesBean mTagPeriodBean = new TagCascadesBean();
    private TagCascadesBean mTagGradeBean = new TagCascadesBean();
    private TagCascadesBean mTagSubjectBean = new TagCascadesBean();
    private TagCascadesBean mTagVersionBean = new TagCascadesBean();
    private TagCascadesBean mTagChildVersionBean = new TagCascadesBean();

    /**
     * Cache of responses, keyed by tag id plus level label (for example, grade id "g" plus GRADE),
     * written by initTagBean and read by getMapTagBean for fallback.
     */
    private Map<String, TagCascadesBean> mMap = new HashMap<String, TagCascadesBean>();
    /**
     * Course code passed in newInstance. When it is non-empty, initTeacherCourse resolves its
     * display name, and that name then forces the subject selection.
     */
    private String mTeacherCourseCode;
    private String mTeacherCourseStr;

    public ResClassSettingBookChapterFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ResClassSettingBookChapterFilterFragment.
     */
    public static ResClassSettingBookChapterFilterFragment newInstance(FilterConditions.ClassBookChapter classBookChapter, String courseCode) {
        // Both values go into the arguments bundle, so they survive fragment re-creation. onCreate
        // does nothing without these arguments, which leaves the services null.
        ResClassSettingBookChapterFilterFragment fragment = new ResClassSettingBookChapterFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_BOOK_CLASS_CHAPTER, classBookChapter);
        args.putSerializable(ARG_FILTER_COURSE, courseCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onAttachToContext(Context context) {
        // Fails fast at attach time, so the cancel and confirm callbacks always have a listener
        // until onDetach clears it.
        if (context instanceof OnFilterFragmentListener) {
            mListener = (OnFilterFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFilterFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassBookChapter = (FilterConditions.ClassBookChapter) getArguments().getSerializable(ARG_FILTER_BOOK_CLASS_CHAPTER);
            mTeacherCourseCode = (String) getArguments().getSerializable(ARG_FILTER_COURSE);
            // All setup is inside the arguments check. A fragment created without newInstance
            // would have no services and no subscription holder for getNdrServiceConfig.
            mCompositeSubscription = new CompositeSubscription();
            mRequestService = RequestClient.buildService(getContext().getApplicationContext(), ResRequestService.class);
            mNdrRequestService = RequestClient.buildFaqService(HostUtils.getGaojjNdrServiceHost(), ResNdrRequestService.class);
            mNdrRequestNoAuthService = RequestClient.buildServiceNoAuth(HostUtils.getGaojjNdrServiceHost(), ResNdrRequestService.class);
            // Requires an attached activity, which onCreate guarantees.
            PERIOD = getActivity().getString(R.string.slp_res_center_filter_period_label);
            GRADE = getActivity().getString(R.string.slp_res_center_filter_grade);
            SUBJECT = getActivity().getString(R.string.slp_res_center_filter_category_course_text);
            VERSION = getActivity().getString(R.string.slp_res_center_filter_version);
            CHILD_VERSION = getActivity().getString(R.string.slp_res_center_filter_child_version);

            // Resolved here, before any subject cells are built, because initViewLayout compares
            // cell names with mTeacherCourseStr.
            if (!TextUtils.isEmpty(mTeacherCourseCode)) {
                initTeacherCourse();
            }
        }

    }

    private void initTeacherCourse() {
        // Linear scan that keeps the first course whose code matches. If none matches,
        // mTeacherCourseStr stays null and no subject is forced.
        List<CommonCodeItemBean> courses = UserInfoBiz.getInstance().getAllCourses();
        for (CommonCodeItemBean item : courses) {
            if (mTeacherCourseCode.equals(item.getCode())) {
                mTeacherCourseStr = item.getName();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so the request chain starts only on the
        // first call and later calls return the existing root.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.slp_fragment_res_book_class_chapter_filter, container, false);
            mBinding.setFragment(this);

            getNdrServiceConfig();
        }

        return mBinding.getRoot();
    }

    private void getNdrServiceConfig() {

        // First link of the chain. It runs on the io scheduler and delivers on the main thread,
        // and every later link touches views the same way.
        Subscription subscription = mRequestService.getServiceConfig(ELEARNING_NDR_COVERAGE).subscribeOn(Schedulers.io())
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
                    public void onNext(List<ServiceConfigBean> serviceConfigBean) {
                        // The first config entry's value, with every "/" turned into "_", becomes
                        // the container id; for example "a/b" becomes "a_b". An empty list makes
                        // get(0) throw, and onNext does not catch it.
                        mContainerId = serviceConfigBean.get(0).getPropertyValue().replaceAll("/", "_");

                        // Only a successful config starts the tag lookup. On error the chain stops
                        // after the toast.
                        getTagPath();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void getTagPath() {
        // Passes the container id both inside a "container%" pattern and on its own. Only the
        // first returned action is used.
        Subscription subscription = mNdrRequestService.seachActions("zh-CN",1,0,10,"container%" + mContainerId, mContainerId).subscribeOn(Schedulers.io())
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
                    public void onNext(List<TagViewActionBean> tagViewActionBean) {
                        mTagViewActionBean = tagViewActionBean.get(0);
                        // Starts the per-level chain with the period row.
                        createPeriodLayout();
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    private void createPeriodLayout() {
        // The period request uses the bare root code. Each later level appends the selected ids to
        // this root.
        Subscription subscription = mNdrRequestService.getNdrInfo(mTagViewActionBean.getCode(),false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without periods, the period row is hidden and the chain goes straight to
                        // grades with a root-only path.
                        mPeriod = "";
                        mBinding.slpLlNdrPeriod.setVisibility(View.GONE);
                        createGradeLayout();

                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        // initViewLayout runs before initTagBean because it sets mPeriod. The
                        // cache key mPeriod + PERIOD is only meaningful after that. The grade
                        // request it starts cannot deliver before this callback returns, because
                        // deliveries are on the main thread.
                        mTagPeriodBean = tagCascadesBean;
                        initViewLayout(mTagPeriodBean, mBinding.filterCenterPeriodLayout, 0, mBinding.slpLlNdrPeriod);
                        initTagBean(0, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void createGradeLayout() {
        // Path is root/period when a period is selected; for example root "R" and period "P" give
        // "R/P". Otherwise it is just "R".
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code,false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Builds grades from cached hierarchies named GRADE under the period key,
                        // then lets initViewLayout continue the chain to subjects.
                        mGrade = "";
                        getMapTagBean(1, mTagGradeBean);
                        initViewLayout(mTagGradeBean, mBinding.filterCenterGradeLayout, 1, mBinding.slpLlNdrGrade);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mBinding.slpLlNdrGrade.setVisibility(View.VISIBLE);
                        // For the period whose name equals the p3 string, the response is treated
                        // as the subject list. The grade row is hidden, mGrade is cleared and the
                        // response is cached under subject, so the chain skips to versions.
                        if (getActivity().getString(R.string.slp_res_center_filter_period_p3).equals(mPeriodStr)) {
                            mGrade = "";
                            mBinding.slpLlNdrGrade.setVisibility(View.GONE);
                            mTagSubjectBean = tagCascadesBean;
                            initViewLayout(mTagSubjectBean, mBinding.filterCenterSubjectLayout, 2, mBinding.slpLlNdrSubject);
                            initTagBean(2, tagCascadesBean);
                        } else {
                            // Normal case. Grades are shown and initViewLayout selects the first
                            // one before caching.
                            mTagGradeBean = tagCascadesBean;
                            initViewLayout(mTagGradeBean, mBinding.filterCenterGradeLayout, 1, mBinding.slpLlNdrGrade);
                            initTagBean(1, tagCascadesBean);
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void createSubjectLayout() {
        // Path is root/period/grade, with each empty level omitted.
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        if (!TextUtils.isEmpty(mGrade)) {
            code = code + "/" + mGrade;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code,false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fallback searches the cache for SUBJECT hierarchies. The subject row
                        // stays hidden when a teacher course is fixed, since the subject is then
                        // chosen automatically.
                        mSubject = "";
                        getMapTagBean(2,mTagSubjectBean);
                        mBinding.slpLlNdrSubject.setVisibility(TextUtils.isEmpty(mTeacherCourseStr) ? View.VISIBLE : View.GONE);
                        // A null row layout is passed so that initViewLayout leaves the visibility
                        // set just above untouched.
                        initViewLayout(mTagSubjectBean, mBinding.filterCenterSubjectLayout, 2, null);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mBinding.slpLlNdrSubject.setVisibility(TextUtils.isEmpty(mTeacherCourseStr) ? View.VISIBLE : View.GONE);
                        mTagSubjectBean = tagCascadesBean;
                        initViewLayout(mTagSubjectBean, mBinding.filterCenterSubjectLayout, 2, null);
                        initTagBean(2, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void createVersionLayout() {
        // Path is root/period/subject. The selected grade is not part of the version path.
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mPeriod)) {
            code = code + "/" + mPeriod;
        }
        if (!TextUtils.isEmpty(mSubject)) {
            code = code + "/" + mSubject;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code,false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fallback searches the cache for VERSION hierarchies. The version row is
                        // shown or hidden by initViewLayout, depending on whether any cells
                        // result.
                        mVersion = "";
                        getMapTagBean(3,mTagVersionBean);
                        initViewLayout(mTagVersionBean, mBinding.filterCenterVersionLayout, 3, mBinding.slpLlNdrVersion);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mBinding.slpLlNdrVersion.setVisibility(View.VISIBLE);
                        mTagVersionBean = tagCascadesBean;
                        initViewLayout(mTagVersionBean, mBinding.filterCenterVersionLayout, 3, mBinding.slpLlNdrVersion);
                        initTagBean(3, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void createChildVersionLayout() {
        // Path is root/grade/subject, without the period or version.
        String code = mTagViewActionBean.getCode();
        if (!TextUtils.isEmpty(mGrade)) {
            code = code + "/" + mGrade;
        }
        if (!TextUtils.isEmpty(mSubject)) {
            code = code + "/" + mSubject;
        }
        Subscription subscription = mNdrRequestService.getNdrInfo(code,false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagCascadesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fallback searches the cache for CHILD_VERSION hierarchies. Because index
                        // 4 is passed, initViewLayout still ends by requesting the books.
                        mChildVersion = "";
                        getMapTagBean(4,mTagChildVersionBean);
                        initViewLayout(mTagChildVersionBean, mBinding.filterCenterChildVersionLayout, 4, mBinding.slpLlNdrChildVersion);
                    }

                    @Override
                    public void onNext(TagCascadesBean tagCascadesBean) {
                        mBinding.slpLlNdrChildVersion.setVisibility(View.VISIBLE);
                        mTagChildVersionBean = tagCascadesBean;
                        initViewLayout(mTagChildVersionBean, mBinding.filterCenterChildVersionLayout, 4, mBinding.slpLlNdrChildVersion);
                        initTagBean(4, tagCascadesBean);
                    }
                });
        mCompositeSubscription.add(subscription);


    }

    /**
     * Fills a level's bean from the cache when its request failed. It tries parent keys from
     * nearest to farthest and stops at the first cached bean that has hierarchies with the wanted
     * level name. The tagCascadesbean argument is not read.
     */
    private void getMapTagBean(int index,TagCascadesBean tagCascadesbean) {
        switch (index) {
            case 1://GRADE
                initBean(mMap.get(mPeriod + PERIOD), GRADE);
                break;
            case 2://SUBJECT
                // The subject fallback looks under mPeriod + GRADE first; initTagBean writes that
                // key together with grade responses.
                if (initBean(mMap.get(mPeriod + GRADE), SUBJECT)) {
                    break;
                }
                if (initBean(mMap.get(mGrade + GRADE), SUBJECT)) {
                    break;
                }
                initBean(mMap.get(mPeriod + PERIOD), SUBJECT);
                break;
            case 3://VERSION
                // For versions the nearest parent is the selected subject, then the grade, then
                // the period.
                if (initBean(mMap.get(mSubject + SUBJECT), VERSION)) {
                    break;
                }
                if (initBean(mMap.get(mGrade + GRADE), VERSION)) {
                    break;
                }
                initBean(mMap.get(mPeriod + PERIOD), VERSION);
                break;
            case 4://CHILD_VERSION
                // For child versions the search starts at the selected version's cached response
                // and walks up to the period.
                if (initBean(mMap.get(mVersion + VERSION), CHILD_VERSION)) {
                    break;
                }
                if (initBean(mMap.get(mSubject + SUBJECT), CHILD_VERSION)) {
                    break;
                }
                if (initBean(mMap.get(mGrade + GRADE), CHILD_VERSION)) {
                    break;
                }
                initBean(mMap.get(mPeriod + PERIOD), CHILD_VERSION);
                break;
        }

    }

    /**
     * Copies the hierarchies of the cached bean whose zh-CN name equals type into the current bean
     * for that level. It returns true only if at least one hierarchy matched. A null bean, or one
     * without hierarchies, yields false and leaves the level bean unchanged.
     */
    private boolean initBean(TagCascadesBean tagCascadesbean, String type) {
        boolean rs = false;
        if (tagCascadesbean != null && tagCascadesbean.getHierarchies() != null) {
            TagCascadesBean bean = null;
            // The level label picks which field receives the hierarchies. The field must already
            // be non-null, which the initialisers and the click resets ensure.
            if (type.equals(PERIOD)) {
                bean = mTagPeriodBean;
            } else if (type.equals(GRADE)) {
                bean = mTagGradeBean;
            } else if (type.equals(SUBJECT)) {
                bean = mTagSubjectBean;
            } else if (type.equals(VERSION)) {
                bean = mTagVersionBean;
            } else if (type.equals(CHILD_VERSION)) {
                bean = mTagChildVersionBean;
            }
            // A freshly reset bean has no list yet, so one is created before appending.
            if (bean.getHierarchies() == null) {
                bean.setHierarchies(new ArrayList<TagCascadesBean.HierarchiesBean>());
            }
            // Matches are appended, not replaced, so a bean that already holds hierarchies keeps
            // them. initViewLayout only reads the first hierarchy's children.
            for (TagCascadesBean.HierarchiesBean bean1 : tagCascadesbean.getHierarchies()) {
                if (bean1.getGlobalHierarchyName().getZhCN().equals(type)) {
                    rs = true;
                    bean.getHierarchies().add(bean1);
                }
            }
        }
        return rs;
    }

    /**
     * Caches a level response under the selected id plus the level label. This must run after
     * initViewLayout has set that selection.
     */
    private void initTagBean(int index,TagCascadesBean tagCascadesbean) {
        switch (index) {
            case 0:
                mMap.put(mPeriod + PERIOD, tagCascadesbean);
                break;
            case 1:
                // Grade responses are stored under three keys, so that the subject, version and
                // child-version fallbacks can all reach them.
                mMap.put(mPeriod + PERIOD, tagCascadesbean);
                mMap.put(mGrade + GRADE, tagCascadesbean);
                mMap.put(mPeriod + GRADE, tagCascadesbean);
                break;
            case 2:
                mMap.put(mSubject + SUBJECT, tagCascadesbean);
                break;
            case 3:
                mMap.put(mVersion + VERSION, tagCascadesbean);
                break;
            case 4:
                mMap.put(mChildVersion + CHILD_VERSION, tagCascadesbean);
                break;
        }

    }

    /**
     * Fetches an encrypted credential, derives a request signature from it and then loads the
     * books. It is reached when the child-version step finishes or a child version is clicked.
     */
    private void getNdrToken() {
        Subscription subscription = mRequestService.getNdrToken().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceConfigBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed token request clears the book selection and shows the network
                    // message. The book row keeps its previous content.
                    @Override
                    public void onError(Throwable e) {
                        mBook = "";
                        showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(ServiceConfigBean ndrTokenBean) {
                        try {
                            // The decrypted text is expected as "secret;key". A text without a ";"
                            // makes split(...)[1] throw, which the catch below swallows, so the
                            // book row is left unchanged.
                            String accessToken = ndrTokenBean.getAccessToken();
                            EncryptHelper encryptHelper = new EncryptHelper("YOUR_ENCRYPT_KEY".getBytes(StandardCharsets.UTF_8));
                            String decrypted = encryptHelper.decrypt(accessToken).trim();
                            // An empty decrypted value ends the chain silently, with no book
                            // request.
                            if (!TextUtils.isEmpty(decrypted)) {
                                String realAppSecret = decrypted.split(";")[0];
                                String realAppKey = decrypted.split(";")[1];
                                // Signs a POST to the search path with the current time in
                                // milliseconds and the recovered secret and key.
                                String authsign = encryptHelper.generate(String.valueOf(1),
                                        "POST", String.valueOf(System.currentTimeMillis()),
                                        "/v1.0/1/search/query", realAppSecret, realAppKey);
                                // Turns the signature into a URL-safe form: "+" becomes "-", "/"
                                // becomes "_", and "=" padding and line breaks are removed.
                                String sign = authsign.replace("+", "-")
                                        .replaceAll("=", "")
                                        .replaceAll("/", "_")
                                        .replaceAll("\r|\n", "");
                                createBooksLayout(sign);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void createBooksLayout(String accessToken) {
        NdrInfoBean ndrInfoBean = new NdrInfoBean();
        // The filter always restricts to teaching materials and then adds one tag clause per
        // non-empty selection. With period "p" and subject "s", it ends as "... and
        // (resource_container.tags eq 'p' and resource_container.tags eq 's' )".
        String filter = "(resource.resource_type_code eq 'teachingmaterials') and (";
        if (!TextUtils.isEmpty(mPeriod)) {
            filter = "(resource.resource_type_code eq 'teachingmaterials') and (resource_container.tags eq '" + mPeriod + "' ";
        }
        if (!TextUtils.isEmpty(mGrade)) {
            // The "and " joiner is skipped only while the filter still ends with "(", which is the
            // case when no earlier level was set. With nothing selected, the result ends in "and
            // ()".
            filter = filter + (filter.endsWith("(") ? "" : "and ") + "resource_container.tags eq '" + mGrade + "' ";
        }
        if (!TextUtils.isEmpty(mSubject)) {
            filter = filter + (filter.endsWith("(") ? "" : "and ") + "resource_container.tags eq '" + mSubject + "' ";
        }
        if (!TextUtils.isEmpty(mVersion)) {
            filter = filter + (filter.endsWith("(") ? "" : "and ") + "resource_container.tags eq '" + mVersion + "' ";
        }
        if (!TextUtils.isEmpty(mChildVersion)) {
            filter = filter + (filter.endsWith("(") ? "" : "and ") + "resource_container.tags eq '" + mChildVersion + "' ";
        }
        filter = filter + ")";
        ndrInfoBean.setFilter(filter);
        // The signature goes out as a "token ..." header on the unauthenticated service, together
        // with the container id.
        String accessTokenStr = "token " + accessToken;
        Subscription subscription = mNdrRequestNoAuthService.postNdrBook(accessTokenStr, mContainerId, ndrInfoBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TagViewBookBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the selection is cleared. The previously built book grid
                        // stays on screen.
                        mBook = "";
                    }

                    @Override
                    public void onNext(TagViewBookBean tagViewBookBean) {
                        mTagBookBean = tagViewBookBean;
                        initBookViewLayout(mTagBookBean, mBinding.filterCenterBookLayout, mBinding.slpLlNdrBook);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Same three-column grid as initViewLayout, but built from book items using their id and zh-CN
     * title. Only books can be clicked at this level, and nothing is requested afterward.
     */
    private void initBookViewLayout(TagViewBookBean bookBean, TableLayout tableLayout, LinearLayout linearLayout) {

        List<CommonCodeItemBean> list = new ArrayList<CommonCodeItemBean>();

        // Items with an empty id are skipped. The first kept item becomes the selected book, and
        // mBookName is taken from the same item at index 0 below.
        if (bookBean != null && bookBean.getItems() != null && bookBean.getItems().size() > 0) {
            int n = 0;
            for (TagViewBookBean.ItemsBean bean : bookBean.getItems()) {
                if (!TextUtils.isEmpty(bean.getId())) {
                    if (n == 0) {
                        mBook = bean.getId();
                    }
                    n++;
                    CommonCodeItemBean codeItemBean = new CommonCodeItemBean();
                    codeItemBean.setCode(bean.getId());
                    codeItemBean.setName(bean.getGlobal_title().getZhCN());
                    list.add(codeItemBean);
                }
            }
        }
        // The book row is hidden when no usable items arrived, for example on an empty result.
        if (list.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // Old cells are removed before rebuilding, so a reload replaces the grid instead of
        // appending to it.
        tableLayout.removeAllViews();
        TableRow tableRow = null;

        TableLayout.LayoutParams rowParams = null;
        TableRow.LayoutParams params = null;
        int len = list.size();

        // add tableRow to tableLayout
        for (int i = 0; i < len; i++) {
            CommonCodeItemBean bean = list.get(i);
            // mod is the column (0–2). A new row starts at each multiple of three.
            int mod = (i % 3);
            if (mod == 0) {
                // create and setup row
                tableRow = new TableRow(getActivity());
                // A weight sum of 3, together with each cell's zero width and weight 1, gives
                // three equal columns.
                tableRow.setWeightSum(3);

                rowParams = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = getResources().getDimensionPixelSize(
                        R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            // each cell contents

            TextView item = (TextView) getActivity().getLayoutInflater().inflate(
                    R.layout.slp_res_center_filter_course_item,
                    null);
            item.setText(bean.getName());
            item.setTag(bean.getCode());
            item.setOnClickListener(new OnClickBookListener());
            String code = mBook;
            if (i == 0) {
                mBookName = bean.getName();
            }
            // Only the cell whose code equals mBook gets the checked background. After a reload,
            // that is the first book.
            if (bean.getCode().equals(code)) {
                item.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                item.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            // Names longer than four characters use the smaller text size so that they fit the
            // fixed-height cell.
            if (bean.getName().length() > 4) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller));
            }

            params = new TableRow.LayoutParams(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height),
                    1);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            params.bottomMargin = getResources().getDimensionPixelSize(
                    R.dimen.slp_res_center_filter_center_course_item_margin_bottom);

            tableRow.addView(item, params);

            mBookViews.add(item);

            // remain is how many columns remain from this cell onward. A row is added when its
            // third cell is placed, or at the last item. The last row is padded with remain − 1
            // empty views; for example, 5 items give rows of 3 cells and of 2 cells plus 1 filler.
            int remain = 3 - mod;
            if (remain == 1 || i == len - 1) {
                if (remain != 1 && i == len - 1) { //the last
                    for (int j = 0; j < remain - 1; j++) {
                        tableRow.addView(new TextView(getActivity()), params);
                    }
                }

                tableLayout.addView(tableRow, rowParams);
            }

        }

    }


    /**
     * Builds the grid for one level (index 0 period to 4 child version) from the children of the
     * bean's first hierarchy. It picks that level's default selection, shows or hides the row, and
     * then starts the request for the next level. It is the hinge of the loading chain, and the
     * chain continues even when the list is empty.
     */
    private void initViewLayout(TagCascadesBean tagCascadesBean, TableLayout tableLayout, int index, LinearLayout linearLayout) {

        List<CommonCodeItemBean> list = new ArrayList<CommonCodeItemBean>();

        // With no hierarchies or children the list stays empty. The row is then hidden, no
        // selection is changed, and the chain still continues below.
        if (tagCascadesBean != null && tagCascadesBean.getHierarchies() != null && tagCascadesBean.getHierarchies().size() > 0 &&
                tagCascadesBean.getHierarchies().get(0).getChildren() != null) {
            int n = 0;
            for (TagCascadesBean bean : tagCascadesBean.getHierarchies().get(0).getChildren()) {
                if (!TextUtils.isEmpty(bean.getTagId())) {
                    // For periods, the second usable tag becomes the default, not the first. If
                    // only one exists, mPeriod keeps its earlier value.
                    if (index == 0 && n == 1) {
                        mPeriod = bean.getTagId();
                        mPeriodStr = bean.getGlobalTagName().getZhCN();
                    }
                    // Every other level defaults to its first usable tag. For subjects, the
                    // display name is stored as well, for the confirm result.
                    if (n == 0) {
                        switch (index) {
                            case 0://PERIOD
                                break;
                            case 1://GRADE
                                mGrade = bean.getTagId();
                                break;
                            case 2://SUBJECT
                                mSubject = bean.getTagId();
                                mSubjectStr = bean.getGlobalTagName().getZhCN();
                                break;
                            case 3://VERSION
                                mVersion = bean.getTagId();
                                break;
                            case 4://CHILD_VERSION
                                mChildVersion = bean.getTagId();
                                break;
                            case 5://BOOK
                                mBook = bean.getTagId();
                                break;
                        }
                    }
                    n++;
                    CommonCodeItemBean codeItemBean = new CommonCodeItemBean();
                    codeItemBean.setCode(bean.getTagId());
                    codeItemBean.setName(bean.getGlobalTagName().getZhCN());
                    list.add(codeItemBean);
                }
            }
        }
        if (linearLayout != null) {
            if (list.size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
        tableLayout.removeAllViews();
        TableRow tableRow = null;

        TableLayout.LayoutParams rowParams = null;
        TableRow.LayoutParams params = null;
        int len = list.size();

        // add tableRow to tableLayout
        for (int i = 0; i < len; i++) {
            CommonCodeItemBean bean = list.get(i);
            int mod = (i % 3);
            if (mod == 0) {
                // create and setup row
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(3);

                rowParams = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = getResources().getDimensionPixelSize(
                        R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            // each cell contents

            TextView item = (TextView) getActivity().getLayoutInflater().inflate(
                    R.layout.slp_res_center_filter_course_item,
                    null);
            item.setText(bean.getName());
            item.setTag(bean.getCode());
            // Each cell gets the listener of its level. code holds that level's current selection,
            // so the matching cell can be marked checked.
            String code = "";
            switch (index) {
                case 0:
                    item.setOnClickListener(new OnClickPeriodListener());
                    code = mPeriod;
                    break;
                case 1:
                    item.setOnClickListener(new OnClickGradeListener());
                    code = mGrade;
                    break;
                case 2:
                    item.setOnClickListener(new OnClickSubjectListener());
                    code = mSubject;
                    break;
                case 3:
                    item.setOnClickListener(new OnClickVersionListener());
                    code = mVersion;
                    break;
                case 4:
                    item.setOnClickListener(new OnClickChildVersionListener());
                    code = mChildVersion;
                    break;
                case 5:
                    item.setOnClickListener(new OnClickBookListener());
                    code = mBook;
                    break;
            }
            if(bean.getCode().equals(code)) {
                item.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                item.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }
            // With a teacher course set, the subject cell whose name equals that course becomes
            // the selection and is marked checked, overriding the first-item default. If no name
            // matches, every subject cell is drawn unchecked while mSubject keeps the first item.
            if(index == 2 && !TextUtils.isEmpty(mTeacherCourseStr)) {
                if(bean.getName().equals(mTeacherCourseStr)) {
                    mSubject = bean.getCode();
                    mSubjectStr = bean.getName();
                    item.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    item.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            if (bean.getName().length() > 4) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller));
            }

            params = new TableRow.LayoutParams(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height),
                    1);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            params.bottomMargin = getResources().getDimensionPixelSize(
                    R.dimen.slp_res_center_filter_center_course_item_margin_bottom);

            tableRow.addView(item, params);



            // Each cell is recorded in its level's list so that the click listeners can find it.
            switch (index) {
                case 0:
                    mPeriodViews.add(item);
                    break;
                case 1:
                    mGradeViews.add(item);
                    break;
                case 2:
                    mSubjectViews.add(item);
                    break;
                case 3:
                    mVersionViews.add(item);
                    break;
                case 4:
                    mChildVersionViews.add(item);
                    break;
                case 5:
                    mBookViews.add(item);
                    break;
            }
            int remain = 3 - mod;
            if (remain == 1 || i == len - 1) {
                if (remain != 1 && i == len - 1) { //the last
                    for (int j = 0; j < remain - 1; j++) {
                        tableRow.addView(new TextView(getActivity()), params);
                    }
                }

                tableLayout.addView(tableRow, rowParams);
            }

        }
        // Continues the chain one level down. Index 4 moves on to the token request and books.
        // Index 5 has no next step.
        switch (index) {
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
        }
    }


    /**
     * Bound from the layout. It does nothing once the fragment is detached.
     */
    public void onClickFilterCancel(View view) {
        if (mListener != null) {
            mListener.onFilterClassBookChapterCancel();
        }
    }

    /**
     * Also bound from the layout. It fills the argument's ClassBookChapter, or a new one if none
     * was passed, and hands it to the host.
     */
    public void onClickFilterConfirm(View view) {
        if (mListener != null) {

            if (mClassBookChapter == null) {
                mClassBookChapter = new FilterConditions.ClassBookChapter();
            }

            // The book id and name reflect the last successful book load or book click. Either may
            // be empty or null if books never loaded.
            mClassBookChapter.setContainerId(mContainerId);
            mClassBookChapter.setTextbook_id(mBook);
            mClassBookChapter.setTextbook_name(mBookName);

            // Course and period are reported by display name, not by tag id, and the title repeats
            // the book name.
            mClassBookChapter.setCourse(mSubjectStr);
            mClassBookChapter.setEdu_period(mPeriodStr);
            mClassBookChapter.setTitle(mBookName);

            mListener.onFilterClassBookChapterConfirm(mClassBookChapter);
        }
    }

    /**
     * Unsubscribing drops every pending request, so no callback touches the binding after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Clearing the listener makes the cancel and confirm handlers do nothing until the fragment is
     * attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity, as checked in onAttachToContext.
     */
    public interface OnFilterFragmentListener {
        void onFilterClassBookChapterCancel();

        void onFilterClassBookChapterConfirm(FilterConditions.ClassBookChapter classBookChapter);

    }




    /**
     * Selects a book locally. It only updates mBook and mBookName, and nothing is requested.
     */
    private class OnClickBookListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mBook)) {
                return;
            }
            // Find and make checked
            for (TextView button : mBookViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mBook = code;
                    // Looks up the title in the last loaded book data. The title is what
                    // onClickFilterConfirm reports as both name and title.
                    for (TagViewBookBean.ItemsBean bean : mTagBookBean.getItems()) {
                        if (!TextUtils.isEmpty(bean.getId()) && bean.getId().equals(code)) {
                            mBookName = bean.getGlobal_title().getZhCN();
                            break;
                        }
                    }
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Changing the child version keeps the levels above it and reloads only the books.
     */
    private class OnClickChildVersionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mChildVersion)) {
                return;
            }
            // Find and make checked
            for (TextView button : mChildVersionViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mChildVersion = code;
                    // The child-version bean is emptied, so a later cache fallback starts fresh.
                    // The token request is made again for each matching cell.
                    mTagChildVersionBean = new TagCascadesBean();
                    getNdrToken();
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Changing the version clears the version and child-version data and reloads from child
     * versions down.
     */
    private class OnClickVersionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mVersion)) {
                return;
            }
            // Find and make checked
            for (TextView button : mVersionViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mVersion = code;
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    // The request runs once for each matching cell, inside the loop.
                    createChildVersionLayout();
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Changing the subject keeps the cell text as the reported course name. It clears the subject
     * bean and the beans below it, then reloads from versions down.
     */
    private class OnClickSubjectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mSubject)) {
                return;
            }
            // Find and make checked
            for (TextView button : mSubjectViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mSubject = code;
                    mSubjectStr = button.getText().toString().trim();
                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createVersionLayout();
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Changing the grade clears the grade bean and the beans below it and reloads from subjects
     * down. The grade is part of the subject and child-version paths, but not of the version path.
     */
    private class OnClickGradeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mGrade)) {
                return;
            }
            // Find and make checked
            for (TextView button : mGradeViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mGrade = code;
                    mTagGradeBean = new TagCascadesBean();
                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createSubjectLayout();
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Changing the period keeps the cell text as the reported period name. That name also decides,
     * in createGradeLayout, whether the grade level is skipped.
     */
    private class OnClickPeriodListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            if (code == null) {
                return;
            }
            // If already checked, do nothing
            if (code.equals(mPeriod)) {
                return;
            }
            // Find and make checked
            for (TextView button : mPeriodViews) {
                if (code.equals(button.getTag())) {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mPeriod = code;
                    mPeriodStr = button.getText().toString().trim();
                    // Every level bean is reset and the reload starts at grades, so each lower
                    // level picks a new default.
                    mTagPeriodBean = new TagCascadesBean();
                    mTagGradeBean = new TagCascadesBean();
                    mTagSubjectBean = new TagCascadesBean();
                    mTagVersionBean = new TagCascadesBean();
                    mTagChildVersionBean = new TagCascadesBean();
                    createGradeLayout();
                } else {
                    button.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }
}
