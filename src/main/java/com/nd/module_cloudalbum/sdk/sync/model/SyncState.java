/*
 * Maps integer sync codes, as stored in sync_state columns, to named states.
 */
package com.nd.module_cloudalbum.sdk.sync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public enum SyncState {
    REMOVED(-1),        //已被删除状态
    NORMAL(0),          //无需同步状态
    DIRTY(1),           //待同步状态
    SUCCESS(2);         //已同步状态

    /**
     * Assigned once in the constructor, and the setter is private, so it never changes.
     */
    private int value;

    private SyncState(int value){
        setValue(value);
    }

    private void setValue(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Checks each constant in turn and returns null when nothing matches; for example, from(3)
     * gives null, so callers must handle a missing state.
     */
    public static SyncState from(int value){
        SyncState syncState = null;
        if(REMOVED.value == value){
            syncState = REMOVED;
        }
        else if(NORMAL.value == value){
            syncState = NORMAL;
        }
        else if(DIRTY.value == value){
            syncState = DIRTY;
        }
        else if(SUCCESS.value == value){
            syncState = SUCCESS;
        }
        return syncState;
    }
}
