/*
 * Routes the app framework's page requests to the student screens. goPage matches the page name
 * without regard to case and launches an activity with URI-decoded parameters, getPage returns a
 * PageWrapper naming the activity class for embeddable pages, and goPageForResult opens the course
 * picker under the caller's request code. afterInit registers two framework events that
 * receiveEvent dispatches by method name. A badge-change event caches its status for queryBadget
 * and forwards it to the single registered extended listener, while a push event forwards a page
 * URI string to AppFactory. Login notifies SlpAtlas with the student role and refreshes the
 * StoreManager store.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangItemBean;
import com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity;
import com.nd.sdp.component.slp.student.view.activity.AnalysisActivity;
import com.nd.sdp.component.slp.student.view.activity.HomeNewActivity;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.UserLoginEvent;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.slp.student.network.datastore.StoreManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 强课内学生组件
 */
public class SlpStudentComponent extends ComponentBase implements IBadget {

    /**
     * Log tag shared by every Log.d call in this class.
     */
    public static final String TAG = SlpStudentComponent.class.getSimpleName();
    /**
     * Page names below are compared with equalsIgnoreCase, so "Home" and "HOME" both match
     * PAGENAME_HOME.
     */
    public static final String PAGENAME_HOME = "home";
    public static final String PAGENAME_STUDY = "study";
    public static final String PAGENAME_MINE = "mine";
    public static final String PAGENAME_HELP = "help";
    public static final String PAGENAME_REPORT = "report";
    public static final String PAGENAME_DOUBLE_TEACHER = "double.teacher";
    public static final String PAGENAME_SEARCH_TEACHER = "search_teacher";
    public static final String PAGENAME_MICRO_COURSE_QUESTION = "micro_course.question";
    public static final String PAGENAME_TEACHER_DETAIL = "teacher_detail";
    public static final String PAGENAME_DETAIL_TEACHER = "detail_teacher";
    public static final String PAGENAME_DETAIL_STUDENT = "person_info";
    public static final String PAGENAME_G_EPOR_CENTER = "g_epor_center";
    public static final String PAGENAME_ANALYSIS = "analysis";
    public static final String PAGENAME_ADVANTAGE_ANALYZE = "advantage_analyze";
    public static final String PAGENAME_REDIRECT_RECOMMEND_RESOURCE = "student.knowledge_recommend_resource";
    public static final String PAGENAME_FANS = "fans";
    public static final String PAGENAME_TZJK_DETAIL = "tzjk_detail";
    public static final String PAGENAME_SELECT_STUDY = "select_study";

    /**
     * 知识点运动资源推荐
     */
    private static final String PAGENAME_KL_SPORT_RES_RECOMMEND = "kl_sport_res_recommend";

    /**
     * Launches GraduatedActivity with a plain intent, ignoring any parameters.
     */
    public static final String PAGENAME_GRADUATED="graduated";


    /**
     * 教育期
     */
    public static final String PARAM_EDU_PERIOD = "edu_period";

    /**
     * 组件是否启动为主界面
     */
    public static boolean sIsLaunchSlpStudent =false;

    //处理事件
    private static final String EVENT_HANDLER_BADGET_CHANGE_EVENT = "handler_badget_change_event";
    /**
     * Payload key whose value must be a BadgetStatus for dealWithBadgetChange to act.
     */
    private static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM = "key_handler_badget_change_event_param";
    /**
     * Payload key for an optional PageUri, which is passed on to the listener inside its extra map
     * under this same key.
     */
    private static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGEURI = "key_handler_badget_change_event_param_pageUri";
    /**
     * Payload key for the page name, cast to String and handed to the listener unchanged.
     */
    private static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME = "key_handler_badget_change_event_param_page_name";

    //收到注册的页面跳转推送事件
    private static final String EVENT_TEST_ND_PUSH = "com.nd.sdp.component.slp.slp-student_test_nd_push";
    /**
     * Key under which the push payload carries a page URI as a String.
     */
    private static final String KEY_TO_ANAYLYS_PAGEURI = "key_to_anaylys";

    /**
     * Method names bound at registration in afterInit and matched in receiveEvent; this one is
     * compared case-sensitively, the other ignoring case.
     */
    private static final String METHOD_BADGET_CHANGE = "dealWithBadgetChange";
    private static final String METHOD_TEST_TO_ANAYLYS = "method_to_anaylys";
    //角标状态
    private BadgetStatus mBadgeStatus;
    //注册响应角标改变的事件
    private IBadgetChangeExtendListener mIBadgetChangeListener;

    /**
     * Nothing is set up here; event registration waits for afterInit, where getId() and
     * getContext() are used.
     */
    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The component id is what ties each registered event back to this component's
        // receiveEvent.
        String id = getId();
        Log.d(TAG, "after init component id " + id);

