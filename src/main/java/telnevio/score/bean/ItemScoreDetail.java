/*
 * Serializable pair of a score and a remark. toString drops the fraction, so score 4.7 with remark
 * "ok" renders as "( 4分) ok".
 */
package telnevio.score.bean;

import java.io.Serializable;

public class ItemScoreDetail implements Serializable {

    private float score; //得分
    private String remark; //评分备注

    public ItemScoreDetail(float score, String remark) {
        this.score = score;
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "( " + ((int)score) + "分) " + remark;
    }

    public float getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }
}
