/*
 * Callback that receives each non-empty batch of keyed requests drained from the queue.
 */
package com.nd.sdp.android.mixgateway;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

import java.util.List;

interface OperatorCallback {
    void doRequest(List<Pair<String, RequestX>> entry);
}
