// Stand-in for the maker's IM extension points: names the supplier of a system message command.
package com.nd.android.im.extend.interfaces.view;

public interface ISysMsgViewSupplierCreator {
    String getCmd();

    Class<? extends ISysMsgViewSupplierExt> getSupplierClass();
}
