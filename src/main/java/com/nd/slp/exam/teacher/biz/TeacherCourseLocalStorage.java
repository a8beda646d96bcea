/*
 * Stores course JSON strings by key in the shared-preferences file "sp_teacher_course", wrapping
 * SharedPreferencesUtil to save, read and clear them.
 */
package com.nd.slp.exam.teacher.biz;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

public class TeacherCourseLocalStorage {

    final private String SP_NAME = "sp_teacher_course";

    private static TeacherCourseLocalStorage courseLocalStorage;

    private SharedPreferencesUtil preferencesUtil;

    /**
     * The first caller's context creates the shared instance; contexts passed on later calls are
     * ignored.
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

    public void saveCourse(String key, String json) {
        preferencesUtil.putString(key, json);
    }

    /**
     * Clears an entry by writing null under the key rather than removing it.
     */
    public void removeCourse(String key) {
        preferencesUtil.putString(key, null);
    }

    public String getCourse(String key) {
        return preferencesUtil.getString(key);
    }

}
