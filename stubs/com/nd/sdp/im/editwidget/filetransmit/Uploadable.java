// Stand-in for the maker's IM edit widget: a file to put on the content service.
package com.nd.sdp.im.editwidget.filetransmit;

public interface Uploadable {
    boolean isNeedUpload();

    int getScope();

    String getStoreFolder();

    String getStoreName();

    /** Who may read a stored file. */
    enum CSScope {
        Private(0), Public(1);

        private final int mValue;

        CSScope(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
