/*
 * Resource origins; valueOf accepts only these exact lowercase names.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * 资源来源
 */
public enum EResourceOriginType
{
	local,
    third,
    master;
}
