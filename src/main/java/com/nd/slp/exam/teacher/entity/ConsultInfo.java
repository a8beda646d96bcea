/*
 * Maps one JSON page: a total and a list of Items, each holding text, dates, attachments and the
 * asker's extended profile. The nested static classes Items, Attachment and UserExtend mirror the
 * nested JSON objects one for one. Each class ignores unknown keys, so extra server fields do not
 * stop reading.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * One page of questions put to the customer service: each with its text, date, attachments, who
 * asked it, and the answer with its date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfo implements Serializable {
    /**
     * Held apart from items, so it need not equal items.size().
     */
    private int total;
    private List<Items> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * Static so Jackson can create it without an enclosing ConsultInfo instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Items implements Serializable {
        private String content;
        /**
         * Dates are kept as the raw JSON strings, not parsed into Date.
         */
        private String create_date;
        private String answer_content;
        /**
         * Null when the JSON omits it, like answer_content.
         */
        private String answer_date;
        private List<Attachment> attachments;
        /**
         * A nested object of which only user_name is mapped.
         */
        private UserExtend consult_user_extend;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_date() {
            return answer_date;
        }

        public void setAnswer_date(String answer_date) {
            this.answer_date = answer_date;
        }

        public List<Attachment> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<Attachment> attachments) {
            this.attachments = attachments;
        }

        public UserExtend getConsult_user_extend() {
            return consult_user_extend;
        }

        public void setConsult_user_extend(UserExtend consult_user_extend) {
            this.consult_user_extend = consult_user_extend;
        }
    }

    /**
     * Pairs a url with a content string, both taken as they are from the JSON.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {
        private String url;
        private String content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Other keys of consult_user_extend are dropped because of ignoreUnknown.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserExtend implements Serializable {
        private String user_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
