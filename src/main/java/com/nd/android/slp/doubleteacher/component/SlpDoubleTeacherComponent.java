/*
 * Routes page requests for the double-teacher module. goPage compares the page name
 * case-insensitively with the page-name constants, builds an Intent for the matching activity and
 * starts it. getPage resolves only the main page, and only for the cmp protocol, to an activity
 * class name. getFragment builds the tutoring fragment from URI parameters. For the main page,
 * goPage and getPage both choose between the teacher activity and the student home activity
 * through isCurrentTeacherRole. The lifecycle hooks and goPageForResult are empty.
 */
package com.nd.android.slp.doubleteacher.component;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nd.android.slp.doubleteacher.DoubleTeacherActivity;
import com.nd.android.slp.doubleteacher.OnlineTeacherHomeActivity;
import com.nd.android.slp.doubleteacher.OnlineTeacherTabsActivity;
import com.nd.android.slp.doubleteacher.ReservationRecordActivity;
import com.nd.android.slp.doubleteacher.SlpDoubleTeacherMyResourceActivity;
import com.nd.android.slp.doubleteacher.SlpStuFollowFansActivity;
import com.nd.android.slp.doubleteacher.TeacherDetailActivity;
import com.nd.android.slp.doubleteacher.fragment.OnlineTeacherServiceFragment;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 支持一些页面的跳转和对接
 */
public class SlpDoubleTeacherComponent extends ComponentBase {
    /**
     * Log tag; only getPage logs with it.
     */
    private static final String TAG = "slpDoubleTeacherComponent";

    /**
     * 教师端主页面
     */
    public static final String PAGE_MAIN_DOUBLE_TEACHER = "mainpage";
    /**
     * 单个老师详情页面
     */
    public static final String PAGENAME_TEACHER_DETAIL = "teacher_info";
    /**
     * 在线辅导frgment
     */
    public static final String FRAGMENT_TEACHER_SERVICE = "fragment_teacher_service";
    /**
     * 在线辅导下面的老师列表页面
     *
     * @see #PAGENAME_TEACHER_DETAIL
     */
    public static final String PAGENAME_TEACHER_TUTOR = "teacher_tutor";

    /**
     * 预定记录列表（学生端）
     */
    public static final String PAGENAME_TEACHER_RESERVATION_RECORD = "teacher_reservation_record";
    /**
     * 学生端 老师详情页
     */
    public static final String PAGENAME_DETAIL_TEACHER = "pagename_detail_teacher";
    /**
     * 老师个人资源库
     */
    public static final String PAGENAME_TEACHER_MY_RESOURCE = "teacher_my_resource";
    /**
     * 全屏预览接口
     */
    public static final String CMP_FULL_PAGE_RESOURCE_PREVIEW = SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s";

    /**
     * 粉丝账户列表
     */
    public static final String PAGENAME_DT_FANS = "fans";

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 根据页面名跳转到对应页面
     * @param context 上下文
     * @param pageUri 页面路由地址
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        Map<String, String> map = pageUri.getParam();
        Intent intent = null;
        // Both teacher_info and pagename_detail_teacher open TeacherDetailActivity through its
        // getIntent factory. They differ only in which parameter carries the id: teacher_id here,
        // user_id below. The id is URI-decoded before use.
        if (PAGENAME_TEACHER_DETAIL.equalsIgnoreCase(pageUri.getPageName())) {
            String teacherId = map.get("teacher_id");
            intent = TeacherDetailActivity.getIntent(context, ProtocolUtils.UriDecode(teacherId));
        } else if (PAGE_MAIN_DOUBLE_TEACHER.equalsIgnoreCase(pageUri.getPageName())) {
            // Users with the TEACHER role get DoubleTeacherActivity, and every other user gets
            // OnlineTeacherHomeActivity.
            if (isCurrentTeacherRole()) {
                intent = new Intent(context, DoubleTeacherActivity.class);
            } else {
                intent = new Intent(context, OnlineTeacherHomeActivity.class);
            }
        } else if (PAGENAME_TEACHER_TUTOR.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, OnlineTeacherTabsActivity.class);
        } else if (PAGENAME_TEACHER_RESERVATION_RECORD.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, ReservationRecordActivity.class);
        } else if (PAGENAME_TEACHER_MY_RESOURCE.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, SlpDoubleTeacherMyResourceActivity.class);
        } else if (PAGENAME_DT_FANS.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, SlpStuFollowFansActivity.class);
        } else if(PAGENAME_DETAIL_TEACHER.equalsIgnoreCase(pageUri.getPageName())) {
            String userId = map.get("user_id");
            intent = TeacherDetailActivity.getIntent(context, ProtocolUtils.UriDecode(userId));
        }

        // A page name that matches no branch leaves intent null, so the call does nothing. The
        // NEW_TASK flag lets startActivity work even when context is not an Activity, such as an
        // application context.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The log runs before the null check, so it guards against a null pageUri itself.
        Logger.d(TAG, "getPage, pageUri=" + (pageUri == null ? null : pageUri.getPageUrl()));
        // Only the cmp protocol is handled, compared case-sensitively. Any other protocol, or a
        // null pageUri, yields null.
        if (pageUri == null || !"cmp".equals(pageUri.getProtocol())) {
            return null;
        }
        /** 教师端主页面 */
        if (PAGE_MAIN_DOUBLE_TEACHER.equals(pageUri.getPageName().toLowerCase())) {
            // Reached when the lowercased page name equals mainpage, so MainPage also matches. The
            // role check then picks the activity the same way goPage does.
            if (isCurrentTeacherRole()) {
                return new PageWrapper(DoubleTeacherActivity.class.getName());
            } else {
                return new PageWrapper(OnlineTeacherHomeActivity.class.getName());
            }
        }
        // Every page other than mainpage resolves to null here, even pages that goPage can open.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        // Unlike goPage, this page-name match is case-sensitive, and a null parameter map returns
        // null. The course, knowledge_code and knowledge_title values are passed in that order,
        // and any one of them is null if its key is absent.
        if (FRAGMENT_TEACHER_SERVICE.equals(pageUri.getPageName())) {
            if (pageUri.getParam() != null) {
                return OnlineTeacherServiceFragment.getInstance(pageUri.getParam().get("course"),
                        pageUri.getParam().get("knowledge_code"),
                        pageUri.getParam().get("knowledge_title"));
            }
        }
        return null;
    }

    /**
     * Asks UserInfoBiz on each call, so a role change takes effect on the next navigation.
     */
    private boolean isCurrentTeacherRole() {
        return UserInfoBiz.getInstance().isMatchingRole("TEACHER");
    }

}
