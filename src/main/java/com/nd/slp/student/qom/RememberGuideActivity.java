/*
 * Declares an empty class with no members and no supertype.
 */
package com.nd.slp.student.qom;

public class RememberGuideActivity  {
}
