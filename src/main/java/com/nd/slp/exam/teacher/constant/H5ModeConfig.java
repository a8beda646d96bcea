/*
 * Names the H5 environment branch in use.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * H5环境类型，可配置
 */
public class H5ModeConfig {
	/** 端云分支 */
	private static final String MODE_DEBUG = "debug";

	/**
	 * 当前环境使用哪个分支
	 */
	public static String getMode() {
		// Always returns debug; no other mode exists here.
		return MODE_DEBUG;
	}
}
