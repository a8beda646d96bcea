// Stand-in for the evaluation SDK: the settings an engine is created with, as JSON (the keys, the provision
// file, the voice activity detection, and the cloud server or the offline core types).
package com.lanvatia.cube.param;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.pattern.Cloud;
import com.lanvatia.cube.pattern.Key;
import com.lanvatia.cube.pattern.Vad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CoreCreateParam {
    private final boolean online;
    private final List<NativeResource> nativeResources;
    private final String server;
    private final boolean vadEnable;
    private int cloudConnectTimeout;
    private int cloudServerTimeout;
    private boolean profEnable;
    private String profOutput;
    private int vadSpeechLowSeek;

    /** An offline engine with the resources of these core types. */
    public CoreCreateParam(List<NativeResource> nativeResources, boolean vadEnable) {
        this.online = false;
        this.nativeResources = nativeResources;
        this.server = null;
        this.vadEnable = vadEnable;
    }

    /** A cloud engine. */
    public CoreCreateParam(String server, int connectTimeout, int serverTimeout, boolean vadEnable) {
        this.online = true;
        this.nativeResources = null;
        this.server = server;
        this.cloudConnectTimeout = connectTimeout;
        this.cloudServerTimeout = serverTimeout;
        this.vadEnable = vadEnable;
    }

    public boolean isOnline() {
        return online;
    }

    public List<NativeResource> getNativeResources() {
        return nativeResources;
    }

    public void setCloudConnectTimeout(int cloudConnectTimeout) {
        this.cloudConnectTimeout = cloudConnectTimeout;
    }

    public void setCloudServerTimeout(int cloudServerTimeout) {
        this.cloudServerTimeout = cloudServerTimeout;
    }

    public void setProfEnable(boolean profEnable) {
        this.profEnable = profEnable;
    }

    public void setProfOutput(String profOutput) {
        this.profOutput = profOutput;
    }

    public void setVadSpeechLowSeek(int vadSpeechLowSeek) {
        this.vadSpeechLowSeek = vadSpeechLowSeek;
    }

    /** resources: the core types of the offline resources to load. */
    public String toJsonString(List<String> resources) throws JSONException {
        JSONObject json = new Key().toJsonObject();
        json.put("provision", AIConfig.getInstance().getProvisionFile());
        Vad vad = new Vad(vadEnable);
        vad.setSpeechLowSeek(vadSpeechLowSeek);
        json.put("vad", vad.toCreateJsonObject());
        if (online) {
            json.put("cloud", new Cloud(server, cloudConnectTimeout, cloudServerTimeout).toJsonObject());
        } else {
            json.put("native", new JSONArray(resources));
        }
        JSONObject prof = new JSONObject();
        prof.put("enable", profEnable ? 1 : 0);
        prof.put("output", profOutput);
        json.put("prof", prof);
        return json.toString();
    }
}
