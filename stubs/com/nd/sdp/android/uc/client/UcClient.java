// Stand-in for the maker's UC client (com.nd.sdp.android.uc.client): Retrofit's HTTP client for the signed-in
// user's requests. No UC service signs them here: requests go out as Retrofit builds them.
package com.nd.sdp.android.uc.client;

import retrofit.client.UrlConnectionClient;

public class UcClient extends UrlConnectionClient {
}
