/*
 * Contract for supplying sub-question answers keyed by int.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

import android.util.SparseArray;

public interface ISubAnswerData {

    SparseArray<String> getAnswer();

}
