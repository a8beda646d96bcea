/*
 * Plain holder for a question's index, its name and a mark flag.
 */
package com.nd.slp.student.qom.model;

public class QuestionItemModel {
    public int index;
    public String name;

    public boolean isMark;

}
