/*
 * Gson target for a sub-question's remark record: its code from the sq_code key, a total score and
 * a list of per-standard remark scores. The no-argument constructor and setters let fields be
 * filled after construction. ScoreStandardListView reads only the items list.
 */
package telnevio.score.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StandardRemark implements Serializable {

    @SerializedName("sq_code")
    private String questionId; // 小题代码
    @SerializedName("score")
    private float score;
    @SerializedName("items")
    private List<RemarkScore> items;

    public StandardRemark() {

    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<RemarkScore> getItems() {
        return items;
    }

    public void setItems(List<RemarkScore> items) {
        this.items = items;
    }
}
