// Stand-in for the maker's courseware presenter module: the host's channel back to the question's page.
package com.nd.pad.module.presenter;

public interface IProcessor {
    void sendMessage(String event, String data);
}
