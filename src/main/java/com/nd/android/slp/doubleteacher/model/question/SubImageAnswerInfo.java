/*
 * Groups a list of image answer items under an integer q, and serves as the element type of the
 * image answer in QuestionEleanMarkInfo.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import com.nd.slp.exam.teacher.entity.question.ImageAnswerItemInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubImageAnswerInfo implements Serializable{

    private int q;

    /**
     * Stays null when the key is absent and is stored without copying.
     */
    private List<ImageAnswerItemInfo> sub_data;

    public SubImageAnswerInfo() {
        super();
    }

    public int getQ() {
        return q;
    }

    public void setQ(int q) {
        this.q = q;
    }

    public List<ImageAnswerItemInfo> getSub_data() {
        return sub_data;
    }

    public void setSub_data(List<ImageAnswerItemInfo> sub_data) {
        this.sub_data = sub_data;
    }
}
