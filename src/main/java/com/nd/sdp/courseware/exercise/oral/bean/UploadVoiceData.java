package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer data of the uploadVoices event.
 */
public class UploadVoiceData {
}
