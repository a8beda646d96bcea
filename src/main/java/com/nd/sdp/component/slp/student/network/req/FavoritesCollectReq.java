package com.nd.sdp.component.slp.student.network.req;

/**
 * A resource to add to the favourites. Nothing builds it yet.
 */
public class FavoritesCollectReq {
}
