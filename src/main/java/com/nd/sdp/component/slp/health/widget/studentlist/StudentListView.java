/*
 * Wraps an ExpandableListView with a StudentListAdapter and turns child clicks into
 * class-and-student callbacks. It also defines the plain data types the adapter shows: Student,
 * ClassInfo, and ClassEntity, which pairs one class with its students. setData only swaps the
 * adapter's contents, so a redraw needs notifyDataSetChanged or notifyDataSetInvalidated
 * afterwards. expandGroup checks the index against the adapter's group count first.
 */
package com.nd.sdp.component.slp.health.widget.studentlist;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

public class StudentListView {

    private Context mContext;
    private ExpandableListView mListView;
    private StudentListAdapter mAdapter;
    private OnStudentClickListener mListener;

    /**
     * The list view gets its adapter and click listener here. Group rows draw their own arrow,
     * which is why the built-in indicator is switched off.
     */
    public StudentListView(Context context, ExpandableListView listView) {
        this.mContext = context;
        this.mListView = listView;
        this.mAdapter = new StudentListAdapter(mContext);
        mListView.setGroupIndicator(null);
        // 隐藏分组指示器
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (mListener != null) {
                    ClassInfo classInfo = mAdapter.getGroup(groupPosition);
                    Student student = mAdapter.getChild(groupPosition, childPosition);
                    mListener.onChildClick(classInfo, student, groupPosition, childPosition);
                }
                return false;
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * An index at or beyond the group count is ignored. For example, with 3 groups index 3 does
     * nothing, while index 2 expands the last group.
     */
    public void expandGroup(int groupIndex) {
        if (mAdapter.getGroupCount() > groupIndex) {
            mListView.expandGroup(groupIndex);
        }
    }

    public void setData(List<ClassEntity> data) {
        mAdapter.setData(data);
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike notifyDataSetChanged, this tells observers that the data is no longer valid.
     */
    public void notifyDataSetInvalidated() {
        mAdapter.notifyDataSetInvalidated();
    }

    public void setOnStudentClickListener(OnStudentClickListener listener) {
        this.mListener = listener;
    }

    public static interface OnStudentClickListener {
        void onChildClick(ClassInfo classInfo, Student student, int groupPosition, int childPosition);
    }

    /**
     * One child row: a display name, a uid string that the adapter parses as a number for avatar
     * loading, a drawable resource id shown by default, and a status string.
     */
    public static class Student {
        private String student_status;

        public String getStudent_status() {
            return student_status;
        }

        public void setStudent_status(String student_status) {
            this.student_status = student_status;
        }

        private String uid;
        private String name;
        private int defaultImageResid;
        public String getUid() {
            return uid;
        }
        public void setUid(String uid) {
            this.uid = uid;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public int getDefaultImageResid() {
            return defaultImageResid;
        }

        public void setDefaultImageResid(int defaultImageResid) {
            this.defaultImageResid = defaultImageResid;
        }
    }

    /**
     * Identity of one group. The adapter displays only the class name; grade code and education
     * period are carried along with it.
     */
    public static class ClassInfo {
        private String classId;
        private String className;
        private String gradeCode;
        private String edu_period;
        public ClassInfo(String classId, String className, String gradeCode, String edu_period) {
            this.classId = classId;
            this.className = className;
            this.gradeCode = gradeCode;
            this.edu_period = edu_period;
        }

        public String getEdu_period() {
            return edu_period;
        }

        public void setEdu_period(String edu_period) {
            this.edu_period = edu_period;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }
    }

    /**
     * Pairs a class with its students. The adapter calls size() on the list for the child count,
     * so the list must not be null.
     */
    public static class ClassEntity {
        private ClassInfo classInfo;
        private List<Student> students;

        public ClassEntity(ClassInfo classInfo, List<Student> students) {
            this.classInfo = classInfo;
            this.students = students;
        }

        public ClassInfo getClassInfo() {
            return classInfo;
        }

        public List<Student> getStudents() {
            return students;
        }

        /**
         * Returns null when there is no ClassInfo, and the class comparator treats that as equal
         * to any other class.
         */
        public String getClassName() {
            return classInfo != null ? classInfo.getClassName() : null;
        }
    }
}
