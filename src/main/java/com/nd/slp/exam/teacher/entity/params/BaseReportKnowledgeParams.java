package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Parameters of a knowledge point's page opened from a report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseReportKnowledgeParams extends BaseKnowledgeParams {
}
