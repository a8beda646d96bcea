/*
 * Plain mutable holder for the keys and provision file name used at engine init.
 */
package com.nd.pptshell.ai.speech;

/**
 * 引擎初始化参数
 */
public class InitParam {
	public String appKey;
	public String secretKey;
	public String provisionFileName;
}
