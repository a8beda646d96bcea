/*
 * Holds one FAQ center question as read from JSON, with helpers that turn raw fields into display
 * values. The status string picks both a badge drawable in getDrawble and a label in
 * getStatusText, and both check the same three values. When create_date is present it overrides
 * createDateStr in getCreateDateStr, and getGrade joins grade with edu_period. The is_top and
 * is_high_quality integers are exposed both raw and as booleans.
 */
package com.nd.slp.faq.teacher.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqConstant;
import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Jackson skips JSON keys that have no matching field instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterQuestionInfo implements Serializable{
	private String question_id;
	private String title;
	private String content;
	private String status;
	private Date create_date;
	private String createDateStr;
	private String ask_user_id;
	private String ask_user_name;
	private String school_name;
	private String professional_title;
	private int teach_years;
	private String edu_period;
	private int answerer_count;
	private String course;
	private String grade;
	private String role;
	private List<AttachInfo> attachments;
	private List<KnowledgeTagInfo> tags;

	/**
	 * Jackson and Gson both bind this field to the key is_top, so the camelCase name never appears
	 * in JSON; is_high_quality below works the same way.
	 */
	@JsonProperty("is_top")
	@SerializedName("is_top")
	private int isTop;
	@JsonProperty("is_high_quality")
	@SerializedName("is_high_quality")
	private int isHighQuality;

	/**
	 * Returns null for a null context or for any status other than resolved, unresolved or
	 * waiting, including a null status, so callers must handle a missing badge.
	 */
	public Drawable getDrawble(Context context) {
		if (context == null) {
			return null;
		}
		if ("resolved".equals(status)) {
			return context.getResources().getDrawable(R.drawable.slp_faq_center_resolved);
		} else if ("unresolved".equals(status)) {
			return context.getResources().getDrawable(R.drawable.slp_faq_center_unresolved);
		} else if ("waiting".equals(status)) {
			return context.getResources().getDrawable(R.drawable.slp_faq_center_wait);
		}
		return null;
	}
	
	/**
	 * Maps unresolved to the wait-answer string and waiting to the pending string, and returns an
	 * empty string rather than null for a null context or an unknown status.
	 */
	public String getStatusText(Context context) {
		if (context == null) {
			return "";
		}
		if ("resolved".equals(status)) {
			return context.getString(R.string.slp_faq_center_filter_resolved);
		} else if ("unresolved".equals(status)) {
			return context.getString(R.string.slp_faq_center_filter_wait_answer);
		} else if ("waiting".equals(status)) {
			return context.getString(R.string.slp_faq_center_filter_pending);
		}
		return "";
	}

	public int getIsTop() {
		return this.isTop;
	}

	/**
	 * True only when isTop is exactly 1, so 0, 2 or a negative value all read as false;
	 * isHighQualityNew uses the same rule.
	 */
	public boolean isTopNew(){
		return this.isTop ==1;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsHighQuality() {
		return this.isHighQuality;
	}

	public boolean isHighQualityNew() {
		return this.isHighQuality == 1;
	}

	public void setIsHighQuality(int isHighQuality){
		this.isHighQuality = isHighQuality;
	}

	public String getEdu_period() {
		return edu_period;
	}

	public void setEdu_period(String edu_period) {
		this.edu_period = edu_period;
	}

	/**
	 * A non-null create_date is formatted from its epoch milliseconds as yyyy-MM-dd HH:mm, so a
	 * value set through setCreateDateStr is returned only while create_date is null.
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAsk_user_id() {
		return ask_user_id;
	}
	public void setAsk_user_id(String ask_user_id) {
		this.ask_user_id = ask_user_id;
	}
	public String getAsk_user_name() {
		return ask_user_name;
	}
	public Boolean isShowStatus(){
		return SlpFaqConstant.isShowStatus(status);
	}
	public void setAsk_user_name(String ask_user_name) {
		this.ask_user_name = ask_user_name;
	}
	public String getSchool_name() {
		return school_name;
	}

	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}
	
	public String getProfessional_title() {
		return professional_title;
	}
	public void setProfessional_title(String professional_title) {
		this.professional_title = professional_title;
	}
	public int getTeach_years() {
		return teach_years;
	}
	public void setTeach_years(int teach_years) {
		this.teach_years = teach_years;
	}
	public int getAnswerer_count() {
		return answerer_count;
	}
	public void setAnswerer_count(int answerer_count) {
		this.answerer_count = answerer_count;
	}

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public String getGrade() {
		// String.matches needs the whole string to match, so grade must start with four digits;
		// e.g. grade 2015 with edu_period P2 gives 初中-2015级. A null on either side, another period
		// or a grade such as a class name is returned unchanged.
		if (grade != null && edu_period != null && grade.matches("\\d{4}.*")) {
			if ("P1".equals(edu_period)) {
				return "小学-" + grade + "级";
			} else if ("P2".equals(edu_period)) {
				return "初中-" + grade + "级";
			} else if ("P3".equals(edu_period)) {
				return "高中-" + grade + "级";
			}
		}
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Date getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}

	public List<AttachInfo> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachInfo> attachments) {
		this.attachments = attachments;
	}

	public List<KnowledgeTagInfo> getTags() {
		return tags;
	}

	public void setTags(List<KnowledgeTagInfo> tags) {
		this.tags = tags;
	}
}
