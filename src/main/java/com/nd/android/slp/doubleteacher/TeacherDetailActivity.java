/*
 * Shows one teacher's profile, read from the "user_id" extra, and lets a student follow the
 * teacher, message them, open their micro-courses and fans, and start online guidance or
 * subscriptions. loadData hands the id to a TeacherDetailPresenter built with this activity as its
 * view, and the view callbacks (updateInfo, showFans, showIsFans, updateOnlineTime,
 * updateAnswerQuestionCount) fill the widgets found in initView. Guidance and subscription entry
 * points are gated on the cached student's city code, senior period and school. A config-driven
 * branch starts StartAftApkActivity for a result, and onActivityResult offers a download dialog
 * when the helper app is absent. The Rx download-template request is held in a
 * CompositeSubscription that onDestroy unsubscribes.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.nd.android.slp.doubleteacher.model.TeacherDetailModel;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.ConfigBean;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendsFansFollowsCountResp;
import com.nd.android.slp.doubleteacher.presenter.OnlineGuidePresenter;
import com.nd.android.slp.doubleteacher.presenter.TeacherDetailPresenter;
import com.nd.android.slp.doubleteacher.view.IOnlineGuideView;
import com.nd.android.slp.doubleteacher.view.ITeacherDetailView;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.DownloadTemplateBean;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import com.nd.module_collections.ui.widget.flow.FlowLayout;

/**
 * 老师详情界面
 */
public class TeacherDetailActivity extends TitleActivity implements ITeacherDetailView, IOnlineGuideView {
    /**
     * Log tag used by the lifecycle and initData debug lines.
     */
    private static final String TAG = "TeacherDetailActivity";

    // 知识点标签的背景色
    private List<Integer> fixFlagColorList = new ArrayList<>();

    /**
     * Intent extra key for the teacher id, written by getIntent and read back in initData.
     */
    public static final String KEY_TEACHER_ID = "user_id";
    // 跳转页面名
    public static final String PAGENAME_FANS = "/fans";
    //跳转到其他应用用到的标识
    public static final int REQUEST_CODE = 99;

    /**
     * Config key whose JSON value holds an "app_switch" entry naming another entry that carries
     * the Android download URL, package and redirect, read by getConfigOfMasterApp.
     */
    private static final String CONFIG_KEY_MASTER_APP = "master_app";
    /**
     * Its value is itself a key: the map it names is where the android_* fields are looked up.
     */
    private static final String CONFIG_BEEN_KEY_APP_SWITCH = "app_switch";
    private static final String CONFIG_BEEN_KEY_ANDROID_DOWNLOAD = "android_download";
    private static final String CONFIG_BEEN_KEY_ANDROID_PACKAGE = "android_package";
    private static final String CONFIG_BEEN_KEY_ANDROID_REDIRECT = "android_redirect";
    /**
     * Config key for the region whitelist check, whose JSON holds "enable" and "whiteDistrictList"
     * (province -> city -> area id list).
     */
    private static final String CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST = "master_white_district_list";
    private static final String CONFIG_BEAN_KEY_ENABLE = "enable";
    private static final String CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST = "whiteDistrictList";

    /**
     * Owns the download-template request so that onDestroy can unsubscribe it together with the
     * activity.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Snapshot of the logged-in user taken in initView; the city checks in the touch listener and
     * onClick read this snapshot, while other checks re-read UserInfoBiz each time.
     */
    private UserInfo mUserInfo;
    /**
     * Set either from the template list in prepareDownloadUrl or from the StartAftApkActivity
     * result, and opened by showDownloadDialog's positive button.
     */
    private String mDownloadUrl;

    /**
     * Builds the launch intent; the id placed here is what initData reads and loadData requires to
     * be non-empty.
     */
    public static Intent getIntent(Context cxt, String teacherId) {
        Intent intent = new Intent(cxt, TeacherDetailActivity.class);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        return intent;
    }

