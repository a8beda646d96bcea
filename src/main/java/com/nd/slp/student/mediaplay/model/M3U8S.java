/*
 * Has no fields; it only serves as the type of VideoResourceInfo.m3U8S.
 */
package com.nd.slp.student.mediaplay.model;

public class M3U8S {
}
