/*
 * Guide step with no extra fields, typed to carry a RememberProperty payload.
 */
package com.nd.slp.student.qualityexam.guidestep;

import java.io.Serializable;

public class RememberGuideStep extends BaseGuideStep<RememberProperty> implements Serializable{

    private static final long serialVersionUID = -2321727005607077918L;

}
