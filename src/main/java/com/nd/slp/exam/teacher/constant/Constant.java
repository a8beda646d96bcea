/*
 * Holds app-wide constants: logging switches, page sizes, client tags, photo request codes, status
 * and consult codes, and one shared Jackson ObjectMapper. The mapper is set up in a static block
 * that runs once when the class is initialized, so any code that reads it sees the relaxed
 * setting.
 */
package com.nd.slp.exam.teacher.constant;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 全局常量
 */
public class Constant {
    public static final boolean LOG_WRITE_FLAG = false;
    public static final boolean LOG_READ_FLAG = true;

    public static final int PAGE_LIMIT = 10;
    public static final int CONSULT_LIMIT = 10;
    public static final int OUT_TIME = 20000;

    public static final String CLIENT_TAG = "phone";
    public static final String FROM_TAG = "android";
    public static final String CLIENT_AGENT = "apad";

    public static final float DIALOG_WEIGHT = 0.9f;

    /**
     * 全局的Json解析器，忽略未知属性
     */
    public static ObjectMapper mapper = new ObjectMapper();

    static {
        // With this off, JSON fields that match no property are skipped instead of making
        // readValue throw.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public final static String ASSET_WEB_LOADING_FILE_PATH = "file:///android_asset/slp_web_loading.gif";

    /**
     * 拍照、选图、浏览图片的请求码
     */
    public class IntentRequestCode
    {
        public static final int TO_TAKE_PHOTO = 10;
        public static final int TO_SELECT_PHOTO = 11;
        public static final int TO_PICTURE_BROWSE = 12;

    }
    public class TaskStatus {
        public static final int NOT_STARTED = 0;//未开始
        public static final int IN_PROGRESS = 1;//进行中
    }
    public interface ConsultType {
        public static final int  CONSULT_TYPE_ALL = 0;//所有
        public static final int  CONSULT_TYPE_MY = 1;//我的
    }

}
