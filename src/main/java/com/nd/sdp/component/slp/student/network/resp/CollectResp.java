package com.nd.sdp.component.slp.student.network.resp;

/**
 * The answer to adding a favourite. Nothing reads its fields yet.
 */
public class CollectResp {
}
