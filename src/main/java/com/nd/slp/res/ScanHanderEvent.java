/*
 * Holds one content string, set in the constructor and read back through getContent.
 */
package com.nd.slp.res;

public class ScanHanderEvent {
    private String mContent;

    public ScanHanderEvent(String content){
        mContent = content;
    }

    public String getContent(){
        return mContent;
    }
}
