/*
 * Shows the student's list of quality-assessment exams with rows of filters, and opens an exam in
 * QualityDoExamH5Activity when a list item or the user-info panel is tapped. Each filter change
 * (module, scale, status, origin, school-year range, search text) stores a field and calls
 * getData. getData sends all current filter fields to QualityV11Service and refills the
 * RecyclerView adapter while driving the shared CommonLoadingState. Module chips come from
 * QualityModuleStore, and picking a module rebuilds the scale chips from SlpDataStoreFactory.
 * Before any exam other than the user-info one starts, BaseInfoExistsTask checks a per-user
 * SharedPreferences cache or QualityService for basic info, and shows a popup leading to the
 * user-info exam when none exists.
 */
package com.nd.slp.student.qom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.sdp.slp.common.SlpSdkConstant;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SharedPreferencesUtil;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.QualityModuleStore;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.module_collections.ui.widget.flow.FlowLayout;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.slp.student.qom.databinding.SlpQomFragmentQualityHomeBinding;
import com.nd.slp.student.qom.datastore.BaseSubscriber;
import com.nd.slp.student.qom.model.BaseInfoExists;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.network.v11.QualityV11Service;
import com.nd.slp.student.qualityexam.utils.NetworkTool;
import com.nd.slp.faq.util.SPUtils;
import com.nd.smartcan.accountclient.UCManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 素质测评首页
 */
public class QualityHomeFragment extends BaseBindingFragment {
    /**
     * Bound to the layout and the state view stub, so each setState call here switches the list
     * between loading, finished, empty and error views.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();//加载状态
    private FlowLayout mExamStatusCategoryListView; //考试状态控件
    private FlowLayout mModuleCategoryListView; //素质测评模块控件
    private FlowLayout mModuleScaleCategoryListView; //素质测评模块量表
    private CommonSearchModel mSearchModel;
    private SlpQomFragmentQualityHomeBinding mBinding;
    private QualityHomeAdapter mAdapter;
    /**
     * Trimmed search text sent as the keyword filter; it starts empty, so the first requests carry
     * no keyword.
     */
    private String mSearchKeywords = "";
    /**
     * Tag of the tapped module chip. It stays null until a chip is tapped, and the "All" chip sets
     * it to the empty string.
     */
    private String mModuleCodeSelected; //素质测评模块Code
    /**
     * Holds the tag (code) of the tapped scale chip, not a display name. It is reset to empty
     * whenever a module chip is tapped.
     */
    private String mModuleScaleName; //品质测评模块分类量表Code
    /**
     * Set from the status spinner to "", "false" or "true" and passed as the status filter.
     */
    private String mExamStatusCodeSelected; //考试状态Code
    private LinearLayout mUserBaseInfoView;
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupWindowIsFirst;
    /**
     * Preferences key for the one-time popup; once it is stored as true, showQomFirstDialog never
     * shows that popup again.
     */
    private final String SP_QOM_HOME_FIRST_KEY = "sp_qom_home_first_dialog_key";
    /**
     * Filled from the fragment arguments each time queryBaseInfoExists runs, then launched when
     * the "study" path fires.
     */
    private MyExamsModel.ItemsBean mItemBean;
    /**
     * Copy of the string argument; the value "study" makes the resume-time base-info check open
     * mItemBean directly.
     */
    private String mStudy="";
    /**
     * Maps each time-spinner label to a "start,end" string built by getTimeInfo; the "all time"
     * label maps to an empty string.
     */
    private Map<String, String> mYearsMap = new HashMap<String, String>();
    /**
     * Appended to a start year to form the opening bound of a school-year range.
     */
    private final String START_TIME="-09-01+00:00:00";
    /**
     * Appended to an end year to form the closing bound of a school-year range.
     */
    private final String END_TIME="-8-31+23:59:59";
    private String mExamOriginCodeSelected;//考试来源CODE
    private String mExamSelectedStartTime;//查询考试开始时间
    private String mExamSelectedEndTime;//查询考试结束时间
    /**
     * Year read from the server date when the view is first built; all spinner labels and map keys
     * derive from it.
     */
    int mNowYear;
    /** 模块数据是否加载成功 */
    private boolean mModuleDataLoaded;
    /**
     * Log tag; the fixed "Subscriber" tag is used in getData instead.
     */
    private static final String TAG = "QualityHomeFragment";
    /**
     * Argument keys read back in queryBaseInfoExists; the teacher and admin constants are the
     * origin filter codes sent for spinner positions 1 and 2.
     */
    protected static final String KEY_MY_EXAMS_MODEL = "key_my_exams_model";
    protected static final String KEY_MY_EXAMS_STRING = "key_my_exams_string";
    protected static final String KEY_MY_EXAMS_TEACHER = "psychology_teacher";
    protected static final String KEY_MY_EXAMS_ADMIN = "qom_admin";
    public QualityHomeFragment() {

    }

