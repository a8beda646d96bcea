/*
 * Guide step with no state of its own, typed to carry a ContentProperty payload.
 */
package com.nd.slp.student.qualityexam.guidestep;

import java.io.Serializable;

public class ContentGuideStep extends BaseGuideStep<ContentProperty> implements Serializable{

    private static final long serialVersionUID = -8101914108219612549L;

}
