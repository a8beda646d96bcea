/*
 * Kinds of attached document file; valueOf matches only these lowercase names.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * MicroCourse的Document附带文件的类型
 */
public enum EDocumentFileType {
	pdf,
	html,
	image,
	thumbnail
}
