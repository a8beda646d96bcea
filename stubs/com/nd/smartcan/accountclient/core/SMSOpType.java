// Stand-in for the maker's SMS purposes (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.core;

public enum SMSOpType {
    REGISTER(0), RESETPWD(1), SMSLOGIN(2), UPDATEMOBILE(3), UNBINDMOBILE(4), RESETPWDBYSECURITY(5), VERIFYNEWMOBILE(6);

    public final int id;

    SMSOpType(int id) {
        this.id = id;
    }
}
