/*
 * Integer codes for top, center and bottom placement of special content.
 */
package com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.other;

public class SpecialGravity {

    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;

}