    /**
     * create Fragment instance
     * @param itemsBean bean
     * @param bean data普通考试跳考试，研究跳个人问题
     * @return Fragment
     */
    public static QualityHomeFragment newInstance(MyExamsModel.ItemsBean itemsBean,String bean) {
        // Stores both values in the arguments so they survive recreation; queryBaseInfoExists
        // re-reads them on each check.
        QualityHomeFragment qh = new QualityHomeFragment();
        //使用Bundle传值
        Bundle args = new Bundle();
        args.putSerializable(KEY_MY_EXAMS_MODEL, itemsBean);
        args.putString(KEY_MY_EXAMS_STRING,bean);
        qh.setArguments(args);
        return qh;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * onCreateView replaces this value with the binding's view on first inflation, so a view set
     * earlier does not persist.
     */
    public void setmUserBaseInfoView(LinearLayout mUserBaseInfoView) {
        this.mUserBaseInfoView = mUserBaseInfoView;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so filters, adapter contents and listeners
        // are built only once per fragment instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_qom_fragment_quality_home, container, false);
            // Reports the page-open event to the platform once per binding creation.
            SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getZhenDuan_SuZhiCePing());
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mModuleCategoryListView = mBinding.qualityCategoryModule;
            mModuleScaleCategoryListView = mBinding.qualityCategoryModuleScale;
            mUserBaseInfoView = mBinding.userBaseInfoLayout;
            // Tapping the info panel starts the user-info exam, which skips the base-info check.
            mUserBaseInfoView.setOnClickListener(view -> {
                onClickStartExams();
            });
            mBinding.swipeRefreshLayout.setColorSchemeResources(SlpSdkConstant.SWIPE_COLOR_SCHEME);
            mBinding.swipeRefreshLayout.setOnRefreshListener(myRefreshListener);
            mAdapter = new QualityHomeAdapter();
            mBinding.recyclerView.setHasFixedSize(true);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.slp_divider)));
            mBinding.recyclerView.setAdapter(mAdapter);

            // The search bar calls back into onSearchTextChanged when its text changes.
            mSearchModel = new CommonSearchModel();
            mSearchModel.setHintString(R.string.slp_qom_exam_quality_hint_name);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            // Spinners usually report their initial selection after layout, so these setups also
            // trigger the first getData calls with default filters.
            initExamStatus();
            initExamTime();
            // Module chips load asynchronously; until the callback fires, mModuleCategoryListView
            // stays empty.
            loadQualityModules();
        }
        return mBinding.getRoot();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the list and may show the one-time popup each time the fragment becomes visible;
        // it is skipped when no activity is attached.
        if (isVisibleToUser){
            try{
                if (getActivity() != null && getActivity().getApplicationContext() != null){
                    getData();
                    // This inflated view is not attached to any window here; it only serves as the
                    // anchor argument of showQomFirstDialog.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.slp_qom_fragment_family, null);
                    showQomFirstDialog(view);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 完善个人问题
     */
    private void onClickStartExams() {
        // The empty bean only carries a title; the USER_INFO category tells the exam activity what
        // to open.
        MyExamsModel.ItemsBean itemsBean = new MyExamsModel.ItemsBean();
        itemsBean.setTitle(getString(R.string.slp_qom_exam_quality_title_user_base_info));
        startExam(itemsBean, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO);
    }

    private void showQomFirstDialog(View v) {
        // Only a visible fragment shows the popup, so the calls from onResume and
        // setUserVisibleHint do nothing for a hidden page.
        if (!getUserVisibleHint()){
            return;}
        boolean isFirstTime = (Boolean) SPUtils.get(getActivity(), SP_QOM_HOME_FIRST_KEY, false);
        if (isFirstTime) return;
        // The flag is written before the popup appears, so it counts as shown even if the user
        // never taps either button.
        SPUtils.put(getActivity(), SP_QOM_HOME_FIRST_KEY, true);
        // The popup is built once and reused, so later calls only show it again.
        if (mPopupWindow == null) {
            //加载弹框视图
            View qomHomeIsFirstDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.slp_qom_hone_popup_dialog, null);
            // Full-screen popup in both directions; the two LayoutParams classes share the same
            // MATCH_PARENT value.
            mPopupWindow = new PopupWindow(qomHomeIsFirstDialogView, LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            //绑定点击关闭弹框
            View imageView = qomHomeIsFirstDialogView.findViewById(R.id.slp_qom_iv_dialog_close);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭弹框
                    mPopupWindow.dismiss();
                }
            });
            //绑定点击开始测试
            View imageViewBtn = qomHomeIsFirstDialogView.findViewById(R.id.slp_qom_iv_dialog_btn);
            // Closes the popup first, then starts the user-info exam, which goes through
            // startExam's network check.
            imageViewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭弹框
                    mPopupWindow.dismiss();
                    onClickStartExams();
                }
            });
        }
        //显示
        mPopupWindow.showAtLocation(v, 0, 0, 0);
    }

    @Override
    public void onSearchTextChanged(Editable keyword) {
        // Text made only of whitespace is ignored, so typing spaces does not reload. Fully empty
        // text passes through and clears the keyword filter.
        if (!TextUtils.isEmpty(keyword.toString()) && TextUtils.isEmpty(keyword.toString().trim())) {
            return;
        }
        mSearchKeywords = keyword.toString().trim();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list with the current filters and tries the one-time popup.
        getData();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.slp_qom_fragment_family, null);
        showQomFirstDialog(view);
        // 这里先访问是否存在，如果信息不存在，会返回错误信息，这里不处理错误
        new BaseInfoExistsTask().queryBaseInfoExists(null);
    }

    /**
     * 加载素质测评模块
     */
    private void loadQualityModules() {
        // The modules are fetched with the module key "qom". The callback may run after the view
        // is built, which is why the chips fill in later.
        QualityModuleStore.getModules(getActivity().getApplicationContext(), new IStoreLoadBack<List<PsychologyModule>>() {
            @Override
            public void loadBack(List<PsychologyModule> dataList) {
                // The store's items are copied into a new mutable list, so initQualityModules can
                // insert the "All" entry without touching the list it was given.
                List<PsychologyModule> list = new ArrayList<>();
                if (dataList != null && dataList.size() > 0) {
                    for (PsychologyModule psychologyModule : dataList) {
                        PsychologyModule dataObj = new PsychologyModule();
                        dataObj.setName(psychologyModule.getName());
                        dataObj.setCode(psychologyModule.getCode());
                        list.add(dataObj);
                    }
                }
                // An empty or null result still yields an empty non-null list, so the module row
                // shows only "All" and counts as loaded.
                initQualityModules(list);
            }

            @Override
            public void onError(String error) {
            }
        }, "qom");
    }

    /**
     * 设置质量测评模块
     */
    private void initQualityModules(List<PsychologyModule> modules) {
        mModuleCategoryListView.removeAllViews();
        if (modules != null) {
            // Set on any non-null list; after that, onRefresh stops reloading modules.
            mModuleDataLoaded = true;
            PsychologyModule module = new PsychologyModule();
            module.setCode("");
            module.setName(getResources().getString(R.string.slp_qom_exam_quality_model_all));
            // The "All" entry has an empty code, so tapping it sends an empty module filter and it
            // falls to the default icon below.
            modules.add(0, module);
            for (PsychologyModule module1 : modules) {

                TextView textView = (TextView) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.slp_qom_item_drawable_top_quality_module, mModuleCategoryListView, false);
                textView.setOnClickListener(mModuleItemCliclListener);
                Drawable drawable = null;
                String title = "";
                // The code selects the icon. Only "chinese_reading" also takes its title from
                // resources; every other chip shows the server-supplied name.
                switch (module1.getCode()) {
                    case "chinese_reading":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_chinese_ability);
                        title = getResources().getString(R.string.slp_qom_exam_chinese_reading);
                        break;
                    case "mental_health":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_mental);
                        break;
                    case "development_potential":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_development);
                        break;
                    case "learning_quality":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_learning);
                        break;
                    case "educational_environment":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_educational);
                        break;
                    case "cognizance_ability":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_cognitive);
                        break;
                    case "personality_characteristics":
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_personality);
                        break;
                    default:
                        drawable = getResources().getDrawable(R.drawable.slp_qom_quality_all);
                }
                if (drawable != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
                String textTemp = title;
                if (TextUtils.isEmpty(title)) {
                    textTemp = module1.getName();
                }
                textView.setText(textTemp);
                // The tag carries the module code that mModuleItemCliclListener reads on tap.
                textView.setTag(module1.getCode());
                mModuleCategoryListView.addView(textView);
            }
            // Only highlights "All". It does not set mModuleCodeSelected, reload, or build scale
            // chips; those happen only on a tap.
            moduleSelectedChange(mModuleCategoryListView.getChildAt(0));
        }
    }

    private void initQualityModulesScale(List<CommonCodeItemBean> list) {
        mModuleScaleCategoryListView.removeAllViews();
        // The list is changed in place by inserting "All" at index 0, so the caller's list grows
        // by one.
        if (list != null && list.size() > 0) {
            CommonCodeItemBean module = new CommonCodeItemBean();
            module.setCode("");
            module.setName(getResources().getString(R.string.slp_qom_exam_quality_model_all));
            list.add(0, module);
            for (CommonCodeItemBean module1 : list) {
                TextView textView = (TextView) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.slp_qom_item_drawable_top_quality_module_scale, mModuleScaleCategoryListView, false);
                textView.setOnClickListener(mModuleScaleItemCliclListener);
                textView.setText(module1.getName());
                textView.setTag(module1.getCode());
                mModuleScaleCategoryListView.addView(textView);
            }
            // Highlights the "All" scale chip; mModuleScaleName was already cleared by the module
            // click that led here.
            moduleScaleSelectedChange(mModuleScaleCategoryListView.getChildAt(0));
        }else{
            // When a module has no scales, the whole scale row is hidden.
            mBinding.llScale.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the other chip listeners: store the tag, move the highlight, then reload.
     */
    private View.OnClickListener mExamStatusItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mExamStatusCodeSelected = (String) view.getTag();
            doExamStatusSelectedChange(view);
            getData();
        }
    };

    private void initExamStatus() {
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add(getString(R.string.slp_qom_exam_quality_all_status));
        spinnerList.add(getString(R.string.slp_qom_exam_quality_exam_status_waiting_exam));
        spinnerList.add(getString(R.string.slp_qom_exam_quality_exam_status_examed));
        SlpArrayAdapter<String> spinnerArrayAdapter = new SlpArrayAdapter<>(getActivity().getApplicationContext(), spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategoryStatus.setAdapter(spinnerArrayAdapter);
        mBinding.spinnerCategoryStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                // Position 0 clears the status filter, while positions 1 and 2 send "false" and
                // "true" as the status value.
                switch (position) {
                    case 0:
                        mExamStatusCodeSelected = "";
                        break;
                    case 1:
                        mExamStatusCodeSelected = "false";
                        break;
                    case 2:
                        mExamStatusCodeSelected = "true";
                        break;
                    default:
                        break;
                }
                // Any selection, including a re-report of the same position, triggers a full
                // reload.
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<String> spinnerList1 = new ArrayList<>();
        spinnerList1.add(getString(R.string.slp_qom_exam_quality_exam_origin));
        spinnerList1.add(getString(R.string.slp_qom_exam_quality_exam_origin_teacher));
        spinnerList1.add(getString(R.string.slp_qom_exam_quality_exam_origin_admin));
        SlpArrayAdapter<String> spinnerArrayAdapter1 = new SlpArrayAdapter<>(getActivity().getApplicationContext(), spinnerList1);
        spinnerArrayAdapter1.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategoryOrigin.setAdapter(spinnerArrayAdapter1);
        mBinding.spinnerCategoryOrigin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                // Position 0 clears the origin filter, while positions 1 and 2 send the teacher
                // and admin codes.
                switch (position) {
                    case 0:
                        mExamOriginCodeSelected = "";
                        break;
                    case 1:
                        mExamOriginCodeSelected = KEY_MY_EXAMS_TEACHER;
                        break;
                    case 2:
                        mExamOriginCodeSelected = KEY_MY_EXAMS_ADMIN;
                        break;
                    default:
                        break;
                }
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds "start,end" from the two bounds; with years A and B it gives
     * "A-09-01+00:00:00,B-8-31+23:59:59", which the spinner listener splits on the comma.
     */
    private String getTimeInfo(int startYear,int endYear){
        StringBuffer sb = new StringBuffer();
        sb.append(startYear);
        sb.append(START_TIME);
        sb.append(",");
        sb.append(endYear);
        sb.append(END_TIME);
        return sb.toString();
    }

    /***
     * 初始化考试时间
     */
    private void initExamTime() {
        List<String> spinnerList = new ArrayList<>();
        // The date string is expected to start with a four-digit year; substring and parseInt
        // throw if it does not.
        String todayString = ServerTimeUtils.getTodayString(getActivity());//YYYY-MM-DD
        String now = todayString;
        mNowYear = Integer.parseInt(now.substring(0,4));
        mYearsMap.put(getString(R.string.slp_qom_exam_quality_all_time),"");
        // Each key is the label text shown in the spinner, so the listener must rebuild the same
        // string to find the range. With mNowYear = Y, this entry maps "(Y-1)-Y…" to
        // "(Y-1)-09-01+00:00:00,Y-8-31+23:59:59".
        mYearsMap.put(mNowYear-1+"-"+ mNowYear +getString(R.string.slp_qom_exam_quality_year),getTimeInfo(mNowYear-1, mNowYear));
        mYearsMap.put(mNowYear-2+"-"+(mNowYear -1)+getString(R.string.slp_qom_exam_quality_year),getTimeInfo(mNowYear-2,mNowYear-1));
        mYearsMap.put(mNowYear-3+"-"+(mNowYear -2)+getString(R.string.slp_qom_exam_quality_year),getTimeInfo(mNowYear-3,mNowYear-2));
        mYearsMap.put(mNowYear-4+"-"+(mNowYear -3)+getString(R.string.slp_qom_exam_quality_year),getTimeInfo(mNowYear-4,mNowYear-3));
        mYearsMap.put(mNowYear-5+"-"+(mNowYear -4)+getString(R.string.slp_qom_exam_quality_year),getTimeInfo(mNowYear-5,mNowYear-4));
        // The "more" entry reuses the oldest range, but only its end bound is used, meaning
        // everything up to (Y-4)-8-31.
        mYearsMap.put(getString(R.string.slp_qom_exam_quality_moer_time),getTimeInfo(mNowYear-5,mNowYear-4));
        // The order here fixes the positions the listener switches on: 0 is all time, 1–5 are the
        // newest to oldest school years, and 6 is "more".
        spinnerList.add(getString(R.string.slp_qom_exam_quality_all_time));
        spinnerList.add(mNowYear-1+"-"+ mNowYear +getString(R.string.slp_qom_exam_quality_year));
        spinnerList.add(mNowYear-2+"-"+(mNowYear -1)+getString(R.string.slp_qom_exam_quality_year));
        spinnerList.add(mNowYear-3+"-"+(mNowYear -2)+getString(R.string.slp_qom_exam_quality_year));
        spinnerList.add(mNowYear-4+"-"+(mNowYear -3)+getString(R.string.slp_qom_exam_quality_year));
        spinnerList.add(mNowYear-5+"-"+(mNowYear -4)+getString(R.string.slp_qom_exam_quality_year));
        spinnerList.add(getString(R.string.slp_qom_exam_quality_moer_time));

        SlpArrayAdapter<String> spinnerArrayTime = new SlpArrayAdapter<>(getActivity().getApplicationContext(), spinnerList);
        spinnerArrayTime.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.spinnerCategoryTime.setAdapter(spinnerArrayTime);
        mBinding.spinnerCategoryTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                String[] timeArray=null;
                // Each case rebuilds its map key from mNowYear and the label resource exactly as
                // initExamTime did, so these expressions must be kept in step.
                switch (position) {
                    case 6://更多：不限开始时间
                        // With mNowYear = Y, this yields an empty start and the end
                        // "(Y-4)-8-31+23:59:59", covering everything before the oldest listed
                        // range ends.
                        timeArray = mYearsMap.get(getString(R.string.slp_qom_exam_quality_moer_time)).split(",");
                        mExamSelectedStartTime = "";
                        mExamSelectedEndTime = timeArray[1];
                        break;
                    case 0:
                        mExamSelectedStartTime = "";
                        mExamSelectedEndTime = "";
                        break;
                    case 1:
                        timeArray = mYearsMap.get(mNowYear-1+"-"+ mNowYear +getString(R.string.slp_qom_exam_quality_year)).split(",");
                        break;
                    case 2:
                        timeArray = mYearsMap.get(mNowYear-2+"-"+(mNowYear -1)+getString(R.string.slp_qom_exam_quality_year)).split(",");
                        break;
                    case 3:
                        timeArray = mYearsMap.get(mNowYear-3+"-"+(mNowYear -2)+getString(R.string.slp_qom_exam_quality_year)).split(",");
                        break;
                    case 4:
                        timeArray = mYearsMap.get(mNowYear-4+"-"+(mNowYear-3)+getString(R.string.slp_qom_exam_quality_year)).split(",");
                        break;
                    case 5:
                        timeArray = mYearsMap.get(mNowYear-5+"-"+(mNowYear -4)+getString(R.string.slp_qom_exam_quality_year)).split(",");
                        break;
                    default:
                        break;
                }
                // Positions 1–5 copy both bounds from the split range; positions 0 and 6 already
                // set their bounds inside the switch.
                if (position != 0 && position != 6 && timeArray != null) {
                    mExamSelectedStartTime = timeArray[0];
                    mExamSelectedEndTime = timeArray[1];
                }
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClickErrorState(View v) {
        // Both the error and empty state views retry through onRefresh, which reloads modules too
        // if they never loaded.
        onRefresh();
    }

    @Override
    public void onClickEmptyState(View v) {
        onRefresh();
    }

    private View.OnClickListener mModuleItemCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the module code set in initQualityModules, with an empty string for
            // "All".
            mModuleCodeSelected = (String) view.getTag();
            moduleSelectedChange(view);
            // The old scale filter is cleared before the reload, so a code from the previous
            // module is never sent with the new one.
            mModuleScaleName = "";
            getData();

            // The scale chips are rebuilt after the request has been sent; a scale chip tap later
            // narrows the list with a second request.
            List<CommonCodeItemBean> list = SlpDataStoreFactory.getCodeList(mModuleCodeSelected);
            initQualityModulesScale(list);
        }
    };
    private View.OnClickListener mModuleScaleItemCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mModuleScaleName = (String) view.getTag();
            moduleScaleSelectedChange(view);
            getData();
        }
    };

    private void moduleScaleSelectedChange(View view) {
        // Clears every scale chip and then highlights only the tapped one, giving a
        // single-selection look.
        for (int index = 0; index < mModuleScaleCategoryListView.getChildCount(); index++) {
            ((TextView) mModuleScaleCategoryListView.getChildAt(index)).setSelected(false);
        }
        view.setSelected(true);
    }

    private void moduleSelectedChange(View view) {
        for (int index = 0; index < mModuleCategoryListView.getChildCount(); index++) {
            ((TextView) mModuleCategoryListView.getChildAt(index)).setSelected(false);
        }
        view.setSelected(true);
    }

    private void doExamStatusSelectedChange(View view) {
        for (int index = 0; index < mExamStatusCategoryListView.getChildCount(); index++) {
            ((TextView)mExamStatusCategoryListView.getChildAt(index)).setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * The pull-to-refresh gesture and the state views share one path, onRefresh.
     */
    private SwipeRefreshLayout.OnRefreshListener myRefreshListener = () -> {
        onRefresh();
    };

    private void onRefresh() {
        // Modules are fetched again only while no list has ever arrived, so a refresh after a
        // successful load reloads just the exam list.
        if (!mModuleDataLoaded) {
            loadQualityModules();
        }
        getData();
    }

    private void getData() {
        // The view switches to loading before the request; each reply below moves it to finished,
        // empty or error.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        QualityV11Service service = RequestClient.buildService(getActivity().getApplicationContext(), QualityV11Service.class);
        // The query runs off the main thread and the callbacks run on the main thread, so they can
        // touch the adapter and views directly. Every call sends all current filter fields, some
        // of which may still be null before the first selection.
        RequestClient.ioToMainThread(
                service.getMyExams(100, mModuleCodeSelected, mExamStatusCodeSelected, mSearchKeywords, mExamSelectedStartTime, mExamSelectedEndTime, mExamOriginCodeSelected,mModuleScaleName),
                new BaseSubscriber<MyExamsModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the old rows are dropped, so the error view never sits over
                        // stale results.
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);// 数据加载失败
                    }

                    @Override
                    public void onNext(MyExamsModel myExamsModel) {
                        super.onNext(myExamsModel);
                        // FINISHED is set first and then replaced by EMPTY below when the total is
                        // zero or less.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);// 数据加载成功
                        Log.d("Subscriber", "MyExamsModel size:" + myExamsModel.getTotal());
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        if (myExamsModel != null && myExamsModel.getTotal() > 0) {
                            List<MyExamsModel.ItemsBean> list = myExamsModel.getItems();
                            // The adapter's addAll does not notify by itself, hence the explicit
                            // notify after it.
                            mAdapter.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        }
                    }
                });
    }

    /**
     * 开始考试
     */
    private void startExam(MyExamsModel.ItemsBean itemsBean,QualityDoExamH5Activity.EXAM_CATEGORY category) {
        // Without a network the exam does not open; only a short toast is shown.
        if (!NetworkTool.networkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.slp_qom_exam_quality_netword_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The user-info exam is the way to create basic info, so it is not gated on that info
        // existing.
        if (category == QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO) {
            doStartExam(itemsBean, category);
        } else {
            // The launch runs only once base info is known to exist. Otherwise exists() shows the
            // info popup and this runnable is dropped.
            new BaseInfoExistsTask().exists(() -> {
                doStartExam(itemsBean, category);
            });
        }
    }

    private void doStartExam(MyExamsModel.ItemsBean itemsBean, QualityDoExamH5Activity.EXAM_CATEGORY category) {
        // The intent is built from the application context; QualityDoExamH5Activity decides what
        // to load from the bean and category.
        startActivity(QualityDoExamH5Activity.getIntent(getActivity().getApplication(), itemsBean, category));
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token with flags 0, so the keyboard closes whichever
            // view had focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键
        }
    }

    /**
     * Holds the exam rows. Callers own the refresh cycle: clear, addAll, then
     * notifyDataSetChanged.
     */
    private class QualityHomeAdapter extends RecyclerViewExtAdapter<QualityHomeAdapter.ViewHolder> {
        private List<MyExamsModel.ItemsBean> mData;

        public QualityHomeAdapter() {
            mData = new ArrayList<>();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ViewDataBinding binding;

            public ViewHolder(View v) {
                super(v);
            }

            public void setBinding(ViewDataBinding v) {
                this.binding = v;
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        /**
         * Appends without notifying; getData calls notifyDataSetChanged right after.
         */
        public void addAll(List<MyExamsModel.ItemsBean> list) {
            mData.addAll(list);
        }

        public void clear() {
            mData.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Each row keeps its data binding in the holder, but onBindRealViewHolder looks its
            // views up by id on the binding's root.
            ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity().getApplicationContext()),
                    R.layout.slp_qom_item_quality_home,
                    parent,
                    false);
            ViewHolder holder = new ViewHolder(itemBinding.getRoot());
            holder.setBinding(itemBinding);
            return holder;
        }

        @Override
        public void onBindRealViewHolder(QualityHomeAdapter.ViewHolder holder, int position) {
            MyExamsModel.ItemsBean itemsBean = mData.get(position);
            ImageView imageView = (ImageView) holder.getBinding().getRoot().findViewById(R.id.slp_qom_item_quality_iv);
            String imgUrl =  "";
            if (!TextUtils.isEmpty(itemsBean.getImgUrl())){
                // The image URL comes from the static-API base string with every "static" replaced
                // by "download", followed by the item's image id as the dentryId query value. With
                // no image id the URL stays empty and Glide shows the fallback drawable.
                imgUrl = AppFactoryUtils.getComponentEnvCsStaticApi().replace("static","download")+"?dentryId="+itemsBean.getImgUrl();
            }
            Glide.with(getActivity().getApplicationContext())
                    .load(imgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.slp_qom_item_image_load_fail)
                    .error(R.drawable.slp_qom_item_image_load_fail)
                    .into(imageView);
            TextView textView = (TextView) holder.getBinding().getRoot().findViewById(R.id.slp_qom_item_quality_title);
            textView.setText(itemsBean.getTitle());

            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows, as an OTHER-category exam.
            holder.getBinding().getRoot().findViewById(R.id.rl_item).setOnClickListener(v -> startExam(itemsBean, QualityDoExamH5Activity.EXAM_CATEGORY.OTHER));
            TextView textViewSummary = (TextView) holder.getBinding().getRoot().findViewById(R.id.slp_qom_item_quality_summary);
            textViewSummary.setText(itemsBean.getSummary());
            TextView textViewDate = (TextView) holder.getBinding().getRoot().findViewById(R.id.slp_qom_item_quality_date);
            // The label text is set even for an empty date, but the next line hides the view in
            // that case.
            textViewDate.setText(getActivity().getApplicationContext().getString(R.string.slp_qom_exam_quality_exam_start_date)+":"+timeFormat(itemsBean.getStart_date()));
            textViewDate.setVisibility(TextUtils.isEmpty(itemsBean.getStart_date()) ? View.GONE : View.VISIBLE);
            TextView textViewEndDate = (TextView) holder.getBinding().getRoot().findViewById(R.id.slp_qom_item_quality_end_date);
            textViewEndDate.setText(getActivity().getApplicationContext().getString(R.string.slp_qom_exam_quality_exam_end_date)+":"+timeFormat(itemsBean.getEnd_date()));
            textViewEndDate.setVisibility(TextUtils.isEmpty(itemsBean.getEnd_date())?View.GONE:View.VISIBLE);
        }

        public String timeFormat(String time){
            // Empty or null input gives an empty string before any parsing.
            if (TextUtils.isEmpty(time)) return "";
            // The zone offset is parsed, so the time is shown in the device zone.
            String str = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
            // A new formatter per call; SimpleDateFormat is not thread-safe, so it is not shared.
            SimpleDateFormat sdf = new SimpleDateFormat(str);
            Date postDate = null;
            try {
                postDate = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A value that fails to parse returns an empty string, so the row shows the label and
            // colon with no date.
            if (postDate == null) return "";
            // Output has minute precision in the device's default zone, in the form "yyyy-MM-dd
            // HH:mm".
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return mSimpleDateFormat.format(postDate);
        }

        @Override
        public int getRealItemCount() {
            return mData.size();
        }

        @Override
        public int getRealItemViewType(int position) {
            // All rows share one view type.
            return 0;
        }
    }
    /**
     * Decides whether the current user has basic info before an exam starts. The answer is cached
     * per user id in SharedPreferences as "true" or "false", and the server is asked only when no
     * value is stored.
     */
    public final class BaseInfoExistsTask {
        /**
         * The user id, turned into a string, is the cache key, so each account on the device gets
         * its own answer.
         */
        private String uid = UCManager.getInstance().getCurrentUserId() + "";
        private static final String EXISTS_YES = "true";
        private static final String EXISTS_NO = "false";

        public BaseInfoExistsTask() {
        }

        public void exists(final Runnable task) {
            // The stored value is compared ignoring case. A null or any other value matches
            // neither constant and falls through to the server query.
            String isExists = SharedPreferencesUtil.getBaseInfoExists(getActivity().getApplicationContext(), uid);
            if (EXISTS_YES.equalsIgnoreCase(isExists)) {
                task.run();
            } else if (EXISTS_NO.equalsIgnoreCase(isExists)) {
                showDialog();
            } else {
                // Only the server reply decides here; on a request error neither callback runs, so
                // the task is neither started nor followed by the popup.
                queryBaseInfoExists(new BaseInfoExistsListener() {
                    @Override
                    public void noExists() {
                        showDialog();
                    }

                    @Override
                    public void isExists() {
                        task.run();
                    }
                });
            }
        }

        public void queryBaseInfoExists(final BaseInfoExistsListener listener) {
             // The arguments are re-read on every check. Without a bundle, mItemBean and mStudy
             // keep their previous values.
             Bundle bundle = getArguments();
             if (bundle!=null){
                 mItemBean = (MyExamsModel.ItemsBean) bundle.getSerializable(KEY_MY_EXAMS_MODEL);
                 mStudy = bundle.getString(KEY_MY_EXAMS_STRING);
             }
            QualityService service = RequestClient.buildService(getActivity().getApplicationContext(), QualityService.class);
            RequestClient.ioToMainThread(
                    service.getBasicInfoExists(),
                    new BaseSubscriber<BaseInfoExists>() {

                        @Override
                        public void onNext(BaseInfoExists basicInfo) {
                            super.onNext(basicInfo);
                            if (basicInfo != null) {
                                if (basicInfo.isExists()) {
                                    // The positive answer is cached first, so a startExam inside
                                    // this callback finds "true" and launches at once without
                                    // another query.
                                    SharedPreferencesUtil.setBaseInfoExists(getActivity().getApplicationContext(), uid, EXISTS_YES);
                                    if (listener != null) {
                                        listener.isExists();
                                    }
                                    // The listener-less check made on resume, with a "study"
                                    // argument, opens the exam from the arguments once; the
                                    // argument is then spent, so a later resume stays here.
                                    if (listener == null && mStudy.equals("study")){
                                        // Clearing the argument spends the "study" request, so the
                                        // next resume does not open the exam again.
                                        getArguments().putString(KEY_MY_EXAMS_STRING, "");
                                        startExam(mItemBean,QualityDoExamH5Activity.EXAM_CATEGORY.OTHER);
                                    } else {
                                          // In every other case, including calls with a listener,
                                          // this only tries the one-time popup, which shows at
                                          // most once and only while the fragment is visible.
                                          showQomFirstDialog(mBinding.userBaseInfo);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.noExists();
                                    }
                                    // The negative answer is cached too; later exams then show the
                                    // info popup without asking the server until the cache is
                                    // rewritten by a positive reply.
                                    SharedPreferencesUtil.setBaseInfoExists(getActivity().getApplicationContext(), uid, EXISTS_NO);
                                    if (mStudy.equals("study")){
                                             showDialog();
                                         }else {
                                        showQomFirstDialog(mBinding.userBaseInfo);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are passed to the base subscriber only; nothing is cached, so
                            // the next check queries again.
                            super.onError(e);
                        }
                    });
        }

        public void showDialog() {
            // Built once and reused; later calls only show the same popup again.
            if (mPopupWindowIsFirst == null) {
                //加载弹框视图
                View qomHomeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.slp_qom_hone_popup_dialog_is_first, null);
                mPopupWindowIsFirst = new PopupWindow(qomHomeDialogView, LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                //绑定点击关闭弹框
                View imageView = qomHomeDialogView.findViewById(R.id.iv_close_pup);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //关闭弹框
                        mPopupWindowIsFirst.dismiss();
                    }
                });
                //绑定点击开始测试
                View textView = qomHomeDialogView.findViewById(R.id.tv_ok);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //关闭弹框
                        mPopupWindowIsFirst.dismiss();
                        // The empty bean with USER_INFO opens the basic-info exam directly,
                        // without the network check in startExam.
                        MyExamsModel.ItemsBean itemsBean1 = new MyExamsModel.ItemsBean();
                        Intent intent = QualityDoExamH5Activity.getIntent(getActivity().getApplication(), itemsBean1, QualityDoExamH5Activity.EXAM_CATEGORY.USER_INFO);
                        startActivity(intent);
                    }
                });
            }

            //显示
            mPopupWindowIsFirst.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Callbacks used by BaseInfoExistsTask.exists: noExists leads to the info popup, and isExists
     * runs the pending exam launch.
     */
    interface BaseInfoExistsListener {
        public void noExists();

        public void isExists();
    }




}
