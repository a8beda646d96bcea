package com.nd.slp.exam.teacher.constant;

/**
 * 批阅模式
 */
public enum EMarkMode
{
	/**
	 * Lower-case constants; valueOf() accepts only this exact spelling.
	 */
	fixed,//固定学生
	random;//随机学生
}
