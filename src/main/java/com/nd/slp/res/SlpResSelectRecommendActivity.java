/*
 * Hosts the resource centre's selection screen. It reads launch extras into fields, builds a
 * FilterConditions object, and shows a resource list fragment in list_container. Filter,
 * knowledge, competence, quota and select-student fragments are stacked in filter_container on the
 * back stack. Sort, excellent, search and filter callbacks all reload mListFragment through
 * loadData with the same four pieces of state: mFilterConditions, mSearchKeywords, the sort type
 * model and isExcellent. When from equals the FAQ marker, the bottom button returns the chosen
 * resources as a JSON map result instead of opening student selection. Knowledge, competence and
 * quota results depend on mFilterFragment having been created by onClickFilter first.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.res.databinding.SlpActivityResSelectBinding;
import com.nd.slp.res.fragment.ResCenterCompetenceFragment;
import com.nd.slp.res.fragment.ResCenterFilterFragment;
import com.nd.slp.res.fragment.ResCenterKnowledgeFragment;
import com.nd.slp.res.fragment.ResCenterQuotaFragment;
import com.nd.slp.res.fragment.ResCenterResourceSelectListFragment;
import com.nd.slp.res.fragment.ResCenterSelectStudentFragment;
import com.nd.slp.res.vm.ResCenterSortTypeModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源选择活动
 */

