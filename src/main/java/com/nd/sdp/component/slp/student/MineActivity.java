/*
 * Shows the student's personal zone: a header bound to a MineModel (name, school, area and FAQ
 * ask, answer and accept counts) above a vertical list of menu entries. onCreate inflates the
 * binding, sets up the title bar with a settings button, and starts an async lookup of the
 * questionnaire config. onResume refreshes the FAQ statistics and user info, builds the reward and
 * task state service calls, and rebuilds the menu list once JurisdictionUtils reports the
 * help-center status. A tap on a list item goes through mOnItemClickListener, which matches the
 * item's type string against the LISTING_ITEM_TYPE constants and opens a component page, a web
 * page or an activity. The header's FAQ count handlers pass a FAQ on/off check and a grade check
 * before navigating.
 */
package com.nd.sdp.component.slp.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.utils.UserInfoUtil;
import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.MineListingAdapter;
import com.nd.sdp.component.slp.student.databinding.SlpStudentActivityMineBinding;
import com.nd.sdp.component.slp.student.listener.OnItemClickListener;
import com.nd.sdp.component.slp.student.model.MyStatisticsModel;
import com.nd.sdp.component.slp.student.model.bean.MineListingItemModel;
import com.nd.sdp.component.slp.student.model.bean.MineModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.utils.BitmapUtil;
import com.nd.sdp.component.slp.student.utils.HostUtils;
import com.nd.sdp.component.slp.student.utils.QuestionnaireHelper;
import com.nd.sdp.component.slp.student.utils.SingleClickContorl;
import com.nd.sdp.component.slp.student.wigdet.badgeview.QBadgeView;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.SystemConfigStore;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.datastore.realmdata.SystemConfig;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.intf.IHelpCenterStatus;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.util.UrlUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.study.SubscribeHistoryActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the BaseBindingActivity hooks setTitleBar and onClickTitleRight to place the title bar and
 * handle its right-hand button.
 */
public class MineActivity extends BaseBindingActivity {

    private static final String TAG = MineActivity.class.getSimpleName();

    public static final String COMPONENT_NAME = "slp-student";
    public static final String COMPONENT_NAMESPACE = "com.nd.sdp.component.slp";
    public static final String COMPONENT_ID = "com.nd.sdp.component.slp.slp-student";
    private static final String PAGE_NAME_SLP_COMMON_PROBLEM = "https://slp.example/slp/faq/#/";

    public static final String LISTING_ITEM_COMMON_PROBLEM = "common_problem";
    public static final String LISTING_ITEM_TYPE_MORE_PERIOD = "more_period";
    public static final String LISTING_ITEM_TYPE_OTHER_MENU = "other_menu";
    public static final String LISTING_ITEM_TYPE_USERINFO_MENU = "userinfo_menu";

    /**
     * Each LISTING_ITEM_TYPE value is the type string stored in a MineListingItemModel and
     * compared with equals in mOnItemClickListener. A new entry needs both an add in initListing
     * and a branch in the listener. A type with no branch does nothing when tapped, and a branch
     * reacts only if initListing added an item of that type.
     */
    public static final String LISTING_ITEM_TYPE_HELP_CENTER = "help_center";
    public static final String LISTING_ITEM_TYPE_JFSC = "jfsc";
    public static final String LISTING_ITEM_TYPE_TZJK = "tzjk";
    public static final String LISTING_ITEM_TYPE_MINE_CLOUD_DISK = "cloud_disk";
    public static final String LISTING_ITEM_TYPE_INTERACTION = "interaction";
    public static final String LISTING_ITEM_TYPE_FAVORITES = "favorites";
    public static final String LISTING_ITEM_TYPE_SUBSCRIBE_HISTORY = "subscribe_history";
    public static final String LISTING_ITEM_TYPE_MINE_TRACK = "mine_track";
    public static final String LISTING_ITEM_TYPE_QUESTIONNAIRE = "questionnaire";
    public static final String LISTING_ITEM_TYPE_CONSULT_CUSTOMER = "consult_customer";
    public static final String LISTING_ITEM_TYPE_PRIVATE = "private";//附加注册协议
    public static final String LISTING_ITEM_TYPE_USER_AGGMENT = "aggment";//用户协议
    public static final String LISTING_ITEM_TYPE_PRIVATE_EASY = "private_easy";//附加注册协议--简单版

