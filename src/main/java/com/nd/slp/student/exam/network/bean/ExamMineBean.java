/*
 * ExamMineBean is a serializable data holder for one exam entry as the student sees it: identity,
 * schedule, scoring limits, permissions and the student's own result records. It has no behaviour
 * beyond plain getters and setters, so whatever fills it decides which fields are set. It holds
 * two ExamMineUserDataBean references and a nested UserEnrollBean, and all of them must also be
 * Serializable for the whole object graph to pass through Java serialization. Field names are
 * snake_case with no naming annotations, so a JSON mapper working from field or accessor names
 * binds them to same-named keys; renaming any field or accessor changes its key.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

public class ExamMineBean implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class changes; changing this
     * value makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7045700250732659614L;

    private String exam_id;
    private String session_id;
    /**
     * One result record for this student; max_user_data is a second, separate record of the same
     * type, and nothing here relates the two.
     */
    private ExamMineUserDataBean user_data;
    /**
     * Only the getter carries the deprecation marker, so callers of the setter get no warning;
     * keep both in place while any data still supplies this key.
     */
    @Deprecated
    private int status;

    private ExamMineUserDataBean max_user_data;
    private String name;
    private int question_count;
    /**
     * A float, so the total may be fractional, for example 99.5, while passing_score below is a
     * whole number; any comparison between them widens the int to float.
     */
    private float total_score;
    private int passing_score;
    private int duration;
    /**
     * Begin and end times are kept as raw strings with no parsing or validation here, so their
     * format is whatever the source sends.
     */
    private String begin_time;
    private String end_time;
    private int exam_chance;
    private String description;
    private boolean analysis_allowed;
    private boolean history_able;

    /**
     * The nested type must stay Serializable, or serializing an ExamMineBean that has this field
     * set throws NotSerializableException.
     */
    private UserEnrollBean user_enroll;
    private boolean upload_allowed;

    private int sub_type;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public ExamMineUserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(ExamMineUserDataBean user_data) {
        this.user_data = user_data;
    }

    @Deprecated
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ExamMineUserDataBean getMax_user_data() {
        return max_user_data;
    }

    public void setMax_user_data(ExamMineUserDataBean max_user_data) {
        this.max_user_data = max_user_data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public float getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    public int getPassing_score() {
        return passing_score;
    }

    public void setPassing_score(int passing_score) {
        this.passing_score = passing_score;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getExam_chance() {
        return exam_chance;
    }

    public void setExam_chance(int exam_chance) {
        this.exam_chance = exam_chance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAnalysis_allowed() {
        return analysis_allowed;
    }

    public void setAnalysis_allowed(boolean analysis_allowed) {
        this.analysis_allowed = analysis_allowed;
    }

    public boolean isHistory_able() {
        return history_able;
    }

    public void setHistory_able(boolean history_able) {
        this.history_able = history_able;
    }

    public int getEnroll_type() {
        return enroll_type;
    }

    public void setEnroll_type(int enroll_type) {
        this.enroll_type = enroll_type;
    }

    public UserEnrollBean getUser_enroll() {
        return user_enroll;
    }

    public void setUser_enroll(UserEnrollBean user_enroll) {
        this.user_enroll = user_enroll;
    }

    public boolean isUpload_allowed() {
        return upload_allowed;
    }

    public void setUpload_allowed(boolean upload_allowed) {
        this.upload_allowed = upload_allowed;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    /**
     * Static nested holder for the enrolment record: an enrolment type code and its creation time,
     * again as an unparsed string. Because it is static it keeps no reference to an outer
     * ExamMineBean and can be built on its own.
     */
    public static class UserEnrollBean implements Serializable {

        /**
         * This class has its own serialization version, separate from the outer class's; change it
         * only if old serialized forms are meant to be rejected.
         */
        private static final long serialVersionUID = 4772673236053293910L;
        private int user_enroll_type;
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getUser_enroll_type() {
            return user_enroll_type;
        }

        public void setUser_enroll_type(int user_enroll_type) {
            this.user_enroll_type = user_enroll_type;
        }
    }

    /**
     * Declared after the nested class but still an ordinary instance field used by the accessors
     * above, since field order in source does not limit access. It is stored separately from
     * user_enroll.user_enroll_type, and nothing here keeps the two in step.
     */
    private int enroll_type;
}
