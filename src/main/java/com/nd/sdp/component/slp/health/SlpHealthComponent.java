/*
 * Entry point the host app framework uses to turn a PageUri into something to show in this health
 * component. goPage maps page names to activities, ignoring case, and starts them with
 * FLAG_ACTIVITY_NEW_TASK. The report-detail page is the exception: it reads URI-decoded parameters
 * and starts its own activity. getFragment matches exact names to build one of three fragments,
 * and getPage wraps two activity pages for the framework. The other lifecycle and login hooks
 * either do nothing or only call the superclass.
 */
package com.nd.sdp.component.slp.health;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.health.view.activity.ConstitutionHealthActivity;
import com.nd.sdp.component.slp.health.view.activity.ReportDetailActivity;
import com.nd.sdp.component.slp.health.view.activity.SportModelingActivity;
import com.nd.sdp.component.slp.health.view.activity.TestActivity;
import com.nd.sdp.component.slp.health.view.fragment.HealthMainPageWrapperFragment;
import com.nd.sdp.component.slp.health.view.fragment.PeHealthMainPageWrapperFragment;
import com.nd.sdp.component.slp.health.view.fragment.PhysicalModelingFragment;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 健康组件入口
 */
public class SlpHealthComponent extends ComponentBase {

    public static final String TAG = "SlpHealthComponent";

    //组件id
    public static final String COMPONENT_ID = "com.nd.sdp.component.slp.slp-biz-health";
    public static final String COMPONENT_NAME = "slp-biz-health";
    public static final String COMPONENT_NAMESPACE = "com.nd.sdp.component.slp";
    //sdk组件id
    public static final String COMPONENT_ID_SDK = "com.nd.sdp.component.slp.slp-sdk";
    //sdk组件name
    public static final String COMPONENT_NAME_SDK = "slp-sdk";
    //base的url
    public static final String COMPONENT_ENV_NAME_BASE_API = "slp_health_host";
    public static final String SLP_BASE_API_HOST = "base_api";
    //web页面url
    public static final String COMPONENT_ENV_NAME_BASE_WEB = "slp_health_web_host";
    //掌上家园的web
    public static final String COMPONENT_ENV_NAME_BASE_HAND_WEB = "slp_health_hand_web_host";
    //测量插件的url
    public static final String COMPONENT_ENV_NAME_BASE_MEASURE_PLUGIN_GAUGE = "measure_plugin_gauge_host";

    /**
     * The three FRAGMENT_ names are matched by getFragment with case-sensitive equals, so the
     * caller must send exactly these strings.
     */
    public static final String FRAGMENT_MAIN_PAGE = "fragment_main_page";
    public static final String FRAGMENT_PE_MAIN_PAGE = "fragment_pe_main_page";
    public static final String FRAGMENT_PE_PHYSICAL_MODELING_PAGE = "fragment_pe_physical_modeling_page";//身体模型
    /**
     * The PAGE_ names are matched by goPage and getPage with equalsIgnoreCase, so "Test" or "TEST"
     * also select the test page.
     */
    public static final String PAGE_NAME_TEST = "test";
    public static final String PAGE_NAME_CONSTITUTION_HEALTH = "constitutionHealth";
    public static final String PAGE_NAME_CONSTITUTION_HEALTH_REPORT_DETAIL = "reportDetail";
    public static final String PAGE_SPORT_MODELING = "sport_modeling";

    @Override
    public void onInit() {
        // The returned instance is discarded; the call only makes the shared user-info object be
        // obtained when the component initialises.
        UserInfoBiz.getInstance();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        Log.d(TAG, "after init component id " + getId());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Log.d(TAG, "====================>gopage getPageName: " + pageUri.getPageName());
        // intent stays null for reportDetail and for unknown names, so the start block at the end
        // runs only for the three pages that assign it.
        Intent intent = null;
        Map<String, String> params = pageUri.getParam();
        if (PAGE_NAME_TEST.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, TestActivity.class);
        } else if (PAGE_NAME_CONSTITUTION_HEALTH.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, ConstitutionHealthActivity.class);
        } else if (PAGE_NAME_CONSTITUTION_HEALTH_REPORT_DETAIL.equalsIgnoreCase(pageUri.getPageName())) {
            // This branch starts its own activity and leaves intent null, so it does not get the
            // NEW_TASK flag added below.
            startReportDetailActivity(context, params);
        } else if (PAGE_SPORT_MODELING.equalsIgnoreCase(pageUri.getPageName())) {
            intent = SportModelingActivity.getIntent(context);
        }
        if (intent != null) {
            // NEW_TASK lets startActivity work when the supplied context is an application or
            // service context rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens no page and never calls the listener.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // A null pageUri or an unmatched name gives null; matching is case-sensitive, so
        // "Fragment_Main_Page" returns null.
        if (pageUri != null) {
            if (FRAGMENT_MAIN_PAGE.equals(pageUri.getPageName())) {
                return new HealthMainPageWrapperFragment();
            } else if (FRAGMENT_PE_MAIN_PAGE.equals(pageUri.getPageName())) {
                return new PeHealthMainPageWrapperFragment();
            } else if (FRAGMENT_PE_PHYSICAL_MODELING_PAGE.equals(pageUri.getPageName())) {
                return new PhysicalModelingFragment();
            }
        }
        return null;
    }

    /**
     * Map.get gives null for a missing key, and that null is passed to UriDecode. Each of obj_url,
     * exam_name and key_type is URI-decoded before it reaches ReportDetailActivity.getIntent.
     */
    private void startReportDetailActivity(Context context, Map<String, String> params) {
        String uri = params.get("obj_url");
        String examName = params.get("exam_name");
        examName = ProtocolUtils.UriDecode(examName);
        String keyType = params.get("key_type");
        keyType = ProtocolUtils.UriDecode(keyType);
        context.startActivity(ReportDetailActivity.getIntent(context, ProtocolUtils.UriDecode(uri), examName, keyType));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only test and constitutionHealth are wrapped; reportDetail and sport_modeling return
        // null here even though goPage opens them.
        if (PAGE_NAME_TEST.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(TestActivity.class.getName(), pageUri);
        } else if (PAGE_NAME_CONSTITUTION_HEALTH.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(ConstitutionHealthActivity.class.getName(), pageUri);
        }
        return null;
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        // Only delegates to the base component.
        super.loginEvent(mapScriptable);
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
    }

    /**
     * Holds no resources to release.
     */
    @Override
    public void onDestroy() {

    }
}
