/*
 * Three string codes naming a range: class, student or grade.
 */
package com.nd.slp.exam.teacher.constant;

public class RangeType {
    /** 班级 */
    public static final String CLASS = "class";

    /** 学生 */
    public static final String STUDENT = "student";

    /** 年级 */
    public static final String GRADE = "grade";

}
