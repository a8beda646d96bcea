/*
 * Builds the resource-center filter screen: a data-bound form whose radio groups, long-press
 * toggles and generated tile grids write the user's choices into a ResCenterFilterModel that wraps
 * the FilterConditions passed in through arguments. Students get a four-column course grid built
 * from the courses known for the chosen period. Teachers get a first-level theme grid fetched over
 * the network, and picking a theme fetches and builds a second-level grid. The host activity must
 * implement OnFilterFragmentListener, which receives confirm, cancel and reset and the requests to
 * open the knowledge, competence, quota and book-chapter pickers, while the public update methods
 * write picked values back into the model. Network calls share one CompositeSubscription that
 * onDestroy unsubscribes.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.FilterConditions.ClassBookChapter;
import com.nd.slp.res.FilterConditions.KnowledgeCondition;
import com.nd.slp.res.FilterConditions.QuotaCondition;
import com.nd.slp.res.R;
import com.nd.slp.res.databinding.SlpFragmentResCenterFilterBinding;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ThemeCodeBean;
import com.nd.slp.res.network.bean.ThemeInfoBean;
import com.nd.slp.res.vm.ResCenterFilterModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资源筛选页面
 */
public class ResCenterFilterFragment extends BaseBindingFragment {

    /**
     * Bundle key under which newInstance stores the FilterConditions and onCreate reads them back.
     */
    private static final String ARG_FILTER_CONDITIONS = "filter_conditions";
    /**
     * Theme code sent to getOneTheme to fetch the first-level list; second-level requests send the
     * chosen first-level code instead.
     */
    private static final String TCHS_ONE_SUBJECT = "tchs_one_subject";       //一级分类
    /**
     * Log tag for the exceptions caught in the competence and quota arrow handlers.
     */
    static final String TAG = "ResCenterFilterFragment";

    /**
     * Created once in onCreateView and then kept, so later onCreateView calls return the same view
     * tree without wiring listeners or building grids again.
     */
    private SlpFragmentResCenterFilterBinding mBinding;
    /**
     * Holds the current FilterConditions plus display flags; stays null when the fragment has no
     * arguments, and every handler below reads and writes through it.
     */
    private ResCenterFilterModel mFilterModel;
    /**
     * Host activity, set in onAttachToContext and cleared in onDetach; the button handlers check
     * it for null before calling it.
     */
    private OnFilterFragmentListener mListener;
    //选择后，刷新课程UI
    private final List<TextView> mCourseViews = new ArrayList<>();
    /**
     * Tiles of the first-level theme grid; the click handler and reset walk this list to move the
     * checked background onto one tile.
     */
    private final List<TextView> mOneThemeViews = new ArrayList<>();
    /**
     * Tiles of the second-level theme grid, walked the same way by the second-level click handler
     * and by reset.
     */
    private final List<TextView> mTwoThemeViews = new ArrayList<>();
    //订阅查询
    private CompositeSubscription mCompositeSubscription;
    /**
     * Handle of the latest second-level request, kept so the next call can remove it from the
     * composite before starting a new one.
     */
    private Subscription mTwoThemeSubscription;

