/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.slp.student.qualityexam;

public class RememberGuideActivity {
}