    public static final String LISTING_ITEM_TYPE_STUDY_PLAN = "study_plan";
    public static final String LISTING_ITEM_TYPE_INTEGRAL_TASK = "integral_task";
    private SlpStudentActivityMineBinding mBinding;
    /**
     * Bound to the layout as BR.model; every update below is followed by notifyChange so the bound
     * views redraw.
     */
    private MineModel mModel = new MineModel();
    /**
     * Replaced by a new instance on each initListing call, so it stays null until the first
     * help-center callback after onResume.
     */
    private MineListingAdapter mListingAdapter;
    /**
     * Gates updateQuestionnaireDot: while this is false, dot updates return before touching the
     * adapter.
     */
    private boolean isShowQuestionnaire = false;
    /**
     * Holds the value last loaded from the exam_wenjuan_student_url system config, set inside the
     * async callback.
     */
    private String mQuestionnaireOldUrl; //问卷调查url地址

    //消息数量的显示
    private QBadgeView mQBadgeView1;
    /**
     * Created in initBadgeView; nothing in this class attaches either badge to a target view.
     */
    private QBadgeView mQBadgeView2;
    private static final String BADGE_TYPE_SHOW_CIRCLE = "0";
    private static final String BADGE_TYPE_SHOW_NUM = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before setTitleBar, which inflates into mBinding.titleViewStub,
        // and before the variables below are set.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_student_activity_mine);

        initBadgeView();
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        CommonTitleBar titleBar = new CommonTitleBar(getResources(), R.string.title_user_zone);
        titleBar.setRightImage(BitmapUtil.getBitmap(this, R.drawable.slp_student_selector_mine_setting));
        titleBar.setLeftImage(null);
        setTitleBar(mBinding.titleViewStub, titleBar);

        // Exposing the activity as BR.activity lets the layout call the public click handlers such
        // as onClickAskCount and openPersonInfoActivity.
        mBinding.setVariable(BR.activity, this);
        mBinding.setVariable(BR.model, mModel);