public class SlpResSelectRecommendActivity extends BaseBindingActivity
        implements ResCenterFilterFragment.OnFilterFragmentListener,
        ResCenterKnowledgeFragment.OnKnowledgeFragmentListener,
        ResCenterSelectStudentFragment.OnSelectStudentFragmentListener,
        ResCenterCompetenceFragment.OnCompetenceFragmentListener,
        ResCenterQuotaFragment.OnQuotaFragmentListener {

    /**
     * Intent extra keys. ARG_SELECT_RESOURCE is written into the result intent rather than read at
     * launch. FROM_FAQ_ADD_RESOURCE is the ARG_FROM value that switches the screen into
     * return-a-result mode.
     */
    private static final String ARG_TEACH_COURSE_CODE = "teach_course_code";     //TEACHER
    private static final String ARG_FROM = "from";     //资源来源FAQ
    private static final String ARG_SELECT_RESOURCE_IDS = "select_ids";     //默认选中资源IDs
    private static final String ARG_SELECT_MAX = "select_max";     //最大可选择资源数
    private static final String ARG_SELECT_RESOURCE = "select_resources";     //返回选中的资源map
    private static final String FROM_FAQ_ADD_RESOURCE = "from_faq_add_resource";
    private static final String ARG_PERIOD = "period";
    private static final String ARG_KNOWLEADE_CODE = "knowledge_code";
    private static final String ARG_KNOWLEADE_NAME = "knowledge_name";

    private SlpActivityResSelectBinding mBinding; //用于 Binding 对象
    //title
    private CommonTitleBar mCommonTitleBar;
    //search
    private CommonSearchModel mSearchModel;
    /**
     * Launch values copied from the intent in onCreate. from is always read and mTeachCourseCode
     * is read in both branches. The rest are read only in the FAQ branch; otherwise they stay null
     * and selectMax stays -1.
     */
    private String mTeachCourseCode = null;
    private String from = null;
    private String resIds = null;
    private int selectMax = -1;
    private String period = null;
    private String knowledgeCode = null;
    private String knowledgeName = null;


    private ResCenterSortTypeModel sortTypeModel;
    /**
     * Toggled by onClickExcellent and passed to the list on every reload, so sort, search and
     * filter changes keep the current excellent choice.
     */
    private boolean isExcellent; //是否为优质资源

    private FragmentManager mFragmentManager;

    /**
     * The conditions currently applied to the list. The filter fragment works on a clone, and only
     * onFilterConfirm replaces this object.
     */
    private FilterConditions mFilterConditions;
    private ResCenterFilterFragment mFilterFragment;
    private ResCenterKnowledgeFragment mKnowledgeFragment;
    private ResCenterCompetenceFragment mCompetenceFragment;
    private ResCenterQuotaFragment mQuotaFragment;
    private ResCenterSelectStudentFragment mSelectStudentFragment;
    private ResCenterResourceSelectListFragment mListFragment;
    private String mSearchKeywords;


    /**
     * Builds a launch intent for the normal, non-FAQ flow. An empty course code adds no extra, so
     * onCreate takes the student branch and shows the recommend image on the title bar.
     */
    public static Intent getIntent(Context context, String teachCourseCode) {
        Intent intent = new Intent(context, SlpResSelectRecommendActivity.class);
        if (!TextUtils.isEmpty(teachCourseCode)) {
            intent.putExtra(ARG_TEACH_COURSE_CODE, teachCourseCode);
        }
        return intent;
    }

    /**
     * Starts the screen with no extras, which onCreate treats the same as an empty course code:
     * the student branch.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, SlpResSelectRecommendActivity.class));
    }

    /**
     * Each empty argument is left out of the intent so that onCreate sees it as absent. max is
     * parsed here: "5" stores 5, while "abc" throws NumberFormatException, which is caught, so no
     * extra is stored and onCreate falls back to -1.
     */
    public static Intent getIntent(Context context, String teachCourseCode, String from, String ids, String max) {
        Intent intent = new Intent(context, SlpResSelectRecommendActivity.class);
        if (!TextUtils.isEmpty(teachCourseCode)) {
            intent.putExtra(ARG_TEACH_COURSE_CODE, teachCourseCode);
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(ARG_FROM, from);
        }
        if (!TextUtils.isEmpty(ids)) {
            intent.putExtra(ARG_SELECT_RESOURCE_IDS, ids);
        }
        if (!TextUtils.isEmpty(max)) {
            try {
                intent.putExtra(ARG_SELECT_MAX, Integer.parseInt(max));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return intent;
    }

    /**
     * Same as the five-argument builder, plus period and knowledge extras. onCreate applies these
     * to the initial filter conditions in the FAQ branch.
     */
    public static Intent getIntent(Context context, String teachCourseCode, String from, String ids, String max,
                                   String period, String knowledgeCode, String knowledgeName) {
        Intent intent = new Intent(context, SlpResSelectRecommendActivity.class);
        if (!TextUtils.isEmpty(teachCourseCode)) {
            intent.putExtra(ARG_TEACH_COURSE_CODE, teachCourseCode);
        }
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(ARG_FROM, from);
        }
        if (!TextUtils.isEmpty(ids)) {
            intent.putExtra(ARG_SELECT_RESOURCE_IDS, ids);
        }
        if (!TextUtils.isEmpty(max)) {
            try {
                intent.putExtra(ARG_SELECT_MAX, Integer.parseInt(max));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        if (!TextUtils.isEmpty(period)) {
            intent.putExtra(ARG_PERIOD, period);
        }
        if (!TextUtils.isEmpty(knowledgeCode)) {
            intent.putExtra(ARG_KNOWLEADE_CODE, knowledgeCode);
        }
        if (!TextUtils.isEmpty(knowledgeName)) {
            intent.putExtra(ARG_KNOWLEADE_NAME, knowledgeName);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_select);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_res_center_title);
        // The FAQ branch reads every launch extra and relabels the bottom button as OK. The other
        // branch picks teacher or student by whether a course code extra exists, and only the
        // teacher case puts the recommend-record text on the title bar.
        from = getIntent().getStringExtra(ARG_FROM);
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from,FROM_FAQ_ADD_RESOURCE)){
            mTeachCourseCode = getIntent().getStringExtra(ARG_TEACH_COURSE_CODE);
            resIds = getIntent().getStringExtra(ARG_SELECT_RESOURCE_IDS);
            selectMax = getIntent().getIntExtra(ARG_SELECT_MAX,-1);
            period = getIntent().getStringExtra(ARG_PERIOD);
            knowledgeCode = getIntent().getStringExtra(ARG_KNOWLEADE_CODE);
            knowledgeName = getIntent().getStringExtra(ARG_KNOWLEADE_NAME);
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getZiYuanZhongXin_ZiYuanZhongXin());
            mBinding.resSelectStudentBtn.setText(R.string.slp_res_ok);
        }else {
            if (getIntent().hasExtra(ARG_TEACH_COURSE_CODE)) {
                mTeachCourseCode = getIntent().getStringExtra(ARG_TEACH_COURSE_CODE);
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getZiYuanZhongXin_ZiYuanZhongXin());
                mCommonTitleBar.setRightText(getResources().getString(R.string.slp_res_recommended_to_record));
            } else {
                mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_res_center_recommend_normal);
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getZiYuanZhongXin_ZiYuanZhongXin());
            }
        }
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);

        // Must run after mTeachCourseCode is set above, because resetConditions uses it to decide
        // whether to filter by course.
        mFilterConditions = resetConditions();

        mFragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager restores the old fragments, but the fragment
        // fields here start empty. Removing the restored fragments leaves only the ones created
        // below, so the fields and the visible fragments match.
        if (savedInstanceState != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        mBinding.setActivity(this);

        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_res_center_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        sortTypeModel = new ResCenterSortTypeModel();
        mBinding.setSortTypeModel(sortTypeModel);

        // The period extra overrides whatever edu period resetConditions chose for a student. The
        // knowledge condition is set even outside the FAQ branch, where its code and name are
        // null.
        if (!TextUtils.isEmpty(period)) {
            mFilterConditions.setEduPeriod(period);
        }
        FilterConditions.KnowledgeCondition condition = new FilterConditions.KnowledgeCondition();
        condition.setKnowledgeCode(knowledgeCode);
        condition.setKnowledgeName(knowledgeName);
        mFilterConditions.setKnowledge(condition);


        // Order matters: onCategorySelected maps positions 0, 1 and 2 to these three labels.
        List<String> strList = new ArrayList<>();
        strList.add(getString(R.string.slp_res_center_sort_btn_stars));
        strList.add(getString(R.string.slp_res_center_sort_btn_new));
        strList.add(getString(R.string.slp_res_center_sort_btn_hot));

        SlpArrayAdapter<String> spinnerArrayAdapter = new SlpArrayAdapter<>(mBinding.spinnerCategory.getContext(), strList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategory.setAdapter(spinnerArrayAdapter);

        //处理List的业务逻辑
        FragmentTransaction fragmentTransactionList = mFragmentManager.beginTransaction();
        // The list fragment is the first back stack entry, and onBackPressed relies on that to
        // finish the activity rather than pop the list away. It starts with the "most_play" sort,
        // empty keywords and excellent off. It also receives from, resIds and selectMax for the
        // FAQ selection mode.
        mListFragment = ResCenterResourceSelectListFragment.newInstance(ResCenterResourceSelectListFragment.EnumResListContainer.RES_CENTER
                , mFilterConditions, "most_play", false, "", from, resIds,selectMax);
        fragmentTransactionList.replace(R.id.list_container, mListFragment, ResCenterResourceSelectListFragment.class.getName());
        fragmentTransactionList.addToBackStack(ResCenterResourceSelectListFragment.class.getName());
        fragmentTransactionList.commitAllowingStateLoss();

    }

    /**
     * A null course code opens the teacher recommend screen. Any non-null code, even an empty one,
     * opens the recommend record for that course.
     */
    @Override
    public void onClickTitleRight(View view) {
        if (null == mTeachCourseCode){
            TeacherRecommendActivity.launchActivity(this);
        }else {
            startActivity(ResRecommendRecordActivity.getIntent(this,mTeachCourseCode));
        }
    }

    /**
     * 综合排序 最新 最热
     */
    public void onClickSortType(View v) {
        hideSoftInput();
        // The tapped view's tag carries the sort key, so every view bound to this handler needs a
        // String tag.
        String sortType = (String) v.getTag();
        sortTypeModel.setSortType(sortType);
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent);
    }

    /**
     * 进入筛选界面
     */
    public void onClickFilter(View v) {
        hideSoftInput();
        FragmentTransaction fragmentTransactionFilter = mFragmentManager.beginTransaction();
        // A clone is handed over so edits in the filter screen do not touch mFilterConditions
        // until onFilterConfirm. Cancelling simply drops the copy.
        mFilterFragment = ResCenterFilterFragment.newInstance(mFilterConditions.clone());
        fragmentTransactionFilter.replace(R.id.filter_container, mFilterFragment, ResCenterFilterFragment.class.getName());
        fragmentTransactionFilter.addToBackStack(ResCenterFilterFragment.class.getName());
        fragmentTransactionFilter.commitAllowingStateLoss();
    }

    /**
     * 优质资源
     */
    public void onClickExcellent(View v) {
        hideSoftInput();
        CheckedTextView checkedTextView = (CheckedTextView) v;
        checkedTextView.toggle();
        // The checked state after toggling becomes the new excellent flag; the text colour and the
        // list reload both follow it.
        isExcellent = checkedTextView.isChecked();

        if (isExcellent) {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_main_color));
        } else {
            checkedTextView.setTextColor(getColor4ResId(R.color.slp_def_text));
        }

        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus. If
     * the service lookup returns null, nothing is done.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Entry 1 is the list fragment added in onCreate, so at that depth the activity finishes
        // and the list container is never emptied. With a filter or picker stacked above, back
        // pops only the top entry.
        if (mFragmentManager.getBackStackEntryCount() <= 1) { //search层
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 返回按钮点击
     */
    public void onBackPressed(View view) {
        // Bound from the layout, so it takes a View. It runs the same back logic as the system
        // back key.
        onBackPressed();
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        //忽略只含空白字符的输入
        if (!TextUtils.isEmpty(s.toString())
                && TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        mSearchKeywords = s.toString().trim();
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent);
    }

    //选择学生点击取消回调
    @Override
    public void onSelectStudentCancel() {
        // Popping by tag with the inclusive flag removes the select-student entry and anything
        // above it.
        mFragmentManager.popBackStack(ResCenterSelectStudentFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    //选择学生点击确定回调
    @Override
    public void onSelectStudentConfirm() {
        // The select-student screen is closed first, so returning from the record screen shows the
        // list.
        mFragmentManager.popBackStack(ResCenterSelectStudentFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        startActivity(ResRecommendRecordActivity.getIntent(this,mTeachCourseCode));

    }

    //条件筛选点击取消回调
    @Override
    public void onFilterCancel() {
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    //条件筛选点击确定回调
    @Override
    public void onFilterConfirm(FilterConditions conditions) {
        // Cloned again so that later edits to the filter fragment's own object cannot change the
        // applied conditions.
        mFilterConditions = conditions.clone();
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent);
    }

    @Override
    public void onFilterBookChapterClicked(FilterConditions.ClassBookChapter chapter) {

    }

    @Override
    public void onFilterKnowledgeClicked(String period, String subject, String grade, String columnName) {
        // Knowledge, competence and quota pickers replace the filter fragment in filter_container
        // and push their own entry. A plain pop therefore brings the filter fragment back.
        FragmentTransaction fragmentTransactionKnowledge = mFragmentManager.beginTransaction();
        mKnowledgeFragment = ResCenterKnowledgeFragment.newInstance(period, subject, grade, columnName);
        fragmentTransactionKnowledge.replace(R.id.filter_container, mKnowledgeFragment, ResCenterKnowledgeFragment.class.getName());
        fragmentTransactionKnowledge.addToBackStack(ResCenterKnowledgeFragment.class.getName());
        fragmentTransactionKnowledge.commitAllowingStateLoss();
    }

    @Override
    public void onFilterCompetenceClicked(String period, String subject, String grade, String columnName) {
        FragmentTransaction fragmentTransactionCompetence = mFragmentManager.beginTransaction();
        mCompetenceFragment = ResCenterCompetenceFragment.newInstance(period, subject, grade, columnName);
        fragmentTransactionCompetence.replace(R.id.filter_container, mCompetenceFragment, ResCenterCompetenceFragment.class.getName());
        fragmentTransactionCompetence.addToBackStack(ResCenterCompetenceFragment.class.getName());
        fragmentTransactionCompetence.commitAllowingStateLoss();
    }

    @Override
    public void onFilterQuotaClicked(List<FilterConditions.QuotaCondition> quotaList, String knowledgeCode) {
        FragmentTransaction fragmentTransactionQuota = mFragmentManager.beginTransaction();
        mQuotaFragment = ResCenterQuotaFragment.newInstance(quotaList, knowledgeCode);
        fragmentTransactionQuota.replace(R.id.filter_container, mQuotaFragment, ResCenterQuotaFragment.class.getName());
        fragmentTransactionQuota.addToBackStack(ResCenterQuotaFragment.class.getName());
        fragmentTransactionQuota.commitAllowingStateLoss();
    }

    @Override
    public void onKnowledgeCancel() {
        // Pops inclusively from the filter fragment's entry. This closes both the knowledge picker
        // and the filter screen without applying anything.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onKnowledgeGoBack() {
        // The depth here is above one, so this pops only the picker's own entry and returns to the
        // filter screen.
        onBackPressed();
    }

    @Override
    public void onKnowledgeSelected(KnowledgeChildRealm knowledgeChildRealm) {
        // Copies the code and name of the chosen knowledge, plus each of its quotas when it has
        // any, into a new condition. The condition goes to the filter fragment created by
        // onClickFilter, and the pop then shows that filter fragment again.
        FilterConditions.KnowledgeCondition condition = new FilterConditions.KnowledgeCondition();
        condition.setKnowledgeCode(knowledgeChildRealm.getCode());
        condition.setKnowledgeName(knowledgeChildRealm.getName());
        if (knowledgeChildRealm != null && knowledgeChildRealm.getQuotas() != null) {
            condition.setQuotaList(new ArrayList<FilterConditions.QuotaCondition>());
            for (KnowledgeQuotaRealm realm : knowledgeChildRealm.getQuotas()) {
                FilterConditions.QuotaCondition quotaCondition = new FilterConditions.QuotaCondition(realm.getDescription(), realm.getCode(), realm.getLevel(), realm.getBizCode(), realm.getAbility());
                condition.getQuotaList().add(quotaCondition);
            }
        }
        mFilterFragment.updateKnowledge(condition);
        mFragmentManager.popBackStack();
    }

    @Override
    public void onCompetenceCancel() {
        // Like onKnowledgeCancel, this closes the competence picker and the filter screen
        // together.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onCompetenceGoBack() {
        onBackPressed();
    }

    @Override
    public void onCompetenceSelected(KnowledgeChildRealm knowledgeChildRealm) {
        // Competence results carry only a code and a name; no quota list is built.
        FilterConditions.KnowledgeCondition condition = new FilterConditions.KnowledgeCondition();
        condition.setKnowledgeCode(knowledgeChildRealm.getCode());
        condition.setKnowledgeName(knowledgeChildRealm.getName());
        mFilterFragment.updateCompetence(condition);
        mFragmentManager.popBackStack();
    }

    @Override
    public void onQuotaCancel() {
        // Closes the quota picker and the filter screen together, discarding the edits.
        mFragmentManager.popBackStack(ResCenterFilterFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onQuotaGoBack() {
        onBackPressed();
    }

    /**
     * This overload takes a quota condition and handles the quota picker's result. It updates the
     * filter fragment, then pops back to it.
     */
    @Override
    public void onCompetenceSelected(FilterConditions.QuotaCondition quotaCondition) {
        mFilterFragment.updateQuota(quotaCondition);
        mFragmentManager.popBackStack();
    }

    @Override
    public FilterConditions resetConditions() {
        FilterConditions conditions = new FilterConditions();
        if (!TextUtils.isEmpty(mTeachCourseCode) && UserInfoBiz.getInstance().isMatchingRole("TEACHER")) { //仅老师在课程一进入
            conditions.setCourseCode(mTeachCourseCode);
        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) { //仅学生有学段概念
            conditions.setEduPeriod(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period());
        }
        boolean isSlp = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.slp-sdk").getPropertyBool("isSlp", false);
        conditions.setResource(isSlp ? "" : "0");
        return conditions.clone();
    }

    private int getColor4ResId(int resId) {
        int color;
        // Context.getColor only exists from API 23, so older versions go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getApplication().getColor(resId);
        } else {
            color = getResources().getColor(resId);
        }
        return color;
    }

    /**
     * 切换分类
     */
    public void onCategorySelected(AdapterView<?> parent, View view, int position) {
        hideSoftInput();
        String sortType;
        // Position 1 gives "newest" and 2 gives "most_play". Position 0 and any other value give
        // "evaluate". This matches the stars, new and hot labels built in onCreate.
        if (position == 2) {
            sortType = "most_play";
        } else if (position == 1) {
            sortType = "newest";
        } else {
            sortType = "evaluate";
        }
        sortTypeModel.setSortType(sortType);
        mListFragment.loadData(mFilterConditions, mSearchKeywords, sortTypeModel.getSortType(), isExcellent);
    }

    public void onClickSelectStudent (View view){
        hideSoftInput();
        // Outside the FAQ flow, the ids of the selected rows are passed to the select-student
        // fragment. If no row is selected, nothing happens.
        if(TextUtils.isEmpty(from) || !TextUtils.equals(from,FROM_FAQ_ADD_RESOURCE)){
            ArrayList<String> selectIds = new ArrayList<>();
            for (int i = 0; i < mListFragment.mData.size(); i++) {
                if (mListFragment.mData.get(i).isSelected()) {
                    selectIds.add(mListFragment.mData.get(i).getItemBean().getId());

                }
            }
            if (selectIds.size() == 0) {
                return;
            }

            FragmentTransaction fragmentTransactionSelectStudent = mFragmentManager.beginTransaction();
            mSelectStudentFragment = ResCenterSelectStudentFragment.newInstance(selectIds, mTeachCourseCode);
            fragmentTransactionSelectStudent.replace(R.id.filter_container, mSelectStudentFragment, ResCenterSelectStudentFragment.class.getName());
            fragmentTransactionSelectStudent.addToBackStack(ResCenterSelectStudentFragment.class.getName());
            fragmentTransactionSelectStudent.commitAllowingStateLoss();
        }else {
            // In the FAQ flow the launch intent is reused as the result. It carries a JSON map
            // from id to title for every selected row, and a repeated id keeps the last title
            // seen. If nothing is selected, the screen stays open.
            Intent intent = getIntent();
            Map<String,String> selectIds = new HashMap<>();

            if (mListFragment.mData.size() > 0){
                for (int i = 0; i < mListFragment.mData.size(); i++) {
                    if (mListFragment.mData.get(i).isSelected()) {
                        selectIds.put(mListFragment.mData.get(i).getItemBean().getId(),mListFragment.mData.get(i).getItemBean().getTitle());

                    }
                }

            }
            if (selectIds.size() <= 0){
                return;
            }
            String selectIdsString = null;
            try {
                selectIdsString = JsonUtils.map2jsonStr(selectIds);
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.putExtra(ARG_SELECT_RESOURCE,selectIdsString);
            setResult(RESULT_OK,intent);
            finish();
        }


    }

    /**
     * true gives a main-colour background with white text; false gives a grey background with
     * main-colour text.
     */
    public void setButton(boolean isSelected){
        if (isSelected){
            mBinding.resSelectStudentBtn.setBackgroundResource(R.color.slp_main_color);
            mBinding.resSelectStudentBtn.setTextColor(getResources().getColor(R.color.white));
        }else {
            mBinding.resSelectStudentBtn.setBackgroundResource(R.color.slp_res_center_common_efefef);
            mBinding.resSelectStudentBtn.setTextColor(getResources().getColor(R.color.slp_main_color));
        }
    }

}
