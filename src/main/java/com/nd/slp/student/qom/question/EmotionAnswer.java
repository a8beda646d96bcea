/*
 * Answer to an emotion question, holding an int array of scores and the time spent.
 */
package com.nd.slp.student.qom.question;

public class EmotionAnswer extends BaseAnswer {
    private int[] answers = new int[0];
    private long time_consuming = 0;
    private static final int TOTAL_SCORE = 10;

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
     * Sums all entries and accepts only a total of exactly 10; for example, {3,3,4} passes, while
     * {5,6} or the default empty array, which sums to 0, does not.
     */
    public boolean hasCorrectSubmitAnswer() {
        int[] ans = getAnswers();
        int sum = 0;
        for (int s : ans) {
            sum += s;
        }
        return sum == TOTAL_SCORE;
    }
}
