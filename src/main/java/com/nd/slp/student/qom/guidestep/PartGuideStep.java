/*
 * Guide step typed with PartGuideProperty as its property; it declares nothing else.
 */
package com.nd.slp.student.qom.guidestep;

public class PartGuideStep extends BaseGuideStep<PartGuideProperty> {

}
