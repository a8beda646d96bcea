package com.nd.sdp.component.slp.student.model;

/**
 * 空资源Model
 */

public class EmptyStudyResModel {
}
