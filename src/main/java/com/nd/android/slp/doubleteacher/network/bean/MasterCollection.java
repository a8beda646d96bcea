package com.nd.android.slp.doubleteacher.network.bean;

/**
 * Holds one flag whose accessors are named isCollection and setCollection rather than after the
 * field is_collection.
 */
public class MasterCollection {
    private boolean is_collection;

    public boolean isCollection() {
        return is_collection;
    }

    public void setCollection(boolean collection) {
        is_collection = collection;
    }
}
