/*
 * Process-wide cache for the signed-in teacher. It holds a UserInfo copied from UserInfoBiz, with
 * the course replaced by the one last stored in TeacherCourseLocalStorage. It also holds per-class
 * student lists, a badge count and the selected analysis tab. switchCourse changes the course in
 * memory, persists it under the teacher id and drops the student lists. getClassListForCurCourse
 * returns the current course's classes sorted by ClassComparatorUtil. clear resets the in-memory
 * state but leaves the stored course for the next load.
 */
package com.nd.sdp.slp.sdk.biz.teacher;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.TeacherClassInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 用户数据管理类
 */
public class UserInfoCacheBiz {
    /**
     * Null when UserInfoBiz had no user at load time or after clear(); getClassListForCurCourse
     * and switchCourse expect it to be non-null.
     */
    private UserInfo teacherInfo;

    /**
     * Created on the first instance() call and then held statically for the life of the process.
     */
    private static UserInfoCacheBiz biz;

    /**
     * 班级学生（map key为班级id）
     */
    private Map<String, List<UserInfo>> classStudentsMap = new HashMap<String, List<UserInfo>>();

    /**
     * 当前角标数
     */
    private String badgetCount;

    /**
     * 当前科目
     */
    private String course;

    /**
     * 本地存储科目管理
     */
    private TeacherCourseLocalStorage mCourseLocalStorage;

    public static UserInfoCacheBiz instance() {
        if (biz == null) {
            biz = new UserInfoCacheBiz();
        }
        return biz;
    }

    /**
     * The storage must be created before loadUserInfo runs, because loading reads the stored
     * course from it.
     */
    private UserInfoCacheBiz() {
        mCourseLocalStorage = new TeacherCourseLocalStorage(AppFactory.instance().getApplicationContext());

        teacherInfo = loadUserInfo();
    }

    /**
     * Builds a fresh copy on each call, so a course survives reloads only through storage. For
     * example, after switchCourse("math") saves "math" under the teacher id, the next load reads
     * it back and sets it on the new copy.
     */
    private UserInfo loadUserInfo() {
        UserInfo info = null;

        if (UserInfoBiz.getInstance().getUserInfo() != null) {
            //缓存userInfo
            info = new UserInfo(UserInfoBiz.getInstance().getUserInfo());

            //从sp中获取最后一次使用的科目
            String course = mCourseLocalStorage.getCourse(info.getId());
            // If no course is stored, or the stored one is empty, the course copied from
            // UserInfoBiz is kept.
            if (!TextUtils.isEmpty(course)) {
                info.setCourse(course);
            }
        }

        return info;
    }

    /**
     * 学情Tab 当前选中下标
     */
    private int analysisTabIndex = 0;

    public int getAnalysisTabIndex() {
        return analysisTabIndex;
    }

    public void setAnalysisTabIndex(int analysisTabIndex) {
        this.analysisTabIndex = analysisTabIndex;
    }

    /**
     * 判断为空的工具集合方法
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 获取待处理数目
     */
    public String getBadgetCount() {
        return badgetCount;
    }

    /**
     * 设置待处理数目
     */
    public void setBadgetCount(String badgetCount) {
        this.badgetCount = badgetCount;
    }

    /**
     * 获取指定科目的班级列表
     */
    private List<SimpleClassInfo> getClassList(String course) {
        // Returns the classes of the first teach info whose course equals the given one, or null
        // when there is no teacher or no match.
        if (teacherInfo != null) {
            List<TeacherClassInfo> infos = teacherInfo.getTeacher_info().getTeach_infos();
            for (TeacherClassInfo info : infos) {
                if (course.equals(info.getCourse())) {
                    return info.getClasses();
                }
            }
        }

        return null;
    }

    @Deprecated
    public void getUserInfo(IRestfulCallback<UserInfo> callback) {
        // Reloads only when nothing is cached, and calls the callback synchronously before
        // returning.
        if (teacherInfo == null) {
            teacherInfo = loadUserInfo();
        }

        callback.onSuccess(teacherInfo);
    }

    /**
     * 获取学生数据回调
     */
    public interface IGetStudentData {
        /**
         * 调用成功
         */
        void onSuccess(Map<String, List<UserInfo>> studentDataList);

        /**
         * 调用失败
         */
        void onFail();
    }

