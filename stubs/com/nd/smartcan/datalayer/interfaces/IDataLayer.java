// Stand-in for the maker's data layer (com.nd.smartcan.datalayer): what a cached DAO binds its parameters to.
package com.nd.smartcan.datalayer.interfaces;

import java.util.Map;

public interface IDataLayer {
    /** Adds the URL arguments of the next read. */
    void applyParam(Map<String, Object> params);
}
