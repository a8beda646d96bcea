/*
 * Keeps the last chosen course for each user id in a SharedPreferences file named
 * sp_teacher_course, read and written through SharedPreferencesUtil.
 */
package com.nd.sdp.slp.sdk.biz.teacher;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 教师所教科目
 */
public class TeacherCourseLocalStorage {
    
    private final String SP_NAME = "sp_teacher_course";
    
    private SharedPreferencesUtil preferencesUtil;
    
    private static TeacherCourseLocalStorage courseLocalStorage;
    
    /**
     * Creates one shared instance on the first call, and later calls ignore the context they pass.
     * The public constructor still allows separate instances over the same file.
     */
    public static TeacherCourseLocalStorage instance(Context context) {
        if (courseLocalStorage == null) {
            courseLocalStorage = new TeacherCourseLocalStorage(context);
        }
        
        return courseLocalStorage;
    }
    
    public TeacherCourseLocalStorage(Context context) {
        preferencesUtil = new SharedPreferencesUtil(context, SP_NAME);
    }
    
    public void saveCourse(String user_id, String course) {
        preferencesUtil.putString(user_id, course);
    }
    
    public void removeCourse(String user_id) {
        // Removal writes null under the user's key instead of deleting the entry.
        preferencesUtil.putString(user_id, null);
    }
    
    public String getCourse(String user_id) {
        return preferencesUtil.getString(user_id);
    }
    
}