    public Map<String, List<UserInfo>> getAllStudents() {
        return classStudentsMap;
    }

    /**
     * Returns null for a class id that has no cached entry.
     */
    public List<UserInfo> getStudentList(String classId, IRestfulCallback<List<UserInfo>> callback) {
        return classStudentsMap.get(classId);
    }

    /**
     * Rebuilds on every call and replaces the cached object, including any object set by
     * restoreUserInfo.
     */
    public UserInfo getUserInfo() {
        teacherInfo = loadUserInfo();

        return teacherInfo;
    }

    /**
     * Sorts a copy, so the list inside teacherInfo keeps its order; the result is empty, never
     * null, when no classes match.
     */
    public List<SimpleClassInfo> getClassListForCurCourse() {
        List<SimpleClassInfo> list = getClassList(teacherInfo.getCourse());
        List<SimpleClassInfo> classInfoList = new ArrayList<SimpleClassInfo>();
        if (list != null && !list.isEmpty()) {
            classInfoList.addAll(list);

            ClassComparatorUtil.sort(classInfoList);
        }
        
        return classInfoList;
    }

    public String getCurCourse() {
        return getLastStorageCourse();
    }

    public String getLastStorageCourse() {
        // Returns "" when UserInfoBiz has no user; otherwise it returns the course of a freshly
        // loaded copy, which is the stored course if one is present.
        return getUserInfo() == null ? "" : getUserInfo().getCourse();
    }

    /**
     * Student data belongs to a course, so the map is cleared after the new course is set in
     * memory and saved under the teacher id.
     */
    public void switchCourse(String course) {
        this.course = course;

        teacherInfo.setCourse(course);

        mCourseLocalStorage.saveCourse(teacherInfo.getId(), course);

        //切换科目需要清空班级学生数据
        classStudentsMap.clear();
    }

    /**
     * Orders only by class_number, ascending, ignoring grade and year.
     */
    public Comparator mClassNumberComparator = new Comparator<SimpleClassInfo>() {

        @Override
        public int compare(SimpleClassInfo info1, SimpleClassInfo info2) {
            if (info1.getClass_number() < info2.getClass_number()) {
                return -1;
            }

            if (info1.getClass_number() > info2.getClass_number()) {
                return 1;
            }

            return 0;
        }
    };

    /**
     * Adopts the given object and then persists its course through switchCourse, which also clears
     * the cached students.
     */
    public void restoreUserInfo(UserInfo userInfo) {
        teacherInfo = userInfo;
        switchCourse(teacherInfo.getCourse());
    }

    /**
     * The stored course is left in place, so the next loadUserInfo restores it.
     */
    public void clear() {
        analysisTabIndex = 0; //清理学情Tab 当前选中下标
        badgetCount = null;//清理提交作业红点个数
        classStudentsMap.clear();//清理班级学生列表数据
        teacherInfo = null;
    }

    /**
     * 获取教师所在学校id
     * @return 学校id
     */
    public String getSchoolId() {
        // Returns null when there is no teacher or it has no teacher_info.
        if(teacherInfo != null && teacherInfo.getTeacher_info() != null){
            return teacherInfo.getTeacher_info().getSchool_id();
        }
        return null;
    }

    @SuppressWarnings("unused")
	private void mockClassNumber(List<SimpleClassInfo> simpleClassInfos) {
        if (simpleClassInfos != null) {
            Random random = new Random();
            for (SimpleClassInfo info : simpleClassInfos) {
                info.setClass_number(random.nextInt(1000));
            }
        }
    }
    
    /**
     * 班级排序
     * @param userInfo
     * @param callback
     */
    @SuppressWarnings("unused")
	private void classSortAsync(final UserInfo userInfo, final IRestfulCallback<UserInfo> callback) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                if (userInfo != null && userInfo.getTeacher_info() != null) {
                    List<TeacherClassInfo> classInfos = userInfo.getTeacher_info().getTeach_infos();
                    if (classInfos != null && classInfos.size() > 0) {
                        for (TeacherClassInfo classInfo : classInfos) {
                            List<SimpleClassInfo> simpleClassInfoList = classInfo.getClasses();

                            if (!UserInfoCacheBiz.isEmpty(simpleClassInfoList)) {
                                Collections.sort(simpleClassInfoList, mClassNumberComparator);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }

            }
        }.execute();
    }
}
