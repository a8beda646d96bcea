/*
 * Entry component for the student partner module in the AppFactory host. It reads server
 * environment settings on init and forwards login and logout events to CommonUtils2. goPage starts
 * activities by page name. getPage returns activity class names only for "cmp" URIs.
 * goPageForResult opens the question detail screen for a result. The question detail target
 * depends on whether the ask_user_id parameter equals the current user's id. Page parameters are
 * copied into intent extras as strings.
 */
package com.nd.android.slp.student.partner.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.slp.student.partner.activity.AnswersActivity;
import com.nd.android.slp.student.partner.activity.MyQuestionDetailActivity;
import com.nd.android.slp.student.partner.activity.MyQuestionsActivity;
import com.nd.android.slp.student.partner.activity.OthersQuestionDetailActivity;
import com.nd.android.slp.student.partner.activity.PartnerHomeActivity;
import com.nd.android.slp.student.partner.activity.PersonalSpaceActivity;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.helper.ServerEnvConfig;
import com.nd.android.slp.student.partner.utils.ComponentInitializer;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Set;

/**
 * 高效学习合伙人组件
 */
public class SlpStudentPartnerComponent extends ComponentBase {

    public static final String ID_SLP_STU_PARTNER_COMPONENT = "com.nd.slp.student.partner";
    /** 主页面 */
    public static final String PAGE_PARTNER_MAIN = "main";
    /**
     * Resolved only by getPage, to PersonalSpaceActivity; goPage ignores this name.
     */
    public static final String PAGE_PARTNER_MAIN_EXTERNAL = "main.external";

    /** 自己的问题列表 */
    public static final String PAGE_PARTNER_MY_QUESTIONS = "myquestions";
    /** 问题回答列表 */
    public static final String PAGE_PARTNER_ANSWERS = "answers";
    /** 问题详情 */
    public static final String PAGE_PARTNER_QUESTION_DETAIL = "question.detail";

    private final static String TAG = "SlpStudentPartnerComponent";

    @Override
    public void onInit() {
    	Logger2.debug(TAG, "onInit");
        // Server environment settings are applied before ComponentInitializer.init runs.
        initProperties();
        ComponentInitializer.init(getContext());
    }

    @Override
    public void loginInEvent(MapScriptable map) {
        Logger2.debug(TAG, "loginInEvent");
        super.loginInEvent(map);
        CommonUtils2.onLogin();
    }

    @Override
    public void logOutEvent(MapScriptable map) {
        Logger2.debug(TAG, "logOutEvent");
        super.logOutEvent(map);
        CommonUtils2.onLogout();
    }

    /**
     * Intentionally holds no cleanup.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * 组件可以跳转的页面
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger2.debug(TAG, "goPage pageUri=" + pageUri);
        // A null context, URI or page name ends the call without starting anything. Unknown page
        // names also fall through every branch and do nothing.
        if (context == null || pageUri == null || pageUri.getPageName() == null) {
            return;
        }
        String pageName = pageUri.getPageName();
        if (SlpStudentPartnerComponent.PAGE_PARTNER_MAIN.equals(pageName)) {
            toMainActivity(context, pageUri);
        }else if(SlpStudentPartnerComponent.PAGE_PARTNER_MY_QUESTIONS.equals(pageName)) {
            toMyQuestionsActivity(context, pageUri);
        }else if(SlpStudentPartnerComponent.PAGE_PARTNER_ANSWERS.equals(pageName)) {
            toAnswersActivity(context, pageUri);
        }else if(SlpStudentPartnerComponent.PAGE_PARTNER_QUESTION_DETAIL.equals(pageName)) {
            Intent intent = getQuestionDetailIntent(context, pageUri);
            context.startActivity(intent);
        }
    }

    /**
     * 到问答主页面
     */
    private void toMainActivity(Context context, PageUri pageUri) {
        // The URI's parameters are not passed on; the home screen opens without extras.
        Intent intent = new Intent();
        intent.setClass(context, PartnerHomeActivity.class);
        context.startActivity(intent);
    }


