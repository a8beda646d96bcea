// Stand-in for the evaluation SDK: the "request" of an evaluation (its core type, reference text, rank and
// result details), or a request given whole.
package com.lanvatia.cube.param.request;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.Rank;
import com.lanvatia.cube.pattern.SentResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreParam {
    private final JSONObject given;
    private final String coreType;
    private final String refText;
    private final boolean keywordEnable;
    private Rank rank;
    private boolean detailsPhone;

    public ScoreParam(CoreType coreType, String refText, boolean keywordEnable) {
        this.given = null;
        this.coreType = coreType.getType();
        this.refText = refText;
        this.keywordEnable = keywordEnable;
    }

    public ScoreParam(JSONObject given) {
        this.given = given;
        this.coreType = given.optString("coreType");
        this.refText = null;
        this.keywordEnable = false;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    /** Asks for the phones of an English word in its result (en.word.score only). */
    public void setResultDetailsPhoneForEnWordScore(boolean detailsPhone) {
        this.detailsPhone = detailsPhone;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = given != null ? new JSONObject(given.toString()) : new JSONObject();
        if (given == null) {
            json.put("coreType", coreType);
            json.put("refText", refText);
            if (keywordEnable) {
                json.put("keywordEnable", 1);
            }
        }
        if (rank != null) {
            json.put("rank", rank.getValue());
        }
        if (detailsPhone && CoreType.en_word_score.getType().equals(coreType)) {
            SentResult result = new SentResult();
            result.setResultDetailsPhone(true);
            json.put("result", result.toJsonObject());
        }
        return json;
    }
}
