// Stand-in for the maker's organisation SDK (com.nd.social3.org): a node of the organisation tree by its object id.
package com.nd.social3.org;

public class OrgTypeNode {
    private final long objId;

    public OrgTypeNode(long objId) {
        this.objId = objId;
    }

    public long getObjId() {
        return objId;
    }
}