        // Runs once per activity creation, while the list itself is built only later from
        // onResume.
        initQuestionnaireHasClick();
    }

    //消息数量的显示
    private void initBadgeView() {
        // Both badges anchor to the top-end corner of whatever they are later bound to, and exact
        // mode is turned off on each.
        mQBadgeView1 = new QBadgeView(this);
        mQBadgeView1.setBadgeGravity(Gravity.END|Gravity.TOP);
        mQBadgeView1.setExactMode(false);
        mQBadgeView2 = new QBadgeView(this);
        mQBadgeView2.setBadgeGravity(Gravity.END|Gravity.TOP);
        mQBadgeView2.setExactMode(false);
    }



    /**
     * Builds a fresh item list on every call, in display order, reading the JurisdictionUtils
     * flags and the student status at that moment. A new adapter replaces the old one each time,
     * so per-item state such as a shown dot does not carry over between resumes.
     */
    private void initListing() {
        List<MineListingItemModel> mineListingItems = new ArrayList<>();

        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_INTERACTION, getResources().getString(R.string.study_interaction)));

        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_STUDY_PLAN, getResources().getString(R.string.slp_sdk_report_learning_plan_title)));

        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_FAVORITES, getResources().getString(R.string.slp_student_mine_favorites)));

        // 非全局屏蔽时显示
        if (!JurisdictionUtils.isJurisdiction) {
            // Added only while JurisdictionUtils.isJurisdiction is false.
            mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_SUBSCRIBE_HISTORY, getResources().getString(R.string.title_subscribe_history)));
        }

        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_CONSULT_CUSTOMER, getResources().getString(R.string.title_consult_customer)));

        // 帮助中心
        if (!JurisdictionUtils.isHelpCenter) {
            // Added only while JurisdictionUtils.isHelpCenter is false; the flag is read here
            // rather than taken from the callback argument.
            mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_HELP_CENTER, getResources().getString(R.string.slp_student_help_center)));
        }

        // 【更多拓展】
        if (UserInfoStudentUtil.hasMoreStudentStatus()) {
            // Shown only when UserInfoStudentUtil.hasMoreStudentStatus returns true; a tap opens
            // GraduatedActivity.
            mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_MORE_PERIOD, getResources().getString(R.string.title_more_student_status)));
        }

        // 【其他菜单】
        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_OTHER_MENU, getResources().getString(R.string.slp_stu_other_menu)));
        // 【个人信息维护】
        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_USERINFO_MENU, getResources().getString(R.string.slp_stu_user_info_menu)));
        // 【附加注册协议】
        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_PRIVATE, getResources().getString(R.string.slp_stu_private)));
        // 【附加注册协议--简单版】
        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_PRIVATE_EASY, getResources().getString(R.string.slp_stu_private_easy)));
        //【用户协议】
        mineListingItems.add(new MineListingItemModel(LISTING_ITEM_TYPE_USER_AGGMENT, getResources().getString(R.string.slp_stu_user_aggment)));

        // Adapter positions index into this list, which is how mOnItemClickListener finds the
        // tapped item's type.
        mListingAdapter = new MineListingAdapter(mineListingItems);
        mListingAdapter.setOnItemClickListener(mOnItemClickListener);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mListingAdapter);
    }

    /*
       *问卷调查, 根据问卷url是否更新显示小红点
       */
    private void initQuestionnaireHasClick() {
        // Dereferences getUserInfo() without a null check, so user info must already be loaded
        // when the activity is created.
        final String uid = UserInfoBiz.getInstance().getUserInfo().getId();
        String oldUrl = QuestionnaireHelper.getOldUrl(getApplicationContext(), uid);
        // A null, empty or whitespace-only stored URL counts as a first visit and asks for the dot
        // right away, before the config arrives.
        if (oldUrl == null || "".equals(oldUrl.trim())) {
            //首次进入
            updateQuestionnaireDot(true);
        }

        SystemConfigStore store = new SystemConfigStore(getApplicationContext());
        //问卷调查 新url
        store.getSystemConfigAsync("exam_wenjuan_student_url", new IStoreLoadBack<SystemConfig>() {
            @Override
            public void loadBack(SystemConfig systemConfig) {
                Log.d(TAG, "Questionnaire has click loadBack.");
                // A null config leaves both mQuestionnaireOldUrl and the dot unchanged.
                if (systemConfig != null) {
                    mQuestionnaireOldUrl = systemConfig.getValue();

                    //url有更新时显示小红点
                    if (QuestionnaireHelper.isUrlNew(getApplicationContext(), mQuestionnaireOldUrl, uid)) {
                        updateQuestionnaireDot(true);
                    } else {
                        updateQuestionnaireDot(false);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                // Errors are only logged, so the dot keeps whatever state it already had.
                Log.d(TAG, "Questionnaire has click error.");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume so the ask, answer and accept counts reflect changes made on
        // the FAQ pages opened from here.
        getMyStatisticData();
        // Returns early once a user name is set, so the user info is copied into the model at most
        // once per activity instance.
        getUserName();
        getRewardState();
        getTaskState();
        //用于处理帮助中心入口
        JurisdictionUtils.helpCenter(this, new IHelpCenterStatus() {
            @Override
            public void onHelpCenterStatus(boolean isHelpCenter) {
                initListing();
            }
        });
    }

    @Override
    public void onClickTitleRight(View v) {
        // Opens the app settings page through its cmp URI when the title bar's right image is
        // tapped.
        AppFactory.instance().goPage(this, "cmp://com.nd.social.appsetting/appsetting");
    }


    private void getMyStatisticData() {
        // The FAQ statistics call is built against the host from HostUtils.getGaojjFaqServiceHost;
        // each result arrives in onNext.
        RequestClient.ioToMainThread(
                RequestClient.buildFaqService(HostUtils.getGaojjFaqServiceHost(), SLPClientService.class).getMyFaqStatistics(),
                new BaseSubscriber<MyStatisticsModel>() {
                    @Override
                    public void onNext(MyStatisticsModel myStatisticsModel) {
                        // A null result keeps the previous counts on screen.
                        if (myStatisticsModel != null) {
                            mModel.setAcceptCount(myStatisticsModel.getAccept_count());
                            mModel.setAnswerCount(myStatisticsModel.getAnswer_count());
                            mModel.setAskCount(myStatisticsModel.getAsk_count());
                            mModel.notifyChange();
                        }
                    }
                }
        );
    }


    private void getRewardState() {
        // Builds the PBL reward service and calls getRewardState with the "reward" key.
        RequestClient.buildService(com.nd.slp.sdk.networkx.RequestClient.getPblRewardApi(), SLPClientService.class).getRewardState("reward");
    }

    private void getTaskState() {
        // Same call as getRewardState but with the "task" key.
        RequestClient.buildService(com.nd.slp.sdk.networkx.RequestClient.getPblRewardApi(), SLPClientService.class).getRewardState("task");
    }

    private void getUserName() {
        // A non-empty name means the header was already filled, for example on a second resume.
        if (!TextUtils.isEmpty(mModel.getUserName())) {
            return;
        }
        // The "none" string is the starting value for all three fields, but it is used only when
        // user info exists.
        String none = getString(R.string.slp_student_none);
        String userName = none;
        String schoolName = none;
        String areaName = none;

        UserInfo mUserInfo = UserInfoBiz.getInstance().getUserInfo();
        // With null user info the model is left untouched, so its name stays empty and the next
        // resume tries again. The same retry happens when getReal_name returns null or empty.
        if (mUserInfo != null) {
            userName = mUserInfo.getReal_name();
            // A missing school name falls back to the literal "无", and a missing anchor falls back
            // to an empty area name.
            schoolName = mUserInfo.getStudent_info().getSchool_name() != null ? mUserInfo.getStudent_info().getSchool_name() : "无";
            areaName = mUserInfo.getStudent_info().getAnchor() != null ? mUserInfo.getStudent_info().getAnchor() : "";

            mModel.setUserName(userName);
            mModel.setSchoolName(schoolName);
            mModel.setAreaName(areaName);
            mModel.notifyChange();
        }
    }

    /**
     * 【个人信息】
     *
     * @param view
     */
    public void openPersonInfoActivity(View view) {
        // Opens the personal info page for the current user's id.
        Intent personInfoIntent = PersonInfoActivity.getIntent(this, UserInfoBiz.getInstance().getUserInfo().getId(), false);
        startActivity(personInfoIntent);
    }

    /**
     * 领取奖励
     * @param view
     */
    public void onClickGetReward(View view) {
        // The timing covers only the config lookup and navigation; the logged figure is endTime
        // minus startTime in milliseconds.
        long startTime = System.currentTimeMillis();
        String rewardPage = AppFactoryUtils.getComponentEnvAwardPage();
        // An empty configured reward page logs an error and navigates nowhere.
        if (!TextUtils.isEmpty(rewardPage)) {
            // The configured page passes through SlpUrlTransferUtils.replaceParams before it is
            // opened.
            rewardPage = SlpUrlTransferUtils.replaceParams(rewardPage);
            AppFactory.instance().getIApfPage().goPage(this, rewardPage);

        } else {
            Log.e(TAG, "未配置领取奖励地址");
        }
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "跳转PBL奖励耗时：" + (endTime - startTime) + "ms");

    }


    /**
     * 提问数
     *
     * @param view
     */
    public void onClickAskCount(View view) {

        //判断faq是否有权限
        if(!isUserAccessRightsFaq())return ;

        //判断是否是用户是否达到该阶段
        if(!isUserGrdle())return ;

        // Runs only after both checks pass, so a tap refused by the FAQ dialog or the grade toast
        // does not call setSingleClick.
        SingleClickContorl.setSingleClick(view);

        // Opens the FAQ component's my_questions page, built from its component URI.
        String goPage = SlpComponent.FAQ.getComponentUri() + "/my_questions";
        AppFactory.instance().getIApfPage().goPage(this, goPage);

    }

    /**
     * 回答数
     *
     * @param view
     */
    public void onClickAnswerCount(View view) {

        //判断faq是否有权限
        if(!isUserAccessRightsFaq())return ;

        //判断是否是用户是否达到该阶段
        if(!isUserGrdle())return ;

        SingleClickContorl.setSingleClick(view);

        // Answer count, accept count and accept rate all open the same my_answers page.
        String goPage = SlpComponent.FAQ.getComponentUri() + "/my_answers";
        AppFactory.instance().getIApfPage().goPage(this, goPage);
    }

    /**
     * 被采纳数
     *
     * @param view
     */
    public void onClickAcceptCount(View view) {

        //判断faq是否有权限
        if(!isUserAccessRightsFaq())return ;

        //判断是否是用户是否达到该阶段
        if(!isUserGrdle())return ;

        SingleClickContorl.setSingleClick(view);

        // Same destination as onClickAnswerCount.
        String goPage = SlpComponent.FAQ.getComponentUri() + "/my_answers";
        AppFactory.instance().getIApfPage().goPage(this, goPage);

    }

    /**
     * 采纳率
     *
     * @param view
     */
    public void onClickAcceptRate(View view) {

        //判断faq是否有权限
        if(!isUserAccessRightsFaq())return ;

        //判断是否是用户是否达到该阶段
        if(!isUserGrdle())return ;

        SingleClickContorl.setSingleClick(view);
        // Same checks and destination as onClickAcceptCount.
        String goPage = SlpComponent.FAQ.getComponentUri() + "/my_answers";
        AppFactory.instance().getIApfPage().goPage(this, goPage);

    }


    /**
     * 判断用户是否有权限去FAQ
     */
    public boolean isUserAccessRightsFaq() {
        boolean isTrue = true;

        //FAQ关闭时，根据关闭信息展示相应的弹窗
        if (!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())) {
            isTrue = false;
            new SlpAlertDialog.Builder(this)
                    .setMessage(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())
                    .setPositiveButton(R.string.slp_sdk_common_i_see,null)
                    .create().show();
        }
        // Returns true only when no turn-off message is cached.
        return isTrue;
    }

    /**
     * 判断用户是否存在对应模块使用的学段 年级
     */
    public boolean isUserGrdle() {
        boolean isTrue = true;

        // When JurisdictionUtils.isDistrictList returns true the grade check is skipped and access
        // is allowed.
        if(!JurisdictionUtils.isDistrictList(this)){
            //是否是在可用范围内的年级
            if(!UserInfoUtil.isUserGrdle(UserInfoBiz.getInstance().getUserInfo(),JurisdictionUtils.getStudentGrades(this))){
                //如果不存在该范围内，就进行toast，根据配置信息提示用户
                Toast.makeText(getApplicationContext(),""+ JurisdictionUtils.getStudentRouterTip(this),Toast.LENGTH_SHORT).show();
                isTrue = false;
            }
        }
        return isTrue;
    }


    /**
     * 学习计划
     */
    public void onClickLearningPlan(View view) {
        // Same cmp URI as the study_plan branch of the list click listener.
        String url = "cmp://com.nd.sdp.component.slp-sdk/report_learning_plan";
        AppFactory.instance().getIApfPage().goPage(this, url);
    }

    /**
     * 我的任务
     *
     * @param view
     */
    public void onClickMyTask(View view) {
        // Mirrors onClickGetReward but reads the task page from
        // AppFactoryUtils.getComponentEnvTaskPage.
        long startTime = System.currentTimeMillis();
        String taskPage = AppFactoryUtils.getComponentEnvTaskPage();
        if (!TextUtils.isEmpty(taskPage)) {
            taskPage = SlpUrlTransferUtils.replaceParams(taskPage);
            AppFactory.instance().getIApfPage().goPage(this, taskPage);

        } else {
            Log.e(TAG, "未配置我的任务地址");
        }
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "跳转PBL任务耗时：" + (endTime - startTime) + "ms");
    }


    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes from the adapter built in initListing, so the item is looked up
            // in the list that is current at tap time.
            MineListingItemModel mineListingItemModel = mListingAdapter.getItem(position);
            String type = mineListingItemModel.getType();

            if (type.equals(LISTING_ITEM_TYPE_JFSC)) {
                //跳转积分商城
                Intent intent = new Intent(MineActivity.this, MyAppsActivity.class);
                startActivity(intent);
            } else if (type.equals(LISTING_ITEM_TYPE_TZJK)) {
                String url = SlpComponent.HEALTH.getComponentUri() + "/constitutionHealth";
                AppFactory.instance().getIApfPage().goPage(MineActivity.this, url);
            } else if (type.equals(LISTING_ITEM_TYPE_MINE_CLOUD_DISK)) {
                String url = "cmp://com.nd.social.netdisk/netdisk_main";
                AppFactory.instance().getIApfPage().goPage(MineActivity.this, url);
                // The cloud disk analytics event is recorded after navigation starts; the
                // interaction branch below records its event before opening the partner screen.
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getWoDe_WoDeYunPan());
            } else if (type.equals(LISTING_ITEM_TYPE_INTERACTION)) {
                //跳转互动学伴
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getShouYe_HuDongXueBan());
                PartnerIntentHelp.toMainActivity(MineActivity.this);
            } else if (type.equals(LISTING_ITEM_TYPE_FAVORITES)) {
                //我的收藏夹
                String goPage = SlpComponent.FAVORITE.getComponentUri() + "/favorites_home";
                AppFactory.instance().getIApfPage().goPage(MineActivity.this, goPage);
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getWoDe_ShouCangJia());
            } else if (type.equals(LISTING_ITEM_TYPE_SUBSCRIBE_HISTORY)) {
                //预约历史
                onItemClickSubscribeHistory();
            } else if (type.equals(LISTING_ITEM_TYPE_MINE_TRACK)) {
                //我的足迹
                String goPage = SlpComponent.RES_CENTER.getComponentUri() + "/res_history";
                AppFactory.instance().getIApfPage().goPage(MineActivity.this, goPage);
                SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getWoDe_WoDeZuJi());

            } else if (type.equals(LISTING_ITEM_TYPE_QUESTIONNAIRE)) {
                //问卷调查
                onItemClickQuestionnaire();
            } else if (type.equals(LISTING_ITEM_TYPE_CONSULT_CUSTOMER)) {
                // 在线咨询
                onItemClickConsult();
            } else if (type.equals(LISTING_ITEM_TYPE_MORE_PERIOD)) {
                // 【更多拓展】
                startActivity(new Intent(MineActivity.this, GraduatedActivity.class));
            } else if (type.equals(LISTING_ITEM_TYPE_STUDY_PLAN)) {
                String url = "cmp://com.nd.sdp.component.slp-sdk/report_learning_plan";
                AppFactory.instance().getIApfPage().goPage(MineActivity.this, url);
            } else if (type.equals(LISTING_ITEM_TYPE_INTEGRAL_TASK)) {
                // Repeats onClickMyTask step for step: task page lookup, replaceParams, navigation
                // and timing log.
                long startTime = System.currentTimeMillis();
                String taskPage = AppFactoryUtils.getComponentEnvTaskPage();
                if (!TextUtils.isEmpty(taskPage)) {
                    taskPage = SlpUrlTransferUtils.replaceParams(taskPage);
                    AppFactory.instance().getIApfPage().goPage(MineActivity.this, taskPage);
                } else {
                    Log.e(TAG, "未配置我的任务地址");
                }
                long endTime = System.currentTimeMillis();
                Log.d(TAG, "跳转PBL任务耗时：" + (endTime - startTime) + "ms");

            } else if (type.equals(LISTING_ITEM_TYPE_HELP_CENTER)) {
                // 帮助中心
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlHelpCenter(JurisdictionUtils.mHelpCenterId), getString(R.string.slp_student_help_center));
            } else if (type.equals(LISTING_ITEM_TYPE_OTHER_MENU)) {
                // 其他菜单
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlOtherMenu(), getString(R.string.slp_stu_other_menu));
            } else if (type.equals(LISTING_ITEM_TYPE_USERINFO_MENU)) {
                // 【个人信息维护】
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlUserInfo(), getString(R.string.slp_stu_user_info_menu));
            } else if (type.equals(LISTING_ITEM_TYPE_PRIVATE)) {
                // 【附加注册协议】
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlPrivate(), getString(R.string.slp_stu_private));
            } else if (type.equals(LISTING_ITEM_TYPE_PRIVATE_EASY)) {
                // 【附加注册协议--简单版】
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlPrivateEasy(), getString(R.string.slp_stu_private_easy));
            } else if (type.equals(LISTING_ITEM_TYPE_USER_AGGMENT)) {
                // 【用户协议】
                AppFactoryUtils.goCommonWebActivity(MineActivity.this, UrlUtils.getWebUrlUserAgreement(), getString(R.string.slp_stu_user_aggment));
            }
        }
    };


        private void onItemClickQuestionnaire() {
            // Opens the SDK component's questionnaire page; the dot state is not changed here.
            String url = SlpComponent.SDK.getComponentUri() + "/questionnaire";
            AppFactory.instance().getIApfPage().goPage(MineActivity.this, url);
        }

    private void onItemClickConsult() {
        String url = SlpComponent.EXAM.getComponentUri() + "/consult_customer";
        // Navigates with AppFactory.instance().goPage, as the settings button does, rather than
        // through getIApfPage.
        AppFactory.instance().goPage(MineActivity.this, url);
    }

    private void updateQuestionnaireDot(boolean isShow) {
        // Because mListingAdapter is created only in onResume, this guard is what keeps the early
        // call from initQuestionnaireHasClick in onCreate away from the adapter.
        if (!isShowQuestionnaire) return;

        // Finds the questionnaire item by its type string, then looks up its position. A negative
        // index means it is not in the list, so no change is reported.
        MineListingItemModel mineListingItemModel = mListingAdapter.getItem(LISTING_ITEM_TYPE_QUESTIONNAIRE);
        mineListingItemModel.setShowDot(isShow);
        int index = mListingAdapter.getItemPosition(mineListingItemModel);
        if (index >= 0) {
            mListingAdapter.notifyItemChanged(index);
        }
    }

    private void onItemClickSubscribeHistory() {
        // Students for whom isSeniorPeriod is true get a toast and stay here. Others open
        // SubscribeHistoryActivity, and an analytics event is recorded.
        if (UserInfoStudentUtil.isSeniorPeriod(UserInfoBiz.getInstance().getUserInfo())) {
            Toast.makeText(getApplicationContext(), R.string.slp_double_teacher_subscribe_history_disabled, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(MineActivity.this, SubscribeHistoryActivity.class));
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getWoDe_YuYueJiLu());
        }
    }
}
