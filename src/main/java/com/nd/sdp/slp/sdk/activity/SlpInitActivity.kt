/*
 * Runs the SDK's start-up gate. It shows a loading state and loads the logged-in user through a
 * bound service. It then checks the user's role against the app variant and loads common codes
 * through a second bound service, before routing to a page and finishing. Control flows from
 * onCreate to the user-info callback, which either re-runs itself after a third-party account
 * init, shows a dialog that ends at logout, or binds the common-code service. That service's
 * callback calls verifyUser, which picks the role type and target page. mUserInfo and the loading
 * state are shared across these callbacks, and a cloud-config flag is fetched in parallel without
 * being awaited.
 */
package com.nd.sdp.slp.sdk.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nd.sdp.slp.common.SdkConst
import com.nd.sdp.slp.common.SlpSdkConstant
import com.nd.sdp.slp.common.utils.AppFactoryUtils
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil
import com.nd.sdp.slp.sdk.biz.service.CommonCodeServiceConnection
import com.nd.sdp.slp.sdk.biz.service.InitUserInfoServiceConnection
import com.nd.sdp.slp.sdk.biz.service.KnowledgeService
import com.nd.sdp.slp.sdk.biz.service.ServiceCallback
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivitySlpInitBinding
import com.nd.sdp.slp.sdk.network.bean.UserInfo
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.slp.sdk.networkx.data.CloudConfig
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.text.TextUtils

class SlpInitActivity : BaseBindingActivity() {

    /**
     * Inflates the layout and sets it as the content view on first access, so the activity
     * assignment in onCreate is what attaches the layout; this must happen before setState reads
     * stateViewStub.
     */
    private val mBinding by lazy {
        DataBindingUtil.setContentView<SlpSdkActivitySlpInitBinding>(
                this,
                R.layout.slp_sdk_activity_slp_init)
    }
    internal lateinit var mCommonCodeServiceConnection: CommonCodeServiceConnection
    internal lateinit var mInitUserInfoServiceConnection: InitUserInfoServiceConnection
    /**
     * Decoded route from the intent extra; only values starting with "cmp" are ever navigated to,
     * and anything else falls back to the tab page.
     */
    private lateinit var mSuccessfulGoto: String
    private lateinit var mIgnoreGoto: String
    /**
     * Assigned only just before the common-code service is bound, so isAvailableRole can read it
     * from that service's success callback; reading it earlier throws because it is lateinit.
     */
    internal lateinit var mUserInfo: UserInfo
    internal val commonLoadingState = CommonLoadingState()

    internal val mNetworkApiService: SdkRequestService = RequestClient
            .buildService(SdkRequestService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion page ids are refreshed from component config on every creation, and the
        // student page reuses the teacher no-double-teacher page.
        NODOUBLETEACHER_PE_TEACHER_SUCCESSFUL_PAGE = getPeTeacherPageId()
        NODOUBLETEACHER_TEACHER_SUCCESSFUL_PAGE = getNoDoubleTeacherPageId()
        NODOUBLETEACHER_STUDENT_SUCCESSFUL_PAGE = NODOUBLETEACHER_TEACHER_SUCCESSFUL_PAGE
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        mBinding.activity = this
        val activity = this
        // The jurisdiction checks run before any routing; launchTabPage later reads
        // JurisdictionUtils.isJurisdiction to choose between the configured pages and the default
        // pages.
        JurisdictionUtils.jurisdiction(activity)
        JurisdictionUtils.epidemic(activity)
        JurisdictionUtils.getConfigOfMasterApp(activity)
        commonLoadingState.state = CommonLoadingState.State.LOADING
        setState(mBinding.stateViewStub, commonLoadingState)
        // 设置成功后页面的路由地址
        mSuccessfulGoto = getExtraValue(INTENT_KEY_SUCCESSFUL_GOTO)
        mIgnoreGoto = getExtraValue(INTENT_KEY_IGNORE_GOTO)
        // The cloud-config request is enqueued asynchronously and runs alongside the service
        // binding; nothing in this flow waits for its result.
        requestCloudConfigs()
        // initService must run before bindService, because both connections are lateinit and are
        // created there.
        initService()
        mInitUserInfoServiceConnection.bindService()
    }

