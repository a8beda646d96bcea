// Stand-in for the evaluation SDK: told when an engine has been created, or why not.
package com.lanvatia.core;

import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnCreateProcessListener {
    void onCompletion(int code, Engine engine);

    void onError(int code, ErrorCode.ErrorMsg errorMsg);
}
