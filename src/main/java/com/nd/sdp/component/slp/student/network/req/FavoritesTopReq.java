package com.nd.sdp.component.slp.student.network.req;

/**
 * Favourites to put on top. Nothing builds it yet.
 */
public class FavoritesTopReq {
}
