/*
 * Holds the signed-in user's profile as a process-wide singleton backed by a JSON cache file in
 * the app cache directory. init makes blocking network requests through requestUserInfo and writes
 * the result to that file. When no instance exists, getInstance builds one from the file alone, so
 * init should run first on a background thread. reloadUserInfo refreshes the profile and
 * setPhoneBinding edits and saves it, while evictAll clears both memory and file. Role and course
 * queries read the current in-memory UserInfo.
 */
package com.nd.sdp.slp.sdk.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.UserConfigInfo;
import com.nd.sdp.slp.sdk.network.bean.UserExtendInfoSum;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoBiz {
    private static final String TAG = UserInfoBiz.class.getSimpleName();
    /**
     * Cache file name under context.getCacheDir(), shared by the save, read and delete methods.
     */
    private static final String USER_INFO_CACHE = "user_info.slp";

    /**
     * volatile so that the double-checked locking in init, getInstance and evictAll publishes a
     * fully built instance.
     */
    private static volatile UserInfoBiz mInstance;

    private UserInfo mUserInfo;

    /**
     * Blocks on network calls; a null result is not written, because saveUserInfo2Local skips
     * null.
     */
    private UserInfoBiz() throws IOException {
        mUserInfo = requestUserInfo();
        saveUserInfo2Local();
    }

    private UserInfoBiz(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public static void init() throws IOException, AccountException {
        if (mInstance == null) {
            synchronized (UserInfoBiz.class) {
                if (mInstance == null) {
                    // The instance is kept only if getUserInfo returns non-null, and that method
                    // falls back to the cache file, so a failed request with an existing cache
                    // still yields an instance. Otherwise mInstance stays null and a later
                    // getInstance builds one from the file.
                    UserInfoBiz userInfoBiz = new UserInfoBiz();

                    if (userInfoBiz.getUserInfo() != null) {
                        mInstance = userInfoBiz;
                    }
                }
            }
        }
    }

    /**
     * 公开获取实例方法
     * 注：请勿在主线程中同步调用此方法，请结合init方法使用
     */
    public static UserInfoBiz getInstance() {
        // Builds an instance from the cache file with no network request; if the file is absent or
        // unreadable, the instance holds null user info.
        if (mInstance == null) {
            synchronized (UserInfoBiz.class) {
                if (mInstance == null) {
                    UserInfo userInfo = getLocalUserInfo();
                    mInstance = new UserInfoBiz(userInfo);
                }
            }
        }
        return mInstance;
    }

    public UserInfo getUserInfo() {
        // Null info is replaced by the cached copy and reported, whether or not the cache held
        // one.
        if (mUserInfo == null) {
            mUserInfo = getLocalUserInfo();
            ExceptionReportCenter.uploadError(TAG, "UserInfoBiz/IS_NULL", "mUserInfo is null, local user = " + mUserInfo);
        }
        return mUserInfo;
    }

    public String getUid() {
        if (mUserInfo != null) {
            return mUserInfo.getId();
        }
        // Returns an empty string, not null, when no profile is loaded.
        return "";
    }

    /**
     * Stores 1 or 0 in the isbind_mobile field and rewrites the cache file; does nothing when no
     * profile is loaded.
     */
    public synchronized void setPhoneBinding(boolean isPhoneBinding){
        if(mUserInfo!=null){
            if(isPhoneBinding)
                mUserInfo.setIsbind_mobile(1);
            else
                mUserInfo.setIsbind_mobile(0);
            //保存到本地
            saveUserInfo2Local();
        }
    }

    public String getPeriod() {
        // Falls back to P2 only when there is no student info; when student info exists its period
        // is returned as is, even if null.
        String period = "P2";
        if (mUserInfo != null && mUserInfo.getStudent_info() != null) {
            period = mUserInfo.getStudent_info().getEdu_period();
        }
        return period;
    }

    public synchronized UserInfo reloadUserInfo() throws IOException {
        // Reports a warning with the held profile, its id and the account manager's current id
        // before the profile is replaced.
        ExceptionReportCenter.uploadWarn(TAG, "UserInfoBiz/WRITE", "reloadUserInfo", new Throwable("reloadUserInfo"), "", map -> {
            map.put("mUserInfo", mUserInfo);
            map.put("getUid()", getUid());
            map.put("UCManager.getInstance().getCurrentUserId()", UCManager.getInstance().getCurrentUserId());
            return null;
        });

        // The field is overwritten even with null when the request yields no valid user; in that
        // case the cache file is left as it was.
        mUserInfo = requestUserInfo();
        saveUserInfo2Local();
        return mUserInfo;
    }

    /**
     * Runs a chain of synchronous requests: base profile, user config, account data, area
     * extension and, for teachers, the master flag. It must not run on the main thread, since
     * every call uses execute().
     */
    private UserInfo requestUserInfo() throws IOException {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        Call<UserInfo> call = RequestClient.buildService(context, SdkRequestService.class)
                .getUserInfo(null, null);
        Response<UserInfo> response = call.execute();
        // HTTP 429 becomes an IOException carrying a localized message; other error responses fall
        // through with a null body.
        if (response.code() == 429) {
            String msg = context.getString(R.string.slp_sdk_common_http_429_message);
            throw new IOException(msg);
        }
        UserInfo info = response.body();
        // No body or an empty id means no usable user, and the remaining requests are skipped.
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return null;
        }
        // 配置服务
        Call<UserConfigInfo> cfgCall = RequestClient.buildService(context, SdkRequestService.class)
                .getUserConfigInfo();
        Response<UserConfigInfo> cfgResponse = cfgCall.execute();
        UserConfigInfo cfgInfo = cfgResponse.body();
        // The config result is attached even when its body is null.
        info.userConfigInfo = cfgInfo;
        try {
            // Mobile and email fields are overwritten from the account library's current user; a
            // DaoException is only printed and leaves the server values in place.
            User u = UCManager.getInstance().getUserById(UCManager.getInstance().getCurrentUserId(), null, false);
            if (u != null) {
                info.setMobile(u.getMobile());
                info.setIsbind_mobile(u.getIsbindMobile());
                info.setIsbind_email(u.getIsbindEmail());
                info.setEmail(u.getEmail());
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }

        List<String> roles = info.getRoles();
        // Without roles the profile returns here, so the area binding and the master flag keep
        // their defaults.
        if (roles == null || roles.isEmpty()) {
            return info;
        }
        boolean hasTeacherRole = false;
        for (String role : roles) {
            if ("TEACHER".equals(role)) {
                hasTeacherRole = true;
                break;
            }
        }
        String areaCode = "";
        // A user holding TEACHER among any of their roles takes the area code from teacher info;
        // everyone else uses student info.
        if (hasTeacherRole) {
            // 老师取老师信息
            if (info.getTeacher_info() != null) {
                areaCode = info.getTeacher_info().getArea_code();
            }
        } else {
            if (info.getStudent_info() != null) {
                areaCode = info.getStudent_info().getArea_code();
            }
        }
        if (!TextUtils.isEmpty(areaCode)) {
            // Queries the county-level extension for the area; only the first entry's
            // mandatoryBinding sets the flag, with 1 meaning true.
            Call<UserExtendInfoSum> calllocation =
                    RequestClient.buildService(context, SdkRequestService.class)
                            .getUserExtend(areaCode, "county");
            Response<UserExtendInfoSum> reslocation = calllocation.execute();
            UserExtendInfoSum userExtendInfoSum = reslocation.body();
            // An empty or missing list leaves isMandatoryBindingDistrict unchanged.
            if (userExtendInfoSum != null && userExtendInfoSum.userExtendInfoList != null && !userExtendInfoSum.userExtendInfoList.isEmpty()) {
                if (userExtendInfoSum.userExtendInfoList.get(0).mandatoryBinding == 1) {
                    info.isMandatoryBindingDistrict = true;
                } else {
                    info.isMandatoryBindingDistrict = false;
                }
            }
        }

        if (hasTeacherRole) {
            // Teacher master status comes from a separate host built by buildDoubleTeacherService,
            // and only is_master is copied from that response.
            Response<UserInfo> teacherInfoResponse = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), SdkRequestService.class).getMasterInfo().execute();
            if (teacherInfoResponse != null) {
                UserInfo userInfo = teacherInfoResponse.body();
                if (userInfo != null) {
                    info.setIs_master(userInfo.isIs_master());
                }
            }
        }
        return info;
    }

    public List<CommonCodeItemBean> getAllCourses() {
        // The teacher role wins when a user also has the student role. A student with no student
        // info gets an empty list, and any other user gets the full course table.
        if (isMatchingRole("TEACHER")) {
            return SlpDataStoreFactory.getCodeList(CodeTable.COURSE);
        } else if (isMatchingRole("STUDENT")) {
            return getAllCoursesByEduPeriod(mUserInfo.getStudent_info() != null ? mUserInfo.getStudent_info().getEdu_period() : null);
        }
        return SlpDataStoreFactory.getCodeList(CodeTable.COURSE);
    }

    /**
     * 返回某个学段下的所有课程
     */
    public List<CommonCodeItemBean> getAllCoursesByEduPeriod(String eduPeriod) {
        // A null or unknown period gives a new empty list rather than null.
        if (eduPeriod == null) {
            return new ArrayList<>();
        }
        List<CommonCodeItemBean> list;
        switch (eduPeriod) {
            case "P1":
                list = SlpDataStoreFactory.getCodeList(CodeTable.EDU_PERIOD_COURSE_P1);
                break;
            case "P2":
                list = SlpDataStoreFactory.getCodeList(CodeTable.EDU_PERIOD_COURSE_P2);
                break;
            case "P3":
                list = SlpDataStoreFactory.getCodeList(CodeTable.EDU_PERIOD_COURSE_P3);
                break;
            default:
                list = new ArrayList<>();
                break;
        }
        return list;
    }


    public static void evictAll() {
        // The warning is sent before anything is cleared, so it captures the state being
        // discarded.
        ExceptionReportCenter.uploadWarn(TAG, "UserInfoBiz/WRITE", "evictAll", new Throwable("evictAll"), "", map -> {
            map.put("mInstance", mInstance);
            map.put("mInstance.mUserInfo", mInstance != null ? mInstance.mUserInfo : "");
            map.put("mInstance.getUid()", mInstance != null ? mInstance.getUid() : "");
            map.put("UCManager.getInstance().getCurrentUserId()", UCManager.getInstance().getCurrentUserId());
            return null;
        });

        if (mInstance != null) {
            synchronized (UserInfoBiz.class) {
                if (mInstance != null) {
                    // The field is cleared before the instance is dropped, so a caller still
                    // holding the old instance sees null info. The cache is deleted so getInstance
                    // cannot restore the old user.
                    mInstance.mUserInfo = null;
                    mInstance.deleteUserInfo2Local();
                    mInstance = null;
                }
            }
        }
    }


    private void saveUserInfo2Local() {
        if (mUserInfo != null) {
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            File userInfoFile = new File(context.getCacheDir() + File.separator + USER_INFO_CACHE);
            // The old file is removed and the new one opened without append, so the file holds
            // only the latest JSON.
            if (userInfoFile.exists()) {
                userInfoFile.delete();
            }

            BufferedOutputStream out = null;

            try {
                out = new BufferedOutputStream(new FileOutputStream(userInfoFile, false));
                String content = new Gson().toJson(mUserInfo);
                out.write(content.getBytes("UTF-8"));
                out.flush();
            } catch (FileNotFoundException e) {
                ExceptionReportCenter.uploadError(TAG, "UserInfoBiz/WRITE", e.getMessage(), e);
            } catch (IOException e) {
                ExceptionReportCenter.uploadError(TAG, "UserInfoBiz/WRITE", e.getMessage(), e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when the file is missing or reading fails; lines are joined without separators,
     * which keeps single-line Gson output intact.
     */
    private static UserInfo getLocalUserInfo() {
        UserInfo userInfo = null;
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        File userInfoFile = new File(context.getCacheDir() + File.separator + USER_INFO_CACHE);

        if (userInfoFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(userInfoFile), "UTF-8"));
                String line;
                StringBuilder result = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

                String json = result.toString();
                userInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (IOException e) {
                ExceptionReportCenter.uploadError(TAG, "UserInfoBiz/READ", e.getMessage(), e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return userInfo;
    }

    private void deleteUserInfo2Local() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        File userInfoFile = new File(context.getCacheDir() + File.separator + USER_INFO_CACHE);

        if (userInfoFile.exists()) {
            userInfoFile.delete();
        }
    }

    /**
     * Exact, case-sensitive match against the loaded roles; empty input or no profile gives false.
     */
    public boolean isMatchingRole(String role) {
        if (TextUtils.isEmpty(role)) {
            return false;
        }

        boolean matching = false;
        if (mUserInfo != null && mUserInfo.getRoles() != null) {
            for (String userRole : mUserInfo.getRoles()) {
                if (userRole.equals(role)) {
                    matching = true;
                    break;
                }
            }
        }
        return matching;
    }

    /**
     * 是否PE
     *
     * @return true:PE
     */
    public boolean isPeRole() {
        // 默认是学生
        boolean isPeRole = true;
        // Starts true and turns false only on TEACHER, so a missing profile or empty roles count
        // as PE.
        if (mUserInfo != null && mUserInfo.getRoles() != null) {
            for (String role : mUserInfo.getRoles()) {
                if (role.equals("TEACHER")) {
                    // 当用户身份为老师的时候设置为false
                    isPeRole = false;
                    break;
                }
            }
        }
        return isPeRole;
    }

    /**
     * 课程老师
     *
     * @return true:是课程老师
     */
    public boolean isCourseTeaRole() {
        // Only the SP_TEACHER role counts; TEACHER alone gives false.
        boolean isCT = false;
        if (mUserInfo != null && mUserInfo.getRoles() != null) {
            for (String role : mUserInfo.getRoles()) {
                if (role.equals("SP_TEACHER")) {
                    // 当用户身份为课程老师的时候设置为true
                    isCT = true;
                    break;
                }
            }
        }
        return isCT;
    }

    /**
     * 判断当前用户是否是学生，且学段为高中
     *
     * @return true - 是学生，且学段为高中
     *         false - 可能是老师，可能是学生（小学、初中）
     */
    @Deprecated
    public boolean isSeniorPeriod() {
        // True only when the student info period is exactly P3.
        String period = mUserInfo != null && mUserInfo.getStudent_info() != null ? mUserInfo.getStudent_info().getEdu_period() : null;
        return !TextUtils.isEmpty(period) && period.equals("P3");
    }

    /**
     * 查询该用户的可用课程
     */
    @Deprecated
    public List<CommonCodeItemBean> getAvailableCourses() {
        List<CommonCodeItemBean> courseList = new ArrayList<>();
        // 找出所有课程
        List<CommonCodeItemBean> allCourses = SlpDataStoreFactory.getCodeList(CodeTable.COURSE);
        // Keeps the order of the full course table, adding each course whose code appears in the
        // student's available course list.
        for (CommonCodeItemBean courseBean : allCourses) {
            for (String availableCourse : mUserInfo.getStudent_info().getAvailable_courses()) {
                if (courseBean.getCode().equals(availableCourse)) {
                    courseList.add(courseBean);
                    break;
                }
            }
        }

        return courseList;
    }
}
