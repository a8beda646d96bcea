/*
 * Pair memory item whose left and right strings Gson reads from the JSON keys body and answer.
 */
package com.nd.slp.student.qom.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PairMemoryQuestion extends BaseQuestion<PairMemoryAnswer> implements Serializable {
    @SerializedName("body")
    public String tempLeft;
    @SerializedName("answer")
    public String tempRight;
}
