package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A knowledge point's first-level ability data in an exam report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityLevel1Info implements Serializable {
}
