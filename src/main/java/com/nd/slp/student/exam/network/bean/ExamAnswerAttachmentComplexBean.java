/*
 * Wraps one list of attachment items in a JSON object whose type field starts as cs_image, which
 * ExamAnswerBean writes into answer and later finds again by searching for that string.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作答 Answer_Bean 作答特例 type=cs_image
 * 试卷主答案中的附件
 */
public class ExamAnswerAttachmentComplexBean implements Serializable {

    private static final long serialVersionUID = -5423268854215004682L;

    private String type = TYPE;

    public static final String TYPE = "cs_image";

    private List<ExamAnswerAttachmentDataItemBean> data;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ExamAnswerAttachmentDataItemBean> getData() {
        return data;
    }

    public void setData(List<ExamAnswerAttachmentDataItemBean> data) {
        this.data = data;
    }


}
