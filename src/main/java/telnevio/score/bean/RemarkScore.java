package telnevio.score.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The mark given for one scoring standard of a question: which of the standard's mark items was chosen.
 */
public class RemarkScore implements Serializable {
    @SerializedName("standard_code")
    private String standardCode;
    @SerializedName("mark_index")
    private int markIndex;

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public int getMarkIndex() {
        return markIndex;
    }

    public void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }
}
