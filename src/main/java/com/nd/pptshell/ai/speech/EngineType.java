/*
 * Names three engine kinds, each tied to a fixed integer code of 0, 1 or 2.
 */
package com.nd.pptshell.ai.speech;

/**
 * 引擎的类型
 * 
 */
public enum EngineType {
	TYPE_CS(0),
	TYPE_XS(1),
	TYPE_CS_FILE(2),
	;

	private int type;

	private EngineType(int type) {
		this.type = type;
	};

	/**
	 * 获取引擎类型的代码
	 */
	public int getType() {
		return type;
	}
}
