// Stand-in for the maker's cached API description (com.nd.smartcan.datalayer): the namespace a DAO's cached answers live under.
package com.nd.smartcan.datalayer.cache;

public class Api {
    public String ns;

    public Api(String ns) {
        this.ns = ns;
    }
}
