// Stand-in for the maker's extended request view (com.nd.smartcan.core).
package com.nd.smartcan.core.security;

public interface IExtendedRequestDelegate extends IRequestDelegate {
}
