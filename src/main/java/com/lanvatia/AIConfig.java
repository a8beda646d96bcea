/*
 * Holds process-wide SDK settings in one instance, created when the class loads and reached
 * through getInstance. Every setting is a plain field with a getter and setter, and many also have
 * a with... variant that calls the setter and returns this so calls can be chained. The
 * constructor fills in the defaults: score revision and improvement on, Android debug off,
 * relaxation factor 1.0, translate timeout 5000 and mp3 audio. No field is volatile or guarded by
 * a lock, so the language gives no cross-thread visibility guarantee for a setting changed after
 * startup.
 */
package com.lanvatia;

import com.lanvatia.media.AudioFormat;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@SuppressWarnings("All")
public final class AIConfig {
    static final String TAG = AIConfig.class.getSimpleName();

    /**
     * Initialized eagerly with the class, so getInstance never returns null and needs no lazy-init
     * locking.
     */
    private static AIConfig instance = new AIConfig();

    public String getPinyinResourceDictPath() {
        return pinyinResourceDictPath;
    }

    public String getMutilPinyinResourceDictPath() {
        return mutilPinyinResourceDictPath;
    }

    public String getChineseResourceDictPath() {
        return chineseResourceDictPath;
    }

    private String pinyinResourceDictPath;
    private String mutilPinyinResourceDictPath;
    private String chineseResourceDictPath;

    public void setPinyinResourceDictPath(String pinyinResourceDictPath) {
        this.pinyinResourceDictPath = pinyinResourceDictPath;
    }

    public void setMutilPinyinResourceDictPath(String mutilPinyinResourceDictPath) {
        this.mutilPinyinResourceDictPath = mutilPinyinResourceDictPath;
    }

    public void setChineseResourceDictPath(String chineseResourceDictPath) {
        this.chineseResourceDictPath = chineseResourceDictPath;
    }

    /**
     * Set to 5000 by the constructor; the setter does no range check, so zero or negative values
     * are stored as given.
     */
    private int translateTimeout;

    public int getTranslateTimeout() {
        return translateTimeout;
    }

    public void setTranslateTimeout(int translateTimeout) {
        this.translateTimeout = translateTimeout;
    }


    /**
     * @param relaxationFactor clamped to [0.5, 2.0]
     */
    public void setRelaxationFactor(float relaxationFactor) {
        // Values below 0.5 are raised first, then values above 2 are cut, so 0.3 becomes 0.5, 3.7
        // becomes 2.0 and 1.2 stays 1.2; NaN fails both comparisons and is stored unchanged.
        if (relaxationFactor < .5F){
            relaxationFactor = .5F;
        }
        this.relaxationFactor = relaxationFactor > 2F ? 2F : relaxationFactor;
    }

    /**
     * Only written through the clamping setter, so after construction it stays within 0.5 to 2.0
     * for any non-NaN input.
     */
    private float relaxationFactor;

    public float getRelaxationFactor() {
        return relaxationFactor;
    }

    private boolean reviseScore;

    public boolean isReviseScore() {
        return reviseScore;
    }

    public void setReviseScore(boolean reviseScore) {
        this.reviseScore = reviseScore;
    }

    public boolean isAndroidDebug() {
        return androidDebug;
    }

    public void setAndroidDebug(boolean androidDebug) {
        this.androidDebug = androidDebug;
    }

    /**
     * Besides its getter, this flag decides whether toString dumps the settings or returns
     * Object's default text.
     */
    private boolean androidDebug;

    /**
     * Defaults go through the setters, so the relaxation clamp and the null check on audio format
     * apply to them as well.
     */
    private AIConfig() {
        setReviseScore(true);
        setImproveScore(true);
        setAndroidDebug(false);
        setRelaxationFactor(1.0f);
        setTranslateTimeout(5000);
        setAudioFormat(AudioFormat.mp3);
    }

    public static AIConfig getInstance() {
        return instance;
    }


    private boolean debugEnable;

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    /**
     * set debug enable
     *
     * @return AIConfig
     */
    public AIConfig withDebugEnable(boolean debugEnable) {
        setDebugEnable(debugEnable);
        return this;
    }

    private String logPath;

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * set log file path
     *
     * @return AIConfig
     */
    public AIConfig withLogPath(String logPath) {
        setLogPath(logPath);
        return this;
    }

    private String vadRes;

    public String getVadRes() {
        return vadRes;
    }

    public void setVadRes(String vadRes) {
        this.vadRes = vadRes;
    }

    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withAppKey(String appKey) {
        setAppKey(appKey);
        return this;
    }

    private String secretKey;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withSecretKey(String secretKey) {
        setSecretKey(secretKey);
        return this;
    }

