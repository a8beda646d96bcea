/*
 * Serializable record of an id and its sub-question standards, with the list mapped by Gson from
 * the sub_items key. getScoreStandardList looks up one sub-question's scoring standards by its
 * code.
 */
package telnevio.score.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerResult implements Serializable {

    private String id;
    @SerializedName("sub_items")
    private List<QuestionStandard> subItems;

    public QuestionAnswerResult(String id, List<QuestionStandard> subItems) {
        this.id = id;
        this.subItems = subItems;
    }

    public String getId() {
        return id;
    }

    public List<QuestionStandard> getSubItems() {
        return subItems;
    }


    /**
     * Linear scan that returns the items of the first entry whose code equals sqCode, or null when
     * none matches. Both sqCode and subItems must be non-null.
     */
    public List<ScoreStandard> getScoreStandardList(String sqCode) {
        for (int i = 0; i < subItems.size(); i++) {
            QuestionStandard questionStandard = subItems.get(i);
            if (sqCode.equals(questionStandard.getSqCode()))
                return questionStandard.getItems();
        }
        return null;
    }

    @Override
    public String toString() {
        return "QuestionAnswerResult{" +
                "id='" + id + '\'' +
                ", subItems=" + subItems +
                '}';
    }
}
