/*
 * Contract for asking the host screen to show or hide its progress indicator.
 */
package com.nd.sdp.component.slp.student.view;

public interface ActivityBridge {
    void hideProgress();

    void showProgress(int stringRes);
}
