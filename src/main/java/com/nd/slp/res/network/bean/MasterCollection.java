/*
 * Wraps one collection flag whose accessors drop the field's is_ prefix; because it is a primitive
 * boolean, an unset flag reads false.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class MasterCollection implements Serializable {

    private boolean is_collection;

    public boolean isCollection() {
        return is_collection;
    }

    public void setCollection(boolean collection) {
        is_collection = collection;
    }
}
