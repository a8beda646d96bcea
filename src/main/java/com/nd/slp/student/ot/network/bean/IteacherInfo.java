package com.nd.slp.student.ot.network.bean;

import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;

import java.util.List;

/**
 * 教师Bean的抽象封装
 */

public interface IteacherInfo {
    /**
     * 获取教师id
     */
    String getId();

    /**
     * 获取头像地址
     */
    String getAvatar();

    /**
     * 获取名字
     */
    String getReal_name();

    /**
     * 获取知识点
     */
    String getKnowledge();

    /**
     * 获取 学校id
     */
    String getSchool_id();

    /**
     * 获取学校名字
     */
    String getSchool_name();

    /**
     * 获取 课程
     */
    String getCourse();

    /**
     * 获取知识点名称
     */
    String getKnowledgeName();

    /**
     * 获取教师状态
     */
    int getOnlionState();

    /**
     * 获取职位
     */
    String getProfessional_title();

    /**
     * 获取经历
     */
    String getExperence();


    /**
     * 获取学校
     */
    String getTeacherUnit();


    /**
     * 获取老师类型
     */
    String getTeacherType();


    /**
     * 是否是名师
     */
    Boolean is_master();


    /**
     * 获取指导学生评价
     */
    String getGuide_student_evaluate();

    /**
     * 获得指导过多少学生
     */
    int getGuide_student_count();


    /**
     * 是否是针对下面list为空的特殊使用
     */
    boolean isSpecialEmptyBean();

    /**
     * 获取名师关注范围
     */
    List<MasterSubscribeRangeBean> getSubscribe_range();

}