    /**
     * 到我的问题界面
     */
    private void toMyQuestionsActivity(Context context, PageUri pageUri) {
        Intent intent = new Intent();
        intent.setClass(context, MyQuestionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 到回答界面
     */
    private void toAnswersActivity(Context context, PageUri pageUri) {
        Intent intent = new Intent();
        intent.setClass(context, AnswersActivity.class);
        // Unlike the home and my-questions pages, the answers page receives every URI parameter as
        // an extra.
        initParamString(pageUri, intent);
        context.startActivity(intent);
    }

    /**
     * 获取跳转到问答详情的intent
     */
    private Intent getQuestionDetailIntent(Context context, PageUri pageUri) {
        // ask_user_id is required: Long.valueOf throws when it is null or not numeric. If
        // ask_user_id is "42" and the current user id is 42, MyQuestionDetailActivity opens;
        // otherwise OthersQuestionDetailActivity does.
        String askUserIdStr = pageUri.getParamHaveURLDecoder("ask_user_id");

        long askUserId = Long.valueOf(askUserIdStr);
        final Intent intent = new Intent();
        if(CommonUtils2.getCurrentUserId() == askUserId) {
            intent.setClass(context, MyQuestionDetailActivity.class);
        }else {
            intent.setClass(context, OthersQuestionDetailActivity.class);
        }

        initParamString(pageUri, intent);
        return intent;
    }

    /**
     * Copies each URI parameter into a String extra under the same key. A null or empty parameter
     * map adds no extras.
     */
    private void initParamString(PageUri pageUri, Intent intent) {
        if (pageUri.getParam() != null && pageUri.getParam().size() > 0) {
            Set<String> keyset = pageUri.getParam().keySet();
            for (String key : keyset) {
                String value = pageUri.getParam().get(key);
                intent.putExtra(key, value);
            }
        }
    }

    /**
     * 组件返回可跳转的页面
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        // Only the "cmp" protocol is resolved, and only for main.external, main and myquestions.
        // Every other URI, including answers and question.detail, yields null.
        if (pageUri != null) {
            String Protocol = pageUri.getProtocol();
            if ("cmp".equals(Protocol)) {
                String pageCommand = pageUri.getPageName();
                if (PAGE_PARTNER_MAIN_EXTERNAL.equals(pageCommand)) {
                    return new PageWrapper(PersonalSpaceActivity.class.getName());
                } else if(PAGE_PARTNER_MAIN.equals(pageCommand)) {
                    return new PageWrapper(PartnerHomeActivity.class.getName());
                } else if(PAGE_PARTNER_MY_QUESTIONS.equals(pageCommand)) {
                    return new PageWrapper(MyQuestionsActivity.class.getName());
                }
            }
        }
        return null;
    }

    /**
     * 跳转到带返回值的页面
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Logger2.debug(TAG, "goPageForResult pageUri=" + pageUri);
        // Needs a listener with a live activity, since the activity both builds the intent and
        // starts it. pageUri itself is not null-checked.
        if (callBackListener == null || callBackListener.getActivityContext() == null) {
            return;
        }
        Activity activity = callBackListener.getActivityContext();
        final String pageName = pageUri.getPageName();
        // question.detail is the only page that can return a result; other names are ignored.
        if(SlpStudentPartnerComponent.PAGE_PARTNER_QUESTION_DETAIL.equals(pageName)) {
            Intent intent = getQuestionDetailIntent(activity, pageUri);
            final Activity parentActivity = activity.getParent();
            // When the activity is embedded in a parent activity, the parent starts the child
            // screen instead, using the listener's request code in both cases.
            if (parentActivity == null) {
                activity.startActivityForResult(intent, callBackListener.getRequestCode());
            } else {
                parentActivity.startActivityForResult(intent, callBackListener.getRequestCode());
            }
        }

    }

    private void initProperties() {
        // Demo mode is off unless the is_demo_env property is set.
        boolean isDemoEnv = getPropertyBool("is_demo_env", false);
        ServerEnvConfig.getInstance().setDemoEnv(isDemoEnv);

        String env = AppFactory.instance().getEnvironment("env");
        // The AppFactory "env" value is parsed only when it is used. A missing or non-numeric
        // value throws there.

        boolean isUseAppfactoryEnv = getPropertyBool("is_use_appfactory_env", true);
        // is_use_appfactory_env defaults to true, so the AppFactory environment is used unless the
        // property turns it off.
        if (isUseAppfactoryEnv) {
            ServerEnvConfig.getInstance().setEnvType(Integer.parseInt(env));
        } else {
            // Falls back to env type 8 when component_env is not set.
            int propEnvType = getPropertyInt("component_env", 8);
            ServerEnvConfig.getInstance().setEnvType(propEnvType);
        }
    }
}
