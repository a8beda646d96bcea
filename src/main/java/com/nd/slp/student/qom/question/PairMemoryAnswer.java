/*
 * Answer type for PairMemoryQuestion; it adds nothing to BaseAnswer.
 */
package com.nd.slp.student.qom.question;

public class PairMemoryAnswer extends BaseAnswer {
}
