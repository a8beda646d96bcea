// Stand-in for the maker's sign-in failure (com.nd.smartcan.accountclient): a REST failure of the account service.
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public class AccountException extends ResourceException {

    public AccountException(Status status, ExtraErrorInfo errorInfo) {
        super(status, errorInfo);
    }

    public ExtraErrorInfo getErrorInfo() {
        return getExtraErrorInfo();
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
