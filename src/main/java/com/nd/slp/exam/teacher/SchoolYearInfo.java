/*
 * Plain mutable holder for a school-year entry, made of a key, a type code, start and end years,
 * and a text field.
 */
package com.nd.slp.exam.teacher;

public class SchoolYearInfo {
    public String key;
    public int type;
    public int startYear;
    public int endYear;
    public String des;
}
