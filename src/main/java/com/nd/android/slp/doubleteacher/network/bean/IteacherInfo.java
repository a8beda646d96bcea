package com.nd.android.slp.doubleteacher.network.bean;

import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;

import java.util.List;

/**
 * This is the shared teacher view. Implementations may return null for data they do not hold, as
 * OnlineTeacherInfoBean does for both knowledge getters.
 */
public interface IteacherInfo {

	/**
	 * 获取老师id
	 * @return
	 */
	String getId();

	/**
	 * 获取老师职称
	 * @return
	 */
	String getProfessional_title();

	/**
	 * @return 获取老师的头像地址url
	 */
	String getAvatar();

	/**
	 * @return 获取老师真实姓名
	 */
	String getReal_name();

	/**
	 * @return 老师工作单位
	 */
	public String getSchool_id();

	/**
	 * OnlineTeacherInfoBean backs both this and getTeacherUnit with the same school_name.
	 */
	String getSchool_name();

	/**
	 * 获取老师教授课程
	 * @return
	 */
	String getCourse();

	/**
	 * @return 获取老师教龄
	 */
	String getExperence();

	/**
	 * @return 老师在线状态
	 */
	int getOnlionState();

	/**
	 * @return 老师工作单位
	 */
	String getTeacherUnit();

	/**
	 * 预约学科
	 * @return
	 */
	String getTeacherType();

	/**
	 * 获取知识点ID
	 * @return
	 */
	String getKnowledge();

	/**
	 * 获取知识点名称
	 * @return
	 */
	String getKnowledgeName();
	
	/**
	 * 
	 * @return 老师是否是大牛老师
	 */
	Boolean is_master();

	/**
	 * 获取教师带生情况评价字符串
	 * @return
	 */
	String getGuide_student_evaluate();

	/**
	 * 获取教师辅导学生数
	 * @return
	 */
	int getGuide_student_count();

	/**
	 * 知识范围方法
	 * @return
	 */
	List<MasterSubscribeRangeBean1> getSubscribe_range();

	/**
	 * True marks a special blank placeholder item, so check it before reading the other getters.
	 */
	boolean isSpecialEmptyBean();
	
}
