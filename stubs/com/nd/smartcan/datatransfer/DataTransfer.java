// Stand-in for the maker's file-transfer service (com.nd.smartcan.datatransfer): holds its settings; transfers go through the content service.
package com.nd.smartcan.datatransfer;

public final class DataTransfer {
    private static final DataTransfer INSTANCE = new DataTransfer();
    private volatile DataTransferConfiguration mConfiguration;

    private DataTransfer() {
    }

    public static DataTransfer getInstance() {
        return INSTANCE;
    }

    public void init(DataTransferConfiguration configuration) {
        mConfiguration = configuration;
    }
}