    private fun getExtraValue(intentKey: String): String {
        return if (intent.hasExtra(intentKey)) {
            val tempValue = intent.getStringExtra(intentKey)
            if (tempValue.isNotBlank() && tempValue.toLowerCase().startsWith("cmp") || tempValue.toLowerCase().startsWith("http")) {
                try {
                    URLDecoder.decode(tempValue, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    // Falls back to the platform-default decoding if UTF-8 is reported as
                    // unsupported.
                    URLDecoder.decode(tempValue)
                }
            } else {
                tempValue
            }
        } else {
            ""
        }
    }

    private fun initService() {
        mInitUserInfoServiceConnection = InitUserInfoServiceConnection(this,
                object : ServiceCallback {
                    // Only a failure while still loading switches to the error view, carrying the
                    // throwable's message when it has one; an error after routing has begun leaves
                    // the state unchanged.
                    override fun onError(t: Throwable) {
                        if (commonLoadingState.state == CommonLoadingState.State.LOADING) {
                            t.message?.let {
                                commonLoadingState.setState(CommonLoadingState.State.ERROR, it)
                            } ?: commonLoadingState.setState(CommonLoadingState.State.ERROR)
                        }
                    }
                    override fun onSuccessful() {
                        // An empty user id triggers a third-party user init before anything else.
                        // On success, the user-info service is bound again so this callback
                        // re-runs with the new account, and an error while loading shows the error
                        // view. If componentPropertyThird is null, nothing is requested and the
                        // loading view stays.
                        if (UserInfoBiz.getInstance().userInfo?.id.isNullOrEmpty()) {
                            Log.d(TAG, "需要初始化第三方账号信息")
                            AppFactoryUtils.componentPropertyThird?.let { param ->
                                mNetworkApiService.thirdAppUserInit(
                                        null,
                                        if (AppFactoryUtils.componentPropertyIsFromStudent) "STUDENT" else "TEACHER",
                                        param)
                                        .onBackpressureDrop()
                                        .schedule(Schedulers.io(), Schedulers.io())
                                        .subscribeBy(
                                                onError = {
                                                    if (commonLoadingState.state == CommonLoadingState.State.LOADING) {
                                                        commonLoadingState.setState(CommonLoadingState.State.ERROR)
                                                    }
                                                }, onComplete = {},
                                                onNext = {
                                                    mInitUserInfoServiceConnection.bindService()
                                                    Log.d(TAG, "初始化第三方账号信息成功，重新走智慧学伴初始化流程")
                                                }
                                        )
                            }
                        } else {
                            // In the student variant, only the STUDENT role continues to the
                            // common-code step. A PE role is told only the web side is supported,
                            // and any other role gets the teacher-login dialog; both dialogs end
                            // at logout.
                            if (isStudentAPP()) {
                                if (UserInfoBiz.getInstance().userInfo.role == "STUDENT") {
                                    // In every path that binds the common-code service, mUserInfo
                                    // is assigned first.
                                    mUserInfo = UserInfoBiz.getInstance().userInfo
                                    mCommonCodeServiceConnection.bindService()
                                } else if (UserInfoBiz.getInstance().isPeRole()) {
                                    showWebSupportedLogout()
                                } else {
                                    showTeacherLoginLogout()
                                }
                            } else {
                                // 当前APP版本为教师版
                                if (UserInfoBiz.getInstance().userInfo.role == "STUDENT") {
                                    // 检测到当前为学生角色，但不支持学生登录。
                                    showStudentLoginDialogAndLogout()
                                } else if (UserInfoBiz.getInstance().isPeRole()) {
                                    // In the teacher variant, a PE role continues only when it is
                                    // also a course-teacher role.
                                    if (UserInfoBiz.getInstance().isCourseTeaRole) {
                                        // 体育教师角色
                                        mUserInfo = UserInfoBiz.getInstance().userInfo
                                        mCommonCodeServiceConnection.bindService()
                                    } else {
                                        showWebSupportedLogout()
                                    }
                                } else if (UserInfoBiz.getInstance().userInfo?.teacher_info
                                                ?.teach_infos?.size ?: 0 <= 0
                                ) {
                                    // 不存在教学信息，不支持登录
                                    showCourseConfigDialogAndLogout()
                                } else {
                                    // Reached only by non-student, non-PE users with at least one
                                    // teach_infos entry; a null teacher_info or teach_infos counts
                                    // as zero entries and leads to the course-config dialog
                                    // instead.
                                    mUserInfo = UserInfoBiz.getInstance().userInfo
                                    mCommonCodeServiceConnection.bindService()
                                }
                            }
                        }
                    }
                })

        mCommonCodeServiceConnection = CommonCodeServiceConnection(this, object : ServiceCallback {
            override fun onError(t: Throwable) {
                // Both outcomes unbind the common-code connection first, so it serves one pass at
                // a time.
                mCommonCodeServiceConnection.unbindService()
                if (commonLoadingState.state == CommonLoadingState.State.LOADING) {
                    commonLoadingState.setState(CommonLoadingState.State.ERROR)
                }
            }

            override fun onSuccessful() {
                mCommonCodeServiceConnection.unbindService()
                // The knowledge service starts before the role check, so it also runs for users
                // who are then sent to logout.
                KnowledgeService.start(this@SlpInitActivity)
                // Users outside available_roles still pass if they hold a PE role; everyone else
                // goes to logout.
                if (isAvailableRole()) {
                    verifyUser()
                } else {
                    if (UserInfoBiz.getInstance().isPeRole()) {
                        verifyUser()
                    } else {
                        goLogoutPage()
                    }
                }
            }
        })
    }

    private fun requestCloudConfigs() {
        mNetworkApiService.cloudConfigs("gaea.auth.simple.enabled")
                .enqueue(object : Callback<CloudConfig> {
                    override fun onResponse(call: Call<CloudConfig>,
                                            response: Response<CloudConfig>) {
                        // toBoolean yields true only for "true" in any letter case, so any other
                        // non-empty value turns the flag off. An empty or missing body leaves the
                        // flag as it was, while a failed request sets it to false.
                        if (null != response.body() && !TextUtils.isEmpty(response.body().value)) {
                            try {
                                SlpSdkConstant.GAEA_AUTH_SIMPLE_ENABLED = response.body().value
                                        .toBoolean()
                            } catch (e: Exception) {
                                SlpSdkConstant.GAEA_AUTH_SIMPLE_ENABLED = false
                            }

                        }
                    }

                    override fun onFailure(call: Call<CloudConfig>, t: Throwable) {
                        SlpSdkConstant.GAEA_AUTH_SIMPLE_ENABLED = false
                        t.printStackTrace()
                    }
                })
    }

    private fun verifyUser() {

        // Branch order matters. A student needs both the student component property and a matching
        // STUDENT role, and the PE role is tested before TEACHER. A user matching none of the
        // three gets no role type and no navigation.
        if (AppFactoryUtils.componentPropertyIsFromStudent
                && UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            SdkConst.roleType = "STUDENT"
            if (UserInfoStudentUtil.isGraduated()) {
                onGraduatedGoto()
            } else {
                onSuccessfulGoto()
            }
        } else if (UserInfoBiz.getInstance().isPeRole()) {
            // 智慧学伴支持PE老师登录
            SdkConst.roleType = "SP_TEACHER"
            onSuccessfulGoto()
        } else if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            SdkConst.roleType = "TEACHER"
            // Teachers may first have to pick a course; see switchCourseByTeacher.
            switchCourseByTeacher()
        }

    }

