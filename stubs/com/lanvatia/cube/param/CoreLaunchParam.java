// Stand-in for the evaluation SDK: the settings of one evaluation, as the JSON that the engine starts with
// ({"coreProvideType","app","audio","vadEnable","soundIntensityEnable","request"}), or such a JSON given whole.
package com.lanvatia.cube.param;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.param.request.ScoreParam;
import com.lanvatia.cube.pattern.App;
import com.lanvatia.cube.pattern.AudioType;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreLaunchParam {
    private final JSONObject given;
    private final ScoreParam request;
    private boolean online;
    private boolean useDeviceId;
    private boolean vadEnable;
    private boolean soundIntensityEnable;
    private AudioType audioType = AudioType.wav;

    /** The launch JSON given whole, its "request" included. */
    public CoreLaunchParam(String json) throws JSONException {
        this.given = new JSONObject(json);
        JSONObject request = given.optJSONObject("request");
        this.request = request == null ? null : new ScoreParam(request);
    }

    public CoreLaunchParam(boolean online, CoreType coreType, String refText, boolean useDeviceId) {
        this(online, coreType, useDeviceId, refText, false);
    }

    public CoreLaunchParam(boolean online, CoreType coreType, boolean useDeviceId, String refText, boolean keywordEnable) {
        this.given = null;
        this.online = online;
        this.useDeviceId = useDeviceId;
        this.request = new ScoreParam(coreType, refText, keywordEnable);
    }

    public ScoreParam getRequest() {
        return request;
    }

    public void setVadEnable(boolean vadEnable) {
        this.vadEnable = vadEnable;
    }

    public void setSoundIntensityEnable(boolean soundIntensityEnable) {
        this.soundIntensityEnable = soundIntensityEnable;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    public String getCoreLaunchParams() throws JSONException {
        if (given != null) {
            if (request != null) {
                given.put("request", request.toJsonObject());
            }
            return given.toString();
        }
        JSONObject json = new JSONObject();
        json.put("coreProvideType", online ? "cloud" : "native");
        json.put("app", new App(useDeviceId).toJsonObject());
        JSONObject audio = new JSONObject();
        audio.put("audioType", audioType.name());
        audio.put("channel", 1);
        audio.put("sampleBytes", 2);
        audio.put("sampleRate", 16000);
        json.put("audio", audio);
        json.put("vadEnable", vadEnable ? 1 : 0);
        json.put("soundIntensityEnable", soundIntensityEnable ? 1 : 0);
        json.put("request", request.toJsonObject());
        return json.toString();
    }
}
