package com.nd.uc.thirdLogin.userInterface;

/**
 * Receives the result of a one-key login started through OneKeyLogin.openLoginAuth.
 */
public interface OneKeyLoginListener {
    /**
     * 一键登录
     * @param resultCode 结果码
     * @param msg
     */
    public void getOneKeyLoginStatus(int resultCode, String msg);
}
