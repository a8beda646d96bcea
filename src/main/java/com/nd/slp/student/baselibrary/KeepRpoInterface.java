package com.nd.slp.student.baselibrary;

/**
 * 类说明： 使用ProGuard，防止接口类代码混淆
 */

public interface KeepRpoInterface {

}