    /**
     * Order matters: initData must set mTId and the resource strings before initView and loadData
     * use them, and the layout must be set before any findView call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_teacher_detail);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // Retry after an error view simply reruns loadData, which repeats the network and id
        // checks.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        initData();
        initView();

        loadData();

        // Created after loadData, so only user clicks on the guide button reach it, never the
        // initial load.
        onlineGuidePresenter = new OnlineGuidePresenter(this);
    }

    /**
     * True when the last StartAftApkActivity result said the helper app was launched (or the
     * result was a cancel); read in onResume and onActivityResult.
     */
    private boolean hasAnotherApp;
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume ");
        super.onResume();
        // 0 is View.VISIBLE; on returning from the helper app, any progress overlay left visible
        // is hidden.
        if (hasAnotherApp && 0 == mProgressLayout.getVisibility()) {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Three outcomes: no network shows the error view, an empty teacher id shows the empty view,
     * otherwise a fresh presenter is built and starts loading, so each retry replaces the previous
     * presenter.
     */
    private void loadData() {
        if (!SlpNetworkManager.isNetwrokEnable(this)) {
            showErrorView();
        } else if(!TextUtils.isEmpty(mTId)) {
            hideStateViews();
            mPresenter = new TeacherDetailPresenter(this, mTId);
            mPresenter.loadData();
        } else {
            showEmptyView();
        }
    }

    private String mNotData;
    private int mEmptyTvColor;
    private Resources mRes;
    /**
     * Reads the teacher id and caches resources reused by updateInfo, isValueOk and the knowledge
     * tag builders.
     */
    private void initData() {
        mTId = getIntent().getStringExtra(KEY_TEACHER_ID);
        Log.d(TAG, "initData mTId = " + mTId);

        mRes = getResources();
        mEmptyTvColor = mRes.getColor(R.color.slp_ot_teacher_group_text_grey);
        mNotData = mRes.getString(R.string.slp_teacheer_null_data);
        // Fixed palette of ARGB ints for knowledge tag backgrounds.
        Integer[] originColors = {
                -1331056, -1460245, -337316, -5582855, -5710698,
                -8388652, -2829100, -16724737, -3407617, -7412242,
                -3289676, -1134866, -1133388, -2396013, -2180985
        };
        // Arrays.asList gives a fixed-size list backed by the array, which still allows the
        // in-place shuffle below; tag colours thus differ between openings of the screen but stay
        // stable while it is shown.
        fixFlagColorList = Arrays.asList(originColors);
        Collections.shuffle(fixFlagColorList);

        // Pattern later filled with the year count through MessageFormat in updateInfo.
        mTeachYeasStr = mRes.getString(R.string.teach_years);
    }

    /**
     * Header widgets filled by updateInfo and the fans callbacks.
     */
    private TextView mTvNameStatus;             // 老师名称及状态
    private TextView mTvTeachYears;             // 教学年限
    private TextView mTvGuideTimes;             // 指导次数
    private TextView mTvGuideEvaluate;          // 指导评价
    private TextView mTvNameAttention;          // 关注按钮
    private TextView mTvFansCount;              // 粉丝数量
    private TextView mTvSchoolArea;             // 本校地区
    private TextView mTvSchoolName;             // 院校名称
    private View mLlProfessionalTitle;          // 职称容器
    private TextView mTvProfessionalTitle;      // 职称
    private View mDivProfessional;              // 职称上的虚线
    private TextView mTvTeachGrade;             // 年级
    private TextView mTvTeachCourse;            // 科目
    private View mLlHonoraryTitle;              // 荣誉容器
    private TextView mTvHonoraryTitle;          // 荣誉
    private View mDivHonorary;                  // 荣誉上的虚线
    private TextView mTvMicroCourseCount;       // 微课数量
    private FlowLayout mFlKnowledge;            // 指导知识点
    private ImageView mIvAvatar;                // 老师头像
    private ImageView mIvRight;
    /**
     * Disabled for senior-period students and for same-school teachers.
     */
    private TextView mBtnOnlineGuide;           // 在线指导按钮
    private TextView mTvOnlineTime;             // 在线指导时间
    /**
     * Overlay toggled by updateProgressBar and hidden again by every config, download and
     * activity-result path.
     */
    private FrameLayout mProgressLayout;        // 进度显示

    /**
     * Hidden along with the online-time row and guide button when the teacher is not a master.
     */
    private LinearLayout mLlTeacherDetailKnowledge; // 知识点自身控件container
    private LinearLayout mOtTeacherDetailOnlineTime;    // 在线指导自身控件container
    private RelativeLayout mRlBottomGap;        // 老师状态下方的分割区域
    private CardView mCvBottomGap;              // mRlBottomGap所在的CardView

    /**
     * Looks up every widget, wires the click handlers to this activity's onClick, and applies role
     * and period restrictions before any data arrives.
     */
    private void initView() {
        setTitleText(R.string.teacher_detail);

        mUserInfo = UserInfoBiz.getInstance().getUserInfo();

        mBtnOnlineGuide = (TextView) findView(R.id.tv_online_guide);
        mBtnOnlineGuide.setOnClickListener(this);
        // Opens an IM chat with the teacher through an AppFactory page URI; nothing happens beyond
        // a toast when offline.
        findView(R.id.tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SlpNetworkManager.isNetwrokEnable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(),
                            com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Until updateInfo has stored a model the name is empty, so the chat URI then
                // carries only the id, e.g. "...chat?id=42&type=1&name=".
                String name = "";
                if (mTeacherModel != null) {
                    name = mTeacherModel.getRealName();
                }
                String strUri = MessageFormat.format("cmp://com.nd.social.im/chat?id={0}&type=1&name={1}",
                        mTId, name);
                AppFactory.instance().goPage(TeacherDetailActivity.this, strUri);
            }
        });