    private String provisionFile;

    public String getProvisionFile() {
        return provisionFile;
    }

    public void setProvisionFile(String provisionFile) {
        this.provisionFile = provisionFile;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withProvisionFile(String provisionFile) {
        setProvisionFile(provisionFile);
        return this;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withUserId(String userId) {
        setUserId(userId);
        return this;
    }

    private String alg;

    public String getAlg() {
        return alg;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private String recordFilePath;

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withRecordFilePath(String recordFilePath) {
        setRecordFilePath(recordFilePath);
        return this;
    }

    private String syntheFilePath;

    public String getSyntheFilePath() {
        return syntheFilePath;
    }

    public void setSyntheFilePath(String syntheFilePath) {
        this.syntheFilePath = syntheFilePath;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withSyntheFilePath(String syntheFilePath) {
        setSyntheFilePath(syntheFilePath);
        return this;
    }

    /**
     * setAudioFormat never stores null, and getAudioFormat still maps a null field to mp3.
     */
    private AudioFormat audioFormat;

    public boolean isAudioFormatMp3() {
        return AudioFormat.mp3 == getAudioFormat();
    }

    public boolean isAudioFormatWav() {
        return AudioFormat.wav == getAudioFormat();
    }

    /**
     * Built from getAudioFormat, so an unset format gives ".mp3", and any format other than mp3 or
     * wav gives ".pcm".
     */
    public String getAudioSuffix() {
        if (getAudioFormat() == AudioFormat.mp3) {
            return ".mp3";
        } else if (getAudioFormat() == AudioFormat.wav) {
            return ".wav";
        } else {
            return ".pcm";
        }
    }

    public AudioFormat getAudioFormat() {
        return audioFormat == null ? AudioFormat.mp3 : audioFormat;
    }

    public void setAudioFormat(AudioFormat audioFormat) {
        // A null argument is ignored and keeps the earlier format rather than clearing it.
        if (audioFormat == null) {
            return;
        }
        this.audioFormat = audioFormat;
    }

    public AIConfig withAudioFormat(AudioFormat audioFormat) {
        setAudioFormat(audioFormat);
        return this;
    }

    private String downloadFilePath;

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    /**
     * @return AIConfig
     */
    public AIConfig withDownloadFilePath(String downloadFilePath) {
        setDownloadFilePath(downloadFilePath);
        return this;
    }

    private String resDirectory;

    public void setResdirectory(String resdirectory) {
        this.resDirectory = resdirectory;
    }

    public String getResDirectory() {
        return resDirectory;
    }

    public AIConfig withResDirectory() {
        setResdirectory(resDirectory);
        return this;
    }

    /**
     * Read through getImproveScroe and set through withImproveScroe as well as setImproveScore;
     * the constructor turns it on.
     */
    private boolean improveScore;

    public void setImproveScore(boolean enable) {
        this.improveScore = enable;
    }

    public boolean getImproveScroe() {
        return this.improveScore;
    }

    public AIConfig withImproveScroe(boolean enable) {
        setImproveScore(enable);
        return this;
    }

    /**
     * Always throws, so clone cannot produce a second instance.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * This hook and readObject below both throw NotSerializableException if a stream calls them.
     */
    private void writeObject(ObjectOutputStream outputStream) throws NotSerializableException {
        throw new NotSerializableException("This object cannot be serialized");
    }

    private void readObject(ObjectInputStream inputStream) throws NotSerializableException {
        throw new NotSerializableException("This object cannot be deserialized");
    }

    @Override
    public String toString() {
        // With Android debug on, returns a brace-wrapped, one-key-per-line text of the key, user,
        // debug, path, sig, alg and timestamp fields; otherwise it is Object.toString, the class
        // name plus hash code.
        if (isAndroidDebug()) {
            return "{\n" +
                    "\"appKey\":" + "\"" + appKey + "\"\n" +
                    "\"secretKey\":" + "\"" + secretKey + "\"\n" +
                    "\"userId\":" + "\"" + userId + "\"\n" +
                    "\"isDebugEnable\":" + "\"" + debugEnable + "\"\n" +
                    "\"logPath\":" + "\"" + logPath + "\"\n" +
                    "\"provisionFile\":" + "\"" + provisionFile + "\"\n" +
                    "\"downloadFilePath\":" + "\"" + downloadFilePath + "\"\n" +
                    "\"recordFilePath\":" + "\"" + recordFilePath + "\"\n" +
                    "\"sig\":" + "\"" + sig + "\"\n" +
                    "\"alg\":" + "\"" + alg + "\"\n" +
                    "\"timestamp\":" + "\"" + timestamp + "\"\n" +
                    "}";
        } else {
            return super.toString();
        }
    }

}
