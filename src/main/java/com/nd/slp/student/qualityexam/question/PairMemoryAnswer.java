/*
 * Stateless answer type that PairMemoryQuestion uses as its answer parameter.
 */
package com.nd.slp.student.qualityexam.question;

public class PairMemoryAnswer extends BaseAnswer {
  private static final long serialVersionUID = -7198256048961160837L;

  public PairMemoryAnswer() {}
}
