/*
 * Names of the properties that select the runtime environment; these are lookup keys, not the
 * settings themselves.
 */
package com.nd.android.slp.student.partner.constant;

public class PropertyConstant {
	public static final String PROP_IS_DEMO_ENV = "is_demo_env"; //是否demo环境
	public static final String PROP_IS_USE_APPFACTORY_ENV = "is_use_appfactory_env";//是否是发布环境
	public static final String PROP_COMPONENT_ENV = "component_env";//获取环境
}
