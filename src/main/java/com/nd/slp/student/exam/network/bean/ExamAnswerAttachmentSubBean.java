/*
 * Holds attachments split by sub-item: each SubDataItem pairs q, a one-based sub-item number
 * stored as text, with that sub-item's attachment list, and the type field starts as cs_sub_image
 * so ExamAnswerBean can recognize the JSON.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作答 Answer 试卷子答案中的附件
 * 作答特例 type=cs_sub_image
 */
public class ExamAnswerAttachmentSubBean implements Serializable {

    private static final long serialVersionUID = 5571576605238459553L;

    private String type = TYPE;

    public static final String TYPE = "cs_sub_image";

    private List<SubDataItem> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SubDataItem> getData() {
        return data;
    }

    public void setData(List<SubDataItem> data) {
        this.data = data;
    }

    /**
     * ExamAnswerBean only builds an item for a sub-item with at least one attachment URL, so the q
     * values can have gaps.
     */
    public static class SubDataItem implements Serializable {

        private static final long serialVersionUID = -4164536052766658911L;

        private String q;
        private List<ExamAnswerAttachmentDataItemBean> sub_data;

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }

        public List<ExamAnswerAttachmentDataItemBean> getSub_data() {
            return sub_data;
        }

        public void setSub_data(List<ExamAnswerAttachmentDataItemBean> sub_data) {
            this.sub_data = sub_data;
        }
    }
}
