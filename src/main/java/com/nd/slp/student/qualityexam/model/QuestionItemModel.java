/*
 * Plain holder for one question entry: its name, position index and mark flag.
 */
package com.nd.slp.student.qualityexam.model;

public class QuestionItemModel {

    public String name;
    public int index;
    public boolean isMark;
}