    /**
     * The framework recreates fragments through this no-argument constructor, so all state has to
     * come from the arguments Bundle.
     */
    public ResCenterFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Conditions travel as a Serializable argument, so onCreate can rebuild the model from them
     * when the fragment is recreated.
     */
    public static ResCenterFilterFragment newInstance(FilterConditions filterConditions) {
        ResCenterFilterFragment fragment = new ResCenterFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_CONDITIONS, filterConditions);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails at attach time when the host does not implement the listener, instead of later on a
     * button press.
     */
    @Override
    protected void onAttachToContext(Context context) {
        if (context instanceof OnFilterFragmentListener) {
            mListener = (OnFilterFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFilterFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments; without them mFilterModel stays null and the binding
        // receives a null model.
        if (getArguments() != null) {
            FilterConditions filterModel = (FilterConditions) getArguments().getSerializable(ARG_FILTER_CONDITIONS);
            mFilterModel = new ResCenterFilterModel(getResources(), filterModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and wires the view; later calls return the same root with
        // its current selections.
        if (mBinding  == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_filter, container, false);
            mBinding.setFilterModel(mFilterModel);
            mBinding.setFragment(this);

            //资源来源
            mBinding.filterRecourseRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The checked button is found by id from the root; setChecked(true) on a
                    // button that is already checked leaves a CompoundButton unchanged, so this
                    // does not fire the listener again.
                    RadioButton checkRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // A button without a tag stores an empty resource source.
                    mFilterModel.setResources(checkRB.getTag() != null ? (String)checkRB.getTag() : "");
                }
            });
            //资源分类
            mBinding.filterCategoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton checkRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // A tagless button skips the whole switch, so nothing in the model changes.
                    String tag = (String)checkRB.getTag();
                    if (tag != null) {
                        switch (tag) {
                            // NONE keeps the period chosen in the period group, so the course grid
                            // is rebuilt from mFilterModel.getEduPeriod().
                            case "NONE":
                                mFilterModel.setNoCourseType(tag);
                                createCoursesLayout();
                                break;
                            // SPECIS stores a sub-type derived from the period: P2 gives MIDE and
                            // any other period gives HIGE. For P2 the MIDE button is checked and
                            // for P3 the HIGE button, then the course grid is rebuilt; with no
                            // period in the conditions nothing changes.
                            case "SPECIS":
                                if (mFilterModel != null && mFilterModel.getConditions() != null && mFilterModel.getConditions().getEduPeriod() != null) {
                                    mFilterModel.setNoCourseType(mFilterModel.getConditions().getEduPeriod().equals("P2") ? "MIDE" : "HIGE");//设置缺省值
                                    mBinding.filterCategoryRadioMide.setChecked(((mFilterModel.getConditions().getEduPeriod()).equals("P2")));
                                    mBinding.filterCategoryRadioHige.setChecked((mFilterModel.getConditions().getEduPeriod()).equals("P3"));

                                    createCoursesLayout();
                                }
                                break;
                            // PHYSICAL does not rebuild the course grid; knowledge and competence
                            // are replaced with empty conditions because they were chosen under
                            // the previous category.
                            case "PHYSICAL":
                                mFilterModel.setNoCourseType(tag);
                                //清空知识目录信息
                                mFilterModel.setKnowledge(new FilterConditions.KnowledgeCondition());
                                mFilterModel.setCompetence(new FilterConditions.KnowledgeCondition());
                                break;
                            // Any other tag is only stored; the course grid stays as it is.
                            default:
                                mFilterModel.setNoCourseType(tag);
                                break;
                        }
                    }
                }
            });
            //在"特殊"类型下，需要细分"初中"和"高中"类型
            mBinding.filterSpecialRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton checkRB = (RadioButton)mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // MIDE or HIGE from this group becomes the no-course type, which
                    // createCoursesLayout maps to period P2 or P3.
                    mFilterModel.setNoCourseType((String) checkRB.getTag());
                    //选择的是eduPeriod的类型，不需要清除课程的选择
                    createCoursesLayout();
                }
            });

            //学段
            mBinding.filterPeriodRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton checkedRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkedRB.setChecked(true);
                    // The period is stored before the rebuild because createCoursesLayout reads it
                    // when the type is NONE.
                    mFilterModel.setEduPeriod((String) checkedRB.getTag());
                    createCoursesLayout();
                    // The group's tag records that the first change has been seen: the first
                    // callback only sets the marker and keeps existing knowledge and competence,
                    // and each later period change clears both because they belonged to the old
                    // period.
                    if (mBinding.filterPeriodRadioGroup.getTag() != null) {
                        //改变学段清除知识目录的选择
                        mFilterModel.setKnowledge(new FilterConditions.KnowledgeCondition());
                        mFilterModel.setCompetence(new FilterConditions.KnowledgeCondition());
                    } else {
                        mBinding.filterPeriodRadioGroup.setTag("isInit");
                    }

                }
            });
            //资源中心来源
            mBinding.filterCenterOriginRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton checkRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // The tag becomes the origin code; a tagless button passes null to the model.
                    mFilterModel.setResOrigin((String) checkRB.getTag());
                }
            });

            //资源中心形式
            mBinding.filterCenterFormatRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton checkedRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkedRB.setChecked(true);
                    // Same pattern for the asset format code.
                    mFilterModel.setAssetType((String) checkedRB.getTag());
                }
            });

            //删除知识点图标显示控制: 长按组
            mBinding.filterCenterKnowledgeName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press toggles the delete icon: an icon already shown is hidden, and
                    // it is shown only when a knowledge code is set, so an empty field never
                    // offers delete. Returning true consumes the press, so no click follows it.
                    if (mFilterModel.isShowDeleteKnowledgeIcon()) {
                        //取消
                        mFilterModel.setShowDeleteKnowledgeIcon(false);
                    } else if (!TextUtils.isEmpty(mFilterModel.getConditions().getKnowledge().getKnowledgeCode())) {
                        mFilterModel.setShowDeleteKnowledgeIcon(true);
                    }

                    return true;
                }
            });
            //删除构思
            mBinding.filterCenterCompetenceName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Same toggle for competence, keyed on the competence condition's knowledge
                    // code.
                    if (mFilterModel.isShowDeleteCompetenceIcon()) {
                        //取消
                        mFilterModel.setShowDeleteCompetenceIcon(false);
                    } else if (!TextUtils.isEmpty(mFilterModel.getConditions().getCompetence().getKnowledgeCode())) {
                        mFilterModel.setShowDeleteCompetenceIcon(true);
                    }

                    return true;
                }
            });

            //删除素质目标
            mBinding.filterCenterQuotaName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The quota delete icon depends on the quota code stored on the knowledge
                    // condition.
                    if (mFilterModel.isShowDeleteQuotaIcon()) {
                        //取消
                        mFilterModel.setShowDeleteQuotaIcon(false);
                    } else if (!TextUtils.isEmpty(mFilterModel.getConditions().getKnowledge().getQuotaCode())) {
                        mFilterModel.setShowDeleteQuotaIcon(true);
                    }

                    return true;
                }
            });

            //删除素质目标(构思)
            mBinding.filterCenterQuotaCompetenceName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The quota-under-competence icon depends on the quota code stored on the
                    // competence condition.
                    if (mFilterModel.isShowDeleteQuotaCompetenceIcon()) {
                        //取消
                        mFilterModel.setShowDeleteQuotaCompetenceIcon(false);
                    } else if (!TextUtils.isEmpty(mFilterModel.getConditions().getCompetence().getQuotaCode())) {
                        mFilterModel.setShowDeleteQuotaCompetenceIcon(true);
                    }

                    return true;
                }
            });

            //一级分类
            mBinding.filterPeriodRadioThemeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Only students store a first-level theme from this group; for any other role
                    // the check is ignored.
                    if (!UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                        return;
                    }
                    RadioButton checkRB = (RadioButton) mBinding.getRoot().findViewById(radioGroup.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // A tagless button stores an empty theme code, the same code the generated all
                    // tile carries.
                    mFilterModel.setOneTheme(checkRB.getTag() != null ? (String) checkRB.getTag() : "");
                }
            });

            //按知识图谱展示
            mBinding.filterRecourseRadioGroupClass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkRB = (RadioButton) mBinding.getRoot().findViewById(group.getCheckedRadioButtonId());
                    checkRB.setChecked(true);
                    // A tagless button falls back to the knowledge_map classification.
                    mFilterModel.setClassification(checkRB.getTag() != null ? (String) checkRB.getTag() : "knowledge_map");
                }
            });

            // Preselects the special sub-type button for the starting period: P2 checks MIDE, P3
            // checks HIGE, and other periods leave both unchecked.
            if (mFilterModel != null && mFilterModel.getConditions() != null && mFilterModel.getConditions().getEduPeriod() != null) {
                //初始化
                mBinding.filterCategoryRadioMide.setChecked((mFilterModel.getConditions().getEduPeriod()).equals("P2"));
                mBinding.filterCategoryRadioHige.setChecked((mFilterModel.getConditions().getEduPeriod()).equals("P3"));
            }

            // Each builder checks its own role first: the course grid is built only for STUDENT
            // and the theme request is sent only for TEACHER.
            createCoursesLayout();
            createOneThemeLayout();
        }

        return mBinding.getRoot();
    }

    /**
     * 动态创建课程目录
     */
    private void createCoursesLayout() {
        // The course grid is built only for students; for other roles the layout keeps what was
        // inflated.
        if (!UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            return;
        }
        // Period for the course list: NONE uses the selected period, MIDE keeps the P2 default,
        // HIGE gives P3, and any other type also falls back to P2.
        String eduPeriod = "P2";
        if (mFilterModel.getNoCourseType().equals("NONE")) {
            //有可能是"无"类型
            eduPeriod = mFilterModel.getEduPeriod();
        } else if (!mFilterModel.getNoCourseType().equals("MIDE")) {
            eduPeriod = mFilterModel.getNoCourseType().equals("HIGE") ? "P3" : "P2";
        }

        List<CommonCodeItemBean> courses = UserInfoBiz.getInstance().getAllCoursesByEduPeriod(eduPeriod);
        Iterator<CommonCodeItemBean> courseIterator = courses.iterator();
        while (courseIterator.hasNext()) {
            CommonCodeItemBean commonCodeItemBean = courseIterator.next();
            // Removal goes through the iterator so entries can be dropped during the loop. PO is
            // dropped for every period and DF only for P1 and P3; for P2 a list [DF, PO, X]
            // becomes [DF, X].
            if ("PO".equals(commonCodeItemBean.getCode())) {
                //移除PO课程
                courseIterator.remove();
            } else if ("DF".equals(commonCodeItemBean.getCode()) && (eduPeriod.equals("P1") || eduPeriod.equals("P3"))) {
                //P1与P3学段移除DF课程
                courseIterator.remove();
            }
        }
        // An all entry built from string resources goes first, so index 0 is always the all tile.
        CommonCodeItemBean allCourse = new CommonCodeItemBean();
        allCourse.setCode(getString(R.string.slp_all_course_code));
        allCourse.setName(getString(R.string.slp_all_course_name));
        //将“全部”加入到课程目录
        courses.add(0, allCourse);
        // The list holds at least the all entry at this point, so the old grid is always cleared
        // before rebuilding.
        if (courses != null && courses.size() > 0) {
            //先移除所有
            mBinding.filterCenterCourseLayout.removeAllViews();
        }
        TableRow tableRow = null;
        TableLayout.LayoutParams tableParams = null;
        for (int i = 0; i < courses.size(); i++) {
            final CommonCodeItemBean courseItemBean = courses.get(i);
            // Every fourth item starts a new TableRow with weight sum 4; each tile has width 0 and
            // weight 1, so four tiles share a row evenly.
            if (i % 4 == 0) {
                //每行有4个
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(4);
                tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            //添加每行的课程信息
            TextView courseTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_res_center_filter_course_item, null);
            courseTextView.setOnClickListener(new OnClickCourseListener());
            courseTextView.setText(courseItemBean.getName());
            // The tag carries the course code; this check, the click listener and reset all
            // compare tags with the selected code, and only the matching tile gets the checked
            // background.
            courseTextView.setTag(courseItemBean.getCode());
            //选择设置高亮
            if (courseItemBean.getCode().equals((mFilterModel.getConditions().getCourseCode()))) {
                //选择设置高亮
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }
            // Names longer than four characters get the small text size: a five-character name is
            // shrunk, a four-character one is not.
            int textCount = courseItemBean.getName().length();
            if (textCount > 4) {
                //如果课程名称超过某个长度，字体缩小
                courseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }

            // Tile height comes from a dimension resource; the same params object is reused for
            // the blank padding views so they take the same space as real tiles.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height), 1f);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_bottom);

            tableRow.addView(courseTextView, lp);
            mCourseViews.add(courseTextView);
            // A row is added once it holds four tiles or the last item has been placed. A short
            // last row is padded with 4 - i % 4 - 1 blanks: with 6 items the last index is 5, i %
            // 4 = 1, so 2 blanks are added and the two real tiles keep quarter width.
            if (i % 4 == 3 || i == courses.size() - 1) {
                if (i % 4 != 3 && i == courses.size() - 1) {
                    //最后一行不够4个补空格
                    for (int j = 0; j < 4 - i % 4 - 1; j ++) {
                        TextView emptyTextView = new TextView(getActivity());
                        tableRow.addView(emptyTextView, lp);
                    }
                }
                mBinding.filterCenterCourseLayout.addView(tableRow, tableParams);
            }
        }
    }

    /**
     * 请求并动态创建一级主题目录
     */
    private void createOneThemeLayout() {
        // First-level themes are requested only for teachers.
        if (!UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return;
        }

        // A composite that onDestroy has unsubscribed cannot run new work, so a fresh one is
        // created when needed.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the views are built.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getOneTheme(TCHS_ONE_SUBJECT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ThemeInfoBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Completion and errors are ignored, so a failed request leaves the
                    // first-level grid empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final List<ThemeInfoBean> oneThemeList) {
                        // Only the items of the first list element are used; a null or empty
                        // response, or one without items, builds nothing.
                        if (oneThemeList == null || oneThemeList.size() <= 0
                                || oneThemeList.get(0).getItems() == null) {
                            return;
                        }
                        createOneTheme(oneThemeList.get(0).getItems());
                    }
                });

        // Kept in the composite so onDestroy cancels it if it is still running.
        mCompositeSubscription.add(subscription);
    }

    /**
     * 动态创建一级主题
     * @param oneCourses
     */
    private void createOneTheme(List<ThemeCodeBean> oneCourses) {
        //a.将“全部”加入到课程目录
        ThemeCodeBean allCourse = new ThemeCodeBean();
        // The all entry with an empty code is inserted at index 0 of the item list received from
        // the response.
        allCourse.setName(getString(R.string.slp_res_center_filter_all_text));
        allCourse.setCode("");
        oneCourses.add(0, allCourse);

        //b.给一级主题设置默认值
        if (mFilterModel.getConditions() != null) {
            // The selection is reset to empty before the tiles are built.
            mFilterModel.getConditions().setOneTheme("");
        }

        TableRow tableRow = null;
        TableLayout.LayoutParams tableParams = null;
        for (int i = 0; i < oneCourses.size(); i++) {
            final ThemeCodeBean courseItemBean = oneCourses.get(i);
            if (i % 4 == 0) {
                //每行有4个
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(4);
                tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            //添加每行的主题信息
            TextView courseTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_res_center_filter_course_item, null);
            courseTextView.setOnClickListener(new OnClickOneThemeListener());
            courseTextView.setText(courseItemBean.getName());
            courseTextView.setTag(courseItemBean.getCode());
            // Index 0 is the all entry, so this sets the model's first-level theme to the empty
            // code and the all tile becomes the highlighted one.
            if (i == 0) {
                //给第一个设置默认值
                mFilterModel.setOneTheme(courseItemBean.getCode());
            }
            //选择设置高亮
            if (courseItemBean.getCode().equals(mFilterModel.getConditions().getOneTheme())) {
                //选择设置高亮
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                // A second-level request starts here only when the highlighted tile's code is
                // non-empty and the model holds a non-empty first-level code after the reset
                // above.
                if (mFilterModel.getConditions() != null && mFilterModel.getConditions().getOneTheme() != null
                        && !mFilterModel.getConditions().getOneTheme().equals("")) {
                    createTwoThemeLayout(courseItemBean.getCode());
                }
            } else {
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            // Theme tiles always use the smaller text size, whatever the length of the name.
            courseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller_10sp));

            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height), 1f);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_bottom);

            tableRow.addView(courseTextView, lp);
            mOneThemeViews.add(courseTextView);
            // Rows close and the short last row is padded by the same rule as the course grid.
            if (i % 4 == 3 || i == oneCourses.size() - 1) {
                if (i % 4 != 3 && i == oneCourses.size() - 1) {
                    //最后一行不够4个补空格
                    for (int j = 0; j < 4 - i % 4 - 1; j ++) {
                        TextView emptyTextView = new TextView(getActivity());
                        tableRow.addView(emptyTextView, lp);
                    }
                }
                mBinding.filterCenterOneThemeLayout.addView(tableRow, tableParams);
            }
        }
    }

    /**
     * 请求并创建二级目录
     */
    private void createTwoThemeLayout(String themeCode) {
        // Same reuse rule as the first-level request. A new second-level request replaces any
        // earlier one still pending.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // CompositeSubscription.remove also unsubscribes the removed request, so a slow earlier
        // response cannot rebuild the grid for a theme that is no longer chosen.
        if (mTwoThemeSubscription != null) {
            mCompositeSubscription.remove(mTwoThemeSubscription);
            mTwoThemeSubscription = null;
        }
        // This check comes after the cancel, so choosing the all entry (empty code) stops any
        // pending request and sends none.
        if (TextUtils.isEmpty(themeCode)) {
            return;
        }

        // Same getOneTheme endpoint, here with the first-level code as its parameter.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getOneTheme(themeCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ThemeInfoBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final List<ThemeInfoBean> twoThemeList) {
                        // An empty answer only sets the second-level flag to false; tiles already
                        // in the layout are not removed here.
                        if (twoThemeList == null || twoThemeList.size() <= 0
                                || twoThemeList.get(0).getItems() == null) {
                            mFilterModel.setTwoThemeCount(false);
                            return;
                        }

                        // The flag is set to true before the grid is built from the first
                        // element's items.
                        mFilterModel.setTwoThemeCount(true);
                        createTwoTheme(twoThemeList.get(0).getItems());
                    }
                });

        // Stored twice: in the field, so the next call can replace it, and in the composite, so
        // onDestroy can cancel it.
        mTwoThemeSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    /**
     * 动态创建二级目录
     * @param twoCourses
     */
    private void createTwoTheme(List<ThemeCodeBean> twoCourses) {
        //把之前的二级清空
        mBinding.filterCenterTwoThemeLayout.removeAllViews();

        //a.将“全部”加入到课程目录
        ThemeCodeBean allCourse = new ThemeCodeBean();
        // An all entry with an empty code is put first, as in the first-level grid.
        allCourse.setName(getString(R.string.slp_res_center_filter_all_text));
        allCourse.setCode("");
        twoCourses.add(0, allCourse);

        //b.给二级主题设置默认值
        if (mFilterModel.getConditions() != null) {
            // The second-level selection is reset to empty, so after each rebuild the all tile is
            // the highlighted one.
            mFilterModel.getConditions().setTwoTheme("");
        }

        TableRow tableRow = null;
        TableLayout.LayoutParams tableParams = null;
        for (int i = 0; i < twoCourses.size(); i++) {
            final ThemeCodeBean courseItemBean = twoCourses.get(i);
            if (i % 4 == 0) {
                //每行有4个
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(4);
                tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }

            //添加每行的主题信息
            TextView courseTextView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_res_center_filter_course_item, null);
            courseTextView.setOnClickListener(new OnClickTwoThemeListener());
            courseTextView.setText(courseItemBean.getName());
            courseTextView.setTag(courseItemBean.getCode());

            //选择设置高亮
            if (courseItemBean.getCode().equals(mFilterModel.getConditions().getTwoTheme())) {
                //选择设置高亮
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                courseTextView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }

            courseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_smaller_10sp));

            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height), 1f);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_bottom);

            tableRow.addView(courseTextView, lp);
            // Each tile joins mTwoThemeViews, which the second-level click handler and reset walk
            // to set backgrounds.
            mTwoThemeViews.add(courseTextView);
            if (i % 4 == 3 || i == twoCourses.size() - 1) {
                if (i % 4 != 3 && i == twoCourses.size() - 1) {
                    //最后一行不够4个补空格
                    for (int j = 0; j < 4 - i % 4 - 1; j ++) {
                        TextView emptyTextView = new TextView(getActivity());
                        tableRow.addView(emptyTextView, lp);
                    }
                }
                mBinding.filterCenterTwoThemeLayout.addView(tableRow, tableParams);
            }
        }
    }

    /**
     * 改变知识点显示
     */
    public void updateKnowledge(KnowledgeCondition knowledge) {
        // Public entry for storing a knowledge condition picked on another screen.
        mFilterModel.setKnowledge(knowledge);
    }

    /**
     * 改变构思显示
     * @param competence
     */
    public void updateCompetence(KnowledgeCondition competence) {
        mFilterModel.setCompetence(competence);
    }

    /**
     * 改变素质目标显示
     * @param quota
     */
    public void updateQuota(QuotaCondition quota) {
        // The quota goes through its own model setter, separate from the quota fields kept on the
        // knowledge condition.
        mFilterModel.setQuota(quota);
    }

    /**
     * 取消
     * @param view
     */
    public void onClickFilterCancel(View view) {
        if (mListener != null) {
            mListener.onFilterCancel();
        }
    }
    /**
     * 确认: 处理查询逻辑
     * @param view
     */
    public void onClickFilterConfirm(View view) {
        if (mListener != null) {
            // Hands the model's current conditions to the host.
            mListener.onFilterConfirm(mFilterModel.getConditions());
        }
    }

    /**
     * 重置
     * @param view
     */
    public void onClickFilterReset(View view) {
        if (mListener != null) {
            // The host supplies the reset conditions; the model takes them and the existing tiles
            // are repainted against them instead of rebuilding the grids.
            FilterConditions conditions = mListener.resetConditions();
            //重新刷新数据
            mFilterModel.setConditions(conditions);
            //重新选中课程
            for (TextView textView : mCourseViews) {
                String code = (String) textView.getTag();
                if (code.equals(conditions.getCourseCode())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            //重置主题
            mFilterModel.setOneTheme("");
            mFilterModel.setTwoThemeCount(false);
            //重新选中主题
            for (TextView textView : mOneThemeViews) {
                // The model's first-level theme has been set empty and the second-level flag
                // turned off; theme tiles are now repainted against the reset conditions'
                // first-level code.
                String oneCode = (String) textView.getTag();
                if (oneCode.equals(conditions.getOneTheme())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            //重新选中主题
            for (TextView textView : mTwoThemeViews) {
                String twoCode = (String)textView.getTag();
                if (twoCode.equals(conditions.getTwoTheme())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * 删除素质目标
     * @param view
     */
    public void onClickFilterQuotaDeleteIcon(View view) {
        // Blanks only the three quota fields on the current knowledge condition, in place, and
        // sets it back so the model registers the change; the knowledge code is kept.
        KnowledgeCondition knowledge = mFilterModel.getConditions().getKnowledge();
        knowledge.setQuotaCode("");
        knowledge.setQuotaName("");
        knowledge.setQuotaBizCode("");
        mFilterModel.setKnowledge(knowledge);
    }

    /**
     * 删除素质目标(构思)
     * @param view
     */
    public void onClickFilterQuotaCompetenceDeleteIcon(View view) {
        // Same in-place clearing for the quota fields on the competence condition.
        KnowledgeCondition knowledge = mFilterModel.getConditions().getCompetence();
        knowledge.setQuotaCode("");
        knowledge.setQuotaName("");
        knowledge.setQuotaBizCode("");
        mFilterModel.setCompetence(knowledge);
    }

    /**
     * 删除知识点
     * @param view
     */
    public void onClickFilterKnowledgeDeleteIcon(View view) {
        // Knowledge and its quota fields are removed together by replacing the condition with an
        // empty one.
        mFilterModel.setKnowledge(new KnowledgeCondition());
    }

    /**
     * 取消知识点删除
     * @param view
     */
    public void onClickFilterKnowledgeName(View view) {
        // Tapping the name hides the delete icon that a long press showed.
        mFilterModel.setShowDeleteKnowledgeIcon(false);
    }

    /**
     * 取消素质目标删除
     * @param view
     */
    public void onClickFilterQuotaName(View view) {
        mFilterModel.setShowDeleteQuotaIcon(false);
    }

    /**
     * 点击知识点
     * @param view
     */
    public void onClickFilterKnowledgeRightArrow(View view) {
        if (mListener != null) {
            // The course code normally goes to the knowledge picker; when the no-course type is
            // PHYSICAL, that type is passed in the course-code position.
            String courseCode = mFilterModel.getConditions().getCourseCode();
            if (mFilterModel.getConditions().getNoCourseType().equals("PHYSICAL")) {
                //如果是"PHYSICAL"类型，则以该类型代替课程code传递
                courseCode = mFilterModel.getConditions().getNoCourseType();
            }
            mListener.onFilterKnowledgeClicked(courseCode, mFilterModel.getConditions().getEduPeriod(),
                    mFilterModel.getConditions().getKnowledge().getQuotaCode(), mFilterModel.getConditions().getKnowledge().getKnowledgeCode());
        }
    }

    /**
     * 点击班级课本章
     * @param view
     */
    public void onClickFilterBookChapterRightArrow(View view) {
        if (mListener != null) {
            // An empty book chapter is stored in the conditions first, so the host always receives
            // a non-null object held by the conditions.
            if (mFilterModel.getConditions().getBookChapter() == null) {
                mFilterModel.getConditions().setBookChapter(new ClassBookChapter());
            }
            mListener.onFilterBookChapterClicked(mFilterModel.getConditions().getBookChapter());
        }
    }

    /**
     * 点击构思
     * @param view
     */
    public void onClickFilterCompetenceRightArrow(View view) {
        if (mListener != null) {
            //将"课程code/学段code/目标code/知识点code"传递
            try {
                // Any exception while reading the conditions, for example from a null competence,
                // is logged and the host is not called.
                mListener.onFilterCompetenceClicked(mFilterModel.getConditions().getCourseCode(),
                        mFilterModel.getConditions().getEduPeriod(), mFilterModel.getConditions().getCompetence().getQuotaCode(),
                        mFilterModel.getConditions().getCompetence().getKnowledgeCode());
            } catch (Exception e) {
                Log.e(TAG, "onClickFilterCompetenceRightArrow : " + e.getMessage());
            }

        }
    }

    /**
     * 点击素质目标
     * @param view
     */
    public void onClickFilterQuotaRightArrow(View view) {
        if (mListener != null) {
            try {
                // Builds the quota choices: with a competence code set, keep the knowledge's
                // entries whose biz code is empty or whose ablity equals that code. Entries ("",
                // a), (b1, c) and (b2, d) with competence code c keep the first two; without a
                // competence code or quota list, an empty list is sent.
                List<QuotaCondition> lists = new ArrayList<>();
                if (mFilterModel.getConditions().getKnowledge().getQuotaList() != null && mFilterModel.getConditions().getKnowledge().getQuotaList().size() > 0
                        && mFilterModel.getConditions().getCompetence() != null && mFilterModel.getConditions().getCompetence().getKnowledgeCode() != null) {
                    for (int i = 0; i < mFilterModel.getConditions().getKnowledge().getQuotaList().size(); i++) {
                        QuotaCondition quotaItem = mFilterModel.getConditions().getKnowledge().getQuotaList().get(i);
                        if (quotaItem.getBizCode().equals("") || quotaItem.getAblity().equals(mFilterModel.getConditions().getCompetence().getKnowledgeCode())) {
                            lists.add(quotaItem);
                        }
                    }
                }
                // The knowledge's quota biz code is passed as the second argument, which the
                // interface names abilityCode.
                mListener.onFilterQuotaClicked(lists, mFilterModel.getConditions().getKnowledge().getQuotaBizCode());
            } catch (Exception e) {
                // On failure the exception is only logged and the host receives nothing.
                Log.e(TAG, "onClickFilterQuotaRightArrow : " + e.getMessage());
            }
        }
    }

    /**
     * 删除构思
     * @param view
     */
    public void onClickFilterCompetenceDeleteIcon(View view) {
        // Replacing competence with an empty condition also drops the quota fields stored on it.
        mFilterModel.setCompetence(new KnowledgeCondition());
    }

    /**
     * 点击取消构思删除
     * @param view
     */
    public void onClickFilterCompetenceName(View view) {
        mFilterModel.setShowDeleteCompetenceIcon(false);
    }

    /**
     * 点击取消素质目标构思删除
     * @param view
     */
    public void onClickFilterQuotaCompetenceName(View view) {
        mFilterModel.setShowDeleteQuotaCompetenceIcon(false);
    }

    @Override
    public void onDestroy() {
        // Cancels first- and second-level requests that are still running, so their subscribers
        // receive no further results after destroy.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host set to null, the button handlers skip their listener calls after detach.
        mListener = null;
    }

    /**
     * 页面跳转监听器, 必须在Activity中实现
     */
    public interface OnFilterFragmentListener {
        /**
         * 点击重置按钮, 重置过滤条件参数
         * @return
         */
        FilterConditions resetConditions();

        /**
         * 点击确认按钮，确认筛选
         * @param conditions
         */
        void onFilterConfirm(FilterConditions conditions);

        /**
         * 点击取消按钮
         */
        void onFilterCancel();

        /**
         * 点击知识点，跳转到指定界面
         * @param courseCode
         * @param eduPeriodCode
         * @param quotaCode
         * @param knowledgeCode
         */
        void onFilterKnowledgeClicked(String courseCode, String eduPeriodCode, String quotaCode, String knowledgeCode);

        /**
         * 点击构思，跳转到指定界面
         * @param courseCode
         * @param eduPeriodCode
         * @param quotaCode
         * @param knowledgeCode
         */
        void onFilterCompetenceClicked(String courseCode, String eduPeriodCode, String quotaCode, String knowledgeCode);

        /**
         * 点击素质目标，跳转到指定界面
         * @param quotaCondition
         * @param abilityCode
         */
        void onFilterQuotaClicked(List<QuotaCondition> quotaCondition, String abilityCode);

        /**
         * 点击班级章节
         * @param knowledgeCondition
         */
        void onFilterBookChapterClicked(ClassBookChapter knowledgeCondition);

    }
    //---------------内部类----------------
    /**
     * 课程点击事件
     */
    private class OnClickCourseListener implements View.OnClickListener {
        /**
         * Tapping a tile without a tag, or the course already selected, does nothing. Otherwise
         * knowledge and competence are cleared because they depend on the course, and only the
         * tapped code's tile is highlighted.
         */
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            if (tag == null) {
                return;
            }
            if (tag.equals(mFilterModel.getConditions().getCourseCode())) {
                return;
            }
            //清空知识点
            mFilterModel.setKnowledge(new FilterConditions.KnowledgeCondition());
            mFilterModel.setCompetence(new FilterConditions.KnowledgeCondition());
            //只允许选择一个课程
            for (TextView textView : mCourseViews) {
                if (tag.equals(textView.getTag())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    // The course code is written inside the loop, once for each tile whose tag
                    // matches.
                    mFilterModel.setCourseCode(tag);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Handles taps on first-level theme tiles: a new choice sets the first-level code, resets the
     * second-level code and flag, then requests the second level for it.
     */
    private class OnClickOneThemeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            if (tag == null) {
                return;
            }
            if (tag.equals(mFilterModel.getConditions().getOneTheme())) {
                return;
            }
            //只允许选择一个一级目录
            for (TextView textView : mOneThemeViews) {
                if (tag.equals(textView.getTag())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mFilterModel.setOneTheme(tag);
                    mFilterModel.setTwoTheme("");
                    mFilterModel.setTwoThemeCount(false);
                    // For the all tile the code is empty, so this call only cancels a pending
                    // second-level request.
                    createTwoThemeLayout(tag);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }

    /**
     * Second-level taps only move the highlight and store the code; no request is sent.
     */
    private class OnClickTwoThemeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            if (tag == null) {
                return;
            }
            if (tag.equals(mFilterModel.getConditions().getTwoTheme())) {
                return;
            }
            //只允许选择一个二级目录
            for (TextView textView : mTwoThemeViews) {
                if (tag.equals(textView.getTag())) {
                    //选择设置高亮
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                    mFilterModel.setTwoTheme(tag);
                } else {
                    textView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }
        }
    }
}
