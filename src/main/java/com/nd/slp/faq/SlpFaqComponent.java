/*
 * Routes page requests from the app framework to the FAQ screens, choosing student or teacher
 * activities by the current user's role. goPage first checks the FAQ turn-off message from the
 * service switches. If that message is non-empty, it shows the message in a dialog and opens
 * nothing. Otherwise it maps the page name to an Intent, decoding URI parameters with
 * ProtocolUtils.UriDecode, and starts that Intent. For unknown names the Intent stays null and
 * nothing happens. getPage resolves only the FAQ center page and returns null for every other
 * name.
 */
package com.nd.slp.faq;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.teacher.TeacherAnswersActivity;
import com.nd.slp.faq.teacher.biz.IntentHelp;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

public class SlpFaqComponent extends ComponentBase {

    private static final String PAGE_FAQ_CENTER = "faq_center";

    private static final String PAGE_FAQ_MY_ANSWER = "my_answers";

    private static final String PAGE_FAQ_QUESTION_LIST ="my_questions";

    private static final String PAGE_FAQ_QUESTION_DETAIL = "question_detail";

    private static final String PAGE_FAQ_ASK_MODIFY_QUESTION = "faq_ask_modify_question";

    /**
     * These are page URI parameter names read from PageUri.getParam() in goPage. PARAM_ID carries
     * the question id for the detail page but the student id for the ask page.
     */
    public static final String PARAM_ID="id";

    public static final String PARAM_NAME="name";

    public static final String PARAM_COURSE="course";

    public static final String PARAM_EDU_PERIOD="edu_period";

    @Override
    public void onInit() {

    }

    @Override
    public PageWrapper getPage(Context ctx, PageUri pageUri) {
        // A switch on a String throws NullPointerException if the page name is null.
        String pageId = pageUri.getPageName();
        switch (pageId) {
            case PAGE_FAQ_CENTER:
                // 判断学生和老师
                PageWrapper intent;
                // Any user who does not match STUDENT gets the teacher center, whether a teacher
                // or any other role.
                if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                    intent = new PageWrapper(FaqCenterActivity.class.getName(), pageUri );
                } else {
                    intent = new PageWrapper(com.nd.slp.faq.teacher.FaqCenterActivity.class.getName(), pageUri);
                }
                return intent;
            default:
                break;
        }
        return null;
    }

    @Override
    public void goPage(Context ctx, PageUri pageUri) {
        //关闭模块
        if (!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())) {

            new SlpAlertDialog.Builder(ctx)
                    .setMessage(ServiceConfigsSwitchesCache.getFaqTurnOffMessage())
                    .setPositiveButton(R.string.slp_sdk_common_i_see, null)
                    .create()
                    .show();
            return;
        }

        // This stays null for unknown page names and for detail requests from a user who is
        // neither TEACHER nor STUDENT; in those cases nothing is started.
        Intent intent = null;
        Map<String, String> params = pageUri.getParam();
        String pageId = pageUri.getPageName();

        switch (pageId) {
            case PAGE_FAQ_CENTER:
                if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                    intent = FaqCenterActivity.getIntent(ctx);
                } else {
                    intent = com.nd.slp.faq.teacher.FaqCenterActivity.getIntent(ctx);
                }
                break;
            case PAGE_FAQ_MY_ANSWER:
                if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                    intent = FaqMyAnswersActivity.getIntent(ctx);
                } else {
                    intent = TeacherAnswersActivity.getIntent(ctx);
                }
                break;
            case PAGE_FAQ_QUESTION_LIST:
                // This always opens the student's own question list with the argument "2", with no
                // role check.
                intent = FaqQuestionListMineActivity.getIntent(ctx, "2");
                break;
            case PAGE_FAQ_QUESTION_DETAIL:
                {
                    // TEACHER is checked before STUDENT, so a user matching both roles gets the
                    // teacher detail screen. IntentHelp starts that screen itself, which is why
                    // this branch returns instead of breaking.
                    String id = ProtocolUtils.UriDecode(params.get(PARAM_ID));
                    if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                        IntentHelp.toFaqCenterDetail(ctx, id);
                        return;
                    } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                        // The student path continues only when isCurrentPeriod accepts the
                        // requested period. Otherwise that method has already opened
                        // DialogActivity and nothing else is started.
                        String edu_period = ProtocolUtils.UriDecode(params.get(PARAM_EDU_PERIOD));
                        if(!isCurrentPeriod(ctx, edu_period)){
                            return;
                        }
                        intent = FaqQuestionDetailActivity.getIntent(ctx, id);
                    }

                }
                break;
            case PAGE_FAQ_ASK_MODIFY_QUESTION: {
                    // Opens the ask screen in post mode with an optional student id, name and
                    // course from the URI. Each missing value becomes "", so the screen always
                    // receives three string extras.
                    intent = new Intent(ctx, FaqAskModifyQuestionActivity.class);
                    intent.putExtra(KeyConfig.KEY_QUESTION_OPERATE_TYPE, SlpFaqConstant.INTENT_VALUE_ASK_TYPE);
                    String student_id = "";
                    String student_name = "";
                    String student_course = "";
                    if(params != null){
                        if (params.containsKey(PARAM_ID)) {
                            student_id = ProtocolUtils.UriDecode(params.get(PARAM_ID));
                        }
                        if (params.containsKey(PARAM_NAME)) {
                            student_name = ProtocolUtils.UriDecode(params.get(PARAM_NAME));
                        }
                        if (params.containsKey(PARAM_COURSE)) {
                            student_course = ProtocolUtils.UriDecode(params.get(PARAM_COURSE));
                        }
                    }
                    intent.putExtra(KeyConfig.KEY_FAQ_ASK_QUESTION_STUDENT_ID, student_id);
                    intent.putExtra(KeyConfig.KEY_FAQ_ASK_QUESTION_STUDENT_NAME, student_name);
                    intent.putExtra(KeyConfig.KEY_FAQ_ASK_QUESTION_STUDENT_COURSE, student_course);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            ctx.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri intentData, ICallBackListener resultListener) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    /**
     * Returns whatever UserInfoStudentUtil.isCurrentPeriod says about the resolved period. On
     * false it starts DialogActivity from ctx before returning, so the caller only has to stop.
     * Despite its name, isP2 reflects the period that was passed in; for example, "P3" checks
     * "P3".
     */
    private boolean isCurrentPeriod(Context ctx, String edu_period){
        // 未指定学段时按 P2 处理
        String period;
        if(edu_period == null || "".equals(edu_period)){
            period = "P2";
        }else{
            period = edu_period;
        }

        boolean isP2 = UserInfoStudentUtil.isCurrentPeriod(period);
        if(!isP2){
            Intent intent = new Intent();
            intent.setClass(ctx, DialogActivity.class);
            ctx.startActivity(intent);
            return false;
        }
        return true;
    }
}
