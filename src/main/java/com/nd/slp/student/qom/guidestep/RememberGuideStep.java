/*
 * Guide step typed with RememberProperty as its property; it adds no members.
 */
package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

public class RememberGuideStep extends BaseGuideStep<RememberProperty> implements Serializable {

}
