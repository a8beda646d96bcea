/*
 * Grading scales whose number is sent as the request's rank field.
 */
package com.nd.pptshell.ai.speech.util;

public enum RankType{
    RANK_4(4),
    RANK_100(100);
    private int rank;
    RankType(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

}
