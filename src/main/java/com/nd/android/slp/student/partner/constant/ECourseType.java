package com.nd.android.slp.student.partner.constant;

/**
 * Lists ten course constants: ALL first, then nine two-letter course codes.
 */
public enum ECourseType {
    ALL, CN, EN, MA, PH, CH, BI, GE, HI, PO
}
