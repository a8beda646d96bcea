package com.nd.sdp.component.slp.student.network.req;

/**
 * Favourites to take off the top. Nothing builds it yet.
 */
public class FavoritesTopCancelReq {
}
