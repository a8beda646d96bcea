/*
 * Serializable link from a sub-question code to its list of scoring standards. Gson reads the code
 * from the sq_code key and the list from the items key.
 */
package telnevio.score.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionStandard implements Serializable {

    @SerializedName("sq_code")
    private String sqCode; // 小题代码
    private List<ScoreStandard> items;

    public QuestionStandard(String sqCode, List<ScoreStandard> items) {
        this.sqCode = sqCode;
        this.items = items;
    }

    public String getSqCode() {
        return sqCode;
    }

    public List<ScoreStandard> getItems() {
        return items;
    }
}
