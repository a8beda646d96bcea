/*
 * Holds static startup hooks for the teacher exam component. onInit reads the "env" environment
 * value and stores it as an int in PropertyDataBiz. afterInit is documented to run once the
 * Application has started: it finishes exam media setup and registers this component's
 * onStudentSubmitExam handler for the student-submit event key.
 */
package com.nd.slp.exam.teacher;

import android.content.Context;

import com.nd.hy.android.ele.exam.media.helper.ExamMediaHelper;
import com.nd.slp.exam.teacher.biz.PropertyDataBiz;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class TeacherExamInit {
    public static String TAG = TeacherExamInit.class.getSimpleName();
    public static final String ID_SLP_TEACHER_COMPONENT = "com.nd.slp.teacher-phone";
    public static final String KEY_EVENT_STUDENT_SUBMIT_EXAM = "com.nd.fep_student_submit_exam"; //学生提交组件

    /***
     * 接口初始化
     * @param context
     */
    public static void onInit(Context context) {
        LogUtil.d(TAG, "onInit");
        initProperties();
    }

    private static void initProperties() {
        //环境配置
        String env = AppFactory.instance().getEnvironment("env");
        // Integer.parseInt throws NumberFormatException when the value is null or not a decimal
        // integer, so onInit fails here rather than falling back to a default environment.
        int envInt = Integer.parseInt(env);

        PropertyDataBiz.instance().setEnvType(envInt);
    }

    /***
     * Application启动后，初始化
     */
    public static void afterInit(Context context) {
        ExamMediaHelper.getInstance().afterInit();
        AppFactory.instance().registerEvent(context, KEY_EVENT_STUDENT_SUBMIT_EXAM, ID_SLP_TEACHER_COMPONENT, "onStudentSubmitExam", false);
    }
}
