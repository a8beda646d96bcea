// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: what a platform's SDK registers: its name, its button's art and text, and its sign-in.
package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

public interface IThirdPlatformAuthFactory {
    String getPlatform();

    int getLogoId();

    int getTextId();

    IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam param) throws ErrorParamException;
}
