/*
 * Adds nothing to UploadVoiceData. It gives the same fields a separate type name.
 */
package com.nd.sdp.courseware.exercise.oral.bean;

public class UploadVoicesCallbackData extends UploadVoiceData {
}
