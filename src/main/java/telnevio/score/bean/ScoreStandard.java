/*
 * Serializable scoring standard that Gson reads from standard_code and mark_items, plus a
 * selected-mark index that callers set after parsing. Both numeric getters read the last two
 * characters of the standard code.
 */
package telnevio.score.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScoreStandard implements Serializable {

    /**
     * Selected mark position; ScoreStandardListView sets it to -1 when there are no remarks.
     */
    private int scoreMarkIndex = 0;

    @SerializedName("standard_code")
    private String standardCode;
    @SerializedName("mark_items")
    private List<ItemScoreDetail> markItems;

    public ScoreStandard(String standard_code, List<ItemScoreDetail> mark_items) {
        this.standardCode = standard_code;
        this.markItems = mark_items;
    }

    public void setScoreMarkIndex(int scoreMarkIndex) {
        this.scoreMarkIndex = scoreMarkIndex;
    }

    public int getScoreMarkIndex(){
        return scoreMarkIndex;
    }


    public String getStandardCode() {
        return standardCode;
    }

    /**
     * For code "A12" this returns 12. A code shorter than two characters throws, and a non-numeric
     * tail throws NumberFormatException. A null code also throws here, whereas getScoreItemIndex
     * returns 0 for it.
     */
    public int getScore() {
        String score = standardCode.substring(standardCode.length() - 2, standardCode.length());
        return Integer.parseInt(score);
    }

    public List<ItemScoreDetail> getMarkItems() {
        return markItems;
    }

    public float getScoreItemIndex() {
        String scoreIndex;
        float result = 0;
        if (standardCode != null) {
            int len = standardCode.length();
            scoreIndex = standardCode.substring(len - 2, len);
            result = Integer.parseInt(scoreIndex);
        }
        return result;
    }

}
