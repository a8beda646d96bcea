package com.nd.sdp.slp.sdk.biz;

/**
 * UserInfo for teacher
 */
public class UserInfoTeacherUtil {

    /**
     * Private constructor keeps this class from being instantiated.
     */
    private UserInfoTeacherUtil() {}
    
}
