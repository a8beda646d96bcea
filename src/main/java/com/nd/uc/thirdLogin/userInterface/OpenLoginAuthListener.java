/*
 * Callback for the result of openLoginAuth, as code and message.
 */
package com.nd.uc.thirdLogin.userInterface;

public interface OpenLoginAuthListener {

    public void getOpenLoginAuthStatus(int resultCode,String msg);
}