        mIvAvatar = (ImageView) findView(R.id.iv_avatar);
        mTvNameStatus = (TextView) findView(R.id.tv_name_status);
        mTvTeachYears = (TextView) findView(R.id.tv_teach_years);
        mTvGuideTimes = (TextView) findView(R.id.tv_guide_times);
        mTvGuideEvaluate = (TextView) findView(R.id.tv_guide_evaluate);
        mTvNameAttention = (TextView) findView(R.id.tv_name_attention);
        mTvFansCount = (TextView) findView(R.id.tv_fans_count);
        mRlBottomGap = (RelativeLayout) findView(R.id.rl_bottom_gap);
        mCvBottomGap = (CardView) findView(R.id.cv_bottom_gap);

        // Fans count stays inert until updateInfo has a model, since the fans click handler reads
        // mTeacherModel.
        mTvFansCount.setClickable(false);
        mTvSchoolArea = (TextView) findView(R.id.tv_school_area);
        mTvSchoolName = (TextView) findView(R.id.tv_school_name);
        mLlProfessionalTitle = findView(R.id.ll_professional_title);
        mTvProfessionalTitle = (TextView) findView(R.id.tv_professional_title);
        mDivProfessional = findView(R.id.div_line_professional_title);
        mTvTeachGrade = (TextView) findView(R.id.tv_teach_grade);
        mTvTeachCourse = (TextView) findView(R.id.tv_teach_course);
        mLlHonoraryTitle = findView(R.id.ll_honorary_titles);
        mTvHonoraryTitle = (TextView) findView(R.id.tv_honorary_titles);
        mDivHonorary = findView(R.id.div_line_honorary_title);
        View llMicroCourseCount = findView(R.id.ll_micro_course_count);
        mTvMicroCourseCount = (TextView) findView(R.id.tv_micro_course_count);
        mFlKnowledge = (FlowLayout) findView(R.id.fl_knowledge);
        mTvOnlineTime = (TextView) findView(R.id.tv_online_time);

