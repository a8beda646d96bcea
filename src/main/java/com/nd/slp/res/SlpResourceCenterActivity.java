/*
 * Runs the resource-center screen. It reads optional preset filter values from the launch intent
 * and builds the starting FilterConditions from the user's role plus those values. It then shows a
 * resource list fragment and stacks filter sub-screens (filter, knowledge, competence, quota, book
 * chapter) in a separate container on the back stack. Every user action (sort buttons, spinners,
 * check toggles, search text, filter confirmations) ends by calling mListFragment.loadData with
 * the same shared state: mFilterConditions, mSearchKeywords, the sort type, isExcellent,
 * isDoubleTeacher and sortSkillsType. Whether a course-code extra is present switches the title
 * bar, the recommend button and the default filters between the teacher variant and the other
 * variant. The user's textbook choice is fetched from the network and, after a class book chapter
 * confirm, posted back.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.res.databinding.SlpActivityResCenterBinding;
import com.nd.slp.res.fragment.ResCenterBookChapterFragment;
import com.nd.slp.res.fragment.ResCenterCompetenceFragment;
import com.nd.slp.res.fragment.ResCenterFilterFragment;
import com.nd.slp.res.fragment.ResCenterKnowledgeFragment;
import com.nd.slp.res.fragment.ResCenterQuotaFragment;
import com.nd.slp.res.fragment.ResCenterResourceListFragment;
import com.nd.slp.res.fragment.ResClassSettingBookChapterFilterFragment;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.RoleMaterialBean;
import com.nd.slp.res.vm.ResCenterSortTypeModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资源中心
 */
