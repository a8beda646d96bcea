/*
 * Builds the data for the student list. transferToClassEntity converts each class's exam students
 * into Student rows through transferToStudent and sorts them by pinyin. It can also put one given
 * student first in every class, then sorts the classes by the pinyin of their names. getClassInfo
 * separately looks up a class in the cached class list of the current course.
 */
package com.nd.sdp.component.slp.health.widget.studentlist;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.network.entity.SpClassExamStudent;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StudentListViewHelper {

    /**
     * Each map key becomes one group, and groups end up in pinyin order of class name whatever the
     * map's own iteration order.
     */
    public static List<StudentListView.ClassEntity> transferToClassEntity(Map<StudentListView.ClassInfo, List<SpClassExamStudent>> studentsMap, StudentListView.Student student) {
        List<StudentListView.ClassEntity> retList = new ArrayList<StudentListView.ClassEntity>();
        List<StudentListView.Student> students = null;
        int i = 0;
        int length = studentsMap.size();
        // The loop stops once it has handled as many keys as the map held at the start.
        for (StudentListView.ClassInfo classInfo : studentsMap.keySet()) {
            students = new ArrayList<StudentListView.Student>();
            transferToStudent(students, studentsMap.get(classInfo));
            if (students.size() != 0) {
                // Students are sorted before the extra student is inserted, so that student stays
                // at index 0 instead of being sorted in. The same Student instance is placed at
                // the head of every class.
                Collections.sort(students, new StudentComparator());
            }
            if (student != null) { // 在列表最前面增加传入的学生
                students.add(0, student);
            }
            retList.add(new StudentListView.ClassEntity(classInfo, students));
            if (i == length - 1) {
                break;
            }
            i++;
        }

        // 对班级按拼音排序
        Collections.sort(retList, new ClassComparator());

        return retList;
    }

    /**
     * Appends to retList and returns that same list; a null input list adds nothing. Each new
     * student gets the small default avatar.
     */
    public static List<StudentListView.Student> transferToStudent(List<StudentListView.Student> retList, List<SpClassExamStudent> classExamStudents) {
        StudentListView.Student studentInner = null;
        if (classExamStudents != null) {
            for (SpClassExamStudent student : classExamStudents) {
                studentInner = new StudentListView.Student();
                studentInner.setName(student.getStudent_name());
                studentInner.setUid(student.getStudent_id());
                studentInner.setDefaultImageResid(R.drawable.slp_avatar_default_small);
                studentInner.setStudent_status("studying"); // 默认在读
                retList.add(studentInner);
            }
        }
        return retList;
    }

    /**
     * Returns null for a null or empty id, when the cache has no class list, or when no cached
     * class has this id. Otherwise it returns the first match.
     */
    public static StudentListView.ClassInfo getClassInfo(String classId) {
        if (TextUtils.isEmpty(classId)) {
            return null;
        }
        List<SimpleClassInfo> simpleClassInfos = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (simpleClassInfos == null) {
            return null;
        }
        for (int i = 0; i < simpleClassInfos.size(); i++) {
            SimpleClassInfo info = simpleClassInfos.get(i);
            if (classId.equals(info.getClass_id())) {
                String classid = info.getClass_id();
                String gradeCode = info.getGrade();
                // Grade and education period come from the cached entry; setClassName below then
                // stores the cached class_name as the display name.
                StudentListView.ClassInfo classInfo = new StudentListView.ClassInfo(classId, classid, gradeCode, info.getEdu_period());
                classInfo.setClassId(info.getClass_id());
                classInfo.setClassName(info.getClass_name());
                return classInfo;
            }
        }
        return null;
    }

    public static class StudentComparator implements Comparator<StudentListView.Student> {

        @Override
        public int compare(StudentListView.Student o1, StudentListView.Student o2) {
            // A null student or an empty name compares equal to any other. A pinyin conversion
            // failure also yields 0 after the stack trace is printed.
            if (null == o1 || TextUtils.isEmpty(o1.getName()) || null == o2 || TextUtils.isEmpty(o2.getName())) {
                return 0;
            }
            int returnInt = 0;
            try {
                // Each name becomes tone-less pinyin joined with no separator, and the results are
                // compared as plain strings, so a name spelled "li..." sorts before one spelled
                // "wang...".
                returnInt = PinyinHelper.convertToPinyinString(o1.getName(), "", PinyinFormat.WITHOUT_TONE)
                        .compareTo(PinyinHelper.convertToPinyinString(o2.getName(), "", PinyinFormat.WITHOUT_TONE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnInt;
        }

    }

    public static class ClassComparator implements Comparator<StudentListView.ClassEntity> {

        @Override
        public int compare(StudentListView.ClassEntity o1, StudentListView.ClassEntity o2) {
            // Applies the same rules as the student comparator to class names. A missing ClassInfo
            // gives a null name and therefore counts as equal.
            if (null == o1 || null == o2 || null == o1.getClassName() || null == o2.getClassName()) {
                return 0;
            }
            int returnInt = 0;
            try {
                returnInt = PinyinHelper.convertToPinyinString(o1.getClassName(), "", PinyinFormat.WITHOUT_TONE)
                        .compareTo(PinyinHelper.convertToPinyinString(o2.getClassName(), "", PinyinFormat.WITHOUT_TONE));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnInt;
        }

    }
}