        mLlTeacherDetailKnowledge = (LinearLayout) findView(R.id.ll_teacher_detail_knowledge);
        mOtTeacherDetailOnlineTime = (LinearLayout) findView(R.id.ot_teacher_detail_online_time);
        // 关注老师按钮按角色控制显示
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            mTvNameAttention.setVisibility(View.VISIBLE);
        } else {
            mTvNameAttention.setVisibility(View.GONE);
        }

        // Handles press feedback and the subscribe tap by hand; every branch returns true, so the
        // event is consumed and no click listener on this row is invoked.
        mOtTeacherDetailOnlineTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This city check runs before the action is inspected, so any touch event from a
                // student without student info or outside the fixed city code is consumed with a
                // toast.
                if (null == mUserInfo.getStudent_info() || !"110100".equals(mUserInfo.getStudent_info().getCity())) {
                    Toast.makeText(getApplicationContext(), R.string.slp_double_teacher_number_fans_toast_tip_dt,
                            Toast.LENGTH_SHORT).show();
                    return true;
                }

                // 0 is MotionEvent.ACTION_DOWN: the stored HTML is re-rendered with its "f9f9f9"
                // colour swapped for "eeeeee" to darken the background while pressed.
                if (0 == event.getAction()) {
                    if (null != mFormatOnlineTiem) {
                        // 按下时背景色加深
                        mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem.replaceAll("f9f9f9", "eeeeee")));
                    }
                    mOtTeacherDetailOnlineTime.setPressed(true);
                } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                    if (null != mFormatOnlineTiem) {
                        // 将背景还原
                        mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem));
                    }
                    mOtTeacherDetailOnlineTime.setPressed(false);
                } else if (1 == event.getAction()) {
                    if (null != mFormatOnlineTiem) {
                        // 将背景还原
                        mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem));
                    }
                    mOtTeacherDetailOnlineTime.setPressed(false);

                    // 高中不能订阅历史老题目
                    if (UserInfoStudentUtil.isSeniorPeriod(UserInfoBiz.getInstance().getUserInfo())) {
                        Toast.makeText(getApplicationContext(), R.string.slp_double_module_teacher_subscribe_history_disabled, Toast.LENGTH_SHORT)
                                .show();
                        return true;
                    }
                    startActivity(MasterSubscribeActivity.getIntent(TeacherDetailActivity.this, mTId));
                }
                // return true: 不要再输送给onClick事件
                return true;
            }
        });
        // Starts hidden; only updateProgressBar or the config flows show it.
        mProgressLayout = (FrameLayout) findView(R.id.progress_layout);
        mProgressLayout.setVisibility(View.GONE);

        llMicroCourseCount.setOnClickListener(this);
        mTvNameAttention.setOnClickListener(this);
        mAnswerQuestionTotal = (TextView) findView(R.id.tv_faq_answer_question_total);

        // Senior-period students get no knowledge tags and a disabled guide button from the start,
        // independent of what updateInfo later sets.
        if (UserInfoStudentUtil.isSeniorPeriod(UserInfoBiz.getInstance().getUserInfo())) {
            mFlKnowledge.setVisibility(View.GONE);
            mBtnOnlineGuide.setClickable(false);
            mBtnOnlineGuide.setEnabled(false);
        }

        // Replaces the retry handler set in onCreate with one that also shows the content view
        // before reloading.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContentView();
                loadData();
            }
        });
    }

    /**
     * Rebuilt on every loadData call.
     */
    private TeacherDetailPresenter mPresenter;
    private OnlineGuidePresenter onlineGuidePresenter;
    private String mTId;
    /**
     * Latest follow state passed to showIsFans.
     */
    private Boolean mIsFans;

    @Override
    public void setTeacherID(String teacherId) {
        mTId = teacherId;
    }

    @Override
    public String getTeacherID() {

        return mTId;
    }

    /**
     * Lets the presenter show or hide the full-screen progress overlay.
     */
    @Override
    public void updateProgressBar(boolean isShow) {
        if(isShow) {
            mProgressLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void toast(int stringResId) {
        Toast.makeText(this, stringResId, Toast.LENGTH_LONG).show();
    }

    /**
     * Routes clicks for every view registered with this activity; the base class handler runs
     * first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_online_guide) {
            // Same city gate as the touch listener, using the mUserInfo snapshot; only a matching
            // student reaches the guide presenter.
            if (null == mUserInfo.getStudent_info() || !"110100".equals(mUserInfo.getStudent_info().getCity())) {
                Toast.makeText(getApplicationContext(), R.string.slp_double_teacher_number_fans_toast_tip_dt,
                        Toast.LENGTH_SHORT).show();
            } else {
                onlineGuidePresenter.OnlineGuide();
            }
        } else if (i == R.id.ll_micro_course_count) {
            startActivity(TeacherMicroCourseResActivity.getIntent(this, mTId));
        } else if (i == mTvNameAttention.getId()) {
            // Follow and unfollow both go through the presenter, which reports the new state via
            // showIsFans.
            mPresenter.collectMaster();
        } else if (i == R.id.tv_fans_count) {
            // 粉丝列表
            String strUri = String.format(SlpComponent.STUDENT.getComponentUri() + PAGENAME_FANS +
                    "?user_id=%1$s&user_name=%2$s", mTeacherModel.getId(), mTeacherModel.getRealName());
            AppFactory.instance().getIApfPage().goPage(this, strUri);
        } else if (i == R.id.ot_teacher_detail_online_time) {
            //订阅的功能
            if (UserInfoStudentUtil.isSeniorPeriod(UserInfoBiz.getInstance().getUserInfo())) {
                Toast.makeText(this.getApplicationContext(), R.string.slp_double_module_teacher_subscribe_history_disabled, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            startActivity(MasterSubscribeActivity.getIntent(this, mTId));
        }
    }

    /**
     * Fetches the master_app config, resolves the app entry through app_switch and starts
     * StartAftApkActivity for a result under REQUEST_CODE, tagged "tutor_detail"; every failure
     * path toasts and hides the progress overlay.
     */
    private void getConfigOfMasterApp() {
        RequestClient.buildService(this, OnlineTeacherService.class)
                .getConfig(CONFIG_KEY_MASTER_APP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfigBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TeacherDetailActivity.this, R.string.slp_dt_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                        mProgressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ConfigBean configBean) {
                        // A missing bean or empty value is treated like a network failure.
                        if (null == configBean || null == configBean.getValue()) {
                            Toast.makeText(TeacherDetailActivity.this, R.string.slp_dt_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                            mProgressLayout.setVisibility(View.GONE);
                            return;
                        }

                        try {
                            // Example value
                            // {"app_switch":"x","x":{"android_download":..,"android_package":..,"android_redirect":..}}:
                            // app_switch yields "x", and the "x" map supplies the three fields.
                            Map configMap = new Gson().fromJson(configBean.getValue(), Map.class);
                            Map appMap = (Map) configMap.get((String) configMap.get(CONFIG_BEEN_KEY_APP_SWITCH));
                            String downloadUrl = (String) appMap.get(CONFIG_BEEN_KEY_ANDROID_DOWNLOAD);
                            String packageName = (String) appMap.get(CONFIG_BEEN_KEY_ANDROID_PACKAGE);
                            String redirectName = (String) appMap.get(CONFIG_BEEN_KEY_ANDROID_REDIRECT);
                            startActivityForResult(StartAftApkActivity.getIntent(TeacherDetailActivity.this,
                                    mTId, packageName, redirectName, downloadUrl, "tutor_detail"),
                                    REQUEST_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(TeacherDetailActivity.this, R.string.slp_dt_student_ot_get_config_failure, Toast.LENGTH_LONG).show();
                            mProgressLayout.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * 区域服务限制校验
     */
    private void doRegionRestrictVerify() {
        // Fetches the whitelist config and passes it to disposeVerifyResult; the overlay is hidden
        // on both success and error, and an error stops the flow without any message.
        RequestClient.buildService(this, OnlineTeacherService.class)
                .getConfig(CONFIG_KEY_MASTER_WHITE_DISTRICT_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigBean>() {
                    @Override
                    public void call(ConfigBean o) {
                        mProgressLayout.setVisibility(View.GONE);
                        //解析校验
                        disposeVerifyResult(o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 解析区域限制校验结果
     */
    private void disposeVerifyResult(ConfigBean o) {
        //接口返回为空，就走延续之前的逻辑
        if (null == o) {
            // A null response skips the whitelist and goes straight to the master app config.
            getConfigOfMasterApp();
            return;
        }
     /*
            whiteDistrictList的结构为：省 -> 市 -> 区域id列表
            可能的情况，每种业务逻辑不同
            1 ：同时包含enable、whiteDistrictList字段
                1）enable=false，走之前逻辑
                2）enable=true;
                    a.whiteDistrictList数据为空，显示弹框，阻断执行
                    b.whiteDistrictList数据不为空
                        1.区域匹配，走之前逻辑
                        2.区域不匹配，显示弹框，阻断执行
            2 ：仅仅包含enable字段
                1）enable=false，走之前逻辑
                2）enable=true,走之前逻辑
            3）范围之外，即便“CONFIG_BEAN_KEY_ENABLE”、“CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST”两个字段一个都没有，都走之前的逻辑
            4) 学生的区域信息从UserInfoBiz的单例中获取
        */
        Map values = new Gson().fromJson(o.getValue(), Map.class);
        // Gson parses nested JSON objects of a Map into LinkedTreeMap, which is why the whitelist
        // is cast that way below.
        if (values.containsKey(CONFIG_BEAN_KEY_ENABLE) && values.containsKey(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST)) {
            Boolean enable = (Boolean) values.get(CONFIG_BEAN_KEY_ENABLE);
            boolean rsEnable = Boolean.valueOf(enable);
            // Only enable=true applies the whitelist; false falls through to getConfigOfMasterApp
            // at the else branch.
            if (rsEnable) {//为true时校验白名单
                LinkedTreeMap<String, LinkedTreeMap> whiteDistrictMap = (LinkedTreeMap) values.get(CONFIG_BEAN_KEY_WHITE_DISTRICT_LIST);//省 为直接子项的key
                // 查看whiteDistrictList数据是否为空
                if (whiteDistrictMap.isEmpty()) {//为空
                    // An enabled but empty whitelist blocks everyone with the restriction dialog.
                    showRegionRestrictDialog();
                } else {//不为空
                    UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
                    // A missing user or student info is let through rather than blocked.
                    if (null == userInfo) {     //为空
                        getConfigOfMasterApp();
                        return;
                    } else {
                        UserInfo.StudentInfoEntity info = userInfo.getStudent_info();
                        if (null == info) {     //为空
                            getConfigOfMasterApp();
                            return;
                        } else {
                            String areaId = info.getArea_code();
                            boolean isMatched = false;
                            // Matching needs three levels: province key, then city key under it,
                            // then the student's area code in that city's list; e.g. province "P",
                            // city "C", area "A" passes only if whiteDistrictList["P"]["C"]
                            // contains "A".
                            if (null != whiteDistrictMap
                                    && whiteDistrictMap.containsKey(info.getProvince())
                                    && ((LinkedTreeMap<String, LinkedTreeMap>) whiteDistrictMap.get(info.getProvince())).containsKey(info.getCity())
                                    ) {
                                //获取区域id
                                List<String> areaIds = ((LinkedTreeMap<String, List<String>>) whiteDistrictMap.get(info.getProvince())).get(info.getCity());
                                // An empty area code never matches, even when province and city
                                // do.
                                if (!TextUtils.isEmpty(areaId) && areaIds.contains(areaId)) {//区域id匹配
                                    isMatched = true;
                                }
                            }
                            // A match continues to the master app config; any miss shows the
                            // blocking dialog.
                            if (isMatched) {
                                getConfigOfMasterApp();
                            } else {
                                showRegionRestrictDialog();
                            }
                            return;
                        }
                    }
                }
            } else {
                getConfigOfMasterApp();
            }
        } else {
            getConfigOfMasterApp();
        }
    }

    /**
     * Informational dialog; its single button only dismisses it and nothing else follows.
     */
    @Override
    public void showRegionRestrictDialog() {
        SlpAlertDialog alertDialog = new SlpAlertDialog.Builder(TeacherDetailActivity.this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_dt_region_restrict_tip)
                .setPositiveButton(R.string.slp_dt_region_restrict_tip_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    private com.nd.android.slp.doubleteacher.model.TeacherDetailModel mTeacherModel;
    private String mTeachYeasStr;

    /**
     * Requests the download templates, keeps the href of the entry with the fixed app id, and
     * shows the download dialog on completion; the subscription is tracked for onDestroy.
     */
    private void prepareDownloadUrl() {
        Subscription subscription = RequestClient.buildService(getApplicationContext(), SdkRequestService.class)
                .getTemplates("AFT_APPDOWNLOAD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadTemplateBean>>() {
                    @Override
                    public void onCompleted() {
                        // Reached only when onNext did not throw, so mDownloadUrl is a non-empty
                        // http(s) link here.
                        mProgressLayout.setVisibility(View.GONE);
                        showDownloadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared so a stale link from an earlier call cannot be opened later.
                        mDownloadUrl = null;
                        mProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(TeacherDetailActivity.this,
                                R.string.slp_dt_download_aft_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(List<DownloadTemplateBean> downloadTemplateBeen) {
                        if (null != downloadTemplateBeen && !downloadTemplateBeen.isEmpty()) {
                            for (DownloadTemplateBean bean : downloadTemplateBeen) {
                                if (bean.getId().equals("1aft_android_app")) {
                                    mDownloadUrl = bean.getHref();
                                    break;
                                }
                            }
                        }
                        // The check is case-insensitive and covers both http and https; throwing
                        // here inside onNext makes Rx deliver the error to onError instead of
                        // onCompleted.
                        if (TextUtils.isEmpty(mDownloadUrl)
                                || !mDownloadUrl.toLowerCase().startsWith("http")) {
                            throw OnErrorThrowable.from(new Throwable("Download link is not existing."));
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Offers to open mDownloadUrl in whatever app handles ACTION_VIEW; callers set the URL before
     * showing it.
     */
    @Override
    public void showDownloadDialog() {
        SlpAlertDialog alertDialog = new SlpAlertDialog.Builder(TeacherDetailActivity.this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_dt_ot_app_not_installed)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.slp_dt_ot_goto_download_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mDownloadUrl));
                        startActivity(intent);
                    }
                }).create();
        alertDialog.show();
    }

    /*刷新老师信息*/
    @Override
    public void updateInfo(TeacherDetailModel teacherModel) {
        // A null argument keeps the previously stored model, so a refresh with no data redraws the
        // last teacher.
        if (null != teacherModel) {
            mTeacherModel = teacherModel;
        }

        // Without a model id there is nothing to draw, and the avatar loader needs the id.
        if (null == mTeacherModel || TextUtils.isEmpty(mTeacherModel.getId())) {
            return;
        }

        NDAvatarLoader.with(this)
                .uid(mTeacherModel.getId())
                .placeHolder(getDrawable(R.mipmap.ic_default_teacher_avatar_for_detail))
                .into(mIvAvatar);

        // 状态描述
        int guideStatusResId = -1;
        // The status suffix applies only to masters: 0 gives offline, 10 online, 20 guiding; any
        // other code leaves no suffix.
        if(null != mTeacherModel.getMaster() && mTeacherModel.getMaster()) {
            int guideStatus = mTeacherModel.getGuideStatus();
            if(0 == guideStatus) {
                guideStatusResId = R.string.online_teacher_offline;
            } else if(10 == guideStatus) {
                guideStatusResId = R.string.online_teacher_online;
            } else if(20 == guideStatus) {
                guideStatusResId = R.string.online_teacher_guiding;
            }
        }
        String statusStr = "";
        if(-1 != guideStatusResId) {
            statusStr = "(" + mRes.getString(guideStatusResId) + ")";
        }

        // Non-masters show the bare name and lose the bottom gap, guide button, knowledge section
        // and online-time row.
        if (Boolean.TRUE.equals(mTeacherModel.getMaster())) {
            mTvNameStatus.setText(mTeacherModel.getRealName() + statusStr);
        } else {
            mTvNameStatus.setText(mTeacherModel.getRealName());

            mRlBottomGap.setVisibility(View.GONE);
            mCvBottomGap.setVisibility(View.GONE);

            // 在线指导
            mBtnOnlineGuide.setVisibility(View.GONE);
            mLlTeacherDetailKnowledge.setVisibility(View.GONE);
            mOtTeacherDetailOnlineTime.setVisibility(View.GONE);
        }

        // A negative year count shows the "no years" text; otherwise e.g. 8 is put into the
        // teach_years pattern.
        if(mTeacherModel.getTeacherYear() < 0) {
            mTvTeachYears.setText(getResources().getString(R.string.slp_double_teacher_teach_no_years));
        } else {
            mTvTeachYears.setText(MessageFormat.format(mTeachYeasStr, mTeacherModel.getTeacherYear()));
        }

        // The number is turned into text before the check, so 0 displays as "0", not the
        // placeholder.
        mTvGuideTimes.setText(isValueOk("" + mTeacherModel.getGuideTimes()));
        // Ratings of 1 to 5 map linearly onto 6 to 12: (v - 1) * 6 / 4 + 6, so 1 -> "6.0", 3 ->
        // "9.0", 5 -> "12.0"; values above 5, or between 0 and 1 if the getter returns a fraction,
        // are formatted as they are, e.g. 7 -> "7.0".
        if(mTeacherModel.getGuideStudentEvaluate() <= 0) {
            mTvGuideEvaluate.setText("11");
        } else if(mTeacherModel.getGuideStudentEvaluate() >= 1 && mTeacherModel.getGuideStudentEvaluate() <= 5) {
            mTvGuideEvaluate.setText(
                    ""
                            + new DecimalFormat("##0.0").format((mTeacherModel.getGuideStudentEvaluate() - 1) * 6f / 4 + 6));
        } else {
            mTvGuideEvaluate.setText( "" + new DecimalFormat("##0.0").format(mTeacherModel.getGuideStudentEvaluate()));
        }
        mTvSchoolArea.setText(isValueOk(mTeacherModel.getSchoolAreaName()));

        mTvSchoolName.setText(isValueOk(mTeacherModel.getSchoolName()));

        // isValueOk returns the exact mNotData string for missing values, so comparing against it
        // decides whether the whole title row and its divider are hidden.
        String professionalText = isValueOk(mTeacherModel.getProfessionalTitle());
        if (mNotData.equals(professionalText)) {
            mLlProfessionalTitle.setVisibility(View.GONE);
            mDivProfessional.setVisibility(View.GONE);
        } else {
            mLlProfessionalTitle.setVisibility(View.VISIBLE);
            mDivProfessional.setVisibility(View.VISIBLE);

            mTvProfessionalTitle.setText(professionalText);
        }

        mTvTeachGrade.setText(isValueOk(mTeacherModel.getTeachGrade()));

        String honoraryTitlesStr = isValueOk(mTeacherModel.getHonoraryTitles());
        if (mNotData.equals(honoraryTitlesStr)) {
            mLlHonoraryTitle.setVisibility(View.GONE);
            mDivHonorary.setVisibility(View.GONE);
        } else {
            mLlHonoraryTitle.setVisibility(View.VISIBLE);
            mDivHonorary.setVisibility(View.VISIBLE);
            mTvHonoraryTitle.setText(honoraryTitlesStr);
        }

        mTvTeachCourse.setText(isValueOk(mTeacherModel.getCourseName()));
        mTvMicroCourseCount.setText(isValueOk("" + mTeacherModel.getMicroCourseCount()));
        // Cleared first so repeated updateInfo calls do not stack duplicate tags.
        mFlKnowledge.removeAllViews();
        List<String> knowledgesName = mTeacherModel.getKnowledgesName();
        if (null != knowledgesName && !knowledgesName.isEmpty()) {
            for (int i = 0; i < knowledgesName.size(); i++) {
                // The index picks the colour, so tags cycle through the shuffled palette in order.
                mFlKnowledge.addView(generateKnowledgeFlag(knowledgesName.get(i), i));
            }
        } else {
            mFlKnowledge.addView(generateEmptyTv());
        }

        // 设置关注未关注标识
        if (mTeacherModel.isCollected()) {
            mTvNameAttention.setText(getString(R.string.slp_double_teacher_number_fans_cancel_collection));
        } else {
            mTvNameAttention.setText(getString(R.string.slp_double_teacher_number_fans_collection));
        }
        // From here the fans label may respond to taps, once showFans has attached its listener.
        mTvFansCount.setClickable(true);

        //若是同一个学校的老师则按钮灰化 不可点击
        try {
            if(mTeacherModel != null && mTeacherModel.getSchoolId() != null){
                if (mTeacherModel.getSchoolId().equals(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getSchool_id())) {
                    mBtnOnlineGuide.setText(R.string.slp_same_shchool_can_not_guide);
                    mBtnOnlineGuide.setClickable(false);
                    mBtnOnlineGuide.setEnabled(false);
                    // 若是同一个学校的老师则不能订阅老师 不可点击
                    mOtTeacherDetailOnlineTime.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (0 == event.getAction()) {
                                if (null != mFormatOnlineTiem) {
                                    // 按下时背景色加深
                                    mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem.replaceAll("f9f9f9", "eeeeee")));
                                }
                                mOtTeacherDetailOnlineTime.setPressed(true);
                            } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                                if (null != mFormatOnlineTiem) {
                                    // 将背景还原
                                    mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem));
                                }
                                mOtTeacherDetailOnlineTime.setPressed(false);
                                // Cancel and any other action (such as a move) return false so
                                // they are not consumed here.
                                return false;
                            } else if (1 == event.getAction()) {
                                if (null != mFormatOnlineTiem) {
                                    // 将背景还原
                                    mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem));
                                }
                                mOtTeacherDetailOnlineTime.setPressed(false);
                                Toast.makeText(getApplicationContext(), R.string.slp_same_shchool_can_not_subscribe, Toast.LENGTH_SHORT).show();
                            }else{
                                return false;
                            }

                            return true;
                        }
                    });
                }else {
                    mBtnOnlineGuide.setText(R.string.online_guide);
                }
            } else {
                mBtnOnlineGuide.setText(R.string.online_guide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalises missing text: null, empty or the literal "null" in any case become the shared
     * no-data string, which callers compare against to hide rows.
     */
    private String isValueOk(String src) {
        if(TextUtils.isEmpty(src) || "null".equalsIgnoreCase(src)) {
            return mNotData;
        } else {
            return src;
        }
    }

    @Override
    public void showFans(List<DtSdpFriendsFansFollowsCountResp.Item> itemList) {
        if (null != itemList && 0 != itemList.size()) {
            mTvFansCount.setText(getResources().getString(R.string.slp_double_teacher_number_fans) + itemList.get(0).getFans());
            if (null != itemList.get(0).getFans() && 0 != itemList.get(0).getFans()) {
                mTvFansCount.setOnClickListener(this);
            }
        } else {
            // An empty or null list shows a count of "0" and attaches no click handler.
            mTvFansCount.setText(getResources().getString(R.string.slp_double_teacher_number_fans) + "0");
        }
    }

    @Override
    public void showIsFans(Boolean isFans) {
        mIsFans = isFans;
        if (isFans) {
            mTvNameAttention.setText(R.string.slp_double_teacher_number_fans_cancel_collection
            );
        } else {
            mTvNameAttention.setText(R.string.slp_double_teacher_number_fans_collection
            );
        }
    }

    @Override
    public void showNetworkError() {
        showErrorView();
    }

    @Override
    public void onEmpty() {
        showEmptyView();
    }

    private TextView mAnswerQuestionTotal;

    @Override
    public void updateAnswerQuestionCount(int count) {
        // Shown as a plain number with no placeholder, so 0 appears as "0".
        mAnswerQuestionTotal.setText(""+count);
    }

    /*格式化在线指导时间*/
    private String mFormatOnlineTiem;
    @Override
    public void updateOnlineTime(String formatOnlineTiem) {
        mFormatOnlineTiem = isValueOk(formatOnlineTiem);
        mTvOnlineTime.setText(Html.fromHtml(mFormatOnlineTiem));
    }

    @Override
    public void favorite(boolean isFavorite) {
    }

    @Override
    public void startGuide() {
    }

    /**
     * Builds one white-text tag with a rounded background tinted from the palette; e.g. with 15
     * colours index 16 reuses colour 1.
     */
    private TextView generateKnowledgeFlag(String imText, int index) {
        TextView tv = new TextView(this);
        String color = "#ffffff";
        int colorInt = Color.parseColor(color);
        tv.setTextColor(colorInt);
        String text = imText;
        tv.setText(text);

        // 假如一个TextView A动态生成在ViewGroup B,此时必须赋值LayoutParams
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 5);
        tv.setLayoutParams(params);

        // 按序号循环取背景色
        int bgColor = fixFlagColorList.get(index % fixFlagColorList.size());
        int bgShape = R.drawable.slp_double_teacher_shape_circle_rectangle_normal;

        tv.setBackgroundResource(bgShape);

        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
        // 动态设置背景色
        myGrad.mutate();
        myGrad.setColor(bgColor);
        return tv;
    }

    /**
     * Placeholder tag shown when the teacher has no knowledge points, in the grey colour and
     * no-data text cached by initData.
     */
    private TextView generateEmptyTv() {
        TextView emptyTv = new TextView(this);
        emptyTv.setTextColor(mEmptyTvColor);
        String text = mNotData;
        emptyTv.setText(text);

        // 假如一个TextView A动态生成在ViewGroup B,此时必须赋值LayoutParams
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 0, 0, 5);
        emptyTv.setLayoutParams(params);

        return emptyTv;
    }

    /**
     * Unsubscribing before super stops the download-template callbacks from touching views of a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy ");

        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the StartAftApkActivity result started under REQUEST_CODE.
        if (REQUEST_CODE == requestCode) {
            // A cancel counts as the helper app being present; an OK result with no data leaves
            // hasAnotherApp at its previous value.
            if (Activity.RESULT_CANCELED == resultCode) {
                hasAnotherApp = true;
            } else if (null != data) {
                hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
            }

            // App not found: take the download URL prepared by StartAftApkActivity, hide progress
            // and offer the download.
            if (!hasAnotherApp) {
                //获取已经准备好的downloadUrl
                if (null != data) {
                    mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                }
                mProgressLayout.setVisibility(View.GONE);
                this.showDownloadDialog();
            } else {
                // 进度条仍在显示时将其隐藏
                if(0 == mProgressLayout.getVisibility()) {
                    mProgressLayout.setVisibility(View.GONE);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