public class SlpResourceCenterActivity extends BaseBindingActivity implements
        ResCenterFilterFragment.OnFilterFragmentListener, ResCenterKnowledgeFragment.OnKnowledgeFragmentListener,
        ResCenterCompetenceFragment.OnCompetenceFragmentListener, ResCenterQuotaFragment.OnQuotaFragmentListener,
        ResCenterBookChapterFragment.OnChapterFragmentListener, ResClassSettingBookChapterFilterFragment.OnFilterFragmentListener {

    private SlpActivityResCenterBinding mBinding;
    private Model mModel;
    private CommonTitleBar mCommonTitleBar;
    private CommonSearchModel mSearchModel;
    private ResCenterSortTypeModel sortTypeModel;
    private boolean isExcellent = false;// 是否是精品，默认不是
    private boolean isDoubleTeacher = false;// 是否是双师连线，默认不是
    private String sortSkillsType;// 技能排序类型:other,promote,learning
    /**
     * Set only when the intent carries the course-code extra, and null otherwise. A non-null value
     * selects the teacher-style title bar, shows the recommend button and drives the teacher
     * defaults in resetConditions.
     */
    private String mTeachCourseCode;
    private String mKnowledge;
    private String mEduPeriod;
    private String mAbility;
    private String mAbilityLevel;
    private String mSearchKeywords;
    /**
     * Copied from the intent and handed to the list fragment in onCreate; it may stay null.
     */
    private String mPlayOrigin;
    /**
     * These keys are written by getIntent and read back in onCreate, so the two must keep using
     * the same constants.
     */
    private static final String ARG_TEACH_COURSE_CODE = "teach_course_code";
    private static final String ARG_TEACH_KNOWLEDGE = "knowledge";
    private static final String ARG_TEACH_EDU_PERIOD = "edu_period";
    private static final String ARG_TEACH_ABILITY = "ability";
    private static final String ARG_TEACH_ABILITY_LEVEL = "ability_level";
    private static final String ARG_TEACH_PLAY_ORIGIN = "play_origin";
    private FragmentManager mFragmentManager;
    /**
     * Holds the currently applied filter. The filter screen edits a clone of it, so nothing here
     * changes until onFilterConfirm or onChapterSelected replaces or mutates it.
     */
    private FilterConditions mFilterConditions;
    /**
     * Assigned only in onClickFilter. The knowledge, competence and quota selection callbacks call
     * into it, so they rely on the filter screen having been opened first.
     */
    private ResCenterFilterFragment mFilterFragment;
    private ResCenterKnowledgeFragment mKnowledgeFragment;
    private ResCenterCompetenceFragment mCompetenceFragment;
    private ResCenterQuotaFragment mQuotaFragment;
    /**
     * Assigned in initBookChapterFragment and used by onFilterClassBookChapterConfirm, so that
     * confirm expects the chapter screen to have been opened through the network callback first.
     */
    private ResCenterBookChapterFragment mBookChapterFragment;
    private ResCenterResourceListFragment mListFragment;
    private ResRequestService mRequestService;


    /**
     * Null or empty arguments are not put into the intent at all, so onCreate's hasExtra checks
     * leave the matching fields null. For example, getIntent(ctx, "", ...) produces no course-code
     * extra, and the screen opens in the non-teacher layout.
     */
    public static Intent getIntent(Context context, String mTeachCourseCode, String mKnowledge, String mEduPeriod,
                                   String mAbility, String mAbilityLevel, String mPlayOrigin){
        Intent intent = new Intent(context, SlpResourceCenterActivity.class);
        if(!TextUtils.isEmpty(mTeachCourseCode)){
            intent.putExtra(ARG_TEACH_COURSE_CODE, mTeachCourseCode);
        }
        if(!TextUtils.isEmpty(mKnowledge)){
            intent.putExtra(ARG_TEACH_KNOWLEDGE, mKnowledge);
        }
        if(!TextUtils.isEmpty(mEduPeriod)){
            intent.putExtra(ARG_TEACH_EDU_PERIOD, mEduPeriod);
        }
        if(!TextUtils.isEmpty(mAbility)){
            intent.putExtra(ARG_TEACH_ABILITY, mAbility);
        }
        if(!TextUtils.isEmpty(mAbilityLevel)){
            intent.putExtra(ARG_TEACH_ABILITY_LEVEL, mAbilityLevel);
        }
        if(!TextUtils.isEmpty(mPlayOrigin)){
            intent.putExtra(ARG_TEACH_PLAY_ORIGIN, mPlayOrigin);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; the later view accesses and binding setters go
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Builds the network service used by getUserInfoBookInfo and saveUserBookInfo.
        mRequestService = RequestClient.buildService(this, ResRequestService.class);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_res_center_title);
        // The course-code extra decides the mode. Teacher mode gets two text buttons and a teacher
        // analytics event; otherwise two image buttons and a student analytics event are used.
        if (getIntent().hasExtra(ARG_TEACH_COURSE_CODE)){
            // 教师端使用
            mTeachCourseCode = getIntent().getStringExtra(ARG_TEACH_COURSE_CODE);
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getZiYuanZhongXin_ZiYuanZhongXin());
            mCommonTitleBar.setRightText(getResources().getString(R.string.slp_res_recommended_to_record));
            mCommonTitleBar.setRightText2(getResources().getString(R.string.slp_res_history_to_record));
        }else{
            mCommonTitleBar.setRightImage(getResources(), com.nd.slp.res.R.drawable.slp_res_center_recommend_normal);
            mCommonTitleBar.setRightImage2(getResources(), com.nd.slp.res.R.drawable.slp_res_center_history_normal);
            // 学生端使用
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getZiYuanZhongXin_ZiYuanZhongXin());
        }
        // The remaining extras must be read before resetConditions runs, because it copies them
        // into the starting filter.
        if(getIntent().hasExtra(ARG_TEACH_KNOWLEDGE)){
            mKnowledge = getIntent().getStringExtra(ARG_TEACH_KNOWLEDGE);
        }
        if(getIntent().hasExtra(ARG_TEACH_EDU_PERIOD)){
            mEduPeriod = getIntent().getStringExtra(ARG_TEACH_EDU_PERIOD);
        }
        if(getIntent().hasExtra(ARG_TEACH_ABILITY)){
            mAbility = getIntent().getStringExtra(ARG_TEACH_ABILITY);
        }
        if(getIntent().hasExtra(ARG_TEACH_ABILITY_LEVEL)){
            mAbilityLevel = getIntent().getStringExtra(ARG_TEACH_ABILITY_LEVEL);
        }
        if(getIntent().hasExtra(ARG_TEACH_PLAY_ORIGIN)){
            mPlayOrigin = getIntent().getStringExtra(ARG_TEACH_PLAY_ORIGIN);
        }
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        // 重置筛选条件
        mFilterConditions = resetConditions();
        mFragmentManager = getSupportFragmentManager();
        // After a state restore the framework re-adds the old fragments. Removing each one before
        // new ones are added keeps two copies from being drawn on top of each other.
        if (savedInstanceState != null) {// 状态恢复时移除之前的fragments，防止碎片重影
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        // The Model's bindable getters read mFilterConditions, which is already non-null at this
        // point.
        mBinding.setActivity(this);
        mModel = new Model();
        mBinding.setModel(mModel);
        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_res_center_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        sortTypeModel = new ResCenterSortTypeModel();
        mBinding.setSortTypeModel(sortTypeModel);

        // The list order matters. onCategorySelected maps position 0 to "evaluate", 1 to "newest"
        // and 2 to "most_play".
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.slp_res_center_sort_btn_stars));
        list.add(getString(R.string.slp_res_center_sort_btn_new));
        list.add(getString(R.string.slp_res_center_sort_btn_hot));
        SlpArrayAdapter adapter = new SlpArrayAdapter<>(mBinding.spinnerCategory.getContext(), list);
        adapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategory.setAdapter(adapter);

        // The order again fixes the mapping in onCategorySkillsSelected: 0 gives "learning", 1
        // gives "promote" and 2 gives "other".
        List<String> listTwo = new ArrayList<>();
        listTwo.add(getString(R.string.slp_res_center_sort_btn_skills));
        listTwo.add(getString(R.string.slp_res_center_sort_btn_ascension));
        listTwo.add(getString(R.string.slp_res_center_sort_btn_other));
        SlpArrayAdapter adapterTwo = new SlpArrayAdapter<>(mBinding.spinnerCategoryTwo.getContext(), listTwo);
        adapterTwo.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategoryTwo.setAdapter(adapterTwo);

        // Only teacher mode shows the recommend button; setRecommendGone can change its visibility
        // later.
        if (mTeachCourseCode != null){
            mBinding.recommendResBtn.setVisibility(View.VISIBLE);
        }
        // The double-teacher toggle is hidden whenever JurisdictionUtils.isJurisdiction is true.
        mBinding.slpResCenterDoubleTeacherBtn.setVisibility(JurisdictionUtils.isJurisdiction? View.GONE : View.VISIBLE);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The first list uses the "evaluate" sort and isExcellent=false. Its back-stack entry is
        // why onBackPressed closes the activity once only one entry remains.
        mListFragment = ResCenterResourceListFragment.newInstance(ResCenterResourceListFragment.EnumResListContainer.RES_CENTER,
                mFilterConditions, "evaluate", isExcellent, "");
        transaction.replace(R.id.list_container, mListFragment, ResCenterResourceListFragment.class.getName());
        transaction.addToBackStack(ResCenterResourceListFragment.class.getName());
        transaction.commitAllowingStateLoss();
        mListFragment.setPlayOrigin(mPlayOrigin);
        // Tag 0 only fills the textbook id and name on mFilterConditions and never opens the
        // chapter screen, so a null chapter argument is acceptable here.
        getUserInfoBookInfo(null, 0);
    }


    /**
     * 推荐记录和下级历史记录按钮
     * @param view
     */
    @Override
    public void onClickTitleRight(View view) {
        // 跳转到推荐记录
        if ( mTeachCourseCode == null ){
            // With no course code (the non-teacher mode) this opens the teacher recommendation
            // screen; with a course code it opens the recommendation record for that course.
            TeacherRecommendActivity.launchActivity(SlpResourceCenterActivity.this);
        }else {
            startActivity(ResRecommendRecordActivity.getIntent(SlpResourceCenterActivity.this, mTeachCourseCode));
        }
    }

    @Override
    public void onClickTitleRight2(View view) {
        super.onClickTitleRight2(view);
        // The course code is passed as it stands and is null in the non-teacher mode.
        startActivity(SlpResourceHistoryActivity.getIntent(SlpResourceCenterActivity.this, mTeachCourseCode));
    }

    /**
     * 排序类型选择按钮
     *
     * @param view 排序类型选择按钮
     */
    public void onClickSortType(View view) {
        // 隐藏键盘
        hideSoftInput();
        // 切换排序类型
        sortTypeModel.setSortType((String) view.getTag());
        // Reloads with the new sort type and every other current criterion unchanged. The view's
        // tag must be a String, or the cast above throws.
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher,sortSkillsType);
    }

    /**
     * 资源分类筛选按钮
     *
     * @param view 资源分类筛选按钮
     */
    public void onClickFilter(View view) {
        // 隐藏键盘
        hideSoftInput();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The filter screen gets a clone, so cancelling it leaves mFilterConditions untouched.
        mFilterFragment = ResCenterFilterFragment.newInstance(mFilterConditions.clone());
        transaction.replace(R.id.filter_container, mFilterFragment, ResCenterFilterFragment.class.getName());
        // The entry is named after the class so the cancel callbacks can pop inclusively to it,
        // which also removes any sub-screen stacked above it.
        transaction.addToBackStack(ResCenterFilterFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 点击精品资源复选按钮
     *
     * @param view 复选按钮
     */
    public void onClickExcellent(View view) {
        // 隐藏键盘
        hideSoftInput();
        CheckedTextView checkedTextView = (CheckedTextView) view;
        // Toggle first and then read, so isExcellent holds the state after this click.
        checkedTextView.toggle();
        isExcellent = checkedTextView.isChecked();
        if (isExcellent) {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_main_color));
        } else {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_def_text));
        }
        // The list reloads right away; the toggle does not wait for a filter confirm.
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher,sortSkillsType);
    }

    /**
     * 点击双师连线复选按钮
     *
     * @param view 复选按钮
     */
    public void onClickDoubleTeacher(View view) {
        // 隐藏键盘
        hideSoftInput();
        CheckedTextView checkedTextView = (CheckedTextView) view;
        // Same toggle-then-read order as onClickExcellent; the value is stored in isDoubleTeacher.
        checkedTextView.toggle();
        isDoubleTeacher = checkedTextView.isChecked();
        if (isDoubleTeacher) {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_main_color));
        } else {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_def_text));
        }
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher,sortSkillsType);
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service may come back null, in which case hiding the keyboard is simply
        // skipped.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The list fragment's own entry counts as one. Popping it would leave the list container
        // empty, so at one entry (or none) the activity finishes instead.
        if (mFragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        // Text that is non-empty but blank after trimming returns without a reload. For example, "
        // " is ignored, while "" passes and clears mSearchKeywords.
        if (!TextUtils.isEmpty(editable.toString()) && TextUtils.isEmpty(editable.toString().trim())) {
            return;
        }
        mSearchKeywords = editable.toString().trim();
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher, sortSkillsType);
    }

    @Override
    public void onFilterCancel() {
        // The inclusive pop removes the filter screen together with anything stacked above it, and
        // the edited clone is discarded.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onFilterConfirm(FilterConditions conditions) {
        // 资源筛选确认
        mFilterConditions = conditions.clone();
        // This refreshes the Model's bindable getters, which depend on the new noCourseType.
        mModel.notifyChange();
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A student with noCourseType "PHYSICAL" gets the skills spinner; everyone else gets the
        // normal sort spinner. Either way, the matching selection handler is called with the
        // spinner's current position, and that call performs the reload. getNoCourseType must not
        // return null here.
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT") && mFilterConditions.getNoCourseType().equals("PHYSICAL")){
            mBinding.spinnerCategory.setVisibility(View.GONE);
            mBinding.spinnerCategoryTwo.setVisibility(View.VISIBLE);
            onCategorySkillsSelected(null,null,mBinding.spinnerCategoryTwo.getSelectedItemPosition());
        }else {
            mBinding.spinnerCategory.setVisibility(View.VISIBLE);
            mBinding.spinnerCategoryTwo.setVisibility(View.GONE);
            onCategorySelected(null,null,mBinding.spinnerCategory.getSelectedItemPosition());
        }
    }

    /**
     * 按知识点筛选
     *
     * @param courseCode
     * @param eduPeriod
     */
    @Override
    public void onFilterKnowledgeClicked(String courseCode, String eduPeriod, String knowledgeCode, String code) {
        // 打开资源筛选的知识点确认界面
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The knowledge picker replaces the filter screen in the same container. Its back-stack
        // entry lets a selection pop just this screen and return to the filter screen.
        mKnowledgeFragment = ResCenterKnowledgeFragment.newInstance(courseCode, eduPeriod, knowledgeCode, code);
        transaction.replace(R.id.filter_container, mKnowledgeFragment, ResCenterKnowledgeFragment.class.getName());
        transaction.addToBackStack(ResCenterKnowledgeFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 按能力素质筛选
     *
     * @param courseCode
     * @param eduPeriod
     */
    @Override
    public void onFilterCompetenceClicked(String courseCode, String eduPeriod, String knowledgeCode, String code) {
        // 打开资源筛选的能力确认界面
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Same layering as the knowledge picker, but for competence codes.
        mCompetenceFragment = ResCenterCompetenceFragment.newInstance(courseCode, eduPeriod, knowledgeCode, code);
        transaction.replace(R.id.filter_container, mCompetenceFragment, ResCenterCompetenceFragment.class.getName());
        transaction.addToBackStack(ResCenterCompetenceFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 按能力素质筛选
     *
     * @param quotaList
     */
    @Override
    public void onFilterQuotaClicked(List<FilterConditions.QuotaCondition> quotaList, String code) {
        // 打开资源筛选的能力确认界面
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The quota picker receives the quota list as passed and is stacked over the filter
        // screen.
        mQuotaFragment = ResCenterQuotaFragment.newInstance(quotaList, code);
        transaction.replace(R.id.filter_container, mQuotaFragment, ResCenterQuotaFragment.class.getName());
        transaction.addToBackStack(ResCenterQuotaFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 按教材版本筛选
     *
     * @param chapterCondition
     */
    @Override
    public void onFilterBookChapterClicked(FilterConditions.ClassBookChapter chapterCondition) {
        // 打开资源筛选的教材版本确认界面
        getUserInfoBookInfo(chapterCondition,1);
    }

    private void getUserInfoBookInfo(FilterConditions.ClassBookChapter classBookChapter,final int tag){
        // The user id's bytes, encoded with URL-safe Base64, identify the user in the request.
        mRequestService.getBookInfoUser(Base64.encodeToString(UserInfoBiz.getInstance().getUserInfo().getId().getBytes(), Base64.URL_SAFE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoleMaterialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With tag 1 a failed request still opens the chapter screen, using the
                        // caller's condition unchanged; tag 0 failures are ignored.
                        if (tag == 1) {
                            initBookChapterFragment(classBookChapter);
                        }
                    }

                    @Override
                    public void onNext(RoleMaterialBean o) {
                        // In the teacher role, each returned entry whose course equals
                        // mTeachCourseCode is applied, so a later match overwrites an earlier one.
                        // In any other role only the first entry is used.
                        if(o != null && o.getRoleMaterial() != null && o.getRoleMaterial().size() > 0) {
                            if(UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                                for (FilterConditions.ClassBookChapter chapter : o.getRoleMaterial()){
                                    if(chapter.getCourse().equals(mTeachCourseCode)){
                                        if (tag == 1) {
                                            // The chapter passed to the screen takes its textbook
                                            // name from the entry's title, whereas
                                            // mFilterConditions below takes the entry's textbook
                                            // name.
                                            classBookChapter.setCourse(chapter.getCourse());
                                            classBookChapter.setEdu_period(chapter.getEdu_period());
                                            classBookChapter.setTextbook_id(chapter.getTextbook_id());
                                            classBookChapter.setTextbook_name(chapter.getTitle());
                                            classBookChapter.setTitle(chapter.getTitle());
                                        }
                                        // The book chapter is created on first use so only the
                                        // textbook id and name need setting.
                                        if(mFilterConditions.getBookChapter() == null){
                                            mFilterConditions.setBookChapter(new FilterConditions.ClassBookChapter());
                                        }
                                        mFilterConditions.getBookChapter().setTextbook_id(chapter.getTextbook_id());
                                        mFilterConditions.getBookChapter().setTextbook_name(chapter.getTextbook_name());
                                    }
                                }
                            }else {
                                FilterConditions.ClassBookChapter classBookChapter1 = o.getRoleMaterial().get(0);
                                if (tag == 1) {
                                    classBookChapter.setCourse(classBookChapter1.getCourse());
                                    classBookChapter.setEdu_period(classBookChapter1.getEdu_period());
                                    classBookChapter.setTextbook_id(classBookChapter1.getTextbook_id());
                                    classBookChapter.setTextbook_name(classBookChapter1.getTitle());
                                    classBookChapter.setTitle(classBookChapter1.getTitle());
                                }
                                if(mFilterConditions.getBookChapter() == null){
                                    mFilterConditions.setBookChapter(new FilterConditions.ClassBookChapter());
                                }
                                mFilterConditions.getBookChapter().setTextbook_id(classBookChapter1.getTextbook_id());
                                mFilterConditions.getBookChapter().setTextbook_name(classBookChapter1.getTextbook_name());
                            }
                        }
                        // Runs whether or not the response had entries, so tag 1 always opens the
                        // chapter screen once the call succeeds.
                        if (tag == 1) {
                            initBookChapterFragment(classBookChapter);
                        }
                    }
                });
    }

    public void initBookChapterFragment(FilterConditions.ClassBookChapter classBookChapter){
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Each call builds a new chapter fragment and keeps it in mBookChapterFragment for the
        // later class book chapter confirm.
        mBookChapterFragment = ResCenterBookChapterFragment.newInstance(classBookChapter, mTeachCourseCode);
        transaction.replace(R.id.filter_container, mBookChapterFragment, ResCenterBookChapterFragment.class.getName());
        transaction.addToBackStack(ResCenterBookChapterFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 资源筛选选择知识点取消
     */
    @Override
    public void onKnowledgeCancel() {
        // Cancel closes both the knowledge picker and the filter screen beneath it.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onKnowledgeGoBack() {
        // Going back pops only the top entry, returning to the filter screen, unless it is the
        // last remaining entry.
        onBackPressed();
    }

    /**
     * 资源筛选选择知识点
     *
     * @param knowledge 知识点
     */
    @Override
    public void onKnowledgeSelected(KnowledgeChildRealm knowledge) {
        // The realm node becomes a KnowledgeCondition. Its quotas are copied one by one, without
        // the leading "all" entry that buildCodeName adds.
        FilterConditions.KnowledgeCondition conditions = new FilterConditions.KnowledgeCondition();
        conditions.setKnowledgeCode(knowledge.getCode());
        conditions.setKnowledgeName(knowledge.getName());
        if (knowledge != null && knowledge.getQuotas() != null) {
            conditions.setQuotaList(new ArrayList<>());
            for (KnowledgeQuotaRealm quotaRealm : knowledge.getQuotas()) {
                FilterConditions.QuotaCondition quotaCondition = new FilterConditions.QuotaCondition(quotaRealm.getDescription(), quotaRealm.getCode(), quotaRealm.getLevel(),quotaRealm.getBizCode(),quotaRealm.getAbility());
                conditions.getQuotaList().add(quotaCondition);
            }
        }
        // The filter screen's copy is updated first; popping only the top entry then shows that
        // screen again.
        mFilterFragment.updateKnowledge(conditions);
        mFragmentManager.popBackStack();
    }

    public void setRecommendGone(int recommendGone) {
        // The value is passed straight to setVisibility, so callers pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        mBinding.recommendResBtn.setVisibility(recommendGone);
    }

    /**
     * 资源筛选选择能力素质取消
     */
    @Override
    public void onCompetenceCancel() {
        // As with the knowledge cancel, both the picker and the filter screen are removed.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onCompetenceGoBack() {
        onBackPressed();
    }

    /**
     * 资源筛选选择能力素质
     *
     * @param knowledge 能力素质
     */
    @Override
    public void onCompetenceSelected(KnowledgeChildRealm knowledge) {
        // Only code and name are carried over; competence selections carry no quota list.
        FilterConditions.KnowledgeCondition conditions = new FilterConditions.KnowledgeCondition();
        conditions.setKnowledgeCode(knowledge.getCode());
        conditions.setKnowledgeName(knowledge.getName());
        mFilterFragment.updateCompetence(conditions);
        mFragmentManager.popBackStack();
    }

    /**
     * 资源筛选选择能力素质取消
     */
    @Override
    public void onQuotaCancel() {
        // Removes the quota picker and the filter screen together.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onQuotaGoBack() {
        onBackPressed();
    }

    /**
     * 资源筛选选择能力素质
     *
     * @param quota 能力素质
     */
    @Override
    public void onCompetenceSelected(FilterConditions.QuotaCondition quota) {
        // This overload serves the quota listener. The chosen quota goes to the filter screen, and
        // only the picker is popped.
        mFilterFragment.updateQuota(quota);
        mFragmentManager.popBackStack();
    }

    @Override
    public void onChapterCancel() {
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onChapterGoBack() {
        // Unlike the other go-back callbacks, this closes the whole filter stack and not just the
        // chapter screen.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 资源筛选选择教材版本
     *
     * @param knowledge 教材章节
     */
    @Override
    public void onChapterSelected(FilterConditions.ClassBookChapter knowledge) {
        // Chapter ids are joined with commas, so ["a","b"] becomes "a,b"; a null list becomes "".
        if(knowledge.getChapterIds() != null) {
            knowledge.setChapterId(TextUtils.join(",", knowledge.getChapterIds()));
        }else {
            knowledge.setChapterId("");
        }
        // Here the chapter is applied straight to mFilterConditions and the list reloads at once,
        // without waiting for onFilterConfirm; the filter stack is then closed.
        mFilterConditions.setBookChapter(knowledge);
        mListFragment.setClassification("book_version");
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(),
                isExcellent, isDoubleTeacher,sortSkillsType);
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 筛选取消
     */
    @Override
    public void onFilterClassBookChapterCancel() {
        // Removes the class book chapter filter screen and everything above it.
        mFragmentManager.popBackStack(ResClassSettingBookChapterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 筛选确认
     * @param conditions
     */
    @Override
    public void onFilterClassBookChapterConfirm(FilterConditions.ClassBookChapter conditions) {
        // The screen is popped first; then the displayed period label is turned into its code by
        // comparing it with the string resources. A label matching none of them is kept as is.
        mFragmentManager.popBackStack(ResClassSettingBookChapterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if(conditions.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p1))){
            conditions.setEdu_period("P1");
        }else if(conditions.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p2))){
            conditions.setEdu_period("P2");
        }else if(conditions.getEdu_period().equals(getString(R.string.slp_res_center_filter_period_p3))){
            conditions.setEdu_period("P3");
        }
        List<CommonCodeItemBean> mAllCourses = UserInfoBiz.getInstance().getAllCourses();
        // The course display name is swapped for the code of the first course with that name; an
        // unmatched name is left unchanged.
        for (CommonCodeItemBean courses : mAllCourses){
            if (conditions.getCourse().equals(courses.getName())){
                conditions.setCourse(courses.getCode());
                break;
            }
        }
        mListFragment.setClassification("book_version");
        // Passes the converted values to the chapter screen created by initBookChapterFragment.
        mBookChapterFragment.initBookChapter(conditions.getTextbook_id(), conditions.getContainerId(),
                conditions.getTextbook_name(), conditions.getCourse(), conditions.getEdu_period(), conditions.getTitle());
        // 保存选择的教材版本信息
        saveUserBookInfo(conditions);
    }

    /**
     * The result and any error are ignored, so a failed save leaves no trace on this screen.
     */
    private void saveUserBookInfo(FilterConditions.ClassBookChapter classBookChapter) {
        mRequestService.postBookInfoUser(classBookChapter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FilterConditions.ClassBookChapter>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FilterConditions.ClassBookChapter o) {
                    }
                });
    }

    @Override
    public FilterConditions resetConditions() {
        FilterConditions filterConditions = new FilterConditions();
        if (!TextUtils.isEmpty(mTeachCourseCode) && UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            // 设置默认筛选条件
            List<UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity> entityList = UserInfoBiz.getInstance()
                    .getUserInfo().getTeacher_info().getTeach_infos();
            if (entityList != null && !entityList.isEmpty()) {
                // When the teacher's entry for this course lists several periods, the first one is
                // used. For example, with [P1, P2] P1 becomes the default on each launch.
                // Only the first entry for the course is used.
                for (UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity entity : entityList) {
                    if (mTeachCourseCode.equals(entity.getCourse())) {
                        List<String> eduPeriods = entity.getEdu_periods();
                        if (eduPeriods != null && !eduPeriods.isEmpty()) {
                            filterConditions.setEduPeriod(eduPeriods.get(0));
                        }
                        break;
                    }
                }
            }
            filterConditions.setCourseCode(mTeachCourseCode);
        }else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")){
            filterConditions.setEduPeriod(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period());
        }
        // Intent extras are applied after the role defaults, so a passed edu_period replaces the
        // teacher default or profile period. The ability level goes into both the quota code and the quota
        // biz code.
        if(!TextUtils.isEmpty(mKnowledge)){
            filterConditions.getKnowledge().setKnowledgeCode(mKnowledge);
        }
        if(!TextUtils.isEmpty(mEduPeriod)){
            filterConditions.setEduPeriod(mEduPeriod);
        }
        if(!TextUtils.isEmpty(mAbility)){
            filterConditions.getCompetence().setKnowledgeCode(mAbility);
        }
        if(!TextUtils.isEmpty(mAbilityLevel)){
            filterConditions.getKnowledge().setQuotaCode(mAbilityLevel);
            filterConditions.getKnowledge().setQuotaBizCode(mAbilityLevel);
        }
        if (!TextUtils.isEmpty(mKnowledge) && !TextUtils.isEmpty(mEduPeriod) && !TextUtils.isEmpty(mAbility) && !TextUtils.isEmpty(mAbilityLevel) ){
            // Names are looked up only when all four extras are non-empty. Each lookup's callback,
            // when it gets a tree, fills names into filterConditions through buildCodeName.
            KnowledgeCache.getKnowledge(filterConditions.getCourseCode(),mEduPeriod,"2011",true, knowledgeRealm -> {
                if (knowledgeRealm != null) {
                    buildCodeName(1, knowledgeRealm.getChildren(), filterConditions);
                }
            });
            KnowledgeCache.getCompetence(filterConditions.getCourseCode(),mEduPeriod,"2011",true, knowledgeRealm -> {
                if (knowledgeRealm != null) {
                    buildCodeName(2, knowledgeRealm.getChildren(), filterConditions);
                }
            });
        }
        // The resource field becomes "" when the component config's isSlp property is true, and
        // "0" otherwise, including when the property is missing (default false).
        filterConditions.setResource(AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.slp-sdk").getPropertyBool("isSlp",false)? "" : "0");
        return filterConditions.clone();
    }

    /**
     * 根据传入的知识点code递归层层递归 红色星球获取对应的知识点名称 并且赋值，橙色星球再根据红色星球code递归获取知识点名称并赋值
     * 以该种方式获取名称防止名称Code倒挂现象
     */
    private void buildCodeName(int id,List<KnowledgeChildRealm>list, FilterConditions conditions){
        // Walks the tree depth first, handling each node's children before the node itself. Case 1
        // searches knowledge for mKnowledge and case 2 searches competence for mAbility; each
        // node's getChildren must not be null.
        switch (id){
            case 1 :
                for (KnowledgeChildRealm bean :list){
                    if(!bean.getChildren().isEmpty() && bean.getChildren().size() > 0) buildCodeName(1, bean.getChildren(), conditions);
                    // On a match, the knowledge name is set and its quota list is rebuilt as an
                    // "all" entry with empty codes followed by one entry per quota of that node. A
                    // later match would rebuild the list again.
                    if(bean.getCode() != null && mKnowledge != null && bean.getCode().equals(mKnowledge)){
                        conditions.getKnowledge().setKnowledgeName(bean.getName());
                        conditions.getKnowledge().setQuotaList(new ArrayList<>());
                        conditions.getKnowledge().getQuotaList().add(new FilterConditions.QuotaCondition
                                (SlpResourceCenterActivity.this.getString(R.string.slp_res_all),"","","",""));
                        for (KnowledgeQuotaRealm quotaRealm :bean.getQuotas()){
                            FilterConditions.QuotaCondition quotaCondition = new FilterConditions.QuotaCondition(
                                    quotaRealm.getDescription(), quotaRealm.getCode(), quotaRealm.getLevel(),quotaRealm.getBizCode(),quotaRealm.getAbility());
                            conditions.getKnowledge().getQuotaList().add(quotaCondition);
                        }
                    }
                    // Every node with quotas is checked, not only the matched node, so a quota
                    // name can come from anywhere in the tree.
                    if(!bean.getQuotas().isEmpty() && bean.getQuotas().size() > 0) buildQuotas(bean.getQuotas(),conditions);
                }
                break;
            case 2:
                for (KnowledgeChildRealm bean :list){
                    if(!bean.getChildren().isEmpty() && bean.getChildren().size() > 0) buildCodeName(2, bean.getChildren(), conditions);
                    // Only the name is filled for competence; no quota list is built in this
                    // branch.
                    if(bean.getCode() != null && mAbility != null && bean.getCode().equals(mAbility)){
                        conditions.getCompetence().setKnowledgeName(bean.getName());
                    }
                }
        }

    }

    /**
     * 判断传入的码 和用户传入的code对比相同就赋值对应的 mQuota
     * @param quotas
     * @param conditions
     */
    private void buildQuotas(List<KnowledgeQuotaRealm> quotas, FilterConditions conditions) {
        // Each quota whose code equals mAbilityLevel sets the quota name, so the last match
        // visited wins.
        for (KnowledgeQuotaRealm quota :quotas){
            if(!TextUtils.isEmpty(mAbilityLevel) && mAbilityLevel.equals(quota.getCode())){
                conditions.getKnowledge().setQuotaName(quota.getAbility());
            }
        }
    }


    /**
     * Bindable flags read from mFilterConditions. They are refreshed through notifyChange in
     * onFilterConfirm.
     */
    public class Model extends BaseObservable {

        @Bindable
        public boolean isShowExcellentButton() {
            // The excellent toggle is shown unless noCourseType is "PHYSICAL".
            return !mFilterConditions.getNoCourseType().equals("PHYSICAL");
        }

        @Bindable
        public boolean isShowSpinnerCategoryButton() {
            // True for a student when noCourseType is "PHYSICAL", matching the spinner choice made
            // in onFilterConfirm.
            return UserInfoBiz.getInstance().isMatchingRole("STUDENT") && mFilterConditions.getNoCourseType().equals("PHYSICAL");
        }
    }

    private int getColor4ResId(int resId) {
        // From API 23 the context's getColor is used; older versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getApplication().getColor(resId);
        }
        return getResources().getColor(resId);
    }

    /**
     * parent and view are unused, which lets onFilterConfirm call this with nulls. Position 2 maps
     * to "most_play", 1 to "newest", and anything else to "evaluate".
     */
    public void onCategorySelected(AdapterView<?> parent, View view, int position){
        // 隐藏键盘
        hideSoftInput();
        // 切换排序类型
        String type;
        if (position == 2){
            type = "most_play";
        }else if (position == 1){
            type = "newest";
        }else{
            type = "evaluate";
        }
        sortTypeModel.setSortType(type);
        // The skills sort is cleared, so switching back from the skills spinner drops its
        // criterion.
        sortSkillsType = "";
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher,sortSkillsType);
    }

    /**
     * The general sort is fixed to "evaluate" while the skills type carries the choice. Position 2
     * gives "other", 1 gives "promote", and anything else gives "learning".
     */
    public void onCategorySkillsSelected(AdapterView<?> parent, View view, int position){
        // 隐藏键盘
        hideSoftInput();
        // 切换排序类型
        String skillsType;
        if (position == 2){
            skillsType = "other";
        }else if (position == 1){
            skillsType = "promote";
        }else{
            skillsType = "learning";
        }
        sortTypeModel.setSortType("evaluate");
        sortSkillsType = skillsType;
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent, isDoubleTeacher,sortSkillsType);
    }

    /**
     * 选择学生
     * @param view
     */
    public void onClickSelectStudent(View view) {
        // Opens student selection for the current course code, which is null outside teacher mode.
        startActivity(SlpResSelectRecommendActivity.getIntent(SlpResourceCenterActivity.this, mTeachCourseCode));
    }

}
