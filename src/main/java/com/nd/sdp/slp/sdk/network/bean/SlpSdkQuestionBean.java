/*
 * Holds one page of questionnaires: the page index, the total counts and the items on this page,
 * each item carrying survey metadata and an Answer. The fields carry no mapping annotations, so
 * JSON keys must match the field names exactly. Answer and MyQuestionQuestionnaireBean are
 * non-static inner classes. In Java code each one needs an enclosing SlpSdkQuestionBean, and
 * Java-serialising one also serialises that enclosing page.
 */
package com.nd.sdp.slp.sdk.network.bean;

import java.io.Serializable;
import java.util.List;

public class SlpSdkQuestionBean implements Serializable{
    /**
     * Page index as given in the payload; compare it with totalPages to know whether more pages
     * remain.
     */
    private int number;
    /**
     * Counts items across all pages, while numberOfElements counts only this page; for example, 45
     * items at 20 per page give totalElements 45, totalPages 3 and numberOfElements 5 on the last
     * page.
     */
    private int totalElements;
    private int totalPages;
    private int numberOfElements;
    /**
     * A field-based mapper such as Gson reads this list from the key content, while Jackson, which
     * by default ignores private fields and uses the getItems and setItems pair, would read it
     * from items.
     */
    private List<MyQuestionQuestionnaireBean> content;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    /**
     * Returns the list stored in content, which is null when the payload had no list, so check it
     * before iterating.
     */
    public List<MyQuestionQuestionnaireBean> getItems() {
        return content;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list show up in this bean.
     */
    public void setItems(List<MyQuestionQuestionnaireBean> items) {
        this.content = items;
    }
    /**
     * The only state is complete, which is false when the key is missing.
     */
    public class Answer implements Serializable{
        private boolean complete;

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }
    /**
     * One questionnaire entry; every int field reads 0 when its key is missing, so 0 cannot be
     * told apart from an absent value.
     */
    public class MyQuestionQuestionnaireBean implements Serializable{
        private String id;
        private String parentId;
        private String surveyName;
        private String description;
        /**
         * Kept as a raw string, so any structure inside it is not parsed here.
         */
        private String questions;
        /**
         * dirType, visibility, surveyModel and surveyTag are coded ints whose meanings this class
         * does not define.
         */
        private int dirType;
        private int visibility;
        private int surveyModel;
        private int surveyTag;
        /**
         * Kept as a string, so no date parsing or time zone handling happens here.
         */
        private String createDate;
        private String surveyDetailId;
        private int surveyQuNum;
        private int anItemLeastNum;
        private int answerNum;
        /**
         * surveyState and surveyStatus are separate fields with separate accessors, so keep them
         * distinct when mapping.
         */
        private int surveyState;
        private int surveyStatus;
        private String htmlPath;
        private String groupName;
        private String surveyDetail;
        /**
         * viewAnswer and isShare are flags held as ints, so callers compare numbers rather than
         * test a boolean.
         */
        private int viewAnswer;
        private int isShare;
        private int excerptNum;
        /**
         * Null when the JSON omits it, so check answer before calling isComplete.
         */
        private Answer answer;

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }
        public int getSurveyStatus() {
            return surveyStatus;
        }

        public void setSurveyStatus(int surveyStatus) {
            this.surveyStatus = surveyStatus;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getSurveyName() {
            return surveyName;
        }

        public void setSurveyName(String surveyName) {
            this.surveyName = surveyName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDirType() {
            return dirType;
        }

        public void setDirType(int dirType) {
            this.dirType = dirType;
        }

        public String getSurveyDetailId() {
            return surveyDetailId;
        }

        public void setSurveyDetailId(String surveyDetailId) {
            this.surveyDetailId = surveyDetailId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getSurveyState() {
            return surveyState;
        }

        public void setSurveyState(int surveyState) {
            this.surveyState = surveyState;
        }

        public int getSurveyQuNum() {
            return surveyQuNum;
        }

        public void setSurveyQuNum(int surveyQuNum) {
            this.surveyQuNum = surveyQuNum;
        }

        public int getAnItemLeastNum() {
            return anItemLeastNum;
        }

        public void setAnItemLeastNum(int anItemLeastNum) {
            this.anItemLeastNum = anItemLeastNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public int getSurveyModel() {
            return surveyModel;
        }

        public void setSurveyModel(int surveyModel) {
            this.surveyModel = surveyModel;
        }

        public int getViewAnswer() {
            return viewAnswer;
        }

        public void setViewAnswer(int viewAnswer) {
            this.viewAnswer = viewAnswer;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getExcerptNum() {
            return excerptNum;
        }

        public void setExcerptNum(int excerptNum) {
            this.excerptNum = excerptNum;
        }

        public int getSurveyTag() {
            return surveyTag;
        }

        public void setSurveyTag(int surveyTag) {
            this.surveyTag = surveyTag;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getSurveyDetail() {
            return surveyDetail;
        }

        public void setSurveyDetail(String surveyDetail) {
            this.surveyDetail = surveyDetail;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }
    }


}
