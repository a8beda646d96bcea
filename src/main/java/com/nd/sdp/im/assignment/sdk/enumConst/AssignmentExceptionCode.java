/*
 * Error codes that pair a numeric value with a string key, with getType mapping a number back to
 * its constant.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

/**
 * 作业异常枚举
 * 
 */
public enum AssignmentExceptionCode {
	// 输入参数错误
	InvalidArgument(0,"tdl_error_invalid_argument"),
	NetworkUnavailable(1001,"tdl_error_network_unavailable"),
	
	// 添加作业资料时，文件校验失败(文件可能不存或或者已与缓存/服务器端文件相同)
	InvalidFileArgument(1, "tdl_error_invalid_file"),

	// 任务不存在
	TaskNotExist(2, "tdl_task_not_exist");

    private int mValue;
	private String mStringValue;
	
	AssignmentExceptionCode(int type, String pStringValue) {
		this.mValue = type;
		this.mStringValue = pStringValue;
	}

	public int getValue() {
		return mValue;
	}

	public String getStringValue(){
		return mStringValue;
	}
	
	/**
	 * Linear search over values(); unlike the other lookup enums it returns null for an unknown
	 * value, so getType(5) gives null and callers must check.
	 */
	public static AssignmentExceptionCode getType(int pValue) {
		AssignmentExceptionCode[] arr = AssignmentExceptionCode.values();
		for (AssignmentExceptionCode code : arr) {
			if (code.mValue == pValue) {
				return code;
			}
		}
        return null;
	}
}
