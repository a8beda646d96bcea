/*
 * Holds a user account: identity and names, role and role list, binding flags, sex, student status
 * and, for teachers, a TeacherInfo tree. It is built either by Jackson, which skips unknown JSON
 * keys, or by copying from the network layer's user entity. Users are ordered by real name, so
 * lists of them can be sorted.
 */
package com.nd.sdp.slp.sdk.biz.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo implements Serializable, Comparable<UserInfo> {
    //用户ID
    private String id;
    //真名
    private String real_name;
    //昵称
    private String nick_name;
    //登录名
    private String login_name;
    //角色
    private String role;

    //当前所属的科目
    @Deprecated
    private String course;

    //教师信息
    private TeacherInfo teacher_info;
    private int isbind_mobile;
    private int isbind_email;
    //性别
    private String sex;
	/**
	 * The converting constructor does not copy this field; only the setter or deserialization fill
	 * it.
	 */
	private String student_status ;//学籍状态

    private List<String> roles;

    public UserInfo() {
    }

    /**
     * Copies fields one to one; a null userInfoApi throws NullPointerException.
     */
    public UserInfo(com.nd.sdp.slp.sdk.network.bean.UserInfo userInfoApi) {
        this.id = userInfoApi.getId();
        this.real_name = userInfoApi.getReal_name();
        this.nick_name = userInfoApi.getNick_name();
        this.login_name = userInfoApi.getLogin_name();
        this.role = userInfoApi.getRole();
        this.course = userInfoApi.getCourse();
        // teacher_info is converted only when the source carries one, so for other users the field
        // stays null and callers must check it before reading.
        if (userInfoApi.getTeacher_info() != null) {
            this.teacher_info = new TeacherInfo(userInfoApi.getTeacher_info());
        }
        this.isbind_mobile = userInfoApi.getIsbind_mobile();
        this.isbind_email = userInfoApi.getIsbind_email();
        this.sex = userInfoApi.getSex();
        this.roles = userInfoApi.getRoles();
    }
	public String getStudent_status() {
        return student_status;
    }

    public void setStudent_status(String student_status) {
        this.student_status = student_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Returns the top-level course copied from the source; TeacherInfo holds its own course field,
     * and this value is not kept in step with it.
     */
    @Deprecated
    public String getCourse() {
        return course;
    }

    @Deprecated
    public void setCourse(String course) {
        this.course = course;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public TeacherInfo getTeacher_info() {
        return teacher_info;
    }

    /**
     * Replaces the whole teacher tree with the given object, or clears it when passed null.
     */
    public void setTeacher_info(TeacherInfo mTeacherInfo) {
        this.teacher_info = mTeacherInfo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public int getIsbind_mobile() {
        return isbind_mobile;
    }

    public void setIsbind_mobile(int isbind_mobile) {
        this.isbind_mobile = isbind_mobile;
    }

    public int getIsbind_email() {
        return isbind_email;
    }

    public void setIsbind_email(int isbind_email) {
        this.isbind_email = isbind_email;
    }

    /**
     * Orders by real_name with String.compareTo, so "Li" against "Wang" gives a negative result;
     * if the other user or either name is null it returns 0 and treats the pair as equal.
     */
    @Override
    public int compareTo(UserInfo another) {
        if (this.real_name != null && another != null && another.getReal_name() != null) {
            return this.real_name.compareTo(another.getReal_name());
        } else {
            return 0;
        }
    }
}
