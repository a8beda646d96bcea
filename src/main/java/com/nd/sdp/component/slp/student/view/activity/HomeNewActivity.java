package com.nd.sdp.component.slp.student.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.student.partner.utils.UserInfoUtil;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.component.slp.student.IBadget;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.TransferChangeActivity;
import com.nd.sdp.component.slp.student.databinding.ActivityHomeNewBinding;
import com.nd.sdp.component.slp.student.view.adapter.BestTeacherAdapter;
import com.nd.sdp.component.slp.student.wigdet.SlpScrollView;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SdpAuthorization;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.sdk.networkx.NetworkExtFunKt;
import com.nd.slp.sdk.networkx.NetworkUtil;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.BannerBeans;
import com.nd.slp.sdk.view.banner.SlpBannerView;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.BestTeacher;
import com.nd.slp.student.study.network.bean.ConfigBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.LogHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HomeNewActivity extends BaseBindingActivity implements IBadgetChangeExtendListener {

    private static final String COMMON_PARAMS = "&client_version=3&mode=debug&client=phone&from_where=android";
    public static final String SCALE_PERSONAL_REPORT = "#!/home/common/pointsrank?sdp-app-id={0}" + COMMON_PARAMS;
    private static final String TAG = "SlpStudentComponent";
    private Context mContext;
    private ImageView mScrollToTop;
    private SlpScrollView mScrollView;
    private SlpBannerView mBannerView;
    private IBadget mIBadget;
    private TextView mUnreadMessage;
    private ActivityHomeNewBinding mBinding;
    private BestTeacherAdapter mBestTeacherAdapter;
    private StudyRequestService mStudyRequestServiceApi;
    private LinearLayout mBestTeacherLayout;
    private LinearLayout mSlpStudentActivroomCenter;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private View.OnClickListener mOnClickListener = view -> {
        int id = view.getId();
        if (id == R.id.layout_im_message) {
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShouYe_ImLiaoTian());
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.im/chat_list");
        } else if (id == R.id.layout_my_task) {
            getScalePersonalReport();
        } else if (id == R.id.layout_learning_plan) {
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.sdp.component.slp-sdk/report_learning_plan");
        } else if (id == R.id.layout_faq_center) {

            if (!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())) {
                new SlpAlertDialog.Builder(this).setMessage(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())
                        .setPositiveButton(R.string.slp_sdk_common_i_see, null)
                        .create()
                        .show();
                return;
            }

            if (!JurisdictionUtils.isDistrictList(this)
                    && !UserInfoUtil.isUserGrdle(UserInfoBiz.getInstance().getUserInfo(), JurisdictionUtils.getStudentGrades(this))) {
                Toast.makeText(getApplicationContext(), "" + JurisdictionUtils.getStudentRouterTip(this), Toast.LENGTH_SHORT).show();
                return;
            }
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShouYe_WenDaZhongXin());
            AppFactory.instance().getIApfPage().goPage(this, SlpComponent.FAQ.getComponentUri() + "/faq_center");
        } else if (id == R.id.scroll_to_top) {
            mScrollView.scrollTo(0, 0);
            mScrollView.smoothScrollTo(0, 0);
        } else if (id == R.id.slp_common_error_layout) {
            loadBestTeacherData();
        } else if (id == R.id.resource_more) {
            AppFactory.instance().goPage(this, SlpComponent.RES_CENTER.getComponentUri() + "/res_center");
        } else if (id == R.id.slp_student_activroom_more) {
            AppFactory.instance().getIApfPage().goPage(this, SlpComponent.ACTIVROOM.getComponentUri() + "/activroom_list");
        } else if (id == R.id.slp_student_double_teacher_list_more) {
            AppFactory.instance().getIApfPage().goPage(this, SlpComponent.DOUBLE_TEACHER.getComponentUri() + "/teacher_tutor");
        }
    };
    //双师区域限制相关字段
    private static final String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
    private static final String CONFIG_BEAN_KEY_ENABLE = "enable";
    private static final String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_new);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mStudyRequestServiceApi = RequestClient.buildService(StudyRequestService.class);

        mSlpStudentActivroomCenter = (LinearLayout) findViewById(R.id.slp_student_ll_activroom_center);

        mScrollView = (SlpScrollView) findViewById(R.id.scrollview);
        mScrollView.setScrollChangeListener((l, t, oldl, oldt) -> {
            Log.d(TAG, "Scroll change l " + l + ", t " + t + ", oldl " + oldl + ", oldt " + oldt);
            if (t > 300) {
                mScrollToTop.setVisibility(View.VISIBLE);
            } else {
                mScrollToTop.setVisibility(View.GONE);
            }
        });
        mScrollToTop = (ImageView) findViewById(R.id.scroll_to_top);
        mScrollToTop.setVisibility(View.GONE);
        mScrollToTop.setOnClickListener(mOnClickListener);
        initBannerView();


        View view = findViewById(R.id.layout_im_message);
        view.setOnClickListener(mOnClickListener);
        view.setVisibility(View.GONE);

        findViewById(R.id.layout_my_task).setOnClickListener(mOnClickListener); //我的任务
        findViewById(R.id.layout_learning_plan).setOnClickListener(mOnClickListener);//学习计划

        findViewById(R.id.layout_faq_center).setOnClickListener(mOnClickListener);
        initData();
    }

    @Override
    public void onClickErrorState(View view) {
        initData();
    }

    private void initData() {
        //如果网络不可用，显示网络加载异常
        if (!NetworkUtil.isNetworkEnable(getApplicationContext())) {
            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            mCommonLoadingState.notifyChange();
            mScrollView.setVisibility(View.INVISIBLE);
        } else {
            initBestTeacher();
            initResourceCenter();
            initActivRoom();

            initIMBadget();

            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            mCommonLoadingState.notifyChange();
            mScrollView.setVisibility(View.VISIBLE);
        }

        if (UserInfoBiz.getInstance().getUserInfo().getIs_transfer_temp_school() == 1) {
            startActivity(new Intent(this, TransferChangeActivity.class));
            this.finish();
        }
    }


    /**
     * 活动室中心
     */
    private void initActivRoom() {

        Disposable disposable = mStudyRequestServiceApi.getConfig(CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activRoomConfigBean -> {
                    if (null == activRoomConfigBean) {
                        initActivRoomCenter();
                        return;
                    }

                    Gson gson = new Gson();
                    Map confMap = gson.fromJson(activRoomConfigBean.getValue(), Map.class);
                    if (confMap != null && (!confMap.containsKey(CONFIG_BEAN_KEY_ENABLE)
                            || !confMap.containsKey(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST))) {
                        initActivRoomCenter();
                        return;
                    }

                    boolean enable = false;
                    try {
                        enable = Boolean.valueOf((boolean) confMap.get(CONFIG_BEAN_KEY_ENABLE));
                    } catch (Exception e) {
                        Log.e(TAG, "map.get(CONFIG_BEAN_KEY_ENABLE) onError " + e.getMessage());
                    }
                    if (!enable) {
                        initActivRoomCenter();
                        return;
                    }

                    LinkedTreeMap<String, LinkedTreeMap<String, List<String>>> areaLimitations = (LinkedTreeMap<String, LinkedTreeMap<String, List<String>>>) confMap.get(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST);
                    UserInfo studentInfo = UserInfoBiz.getInstance().getUserInfo();
                    if (null == studentInfo) {
                        initActivRoomCenter();
                        return;
                    }
                    UserInfo.StudentInfoEntity studentInfoEntity = studentInfo.getStudent_info();
                    if (null == studentInfoEntity) {
                        initActivRoomCenter();
                        return;
                    }
                    String student_area_code = studentInfoEntity.getArea_code();
                    boolean studentInWhiteList = false;
                    //判断本学生是否在白名单中
                    if (areaLimitations != null && areaLimitations.containsKey(studentInfoEntity.getProvince())
                            && areaLimitations.get(studentInfoEntity.getProvince()).containsKey(studentInfoEntity.getCity())) {
                        //判断学生的区域代码是否在白名单中
                        studentInWhiteList = (!TextUtils.isEmpty(student_area_code)) && areaLimitations.get(studentInfoEntity.getProvince()).get(studentInfoEntity.getCity()).contains(student_area_code);
                    }

                    if (studentInWhiteList) {
                        initActivRoomCenter();
                    }

                }, throwable -> {
                    Log.e(TAG, "master_white_district_list onError " + throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    private void initIMBadget() {
        mUnreadMessage = (TextView) findViewById(R.id.unread_message);
        LogHandler.i(TAG, "mComPonentId------------- is " + "com.nd.sdp.component.slp.slp-student");
        mIBadget = getIBadget("com.nd.sdp.component.slp.slp-student");
        if (mIBadget != null) {
            mIBadget.registerBadgetChange("not", this);
        }

        BadgetStatus badgetStatus = mIBadget.queryBadget("");
        updateImMessage(badgetStatus);
    }

    private void updateImMessage(BadgetStatus badgetStatus) {
        String message = "";
        if (badgetStatus != null && !TextUtils.isEmpty(badgetStatus.getMessage()) && !"0".equals(badgetStatus.getMessage())) {
            message = badgetStatus.getMessage();
        }

        Log.d(TAG, "update im message, message " + message);

        if (TextUtils.isEmpty(message)) {
            mUnreadMessage.setVisibility(View.GONE);
        } else {
            mUnreadMessage.setVisibility(View.VISIBLE);
        }
        mUnreadMessage.setText(message);
    }

    private IBadget getIBadget(final String componentId) {

        ComponentBase componentBase = AppFactory.instance().getComponent(componentId);


        boolean isBadget = componentBase instanceof IBadget;
        LogHandler.i(TAG, "通过组件ID " + componentId + " 获取组件，并判断当前组件是否是 IBadget 是否= " + isBadget);
        return isBadget ? (IBadget) componentBase : null;

    }


    private static final int BADGE_CHANGE = 41734;

    @Override
    public void onChange(String s, BadgetStatus badgetStatus, Map<String, Object> map) {
        Log.d(TAG, "onChange .....................................");
        sendBadgeChangeMessage(badgetStatus);
    }

    @Override
    public void onChange(String s, BadgetStatus badgetStatus) {
        sendBadgeChangeMessage(badgetStatus);
    }

    private void sendBadgeChangeMessage(BadgetStatus badgetStatus) {
        Message message = new Message();
        message.what = BADGE_CHANGE;
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARAM_BADGE_STATUS, badgetStatus);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    public static final String KEY_PARAM_BADGE_STATUS = "key_param_badge_status";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BADGE_CHANGE) {
                Log.d(TAG, " handler BADGE_CHANGE");
                Bundle data = msg.getData();
                if (null != data) {
                    BadgetStatus badgetStatus = data.getParcelable(KEY_PARAM_BADGE_STATUS);
                    dealWithIcon(badgetStatus);
                }
            }
            super.handleMessage(msg);
        }
    };

    private void dealWithIcon(BadgetStatus message) {
        if (message == null) {
            return;
        }
        updateImMessage(message);
    }

    /**
     * 初始化资源中心
     */
    private void initResourceCenter() {
        findViewById(R.id.resource_more).setOnClickListener(mOnClickListener);
        MapScriptable map = new MapScriptable();

        map.put("fragment_manager", getSupportFragmentManager());
        map.put("container_id", R.id.resource_center_container);
        map.put("course_code", "");
        AppFactory.instance().getIApfEvent().triggerEvent(this, "slp_res_show_resource_of_home", map);
    }

    /**
     * 活动室中心
     */
    private void initActivRoomCenter() {
        mSlpStudentActivroomCenter.setVisibility(View.VISIBLE);
        findViewById(R.id.slp_student_activroom_more).setOnClickListener(mOnClickListener);
        MapScriptable map = new MapScriptable();

        map.put("fragment_manager", getSupportFragmentManager());
        map.put("fragment_container_id", R.id.slp_student_activroom_container);
        map.put("activroom_from", ACTIVROOM_FROM);
        AppFactory.instance().getIApfEvent().triggerEvent(HomeNewActivity.this, EVENT_SLP_AR_ACTIVROOM_FRAGMENT, map);
    }

    private  static final int ACTIVROOM_FROM = 1;

    private static final String COMPONENT_ID_IM = "com.nd.social.im";


    private void initBannerView() {
        View content = findViewById(R.id.rl_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = (int) (dm.widthPixels * 0.416);
        content.setLayoutParams(params);

        mBannerView = (SlpBannerView) findViewById(R.id.banner_view);
        mBannerView.setBackgroundResource(R.drawable.slp_home_banner_image_1);
        Disposable disposable = NetworkExtFunKt.schedule(RequestClient.buildService(SdkRequestService.class).getBanners(UserInfoBiz.getInstance().isMatchingRole("TEACHER") ? "TEACHER" : "STUDENT")
                .onBackpressureLatest())

                .subscribe(beans -> {
                    List<String> urls = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= 24) {
                        urls.addAll(beans.getItems().stream()
                                .map(BannerBeans.BannerBean::getMobile_picture_url)
                                .collect(Collectors.toList()));
                    } else {
                        for (BannerBeans.BannerBean bean : beans.getItems()) {
                            urls.add(bean.getMobile_picture_url());
                        }
                    }
                    mBannerView.setItems(urls)
                            .setOnItemClickListener(index -> {
                                if (beans.getItems().size() <= index) {
                                    return;
                                }
                                String url = beans.getItems().get(index).getMobile_url();
                                if (url.toLowerCase().startsWith(SCHEME_HTTP) || url.toLowerCase().startsWith(SCHEME_HTTPS)) {
                                    //如果是http或者https，使用系统方法打开
                                    Uri uri = Uri.parse(url);
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                        startActivity(intent);
                                    }
                                } else {
                                    //否则是组件化uri，使用组件化的方法打开
                                    if (AppFactory.instance().getIApfPage().urlAvailable(url)) {
                                        AppFactory.instance().getIApfPage().goPage(this, url);
                                    }
                                }
                            });
                    if (urls.size() <= 1) {
                        mBannerView.setIndicatorVisiable(false);
                    } else {
                        mBannerView.setIndicatorVisiable(true);
                    }

                }, throwable -> Log.d(TAG, "getBanners" + throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    /**
     * 初始化名师推荐
     */
    private void initBestTeacher() {
        findViewById(R.id.slp_student_double_teacher_list_more).setOnClickListener(mOnClickListener);
        mBestTeacherLayout = (LinearLayout) findViewById(R.id.best_teacher_layout);
        mBestTeacherLayout.setVisibility(JurisdictionUtils.isJurisdiction ? View.GONE : View.VISIBLE);
        FrameLayout bestTeacherContainer = (FrameLayout) findViewById(R.id.best_teacher_container);
        RecyclerView bestTeacherList = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bestTeacherList.setLayoutManager(layoutManager);
        bestTeacherList.addItemDecoration(new SpaceItemDecoration(20));
        bestTeacherList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBestTeacherAdapter = new BestTeacherAdapter(this);
        bestTeacherList.setAdapter(mBestTeacherAdapter);
        //recyclerView item 点击事件
        mBestTeacherAdapter.setOnItemClickLitener((view, position) -> {
            //先做授权判断再进入详情页
            doRegionRestrictVerify(mBestTeacherAdapter.getObject(position));
        });
        bestTeacherContainer.addView(bestTeacherList);
        loadBestTeacherData();
    }

    /**
     * 执行授权验证
     */
    private void doRegionRestrictVerify(final BestTeacher teacher) {

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        mCommonLoadingState.notifyChange();

        Disposable disposable = mStudyRequestServiceApi.getConfig(CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activRoomConfigBean -> {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    mCommonLoadingState.notifyChange();
                    disposeVerifyResult(activRoomConfigBean, teacher);
                }, throwable -> {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    mCommonLoadingState.notifyChange();
                    Log.d(TAG, "master_white_district_list onError " + throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 执行授权验证结果处理
     */
    private void disposeVerifyResult(ConfigBean activRoomConfigBean, BestTeacher teacher) {
        if (null == activRoomConfigBean) {
            goTeacherInfoPage(teacher.getTeacher_id());
            return;
        }
        Gson gson = new Gson();
        Map confMap = gson.fromJson(activRoomConfigBean.getValue(), Map.class);
        if (!confMap.containsKey(CONFIG_BEAN_KEY_ENABLE)
                || !confMap.containsKey(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST)) {
            goTeacherInfoPage(teacher.getTeacher_id());
            return;
        }
        boolean enable = Boolean.valueOf((boolean) confMap.get(CONFIG_BEAN_KEY_ENABLE));
        if (!enable) {
            goTeacherInfoPage(teacher.getTeacher_id());
            return;
        }
        LinkedTreeMap<String, LinkedTreeMap<String, List<String>>> areaLimitations = (LinkedTreeMap<String, LinkedTreeMap<String, List<String>>>) confMap.get(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST);
        UserInfo studentInfo = UserInfoBiz.getInstance().getUserInfo();
        if (null == studentInfo) {
            goTeacherInfoPage(teacher.getTeacher_id());
            return;
        }
        UserInfo.StudentInfoEntity studentInfoEntity = studentInfo.getStudent_info();
        if (null == studentInfoEntity) {
            goTeacherInfoPage(teacher.getTeacher_id());
            return;
        }
        String student_area_code = studentInfoEntity.getArea_code();
        boolean studentInWhiteList = false;
        //判断本学生是否在白名单中
        if (null != areaLimitations
                && areaLimitations.containsKey(studentInfoEntity.getProvince())
                && areaLimitations.get(studentInfoEntity.getProvince()).containsKey(studentInfoEntity.getCity())) {
            //判断学生的区域代码是否在白名单中
            studentInWhiteList = (!TextUtils.isEmpty(student_area_code)) && areaLimitations.get(studentInfoEntity.getProvince()).get(studentInfoEntity.getCity()).contains(student_area_code);
        }
        if (studentInWhiteList) {
            goTeacherInfoPage(teacher.getTeacher_id());
        } else {
            Toast.makeText(this, R.string.slp_double_teacher_not_support, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 转向教师信息页面
     */
    private void goTeacherInfoPage(String teacherId) {
        AppFactory.instance().getIApfPage().goPage(this,
                SlpComponent.DOUBLE_TEACHER.getComponentUri() +
                        "/teacher_info?teacher_id=" + teacherId);
    }

    private void refreshBestTeacherData(List<BestTeacher> list) {
        if (list == null || list.size() <= 0) {
            mBestTeacherLayout.setVisibility(View.GONE);
        } else {
            mBestTeacherAdapter.setData(list);
        }
    }

    /*RecyclerView分割高度*/
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    /**
     * 获取名师列表
     */
    private void loadBestTeacherData() {
        Disposable disposable = RequestClient.buildService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(),
                StudyRequestService.class).getRecommendTeacher(10, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        refreshBestTeacherData(list.getItems());
                    } else {
                        refreshBestTeacherData(null);
                    }
                }, throwable -> {
                    mBestTeacherLayout.setVisibility(View.GONE);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    public static final String COMPONENT_KEY_STUDENT = "com.nd.sdp.component.slp.slp-student";
    public static final String COMPONENT_KEY_HIDE_TAB = "tab_page_show_dt";

    public void getScalePersonalReport() {

        String reportUrl = MessageFormat.format(UrlManager.getBaseWeb() + SCALE_PERSONAL_REPORT,
                AppFactory.instance().getConfigManager().getEnvironment("appid"));
        String macContent = SdpAuthorization.getMACContent(reportUrl, "GET");
        reportUrl += ("&__mac=" + Base64Coder.encodeString(macContent));

        String url = UrlManager.getAutoLoginWebUrl(reportUrl);

        if (!TextUtils.isEmpty(url)) {
            url = SlpUrlTransferUtils.appendLanguageParam(url);
        }

        AppFactory.instance().getIApfPage().goPage(this, url);
    }
    private static final String EVENT_SLP_AR_ACTIVROOM_FRAGMENT = "event_slp_ar_activroom_fragment";


    //显示教学资源参数
    private static final String TRIGGER_EVENT_SHOW_RESOURCE_OF_HOME = "slp_res_show_resource_of_home";
    private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    private static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";
    private static final String TRIGGER_PARAM_COURSE_CODE = "course_code";

    //构建活动室参数
    private static final String TRIGGER_PARAM_FRAGMENT_ACTIVROOM_MANAGER = "fragment_manager";
    private static final String TRIGGER_PARAM_ACTIVROOM_CONTAINER_ID = "fragment_container_id";
    private static final String TRIGGER_PARAM_ACTIVROOM_FROM = "activroom_from";
}
