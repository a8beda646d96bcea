/*
 * Holds one teacher answer together with fields of the question it belongs to, as read from JSON.
 * Integer flags such as is_accepted and the two deletion flags are stored raw, and each deletion
 * flag has its own reason string. getCreateDateStr follows the same rule as the question entity: a
 * parsed create_date overrides any stored date text.
 */
package com.nd.slp.faq.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.util.Date;

/**
 * Unknown JSON keys are ignored, and since no annotation renames a field, each field name is also
 * its JSON key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeacherAnwserInfo {
	private String question_id;
	private String title;
	private String content;
	private String status;
	private Date create_date;
	private String createDateStr;
	/**
	 * The field and its accessors keep the spelling creadit, which is also the key Jackson binds.
	 */
	private int creadit;
	private String ask_user_id;
	private int is_accepted;
	private int support_count;
	private int oppose_count;
	private String course;
	/**
	 * Deletion state is tracked separately for the question and for the answer, so either can be
	 * deleted while the other remains.
	 */
	private int is_del_question;
	private int is_del_answer;
	private String question_delete_reason;
	private String answer_delete_reason;

	public String getQuestion_delete_reason() {
		return question_delete_reason;
	}

	public void setQuestion_delete_reason(String question_delete_reason) {
		this.question_delete_reason = question_delete_reason;
	}

	public String getAnswer_delete_reason() {
		return answer_delete_reason;
	}

	public void setAnswer_delete_reason(String answer_delete_reason) {
		this.answer_delete_reason = answer_delete_reason;
	}

	public int getIs_del_question() {
		return is_del_question;
	}

	public void setIs_del_question(int is_del_question) {
		this.is_del_question = is_del_question;
	}

	public int getIs_del_answer() {
		return is_del_answer;
	}

	public void setIs_del_answer(int is_del_answer) {
		this.is_del_answer = is_del_answer;
	}

	/**
	 * Formats create_date from its epoch milliseconds as yyyy-MM-dd HH:mm when it is set;
	 * otherwise returns createDateStr, which may itself be null.
	 */
	public String getCreateDateStr() {
		if (create_date != null) {
			return DateUtil.formatDate(create_date.getTime(), "yyyy-MM-dd HH:mm");
		}
		return createDateStr;
	}

	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	public String getAsk_user_id() {
		return ask_user_id;
	}
	public void setAsk_user_id(String ask_user_id) {
		this.ask_user_id = ask_user_id;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getIs_accepted() {
		return is_accepted;
	}
	public void setIs_accepted(int is_accepted) {
		this.is_accepted = is_accepted;
	}
	public int getCreadit() {
		return creadit;
	}
	public void setCreadit(int creadit) {
		this.creadit = creadit;
	}
	public int getSupport_count() {
		return support_count;
	}
	public void setSupport_count(int support_count) {
		this.support_count = support_count;
	}
	public int getOppose_count() {
		return oppose_count;
	}
	public void setOppose_count(int oppose_count) {
		this.oppose_count = oppose_count;
	}
	public Date getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCourse() {
		return course;
	}
	public void setCourse(String course) {
		this.course = course;
	}
}
