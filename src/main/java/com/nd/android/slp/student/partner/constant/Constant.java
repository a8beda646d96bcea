/*
 * Holds app-wide constants and one shared Jackson ObjectMapper. The static block runs once when
 * the class loads, so every user of mapper gets the same lenient setting.
 */
package com.nd.android.slp.student.partner.constant;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class Constant {
    public static final String DEFAULT_CURRICULUM_CRITERIA = "2011";
    public static final String REALM = "fepapi.nd";
    public static final int OUT_TIME = 20000;
    public static final int REQUEST_CODE_COMMON = 1;
    
    /**
     * The field is public and not final, so any code could replace the shared mapper for all
     * users.
     */
    public static ObjectMapper mapper = new ObjectMapper();
    static {
        // Without this, JSON fields the target class lacks would make deserialization throw
        // instead of being skipped.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }
    
	public static final String PAGE_SLP_HEALTH_SPORT_MODELING = "sport_modeling";
   
	/*是否输出日志 开发者自修*/
    public static final boolean LOG_READ_FLAG = true;
    public static final boolean LOG_WRITE_FLAG = false;

    /* 牵手教育- */
    public static final String INTENT_VALUE_POST_TYPE = "post";
    public static final String INTENT_VALUE_EDIT_TYPE = "edit";
}
