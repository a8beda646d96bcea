/*
 * Makes the resource center available as an app-factory component: page names from a PageUri are
 * mapped to activities, a fragment or a page wrapper. goPage reads optional URI parameters
 * (defaulting each to "" and decoding it with ProtocolUtils.UriDecode), builds an Intent and
 * starts it. goPageForResult does the same for the recommendation picker and starts it for a
 * result through the listener's activity and request code. afterInit registers two events by
 * method name, so the framework later calls handerscan and onShowResourceOfHome. The first
 * forwards scanned content over EventBus; the second places a resource-list fragment into a
 * container the caller supplies.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.res.fragment.ResCenterResourceListFragment;
import com.nd.slp.res.fragment.TeacherRecommendFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SlpResComponent extends ComponentBase {
    ////////////////////// 页面 ///////////////////////
    /** 资源中心 */
    private static final String PAGE_RES_CENTER = "res_center";
    /**
     * 打开资源预览界面(资源中心也包含) <br>
     * <br>
     * 参数: <br>
     * 1. 请求参数: <br>
     *      -- res_id : 资源的id <br>
     *      -- res_origin : 资源来源类型 (选填) <br>
     *      -- res_type : ppt/document/h5/video/audio/image (选填) <br>
     */
    private static final String PAGE_RES_PREVIEW = "res_preview";
    /** 浏览记录 */
    private static final String PAGE_RES_HISTORY = "res_history";
    /** 资源举报 */
    private static final String PAGE_RES_REPORT = "res_report";
    /** 设备绑定 */
    private static final String PAGE_RES_GEHUA_BINDING = "res_gehua_binding";
    /** 推荐资源页面 */
    private static final String PAGE_RES_TEACHER_RECOMMEND = "res_recommend";

    ////////////////////// getFragment 参数 ///////////////////////
    /** 备课参数 */
    private static final String FRAGMENT_TEACHER_RECOMMEND = "fragment_teahcer_recommend";

    /** 指定课程 */
    private static final String FRAGMENT_TEACHER_RECOMMEND_COURSE_ID = "course_id";

    /** 学生端-用户 */
    private static final String FRAGMENT_TEACHER_RECOMMEND_STUDENT_ID = "student_id";

    /** 学段 */
    private static final String FRAGMENT_TEACHER_RECOMMEND_PERIOD = "period";

    /**
     * This page is handled only by goPageForResult; goPage and getPage ignore it.
     */
    private static final String PAGE_RES_SELECT_RECOMMEND = "res_select_recommend";

    ////////////////////// 事件参数 ///////////////////////

    private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    /**
     * Together with the fragment_manager key, these keys name the entries of the params map that
     * onShowResourceOfHome reads. The manager and container id are required; course_code is
     * optional.
     */
    private static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";
    private static final String TRIGGER_PARAM_COURSE_CODE = "course_code";


    /**
     * Left empty; event registration happens in afterInit, once the component has a context and
     * id.
     */
    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        // The parent's afterInit runs first, before this component registers its events with
        // getContext() and getId().
        super.afterInit();

        // The fourth argument is the name of the method the event is routed to, so it must stay
        // equal to handerscan's name and that method must keep its (Context, MapScriptable) form.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "qrcode_processcontent_withidentification", getId(), "handerscan", true);
        // The student home triggers this to show the resource list in its container.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "slp_res_show_resource_of_home", getId(), "onShowResourceOfHome", true);
    }

    public MapScriptable handerscan(Context context, MapScriptable data) {
        Log.d("mytest", "handerscan: " + data.get("content"));
        // Requires data to hold a non-null "content" entry; its toString() becomes the
        // ScanHanderEvent payload for EventBus subscribers. Returning null gives the event no
        // result.
        EventBus.getDefault().post(new ScanHanderEvent(data.get("content").toString()));
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The res_center branch tolerates a null map, but the report and preview branches call
        // parameter.get directly, so those pages need parameters present.
        Map<String, String> parameter = pageUri.getParam();

        Intent intent = null;
        String pageName = pageUri.getPageName();
        // Java's switch on a String requires pageName to be non-null.
        switch (pageName){
            case PAGE_RES_CENTER:
                // Every value starts as "" and is replaced only when its key is present. A URI
                // carrying only knowledge=K therefore passes courseCode "" and the decoded K.
                String courseCode = "";
                if (parameter != null && parameter.containsKey("teach_course_code")) {
                    courseCode = ProtocolUtils.UriDecode(parameter.get("teach_course_code"));
                }

                String knowledge = "";
                if (parameter != null && parameter.containsKey("knowledge")) {
                    knowledge = ProtocolUtils.UriDecode(parameter.get("knowledge"));
                }

                String eduPeriod = "";
                if (parameter != null && parameter.containsKey("edu_period")) {
                    eduPeriod = ProtocolUtils.UriDecode(parameter.get("edu_period"));
                }

                String ability = "";
                if (parameter != null && parameter.containsKey("ability")) {
                    ability = ProtocolUtils.UriDecode(parameter.get("ability"));
                }

                String abilityLevel = "";
                if (parameter != null && parameter.containsKey("ability_level")) {
                    abilityLevel = ProtocolUtils.UriDecode(parameter.get("ability_level"));
                }

                String isPlayOrigin = "";
                if (parameter != null && parameter.containsKey("play_origin")) {
                    isPlayOrigin = ProtocolUtils.UriDecode(parameter.get("play_origin"));
                }

                // The six values are passed positionally in this order; swapping two compiles,
                // because all are Strings, but routes the wrong value.
                intent = SlpResourceCenterActivity.getIntent(context, courseCode,knowledge, eduPeriod, ability, abilityLevel,isPlayOrigin);
                break;
            case PAGE_RES_HISTORY:
                intent = SlpResourceHistoryActivity.getIntent(context, null);
                break;
            case PAGE_RES_REPORT:
                intent = SlpResourceReportActivity.getIntent(context, ProtocolUtils.UriDecode(parameter.get("res_id")));
                break;
            case PAGE_RES_PREVIEW:
                intent = ResourceDetailActivity.getIntent(context, ProtocolUtils.UriDecode(parameter.get("res_id"))
                        , ProtocolUtils.UriDecode(parameter.get("res_origin"))
                        , ProtocolUtils.UriDecode(parameter.get("res_type")));
                break;
            case PAGE_RES_GEHUA_BINDING:
                intent = new Intent(context, GHBoxBindingActivity.class);
                break;
            case PAGE_RES_TEACHER_RECOMMEND:
                intent = new Intent(context, TeacherRecommendActivity.class);
                break;
            // Unknown page names leave intent null, and the null check below then starts nothing.
            default:
                break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only res_center resolves to a PageWrapper naming the activity class; every other name,
        // including those goPage handles, returns null.
        String pageName = pageUri.getPageName();
        switch (pageName) {
            case PAGE_RES_CENTER:
                return new PageWrapper(SlpResourceCenterActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        Map<String, String> parameter = pageUri.getParam();

        String pageName = pageUri.getPageName();
        switch (pageName) {
            case PAGE_RES_SELECT_RECOMMEND: {
                String courseCode = "";
                if (parameter != null && parameter.containsKey("teach_course_code")) {
                    courseCode = ProtocolUtils.UriDecode(parameter.get("teach_course_code"));
                }

                String selectIds = "";
                if (parameter != null && parameter.containsKey("select_ids")) {
                    selectIds = ProtocolUtils.UriDecode(parameter.get("select_ids"));
                }
                String from = "";
                if (parameter != null && parameter.containsKey("from")) {
                    from = ProtocolUtils.UriDecode(parameter.get("from"));//创建的时候传入
                }

                String mMmax = "";
                if (parameter != null && parameter.containsKey("select_max")) {
                    mMmax = ProtocolUtils.UriDecode(parameter.get("select_max"));//创建的时候传入
                }

                String period = "";
                if (parameter != null && parameter.containsKey("period")) {
                    period = ProtocolUtils.UriDecode(parameter.get("period"));//创建的时候传入
                }

                String knowledgeCode = "";
                if (parameter != null && parameter.containsKey("knowledge_code")) {
                    knowledgeCode = ProtocolUtils.UriDecode(parameter.get("knowledge_code"));//创建的时候传入
                }

                String knowledgeName = "";
                if (parameter != null && parameter.containsKey("knowledge_name")) {
                    knowledgeName = ProtocolUtils.UriDecode(parameter.get("knowledge_name"));//创建的时候传入
                }

                // The seven-argument intent is chosen only when both period and knowledge_code are
                // non-empty. For example, a period with no knowledge_code falls to the
                // five-argument form, and knowledge_name is then dropped.
                if (!TextUtils.isEmpty(period) && !TextUtils.isEmpty(knowledgeCode)) {
                    // The picker is started from the listener's activity with its request code, so
                    // the result returns to that caller's onActivityResult.
                    listener.getActivityContext().startActivityForResult(SlpResSelectRecommendActivity.
                            getIntent(listener.getActivityContext(), courseCode, from, selectIds, mMmax, period, knowledgeCode, knowledgeName), listener.getRequestCode());
                } else {
                    listener.getActivityContext().startActivityForResult(SlpResSelectRecommendActivity.
                            getIntent(listener.getActivityContext(), courseCode, from, selectIds, mMmax), listener.getRequestCode());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads a caller-supplied FragmentManager and container id and shows the home-page resource
     * list there. Any failure is caught, so the container keeps its old content, and the method
     * returns null either way.
     */
    public MapScriptable onShowResourceOfHome(Context context, MapScriptable params){
        try {
            FragmentManager fragmentManager = (FragmentManager) params.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
            // The Integer cast is then unboxed, so a missing container_id throws
            // NullPointerException; the catch below absorbs it, as it does a ClassCastException
            // from a wrong type.
            int containerId = (Integer) params.get(TRIGGER_PARAM_CONTAINER_ID);

            String courseCode =  "";
            if(params.containsKey(TRIGGER_PARAM_COURSE_CODE)){
                // Only this key is optional; it defaults to "", which goes to
                // newInstanceOfHomePage.
                courseCode = (String) params.get(TRIGGER_PARAM_COURSE_CODE);
            }
            ResCenterResourceListFragment fragment = ResCenterResourceListFragment.newInstanceOfHomePage(courseCode);

            // replace removes whatever fragment the container held. commitAllowingStateLoss lets
            // the commit run even after the host saved its state, accepting that the change may be
            // lost if the activity is restored.
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .commitAllowingStateLoss();

        } catch (Exception e) {
            // The error is only printed; the caller cannot tell success from failure.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri){
        // A null pageUri returns null before getPageName or getParam is touched.
        if(pageUri==null){
            return null;
        }

        // Matching is exact against "fragment_teahcer_recommend", spelled as in the constant, so
        // callers must use that spelling.
        if(FRAGMENT_TEACHER_RECOMMEND.equals(pageUri.getPageName()) ){
            // getParam() is used without a null check, so this page needs a parameter map. Each of
            // the three keys defaults to "": {course_id: "c1"} yields newInstance("c1", 1, "",
            // "").
            return TeacherRecommendFragment.newInstance(pageUri.getParam().containsKey(FRAGMENT_TEACHER_RECOMMEND_COURSE_ID) ? pageUri.getParam().get(FRAGMENT_TEACHER_RECOMMEND_COURSE_ID) : "", 1,
                    pageUri.getParam().containsKey(FRAGMENT_TEACHER_RECOMMEND_STUDENT_ID) ? pageUri.getParam().get(FRAGMENT_TEACHER_RECOMMEND_STUDENT_ID) : "",
                    pageUri.getParam().containsKey(FRAGMENT_TEACHER_RECOMMEND_PERIOD) ? pageUri.getParam().get(FRAGMENT_TEACHER_RECOMMEND_PERIOD) : "");

        }
        // Any other page name yields no fragment.
        return null;
    }
}
