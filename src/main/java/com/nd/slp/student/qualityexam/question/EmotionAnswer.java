/*
 * Answer to an emotion question: time spent and an array of integer scores, which counts as
 * correct only when the scores add up to exactly ten.
 */
package com.nd.slp.student.qualityexam.question;

public class EmotionAnswer extends BaseAnswer {

    private static final long serialVersionUID = 4017226578913138195L;
    
    private static final int TOTAL_SCORE = 10;
    private long time_consuming = 0;
    /**
     * Starts as an empty array, so the sum check sees 0 rather than null.
     */
    private int[] answers = {};

    public EmotionAnswer() {
    }

    public long getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(long time_consuming) {
        this.time_consuming = time_consuming;
    }

    public int[] getAnswers() {
        return answers;
    }

    public void setAnswers(int[] answers) {
        this.answers = answers;
    }

    /**
     * 是否已经正确提交答案
     * @return 已经提交答案且分值总和为{@link EmotionAnswer#TOTAL_SCORE}
     */
    public boolean hasCorrectSubmitAnswer() {
        // Example: {3, 4, 3} sums to 10 and passes; {5, 6} or an empty array fails.
        int totalScore = 0;
        for (int answer : getAnswers()) {
            totalScore += answer;
        }
        return totalScore == TOTAL_SCORE;
    }

}
