package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One second-level ability datum of an exam report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityLevel2ItemInfo implements Serializable {
}
