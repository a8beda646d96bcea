/*
 * Pair-memory question whose two halves are read by Gson from the JSON keys body and answer into
 * the public tempLeft and tempRight fields.
 */
package com.nd.slp.student.qualityexam.question;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PairMemoryQuestion extends BaseQuestion<PairMemoryAnswer> implements
        Serializable {
    private static final long serialVersionUID = -7673186946792831067L;
    
    @SerializedName("body")
    public String tempLeft;
    
    @SerializedName("answer")
    public String tempRight;

}
