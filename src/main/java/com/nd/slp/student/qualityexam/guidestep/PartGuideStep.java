/*
 * Guide step with no extra fields, typed to carry a PartGuideProperty payload.
 */
package com.nd.slp.student.qualityexam.guidestep;

public class PartGuideStep extends BaseGuideStep<PartGuideProperty>{

    private static final long serialVersionUID = 8939159290370122107L;


}
