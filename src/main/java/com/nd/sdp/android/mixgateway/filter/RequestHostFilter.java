/*
 * Drops gateway requests whose URL host is on a block list filled through addHost, so filter
 * returns false only for such a host. An empty list, or any failure to read the host, keeps the
 * request.
 */
package com.nd.sdp.android.mixgateway.filter;

import android.util.Log;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class RequestHostFilter extends AbsRequestFilter {

    protected List<String> mHosts;

    public RequestHostFilter() {
        mHosts = new ArrayList<>();
    }

    public void addHost(String host) {
        // Null and blank hosts are skipped. Duplicates are added again, which does not change
        // filtering.
        if (host == null || host.trim().length() <= 0) {
            return;
        }
        Log.i("MixGateway", getName() + "add filter host: " + host);
        mHosts.add(host);
    }

    public void addHosts(List<String> hosts) {
        if (hosts != null && hosts.size() > 0) {
            for (String host : hosts) {
                addHost(host);
            }
        }
    }

    @Override
    public boolean filter(RequestX request) {
        if (mHosts.isEmpty()) {// hosts is empty, don't filter request
            return true;
        }
        try {
            String host = URI.create(request.getUrl()).getHost();
            // return false means ignore this request
            if (mHosts.contains(host)) {
                Log.i("MixGateway", getName() + " ignore request host: " + host);
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.i("MixGateway", getName() + " get host failed");
            if (request != null && request.getUrl() != null) {
                Log.d("MixGateway", "filter get host fail url:" + request.getUrl());
            }
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public String getName() {
        return "RequestHostFilter";
    }
}