        //注册角标变化事件和推送跳转页面事件
        AppFactory.instance().registerEvent(getContext(), EVENT_HANDLER_BADGET_CHANGE_EVENT, getId(), METHOD_BADGET_CHANGE, true);
        // Each call binds an event name to this component's id and a method name, and receiveEvent
        // later receives that method name.
        AppFactory.instance().registerEvent(getContext(), EVENT_TEST_ND_PUSH, getId(), METHOD_TEST_TO_ANAYLYS, true);


    }



    /**
     * Branches that build an intent fall through to the common launch at the end. The analysis,
     * micro-question and tzjk branches start their own screens and leave intent null, so the
     * shared launch is skipped for them.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        Log.d(TAG, "gopage pageName:" + pageUri.getPageName());
        Intent intent = null;
        // Every branch reads from this map, and most values pass through ProtocolUtils.UriDecode
        // before use.
        Map<String, String> paramMap = pageUri.getParam();
        if(PAGENAME_REPORT.equalsIgnoreCase(pageUri.getPageName()))
        {
            // session_id is optional; if the key is absent, an empty string is passed instead of
            // decoding a null.
            intent = TestReportActivity.getIntent(context,
                    ProtocolUtils.UriDecode(paramMap.get("test_type")),
                    ProtocolUtils.UriDecode(paramMap.get("examId")),
                    ProtocolUtils.UriDecode(paramMap.get("course")),
                    ProtocolUtils.UriDecode(paramMap.get("examName")),
                    paramMap.containsKey("session_id")?ProtocolUtils.UriDecode(paramMap.get("session_id")):"");
        }
        else if(PAGENAME_DETAIL_STUDENT.equalsIgnoreCase(pageUri.getPageName()))
        {
            String user_id = ProtocolUtils.UriDecode(paramMap.get("user_id"));
            intent = PersonInfoActivity.getIntent(context, user_id, true);
        }
        else if(PAGENAME_HELP.equalsIgnoreCase(pageUri.getPageName()))
        {
            intent = HelpActivity.getIntent(context);
        }
        else if(PAGENAME_REDIRECT_RECOMMEND_RESOURCE.equalsIgnoreCase(pageUri.getPageName()))
        {
            //判断课程跳转
            String eduPeriod = ProtocolUtils.UriDecode(paramMap.get(PARAM_EDU_PERIOD));
            // If the period does not match, isCurrentPeriod opens DialogActivity instead, intent
            // stays null and nothing else is launched.
            if(isCurrentPeriod(context,eduPeriod)){
                // Receives the raw, undecoded parameter map together with the page name.
                intent = RedirectRecommendResourceActivity.getIntent(
                        context,
                        pageUri.getPageName(),
                        (HashMap)pageUri.getParam());
            }
        }else  if(PAGENAME_GRADUATED.equalsIgnoreCase(pageUri.getPageName())){
            intent=new Intent(context, GraduatedActivity.class);
        }else if (PAGENAME_MICRO_COURSE_QUESTION.equalsIgnoreCase(pageUri.getPageName())) {
            // Starts its own activity, so intent stays null here.
            PartnerIntentHelp.toMicroQuestionActivity(context, ProtocolUtils.UriDecode(paramMap.get("question_id")));
        }else if(PAGENAME_TZJK_DETAIL.equalsIgnoreCase(pageUri.getPageName())){
            startTZJKActivity(context, paramMap);
        }else if(PAGENAME_ANALYSIS.equalsIgnoreCase(pageUri.getPageName())){
            String id = ProtocolUtils.UriDecode(paramMap.get("id"));
            String sessionId = ProtocolUtils.UriDecode(paramMap.get("sub_id"));
            // This branch starts the activity itself and returns early, so it adds the NEW_TASK
            // flag itself.
            context.startActivity(AnalysisActivity.getIntent(context, id, sessionId, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Returns early so that the common launch below does not run a second time.
            return;
        }else if(PAGENAME_G_EPOR_CENTER.equalsIgnoreCase(pageUri.getPageName())){
            intent=new Intent(context, ReportCenterActivity.class);
        }else if(PAGENAME_ADVANTAGE_ANALYZE.equalsIgnoreCase(pageUri.getPageName())){
            intent=AdvanceAnalyzeActivity.getIntent(context);
        }else if(PAGENAME_FANS.equalsIgnoreCase(pageUri.getPageName())){
            String userId = ProtocolUtils.UriDecode(paramMap.get("user_id"));
            String userName = ProtocolUtils.UriDecode(paramMap.get("user_name"));
            // user_id and user_name are decoded before being passed on.
            intent = SlpStuFollowFansActivity.getSlpIntent(context,userId,userName,false);
        } else if(PAGENAME_KL_SPORT_RES_RECOMMEND.equalsIgnoreCase(pageUri.getPageName())){
            String name = ProtocolUtils.UriDecode(paramMap.get("knowledge_name"));
            String code = ProtocolUtils.UriDecode(paramMap.get("knowledge_code"));
            String levelCode = ProtocolUtils.UriDecode(paramMap.get("level_code"));
            // All three knowledge parameters are decoded; a missing key yields whatever UriDecode
            // returns for null.
            intent = KlSportResRecommendActivity.getIntent(context,name,code,levelCode);
        }


        // Intent is null for an unmatched page name or a period mismatch, in which case nothing is
        // launched. NEW_TASK is added because Android requires it when starting an activity from a
        // context that is not an Activity.
        if(intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the report intent for a physical-health item from the push or page parameters and
     * starts it in a new task.
     */
    private void startTZJKActivity(Context context, Map<String,String> paramMap){
        String obj_url = ProtocolUtils.UriDecode(paramMap.get("obj_url"));
        String obj_id = ProtocolUtils.UriDecode(paramMap.get("obj_id"));
        String title = ProtocolUtils.UriDecode(paramMap.get("obj_title"));
        // Boolean.parseBoolean yields true only for "true" in any case, so "TRUE" gives true while
        // a missing or other value gives false.
        boolean isFavorite = Boolean.parseBoolean( paramMap.get("is_favorite"));
        // favorite_id is taken as given, without UriDecode, unlike the other values.
        String fav_id = paramMap.get("favorite_id");

        TiZhiJianKangItemBean itemBean=new TiZhiJianKangItemBean();

        itemBean.setFavorite_id(fav_id);
        itemBean.setExam_id(obj_id);
        itemBean.setIs_collection(isFavorite);

        // Uses the TestReportActivity.getIntent overload that takes a URL, a title and an item
        // bean, unlike the report branch of goPage.
        context.startActivity(TestReportActivity.getIntent(context,obj_url,title,itemBean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Maps embeddable page names to activity class names; the framework, not this method, starts
     * the page.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;
        if(PAGENAME_HOME.equalsIgnoreCase(pageUri.getPageName()))
        {
            pageWrapper = new PageWrapper(HomeNewActivity.class.getName(), pageUri);
            // Records that the student home became the main screen; no shown code sets it back to
            // false.
            sIsLaunchSlpStudent =true;
        }
        else if(PAGENAME_STUDY.equalsIgnoreCase(pageUri.getPageName()))
        {
            pageWrapper = new PageWrapper(StudyActivity.class.getName(), pageUri);
        }
        else if(PAGENAME_MINE.equalsIgnoreCase(pageUri.getPageName()))
        {
            pageWrapper = new PageWrapper(MineActivity.class.getName(), pageUri);
        }
        else if(PAGENAME_ANALYSIS.equalsIgnoreCase(pageUri.getPageName()))
        {
            pageWrapper = new PageWrapper(AnalysisActivity.class.getName(), pageUri);
        }else if(PAGENAME_G_EPOR_CENTER.equalsIgnoreCase(pageUri.getPageName())){
            pageWrapper = new PageWrapper(ReportCenterActivity.class.getName(), pageUri);
        } else if (PAGENAME_ADVANTAGE_ANALYZE.equalsIgnoreCase(pageUri.getPageName())) {
            pageWrapper = new PageWrapper(AdvanceAnalyzeActivity.class.getName(), pageUri);
        }else {
            // For an unknown name the exception is thrown and caught at once only to print a stack
            // trace, and null is returned.
            try {
                throw new Exception("unknown cmp page");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // Only select_study is handled; any other name returns without touching the listener.
        if(PAGENAME_SELECT_STUDY.equalsIgnoreCase(pageUri.getPageName())) {
            //当前选中项
            String course = ProtocolUtils.UriDecode(pageUri.getParam().get("course"));
            // The course parameter carries the currently selected item so the picker can show it.
            Intent intent = SlpStudentSelectStudyActivity.getIntent(callBackListener.getActivityContext(), course);
            int forResult = callBackListener.getRequestCode();
            // The result returns to the caller's activity under its own request code.
            callBackListener.getActivityContext().startActivityForResult(intent, forResult);
        }
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
        // Tells SlpAtlas that a student has logged in.
        SlpAtlas.userLoginEvent(getContext(), UserLoginEvent.UserRole.Student);
        // The student network's store of codes, which its screens read, is set up for the user.
        StoreManager.getInstance().refreshStore();
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        // Only the base behaviour runs on logout; the cached badge and listener are left as they
        // are.
        super.logOutEvent(mapScriptable);
    }


    @Override
    public void onDestroy() {

    }

    /**
     * Returns whether eduPeriod is the user's current period, and shows DialogActivity as a side
     * effect when it is not. A null or empty value is treated as "P2", so a missing edu_period
     * passes only for a P2 user.
     */
    private boolean isCurrentPeriod(Context context,String eduPeriod) {
        if(eduPeriod == null || "".equals(eduPeriod)) {
            eduPeriod = "P2";
        }
        if (UserInfoStudentUtil.isCurrentPeriod(eduPeriod)) {
            return true;
        }else{
            Intent intent = new Intent();
            intent.setClass(context,DialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * 事件接收响应
     *
     * @param context    上下文
     * @param methodName 执行方法名称
     * @param obj        传入参数
     * @return 返回参数
     */
    @Override
    protected MapScriptable receiveEvent(final Context context, String methodName, MapScriptable obj) {
        // Unknown method names fall through to the base class, whose return value is passed back.
        Log.d(TAG, "Receive event, #method name " + methodName);
        if (METHOD_BADGET_CHANGE.equals(methodName)) {
            dealWithBadgetChange(context,obj);
            return null;
        }else if(METHOD_TEST_TO_ANAYLYS.equalsIgnoreCase(methodName)) {
            dealTestToAnaylys(obj);
            return null;
        } else {
            return super.receiveEvent(context, methodName, obj);
        }
    }

    /**
     * 处理角标change事件
     * @param context
     * @param obj
     * @return
     */
    public MapScriptable dealWithBadgetChange(Context context,final MapScriptable obj) {
        // A null payload is ignored and null is returned, just as on every other path.
        if (obj != null) {
            final Object param = obj.get(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM);
            final Object pageUriObj = obj.get(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGEURI);
            String pageName= (String)obj.get(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME);


            // A payload without a BadgetStatus leaves the cached status and the listener
            // untouched.
            boolean isOK =  (param != null) && (param instanceof BadgetStatus);
            if(isOK) {
                BadgetStatus status = (BadgetStatus) param;
                // The status is cached before the listener check, so queryBadget reports it even
                // when no listener is registered.
                mBadgeStatus = status;
                PageUri pageUri = null;
                // The PageUri is optional; if it is absent or of another type, the map carries
                // null under the key.
                if(pageUriObj != null && pageUriObj instanceof PageUri) {
                    pageUri = (PageUri)pageUriObj;
                }
                if(mIBadgetChangeListener != null) {
                    LogHandler.i(TAG, "mIBadgetChangeListener onChange， hashcode " + mIBadgetChangeListener.hashCode());
                    Map<String,Object> map = new HashMap<String,Object>(1);
                    map.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGEURI,pageUri);
                    // Passes the page name from the payload, not a stored one, so the listener
                    // learns which page changed.
                    mIBadgetChangeListener.onChange(pageName, status, map);

                }
            }
        }
        return null;
    }

    /**
     * 处理推送的页面跳转
     * @param obj
     */
    public void dealTestToAnaylys(MapScriptable obj) {
        // The payload string is handed to AppFactory.goPage, which may route back into this
        // component's goPage.
        if (obj != null) {
            final Object param = obj.get(KEY_TO_ANAYLYS_PAGEURI);
            String pageUri = (String)param;
            Log.d(TAG, "收到推送组件的跳转页面推送："+pageUri);
            AppFactory.instance().goPage(getContext(),pageUri);
        }
    }

    /**
     * pageName is ignored, so every page gets the same last cached status, or null before the
     * first badge event.
     */
    @Override
    public BadgetStatus queryBadget(String pageName) {
        return mBadgeStatus;
    }

    /**
     * Only one listener is held: a plain IBadgetChangeListener is ignored, and a second extended
     * listener replaces the first whatever the page.
     */
    @Override
    public void registerBadgetChange(String pageName, IBadgetChangeListener badgetChangeListener) {
        if(badgetChangeListener != null) {
            if(badgetChangeListener instanceof  IBadgetChangeExtendListener) {
                IBadgetChangeExtendListener l = (IBadgetChangeExtendListener)badgetChangeListener;
                mIBadgetChangeListener = l;
            }
        }
    }

    /**
     * Clears the listener only if it is the same instance that was registered; pageName plays no
     * part.
     */
    @Override
    public void unRegisterBadgetChange(String pageName, IBadgetChangeListener badgetChangeListener) {
        if(mIBadgetChangeListener != null) {
            if(mIBadgetChangeListener == badgetChangeListener) {
                mIBadgetChangeListener = null;
            }
        }
    }
}
