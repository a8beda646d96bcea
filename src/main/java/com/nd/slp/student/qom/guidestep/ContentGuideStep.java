/*
 * Guide step whose typed property is a ContentProperty; it adds no members.
 */
package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

public class ContentGuideStep extends BaseGuideStep<ContentProperty> implements Serializable {

}