    // ***********************显示提示信息*****************************//
    internal fun showCourseConfigDialogAndLogout() {
        val builder: SlpAlertDialog.Builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_dialog_tip_contact_manager_config_course))
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    goLogoutPage()
                })
        // Auto-dismiss is off and back presses are swallowed, so the OK button that leads to
        // logout is the only way out of this dialog.
        builder.setAutoDismiss(false)
                .create()
                .show()
    }

    internal fun showStudentLoginDialogAndLogout() {
        val builder: SlpAlertDialog.Builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_student_login))
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    goLogoutPage()
                })
        // Same blocking pattern as the course-config dialog, with the student-login message.
        builder.setAutoDismiss(false)
                .create()
                .show()
    }

    internal fun showWebSupportedLogout() {
        val builder: SlpAlertDialog.Builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_only_web_side_supported))
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    goLogoutPage()
                })
        // Same blocking pattern, telling PE or non-course users that only the web side is
        // supported.
        builder.setAutoDismiss(false)
                .create()
                .show()
    }

    internal fun showTeacherLoginLogout() {
        val builder: SlpAlertDialog.Builder = SlpAlertDialog.Builder(this)
        builder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title)
        builder.setMessage(getString(R.string.slp_sdk_teacher_login))
        builder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    goLogoutPage()
                })
        // Same blocking pattern, shown in the student variant to roles that are neither student
        // nor PE.
        builder.setAutoDismiss(false)
                .create()
                .show()
    }

    private fun onGraduatedGoto() {
        // 学生已毕业：学生组件已注册时跳转到毕业页面，否则按成功流程跳转
        if (AppFactory.instance()
                        .getLazyComponentBase("com.nd.sdp.component.slp.slp-student") != null) {
            AppFactory.instance().goPage(applicationContext, "cmp://com.nd.sdp.component.slp.slp-student/graduated")
            // finish closes the init screen on this path; the fallback path finishes inside
            // onSuccessfulGoto.
            finish()
        } else {
            showToast(R.string.slp_sdk_Student_component_not_registered)
            onSuccessfulGoto()
        }
    }

    // ***********************页面跳转*****************************//
    private fun onSuccessfulGoto() {
        // A blank route, or one not starting with "cmp" such as an "http" link, opens the tab page
        // instead; in every case the activity finishes afterwards.
        if (mSuccessfulGoto.isNullOrBlank()) {
            launchTabPage()
        } else {
            if (mSuccessfulGoto.toLowerCase().startsWith("cmp")) {
                AppFactory.instance().iApfPage.goPage(this, mSuccessfulGoto)
            } else {
                launchTabPage()
            }
        }
        finish()
    }

    private fun onIgnoreGoto() {
        // Used when the course chooser returns anything but OK; same fallback rules as
        // onSuccessfulGoto, but with the ignore route.
        if (mIgnoreGoto.isNullOrBlank()) {
            launchTabPage()
        } else {
            if (mIgnoreGoto.toLowerCase().startsWith("cmp")) {
                AppFactory.instance().iApfPage.goPage(this, mIgnoreGoto)
            } else {
                launchTabPage()
            }
        }
        finish()
    }

    private fun launchTabPage() {
        // With jurisdiction on, the configured no-double-teacher pages are used. Without it,
        // teacher and student share the default tab page, a PE role gets the configured PE page,
        // and any other user gets an empty uri.
        var pageUri = if (JurisdictionUtils.isJurisdiction) {
            if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                NODOUBLETEACHER_TEACHER_SUCCESSFUL_PAGE
            } else {
                NODOUBLETEACHER_STUDENT_SUCCESSFUL_PAGE
            }
        } else {
            if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                DEFAULT_TEACHER_SUCCESSFUL_PAGE
            } else if (UserInfoBiz.getInstance().userInfo.role.equals("STUDENT")) {
                DEFAULT_STUDENT_SUCCESSFUL_PAGE
            } else if (UserInfoBiz.getInstance().isPeRole()) {
                NODOUBLETEACHER_PE_TEACHER_SUCCESSFUL_PAGE
            } else {
                ""
            }
        }
        pageUri += "&_apf_main_page=true"
        AppFactory.instance().iApfPage.goPage(this, pageUri)
    }

    internal fun isStudentAPP(): Boolean {
        // Treats the app as the student variant when the property is not set.
        return AppFactory.instance().configManager
                .getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getPropertyBool("isFromStudentApp", true)
    }

    private fun isAvailableRole(): Boolean {
        val property = AppFactory.instance().configManager
                .getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getProperty("available_roles", "")
        // Roles are separated by "||" and trailing empty pieces are dropped. "STUDENT||TEACHER"
        // gives two roles, while an unset property gives an empty list, which admits every role.
        val splitRole = property.split("\\|\\|".toRegex()).dropLastWhile { it.isEmpty() }
        if (splitRole.isEmpty()) {
            return true
        } else {
            for (splitR in splitRole) {
                // A single overlap between any configured role and any of the user's roles is
                // enough to return true.
                for (mU in mUserInfo.roles) {
                    if (splitR == mU) {
                        return true
                    }
                }
            }
            return false
        }
    }


    private fun getNoDoubleTeacherPageId(): String {
        return AppFactory.instance().configManager
                .getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getProperty("tab_page_hide_dt", "")
    }

    private fun getPeTeacherPageId(): String {
        return AppFactory.instance().configManager
                .getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getProperty("tab_page_sp_teacher", "")
    }


    /**
     * A retry from the error view restarts the whole flow at the user-info service and returns to
     * the loading state.
     */
    override fun onClickErrorState(view: View) {
        mInitUserInfoServiceConnection.bindService()
        commonLoadingState.state = CommonLoadingState.State.LOADING
    }

    private fun switchCourseByTeacher() {
        // Without a cached course, the teacher must choose one; the result arrives in
        // onActivityResult under REQUEST_CODE_SWITCH_COURSE.
        if (UserInfoCacheBiz.instance().lastStorageCourse.isNullOrBlank()) {
            startActivityForResult(Intent(this, TeacherSwitchCourseActivity::class.java), REQUEST_CODE_SWITCH_COURSE)
        } else {
            onSuccessfulGoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SWITCH_COURSE) {
            // OK goes to the success route; any other result, including a cancel, goes to the
            // ignore route.
            if (Activity.RESULT_OK == resultCode) {
                onSuccessfulGoto()
            } else {
                onIgnoreGoto()
            }
        }
    }

    private fun goLogoutPage() {
        // Every refusal path ends here: the user is sent to the logout page and this screen
        // closes.
        AppFactory.instance().iApfPage.goPage(this, "cmp://com.nd.sdp.uc_component/logout")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both connections are created during onCreate, so they are initialized by the time this
        // runs.
        mCommonCodeServiceConnection.unbindService()
        mInitUserInfoServiceConnection.unbindService()
    }

    // 初始化过程中屏蔽返回键
    override fun onBackPressed() {
    }

    companion object {

        internal val TAG = SlpInitActivity::class.java.simpleName
        const val INTENT_KEY_SUCCESSFUL_GOTO = "successful_goto"
        const val INTENT_KEY_IGNORE_GOTO = "ignore_goto"

        private const val DEFAULT_TEACHER_SUCCESSFUL_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab"
        private const val DEFAULT_STUDENT_SUCCESSFUL_PAGE = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab"

        // ********** 单老师/双老师版本对应的页面地址  ********
        private var NODOUBLETEACHER_TEACHER_SUCCESSFUL_PAGE = ""
        /**
         * Kept in the companion object, so these ids are shared across instances and hold the
         * values read by the most recent onCreate.
         */
        private var NODOUBLETEACHER_STUDENT_SUCCESSFUL_PAGE = ""
        private var NODOUBLETEACHER_PE_TEACHER_SUCCESSFUL_PAGE = ""

        private const val REQUEST_CODE_SWITCH_COURSE = 12

        @JvmStatic
        fun getIntent(context: Context, successfulGoto: String?, ignoreGoto: String?): Intent {
            return Intent(context, SlpInitActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. Null routes are stored as
                // empty strings, which getExtraValue returns unchanged and the goto methods treat
                // as blank.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(INTENT_KEY_SUCCESSFUL_GOTO, successfulGoto ?: "")
                putExtra(INTENT_KEY_IGNORE_GOTO, ignoreGoto ?: "")
            }
        }
    }
}
