package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A subtitle of a video resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoSubTitleInfo implements Serializable {
}
