/*
 * Fixed set of alarm change states, each carrying a string value identical to its constant name.
 */
package com.nd.android.im.remind.appFactory.event;

public enum  AlarmChangedStatus {
    CREATED("CREATED"),
    FINISHED("FINISHED"),
    ROLLBACK ("ROLLBACK"),
    DELETE ("DELETE"),
    UPDATE("UPDATE");


    private String mValue = "";

    private AlarmChangedStatus(String value){
        mValue = value;
    }

    public String getValue(){
        return  mValue;
    }
}
