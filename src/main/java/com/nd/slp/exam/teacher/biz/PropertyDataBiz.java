/*
 * Lazily created singleton that holds values set and read by other code: a demo-environment flag,
 * an integer environment type, and the string stored through setVerifySuccessGoPage. Until a
 * setter is called these read as false, 0 and null.
 */
package com.nd.slp.exam.teacher.biz;

/**
 * @category 临时域参数
 */
public class PropertyDataBiz {

    private static PropertyDataBiz instance;

    /**
     * Created on the first call and reused after that; the private constructor prevents any other
     * instance.
     */
    public static PropertyDataBiz instance() {
        if (instance == null) {
            instance = new PropertyDataBiz();
        }
        return instance;
    }

    private boolean envDemo;//开启demo环境
    private int envType;

    private PropertyDataBiz(){}

    public boolean isEnvDemo() {
        return envDemo;
    }

    public void setEnvDemo(boolean envDemo) {
        this.envDemo = envDemo;
    }

    public int getEnvType() {
        return envType;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }

    private String verifySuccessGoPage;

    public String getVerifySuccessGoPage() {
        return verifySuccessGoPage;
    }

    public void setVerifySuccessGoPage(String verifySuccessGoPage) {
        this.verifySuccessGoPage = verifySuccessGoPage;
    }
}
