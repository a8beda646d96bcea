// Stand-in for the maker's network library (com.nd.android.smartcan.network): the client that sends requests.
package com.nd.android.smartcan.network;

public interface NetworkClient {
}
