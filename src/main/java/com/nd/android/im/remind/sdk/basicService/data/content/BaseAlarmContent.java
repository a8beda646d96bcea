/*
 * Root of every reminder content type. Jackson writes a "type" property naming the subclass and
 * reads it back to pick text, image, audio, video or file, so a new content class must be added to
 * the subtype list to round-trip. Each object carries a mime string and a free-form extension,
 * which callers see only as a JSON string.
 */
package com.nd.android.im.remind.sdk.basicService.data.content;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容基类
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type"
)
@JsonSubTypes({
        @JsonSubTypes.Type(value = AlarmContentText.class, name="text"),
        @JsonSubTypes.Type(value = AlarmContentImage.class, name="image"),
        @JsonSubTypes.Type(value = AlarmContentAudio.class, name="audio"),
        @JsonSubTypes.Type(value = AlarmContentVideo.class, name="video"),
        @JsonSubTypes.Type(value = AlarmContentFile.class, name="file"),
})
public abstract class BaseAlarmContent implements Serializable {
    @JsonProperty("mime")
    protected String mMime = "";

    // Kept as Object because it may hold a String or a Map, whether it came from JSON or from
    // setExtension.
    @JsonProperty("extension")
    protected Object mExtension;

    public BaseAlarmContent()
    {}

    public BaseAlarmContent(String mime)
    {
        mMime = mime;
    }

    /**
     * 获取媒体协议类型
     * @return 媒体协议类型
     */
    @JsonIgnore
    public String getMime() {
        return mMime;
    }

    /**
     * 设置媒体协议类型
     * @param mime 媒体协议类型
     */
    @JsonIgnore
    public void setMime(String mime)
    {
        mMime = mime;
    }

    // Returns a String extension as is and rebuilds a Map as a JSON object string; a null or any
    // other value is logged and gives "{}". An entry whose put fails is printed and skipped, so
    // the result may lack keys.
    @JsonIgnore
    public String getExtension() {
        if (null != mExtension) {
            if (mExtension instanceof String) {
                return (String) mExtension;
            } else if (mExtension instanceof Map) {
                Iterator iterators = ((Map) mExtension).entrySet().iterator();
                JSONObject jsonObj = new JSONObject();
                while (iterators.hasNext()) {
                    Map.Entry<String, Object> item = (Map.Entry) iterators.next();
                    try {
                        jsonObj.put(item.getKey(), item.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return jsonObj.toString();
            }
        }
        Logger.v("BaseAlarmContent", "unknow extension");
        JSONObject jsonObj = new JSONObject();
        return jsonObj.toString();

    }

    @JsonIgnore
    public void setExtension(String extension) {
        // Parses the text with fastjson and keeps the result as a Map, so getExtension serializes
        // it again on every read.
        mExtension = ((Map) JSON.parse(extension));
    }
}
